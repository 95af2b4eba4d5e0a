/*
 * Tangent of an inner expression: Math.tan for reals, Complex.tan for complex input.
 */
package mirivo.expression;

class Tan extends Function {
    Tan() {
    }

    Tan(Expression f1) {
        super(f1);
    }

    public Expression differentiate(String var) {
        // Chain rule: f1' times sec(f1) squared.
        return Parse.makeMult(f1.differentiate(var), new Power(new Sec(f1), MyLong.TWO));
    }

    public double f(double x) {
        return Math.tan(f1.f(x));
    }

    public Complex f(Complex x) {
        return x.tan();
    }

}
