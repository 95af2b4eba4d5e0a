/*
 * Finds a root numerically with Newton's method. simplify takes the function, the variable to
 * differentiate by, and a Real start value. It fills func and deriv, then iterates from the start
 * value.
 */
package mirivo.expression;

public class NSolve extends Function{

  Expression func;
  Expression deriv;

  // Newton's method, at most 50 steps
  public double solve(double d1,double epsilon){

    double d0 = d1;

    for(int i=0;i<50;i++){
      d1 = iterate(d0);
      if(Double.isNaN(d1))
        return Double.NaN;
      if( Math.abs( d1 - d0 ) < epsilon )
        return d1;
      d0 = d1;
    }

    // Failing to converge within 50 steps is signalled by negative infinity, and a zero derivative
    // by NaN.
    return Double.NEGATIVE_INFINITY;
  }

  NSolve(){}
  NSolve(Expression e){super(e);}

  public double iterate(double d){
    if(deriv.f(d) == 0)
      return Double.NaN;
    return d-(func.f(d)/deriv.f(d));
  }

  public Expression simplify(){

    if(argument.length != 3)
      return this;

    func = argument[0];

    deriv = func.differentiate(argument[1].toString());

    return new MyDouble(
      solve(((Real)argument[2]).value)
    );
  }

  public double solve(double d1){
    return solve(d1,1E-6);
  }

}
