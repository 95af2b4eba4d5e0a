package mirivo.expression;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import mirivo.gui.VisualMathApp;

/** This is the main parser for Visual Math.
  * All <tt>Expression</tt>s are stored in a <tt>Vector</tt>.
  */
 
 
public class Parse {
	// Binary operator types
	static final int Comma = 1, Assignment = 11, And = 21, Or = 22, 
		Equal = 31, Equals = 41, Unequal = 42, GreaterEqual = 43, LessEqual = 44, Greater = 45, Less = 46, 
		Plus = 51, Minus = 52, Mult = 53, Divide = 54, Power = 55, Factorial = 58;
	/**
	 * The order here is precedence. toExpression folds Power first, then walks this array from
	 * Divide back to Comma, so a later entry binds tighter. Factorial is not listed because '!' is
	 * applied before them, once functions are composed.
	 */
	static final int[] type = {Comma, Assignment, And, Or, Equal, Equals, Unequal, GreaterEqual, LessEqual, Greater, Less, Plus, Minus, Mult, Divide, Power};
	// Integer versions of the operator Types for use in Vectors etc.
	static final Integer 
		COMMA = new Integer(Comma), ASSIGNMENT = new Integer(Assignment), AND = new Integer(And), OR = new Integer(Or),
		EQUALS = new Integer(Equals), UNEQUAL = new Integer(Unequal), GREATEREQUAL = new Integer(GreaterEqual), LESSEQUAL = new Integer(LessEqual), 
		GREATER = new Integer(Greater), LESS = new Integer(Less),
		PLUS = new Integer(Plus), MINUS = new Integer(Minus), MULT = new Integer(Mult), DIVIDE = new Integer(Divide), POWER = new Integer(Power),
		FACTORIAL = new Integer(Factorial);
	static final Integer
		EQUAL = new Integer(Equal);

	/** Reference to the calling program. */	
	static VisualMathApp caller;
	/** List of Patterns defined for this <tt>Parse</tt> object */	
	Hashtable patternDict = new Hashtable();

	public Parse() {}
	
	public Parse(VisualMathApp caller) {
		// caller is static, so each call to this constructor replaces the reference for every
		// Parse instance.
		this.caller = caller;
	}
	/** Replaces Integers of the proper type with binary Expressions.
	  * @param lowN		minimum kind of Integer to be replaced
	  * @param highN	maximum kind of Integer to be replaced
	  * @param vector	the Parse Vector
	  * @return		the modified Parse Vector		
	*/
	static Vector binary(int lowN, int highN, Vector vector) throws SyntaxException {
		boolean changed = true;
		// start over after each replacement so operators bind from the left, powers from the right
		scan:
		while (changed) {
			changed = false;
			// Operators in the first or last slot are never folded here because they lack a
			// neighbour on one side. A leading Minus is handled in toExpression.
			for (int i = 1; i < vector.size() - 1; i++) {
				Object o = vector.elementAt(i);
				if (o instanceof Integer) {
				   int k = ((Integer)o).intValue();
				   if (k >= lowN && k <= highN) {
				   	Object o1 = vector.elementAt(i - 1);
				   	Object o2 = vector.elementAt(i + 1);
				   	if (o1 instanceof Expression && o2 instanceof Expression) {
   						Expression f1 = (Expression)o1;
   						Expression f2 = (Expression)o2;
   						switch(k) {
   							case Comma:
   								vector.setElementAt(new Comma(f1, f2), i - 1);
   								cleanup(i, vector);
   								changed = true;
   								continue scan;
   							case Mult:
   								vector.setElementAt(makeMult(f1, f2), i - 1);
   								cleanup(i, vector);
   								changed = true;
   								continue scan;
								case Minus: 
									vector.setElementAt(makeMinus(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
   							case Plus:
   								vector.setElementAt(makePlus(f1, f2), i - 1);
   								cleanup(i, vector);
   								changed = true;
   								continue scan;
								case Divide:
									vector.setElementAt(makeDivide(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case Power:
									// a^b^c is a^(b^c): a power folds once the one to its right has
									if (i + 2 < vector.size() && POWER.equals(vector.elementAt(i + 2)))
										continue;
									vector.setElementAt(makePower(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case Assignment:
									vector.setElementAt(new Assignment(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case Equals:
									vector.setElementAt(new Equals(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case Equal:
									vector.setElementAt(new Equal(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case Greater:
									vector.setElementAt(new Greater(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case Less:
									vector.setElementAt(new Less(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case Unequal:
									vector.setElementAt(new Unequal(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case And:
									vector.setElementAt(new And(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case Or:
									vector.setElementAt(new Or(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case GreaterEqual:
									vector.setElementAt(new GreaterEqual(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								case LessEqual:
									vector.setElementAt(new LessEqual(f1, f2), i - 1);
									cleanup(i, vector);
									changed = true;
									continue scan;
								default:
									// This leaves changed false, so an unhandled kind ends the
									// whole pass.
									continue scan;
   							}
   						}
						  else
   							throw new SyntaxException("Missing binary operator? +, -, /, *, ^, comma");
   						}
   					}
				}
			}
		return vector;
	   }
	/** Clean up a Vector.
	  * @param i		position in the Vector where the change occured
	  * @param vector	the Parse Vector
	  * @return	cleaned up Parse Vector
	  */
	static Vector cleanup(int i, Vector vector) {
		// The right operand is removed before the operator so that index i still names the
		// operator. The folded result already sits at i - 1.
		vector.removeElementAt(i + 1);
		vector.removeElementAt(i);
		return vector;
		}
	/** Clear all current Patterns. */
	void clear() {
		patternDict.clear();
	}
	/** Turns a Comma into a Vector with one entry per comma or nested comma.
	  * @param f		Expression to be converted
	  * @param vector	the Parse Vector
	  * @return the new vector	
	*/		
	Vector commaToVector(Expression f, Vector vector) {
		// Comma nests to the left, so a,b,c is Comma(Comma(a,b),c) and this yields [c, b, a].
		// vectorToArray restores the order.
		if (f instanceof Comma) {
			Binary g = (Binary)f;				
			vector.addElement(g.f2);
			commaToVector(g.f1, vector);
			}
		  else
		  	vector.addElement(f);
		return vector;
		}
	/** Returns a pattern for the name str. If the pattern does not yet exist, a new one is made.
	  * @param str		Name of the <tt>Pattern</tt> to be created.
	  * @return the new <tt>Pattern</tt>
	  */
	Pattern getPattern(String str) {
		// There is one Pattern per name within a statement, so a repeated name such as x_ must
		// match the same value each time.
		Pattern p = (Pattern)patternDict.get(str);
		if (p == null) {
			p = new Pattern(str);
			patternDict.put(str, p);
			}
		return p;
		}
	/** Make a Divide expression and simplify it if possible. If left = right the <tt>Expression</tt> is ONE
	  * @param left		left <tt>Expression</tt> (numerator)
	  * @param right	right <tt>Expression</tt> (denominator)
	  * @return new simplified <tt>Expression</tt>
	  */
	static Expression makeDivide(Expression left, Expression right) {
		// Rules are tried in order and the first that applies wins. Only two Constants are folded
		// numerically.
		if (left instanceof Real && left.f(0) == 0 && right instanceof Real && right.f(0) == 0)
			return new MyDouble(Double.NaN);   // 0/0 is undefined
		  else if (left.equal(right))
			return MyLong.ONE;
		  else if (left instanceof Real && left.f(0) == 0)
		  	return MyLong.ZERO;
		  else if (right instanceof Real && right.f(0) == 1)   // 1 in denominator
		  	return left;
		  else if (left instanceof Constant && right instanceof Constant) 
		  	return ((Constant)left).divide((Constant)right);
		  else
		  	return new Divide(left, right);
		}
	/** Make a Minus expression and simplify it if possible. If left = right the Expression is ZERO
	  * @param left		left <tt>Expression</tt>
	  * @param right	right <tt>Expression</tt>
	  * @return new simplified <tt>Expression</tt>
	  */
	static Expression makeMinus(Expression left, Expression right) {
		if (left.equal(right))
			return MyLong.ZERO;
		  else if (left.equal(MyLong.ZERO))
		  	return new Mult(MyLong.NEG_ONE, right);
		  else if (right.equal(MyLong.ZERO))
		  	return left;
		  else if (left instanceof Constant && right instanceof Constant) 
		  	return ((Constant)left).subtract((Constant)right);
		  else if (right instanceof Plus) {
		  	// a - (b + c) is rewritten as (a - b) - c so that the outer call can simplify again.
		  	// The inner Minus is built without simplification.
		  	Expression f1 = ((Plus)right).f1;
		  	Expression f2 = ((Plus)right).f2;
		  	return makeMinus(new Minus(left, f1), f2);
		  	}
		  else if (right instanceof Minus) {
		  	// a - (b - c) becomes (a - b) + c.
		  	Expression f1 = ((Minus)right).f1;
		  	Expression f2 = ((Minus)right).f2;
		  	return makePlus(new Minus(left, f1), f2);
		  	}
		  else if (right instanceof Mult) {
		  	Expression f1 = ((Mult)right).f1;
		  	Expression f2 = ((Mult)right).f2;
		  	// A negative numeric factor flips the sign: a - (-2*x) becomes a + 2*x, with the
		  	// factor rebuilt as a MyDouble.
		  	if (f1 instanceof Real)
		  		if (f1.f(0) < 0) // f1 is negative
		  			return makePlus(left, makeMult(new MyDouble(-f1.f(0)), f2));
		  		else
		  			return new Minus(left, right);
		  	else
		  		return new Minus(left, right);
		  	}
		  else
		  	return new Minus(left, right);
		}
	/** Make a Mult expression and simplify it if possible.
	  * @param left		left <tt>Expression</tt>
	  * @param right	right <tt>Expression</tt>
	  * @return new simplified <tt>Expression</tt>
	  */
	static Expression makeMult(Expression left, Expression right) {
		// Constants fold first, so 2*3 gives Constant.multiply's result rather than a Mult node.
		// x*x becomes x^2 only after the identity checks fail.
		if (left instanceof Constant && right instanceof Constant)
			return ((Constant)left).multiply((Constant)right);
		  else if (left instanceof Real && left.f(0) == 1)   // 1 * right
		  	return right;
		  else if (left instanceof Real && left.f(0) == 0)   // 0 * right
		  	return MyLong.ZERO;
		  else if (right instanceof Real && right.f(0) == 1)   // left * 1
		  	return left;
		  else if (right instanceof Real && right.f(0) == 0)   // left * 0
		  	return MyLong.ZERO;
		  else if (left.equal(right))
		  	return new Power(left, MyLong.TWO);
		  else
		  	return new Mult(left, right);
		}
	/** Make a Plus expression and simplify it if possible.
	  * @param left		left <tt>Expression</tt>
	  * @param right	right <tt>Expression</tt>
	  * @return new simplified <tt>Expression</tt>
	  */
	static Expression makePlus(Expression left, Expression right) {
		// x + x becomes 2*x once the constant and zero cases have been ruled out.
		if (left instanceof Constant && right instanceof Constant) 
		  	return ((Constant)left).add((Constant)right);
		  else if (left.equal(MyLong.ZERO))
		  	return right;
		  else if (right.equal(MyLong.ZERO))
		  	return left;
		  else if (left.equal(right))
		  	return new Mult(MyLong.TWO, left);
		  else if (right instanceof Mult) {
		  	Expression f1 = ((Mult)right).f1;
		  	Expression f2 = ((Mult)right).f2;
		  	// a + (-3*x) becomes a - 3*x. makeMinus receives a positive coefficient, so the sign
		  	// flips only once between the two methods.
		  	if (f1 instanceof Real)
		  		if (f1.f(0) < 0) // f1 is negative
		  			return makeMinus(left, makeMult(new MyDouble(-f1.f(0)), f2));
		  		else
		  			return new Plus(left, right);
		  	else
		  		return new Plus(left, right);
		  	}
		  else
		  	return new Plus(left, right);
		}
	/** Make a Power expression and simplify it if possible.
	  * @param left		left <tt>Expression</tt> (base)
	  * @param right	right <tt>Expression</tt> (exponent)
	  * @return new simplified <tt>Expression</tt>
	  */
	static Expression makePower(Expression left, Expression right) {
		// Base checks come before exponent checks. (a^b)^c is folded into a^(b*c).
		if (left instanceof Real && left.f(0) == 1)   // 1 ^ right = 1
		  	return MyLong.ONE;
		  if (left instanceof Real && left.f(0) == 0 && !(right instanceof Real && right.f(0) <= 0))
		  	return MyLong.ZERO;   // 0 ^ right = 0; 0 ^ 0 is 1 below, and 0 ^ -1 is infinite
		  else if (right instanceof Real && right.f(0) == 1)   // left ^ 1 = left
		  	return left;
		  else if (right instanceof Real && right.f(0) == 0)   // left ^ 0 = 1
		  	return MyLong.ONE;
		  else if (left instanceof Constant && right instanceof Constant) 
		  	return ((Constant)left).pow((Constant)right);
		  else if (left instanceof Power)
		  	return makePower(((Binary)left).f1, makeMult(((Binary)left).f2, right)); 
		  else
		  	return new Power(left, right);
		}
	/** Parses a String of Expressions separated by semicolons into Expressions 
	  * @param str		String of Expressions separated by semicolons
	  * @return an array of:
	  *		<OL>
	  *		<LI> 1. 2D output
	  *		<LI> 2. TeX output  
	  *		</OL>
	  */
	public String[] parse(String str) {
		String[] result = {"", ""};
		String tmp ="";
		// Newlines are dropped before splitting on ';', so a # or // comment runs to the next
		// semicolon, not to the end of the line.
		StringTokenizer st = new StringTokenizer(replaceAll(str,"\n",""),";");
		try {
		   while (st.hasMoreTokens()) {
				   tmp = st.nextToken();
				   // Statements are not trimmed, so a comment marker after a leading blank is
				   // parsed as an expression.
				   if (tmp.startsWith("#") || tmp.startsWith("//") || tmp.equals(""))
				   	{} // Comment or empty line - do nothing
				   else {
					   // Patterns are rebuilt per statement so that bindings from one statement do
					   // not carry into the next.
					   clear(); // Clear patterns so they take the new value!
					   Expression f = toExpression(tmp).simplify();
						result[0] += "In:\n" + tmp + ";\n";
						result[0] += "Out:\n" + (f == null ? "" : f.toString()) + ";\n";

						result[1] += "In:\n" + tmp + ";\n";
						result[1] += "Out:\n" + (f == null ? "" : f.toTeX()) + ";\n";
					}
				}
			}
	    catch (SyntaxException e) {
				// The first SyntaxException ends the loop. The error goes to the 2D output only,
				// and later statements are skipped.
				result[0] += "In:\n" + tmp + ";\n";
				result[0] += "Out:\n" + e + ";\n";
	    }
		return result;
	}
	/** Removes all blanks from a <tt>String</tt>.
	  * @param str	String to be changed
	  * @return the String without blanks
	  */
	static String removeBlanks(String str) {
		int size = str.length();
		int j = 0;
		char[] temp = new char[size];
		char[] strChar = str.toCharArray();
		for (int i = 0; i < size; i++)
		    if (strChar[i] != ' ') {
		    	temp[j] = strChar[i];
		    	j++;
		    	}
		// temp is padded with '\0' after the copied characters. trim removes these along with
		// other control characters at either end.
		return new String(temp).trim();
		}
	/** Replaces the first instance of a String x by y.
	  * Replaces the first instance of String x by String y in String str. 
	  * @param str	String to be changed
	  * @param x	String to be replaced
	  * @param y	replacement String
	  * @return the changed String 
	  */
	String replace(String str, String x, String y) {
		// Only the first occurrence is replaced. An empty x inserts y at the front.
		int i = str.indexOf(x);
		if (i == -1)
			return str;
		else
			return str.substring(0, i) + y + str.substring(i + x.length());
		}
	/** Replaces all instances of a String x by y.
	  * Replaces all instances of String x by String y in String str.
	  * @param str	String to be changed
	  * @param x	String to be replaced
	  * @param y	replacement String
	  * @return the changed String 
	  */
	String replaceAll(String str, String x, String y) {
		// This recurses once per occurrence. x must not be empty, because indexOf("") is 0 and the
		// remainder would never shrink.
		int i = str.indexOf(x);
		if (i == -1)
			return str;
		else
			return str.substring(0, i) + y + replaceAll(str.substring(i + x.length()), x, y);
		}
	/** Parses a <tt>String</tt> into an <tt>Expression</tt>
	  * @param function	String of the Expression
	  * @return The Expression
	  * @exception SyntaxException
	  */
	public Expression toExpression(String function) throws SyntaxException {
		Vector vector = new Vector();
		function = function.trim();
		// Blank input yields a Variable with an empty name rather than an error.
		if (function.equals("") || function.equals("\n"))
		  	return new Variable("");
			else {
			  // Check syntax and validate function
			  function = validate(function);
		    String s = function;
			  int length = s.length();
			  
			  // Deal with {[()]} first!
			  int i;
			  int j = 0;
			  int level = 0;
			  // This splits s into text pieces and parenthesised sub-expressions, which are parsed
			  // recursively. For example, "sin(x)+2" gives ["sin(", x, "+2"].
			  while ((i = s.indexOf("(", j)) != -1) {
			  	if (i != j)
			  		{
			  		int temp = i;
			  		if (Character.isLetterOrDigit(s.charAt(i - 1)))
			  			temp++;  // keep the "(" so a name in front of it is read as a function
			 	  	vector.addElement(s.substring(j, temp));
			 	  	}
			  	level = 1;
			  	int end = i;
			  	for (int k = i + 1; k <  length; k++) {
			  		char ch = s.charAt(k);
			  		if (ch == '(') level++;
			 		if (ch == ')') level--;
			 		if (level == 0) {
			 			end = k;
			 			break;
			 			}
			  		}
			  vector.addElement(toExpression(s.substring(i + 1, end)));
			  j = end + 1;
			  }
			  if (j < s.length())
			  	vector.addElement(s.substring(j, length));
			
			  // Parse Strings vector into Expression vector
			  Enumeration elements = vector.elements();
			  vector = new Vector();
			  while (elements.hasMoreElements()) {
			  	Object o = elements.nextElement();
			  	if (o instanceof Expression) 
						vector.addElement(o);
					  else if (o instanceof String) {
						  	String tmps = (String)o;
						 	// The appended ';' guarantees a terminating token for the loop below.
						 	StreamTokenizer instr = new StreamTokenizer(new StringBufferInputStream(tmps + ";"));
							// These are made ordinary because the default tokenizer treats '/' as
							// a comment start and '-' as part of a number. "-3" must become MINUS
							// followed by 3.
							instr.ordinaryChar('(');
		  					instr.ordinaryChar(')');
							instr.ordinaryChar('+');
							instr.ordinaryChar('-');
							instr.ordinaryChar('*');
							instr.ordinaryChar('/');
							instr.ordinaryChar('^');
		  					instr.ordinaryChar(',');
		  					instr.ordinaryChar('=');
		  					instr.ordinaryChar(':');
		  					instr.ordinaryChar('>');
		  					instr.ordinaryChar('<');
		  					instr.ordinaryChar(';');
		  					instr.ordinaryChar('!');
							// '_' marks pattern names such as x_. The quote, normally a string
							// delimiter, becomes part of names like f'.
							instr.wordChars('_','_');
							instr.wordChars('\'','\'');
						 	boolean endOfString = false;
						 	while (!endOfString) {
						 		int ch;
					 			try {
					 			ch = instr.nextToken();
					 			switch (ch) {
					 				case StreamTokenizer.TT_NUMBER:
					 					// Whole values become MyLong: 3.0 gives 3, and 2.5 gives a
					 					// MyDouble. 1e20 saturates the cast, so it stays a
					 					// MyDouble.
					 					if ((long)instr.nval == instr.nval)
					 						vector.addElement(new MyLong((long)instr.nval));
					 	 					else
					 						vector.addElement(new MyDouble(instr.nval));
					 					// A number directly followed by a name or "(" is implicit
					 					// multiplication, so "2x" and "2(x)" become 2 * x. The peeked
					 					// token is pushed back, except the "(" kept after the digit.
					 					try{
					 						int next = instr.nextToken();
					 						if (next == StreamTokenizer.TT_WORD || next == '(')
					 							vector.addElement(MULT);
					 						if (next == '(')
					 							break;
					 						} catch (IOException e) {}
					 					instr.pushBack();
					 					break;
					 				case StreamTokenizer.TT_WORD:
					 					String str = instr.sval;
					 					try{
					 						int t = instr.nextToken();
					 						// Only a name kept with its "(" above reaches here. It
					 						// is stored as a String so that the function pass can
					 						// pair it with the following argument Expression.
					 						if (t == '(')
					 							{
					 							vector.addElement(str);
					 							break;
					 							}
					 							else
					 								instr.pushBack();
					 					// A trailing '_' makes a Pattern. The keywords are case
					 					// sensitive, so "pi" is an ordinary Variable.
					 					if (str.endsWith("_")) 
					 						vector.addElement(getPattern(str));
					 					  else if (str.equals("And")) 
					 					  	  	vector.addElement(AND);
					 					  else if (str.equals("Or")) 
					 					  	  	vector.addElement(OR);
					 					    else if (str.equals("E")) 
					 					    		 vector.addElement(MyDouble.E);
					 					      else if (str.equals("Pi")) 
					 							  	  vector.addElement(MyDouble.PI);
					 							    else if (str.equals("I")) 
					 									vector.addElement(Complex.I);
					 									else if (str.equals("Infinity")) 
						 								vector.addElement(MyDouble.INFINITY);
					 										else if (str.equals("True")) 
						 									vector.addElement(MyBoolean.TRUE);
					 											else if (str.equals("False")) 
						 										vector.addElement(MyBoolean.FALSE);
					 					 							else 
					 					 								vector.addElement(new Variable(str));
					 						} catch (IOException e) {System.out.println(e);}
					 					break;
					 				case StreamTokenizer.TT_EOF: case ';': 
					 					endOfString = true;
					 					break;
					 				case '+': 
					 					vector.addElement(PLUS);
					 					break;
					 				case ',': 
					 					vector.addElement(COMMA);
					 					break;
					 				case ':': 
					 					try {
					 						// A ':' not followed by '=' adds nothing.
					 						if (instr.nextToken() == '=')
					 							vector.addElement(ASSIGNMENT);
						 						else
						 							instr.pushBack();
						 						} catch (IOException e) {}
					 					break;
					 				case '=': 
					 					try{
					 						int t = instr.nextToken();
					 						if (t == '=')
					 							vector.addElement(EQUALS);
					 						  else {
					 						  	instr.pushBack();
					 						  	vector.addElement(EQUAL);
					 						  	}
					 					} catch (IOException e) {}
					 					break;
					 				case '-': 
					 					vector.addElement(MINUS);
					 					break;
					 				case '>': 
					 					try{
					 						int t = instr.nextToken();
					 						if (t == '=')
					 							vector.addElement(GREATEREQUAL);
					 						  else {
					 						  	instr.pushBack();
					 						  	vector.addElement(GREATER);
					 						  	}
					 					} catch (IOException e) {}
					 					break;
					 				case '<': 
					 					try{
					 						int t = instr.nextToken();
					 						if (t == '=')
					 							vector.addElement(LESSEQUAL);
					 						  else if (t == '>')
					 						  	vector.addElement(UNEQUAL);
					 						  else {
					 						  	instr.pushBack();
					 						  	vector.addElement(LESS);
					 						  	}
					 					} catch (IOException e) {}
					 					break;
					 				case '!':
					 					// Applied once functions are composed, so "f(2)!" is (f(2))!.
					 					vector.addElement(FACTORIAL);
					 					break;
					 				case '/': 
					 					vector.addElement(DIVIDE);
					 					break;
					 				case '*': 
					 					vector.addElement(MULT);
					 					break;
					 				case '^': 
					 					vector.addElement(POWER);
					 					break;
					 				case '\n': 
					 					break;
					 				default:
					 					throw new SyntaxException("Unknown expression: " + tmps);
					 			}
					 		} catch (IOException e) {endOfString = true;}
					 	}
					}
					  else
					  	throw new SyntaxException("Expected string: " + o);
			}
			  
			  // deal with functions
			  boolean changed = true;
			  // A String followed by an Expression becomes a Function, and the scan restarts after
			  // each merge. For f(a,b,c), argument is [a, b, c] and f1 is a.
			  while (changed) {	  	
					changed = false;
					for (int k = 0; k < vector.size() - 1; k++) {
						Object o = vector.elementAt(k);
						if (o instanceof String) {
							String  tmp = (String)o;
							Object o2 = vector.elementAt(k + 1);
							if (o2 instanceof Expression) {
							 	Function f = new Function(tmp, (Expression)o2);
							 	vector.setElementAt(f, k);
							 	vector.removeElementAt(k + 1);
							 	f.argument = vectorToArray(commaToVector(f.f1, new Vector()));
							 	f.f1 = f.argument[0];
					 			changed = true;
					 			break;
					 			}
					 		}
					 	}
	  	    	}
			  // '!' wraps the Expression just before it. Because the vector spans all pieces,
			  // "(a+b)!" takes the parenthesised sum. A '!' after no Expression is left to throw.
			  for (int k = 1; k < vector.size(); k++)
			  	if (FACTORIAL.equals(vector.elementAt(k)) && vector.elementAt(k - 1) instanceof Expression) {
			  		vector.setElementAt(new Factorial((Expression)vector.elementAt(k - 1)), k - 1);
			  		vector.removeElementAt(k--);
			  		}
			  	   
			  for (Enumeration e = vector.elements() ; e.hasMoreElements() ;) {
			  	Object o = e.nextElement();
			  	if (!(o instanceof Expression))
			  		if (o instanceof Integer) {
			  			int k = ((Integer)o).intValue();
			  				if (k >= 100)
								throw new SyntaxException("Could not properly compose Expressions.");
			  			}
			}		
			  
			  // Deal with binary operators one at a time
			  // a leading minus sign becomes a product with -1
			  Vector vector2 = binary(Power, Power, vector);
			  // This runs after the Power pass, so "-x^2" becomes -1 * x^2. A minus after another
			  // operator, as in a:=-1 or 2*-3, is taken the same way, from the right so that --1 is 1.
			  // Any other leading operator throws.
			  for (int k = vector2.size() - 1; k >= 0; k--) {
			  	Object o = vector2.elementAt(k);
			  	if (o instanceof Integer && (k == 0 || vector2.elementAt(k - 1) instanceof Integer)) {
			  		Object o2 = k + 1 < vector2.size() ? vector2.elementAt(k + 1) : null;
			  		if (o2 instanceof Expression && ((Integer)o).intValue() == Minus) {
			  			vector2.setElementAt(makeMult(MyLong.NEG_ONE, (Expression)o2), k);
			  			vector2.removeElementAt(k + 1); 
			  			}
			  		  else if (k == 0)
			  		  	throw new SyntaxException("Minus sign not followed by Expression");
			  		}
			  }
			  // The loop starts at type.length - 2 because Power, the last entry, has already been
			  // folded.
			  for (int n = type.length - 2; n >= 0; n--)
			  	vector2 = binary(type[n], type[n], vector2);
			  // Anything left over, such as an operator at either end, means the input did not
			  // reduce to one Expression.
			  if (!(vector2.size() == 1 && vector2.elementAt(0) instanceof Expression))
			  	throw new SyntaxException("Could not combine binary operators.");
			  return (Expression)vector2.elementAt(0);
        	}
    	}
		
	/** Checks matching [], (), {} and change all to ()
	  * @param s	Expression String to be checked
	  * @return	corrected String
	  * @exception SyntaxException when brackets don't match
	  */
	static String validate(String s) throws SyntaxException {
		int i = 0;
		int size = s.length();
		char [] temp = s.toCharArray();
		// Only depth is counted, so brackets of different kinds may pair: "(a]" is accepted and
		// becomes "(a)".
		for (int j = 0; j < size; j++) {
			switch(temp[j]) {
				case '(': i++;
				          break;
				case ')': i--;
				          break;
				case '[': case '{':
				          i++;
				          temp[j] = '(';
				          break;
				case ']': case '}':
				          i--;
				          temp[j] = ')';
				          break;
			}
			// A negative depth at any point means a ')' came before its '('.
			if (i < 0) throw new SyntaxException("Too many right parantheses");
		}
		if (i != 0) throw new SyntaxException("Too many left parantheses");
		return new String(temp);
		}

	/** Converts Vector v into Expresson[]
	  */
	Expression[] vectorToArray(Vector v) {
		// This reverses v, undoing the order that commaToVector produces.
		int size = v.size();
		Expression[] f = new Expression[size];
		for (int i = 0; i < size; i++)		
			f[i] = (Expression)v.elementAt(size - i - 1);	
		return f;
		}

}
