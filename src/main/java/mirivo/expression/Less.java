/*
 * Evaluates a strict less-than test between two sides as a MyBoolean.
 */
package mirivo.expression;

class Less extends Binary{

  Less(Expression f1,Expression f2){
    super("<",f1,f2);
  }

  public Expression copy(){
    return new Less(f1.copy(),f2.copy());
  }

  public Expression simplify(){
    simplifyTerm();
    // Unless f11 and f12 are both Constants, the result is FALSE rather than an unevaluated
    // comparison.
    if((f11 instanceof Constant) &&
       (f12 instanceof Constant) &&
       ((Constant)f11).value < ((Constant)f12).value)
      return MyBoolean.TRUE;
    else
      return MyBoolean.FALSE;
  }

}
