package mirivo.expression;

/**
 * Represent boolean and.
 */
class And extends Binary {

And(Expression f1, Expression f2) {
	super("And", f1, f2);
}

public Expression
copy() {
	return new And(f1.copy(), f2.copy());
}

/**
 * FALSE when either simplified side is literal false, TRUE when both are literal true; otherwise
 * the conjunction stays unevaluated.
 */
public Expression
simplify() {
	simplifyTerm();
	if (MyBoolean.FALSE.equals(f11) || MyBoolean.FALSE.equals(f12)) {
		return MyBoolean.FALSE;
	} else if (f11 instanceof MyBoolean && f12 instanceof MyBoolean) {
		return MyBoolean.TRUE;
	} else {
		return new And(f11, f12);
	}
}

public String
toString() {
	return new StringBuffer().append(f1.toString()).append(" ")
		.append(name).append(" ").append(f2.toString())
		.toString();
}


}
