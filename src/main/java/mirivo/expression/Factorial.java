package mirivo.expression;

import java.math.BigInteger;

/**
   This represents the factorial(!) function.
  
    Note: x! = gamma(x+1)
 */
class Factorial extends Function {

	Factorial() {
	}

	Factorial(Expression f1) {
		super(f1);
	}

	public double f(double x) { // x! = gamma(x+1) for real numbers
		if (x < 0) {
			return Double.NaN; // not defined for negative numbers
		}
		else {
			return SFunction.gamma(x + 1);
		}
	}

	/**
	 * Multiplies 2..floor(f1(x)); for example, f1(x)=4.5 gives 2*3*4=24. A value below 2 gives 1.
	 * Unlike f(double), this evaluates f1 first.
	 */
	public double f(int x) { // as factorial product for integer arguments
		if (f1.f(x) < 0)
			return Double.NaN; // not defined for negative numbers
		else {
			double factorial = 1;
			double top = f1.f(x);
			for (int i = 2; i <= top; i++) {
				factorial = factorial * i;
			}
			return factorial;
		}
	}

	/**
	 * Product 2..x, so x of 0 or 1 gives 1.
	 */
	BigInt factorial(BigInteger x) { // as BigInt factorial product for BigInt
		// arguments
		BigInteger factorial = BigInt.ONE;
		for (BigInteger i = BigInt.TWO; i.compareTo(x) <= 0; i = i
				.add(BigInt.ONE)) {
			factorial = factorial.multiply(i);
		}
		return new BigInt(factorial);
	}

	public Expression simplify() {
		// f1 is replaced in place by its simplified form.
		f1 = f1.simplify();
		if (f1 instanceof MyLong) {
			// A negative integer is undefined, as in f(double): (-3)! simplifies to NaN.
			BigInteger x = new BigInteger(((MyLong) f1).toString());
			return x.signum() < 0 ? new MyDouble(Double.NaN) : factorial(x);
		}
		else if (f1 instanceof MyDouble)
			return new MyDouble(f(((MyDouble) f1).value));
		else
			return this;
	}

	public String toString() {
		return f1.toString() + "!";
	}
}
