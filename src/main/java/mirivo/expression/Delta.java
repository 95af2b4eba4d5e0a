/*
 * Evaluates to NaN where f1 is zero and 0 elsewhere, and records whether f1 kept its sign between
 * consecutive calls, which getContinuity reports.
 */
package mirivo.expression;

class Delta
	extends Function {
	
	boolean first = true;
	
	boolean Continuity = true;

	double last;
	
	Delta() {}
	
	Delta(Expression a) {
		super(a);
		}

	/**
	 * The first call only stores f1's value; each later call clears Continuity when the product
	 * with the previous value is zero or negative.
	 */
	public double f(double a) {
		if (first) first = false;
		else if (last * f1.f(a) > 0) Continuity = true;
		else Continuity = false;
		last = f1.f(a);
		return f1.f(a) == 0 ? Double.NaN : 0;
		}
	
	public boolean getContinuity() { return Continuity; }
	
}
