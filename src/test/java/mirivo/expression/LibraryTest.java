/*
 * Checks the rule library and the Int class through the parser and the main window. Symbolic
 * results are compared as printed text through ParseTest.out, numeric ones by evaluating the
 * simplified expression at one point with at(), and plots through the x, y and count arrays that
 * WindowFixture records from plotData. Extending WindowFixture gives each test a fresh window and
 * cleared definitions.
 */
package mirivo.expression;

import static mirivo.expression.ParseTest.out;
import static mirivo.expression.ParseTest.value;
import static org.junit.Assert.*;

import org.junit.Test;

import mirivo.gui.WindowFixture;

/** The rule library mirivo/library/*.vm, read from the working directory as the program does. */
public class LibraryTest extends WindowFixture {

	/** Runs input through Run's first item, which hands its plot to the graph. */
	void plot(String input) {
		// A plot statement's Out: value is Done, so this suffix shows the statement ran before any
		// test reads x, y or count.
		assertTrue(evaluate(input).endsWith("Out:\nDone;\n\n"));
	}

	/** The value at x of the result of input. */
	static double at(String input, double x) throws SyntaxException {
		// toExpression parses one expression without the In:/Out: text, and f(x) evaluates the
		// simplified result as a number, so answers with awkward printed forms are compared by
		// value.
		return new Parse().toExpression(input).simplify().f(x);
	}

	@Test
	public void nthDerivative() throws SyntaxException {
		// The second derivative of x^6 is 30 x^4, and at 1.5 that is 30 * 5.0625 = 151.875.
		assertEquals(30 * 1.5 * 1.5 * 1.5 * 1.5, at("D(x^6,x,2)", 1.5), 1e-9);
		assertEquals("(-1)*Sin(x)", out("D(Sin(x),x,2)"));
		assertEquals("6*x^5", out("D(x^6,x,1)"));
	}

	@Test
	public void derivativesOfFunctionsWithoutTheirOwn() throws SyntaxException {
		assertEquals("2*(1+(-1)*Tanh(2*x)^2)", out("D(Tanh(2*x),x)"));
		assertEquals(2 / Math.sqrt(Math.PI) * Math.exp(-0.25), at("D(Erf(x),x)", 0.5), 1e-12);
		assertEquals(1 / Math.sqrt(1.25), at("D(Asinh(x),x)", 0.5), 1e-12);
		assertEquals(1 / Math.sqrt(3), at("D(Acosh(x),x)", 2), 1e-12);
		assertEquals(1 / 0.75, at("D(Atanh(x),x)", 0.5), 1e-12);
		// Taylor prints coefficients and powers as doubles, so the x^3 term's -1/3 shows as
		// 0.3333333333333333 with power 3.0.
		assertEquals("x - 0.3333333333333333*x^3.0", out("Taylor(Tanh(x),x,0,3)"));
	}

	@Test
	public void defaultArguments() {
		assertEquals(Math.sqrt(2), value("NSolve(x^2-2,x)"), 1e-8);
		assertEquals("1.0+x+0.5*x^2.0+0.16666666666666666*x^3.0+0.041666666666666664*x^4.0"
				+ "+0.008333333333333333*x^5.0", out("Taylor(Exp(x),x)"));
	}

	@Test
	public void integrals() throws SyntaxException {
		// The power case of Int.integrate gives x^7/7, which at 1.5 is 1.5^7 / 7.
		assertEquals(Math.pow(1.5, 7) / 7, at("Int(x^6,x)", 1.5), 1e-12);
		assertEquals("5*x", out("Int(5,x)"));
		// Int splits the sum term by term and pulls out constant factors, so 3*x^2 becomes 3 *
		// x^3/3 and simplifies to x^3.
		assertEquals("x+x^2+x^3", out("Int(3*x^2+2*x+1,x)"));
		assertEquals("Log(x)", out("Int(1/x,x)"));
		assertEquals("(-1)*Cos(x)", out("Int(Sin(x),x)"));
		assertEquals("Sin(x)", out("Int(Cos(x),x)"));
		assertEquals("Exp(x)", out("Int(Exp(x),x)"));
		assertEquals("(-3)*Cos(x)", out("Int(Sin(x)*3,x)"));
		assertEquals("2*Log(x)", out("Int(2/x,x)"));
		// The definite form is F(2) - F(1) = 128/7 - 1/7 = 127/7.
		assertEquals(127.0 / 7, value("Int(x^6,x,1,2)"), 1e-12);
		// No rule or case covers x*Sin(x) or Tan(x), so Int returns itself and prints its
		// arguments separated by ", ".
		assertEquals("Int(x*Sin(x), x)", out("Int(x*Sin(x),x)"));
		assertEquals("Int(Tan(x), x, 1, 2)", out("Int(Tan(x),x,1,2)"));
	}

	@Test
	public void sums() {
		// 1 + 4 + 9 + 16 = 30.
		assertEquals("30", out("Sum(i^2,i,1,4)"));
		assertEquals("1+x+x^2+x^3", out("Sum(x^i,i,0,3)"));
	}

	@Test
	public void plotOverTheDefaultRange() {
		plot("Plot(x^2,x)");
		// Without a range the plot takes 100 points from -5 to 5, so both ends are at y = 25.
		assertEquals(100, count[0]);
		assertEquals(-5, x[0][0], 1e-12);
		assertEquals(25, y[0][0], 1e-12);
		assertEquals(5, x[99][0], 1e-9);
		assertEquals(25, y[99][0], 1e-9);
	}

	@Test
	public void parametricAndPolarPlotsDrawClosedCurves() {
		// Every point lies on the unit circle and the last one is back at (1, 0), so the parameter
		// ends after a whole turn.
		plot("ParametricPlot(Cos(x),Sin(x),x)");
		assertEquals(100, count[0]);
		for (int i = 0; i < 100; i++)
			assertEquals(1, Math.hypot(x[i][0], y[i][0]), 1e-12);
		assertEquals(1, x[99][0], 1e-12);
		plot("PolarPlot(2,x)");
		for (int i = 0; i < 100; i++)
			assertEquals(2, Math.hypot(x[i][0], y[i][0]), 1e-12);
		plot("PolarPlot(x,x)");
		assertEquals(2 * Math.PI, Math.hypot(x[99][0], y[99][0]), 1e-9);
		// With 100 points from 0 to 2*Pi the step is 2*Pi/99, so point 50 has radius 100*Pi/99,
		// about 3.173, within 0.05 of Pi.
		assertEquals(Math.PI, Math.hypot(x[50][0], y[50][0]), 0.05);
	}
}
