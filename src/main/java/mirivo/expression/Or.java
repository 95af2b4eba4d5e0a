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
    // One True side gives TRUE; two False sides give FALSE; otherwise the Or stays unevaluated.
    if(MyBoolean.TRUE.equals(f11) || MyBoolean.TRUE.equals(f12))
      return MyBoolean.TRUE;
    else if((f11 instanceof MyBoolean) && (f12 instanceof MyBoolean))
      return MyBoolean.FALSE;
    else
      return new Or(f11,f12);
  }
  public String toString(){
    return f1.toString()+" "+name+" "+f2.toString();
  }
}
