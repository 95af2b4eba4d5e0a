/*
 * Exact fraction with BigInteger numerator f1 and denominator f2, whose double quotient is cached
 * in the inherited value when built. Arithmetic with MyLong or Rational returns a new, unreduced
 * Rational by cross-multiplying; only simplify divides out the gcd.
 */
package mirivo.expression;

import java.math.BigInteger;

class Rational extends Real {
	BigInteger f1, f2;

	Rational(long a, long b) {
		this(String.valueOf(a), String.valueOf(b));
	}

	Rational(String a, String b) {
		this(new BigInteger(a), new BigInteger(b));
	}

	Rational(BigInteger a, BigInteger b) {
		f1 = a;
		f2 = b;
		// f ignores its argument, so f(0) is just f1/f2 in double precision.
		value = f(0);
		name = "Rational";
	}

	Rational(MyLong a, MyLong b) {
		this(a.toString(), b.toString());
	}

    public Expression N() {
        return new MyDouble(f(0));
    }

	Constant add(MyLong b) {
		BigInteger ff = new BigInteger(b.toString());
		return new Rational(
			f1.add(ff.multiply(f2)),
			f2
		);
	}

	/**
	 * 1/2 + 1/3 gives (1*3 + 1*2)/(2*3) = 5/6.
	 */
	Constant add(Rational b) {
		return new Rational(
			(f1.multiply(b.f2)).add(b.f1.multiply(f2)),
			(f2.multiply(b.f2))
		);
	}

	Constant divide(MyLong b) {
		BigInteger ff = new BigInteger(b.toString());
		return new Rational(
			f1,
			ff.multiply(f2)
		);
	}

	Constant divide(Rational b) {
		return new Rational(
			f1.multiply(b.f2),
			f2.multiply(b.f1)
		);
	}

    public double f(double x) {
        return f1.doubleValue() / f2.doubleValue();
	}

	Constant multiply(MyLong b) {
		BigInteger ff = new BigInteger(b.toString());
		return new Rational(ff.multiply(f1), f2);
	}

	Constant multiply(Rational b) {
		return new Rational(
			f1.multiply(b.f1),
			f2.multiply(b.f2)
		);
	}

	public Expression simplify() {
	    // Equal parts give ONE; otherwise both are divided by their gcd, so 4/6 becomes 2/3.
	    if (f1.equals(f2)) return MyLong.ONE;

		BigInteger gcd = f1.gcd(f2);
		return new Rational(f1.divide(gcd), f2.divide(gcd));
	}

	Constant subtract(MyLong b) {
		BigInteger ff = new BigInteger(b.toString());
		return new Rational(
			f1.subtract(ff.multiply(f2)),
			f2
		);
	}

	Constant subtract(Rational b) {
		return new Rational(
			(f1.multiply(b.f2)).subtract(b.f1.multiply(f2)),
			(f2.multiply(b.f2))
		);
	}

    public String toString() {
		return f1.toString() + "/" + f2.toString();
    }

    public String toTeX() {
		return f1.toString() + " \\over {" + f2.toString() + "}";
	}
}
