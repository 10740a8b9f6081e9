package unnamed;

/**
 * Key codes of the phone's special keys
 */

public final class Keys {

	/**
	 * These are not final, so the codes can be set for another phone.
	 */
	public static int optionsKey = -6;

	public static int backKey = -7;

	public static int secondBackKey = -8;

	public static int upKey = -3;
}
