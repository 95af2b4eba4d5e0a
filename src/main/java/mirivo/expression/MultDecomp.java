package mirivo.expression;

/**
 * Value is (numCoef/denCoef)*(numcon/dencon)*(numvar/denvar): the coefficient that like terms
 * add, the constant factors and the variable factors.
 */
class MultDecomp{

// splits a product into constant and variable parts of
// its numerator and denominator

  Expression denCoef;
  Expression denvar;

  Expression dencon;
  Expression numCoef ;
  Expression numvar ;
  Expression numcon ;

  // denominator parts default to one
  public MultDecomp(Expression coef,Expression con,Expression var){
    this(coef,con,var,MyLong.ONE,MyLong.ONE,MyLong.ONE);
  }

  public MultDecomp(
    Expression NumeratorCoefficient,
    Expression NumeratorConstant,
    Expression NumeratorVars,
    Expression DenominatorCoefficient,
    Expression DenominatorConstant,
    Expression DenominatorVars
  ){
    numCoef=NumeratorCoefficient;
    numcon=NumeratorConstant;
    numvar=NumeratorVars;
    denCoef=DenominatorCoefficient;
    dencon=DenominatorConstant;
    denvar =DenominatorVars;
  }

  public Expression toExpression(){
    Expression coef = Parse.makeDivide(numCoef,denCoef);
    Expression con = Parse.makeDivide(numcon,dencon);
    Expression var = Parse.makeDivide(numvar,denvar);
    return Parse.makeMult(Parse.makeMult(coef,con),var);
  }

  /**
   * Folds each of the three ratios into a numerator slot, leaving every denominator as one.
   */
  public MultDecomp toNumerator(){
    return new MultDecomp(
      Parse.makeDivide(numCoef,denCoef),
      Parse.makeDivide(numcon,dencon),
      Parse.makeDivide(numvar,denvar)
    );
  }

}
