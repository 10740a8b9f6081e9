package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A ListItem is a sortable row drawn as an icon and a text
 */

public abstract class ListItem implements ListEntry {

	private IconSet icons;

	public ListItem(IconSet icons) {
		this.icons = icons;
	}

	public abstract int getSortRank();

	public abstract int compareTo(ListItem item);

	public void paint(Graphics g, int x, int y) {
		// The sort rank doubles as the icon index; the text starts 2 px past the icon.
		icons.draw(g, getSortRank(), x, y);
		g.drawString(toString(), x + icons.iconWidth + 2, y, Graphics.TOP
				| Graphics.LEFT);
	}
}
