/*
 * Gives the imaginary part: zero for Real operands, the Complex part as a MyDouble, otherwise
 * unevaluated.
 */
package mirivo.expression;

class Im extends Function{

  public Expression simplify(){

    if(f1 instanceof Real){
      return MyLong.ZERO;
    }
    if(f1 instanceof Complex){
      return new MyDouble(((Complex)f1).im());
    }
		return this;
  }

}
