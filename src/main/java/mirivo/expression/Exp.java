/*
 * Natural exponential of f1. Real evaluation uses Math.exp on f1's value, and the derivative
 * follows the chain rule as f1' times exp(f1).
 */
package mirivo.expression;

/**
 This represents the natural exponential function.
 */
class Exp extends Function {

	Exp() {
	}

	Exp(Expression f1) {
		super(f1);
	}

	public Expression differentiate(String var) {
		return Parse.makeMult(f1.differentiate(var), new Exp(f1));

	}

	public double f(double x) {
		return Math.exp(f1.f(x));
	}

	public Complex f(Complex z) {
		return z.exp();
	}
}
