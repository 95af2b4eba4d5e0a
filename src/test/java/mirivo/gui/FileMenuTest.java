/*
 * Exercises the File menu's code by calling the window's methods directly, since the File items
 * stay disabled until logon. Each test writes into a JUnit TemporaryFolder that is removed
 * afterwards, then checks the range from getRange, the Linear Fit output or the text read back.
 */
package mirivo.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The code behind the File menu's items, which open only after a valid logon. */
public class FileMenuTest extends WindowFixture {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes text to a new file in the temporary folder and returns its path for readFile.
	 */
	String write(String name, String text) throws IOException {
		File file = new File(folder.getRoot(), name);
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file.getPath();
	}

	@Test
	public void importOnAFreshStartThenLinearFit() throws IOException {
		// Rows separate x and y by a space or a comma, and 0.5e+1 = 5; the points (0,1), (1,3),
		// (2,5) lie on y = 1 + 2x.
		assertTrue(app.readFile(write("data.txt", "0 1\n1, 3\n2 0.5e+1\n")));
		app.getRange();
		assertEquals(0, app.xmin, 0);
		assertEquals(2, app.xmax, 0);
		assertEquals(1, app.ymin, 0);
		assertEquals(5, app.ymax, 0);
		menu("Linear Fit");
		assertEquals("1.0 + 2.0x\n", app.output.getText());
	}

	@Test
	public void importMoreRowsThanThePlotHad() throws IOException {
		// The earlier plot holds 50 points, fewer than the 200 rows imported next.
		evaluate("Plot(x^2,x,(-5),5,(-5),5,50)");
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < 200; i++)
			rows.append(i).append(' ').append(3 * i + 1.5e3).append('\n');
		assertTrue(app.readFile(write("long.txt", rows.toString())));
		app.getRange();
		assertEquals(199, app.xmax, 0);
		assertEquals(2097, app.ymax, 0);
		menu("Linear Fit");
		assertTrue(app.output.getText().endsWith("1500.0 + 3.0x\n"));
	}

	@Test
	public void exportWritesLineZeroThatImportReads() throws IOException {
		// Three points of x^2 on 0..2: (0,0), (1,1), (2,4).
		evaluate("Plot(x^2,x,0,2,0,4,3)");
		String path = new File(folder.getRoot(), "export.txt").getPath();
		app.writeFile(path);
		// Carriage returns are dropped so the check holds with either line ending.
		assertEquals("0.0, 0.0\n1.0, 1.0\n2.0, 4.0\n", app.readTextFile(path).replace("\r", ""));
		assertTrue(app.readFile(path));
		app.getRange();
		assertEquals(4, app.ymax, 0);
	}

	@Test
	public void saveThenOpenRoundTripsTheText() {
		String path = new File(folder.getRoot(), "input.txt").getPath();
		app.input.setText("x:=2;\nx^2");
		app.writeTextFile(path, app.input);
		app.readTextFile(path, app.output);
		assertEquals("x:=2;\nx^2", app.output.getText());
		// A missing file gives null rather than an exception.
		assertNull(VisualMathApp.readTextFile(new File(folder.getRoot(), "missing").getPath()));
	}
}
