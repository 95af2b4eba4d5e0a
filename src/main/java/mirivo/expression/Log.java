/*
 * Natural logarithm: the derivative is u'/u, real values come from Math.log, and complex values
 * come from c.log().
 */
package mirivo.expression;

class Log extends Function{

  Log(){}
  Log(Expression s){super(s);}

  public Expression differentiate(String var){

    Expression numerator = f1;

    // d/dx log|u| is the same as d/dx log(u)
    if(f1 instanceof Abs)
      numerator = ((Abs)f1).f1;

    return Parse.makeDivide(numerator.differentiate(var),numerator);
  }

  public double f(double d){
    // The check also catches zero, which Math.log would turn into negative infinity.
    if( f1.f(d) <= 0 )
      return Double.NaN;
    return Math.log(f1.f(d));
  }

  public Complex f(Complex c){
    return c.log();
  }

}
