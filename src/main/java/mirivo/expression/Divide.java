/*
 * Represents the quotient f1/f2 as a special case of Multiplication, with its own evaluation,
 * derivative, Taylor expansion, text forms and factor-table simplification. Derivatives and Taylor
 * series are built from those of both operands. simplify and getPowerHash pass the operands'
 * factor tables through HashExpression, so a base found in both numerator and denominator has its
 * exponents subtracted.
 */
package mirivo.expression;

import java.util.Hashtable;

class Divide extends Multiplication {

	Divide(Expression f1, Expression f2) {
		super(f1, f2);
		name = "/";
	}

	/**
	 * Multiplies the expansion of f1 by the reciprocal series of f2's expansion, both taken at the
	 * same point, order and variable.
	 */
	public Polynomial Taylor(double x,int n, String var) {
		Polynomial px = f1.Taylor(x, n, var);
	    Polynomial py = f2.Taylor(x, n, var);
		return px.multiply(py.invert());
	}

	public Expression copy() {
		return new Divide(f1.copy(), f2.copy());
	}

	public Expression differentiate(String var) {
	  Expression dnum = f1.differentiate(var);
	  Expression dden = f2.differentiate(var);
      //(f1/f2)' = dnum/f2 - f1*dden/f2^2
      return Parse.makeMinus(Parse.makeDivide(dnum, f2),
	  		 Parse.makeDivide(
			    					Parse.makeMult(f1, dden),
									Parse.makePower(f2, MyLong.TWO)
						 	      )
							 );
	}

	public double f(double x) {
		return f1.f(x) / f2.f(x);
	}

	/**
	 * The quotient's numerator gathers f1's numerator factors with f2's denominator factors, and
	 * its denominator gathers the reverse. Constant and variable parts are merged separately, and
	 * each pair goes through HashFactor to cancel shared keys. Coefficients are crossed the same
	 * way, so (a/b)/(c/d) gives a*d over b*c.
	 */
	public MultDecomp getMultDecomp() {	
	    MultDecomp d1= f1.getMultDecomp();
	    MultDecomp d2= f2.getMultDecomp();
        Hashtable num = HashExpression.HashMult(d1.numcon.getPowerHash(),
                                                d2.dencon.getPowerHash());
        Hashtable den = HashExpression.HashMult(d1.dencon.getPowerHash(),
                                                d2.numcon.getPowerHash());
        Hashtable [] out = HashExpression.HashFactor(num, den);
        Expression e1 = HashExpression.toExpression(out[0]);
        Expression e2 = HashExpression.toExpression(out[1]);
        num = HashExpression.HashMult(d1.numvar.getPowerHash(), d2.denvar.getPowerHash());
        den = HashExpression.HashMult(d1.denvar.getPowerHash(), d2.numvar.getPowerHash());
        out = HashExpression.HashFactor(num, den);
        Expression e3 = HashExpression.toExpression(out[0]);
        Expression e4 = HashExpression.toExpression(out[1]);
        return new MultDecomp(Parse.makeMult(d1.numCoef, d2.denCoef), e1, e3,
                              Parse.makeMult(d1.denCoef, d2.numCoef), e2, e4);
	}

    public Hashtable getPowerHash() {
        return HashExpression.HashDivide(f1.getPowerHash(), f2.getPowerHash());
    }

    /**
     * Both operands are simplified before their factor tables are divided. A base on both sides
     * keeps the difference of its exponents, so x^3/x becomes x raised to 3 minus 1.
     */
    public Expression simplify() {
        return HashExpression.toExpression(
            HashExpression.HashDivide(f1.simplify().getPowerHash(), 
                                      f2.simplify().getPowerHash()));
	}

	public String toString() {
		return paren(f1.toString()) + "/" + Power.paren(f2.toString());
	}

 	public String toTeX() {
 		// Braces around the whole \over group keep the fraction one TeX unit when it sits inside a
 		// larger formula.
 		return "{"+paren(f1.toTeX()) + "\\over " + f2.toTeX()+"}";
	}


}
