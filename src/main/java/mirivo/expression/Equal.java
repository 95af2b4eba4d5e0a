/*
 * Equation node f1 = f2 that copies both sides deeply and differentiates by differentiating each
 * side into a new equation.
 */
package mirivo.expression;

/**
    This represents an equation f1 = f2.
*/
class Equal extends Binary {

	Equal(Expression f1, Expression f2) {
		super("=", f1, f2);
	}

	public Expression copy() {
		return new Equal(f1.copy(), f2.copy());
	}

	public Expression differentiate(String var) {
		return new Equal(f1.differentiate(var), f2.differentiate(var));
	}

}
