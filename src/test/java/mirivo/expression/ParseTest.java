/*
 * Checks the language end to end through Parse.parse, reading results out of its In:/Out: text
 * with static helpers that LibraryTest also imports. Each test starts from Expression.clearAll, so
 * definitions such as f(x_) := ... or a := -1 from one test cannot reach another. Values are
 * compared as printed strings, as doubles parsed from Out:, or as the Complex parts of a
 * simplified expression.
 */
package mirivo.expression;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The language through Parse.parse, as the Run menu's first item calls it. */
public class ParseTest {

	@Before
	public void clear() {
		Expression.clearAll();
	}

	/** The 2D output of a whole input. */
	static String run(String input) {
		// Only element 0 of the returned array, the 2D text, is used.
		return new Parse().parse(input)[0];
	}

	/** The Out: value of the last statement of input. */
	static String out(String input) {
		String result = run(input);
		// lastIndexOf finds the last statement's Out: header, and adding 5, the length of
		// "Out:\n", skips it.
		int i = result.lastIndexOf("Out:\n") + 5;
		// The output ends with ";\n", which the -2 drops; for example "In:\n1+1;\nOut:\n2;\n"
		// yields "2".
		return result.substring(i, result.length() - 2);
	}

	/** The Out: value of the last statement of input, as a number. */
	static double value(String input) {
		return Double.parseDouble(out(input));
	}

	@Test
	public void specialFunctionsThroughSFunction() {
		// Gamma(5) = 4! = 24 exactly, printed as the double 24.0.
		assertEquals("24.0", out("N(Gamma(5))"));
		assertTrue(out("N(Erf(1))").startsWith("0.84270079"));
		assertEquals("1.0", out("N(Cosh(0))"));
		// 4.5! is Gamma(5.5), about 52.3428.
		assertTrue(out("4.5!").startsWith("52.34277778"));
		assertEquals(Math.sqrt(Math.PI), value("N(Gamma(0.5))"), 1e-10);
		// By reflection Gamma(-0.5) = Pi / (sin(-Pi/2) * Gamma(1.5)) = Pi / (-Sqrt(Pi)/2) = -2
		// Sqrt(Pi).
		assertEquals(-2 * Math.sqrt(Math.PI), value("N(Gamma(-0.5))"), 1e-10);
		// LogGamma(10) = log 9! = log 362880.
		assertEquals(Math.log(362880), value("N(LogGamma(10))"), 1e-10);
		// Erf(-1) checks that erf is odd, and Erf(3), above the 2.5 cutoff in SFunction.erf,
		// checks the continued-fraction branch.
		assertEquals(-0.8427007929497149, value("N(Erf(-1))"), 1e-12);
		assertEquals(0.9999779095030014, value("N(Erf(3))"), 1e-12);
		assertEquals(1.3169578969, value("N(Acosh(2))"), 1e-10);
		assertEquals(0.5493061443, value("N(Atanh(0.5))"), 1e-10);
	}

	@Test
	public void commaSeparatesArguments() {
		assertEquals("6*x^5", out("D(x^6,x)"));
		assertEquals("t^6", out("Replace(x^6,x,t)"));
		assertEquals("4", out("If(1>2,3,4)"));
		// Names ending in _ are parameters: f(2,3) gives 2*3 = 6, and f(2)! is 3! = 6, so !
		// applies to the call's result.
		assertEquals("6", out("f(x_,y_):=x_*y_;f(2,3)"));
		assertEquals("6", out("f(x_):=x_+1;f(2)!"));
		assertEquals("3", out("Block(a:=2,a+1)"));
		// For runs i from 1 to 4 in steps of 1, so s becomes 1+2+3+4 = 10, and Block yields its
		// last argument.
		assertEquals("10", out("Block(s:=0,For(i,1,4,1,s:=s+i),s)"));
	}

	@Test
	public void functionWithoutOwnMethodFallsBackInsteadOfRecursing() {
		assertTrue(out("D(Gamma(x),x)").contains("D(Gamma(x), x)"));
		assertEquals("Cos(x)", out("D(Sin(x),x)"));
		assertEquals("I", out("N(Gamma(I))"));
		// The sum's derivative comes out as 7, not 14, so only one of the two terms contributes
		// the rule's value.
		assertEquals("7", out("D(F(x_),y):=7;D(F(y)+F(x),y)"));
	}

	@Test
	public void complexWithIntegerOrFractionOnTheRight() throws SyntaxException {
		// Complex results print both parts as doubles with a trailing I, and a fraction on the
		// right converts to 0.5.
		assertEquals("1.0+1.0I", out("I+1"));
		assertEquals("-1.0+1.0I", out("I-1"));
		assertEquals("0.5+1.0I", out("I+1/2"));
		assertEquals("-0.5+1.0I", out("I-(1/2)"));
		assertEquals("2.0I", out("I/(1/2)"));
		Complex square = (Complex) new Parse().toExpression("I^2").simplify();
		assertEquals(-1.0, square.re(), 0);
		// The real part must be exactly -1, while the imaginary part is allowed rounding up to
		// 1e-15.
		assertEquals(0.0, square.im(), 1e-15);
		// The cube root of zero must give exactly 0 in both parts; a NaN would fail these checks.
		Complex root = new Complex(0, 0).nthRoot(3);
		assertEquals(0.0, root.re(), 0);
		assertEquals(0.0, root.im(), 0);
	}

	@Test
	public void emptyValueShowsEmptyOutAndLaterStatementsRun() {
		// A statement without a value still prints In: and an empty Out:, and the statements after
		// it still run.
		assertEquals("In:\nIf(1>2,3);\nOut:\n;\nIn:\n1+1;\nOut:\n2;\n", run("If(1>2,3);1+1"));
		assertEquals("In:\nWhile(False,1);\nOut:\n;\n", run("While(False,1)"));
	}

	@Test
	public void arithmeticAndLogic() {
		assertEquals("5/6", out("1/2+1/3"));
		assertEquals("1/8", out("2^(-3)"));
		// 30! is about 2.65e32, far past the long range, so whole numbers stay exact beyond 64
		// bits.
		assertEquals("265252859812191058636308480000000", out("30!"));
		// (1+I)/(1-I) = (1+I)^2 / 2 = 2I/2 = I.
		assertEquals("I", out("(1+I)/(1-I)"));
		assertEquals("3.0", out("1.5*2"));
		assertEquals("False", out("(1>0) And (2<1)"));
		assertEquals("True", out("(1>=2) Or (3<>4)"));
		// True Or x is True whatever x is, while x And y stays symbolic.
		assertEquals("True", out("True Or x"));
		assertEquals("x And y", out("x And y"));
		assertEquals("-1", out("a:=-1;a"));
		assertEquals("False", out("2<=1"));
		assertEquals("True", out("x==x"));
		// A single = keeps an equation, unlike := which assigns and == which compares.
		assertEquals("x=2", out("x=2"));
		assertEquals(Math.PI, value("N(Pi)"), 0);
		assertEquals(Math.E, value("N(E)"), 0);
	}

	@Test
	public void standardFunctionsNumericallyAndTheirDerivatives() throws SyntaxException {
		String[] names = {"Abs", "Acos", "Asin", "Asinh", "Atan", "Atanh", "Ceil", "Cos", "Cosh",
			"Cot", "Csc", "Exp", "Floor", "Im", "Log", "Re", "Sec", "Sign", "Sin", "Sinh", "Sqrt",
			"Tan", "Tanh"};
		double x = 0.3;
		// Listed in the order of names; at 0.3, Abs and Re give x, Ceil and Sign give 1, and Floor
		// and Im give 0.
		double[] values = {x, Math.acos(x), Math.asin(x), Math.log(x + Math.sqrt(x * x + 1)),
			Math.atan(x), 0.5 * Math.log((1 + x) / (1 - x)), 1, Math.cos(x), Math.cosh(x),
			1 / Math.tan(x), 1 / Math.sin(x), Math.exp(x), 0, 0, Math.log(x), x, 1 / Math.cos(x), 1,
			Math.sin(x), Math.sinh(x), Math.sqrt(x), Math.tan(x), Math.tanh(x)};
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], values[i], value("N(" + names[i] + "(0.3))"), 1e-12);
		assertEquals(Math.PI / 4, value("N(Atan2(1,1))"), 1e-12);
		assertEquals(Math.PI / 2, value("N(Arg(I))"), 1e-12);
		Complex z = (Complex) new Parse().toExpression("N(Sin(1+I))").simplify();
		assertEquals(Math.sin(1) * Math.cosh(1), z.re(), 1e-12);
		assertEquals(Math.cos(1) * Math.sinh(1), z.im(), 1e-12);
		assertEquals("Sec(x)*Tan(x)", out("D(Sec(x),x)"));
		assertEquals("1/Sqrt(1 - x^2)", out("D(Asin(x),x)"));
		assertEquals("Cosh(x)", out("D(Sinh(x),x)"));
		assertEquals("1/x", out("D(Log(x),x)"));
		assertEquals("2*x*Exp(x^2)", out("D(Exp(x^2),x)"));
		assertEquals("Sign(x)", out("D(Abs(x),x)"));
		assertEquals("Delta(x)", out("D(Sign(x),x)"));
	}

	@Test
	public void loopsAndConditions() {
		assertEquals("3", out("i:=0;While(i<3,i:=i+1);i"));
		// Block yields the For's last body value, 3^2 = 9.
		assertEquals("9", out("Block(For(i,1,3,1,i^2))"));
		assertEquals("3", out("If(2>1,3,4)"));
	}

	@Test
	public void specialFunctionsAndPredicates() {
		assertEquals("120", out("5!"));
		assertEquals("120", out("Factorial(5)"));
		// -3 is a pole of Gamma, so (-3)! gives NaN.
		assertEquals("NaN", out("(-3)!"));
		assertEquals("0.0", out("N(Delta(1))"));
		assertEquals("True", out("IsPrime(7)"));
		assertEquals("False", out("IsPrime(8)"));
		assertEquals("False", out("IsPrime(0)"));
		assertEquals("True", out("IsFree(y,x)"));
		assertEquals("False", out("IsFree(x^2,x)"));
		assertEquals("True", out("IsConstant(2)"));
		assertEquals("False", out("IsConstant(x)"));
		assertEquals("Variable", out("Type(x)"));
	}

	@Test
	public void numericSolveAndSeries() {
		assertEquals(Math.sqrt(2), value("NSolve(x^2-2,x,1)"), 1e-7);
		assertEquals("x - 0.16666666666666666*x^3.0+0.008333333333333333*x^5.0",
				out("Taylor(Sin(x),x,0,5)"));
		assertEquals(2.0 / 3, value("N(2/3)"), 1e-15);
		Polynomial p = new Polynomial(2, 1.0, "x");
		p.subtract(new Polynomial(1, 1.0, "x"));
		assertEquals("1.0+x+x^2.0", p.toString());
	}
}
