/*
 * Inverse sine of its argument, evaluated on reals and complex values, with a symbolic derivative.
 */
package mirivo.expression;

/**
 * Represent function asin.
 */
class Asin extends Function {

Asin() {
}

Asin(Expression f1) {
	super(f1);
}

public Expression
differentiate(String str) {
	// Derivative of asin(u) is u' / sqrt(1 - u^2).
	return Parse.makeDivide(f1.differentiate(str),
		new Sqrt(Parse.makeMinus(MyLong.ONE,
			new Power(f1, MyLong.TWO))));
}

public double
f(double x) {
	return Math.asin(f1.f(x));
}

public Complex
f(Complex a) {
	return a.asin();
}

}
