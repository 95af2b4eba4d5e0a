/*
 * Represents base f1 raised to exponent f2 and supplies its value, derivative, Taylor polynomial,
 * ordering, printing and simplification. Taylor picks one of four constructions by which parts are
 * constant, building on the base and exponent expansions and on Polynomial.compose. The static
 * checkChar and paren decide when a printed operand needs brackets.
 */
package mirivo.expression;

import java.util.Enumeration;
import java.util.Hashtable;

class Power extends Binary {
	Power(Expression e1, Expression e2) {
		super("^", e1, e2);
	}

	/**
	 * Taylor Expansion Function
	 *
	 * @param xj the value to expand around
	 * @param degree the degree to truncate at
	 * @return a Polynomial for the approximating Taylor Series.
	 */
	public Polynomial Taylor(double xj, int degree, String variable) {
		double c1 = f1.f(xj);
		double c2 = f2.f(xj);
		Polynomial P1 = f1.Taylor(xj, degree, variable);
		Polynomial P2 = f2.Taylor(xj, degree, variable);
		Polynomial Q2 = (Polynomial)P2.copy();
		Q2.set(0, 0);

		// A fully constant power needs only its value at xj as the constant term.
		if (Constant) {
			Polynomial P = new Polynomial(degree, variable);
			P.set(0, f(xj));
			return P;
		} else if (f1.Constant) {
			Polynomial P = new Polynomial(degree, variable);
			double logc1 = Math.log(c1);
			double fact = 1;
			double val = f(xj);
			for (int i = 0; i <= degree; i++) {
				P.set(i, val / fact);
				val *= logc1;
				fact *= (i + 1);
			}
			return P.compose(P2);
		}

		// Pn is the Taylor polynomial of t^c2 around t = c1: coefficient i is the i-th derivative
		// of the local exp at c1 divided by i!, found by differentiating it repeatedly.
		Expression exp = new Power(new Variable(variable), new MyDouble(c2));
		Polynomial Pn = new Polynomial(degree, variable);
		double fact = 1;
		for (int i = 0; i <= degree; i++) {
			Pn.set(i, exp.f(c1) / fact);
			exp = exp.differentiate(variable);
			fact *= (i + 1);
		}
		
		// Constant exponent: putting f1 - c1 in place of t - c1 gives the series of f1^c2.
		if (f2.Constant)
			return Pn.compose(P1);

		// General case: f1^f2 = f1^c2 * exp((f2 - c2) ln f1). Pass i adds (f2 - c2)^i * f1^c2 (ln
		// f1)^i / i!, where sum holds (f2 - c2)^i built from Q2, and Tln holds t^c2 (ln t)^i built
		// from Tlog before being composed with P1.
		Polynomial sum = new Polynomial(degree, variable);
		sum.set(0, 1);
		Polynomial ans = new Polynomial(degree, variable);
		Polynomial Tlog = new Log(new Variable(variable)).Taylor(c1, degree, variable);
		Polynomial Tln = (Polynomial)Pn.copy();
		fact = 1;
		for (int i = 0; i <= degree; i++) {
			Polynomial temp;
			temp = Tln.scalar(1 / fact);
			temp = temp.compose(P1);
			if (i == 0)
				ans = ans.add(temp);
			else
				ans = ans.add(sum.multiply(temp));
			sum = sum.multiply(Q2);
			Tln = Tln.multiply(Tlog);
			fact *= (i + 1);
		}
		return ans;
	}

    public static boolean checkChar(char chr) {

        if (chr == '+')
			return true;
        if (chr == '-')
			return true;
        if (chr == '*')
			return true;
        if (chr == '/')
			return true;
        if (chr == '^')
			return true;
        return false;
    }

	public Expression copy() {
		return new Power(f1.copy(), f2.copy());
	}

	public Expression differentiate(String var) {
		// Uses d(f^g) = g f' f^(g-1) + g' ln(f) f^g; the result reuses this node and the subtrees
		// f1 and f2 directly rather than copies.
		return Parse.makePlus(
			Parse.makeMult(
				Parse.makeMult(f2, f1.differentiate(var)),
				Parse.makePower(f1,
				Parse.makeMinus(f2, MyLong.ONE)
				)
			),
			Parse.makeMult(
				Parse.makeMult(
					f2.differentiate(var),
					new Log(f1)
				),
				this
			)
		);
	}

    /**
     * Math.pow rules apply, so a negative base with a non-integer exponent gives NaN.
     */
    public double f(double x) {
        return Math.pow(f1.f(x), f2.f(x));
    }

    /**
     * A constant power goes in the middle slot and any other in the last, with ONE in the
     * remaining slots.
     */
    public MultDecomp getMultDecomp() {
        if (Constant)
            return new MultDecomp(MyLong.ONE, this, MyLong.ONE);
        else
			return new MultDecomp(MyLong.ONE, MyLong.ONE, this);
    }

    public Hashtable getPowerHash() {
        Hashtable t1 = f1.getPowerHash();
        Hashtable t2 = new Hashtable();
        Enumeration e = t1.keys();

        while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            Expression term = (Expression)t1.get(key);
			Expression a, b;

			// Each base factor a^b, or a plain term a taken as a^1, becomes a^(b*f2) under the
			// same key, so an entry x^2 with f2 = 3 becomes x^(2*3).
			if (term instanceof Power) {
				a = ((Power)term).f1;
				b = ((Power)term).f2;
			} else {
				a = term;
				b = MyLong.ONE;
			}
			b = Parse.makeMult(b, f2);
			b = Parse.makePower(a, b);
            t2.put(key, b);
        }
        return t2;
    }

	/**
	 * x greater than y if x is a Constant or Variable and y is a Power,
	 * otherwise for y a Power for x = a^b and y = c^d,
	 * x greater than y if a greater than c or a = c and b greater than d.
	 */
	public boolean greater(Expression e) {
		if (e instanceof Constant) return true;
		if (e instanceof Variable) return true;
		if (e instanceof Power) {
			Power m = (Power)e;
			if (f1.equal(m.f1))
				return f2.greater(m.f2);
			else
				return f1.greater(m.f1);
		} else
			return false;
	}

    public static String paren(String s) {
        int nbracket = 0;
        int length = s.length();
        char chr;

        // Brackets are added only when one of checkChar's operators sits outside all brackets;
        // depth is updated before the test, so "a+b" and "-x" get wrapped while "(a+b)" and
        // "sin(a+b)" do not.
        for (int i = 0; i < length; i++) {
            chr = s.charAt(i);
            if (chr == '(') nbracket++;
            if (chr == ')') nbracket--;
            if (nbracket == 0)
                if (checkChar(chr))
                    return "(" + s + ")";
        }
        return s;
    }

	public Expression simplify() {
		return Parse.makePower(f1.simplify(), f2.simplify());
	}

    public String toString() {
        // An exponent of exactly -1 prints as a reciprocal, e.g. 1/(x+1).
        if (f2.equal(MyLong.NEG_ONE))
            return "1/" + paren(f1.toString());
        else
            return paren(f1.toString()) + "^" + paren(f2.toString());
    }

    /**
     * Unlike toString, the exponent goes in TeX braces and only the base passes through paren.
     */
    public String toTeX() {
        if (f2.equal(MyLong.NEG_ONE))
            return "1 \\over {" + f1.toTeX() + "}";
        else
            return paren(f1.toTeX()) + "^ {" + f2.toTeX() + "}";
    }
}
