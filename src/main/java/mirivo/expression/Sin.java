/*
 * Sine of an inner expression: Math.sin on the real inner value, Complex.sin for complex input.
 */
package mirivo.expression;

class Sin extends Function {
   Sin() {
   }

   Sin(Expression f1) {
      super(f1);
   }

   public Expression differentiate(String var) {
      return Parse.makeMult(f1.differentiate(var), new Cos(f1));
   }

   public double f(double x) {
      return Math.sin(f1.f(x));
   }

   public Complex f(Complex x) {
      return x.sin();
   }

}
