/*
 * Binary product node. The Taylor series, the derivative by the product rule and the value all
 * come from both factors. Simplifying first simplifies each factor. It then splits the product
 * into a MultDecomp of coefficients, constant parts and variable parts, and cancels common powers
 * between numerator and denominator. Finally it rebuilds an expression and sorts it so the factors
 * stand in a fixed order.
 */
package mirivo.expression;

import java.util.Hashtable;

class Mult extends Multiplication {

  Mult(Expression s1,Expression s2){
    super(s1,s2);
    name = "*";
  }

  public Polynomial Taylor(double a0,int n,String v){
    return f1.Taylor(a0,n,v).multiply(f2.Taylor(a0,n,v));
  }

  public Expression copy(){
    return new Mult(f1.copy(),f2.copy());
  }

  public Expression differentiate(String var){
    return Parse.makePlus(
      Parse.makeMult(f1.differentiate(var),f2),
      Parse.makeMult(f1,f2.differentiate(var))
    );
  }

  public double f(double d){
    return f1.f(d)*f2.f(d);
  }

  /**
   * Combines both factors' decompositions: the constant parts are merged as power hashes, and
   * HashFactor splits the result into numerator (h3[0]) and denominator (h3[1]) with common powers
   * reduced.
   */
  public MultDecomp getMultDecomp(){

    MultDecomp md1 = f1.getMultDecomp();
    MultDecomp md2 = f2.getMultDecomp();

    Hashtable h1 = HashExpression.HashMult(
                     md1.numcon.getPowerHash(),
                     md2.numcon.getPowerHash()
                   );

    Hashtable h2 = HashExpression.HashMult(
                     md1.dencon.getPowerHash(),
                     md2.dencon.getPowerHash()
                   );

    // reduce con coffs to lowest terms

    Hashtable[] h3 = HashExpression.HashFactor(h1,h2);

    Expression n1 = HashExpression.toExpression(h3[0]);
    Expression d1 = HashExpression.toExpression(h3[1]);

    // The same merge and reduction again, now for the variable parts, reusing h1, h2 and h3.
    h1 = HashExpression.HashMult(
      md1.numvar.getPowerHash(),
      md2.numvar.getPowerHash()
    );

    h2 = HashExpression.HashMult(
      md1.denvar.getPowerHash(),
      md2.denvar.getPowerHash()
    );

    h3 = HashExpression.HashFactor(h1,h2);

    Expression n2 = HashExpression.toExpression(h3[0]);
    Expression d2 = HashExpression.toExpression(h3[1]);

    // numCoef and denCoef are multiplied as they are, without cancelling against each other.
    return new MultDecomp(
      Parse.makeMult(md1.numCoef,md2.numCoef),n1,n2,
      Parse.makeMult(md1.denCoef,md2.denCoef),d1,d2
    );

  }

  public Hashtable getPowerHash(){
    return HashExpression.HashMult(
      f1.getPowerHash(),
      f2.getPowerHash()
    );
  }

  public Expression simplify(){
    return Parse.makeMult(
      f1.simplify(),
      f2.simplify()
    ).getMultDecomp().toExpression().sort();
  }

  /**
   * Works in place and returns this. While the right factor of a nested left product is greater
   * than f2, the two are swapped and the left product is re-sorted. Example, with a < b < c: in
   * (b*c)*a, c and a swap to give (b*a)*c, then the left re-sorts to (a*b)*c, and the loop ends
   * because b is not greater than c.
   */
  Expression sort(){

// move the greater right term of the left product
// out to the right, then sort the left product again

    if(f1 instanceof Mult){
      Binary left = (Mult)f1;
      while (left.f2.greater(f2)){

        if (left.f2.greater(f2)){
          Expression temp = left.f2;
          left.f2 = f2;
          f2 = temp;
        }
        f1 = f1.sort();

      }
      f1 = f1.sort();

    }else if(f1.greater(f2)){

      Expression temp = f1;
      f1 = f2;
      f2 = temp;

    }
    return this;
  }

  public String toString(){
    return paren(f1.toString())+"*"+paren(f2.toString());
  }

  public String toTeX(){
    return paren(f1.toTeX())+" "+paren(f2.toTeX());
  }

}
