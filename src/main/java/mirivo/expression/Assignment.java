/*
 * Stores a definition when simplified and returns the assignment node itself.
 */
package mirivo.expression;

/**
 * Represent assignment.
 */
class Assignment extends Binary {

Assignment(Expression f1, Expression f2) {
	super(f1, f2);
	name = ":=";
}

public Expression
copy() {
	return new Assignment(f1.copy(), f2.copy());
}

public Expression
simplify() {
	// A function target is keyed in table by its node with a sorted argument. A variable gets its
	// simplified value, stored in localTable inside a block and otherwise in table.
	if (f1 instanceof Function) {
		Function fun = (Function)f1;
		fun.f1 = fun.f1.sort();
		table.put(fun, f2);
	} else if (f1 instanceof Variable) {
		f2 = f2.simplify();
		if (local) {
			localTable.put(f1.name, f2);
		} else {
			table.put(f1.name, f2);
		}
	}
	return this;
}

}
