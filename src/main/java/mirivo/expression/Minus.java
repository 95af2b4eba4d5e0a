/*
 * Subtraction node: the Taylor series, derivative and value each subtract the right side's result
 * from the left's.
 */
package mirivo.expression;

class Minus extends Addition{

  Minus(Expression e1,Expression e2){
    super(e1,e2);
    name = "-";
  }

  public Polynomial Taylor(double a0,int n,String v){
    return f1.Taylor(a0,n,v).subtract(f2.Taylor(a0,n,v));
  }

  public Expression copy(){
    return new Minus(f1.copy(),f2.copy());
  }

  public Expression differentiate(String var){
    return Parse.makeMinus(f1.differentiate(var),f2.differentiate(var));
  }

  public double f(double d){
    return f1.f(d)-f2.f(d);
  }

  Expression sort(){
   // Rewrites a - b as a + (-1)*b and sorts that sum.
   return new Plus(f1,new Mult(MyLong.NEG_ONE,f2)).sort();
  }

  public String toString(){
    // The right side is parenthesized when it has a top-level + or -.
    return f1.toString()+" - "+Multiplication.paren(f2.toString());
  }

}
