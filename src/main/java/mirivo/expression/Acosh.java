/*
 * Inverse hyperbolic cosine of its argument, evaluated on reals and complex values.
 */
package mirivo.expression;

/**
 * Represent function acosh.
 */
class Acosh extends Function {

Acosh() {
}

Acosh(Expression f1) {
	super(f1);
}

public double
f(double x) {
	return SFunction.acosh(f1.f(x));
}

public Complex
f(Complex a) {
	return a.acosh();
}

}
