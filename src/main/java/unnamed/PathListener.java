package unnamed;

/**
 * A PathListener receives the path chosen in a FileBrowser
 */

public interface PathListener {

	/**
	 * Called with the path the user chose.
	 */
	void onPathSelected(String path);
}
