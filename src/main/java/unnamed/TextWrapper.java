/*
 * Breaks text into lines no wider than a given width in a font, and makes names usable as file
 * names by replacing reserved and control characters with '_'.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * TextWrapper breaks texts into lines and file names
 */

public final class TextWrapper {

	public static Vector wrap(String text, int width, Font font) {
		Vector lines = new Vector();
		int start = 0;
		// Because the test is <=, an empty text, or one ending in a newline, yields a final empty
		// line.
		while (start <= text.length()) {
			int newline = text.indexOf('\n', start);
			int end = newline < 0 ? text.length() : newline;
			// the longest piece that fits, broken at its last space
			int cut = start;
			while (cut < end && font.substringWidth(text, start, cut + 1 - start) <= width)
				cut++;
			// A line that overflows breaks at its last space after start. With no such space it
			// breaks mid-word, and a first character too wide on its own still forms a line.
			if (cut < end) {
				int space = text.lastIndexOf(' ', cut);
				if (space > start)
					cut = space;
				else if (cut == start)
					cut++;
				lines.addElement(text.substring(start, cut));
				// A space at the break is dropped: for "ab cd" where only three characters fit,
				// the lines are "ab" and "cd".
				start = text.charAt(cut) == ' ' ? cut + 1 : cut;
			} else {
				lines.addElement(text.substring(start, end));
				start = end + 1;
			}
		}
		return lines;
	}

	public static String sanitize(String name) {
		StringBuffer b = new StringBuffer(name);
		for (int i = 0; i < b.length(); i++) {
			if ("\\/:*?\"<>|".indexOf(b.charAt(i)) >= 0 || b.charAt(i) < ' ')
				b.setCharAt(i, '_');
		}
		return b.toString();
	}
}
