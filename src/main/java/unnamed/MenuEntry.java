package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A MenuEntry is a labelled row of a MenuScreen
 */

public final class MenuEntry implements ListEntry {

	public String label;

	/**
	 * OptionsMenu uses the id as an index into the shared command list.
	 */
	public int id;

	public MenuEntry(String label, int id) {
		this.label = label;
		this.id = id;
	}

	public void paint(Graphics g, int x, int y) {
		g.drawString(label, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
