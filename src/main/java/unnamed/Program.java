package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Program is the MIDlet: it opens the Import/Export menu
 */

public final class Program extends MIDlet {

	private ImportExportMenu menu;

	protected void startApp() {
		// startApp runs again after a pause, but the menu is built only once.
		if (menu == null)
			menu = new ImportExportMenu(Display.getDisplay(this), null);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
