/*
 * Evaluates each argument in turn with the local flag set, so assignments go to localTable. It
 * returns the last value and then empties the local table.
 */
package mirivo.expression;

/**
 * For block expressions.
 */
class Block extends Function {

public Expression
simplify() {
	// Stays null when there are no arguments.
	Expression expr = null;
	local = true;
	for (int i=0; i<argument.length; i++) {
		expr = argument[i].simplify();
	}
	localTable.clear();
	local = false;
	return expr;
}

}
