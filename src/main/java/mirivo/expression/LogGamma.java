/*
 * Evaluates log-gamma numerically by passing the operand's value to SFunction.logGamma.
 */
package mirivo.expression;

class LogGamma extends Function{

  LogGamma(){}
  LogGamma(Expression s){super(s);}

  public double f(double d){
    return SFunction.logGamma(f1.f(d));
  }

}
