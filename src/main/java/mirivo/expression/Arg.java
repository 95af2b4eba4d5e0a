/*
 * Simplifies arg of a real to 0 or pi by sign, and arg of a complex to its angle.
 */
package mirivo.expression;

/**
 * Represent function arg.
 */
class Arg extends Function {

public Expression
simplify() {
	if (f1 instanceof Real) {
		if (((Real)f1).value >= 0) {
			return MyLong.ZERO;
		} else {
			return new Pi();
		}
	} else if (f1 instanceof Complex) {
		return new MyDouble(((Complex)f1).arg());
	}
	return this;
}

}
