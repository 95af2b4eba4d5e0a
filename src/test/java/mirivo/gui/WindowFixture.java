package mirivo.gui;

import java.awt.Event;
import java.awt.MenuItem;

import org.junit.After;
import org.junit.Before;

import mirivo.expression.Expression;
import unnamed.symbmath;

/** A main window as the program builds it, driven through its own action handler. */
public abstract class WindowFixture {

	VisualMathApp app;

	@Before
	public void open() {
		Expression.clearAll();
		app = new VisualMathApp(false, new symbmath());
	}

	@After
	public void close() {
		app.dispose();
	}

	/** Chooses a menu item, as the menu bar does. */
	boolean menu(String item) {
		return app.action(new Event(new MenuItem(item), Event.ACTION_EVENT, item), item);
	}

	/** Types input and chooses Run's first item; returns what Output then shows. */
	String evaluate(String input) {
		app.input.setText(input);
		menu("SymbMath For Java");
		return app.output.getText();
	}
}
