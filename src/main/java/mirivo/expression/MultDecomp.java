package mirivo.expression;

/**
 * Value is (numCon/denCon)*(numcon/dencon)*(numvar/denvar); the differently cased names are
 * separate fields.
 */
class MultDecomp{

// splits a product into constant and variable parts of
// its numerator and denominator

  Expression denCon;
  Expression denvar;

  Expression dencon;
  Expression numCon ;
  Expression numvar ;
  Expression numcon ;

  // denominator parts default to one
  public MultDecomp(Expression con,Expression cc,Expression cv){
    this(con,cc,cv,MyLong.ONE,MyLong.ONE,MyLong.ONE);
  }

  public MultDecomp(
    Expression NumeratorConstant,
    Expression NumeratorContant,
    Expression NumeratorVars,
    Expression DenominatorConstant,
    Expression DenominatorContant,
    Expression DenominatorVars
  ){
    numCon=NumeratorConstant;
    numcon=NumeratorContant;
    numvar=NumeratorVars;
    denCon=DenominatorConstant;
    dencon=DenominatorContant;
    denvar =DenominatorVars;
  }

  public Expression toExpression(){
    Expression con = Parse.makeDivide(numCon,denCon);
    Expression mcon = Parse.makeDivide(numcon,dencon);
    Expression var = Parse.makeDivide(numvar,denvar);
    return Parse.makeMult(Parse.makeMult(con,mcon),var);
  }

  /**
   * Folds each of the three ratios into a numerator slot, leaving every denominator as one.
   */
  public MultDecomp toNumerator(){
    return new MultDecomp(
      Parse.makeDivide(numCon,denCon),
      Parse.makeDivide(numcon,dencon),
      Parse.makeDivide(numvar,denvar)
    );
  }

}
