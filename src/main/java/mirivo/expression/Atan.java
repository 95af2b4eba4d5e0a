/*
 * Inverse tangent of its argument, evaluated on reals and complex values, with a symbolic
 * derivative.
 */
package mirivo.expression;

/**
 * Represent function atan.
 */
class Atan extends Function {

Atan() {
}

Atan(Expression f1) {
	super(f1);
}

public Expression
differentiate(String str) {
	// Derivative of atan(u) is u' / (1 + u^2).
	return Parse.makeDivide(f1.differentiate(str),
		Parse.makePlus(MyLong.ONE,
			new Power(f1, MyLong.TWO)));
}

public double
f(double x) {
	return Math.atan(f1.f(x));
}

public Complex
f(Complex a) {
	return a.atan();
}

}
