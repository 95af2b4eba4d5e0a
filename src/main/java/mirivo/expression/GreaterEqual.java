/*
 * Relation f1 >= f2, decided numerically once both simplified sides f11 and f12 are Constant. Any
 * non-constant side gives FALSE, and so does a NaN value, because >= with NaN is false.
 */
package mirivo.expression;

/**
    This represents the relation f1 >= f2.
 */
class GreaterEqual extends Binary {

	GreaterEqual(Expression f1, Expression f2) {
		super(">=", f1, f2);
	}

	public Expression copy() {
		return new GreaterEqual(f1.copy(), f2.copy());
	}

	public Expression simplify() {
		simplifyTerm();
		if (f11 instanceof Constant && f12 instanceof Constant) {
			double f11value = ((Constant) f11).value;
			double f12value = ((Constant) f12).value;
			if (f11value >= f12value) {
				return MyBoolean.TRUE;
			}
			else {
				return MyBoolean.FALSE;
			}

		}
		else {
			return MyBoolean.FALSE;
		}
	}
}
