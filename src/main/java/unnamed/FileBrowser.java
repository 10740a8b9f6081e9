/*
 * Lets the user walk a directory tree and pick a file or directory, handing the chosen full path
 * to a PathListener after leaving the screen. currentPath is "" for the root listing and otherwise
 * a path ending in "/"; every move goes through navigate, which rewrites currentPath, reloads and
 * sorts the entries and restores the selection. Commands live in the shared CommandHolder.commands
 * list, which the constructor clears and refills.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * FileBrowser provides a simple user interface for opening files and
 * directories
 */

public final class FileBrowser extends CanvasScreen implements CommandHolder {

	/**
	 * Rebuilt as a new Vector of FileEntry items on each navigate.
	 */
	private Vector entries;

	public Command backCommand = new Command(Strings.CMD_BACK,
			Command.TYPE_BACK, 1);

	public Command openCommand = new Command(Strings.CMD_OPEN,
			Command.TYPE_ITEM, 2);

	public Command selectCommand = new Command(Strings.CMD_SELECT,
			Command.TYPE_ITEM, 3);

	public Command rootCommand = new Command(Strings.CMD_ROOT,
			Command.TYPE_ITEM, 4);

	public Command deleteCommand = new Command(Strings.CMD_DELETE,
			Command.TYPE_ITEM, 5);

	public Command upCommand = new Command(Strings.CMD_UP, Command.TYPE_UP, 98);

	public Command closeCommand = new Command(Strings.CMD_CLOSE,
			Command.TYPE_CLOSE, 99);

	private String currentPath;

	private PathListener listener;

	private boolean showAll;

	/**
	 * Creates a new instance of FileBrowser. The browser opens at the directory
	 * of the given path; the listener receives the path when an item has been
	 * selected.
	 * 
	 * @param path
	 *            the path to open first
	 * @param display
	 *            the display object to attach to
	 * @param previous
	 *            the previous Displayable object
	 * @param listener
	 *            the path selection listener
	 * @param showAll
	 *            passed to the directory listing; also chooses the open
	 *            command over the select command
	 */
	public FileBrowser(String path, Display display, Displayable previous,
			PathListener listener, boolean showAll) {
		this.listener = listener;
		this.showAll = showAll;
		currentPath = "";
		state = new ScreenState(2, null, null);
		CommandHolder.commands.removeAllElements();
		addCommand(backCommand);
		addCommand(showAll ? openCommand : selectCommand);
		addCommand(deleteCommand);
		addCommand(rootCommand);
		addCommand(upCommand);
		addCommand(closeCommand);

		if (path == null)
			path = "";
		// Keeps only the directory part: "/a/b/c.txt" becomes "/a/b/", and a path without any
		// slash opens the root.
		int i = path.lastIndexOf('/');
		path = i < 0 ? "" : path.substring(0, i + 1);
		navigate(path);
		setDisplay(display);
		this.previous = previous;
	}

	public int getItemCount() {
		return entries.size();
	}

	public ListEntry getItem(int index) {
		return (ListEntry) entries.elementAt(index);
	}

	private void goUp() {
		// navigate refuses "../" only at the root, so going up from there leaves the screen.
		if (!navigate("../")) {
			popScreen();
			return;
		}
		repaint();
	}

	public void commandAction(Command cmd, Displayable displayable) {
		// Up and back both go up; the later checks match neither command, so falling through has
		// no further effect.
		if (cmd == upCommand)
			goUp();
		if (cmd == rootCommand) {
			// Clearing currentPath first makes navigate append "" to "", which lists the root.
			currentPath = "";
			navigate(currentPath);
			return;
		}
		if (cmd == backCommand)
			goUp();
		if (cmd == openCommand) {
			FileEntry entry = (FileEntry) selectedItem();
			String s = entry.name;
			// only directories are picked with this command
			if (s.endsWith("/")) {
				// Picking the ".." entry selects the current directory itself.
				if (s.startsWith("../"))
					s = "";
				if (listener == null)
					return;
				popScreen();
				listener.onPathSelected(currentPath + s);
				return;
			}
		}
		if (cmd == deleteCommand)
			deleteEntry();
		if (cmd == selectCommand)
			showInfo();
		if (cmd == closeCommand)
			popScreen();
	}

	private boolean navigate(String path) {
		String selectPath = "";
		// Absolute paths replace currentPath, "../" removes its last segment, anything else is
		// appended as a subdirectory.
		if (path.startsWith("/")) {
			currentPath = path;
		} else if (path.startsWith("../")) {
			if (currentPath.length() == 0)
				return false;
			if (currentPath.length() == 1) {
				currentPath = "";
			} else {
				// For "/a/b/" the search starts before the final slash and finds index 2, so
				// selectPath becomes "b/" and currentPath "/a/"; a lone "/" goes straight to the
				// root.
				selectPath = currentPath
						.substring(1 + currentPath.lastIndexOf('/',
								currentPath.length() - 2));
				currentPath = currentPath
						.substring(0, 1 + currentPath.lastIndexOf('/',
								currentPath.length() - 2));
			}
		} else {
			currentPath += path;
		}
		loadEntries(currentPath);
		sort(entries);
		// keep the directory we came from selected
		for (int i = 0; i < entries.size(); ++i) {
			if (((FileEntry) entries.elementAt(i)).name.equals(selectPath)) {
				selectIndex(i);
				return true;
			}
		}
		refreshList();
		return true;
	}

	private void loadEntries(String currentPath) {
		// Element 0 of state gets the current path without its trailing slash.
		state.setElementAt(
				this.currentPath.endsWith("/") ? this.currentPath.substring(0,
						this.currentPath.length() - 1) : this.currentPath, 0);
		entries = new Vector();
		FileStore fs = FileStore.create(currentPath);
		try {
			Vector names = fs.list(showAll);
			for (Enumeration en = names.elements(); en.hasMoreElements();) {
				String name = (String) en.nextElement();
				entries.addElement(new FileEntry(this, name));
			}
		} catch (Exception ex) {

			// If listing fails, this single placeholder entry is shown instead of the directory
			// contents.
			entries.addElement(new FileEntry(this, "../(Restricted Access)"));
			ex.printStackTrace();
		}
		try {
			// Close errors are ignored because the entries are already loaded.
			fs.close();
		} catch (Exception ex) {
		}
	}

	private void deleteEntry() {
		FileEntry entry = (FileEntry) selectedItem();
		String s = entry.name;
		// Names ending in "/" are not deleted.
		if (s.endsWith("/"))
			return;
		try {
			FileStore fs = FileStore.open(currentPath + s);
			fs.delete();
			fs.close();
			// The entry leaves the list only after delete and close succeed; on failure the
			// listing is unchanged.
			entries.removeElement(selectedItem());
			repaint();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void showInfo() {
		FileEntry entry = (FileEntry) selectedItem();
		// Only entries FileEntry typed as audio, image or text (types 1 to 3) open an info screen.
		if (entry.fileType < 4 && entry.fileType > 0) {
			new FileInfoScreen(screenDisplay, currentPath + entry.name,
					entry.fileType);
		}
	}

	public void openSelected() {
		FileEntry entry = (FileEntry) selectedItem();
		final String s = entry.name;
		// Files go to the listener; directories are entered.
		if (!s.endsWith("/")) {
			if (listener == null)
				return;
			popScreen();
			listener.onPathSelected(currentPath + s);
			return;
		}
		if (!navigate(s)) {
			popScreen();
			return;
		}
		repaint();
	}

	private static void addCommand(Command cmd) {
		// Adds each command to the shared list at most once.
		if (CommandHolder.commands.indexOf(cmd) < 0) {
			CommandHolder.commands.addElement(cmd);
		}
	}

	public void keyPressed(int keyCode) {
		if (keyCode == Keys.optionsKey) {
			showMenu();
			return;
		}
		if (keyCode == Keys.upKey || keyCode == Keys.backKey) {
			goUp();
			return;
		}
		super.keyPressed(keyCode);
	}

	/**
	 * Back opens the options menu; going up is handled by the up and back keys in keyPressed.
	 */
	public void onBack() {
		showMenu();
	}

	public void onUp() {
		goUp();
	}

	private void showMenu() {
		new OptionsMenu(screenDisplay, previous, this, Strings.MENU_TITLE, null);
	}

}
