/*
 * Sign of an inner expression that, on each real evaluation, also records whether the inner value
 * kept its sign since the previous call, readable through getContinuity. The derivative is f1'
 * times Delta(f1), and simplify folds Real and Complex constants to 1, -1 or 0.
 */
package mirivo.expression;

class Sign extends Function {
    boolean first = true;
    boolean Continuity = true;
    double last;

    Sign() {
    }

    Sign(Expression f1) {
        super(f1);
    }

    public Expression differentiate(String var) {
        return Parse.makeMult(f1.differentiate(var), new Delta(f1));
    }

    public double f(double x) {
        // The first call has no earlier value to compare, so Continuity keeps its initial true.
        if (first) {
            first = false;
        } else {
            if (last * f1.f(x) > 0) {
                Continuity = true;
            } else if (last * f1.f(x) < 0) {
                Continuity = false;
            } else if (last * f1.f(x) == 0 && last + f1.f(x) == 0) {
                Continuity = true;
            } else {
                Continuity = false;
            }
        }

        last = f1.f(x);
        if (last < 0)
            return -1;
        if (last > 0)
            return 1;
        return 0;
    }

    public boolean getContinuity() {
        return Continuity;
    }

    public Expression simplify() {
        if (f1 instanceof Real) {
            double tmp = ((Real) f1).value;
            if (tmp > 0)
                return MyLong.ONE;
            else if (tmp < 0)
                return MyLong.NEG_ONE;
            else
                return MyLong.ZERO;
        } else if (f1 instanceof Complex) {
            double r = ((Complex) f1).re(), i = ((Complex) f1).im();
            if (r > 0 || (r == 0 && i > 0))
                return MyLong.ONE;
            else if (r == 0 && i == 0)
                return MyLong.ZERO;
            else
                return MyLong.NEG_ONE;
        }
        return this;
    }
}
