/*
 * Paints its elements left to right from x. An Integer draws that icon and advances by the icon
 * width; any other non-null element draws its toString text and advances by its width in font.
 * Null elements are skipped.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * An ItemList is a row of texts and icons
 */

public class ItemList extends Vector {

	public Font font;

	private IconSet icons;

	public ItemList(IconSet icons) {
		this.icons = icons;
	}

	public void paint(Graphics g, int x, int y) {
		g.setFont(font);
		for (int i = 0; i < size(); i++) {
			Object o = elementAt(i);
			if (o instanceof Integer) {
				icons.draw(g, ((Integer) o).intValue(), x, y);
				x += icons.iconWidth;
			} else if (o != null) {
				g.drawString(o.toString(), x, y, Graphics.TOP | Graphics.LEFT);
				x += font.stringWidth(o.toString());
			}
		}
	}
}
