/*
 * Test node f1 == f2 that simplify() reduces to MyBoolean TRUE or FALSE by comparing both
 * simplified sides with equal().
 */
package mirivo.expression;

/**
    To test if two expressions are equal.
 */
class Equals extends Binary {

	Equals(Expression f1, Expression f2) {

		super("==", f1, f2);
	}

	public Expression copy() {
		return new Equals(f1.copy(), f2.copy());
	}

	public Expression simplify() {
		if (f1.simplify().equal(f2.simplify()))
			return MyBoolean.TRUE;
		else
			return MyBoolean.FALSE;
	}
}
