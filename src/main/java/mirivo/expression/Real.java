/*
 * Double-valued constant as the left operand: each operation with another real kind (BigInt,
 * MyLong, Rational, Real) computes on the doubles and returns a MyDouble, while a Complex right
 * operand is handed to Complex.
 */
package mirivo.expression;

class Real extends Constant {
	/**
	 * Subclasses such as Rational use this constructor and set value and name themselves.
	 */
	Real() {}
	Real(double a) {
		super(a);
		name = "Real";
	}

	Constant add(BigInt b) {
		return new MyDouble(value + ((MyLong)b).value);
	}

	/**
	 * Add and multiply commute, so they call b's own methods; subtract and divide use Complex's
	 * static helpers with value first to keep operand order.
	 */
	Complex add(Complex b) {
		return b.add(value);
	}

	Constant add(MyLong b) {
		return new MyDouble(value + b.value);
	}

	Constant add(Rational b) {
		return new MyDouble(value + b.value);
	}

	Constant add(Real b) {
		return new MyDouble(value + b.value);
	}

	Constant divide(BigInt b) {
		return new MyDouble(value / ((MyLong)b).value);
	}

	Complex divide(Complex b) {
		return Complex.divide(value, b);
	}

	Constant divide(MyLong b) {
		return new MyDouble(value / b.value);
	}

	Constant divide(Rational b) {
		return new MyDouble(value / b.value);
	}

	Constant divide(Real b) {
		return new MyDouble(value / b.value);
	}

	/**
	 * Equality looks only at value, so Rationals 1/2 and 2/4 are equal.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof Real)) return false;
		return value == ((Real)o).value;
	}

	/**
	 * Against any non-Real this is never greater, and a NaN value is never greater than anything.
	 */
	public boolean greater(Expression e) {
		if (e instanceof Real)
			return value > ((Real)e).value;
		else
			return false;
	}

	Constant multiply(BigInt b) {
		return new MyDouble(value * ((MyLong)b).value);
	}

	Complex multiply(Complex b) {
		return b.multiply(value);
	}

	Constant multiply(MyLong b) {
		return new MyDouble(value * b.value);
	}

	Constant multiply(Rational b) {
		return new MyDouble(value * b.value);
	}

	Constant multiply(Real b) {
		return new MyDouble(value * b.value);
	}

	Complex pow(Complex b) {
		return Complex.pow(value, b);
	}

	Constant pow(MyLong b) {
		return new MyDouble(Math.pow(value, b.value));
	}

	Constant pow(Real b) {
		return new MyDouble(Math.pow(value, b.value));
	}

	Constant subtract(BigInt b) {
		return new MyDouble(value - ((MyLong)b).value);
	}

	Complex subtract(Complex b) {
		return Complex.subtract(value, b);
	}

	Constant subtract(MyLong b) {
		return new MyDouble(value - b.value);
	}

	Constant subtract(Rational b) {
		return new MyDouble(value - b.value);
	}

	Constant subtract(Real b) {
		return new MyDouble(value - b.value);
	}

	public Expression type() {
		return new Variable("Real");
	}
}
