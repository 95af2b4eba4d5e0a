/*
 * Square root of an inner expression, with real evaluation, derivative 0.5 times f1' times
 * f1^(-0.5), a power-hash entry and TeX output.
 */
package mirivo.expression;

import java.util.Hashtable;

class Sqrt extends Function {
    Sqrt() {
    }

    Sqrt(Expression f1) {
        super(f1);
    }

    public Expression differentiate(String var) {
        return Parse.makeMult(Parse.makeMult(new MyDouble(0.5), f1.differentiate(var)), new Power(f1, new MyDouble(-0.5)));
    }

    public double f(double x) {
        // A negative inner value yields NaN; for example -4 gives NaN, not 2.
        if (f1.f(x) < 0)
            return Double.NaN;
        return Math.sqrt(Math.abs(f1.f(x)));
    }

    public Complex f(Complex x) {
        return x.sqrt();
    }

    /**
     * Single-entry table mapping the inner expression's string to this node.
     */
    public Hashtable getPowerHash() {
        Hashtable hash = new Hashtable();
        hash.put(f1.toString(), this);
        return hash;
    }

    public String toTeX() {
        return new StringBuffer("\\sqrt {").append(f1.toTeX()).append("}").toString();
    }
}
