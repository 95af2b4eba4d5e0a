package mirivo.gui;

import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The Run menu's Solve Polynomial and Solve Linear Equations dialogs. */
public class DialogsTest extends WindowFixture {

	/** The dialog of this type that the menu item showed. */
	<T> T dialog(String item, Class<T> type) {
		menu(item);
		for (Window w : app.getOwnedWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		throw new AssertionError(item + " showed no dialog");
	}

	/** Enters the coefficients of x^4 down to the constant and presses Solve. */
	String solve(String... coefficients) {
		Solve solve = dialog("Solve Polynomial...", Solve.class);
		TextField[] fields = {solve.x4, solve.x3, solve.x2, solve.x, solve.last};
		for (int i = 0; i < 5; i++)
			fields[i].setText(coefficients[i]);
		solve.action(new Event(solve.solve, Event.ACTION_EVENT, "Solve"), "Solve");
		assertFalse(solve.isShowing());
		return app.last;
	}

	@Test
	public void polynomialRootsToOutputAndTheEquationToInput() {
		assertEquals("[2.0, 1.0]", solve("", "", "1", "-3", "2"));
		assertEquals("1.0x^2-3.0x^1+2.0", app.input.getText());
		assertEquals("[I, -1.0I]", solve("", "", "1", "0", "1"));
		List<String> roots = Arrays.asList(solve("1", "0", "-5", "0", "4").replaceAll("[\\[\\]]", "").split(", "));
		for (String root : new String[] {"2.0", "1.0", "-1.0", "-2.0"})
			assertTrue(roots + " holds " + root, roots.contains(root));
		assertEquals("[-0.5+0.8660254037844386I, -0.5-0.8660254037844386I, 1.0]",
				solve("", "1", "0", "0", "-1"));
		assertEquals("2.0", solve("", "", "", "2", "-4"));
	}

	/** The linear equations dialog's 12 coefficient fields, then determinant, X, Y and Z. */
	List<TextField> fields;

	/** Enters the rows a, b, c, d of a X + b Y + c Z = d, presses Solve and returns the message. */
	String solve(String[][] rows) {
		Equation equation = dialog("Solve Linear Equations...", Equation.class);
		fields = all(equation, TextField.class);
		for (int i = 0; i < 12; i++)
			fields.get(i).setText(rows[i / 4][i % 4]);
		equation.action(new Event(equation, Event.ACTION_EVENT, "Solve"), "Solve");
		return ((Label) equation.getComponent(5)).getText();
	}

	@Test
	public void linearEquationsByCramersRule() {
		String[][] regular = {{"1", "1", "1", "6"}, {"0", "2", "5", "-4"}, {"2", "5", "-1", "27"}};
		assertEquals("Solved!", solve(regular));
		assertEquals("-21.0", fields.get(12).getText());
		assertEquals("5.0", fields.get(13).getText());
		assertEquals("3.0", fields.get(14).getText());
		assertEquals("-2.0", fields.get(15).getText());
		assertEquals("[5.0, 3.0, -2.0]", app.last);
		String[][] dependent = {{"1", "1", "1", "3"}, {"2", "2", "2", "6"}, {"1", "-1", "0", "0"}};
		assertEquals("DEPENDENT", solve(dependent));
		assertEquals("0.0", fields.get(12).getText());
		String[][] inconsistent = {{"1", "1", "1", "3"}, {"1", "1", "1", "4"}, {"1", "-1", "0", "0"}};
		assertEquals("NULL", solve(inconsistent));
		regular[1][2] = "abc";
		assertEquals("Please fix inputs", solve(regular));
		assertEquals("", fields.get(13).getText());
	}
}
