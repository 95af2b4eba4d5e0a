/*
 * With two arguments, reports whether the first is free of the second; otherwise the call stays
 * unevaluated.
 */
package mirivo.expression;

class IsFree extends Function{

  public Expression simplify(){
    if(argument.length != 2)
      return this;

    if (argument[0].isFree(argument[1]))
      return MyBoolean.TRUE;
    else
      return MyBoolean.FALSE;
  }

}
