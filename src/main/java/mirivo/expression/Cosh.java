/*
 * Hyperbolic cosine node: it evaluates SFunction.cosh of f1's value and differentiates to f1' *
 * sinh(f1).
 */
package mirivo.expression;

class Cosh
	extends Function {

	Cosh() { }
	
	Cosh(Expression a) {
		super(a);
		}

	public Expression differentiate(String v) {
		return Parse.makeMult(f1.differentiate(v), new Sinh(f1));
		}
	 
	public double f(double a) {
		return SFunction.cosh(f1.f(a));
		}

	public Complex f(Complex c) {
		return c.cosh();
		}
	
	}
