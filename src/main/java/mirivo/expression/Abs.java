/*
 * Absolute value of its argument, with derivative u' times sign(u) by the chain rule.
 */
package mirivo.expression;

/**
 * Represent function abs.
 */
class Abs extends Function {

Abs() {
}

Abs(Expression f1) {
	super(f1);
}

public Expression
differentiate(String str) {
	return Parse.makeMult(f1.differentiate(str), new Sign(f1));
}

public double
f(double x) {
	return Math.abs(f1.f(x));
}

public Complex
f(Complex a) {
	return new Complex(a.abs());
}

}
