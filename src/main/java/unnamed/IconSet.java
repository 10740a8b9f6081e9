/*
 * Loads /icons.png once into a shared instance and draws one icon from it by index; a load failure
 * is printed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The IconSet draws the square icons of the grid in /icons.png
 */

public final class IconSet {

	public int iconWidth = 16;

	public int iconHeight = 16;

	private Image image;

	private static IconSet instance;

	public static IconSet get() {
		if (instance == null)
			instance = new IconSet();
		return instance;
	}

	private IconSet() {
		try {
			image = Image.createImage("/icons.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void draw(Graphics g, int index, int x, int y) {
		// Icons are numbered row by row: a 64-pixel-wide image has 4 columns, so index 5 comes
		// from x 16, y 16.
		int columns = image.getWidth() / iconWidth;
		g.drawRegion(image, index % columns * iconWidth, index / columns
				* iconHeight, iconWidth, iconHeight, Sprite.TRANS_NONE, x, y,
				Graphics.TOP | Graphics.LEFT);
	}
}
