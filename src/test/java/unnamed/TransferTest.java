/*
 * Round-trips the settings and the "archive" record store through files under root c using the
 * menu and file browser. It exports one, changes or adds data, then imports back. Importing
 * words.txt, which is not an export, must leave the data unchanged. Row numbers follow the menu
 * order that ProgramTest checks.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransferTest {

	static File c;

	@BeforeClass
	public static void start() throws Exception {
		c = new File(Phone.device("transfer"), "c");
		new File(c, "out").mkdirs();
		FileOutputStream text = new FileOutputStream(new File(c, "words.txt"));
		text.write("not an export".getBytes());
		text.close();
		Phone.start();
	}

	/** Opens the menu entry at that row, and in its browser the directory c. */
	static void browseC(int row) throws Exception {
		ImportExportMenu menu = (ImportExportMenu) Phone.current();
		// Resets the cursor to the first entry, since an earlier test may have left it elsewhere,
		// so row counts start from the top.
		menu.selectIndex(0);
		for (int i = 0; i < row; i++)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.choose("c");
		Phone.press(Phone.FIRE);
	}

	static void exportInto(int row, String directory) throws Exception {
		browseC(row);
		Phone.choose(directory);
		// The soft key opens the browser's options menu, and the export runs on the directory
		// under the cursor.
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.DOWN, Phone.FIRE); // Open
		assertTrue(Phone.current() instanceof ImportExportMenu);
	}

	static void importFrom(int row, String... path) throws Exception {
		browseC(row);
		for (String name : path) {
			Phone.choose(name);
			Phone.press(Phone.FIRE);
		}
		assertTrue(Phone.current() instanceof ImportExportMenu);
	}

	@Test
	public void settingsExportAndImportBack() throws Exception {
		Settings settings = Settings.get();
		settings.defaultName = "Anna";
		settings.maxLength = 99;
		settings.escapeOutput = true;
		// With ".." under the cursor inside c, the file still lands in c itself, as the next
		// assertion checks.
		exportInto(1, "..");
		assertTrue(new File(c, "settings.dat").exists());

		settings.defaultName = "Boris";
		settings.maxLength = 7;
		settings.escapeOutput = false;
		importFrom(0, "words.txt");
		assertEquals("Boris", settings.defaultName);
		importFrom(0, "settings.dat");
		// Import writes into the same Settings object instead of replacing it.
		assertSame(settings, Settings.get());
		assertEquals("Anna", settings.defaultName);
		assertEquals(99, settings.maxLength);
		assertTrue(settings.escapeOutput);
	}

	@Test
	public void archiveRecordsExportAndImportByteForByte() throws Exception {
		// The three records are: three plain bytes, an empty record, and two non-ASCII characters
		// as UTF-8.
		byte[][] records = { { 1, 2, 3 }, {}, "\u0434\u0430".getBytes("UTF-8") };
		RecordStore store = RecordStore.openRecordStore("archive", true);
		for (int i = 0; i < records.length; i++)
			store.addRecord(records[i], 0, records[i].length);
		store.closeRecordStore();
		exportInto(3, "out");
		assertTrue(new File(c, "out/archive.dat").exists());

		importFrom(2, "words.txt");
		assertEquals(3, RecordStore.openRecordStore("archive", false).getNumRecords());
		// Import appends, so the three original records stay as ids 1 to 3 and the imported copies
		// become 4 to 6.
		importFrom(2, "out", "archive.dat");
		store = RecordStore.openRecordStore("archive", false);
		assertEquals(6, store.getNumRecords());
		for (int i = 0; i < records.length; i++)
			assertArrayEquals(records[i].length == 0 ? null : records[i], store.getRecord(4 + i));
	}
}
