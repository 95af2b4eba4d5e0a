/*
 * Ceiling of its argument, which also records whether the last two evaluations gave the same
 * value.
 */
package mirivo.expression;

/**
 * Represent round_up function.
 */
class Ceil extends Function {

boolean first = true;
boolean Continuity = true;
double last;
double value;

Ceil() {
}

Ceil(Expression f1) {
	super(f1);
}

public double
f(double x) {
	value = Math.ceil(f1.f(x));
	// The first call leaves the flag true. Values 0.2 and then 0.8 both give 1, so the flag stays
	// true, and a following 1.3 gives 2, so it turns false.
	if (first) {
		first = false;
	} else if (last == value) {
		Continuity = true;
	} else {
		Continuity = false;
	}
	last = value;
	return value;
}


public boolean
getContinuity() {
	return Continuity;
}

}
