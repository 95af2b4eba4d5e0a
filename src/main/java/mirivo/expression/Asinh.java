/*
 * Inverse hyperbolic sine of its argument, evaluated on reals and complex values.
 */
package mirivo.expression;

/**
 * Represent function asinh.
 */
class Asinh extends Function {

Asinh() {
}

Asinh(Expression f1) {
	super(f1);
}

public double
f(double x) {
	return SFunction.asinh(f1.f(x));
}

public Complex
f(Complex a) {
	return a.asinh();
}

}
