/*
 * Sums and differences, simplified by merging term tables. getAddDecomp simplifies each operand
 * and takes its table of MultDecomp terms keyed by token. For a Minus node it negates the right
 * side's coefficients, then merges terms that share a key. simplify rebuilds a sum from the merged
 * terms and sorts it.
 */
package mirivo.expression;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * For add and minus.
 */
 class Addition extends Binary {

Addition(Expression f1, Expression f2) {
	super(f1, f2);
}

public Hashtable
getAddDecomp() {
	Hashtable m1 = f1.simplify().getAddDecomp();
	Hashtable m2 = f2.simplify().getAddDecomp();
	Hashtable m = new Hashtable();
	Enumeration enumeration;
	String token;
	// The right side's coefficients are multiplied by -1 in place, so the merge below can treat a
	// Minus as an addition.
	if (this instanceof Minus) {
		enumeration = m2.elements();
		while (enumeration.hasMoreElements()) {
			MultDecomp md = (MultDecomp)enumeration.nextElement();
			md.numCoef = Parse.makeMult(md.numCoef, MyLong.NEG_ONE);
		}
	}
	enumeration = m1.keys();
	while (enumeration.hasMoreElements()) {
		token = (String)enumeration.nextElement();
		MultDecomp md1 = (MultDecomp)m1.get(token);
		if (m2.containsKey(token)) {
			MultDecomp md2 = (MultDecomp)m2.get(token);
			// With equal constant factors the coefficients add: 2*c*x and 3*c*x give (2+3)*c*x.
			// Otherwise each coefficient is multiplied into its constant and the two products are
			// summed under coefficient one.
			if ((md1.numcon).toString().equals(
				md2.numcon.toString())) {
				m.put(token, new MultDecomp(
				Parse.makePlus(md1.numCoef,
					md2.numCoef),
				md1.numcon,
				md2.numvar));
			}
			else {
				m.put(token, new MultDecomp(MyLong.ONE,
				Parse.makePlus(Parse.makeMult(md1.numCoef,
					md1.numcon),
				Parse.makeMult(md2.numCoef,
					md2.numcon)),
				md1.numvar));
			}
			// Removing the matched key leaves m2 with only the terms that are absent from the left
			// side, and the next loop copies those over.
			m2.remove(token);
		} else {
			m.put(token, md1);
		}
	}
	enumeration = m2.keys();
	while (enumeration.hasMoreElements()) {
		token = (String)enumeration.nextElement();
		m.put(token, m2.get(token));
	}
	return m;
}

public MultDecomp
getMultDecomp() {
	// A constant sum becomes the constant factor of one product, and any other sum becomes the
	// variable factor.
	if (Constant) {
		return(new MultDecomp(MyLong.ONE, this, MyLong.ONE));
	}
	return new MultDecomp(MyLong.ONE, MyLong.ONE, this);
}

public Expression
simplify() {
	Hashtable m = getAddDecomp();
	Enumeration enumeration = m.elements();
	// Starting from zero, each merged term is added back, then the sum is sorted.
	Expression expr = MyLong.ZERO;
	while (enumeration.hasMoreElements()) {
		expr = Parse.makePlus(expr,
			((MultDecomp)enumeration.nextElement()).toExpression());
	}
	return expr.sort();
}

}
