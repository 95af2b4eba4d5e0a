/*
 * Checks the main window built by WindowFixture: the seven menus in order, File locked except
 * Exit, evaluation of statements, comments and errors, TeX output, the keyword list, Clear, and a
 * failed logon. Most tests send events straight to app.action; the logon test runs the item on its
 * own thread, since the item does not return until its dialog is cancelled, as the join after
 * Cancel shows.
 */
package mirivo.gui;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Event;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.Window;

import org.junit.Test;

/** The main window: its menus, Run's first item, the options, keyword lists and Help > Logon. */
public class VisualMathAppTest extends WindowFixture {

	@Test
	public void startShowsTheMenusWithTheFileItemsLocked() {
		assertTrue(app.isShowing());
		MenuBar bar = app.getMenuBar();
		String[] names = {"File", "Run", "Graph", "Analysis", "Clear", "Options", "Help"};
		assertEquals(names.length, bar.getMenuCount());
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], bar.getMenu(i).getLabel());
		assertOnlyExitEnabled(bar.getMenu(0));
	}

	/**
	 * Each item must be enabled exactly when its label is Exit; the label serves as the failure
	 * message.
	 */
	static void assertOnlyExitEnabled(Menu file) {
		for (int i = 0; i < file.getItemCount(); i++)
			assertEquals(file.getItem(i).getLabel(), file.getItem(i).getLabel().equals("Exit"),
					file.getItem(i).isEnabled());
	}

	@Test
	public void evaluateShowsEachStatementOrTheError() {
		// #c and //d produce no In:/Out: blocks, and an assignment echoes itself as its Out:.
		assertEquals("In:\n1+1;\nOut:\n2;\nIn:\nx:=2;\nOut:\nx:=2;\nIn:\nx^2;\nOut:\n4;\n\n",
				evaluate("#c;1+1;//d;x:=2;x^2"));
		// Clearing Output between runs matters because evaluate returns the whole output text.
		menu("Output");
		assertEquals("In:\n(1+2;\nOut:\nmirivo.expression.SyntaxException: Too many left parantheses;\n\n",
				evaluate("(1+2"));
		menu("Output");
		// Without logon, Asinh gives this error line instead of a value.
		assertEquals("Error: Public version cannot read hyperbolic functions. Please logon. \n",
				evaluate("Asinh(1)"));
	}

	@Test
	public void texOutputAndToggleReappendsTheLastResult() {
		// With TeX on, 5/6 prints as 5 \over {6}; switching it off and sending its action appends
		// the last input again in plain form.
		app.structured_output_menu.setState(true);
		assertEquals("In:\n1/2+1/3;\nOut:\n5 \\over {6};\n\n", evaluate("1/2+1/3"));
		app.structured_output_menu.setState(false);
		app.action(new Event(app.structured_output_menu, Event.ACTION_EVENT, "Output TeX"), "Output TeX");
		assertTrue(app.output.getText().endsWith("\n\nIn:\n1/2+1/3;\nOut:\n5/6;\n"));
	}

	@Test
	public void keywordListInsertsItsTemplateAtTheCaret() {
		app.input.setText("1+");
		app.input.setCaretPosition(2);
		Choice standard = all(app, Choice.class).get(0);
		standard.select("Sin(x)");
		app.action(new Event(standard, Event.ACTION_EVENT, "Sin(x)"), "Sin(x)");
		assertEquals("1+Sin(x)", app.input.getText());
	}

	@Test
	public void clearEmptiesInputAndOutput() {
		evaluate("1+1");
		menu("Input");
		assertEquals("", app.input.getText());
		assertNotEquals("", app.output.getText());
		menu("Output");
		assertEquals("", app.output.getText());
	}

	@Test
	public void wrongPasswordKeepsTheFileItemsLocked() throws InterruptedException {
		// Run apart because the item does not return until its dialog is closed.
		Thread logon = new Thread(() -> menu("Logon..."));
		logon.start();
		ErrorDialog dialog = null;
		// Polls up to 100 times at 50 ms, about 5 s, for the dialog to show.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : app.getOwnedWindows())
				if (w instanceof ErrorDialog && w.isShowing())
					dialog = (ErrorDialog) w;
		}
		assertNotNull(dialog);
		dialog.txtFld.setText("wrong");
		dialog.action(null, "OK");
		// The Invalid message appears on the other thread, so this waits for it before checking.
		for (int i = 0; i < 100 && !(dialog.isShowing()
				&& dialog.lblMsg.getText().startsWith("Invalid")); i++)
			Thread.sleep(50);
		assertEquals("Invalid password, please enter correct password", dialog.lblMsg.getText());
		assertTrue(dialog.isShowing());
		assertOnlyExitEnabled(app.getMenuBar().getMenu(0));
		// Cancel ends the logon, and the join checks the thread finished within 5 s.
		dialog.action(null, "Cancel");
		logon.join(5000);
		assertFalse(logon.isAlive());
	}
}
