package unnamed;

/**
 * TextEscaper writes the characters above 0x7F as numeric character references
 */

public final class TextEscaper {

	public static String escape(String text) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only characters above 0x7F change, e.g. U+00E9 becomes "&#233;".
			if (c > 0x7F)
				b.append("&#").append((int) c).append(';');
			else
				b.append(c);
		}
		return b.toString();
	}
}
