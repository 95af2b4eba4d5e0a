/*
 * Cosine node over its argument f1: real evaluation applies Math.cos, and the derivative is -f1' *
 * sin(f1) by the chain rule.
 */
package mirivo.expression;

class Cos
	extends Function {

	Cos() {}
	
	Cos(Expression a) {
		super(a);
		}
	
	public Expression differentiate(String v) {
		return Parse.makeMult(Parse.makeMult(MyLong.NEG_ONE, f1.differentiate(v)), new Sin(f1));
		}
	 
	public double f(double a) {
		return Math.cos(f1.f(a));
		}
	
	public Complex f(Complex c) {
		return c.cos();
		}
	
	}
