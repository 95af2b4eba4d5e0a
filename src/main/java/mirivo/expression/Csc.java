/*
 * Cosecant node: it evaluates 1/sin of f1's value and differentiates to -f1' * csc(f1) * cot(f1),
 * reusing this node as the csc factor.
 */
package mirivo.expression;

class Csc
	extends Function {

	Csc() {}
	
	Csc(Expression a) {
		super(a);
		}

	public Expression differentiate(String v) {
		return Parse.makeMult(Parse.makeMult(MyLong.NEG_ONE, f1.differentiate(v)), Parse.makeMult(this, new Cot(f1)));
		}

	public double f(double a) {
		return 1 / Math.sin(f1.f(a));
		}

	public Complex f(Complex c) {
		return c.csc();
		}
	
	}
