/*
 * With exactly two arguments, simplifies to the derivative of the first with respect to the second
 * argument's text.
 */
package mirivo.expression;

class D
	extends Function {

	D() {}
	
	D(Expression a) {
		super(a);
		}
	
	public Expression simplify() {
		if (argument.length != 2) return this;
		return argument[0].simplify().differentiate(argument[1].toString());
		}
	 
	}
