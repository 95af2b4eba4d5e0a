/*
 * Floor of f1 that also tracks, across successive f calls on the same instance, whether the
 * floored value changed since the previous call. getContinuity reports false right after a jump.
 * The first call only records the value, so Continuity keeps its initial true.
 */
package mirivo.expression;

/**
    This is the floor function floor(f1).
 */
class Floor extends Function {
	double value, last;
	boolean first = true, Continuity = true;

	Floor() {
	}

	Floor(Expression f1) {
		super(f1);
	}

	public double f(double x) {
		value = Math.floor(f1.f(x));
		if (first) {
			first = false;
		}
		else if (last == value) {
			Continuity = true;
		}
		else {
			Continuity = false;
		}
		last = value;
		return value;
	}

	public boolean getContinuity() {
		return Continuity;
	}
}
