package mirivo.expression;

/**
  This class represents a While function in loop.

  <P>
  The methods are:
  <UL>
     <LI><B>Expression simplify()</B>  Calculate While.
  </UL>
*/
class While extends Function {
	public Expression simplify()
	{
		Expression result,body, condition;

		// Exactly two arguments are expected: the condition, then the body. Any other count leaves
		// the call unevaluated.
		if(argument.length != 2) return this;

		body = argument[1];
		result = null;
		condition=argument[0].simplify();
		while(condition.equal(MyBoolean.TRUE))
		{
			// The body is copied each pass so that simplifying does not change the stored body.
			// The result is null if the condition is not TRUE at the start.
			result = body.copy().simplify();
			condition=argument[0].simplify();
		}

		return result;
	}
}
