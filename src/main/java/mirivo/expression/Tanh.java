/*
 * Hyperbolic tangent of an inner expression, computed by SFunction.tanh for reals and Complex.tanh
 * otherwise.
 */
package mirivo.expression;

class Tanh extends Function {
    Tanh() {
    }

    Tanh(Expression f1) {
        super(f1);
    }

    public double f(double x) {
        return SFunction.tanh(f1.f(x));
    }

    public Complex f(Complex x) {
        return x.tanh();
    }
}
