/*
 * Hyperbolic sine of an inner expression, via SFunction.sinh for reals and Complex.sinh for
 * complex input; the derivative is f1' times cosh(f1).
 */
package mirivo.expression;

class Sinh extends Function {
    Sinh() {
    }

    Sinh(Expression f1) {
        super(f1);
    }

    public Expression differentiate(String var) {
        return Parse.makeMult(f1.differentiate(var), new Cosh(f1));
    }

    public double f(double x) {
        return SFunction.sinh(f1.f(x));
    }

    public Complex f(Complex x) {
        return x.sinh();
    }

}
