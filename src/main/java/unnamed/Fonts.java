/*
 * Gives the fonts for drawing: the default font, and small system fonts, plain for list rows and
 * bold for headers.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The fonts the program draws with
 */

public final class Fonts {

	public static Font get() {
		return Font.getDefaultFont();
	}

	public static Font listFont() {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	public static Font headerFont() {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}
}
