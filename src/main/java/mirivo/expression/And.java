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
 * True only when both simplified sides are literal true; any other result, including an
 * unevaluated term, gives FALSE.
 */
public Expression
simplify() {
	simplifyTerm();
	if (f11 instanceof MyBoolean && f12 instanceof MyBoolean && ((MyBoolean)f11).booleanValue() &&
		((MyBoolean)f12).booleanValue()) {
		return MyBoolean.TRUE;
	} else {
		return MyBoolean.FALSE;
	}
}

public String
toString() {
	return new StringBuffer().append(f1.toString()).append(" ")
		.append(name).append(" ").append(f2.toString())
		.toString();
}


}
