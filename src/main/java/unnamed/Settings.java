/*
 * Holds one shared instance of the configuration with its defaults; DataTransfer exports and
 * imports these fields.
 */
package unnamed;

/**
 * Settings holds the program's configuration
 */

public final class Settings {

	public int maxLength = 512;

	public int timezoneHours = 0;

	public boolean escapeOutput = false;

	public boolean encodeNames = false;

	public String logDirectory = "c/";

	public String defaultName = "me";

	private static Settings instance;

	public static Settings get() {
		if (instance == null)
			instance = new Settings();
		return instance;
	}
}
