/*
 * Helpers that treat a product as a Hashtable from a key string to a factor, usually a Power or a
 * bare base. HashMult merges two tables by adding exponents of shared keys. HashFactor cancels
 * shared keys between a numerator and a denominator by subtracting exponents, and HashDivide folds
 * what remains of the denominator into the numerator with negated exponents. toExpression
 * multiplies the entries back into one product. HashMult and HashFactor both remove matched keys
 * from their second table.
 */
package mirivo.expression;

import java.util.Enumeration;
import java.util.Hashtable;

// Hash Table Utilities for expressions
// 1. HashMult
// 2. HashDivide
// 3. HashFactor

class HashExpression {

	public static Hashtable HashDivide(Hashtable num, Hashtable den) {
		// specialized Multiplication in preparation for Simplification
		// into the product of non-trivial Power expressions
		Hashtable [] t = HashFactor(num, den);
		Enumeration<String> enumKey = t[1].keys();
		while (enumKey.hasMoreElements()) {
			String key = enumKey.nextElement();
			Expression e = (Expression) t[1].get(key);
			// A factor that is not a Power counts as exponent one, so a leftover denominator y
			// becomes y raised to -1 times 1.
			Expression base = e;
			Expression power = MyLong.ONE;
			if (e instanceof Power) {
				base = ((Power) e).f1;
				power = ((Power) e).f2;
			}
			t[0].put(key, Parse.makePower(base,
					Parse.makeMult(MyLong.NEG_ONE, power)));
		}
		return t[0];
	}

	/**
	 * For a shared key, the numerator entry's base is raised to its exponent minus the denominator
	 * entry's exponent; only the exponent of the denominator entry is used. x^3 over x^2 gives
	 * x^(3-2) and drops x from den. The returned pair is the new numerator and the same den table
	 * with shared keys removed.
	 */
	public static Hashtable [] HashFactor(Hashtable num, Hashtable den) {
		// returns Power-simplified numerator,denominator
		Hashtable out = new Hashtable();
		Enumeration<String> enumKey = num.keys();
		while (enumKey.hasMoreElements()) {
			String key = enumKey.nextElement();
			Expression a = (Expression) num.get(key);
			if (den.containsKey(key)) {
				Expression b = (Expression) den.get(key);
				Expression base_a = a;
				Expression power_a = MyLong.ONE;
				if (a instanceof Power) {
					base_a = ((Power) a).f1;
					power_a = ((Power) a).f2;
				}
				Expression power_b = MyLong.ONE;
				if (b instanceof Power) {
					power_b = ((Power) b).f2;
				}
				out.put(key, Parse.makePower(base_a, Parse.makeMinus(power_a,
						power_b)));
				den.remove(key); // destructive edit of 2nd Hashtable
			}
			else {
				out.put(key, a);
			}
		}
		Hashtable [] t= { out, den }; // 2 hash tables in an array
		return t;
	}

	/**
	 * Shared keys get added exponents, so x^2 times x gives x^(2+1). Keys found only in h2 are
	 * copied after the loop, once the shared ones have been removed.
	 */
	public static Hashtable HashMult(Hashtable h1, Hashtable h2) {
		// specialized Multiplication in preparation for Simplification into
		// non-trivial Power expressions
		Hashtable out = new Hashtable();
		Enumeration<String> enumKey = h1.keys();
		while (enumKey.hasMoreElements()) {
			String key = enumKey.nextElement();
			Expression a = (Expression) h1.get(key);
			if (h2.containsKey(key)) {
				Expression b = (Expression) h2.get(key);
				Expression base_a = a;
				Expression power_a = MyLong.ONE;
				if (a instanceof Power) {
					base_a = ((Power) a).f1;
					power_a = ((Power) a).f2;
				}
				Expression power_b = MyLong.ONE;
				if (b instanceof Power) {
					power_b = ((Power) b).f2;
				}
				out.put(key, Parse.makePower(base_a,
						Parse.makePlus(power_a, power_b)));
				h2.remove(key);
			}
			else {
				out.put(key, h1.get(key));
			}
		}
		Enumeration<String> enumKey2 = h2.keys();
		// copy all remaining terms of h2
		while (enumKey2.hasMoreElements()) {
			String k2 = enumKey2.nextElement();
			out.put(k2, h2.get(k2));
		}
		return out;
	}

	public static void HashPrint(Hashtable t) {
		Enumeration<String> enumKey = t.keys();
		while (enumKey.hasMoreElements()) {
			String key = enumKey.nextElement();
			System.out.println("Hash Print: "+t.get(key).toString());
		}
	}

	/**
	 * Starts from MyLong.ONE, so an empty table gives one. Factors follow Hashtable enumeration
	 * order, which is unspecified.
	 */
	public static Expression toExpression(Hashtable t) {
		Expression q = MyLong.ONE;
		Enumeration<String> enumKey = t.keys();
		while (enumKey.hasMoreElements()) {
			String key = enumKey.nextElement();
			q = Parse.makeMult(q, (Expression) t.get(key));
		}
		return q;
	}
}
