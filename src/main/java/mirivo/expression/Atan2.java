/*
 * Two-argument arctangent, taking the first argument at x and the second at y.
 */
package mirivo.expression;

/**
 * Represent function 2-valeus atan.
 */
class Atan2 extends Function {

Atan2() {
}

Atan2(Expression f1) {
	super(f1);
}

public double
f(double x, double y) {
	return Math.atan2(argument[0].f(x), argument[1].f(y));
}

}
