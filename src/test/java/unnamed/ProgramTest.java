/*
 * Starts the program on its own file root and checks that the first screen is the Import/Export
 * menu. Its eight entries must come in order, with import before export for settings, archive,
 * templates and accounts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProgramTest {

	@Test
	public void startsOnTheImportExportMenuWithItsEightEntries() throws Exception {
		Phone.device("program");
		Phone.start();
		assertTrue(Phone.current() instanceof ImportExportMenu);
		ImportExportMenu menu = (ImportExportMenu) Phone.current();
		assertEquals("Import/Export", menu.state.elementAt(0));
		String[] labels = { "Settings: Import", "Settings: Export", "Archive: Import", "Archive: Export",
				"Templates: Import", "Templates: Export", "Accounts: Import", "Accounts: Export" };
		// Comparing the count first makes an extra or missing entry fail.
		assertEquals(labels.length, menu.getItemCount());
		for (int i = 0; i < labels.length; i++)
			assertEquals(labels[i], ((MenuEntry) menu.getItem(i)).label);
	}
}
