/*
 * A CanvasScreen whose entries are MenuEntry rows kept in insertion order, with the title shown
 * through a ScreenState. addItem stores the given id with each entry.
 */
package unnamed;

import java.util.Vector;

/**
 * MenuScreen is a list screen of labelled menu entries
 */

public class MenuScreen extends CanvasScreen {

	private Vector items = new Vector();

	public MenuScreen(String title, IconSet icons) {
		state = new ScreenState(title);
	}

	public void addItem(String label, int id) {
		items.addElement(new MenuEntry(label, id));
	}

	public int getItemCount() {
		return items.size();
	}

	public ListEntry getItem(int index) {
		return (ListEntry) items.elementAt(index);
	}
}
