package mirivo.expression;

class Or extends Binary{

  Or(Expression s1,Expression s2){
    super("Or",s1,s2);
  }

  public Expression copy(){
    return new Or(f1.copy(),f2.copy());
  }

  public Expression simplify(){
    simplifyTerm();
    // Both sides must simplify to booleans; otherwise the result is FALSE, even when one side is
    // True.
    if(
      (f11 instanceof MyBoolean) &&
      (f12 instanceof MyBoolean) &&
      (
        ((MyBoolean)f11).booleanValue() ||
        ((MyBoolean)f12).booleanValue()
      )
    )
      return MyBoolean.TRUE;
    else
      return MyBoolean.FALSE;
  }
  public String toString(){
    return f1.toString()+" "+name+" "+f2.toString();
  }
}
