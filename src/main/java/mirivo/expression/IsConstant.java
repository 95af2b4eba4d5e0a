/*
 * Turns the inherited boolean Constant into MyBoolean TRUE or FALSE.
 */
package mirivo.expression;

class IsConstant extends Function{

  public Expression simplify(){
    if(Constant){
      return MyBoolean.TRUE;
    }else{
      return MyBoolean.FALSE;
    }
  }

}
