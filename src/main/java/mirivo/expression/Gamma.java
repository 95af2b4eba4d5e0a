package mirivo.expression;

/**
   This represents the gamma(x) function.
   G(x) = Integrate[Exp[-t]t^(x-1),{t,0,Infinity}]
 */
class Gamma extends Function {

	Gamma() {
	}

	Gamma(Expression f1) {
		super(f1);
	}

	/**
	 * Factorial relies on this through x! = gamma(x+1).
	 */
	public double f(double x) {
		return SFunction.gamma(f1.f(x));
	}
}
