/*
 * Real part of the argument; non-numeric arguments stay unsimplified.
 */
package mirivo.expression;

class Re extends Function {
	public Expression simplify() {
		if (f1 instanceof Real) return f1;
		if (f1 instanceof Complex) return new MyDouble(((Complex)f1).re());
		return this;
	}
}
