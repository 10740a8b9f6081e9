/*
 * Holds the fixed English texts of the user interface as constants.
 */
package unnamed;

/**
 * The program's English words
 */

public final class Strings {

	/**
	 * Weekday names, in order from Sunday.
	 */
	public static final String SUNDAY = "Sunday";
	public static final String MONDAY = "Monday";
	public static final String TUESDAY = "Tuesday";
	public static final String WEDNESDAY = "Wednesday";
	public static final String THURSDAY = "Thursday";
	public static final String FRIDAY = "Friday";
	public static final String SATURDAY = "Saturday";

	/**
	 * Each time unit has a ONE, a FEW and a MANY form; in English the FEW and MANY forms are the
	 * same word.
	 */
	public static final String SECOND_ONE = "second";
	public static final String SECOND_FEW = "seconds";
	public static final String SECOND_MANY = "seconds";
	public static final String MINUTE_ONE = "minute";
	public static final String MINUTE_FEW = "minutes";
	public static final String MINUTE_MANY = "minutes";
	public static final String HOUR_ONE = "hour";
	public static final String HOUR_FEW = "hours";
	public static final String HOUR_MANY = "hours";
	public static final String DAY_ONE = "day";
	public static final String DAY_FEW = "days";
	public static final String DAY_MANY = "days";

	/**
	 * Labels of the commands and the title of the options menu.
	 */
	public static final String CMD_BACK = "Back";
	public static final String CMD_OPEN = "Open";
	public static final String CMD_SELECT = "Select";
	public static final String CMD_DELETE = "Delete";
	public static final String CMD_ROOT = "Root";
	public static final String CMD_UP = "Up";
	public static final String CMD_CLOSE = "Close";
	public static final String MENU_TITLE = "Menu";

	/**
	 * Labels for the Back and Exit commands; Back has the same text as CMD_BACK.
	 */
	public static final String backCommandLabel = "Back";
	public static final String exitCommandLabel = "Exit";

	/**
	 * Names of the data categories and of the two directions of a transfer.
	 */
	public static final String settingsCategory = "Settings";
	public static final String archiveCategory = "Archive";
	public static final String templatesCategory = "Templates";
	public static final String importLabel = "Import";
	public static final String exportLabel = "Export";
}
