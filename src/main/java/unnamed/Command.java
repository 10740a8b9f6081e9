package unnamed;

/**
 * A Command is an action that an OptionsMenu offers by its label
 */

public final class Command {

	/**
	 * Types 2, 7 and 8 have the same values as the lcdui Command BACK, EXIT and ITEM.
	 */
	public static final int TYPE_BACK = 2;

	public static final int TYPE_EXIT = 7;

	public static final int TYPE_ITEM = 8;

	public static final int TYPE_UP = 9;

	public static final int TYPE_CLOSE = 10;

	public String label;

	public int type;

	public int priority;

	public Command(String label, int type, int priority) {
		this.label = label;
		this.type = type;
		this.priority = priority;
	}
}
