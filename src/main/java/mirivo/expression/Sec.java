/*
 * Secant of an inner expression: 1/cos for real input, Complex.sec for complex input.
 */
package mirivo.expression;

class Sec extends Function {
    Sec() {
    }

    Sec(Expression f1) {
        super(f1);
    }

    public Expression differentiate(String var) {
        // Chain rule: f1' times sec(f1) tan(f1).
        return Parse.makeMult(f1.differentiate(var), Parse.makeMult(this, new Tan(f1)));
    }

    public double f(double x) {
        return 1 / Math.cos(f1.f(x));
    }

    public Complex f(Complex x) {
        return x.sec();
    }

}
