/*
 * Arbitrary-precision decimal that also keeps a double approximation in the inherited value field.
 */
package mirivo.expression;

import java.math.BigDecimal;

/**
 * Represent Big-decimal.
 */
class BigDec extends MyDouble {

BigDecimal value;

BigDec(double x) {
	super(x);
	name = "BigDec";
	// Building from the string form keeps the short decimal, so 0.1 stays 0.1 rather than its
	// binary expansion.
	value = new BigDecimal(String.valueOf(x));
}

BigDec(String str) {
	name = "BigDec";
	value = new BigDecimal(str);
	super.value = value.doubleValue();
}

public String
toString() {
	return value.toString();
}

}
