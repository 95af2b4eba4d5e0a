/*
 * With one argument, simplifies it and returns its numeric form through N().
 */
package mirivo.expression;

class N extends Function{
  public Expression simplify(){
    if(argument.length != 1)
      return this;
    else
      return argument[0].simplify().N();
  }
}
