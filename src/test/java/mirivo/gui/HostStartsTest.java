/*
 * Starts the program in the two ways that need a host: the applet under a stub whose code base is
 * the working directory, and the Run menu's DOS item. leaveNoHostBehind resets the static
 * symbmath.codeBase and deletes files named input and output in the working directory, so later
 * tests start as the fixture does.
 */
package mirivo.gui;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.io.File;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

import unnamed.symbmath;

/** The two starts that need a host: the applet's page, and the external DOS program. */
public class HostStartsTest extends WindowFixture {

	@After
	public void leaveNoHostBehind() {
		symbmath.codeBase = null;
		new File("input").delete();
		new File("output").delete();
	}

	@Test
	public void appletButtonBringsBackTheHiddenWindow() throws Exception {
		// The working directory serves as code base, the place the applet reads its library from.
		URL codeBase = new File(".").toURI().toURL();
		symbmath applet = new symbmath();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return codeBase; }
			public URL getCodeBase() { return codeBase; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		applet.init();
		assertEquals(codeBase, symbmath.codeBase);
		VisualMathApp window = null;
		// init opens its own VisualMathApp, found as a showing frame other than the fixture's.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof VisualMathApp && frame != app && frame.isShowing())
				window = (VisualMathApp) frame;
		assertNotNull(window);
		// Replacing the fixture's window makes menu and the later dispose act on the applet's
		// window.
		app.dispose();
		app = window;
		menu("Exit");
		assertFalse(window.isShowing());
		// The applet's first component is its button, and pressing it shows again the window that
		// Exit hid.
		Button button = (Button) applet.getComponent(0);
		assertTrue(applet.action(new Event(button, Event.ACTION_EVENT, button.getLabel()), button.getLabel()));
		assertTrue(window.isShowing());
	}

	@Test
	public void dosItemLoadsTheValuesTheProgramComputed() {
		app.input.setText("1+2; 2^10");
		menu("SymbMath For DOS");
		// The second statement keeps its leading space in the echoed In:.
		assertEquals("In:\n1+2;\nOut:\n3;\nIn:\n 2^10;\nOut:\n1024;\n", app.output.getText());
	}
}
