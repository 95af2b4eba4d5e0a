/*
 * Arbitrary-precision integer that also keeps a long copy in the inherited value field, with exact
 * addition, numeric conversion and a primality test.
 */
package mirivo.expression;

import java.math.BigInteger;

/**
 * Represent Big-integer.
 */
class BigInt extends MyLong {

public final static BigInteger
	NEG_ONE = new BigInteger("-1"),
	ZERO = new BigInteger("0"),
	ONE = new BigInteger("1"),
	TWO = new BigInteger("2");

BigInteger value;

BigInt(long x) {
	super(x);
	name = "BigInt";
	value = new BigInteger(String.valueOf(x));
}

BigInt(String str) {
	name = "BigInt";
	value = new BigInteger(str);
	// For values beyond the long range, longValue keeps only the low 64 bits, so the inherited
	// long can differ from the exact value.
	super.value = value.longValue();
}

BigInt(BigInteger value) {
	this(value.toString());
}

public Expression
N() {
	return new MyDouble(value.doubleValue());
}

Constant
add(BigInt value) {
	return new BigInt(this.value.add(value.value));
}

public boolean
isPrime() {
	// A composite is reported prime with probability at most 2^-100.
	return value.isProbablePrime(100);
}

public String
toString() {
	return value.toString();
}

}
