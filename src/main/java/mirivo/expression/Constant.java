/*
 * Base for numeric constants in the expression tree: it holds a double value that it returns as
 * its value for every argument, differentiates to zero and is free of every variable. Each add,
 * subtract, multiply, divide and pow taking a Constant picks the overload for the operand's
 * runtime type. The typed overloads here return null, so a result comes only from a subclass
 * override.
 */
package mirivo.expression;

class Constant 
	extends Expression
	{

	/**
	 * Read by f, equals, toString and Taylor.
	 */
	double value;
	
	Constant() {
		name = "Constant";
		Constant = true;
		}
	
	Constant(double r) {
		this();
		value = r;
		}
	
	/**
	 * Stores c in Expression's field named value, which the double field here hides.
	 */
	Constant(Complex c) {
		this();
		super.value = c;
		}
	
	/**
	 * Returns a polynomial of the given degree in v with coefficient 0 set to value.
	 */
	public Polynomial Taylor(double a, int degree, String v) {
		Polynomial p = new Polynomial(degree, v);
		p.set(0, value);
		return p;
		}
	
	Constant add(BigInt b) {
		return null;
		}
	
	Complex add(Complex b) {
		return null;
		}
	
	/**
	 * Types are tested in the order Rational, MyLong, BigInt, Real; any other operand is cast to
	 * Complex, so a Constant of another type throws ClassCastException.
	 */
	Constant add(Constant b) 
		{
		if (b instanceof Rational)
			return add((Rational) b);
		else if (b instanceof MyLong)
			return add((MyLong) b);
		else if (b instanceof BigInt)
			return add((BigInt) b);
		else if (b instanceof Real)
			return add((Real) b);
		else return add((Complex) b);
		}

	Constant add(MyLong b) {
		return null;
		}
		
	Constant add(Rational b) {
		return null;
		}
	
	Constant add(Real b) {
		return null;
		}
	
	public Expression differentiate(String v) {
		return MyLong.ZERO;
		}
	
	/**
	 * BigInt and MyLong divisors reuse the Real overload.
	 */
	Constant divide(BigInt b) {
		return 	divide((Real) b);
		}
	
	Complex divide(Complex b) {
		return null;
		}
	
	Constant divide(Constant b) 
		{
		if (b instanceof Rational)
			return divide((Rational) b);
		else if (b instanceof MyLong)
			return divide((MyLong) b);
		else if (b instanceof BigInt)
			return divide((BigInt) b);
		else if (b instanceof Real)
			return divide((Real) b);
		else return divide((Complex) b);
		}
	
	Constant divide(MyLong b) {
    	return divide((Real) b); 
		}
		
	Constant divide(Rational b) {
		return null;
		}
	
	Constant divide(Real b) {
		return null;
		}
	
	/**
	 * Compares only value, so two Constants with the same double are equal whatever their classes.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof Constant)) return false;
		return value == ((Constant) o).value;
		}
	
	public double f(double a) {
		return value;
		}
	
	public boolean getContinuity() { return true; }
	
	public MultDecomp getMultDecomp() {
		return new MultDecomp(MyLong.ONE, this, MyLong.ONE);
		}
	
	Expression getValue() { return this; }
	
	public boolean isFree(Expression v) { return true; }
	
	Constant multiply(BigInt b) {
		return null;
	    	}
	
	Complex multiply(Complex b) {
		return null;
		}
	
	Constant multiply(Constant b) 
		{
		if (b instanceof Rational)
			return multiply((Rational) b);
		else if (b instanceof MyLong)
			return multiply((MyLong) b);
		else if (b instanceof BigInt)
			return multiply((BigInt) b);
		else if (b instanceof Real)
			return multiply((Real) b);
		else return multiply((Complex) b);
		}
	
	Constant multiply(MyLong b) {
	    	return null;
		}
		
	Constant multiply(Rational b) {
		return null;
		}
	
	Constant multiply(Real b) {
		return null;
		}
	
	Complex pow(Complex b) {
		return null;
		}
	
	/**
	 * Only MyLong and Real are tested; every other exponent is cast to Complex.
	 */
	Constant pow(Constant b) {
		if (b instanceof MyLong)
			return pow((MyLong) b);
		else if (b instanceof Real)
			return pow((Real) b);
		else return pow((Complex) b);
		}

	Constant pow(MyLong b) {
		return null;
		}
	
	Constant pow(Real b) {
		return null;
		}
	
	Constant subtract(BigInt b) {
		return null;
		}
	
	Complex subtract(Complex b) {
		return null;
		}
	
	Constant subtract(Constant b) {
		if (b instanceof Rational)
			return subtract((Rational) b);
		else if (b instanceof MyLong)
			return subtract((MyLong) b);
		else if (b instanceof BigInt)
			return subtract((BigInt) b);
		else if (b instanceof Real)
			return subtract((Real) b);
		else return subtract((Complex) b);
		}
	
	Constant subtract(MyLong b) {
		return null;
		}
		
	Constant subtract(Rational b) {
		return null;
		}
	
	Constant subtract(Real b) {
		return null;
		}
	
	public String toString() {
		return String.valueOf(value);
		}
	}
