/*
 * Comma operator that joins two expressions, with copy building a deep copy.
 */
package mirivo.expression;

/**
 * For the comma operator.
 */
class Comma extends Binary {

Comma(Expression f1, Expression f2) {
	super(f1, f2);
	name = ",";
}

public Expression
copy() {
	return new Comma(f1.copy(), f2.copy());
}


}
