/*
 * Turns Russian Cyrillic text into Latin letters through a character table that init fills once.
 * encode must run after init, and it leaves any character without an entry unchanged.
 */
package unnamed;

import java.util.Hashtable;

/**
 * TextCodec transliterates Russian Cyrillic letters to Latin ones
 */

public final class TextCodec {

	private static final String LATIN = "a,b,v,g,d,e,zh,z,i,y,k,l,m,n,o,p,r,s,t,u,f,kh,ts,ch,sh,shch,,y,,e,yu,ya,";

	private static Hashtable table;

	public static void init() {
		if (table != null)
			return;
		table = new Hashtable();
		char c = '\u0430';
		// The 32 comma-ended entries map U+0430 onwards. Each uppercase letter lies 0x20 lower and
		// gets the same entry with its first letter capitalised. Two entries are empty, so those
		// letters are dropped.
		for (int start = 0, end; (end = LATIN.indexOf(',', start)) >= 0; start = end + 1, c++) {
			String s = LATIN.substring(start, end);
			table.put(new Character(c), s);
			table.put(new Character((char) (c - 0x20)),
					s.length() == 0 ? s : s.substring(0, 1).toUpperCase() + s.substring(1));
		}
		table.put(new Character('\u0451'), "yo");
		table.put(new Character('\u0401'), "Yo");
	}

	public static String encode(String text) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			Object latin = table.get(new Character(text.charAt(i)));
			if (latin != null)
				b.append(latin);
			else
				b.append(text.charAt(i));
		}
		return b.toString();
	}
}
