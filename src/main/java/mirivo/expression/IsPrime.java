/*
 * Wraps the operand's isPrime test as MyBoolean TRUE or FALSE.
 */
package mirivo.expression;

class IsPrime extends Function{
  public Expression simplify(){
    if(f1.isPrime()){
      return MyBoolean.TRUE;
    }else
      return MyBoolean.FALSE;
  }

}
