package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * OptionsMenu lists the commands of CommandHolder and hands the chosen one to
 * its listener
 */

public final class OptionsMenu extends MenuScreen implements Runnable {

	private CommandHolder listener;

	private Displayable owner;

	public OptionsMenu(Display display, Displayable previous,
			CommandHolder listener, String title, IconSet icons) {
		super(title, icons);
		this.listener = listener;
		owner = previous;
		// Entry ids are positions in the shared list, which is read again when an entry is chosen.
		for (int i = 0; i < CommandHolder.commands.size(); i++)
			addItem(((Command) CommandHolder.commands.elementAt(i)).label, i);
		// Back returns to the listener, so the listener must itself be a Displayable.
		this.previous = (Displayable) listener;
		setDisplay(display);
	}

	public void openSelected() {
		popScreen();
		// the command runs once the listener's screen is current again
		screenDisplay.callSerially(this);
	}

	public void run() {
		// Runs later through callSerially, and the selected entry is read at that point.
		MenuEntry entry = (MenuEntry) selectedItem();
		listener.commandAction(
				(Command) CommandHolder.commands.elementAt(entry.id), owner);
	}
}
