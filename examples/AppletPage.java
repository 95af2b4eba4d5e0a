/*
 * The host's part of a web page that shows the applet, since no browser runs applets now: a stub
 * whose code base is the folder holding symbmath.jar, init() and start(), and the applet in a
 * Frame. The applet then reads its rule library from symbmath.jar at that code base.
 *
 * After the build, from the repo root:  java -cp target/symbmath.jar examples/AppletPage.java
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Event;
import java.awt.Frame;
import java.net.URL;

import unnamed.symbmath;

public class AppletPage {
	public static void main(String[] args) throws Exception {
		URL jar = symbmath.class.getProtectionDomain().getCodeSource().getLocation();
		URL codeBase = new URL(jar, ".");
		symbmath applet = new symbmath();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return codeBase; }
			public URL getCodeBase() { return codeBase; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		Frame page = new Frame("Applet page") {
			public boolean handleEvent(Event e) {
				if (e.id == Event.WINDOW_DESTROY)
					System.exit(0);
				return super.handleEvent(e);
			}
		};
		page.add(applet);
		applet.init();
		applet.start();
		page.pack();
		page.show();
	}
}
