package unnamed;

/**
 * The Palette holds the program's colours
 */

public final class Palette {

	/**
	 * Other code uses these indexes directly; unused slots keep the later indexes in place.
	 */
	private static final int[] COLORS = {
	/* 0-3: list background, text, cursor, title bar */
	0xFFFFFF, 0x000000, 0xC8DCF0, 0xE0E0E0,
	/* 4-6: message text, service message, locked */
	0x000000, 0x808080, 0xA0A0A0,
	/* 7-19: unused */
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	/* 20-24: highlighted, incoming, own, status, system */
	0xC00000, 0x000080, 0x006000, 0x606060, 0x804000,
	/* 25-27: unused */
	0, 0, 0,
	/* 28-31: header background, progress start and end, header text */
	0xF0F0F0, 0x80C0FF, 0x2060C0, 0x000000,
	/* 32-35: unused */
	0, 0, 0, 0,
	/* 36-38: scroll thumb border, thumb fill, bar */
	0x404040, 0x8080C0, 0xD0D0E0,
	/* 39-42: popup borders and backgrounds */
	0x800000, 0xFFE0E0, 0x000080, 0xE0E8FF };

	private static Palette instance;

	public static Palette get() {
		if (instance == null)
			instance = new Palette();
		return instance;
	}

	public static int color(int index) {
		// An index outside 0 to 42 throws ArrayIndexOutOfBoundsException.
		return COLORS[index];
	}
}
