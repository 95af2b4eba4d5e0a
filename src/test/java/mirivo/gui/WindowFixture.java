package mirivo.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.MenuItem;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import mirivo.expression.Expression;
import unnamed.symbmath;

/**
 * A main window as the program builds it, driven through its own action handler. It keeps the
 * arrays of the last plot handed to its graph, which the Analysis menu changes in place.
 */
public abstract class WindowFixture {

	protected VisualMathApp app;
	protected double[][] x, y;
	protected int[] count;

	@Before
	public void open() {
		Expression.clearAll();
		app = new VisualMathApp(false, new symbmath()) {
			public void plotData(double[][] xx, double[][] yy, int[] NoData, double xmin,
					double xmax, double ymin, double ymax) {
				x = xx;
				y = yy;
				count = NoData;
				super.plotData(xx, yy, NoData, xmin, xmax, ymin, ymax);
			}
		};
	}

	@After
	public void close() {
		app.dispose();
	}

	/** Chooses a menu item, as the menu bar does. */
	protected boolean menu(String item) {
		return app.action(new Event(new MenuItem(item), Event.ACTION_EVENT, item), item);
	}

	/** Types input and chooses Run's first item; returns what Output then shows. */
	protected String evaluate(String input) {
		app.input.setText(input);
		menu("SymbMath For Java");
		return app.output.getText();
	}

	/** The components of a type in a window or panel, in the order they were added. */
	static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}
}
