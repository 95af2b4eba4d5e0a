package mirivo.expression;

/**
 * Int(f, x) and Int(f, x, a, b). The rules of mirivo/library/Int.vm are tried first for every
 * part, so they carry the integrals of single functions; this class carries what a rule cannot
 * say without a wrong result: constants, x and its powers, sums, differences and constant
 * multiples. An integrand it cannot do stays Int(f, x).
 */
class Int extends Function {

	/**
	 * The definite form is F(b) - F(a) with F found as for Int(f, x), or stays unevaluated.
	 */
	public Expression simplify() {
		if ((argument.length != 2 && argument.length != 4) || !(argument[1] instanceof Variable))
			return this;
		Variable x = (Variable) argument[1];
		Expression F = integrate(argument[0].simplify(), x);
		if (F == null)
			return this;
		if (argument.length == 2)
			return F.simplify();
		return Parse.makeMinus(F.copy().replace(x, argument[3]), F.replace(x, argument[2])).simplify();
	}

	/**
	 * The antiderivative of f in x, or null when neither a rule nor the cases here apply.
	 */
	Expression integrate(Expression f, Variable x) {
		Expression rule = getExFun(new Function(name, new Expression[] {f, x}));
		if (rule != null)
			return rule;
		if (f.isFree(x))
			return Parse.makeMult(f, x);
		if (f.equals(x))
			return Parse.makeDivide(Parse.makePower(x, MyLong.TWO), MyLong.TWO);
		if (!(f instanceof Binary))
			return null;
		Expression f1 = ((Binary) f).f1;
		Expression f2 = ((Binary) f).f2;
		if (f instanceof Power && f1.equals(x) && f2.isFree(x)) {
			if (f2.equals(MyLong.NEG_ONE))
				return new Log(x);
			Expression n = Parse.makePlus(f2, MyLong.ONE);
			return Parse.makeDivide(Parse.makePower(x, n), n);
		}
		if (f instanceof Mult && f1.isFree(x))
			return multiply(f1, integrate(f2, x));
		if (f instanceof Mult && f2.isFree(x))
			return multiply(f2, integrate(f1, x));
		if (f instanceof Divide && f2.isFree(x)) {
			Expression i1 = integrate(f1, x);
			return i1 == null ? null : Parse.makeDivide(i1, f2);
		}
		if (f instanceof Divide && f1.isFree(x) && !f1.equals(MyLong.ONE))
			return multiply(f1, integrate(Parse.makeDivide(MyLong.ONE, f2), x));
		if (f instanceof Plus || f instanceof Minus) {
			Expression i1 = integrate(f1, x);
			Expression i2 = integrate(f2, x);
			if (i1 == null || i2 == null)
				return null;
			return f instanceof Plus ? Parse.makePlus(i1, i2) : Parse.makeMinus(i1, i2);
		}
		return null;
	}

	static Expression multiply(Expression c, Expression integral) {
		return integral == null ? null : Parse.makeMult(c, integral);
	}
}
