/*
 * Node with two operands f1 and f2 and an operator name. Most operations recurse into both
 * operands, store the results back into f1 and f2, and return this, so they change the node rather
 * than building a new one. simplifyTerm is the exception and leaves the operands untouched.
 */
package mirivo.expression;

/**
 * For binary operation.
 */
class Binary extends Expression {

Expression f1, f2;
/**
 * Simplified operands, filled by simplifyTerm, so that subclasses such as And can test them
 * without overwriting f1 and f2.
 */
Expression f11, f12;

Binary(String name, Expression f1, Expression f2) {
	this(f1, f2);
	this.name = name;
}

Binary(Expression f1, Expression f2) {
	this.f1 = f1;
	this.f2 = f2;
	// The node is constant only when both operands are.
	Constant = (this.f1.Constant && this.f2.Constant);
}

public Expression
N() {
	f1 = f1.N();
	f2 = f2.N();
	return this;
}

void
clearPatternValue() {
	f1.clearPatternValue();
	f2.clearPatternValue();
}

/**
 * Same structure as equals, but the operands are compared with their own equal method.
 */
public boolean
equal(Object o) {
	if (!(o instanceof Binary)) {
		return false;
	}
	Binary b = (Binary)o;
	return name.equals(b.name) && f1.equal(b.f1) && f2.equal(b.f2);
}

public boolean
equals(Object o) {
	if (!(o instanceof Binary)) {
		return false;
	}
	Binary b = (Binary)o;
	return name.equals(b.name) && f1.equals(b.f1) && f2.equals(b.f2);
}

public boolean
getContinuity() {
	return f1.getContinuity() && f2.getContinuity();
}

/**
 * Free of x only if both operands are.
 */
public boolean
isFree(Expression x) {
	return f1.isFree(x) && f2.isFree(x);
}

public Expression
match() {
	f1 = f1.match();
	f2 = f2.match();
	return this;
}

public Expression
replace(Variable x, Expression expr) {
	f1 = f1.replace(x, expr);
	f2 = f2.replace(x, expr);
	return this;
}

public Expression
simplify() {
	f1 = f1.simplify();
	f2 = f2.simplify();
	return this;
}

void
simplifyTerm() {
	f11 = f1.simplify();
	f12 = f2.simplify();
}

Expression
sort() {
	f1 = f1.sort();
	f2 = f2.sort();
	return this;
}

/**
 * Exchanges the first elements of two arrays. The parameters hide the fields of the same names.
 */
void
swap(Expression f1[], Expression f2[]) {
	Expression e = f1[0];
	f1[0] = f2[0];
	f2[0] = e;
}

/**
 * Operands are joined with no spaces, e.g. x+y.
 */
public String
toString() {
	return new StringBuffer().append(f1.toString())
		.append(name).append(f2.toString()).toString();
}

public String
toTeX() {
	return new StringBuffer().append(f1.toTeX())
		.append(name).append(f2.toTeX())
		.toString();
}

}
