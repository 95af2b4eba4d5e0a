/*
 * The constant e, printed as "E", whose N() returns a plain MyDouble of the same value.
 */
package mirivo.expression;

class E extends MyDouble {

	E() {
		super(Math.E);
	}

	public Expression N() {
		return new MyDouble(Math.E);
	}

	public String toString(){
		return "E";
	}


}
