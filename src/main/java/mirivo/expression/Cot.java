/*
 * Cotangent node: it evaluates 1/tan of f1's value, which is infinite where that value is 0, and
 * differentiates to -f1' * csc(f1)^2.
 */
package mirivo.expression;

class Cot
	extends Function {

	Cot() { }
	
	Cot(Expression a) {
		super(a);
		}
	
	public Expression differentiate(String v) {
		return Parse.makeMult(Parse.makeMult(MyLong.NEG_ONE, f1.differentiate(v)), new Power(new Csc(f1), MyLong.TWO));
		}
		 
	public double f(double a) {
		return 1 / Math.tan(f1.f(a));
		}

	public Complex f(Complex c) {
		return c.cot();
		}

	}
