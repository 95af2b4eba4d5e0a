/*
 * Evaluates a less-than-or-equal test between two sides as a MyBoolean.
 */
package mirivo.expression;

class LessEqual extends Binary{

  LessEqual(Expression s1,Expression s2){
    super("<=",s1,s2);
  }

  public Expression copy(){
    return new LessEqual(f1.copy(),f2.copy());
  }

  public Expression simplify(){
    simplifyTerm();
    // Unless f11 and f12 are both Constants, the result is FALSE rather than an unevaluated
    // comparison.
    if((f11 instanceof Constant) &&
       (f12 instanceof Constant) &&
       ((Constant)f11).value <= ((Constant)f12).value)
      return MyBoolean.TRUE;
    else
      return MyBoolean.FALSE;
  }
}
