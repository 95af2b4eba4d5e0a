/*
 * Inverse hyperbolic tangent of its argument, evaluated on reals and complex values.
 */
package mirivo.expression;

/**
 * Represent function atanh.
 */
class Atanh extends Function {

Atanh() {
}

Atanh(Expression f1) {
	super(f1);
}

public double
f(double x) {
	return SFunction.atanh(f1.f(x));
}

public Complex
f(Complex a) {
	return a.atanh();
}

}
