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
		return new Parse().parse(input)[0];
	}

	/** The Out: value of the last statement of input. */
	static String out(String input) {
		String result = run(input);
		int i = result.lastIndexOf("Out:\n") + 5;
		return result.substring(i, result.length() - 2);
	}

	@Test
	public void specialFunctionsThroughSFunction() {
		assertEquals("24.0", out("N(Gamma(5))"));
		assertTrue(out("N(Erf(1))").startsWith("0.84270079"));
		assertEquals("1.0", out("N(Cosh(0))"));
		assertTrue(out("4.5!").startsWith("52.34277778"));
		assertEquals(Math.sqrt(Math.PI), Double.parseDouble(out("N(Gamma(0.5))")), 1e-10);
		assertEquals(-2 * Math.sqrt(Math.PI), Double.parseDouble(out("N(Gamma(-0.5))")), 1e-10);
		assertEquals(Math.log(362880), Double.parseDouble(out("N(LogGamma(10))")), 1e-10);
		assertEquals(-0.8427007929497149, Double.parseDouble(out("N(Erf(-1))")), 1e-12);
		assertEquals(0.9999779095030014, Double.parseDouble(out("N(Erf(3))")), 1e-12);
		assertEquals(1.3169578969, Double.parseDouble(out("N(Acosh(2))")), 1e-10);
		assertEquals(0.5493061443, Double.parseDouble(out("N(Atanh(0.5))")), 1e-10);
	}

	@Test
	public void commaSeparatesArguments() {
		assertEquals("6*x^5", out("D(x^6,x)"));
		assertEquals("t^6", out("Replace(x^6,x,t)"));
		assertEquals("4", out("If(1>2,3,4)"));
		assertEquals("6", out("f(x_,y_):=x_*y_;f(2,3)"));
		assertEquals("3", out("Block(a:=2,a+1)"));
		assertEquals("10", out("Block(s:=0,For(i,1,4,1,s:=s+i),s)"));
	}

	@Test
	public void functionWithoutOwnMethodFallsBackInsteadOfRecursing() {
		assertTrue(out("D(Gamma(x),x)").contains("D(Gamma(x), x)"));
		assertEquals("Cos(x)", out("D(Sin(x),x)"));
		assertEquals("I", out("N(Gamma(I))"));
	}

	@Test
	public void complexWithIntegerOrFractionOnTheRight() throws SyntaxException {
		assertEquals("1.0+1.0I", out("I+1"));
		assertEquals("-1.0+1.0I", out("I-1"));
		assertEquals("0.5+1.0I", out("I+1/2"));
		assertEquals("-0.5+1.0I", out("I-(1/2)"));
		assertEquals("2.0I", out("I/(1/2)"));
		Complex square = (Complex) new Parse().toExpression("I^2").simplify();
		assertEquals(-1.0, square.re(), 0);
		assertEquals(0.0, square.im(), 1e-15);
	}

	@Test
	public void emptyValueShowsEmptyOutAndLaterStatementsRun() {
		assertEquals("In:\nIf(1>2,3);\nOut:\n;\nIn:\n1+1;\nOut:\n2;\n", run("If(1>2,3);1+1"));
		assertEquals("In:\nWhile(False,1);\nOut:\n;\n", run("While(False,1)"));
	}
}
