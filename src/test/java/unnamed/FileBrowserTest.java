package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class FileBrowserTest {

	static File docs;

	@BeforeClass
	public static void tree() throws Exception {
		// Sets up the device first, so the roots c and e exist under target/files/browser before
		// anything is written into c/docs.
		File root = Phone.device("browser");
		docs = new File(root, "c/docs");
		new File(docs, "sub").mkdirs();
		write("note.txt", "Hello, phone");
		// Empty and one-byte files sit next to text files, so the listing and Select are tried on
		// more than plain text.
		write("pic.png", "");
		write("data.bin", "1");
		write("a.log", "log");
		// Starts the program only after device() has run, since start() relies on the context and
		// file system that device() registers.
		Phone.start();
	}

	static void write(String name, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(docs, name));
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	static String names(CanvasScreen screen) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < screen.getItemCount(); i++)
			b.append(((FileEntry) screen.getItem(i)).name).append(' ');
		// Drops the final space; a screen with no rows gives "".
		return b.toString().trim();
	}

	static FileBrowser openDocs() throws Exception {
		// Assumes the menu is current with its cursor on the first entry, which opens the browser
		// at the root list.
		Phone.press(Phone.FIRE);
		FileBrowser browser = (FileBrowser) Phone.current();
		assertEquals("../ c/ e/", names(browser));
		Phone.choose("c");
		Phone.press(Phone.FIRE);
		Phone.choose("docs");
		Phone.press(Phone.FIRE);
		// Element 0 of the browser's state holds the path being shown.
		assertEquals("c/docs", browser.state.elementAt(0));
		return browser;
	}

	/** Picks the command of the browser's options menu at that row. */
	static void command(int row) throws Exception {
		// Rows as these tests use them: 0 Back, 1 Select, 2 Delete, 3 Root.
		Phone.press(Phone.LEFT_SOFT);
		assertTrue(Phone.current() instanceof OptionsMenu);
		for (int i = 0; i < row; i++)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
	}

	/** How many file connections the emulator counts as open. */
	static int openConnections() throws Exception {
		// Reaches into MicroEmulator's private fields "impl" and "openConnection", so renaming
		// either in the library breaks this helper.
		Field impl = org.microemu.cldc.file.FileSystem.class.getDeclaredField("impl");
		impl.setAccessible(true);
		Object connector = impl.get(Phone.files);
		Field open = connector.getClass().getDeclaredField("openConnection");
		open.setAccessible(true);
		return ((List<?>) open.get(connector)).size();
	}

	@Test
	public void browsesUpDeletesShowsAndChoosesRealFiles() throws Exception {
		ImportExportMenu menu = (ImportExportMenu) Phone.current();
		FileBrowser browser = openDocs();
		// After "../" come directories, then files, in the browser's own order.
		assertEquals("../ sub/ data.bin a.log note.txt pic.png", names(browser));

		// up keeps the directory we came from under the cursor
		Phone.press(Phone.LEFT);
		assertEquals("c", browser.state.elementAt(0));
		assertEquals("docs", browser.selectedItem().toString());
		Phone.press(Phone.FIRE);
		// so does the Back command, on a directory too
		Phone.choose("sub");
		command(0);
		assertEquals("docs", browser.selectedItem().toString());
		Phone.press(Phone.FIRE);
		// Checks that browsing up, Back and entering directories close every file connection they
		// open.
		assertEquals(0, openConnections());

		// Delete takes a file off the disk and the list, and leaves a directory
		Phone.choose("sub");
		command(2);
		assertTrue(new File(docs, "sub").exists());
		Phone.choose("data.bin");
		command(2);
		// Delete keeps the browser on screen with no extra screen in between.
		assertSame(browser, Phone.current());
		assertFalse(new File(docs, "data.bin").exists());
		assertEquals("../ sub/ a.log note.txt pic.png", names(browser));

		// Select shows a text file's text, and Back returns to the browser
		Phone.choose("note.txt");
		command(1);
		Form info = (Form) Phone.current();
		assertEquals("note.txt", info.getTitle());
		// The file's text is item 1 of the form.
		assertEquals("Hello, phone", ((StringItem) info.get(1)).getText());
		Phone.softKey("Back");
		assertSame(browser, Phone.current());

		// FIRE on a file leaves the browser for the menu
		Phone.press(Phone.FIRE);
		// Returns to the same menu instance the browser was opened from.
		assertSame(menu, Phone.current());

		// Root, and up from the roots, leave the browser too
		openDocs();
		command(3);
		// Root shows the root list again; RIGHT_SOFT there leaves the browser.
		assertEquals("../ c/ e/", names((CanvasScreen) Phone.current()));
		Phone.press(Phone.RIGHT_SOFT);
		assertSame(menu, Phone.current());
	}

	@Test
	public void aDirectoryThatCantBeListedIsRestricted() throws Exception {
		// The path does not exist, so listing it fails.
		FileBrowser browser = new FileBrowser("c/missing/x", Phone.display(), null, null, false);
		assertEquals("../(Restricted Access)", names(browser));
		// A failed listing must still close its connection.
		assertEquals(0, openConnections());
	}
}
