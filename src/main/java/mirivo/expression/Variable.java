package mirivo.expression;

/**
  This class represents a variable in the program. It implements the
  evaluation of a variable.
  <P>
  The default name is "x".
  <P>
  The methods are:
  <UL>
    <LI><B>Variable()</B> a Variable constructor.
    <LI><B>Variable(String name)</B> a Variable constructor.
    <LI><B>Polynomial Taylor(double x0, int n, String var)</B>
        Find the McLaurin/Taylor series expansion.
    <LI><B>Expression copy()</B>
        This constructs a copy of P(x).
    <LI><B>Expression differentiate(String var)</B>
        Construct the derivative of P(x) with respect to var.
    <LI><B>boolean equals(Object other)</B>
        Check if other is a variable with the same name.
    <LI><B> equals(String name)</B>
        Check if this is a variable with the same name.
    <LI><B> equals(Variable var)</B>
        Check if this is a variable with the same name.
    <LI><B>double f(double t)</B> returns t.
    <LI><B> boolean getContinuity()</B> Find out if P(x) is continuous.
    <LI><B>MultDecomp getMultDecomp()</B> Find the constant C and the
                                          expression q(x) where P(x)=C*q(x).
    <LI><B>boolean greater(Expression other)</B>
        Ordering: a variable is greater than a constant, and variables
        are ordered by name.
    <LI><B>boolean isFree(Expression p)</B> Check if P(x) doesn't contain p.
    <LI><B>Expression replace(Variable v,Expression expr)</B>
        This method constructs a new expression from P(v) by
        replacing v with expr.
    <LI><B>Expression simplify()</B> This gets the value of the variable,
                                    or this if none is defined.
    <LI><B>String toString()</B> This displays the variable name.
    <LI><B>Expression type()</B>  Class of X is Variable.
  </UL>
*/
class Variable extends Expression {

	Variable()
	{
		name = "x";
	}

	Variable(String name)
	{
		this.name = name;
	}

	/** Find the Taylor series approximation around x0 */
	public Polynomial Taylor(double x0, int n, String var)
	{
		// The expansion of x about x0 is x0 + 1*(x - x0), so index 0 gets x0 and index 1 gets 1.
		// For n = 0 only the constant x0 is kept.
		Polynomial p = new Polynomial(n, var);
		p.set(0, x0);  // add x0
		if (n > 0)
			p.set(1, 1);
		return p;
	}

	public Expression copy()
	{
		// The copy gets its own String object for the name. The name's text is unchanged.
		return new Variable(new String(name));
	}

	/** Take the derivative of the variable. */
	public Expression differentiate(String var)
	{
		// Only the variable being differentiated by gives 1. Any other variable counts as a
		// constant and gives 0. The shared MyLong constants are returned, not copies.
		if (name.equals(var))
			return MyLong.ONE;
		else
			return MyLong.ZERO;
	}

	/** Check if two variables are equivalent */
	public boolean equals(Object expr)
	{
		// Equality is by name alone. Anything that is not a Variable, null included, is unequal.
		if (!(expr instanceof Variable))
			return false;
		return name.equals(((Variable)expr).name);
	}

	/** Check if this is a variable and has the same name. */
	public boolean equals(String var)
	{
		return name.equals(var);
	}

	/** Check if this is a variable and has the same name. */
	public boolean equals(Variable variable)
	{
		// A null argument throws NullPointerException here, unlike equals(Object).
		return name.equals(variable.name);
	}

	/** Evaluate the variable at t. */
	public double f(double t)
	{
		return t;
	}

	/** Get the continuity of the variable. */
	public boolean getContinuity()
	{
		return true;
	}

	public MultDecomp getMultDecomp()
	{
		// A bare variable has no constant factor, so both factor arguments are MyLong.ONE and the
		// variable itself is the rest.
		return new MultDecomp(MyLong.ONE, MyLong.ONE, this);
	}

	public boolean greater(Expression expr)
	{
		// Constants rank below every variable. Variables compare by String.compareTo on the name,
		// so "y" is greater than "x". Any other kind of expression is never smaller.
		if (expr instanceof Constant)
			return true;
		if (expr instanceof Variable)
			return name.compareTo(expr.name) > 0;
		return false;
	}

	public boolean isFree(Expression variable)
	{
		// Only a Variable can occur inside a variable. Any other p counts as absent.
		if (variable instanceof Variable)
			return !name.equals(variable.name);
		return true;
	}

	/** Replace the variable with expr. */
	public Expression replace(Variable variable, Expression expr)
	{
		// expr itself is returned, not a copy, so the result shares structure with the caller's
		// expression.
		if (name.equals(variable.name))
			return expr;
		return this;
	}

	/** Get the value of the variable. */
	public Expression simplify()
	{
		Expression expr;
		// The local flag picks one table only. A name missing from localTable is not looked up in
		// table.
		if (local)
			expr = (Expression)localTable.get(name);
		else
			expr = (Expression)table.get(name);
		if (expr != null)
			return expr.simplify();
		// An unbound name stays symbolic.
		return this;
	}

	public String toString() {return name;}

	/**
	 * The type tag is a new Variable literally named "Variable".
	 */
	public Expression type() { return new Variable("Variable");}


}
