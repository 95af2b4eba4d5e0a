/*
 * Simplifies argument 0, then substitutes argument 2 for Variable argument 1.
 */
package mirivo.expression;

class Replace extends Function {
	public Expression simplify() {
		if (argument.length != 3)
			return this;
		if (!(argument[1] instanceof Variable))
			return this;

		return argument[0].simplify().replace((Variable)argument[1], argument[2]);
	}
}
