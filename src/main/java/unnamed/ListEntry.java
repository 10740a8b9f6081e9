package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A ListEntry is one row of a CanvasScreen
 */

public interface ListEntry {

	/**
	 * Draws the row with its top left corner at x, y.
	 */
	void paint(Graphics g, int x, int y);
}
