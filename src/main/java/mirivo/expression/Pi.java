package mirivo.expression;

/** Class to represent the fundamental number Pi.
  */

class Pi extends MyDouble {
	Pi() {
		super(Math.PI);
		}
		
	/**
	 * Numeric evaluation returns a plain MyDouble, which no longer prints as "Pi".
	 */
	public Expression N() {
		return new MyDouble(Math.PI);
	}
	
	public String toString() {
		return "Pi";
		}

}
