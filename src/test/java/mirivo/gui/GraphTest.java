/*
 * Drives the graph through menu actions and made-up mouse events on the MyCanvas, then checks the
 * range from getRange and the x, y arrays that WindowFixture records from plotData. drawn paints
 * the canvas into an image and scans its pixels for a colour, which shows the line's current
 * colour and whether Graph has blanked it. The Analysis tests plot on 11 points from -5 to 5 and
 * compare the arrays, which those items change in place, against closed forms.
 */
package mirivo.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Event;
import java.awt.TextField;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

/** The Graph, Analysis and Clear menus on a plotted line, and the canvas's mouse. */
public class GraphTest extends WindowFixture {

	/** Whether the canvas, painted afresh, shows a pixel of this colour. */
	boolean drawn(Color color) {
		// The first MyCanvas in component order is the graph.
		MyCanvas canvas = all(app, MyCanvas.class).get(0);
		BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		canvas.paint(image.getGraphics());
		for (int i = 0; i < image.getWidth(); i++)
			for (int j = 0; j < image.getHeight(); j++)
				if (image.getRGB(i, j) == color.getRGB())
					return true;
		return false;
	}

	/**
	 * Calls getRange before reading xmin to ymax, as every range check here does.
	 */
	void assertRange(double xmin, double xmax, double ymin, double ymax, double delta) {
		app.getRange();
		assertEquals(xmin, app.xmin, delta);
		assertEquals(xmax, app.xmax, delta);
		assertEquals(ymin, app.ymin, delta);
		assertEquals(ymax, app.ymax, delta);
	}

	@Test
	public void zoomInOutResetAndFromTheFields() {
		// Zoom In takes the default -5..5 to -2.5..2.5, and after Reset, Zoom Out takes it to
		// -10..10.
		menu("Zoom In +200%");
		assertRange(-2.5, 2.5, -2.5, 2.5, 0);
		menu("Reset");
		assertRange(-5, 5, -5, 5, 0);
		menu("Zoom Out -50%");
		assertRange(-10, 10, -10, 10, 0);
		List<TextField> fields = all(app, TextField.class);
		// The first four text fields get 0, 1, 2, 3; Zoom then reads xmin from the first and ymax
		// from the fourth.
		for (int i = 0; i < 4; i++)
			fields.get(i).setText(String.valueOf(i));
		menu("Zoom");
		assertEquals(0, app.xmin, 0);
		assertEquals(3, app.ymax, 0);
	}

	@Test
	public void changeColorCyclesThroughSixAndClearBlanksTheGraph() {
		evaluate("Plot(x^2,x,(-5),5,(-5),5,50)");
		assertTrue(drawn(Color.blue));
		menu("Change Color");
		assertTrue(drawn(Color.red));
		assertFalse(drawn(Color.blue));
		// After red, five more changes bring back blue, so the cycle has six colours.
		for (int i = 0; i < 5; i++)
			menu("Change Color");
		assertTrue(drawn(Color.blue));
		menu("Graph");
		assertFalse(drawn(Color.blue));
	}

	Event mouse(int id, int x, int y, int clicks) {
		// clickCount is set apart because this constructor takes no click count.
		Event e = new Event(all(app, MyCanvas.class).get(0), 0, id, x, y, 0, 0);
		e.clickCount = clicks;
		return e;
	}

	@Test
	public void dragZoomsToTheBoxAndDoubleClickCopiesX() {
		MyCanvas canvas = all(app, MyCanvas.class).get(0);
		drawn(Color.blue);
		int left = canvas.xOrigin + canvas.xWidth / 4, right = canvas.xOrigin + 3 * canvas.xWidth / 4;
		int top = canvas.yOrigin + canvas.yHeight / 4, bottom = canvas.yOrigin + 3 * canvas.yHeight / 4;
		// A drag starting 5 pixels left of the plot area, and next a 5-pixel box, leave the range
		// as it was; only the box over the middle half zooms, to about -2.5..2.5.
		canvas.handleEvent(mouse(Event.MOUSE_DOWN, canvas.xOrigin - 5, top, 1));
		canvas.handleEvent(mouse(Event.MOUSE_DRAG, right, bottom, 0));
		canvas.handleEvent(mouse(Event.MOUSE_UP, right, bottom, 0));
		assertRange(-5, 5, -5, 5, 0);
		canvas.handleEvent(mouse(Event.MOUSE_DOWN, left, top, 1));
		canvas.handleEvent(mouse(Event.MOUSE_DRAG, left + 5, top + 5, 0));
		canvas.handleEvent(mouse(Event.MOUSE_UP, left + 5, top + 5, 0));
		assertRange(-5, 5, -5, 5, 0);
		canvas.handleEvent(mouse(Event.MOUSE_DOWN, left, top, 1));
		canvas.handleEvent(mouse(Event.MOUSE_DRAG, right, bottom, 0));
		canvas.handleEvent(mouse(Event.MOUSE_UP, right, bottom, 0));
		assertRange(-2.5, 2.5, -2.5, 2.5, 0.1);
		// A double click at the horizontal centre puts x, about 0, into xFld.
		canvas.handleEvent(mouse(Event.MOUSE_DOWN, (left + right) / 2, top, 2));
		assertEquals(0, Double.parseDouble(app.xFld.getText()), 0.1);
	}

	/** y = x^2 at x = -5, -4, ..., 5. */
	void plotSquares() {
		// 11 points from -5 to 5 give a step of 1.
		evaluate("Plot(x^2,x,(-5),5,(-5),5,11)");
	}

	@Test
	public void differentiateAndIntegrateTheLine() {
		plotSquares();
		menu("Differenate");
		// Interior points take central differences, ((x+1)^2 - (x-1)^2)/2 = 2x exactly; the first
		// takes a one-sided one, 16 - 25 = -9.
		assertEquals(-9, y[0][0], 1e-12);
		for (int i = 1; i < 10; i++)
			assertEquals(2 * x[i][0], y[i][0], 1e-12);
		assertEquals(9, y[10][0], 1e-12);
		plotSquares();
		menu("Integrate");
		// A running trapezoid sum from -5: y[1] = (25+16)/2 = 20.5, and over all of -5..5 it
		// reaches 85 against the exact 250/3.
		assertEquals(0, y[0][0], 0);
		assertEquals(20.5, y[1][0], 1e-12);
		assertEquals(85, y[10][0], 1e-12);
	}

	/** The half-derivative of x+5 and the half-integral of 1, from x = -5, are 2*sqrt((x+5)/Pi). */
	void assertHalfOrder() {
		// Indices 0, 1 and 10 are left out because the ends are filled by copying neighbours.
		for (int i = 2; i < 10; i++)
			assertEquals(2 * Math.sqrt((x[i][0] + 5) / Math.PI), y[i][0], 1e-9);
	}

	@Test
	public void semiDifferentiateAndSemiIntegrate() {
		evaluate("Plot(x+5,x,(-5),5,(-5),5,11)");
		menu("Semi-differenate");
		assertHalfOrder();
		assertEquals(y[2][0], y[0][0], 0);
		assertEquals(y[2][0], y[1][0], 0);
		assertEquals(y[9][0], y[10][0], 0);
		evaluate("Plot(1+0*x,x,(-5),5,(-5),5,11)");
		menu("Semi-integrate");
		assertHalfOrder();
	}
}
