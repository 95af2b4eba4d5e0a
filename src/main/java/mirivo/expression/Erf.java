package mirivo.expression;

/**
    This function represents the error function .
    erf( x ) = 2/sqrt(PI) Integrate[exp(-t^2),{t,0,x}]
 */
class Erf extends Function {

	Erf() {
	}

	Erf(Expression f1) {
		super(f1);
	}

	/**
	 * The argument is evaluated first, and erf is applied to that number.
	 */
	public double f(double x) {
		return SFunction.erf(f1.f(x));
	}
}
