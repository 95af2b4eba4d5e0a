/*
 * Applet that shows one button which opens the VisualMathApp window, and can also be started from
 * main without a browser.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Event;
import java.net.URL;

import mirivo.gui.VisualMathApp;

public
class symbmath extends Applet
{
	private VisualMathApp	app;
	private Button	b;
	public static URL	codeBase;
	public static boolean	DEBUG	= false;

	/**
	 * Handles only the button: it raises the window if it is showing and otherwise shows it. Any
	 * other event returns false.
	 */
	public boolean action(Event evt, Object arg) {
		if (evt.target == b)
			if (app.isShowing())
				app.toFront();
			else
				app.show();
		else
			return false;
		return true;
	}

	public void init() {
		super.init();
		add(b = new Button("Pop up SymbMath For Java"));
		app = new VisualMathApp(true, this);
		// Stored in a static field, which other classes can read.
		codeBase = getCodeBase();
	}

	public static void main(String[] args) {
		if (args.length > 0 && args[0].equals("d"))
			DEBUG = true;
		// Starts the application without an applet context, with debug output turned on by the
		// argument d.
		new VisualMathApp(false, new symbmath());
	}


}
