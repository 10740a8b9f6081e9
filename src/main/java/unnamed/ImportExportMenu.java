/*
 * Menu of eight import and export entries, for settings, archive, templates and accounts. Choosing
 * an entry stores its id in selectedIndex and opens a FileBrowser. When a path is picked, the
 * browser calls onPathSelected, which uses the stored id to start the matching transfer. Ids 0 to
 * 7 therefore link the item list, openSelected and onPathSelected, and any change to one must be
 * made in all three.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class ImportExportMenu extends MenuScreen implements PathListener {
    /**
     * Stays -1 until an entry is opened; onPathSelected matches no case and does nothing while it
     * is -1.
     */
    private int selectedIndex;
    
    public ImportExportMenu(Display display, Displayable previous) {
        super("Import/Export", null);
        selectedIndex = -1;
        // The second argument is the entry id that openSelected reads back. Even ids are import
        // entries and odd ids are export entries.
        addItem(new StringBuffer().append(Strings.settingsCategory).append(": ").append(Strings.importLabel).toString(), 0);
        addItem(new StringBuffer().append(Strings.settingsCategory).append(": ").append(Strings.exportLabel).toString(), 1);
        addItem(new StringBuffer().append(Strings.archiveCategory).append(": ").append(Strings.importLabel).toString(), 2);
        addItem(new StringBuffer().append(Strings.archiveCategory).append(": ").append(Strings.exportLabel).toString(), 3);
        addItem(new StringBuffer().append(Strings.templatesCategory).append(": ").append(Strings.importLabel).toString(), 4);
        addItem(new StringBuffer().append(Strings.templatesCategory).append(": ").append(Strings.exportLabel).toString(), 5);
        addItem(new StringBuffer().append("Accounts: ").append(Strings.importLabel).toString(), 6);
        addItem(new StringBuffer().append("Accounts: ").append(Strings.exportLabel).toString(), 7);

        setDisplay(display);
        this.previous = previous;
    }

	/**
	 * Must set selectedIndex before the browser can report a path, because the callback reads only
	 * that field. A null selection leaves the previous index in place.
	 */
	public final void openSelected()
    {
        MenuEntry selectedItem = (MenuEntry) selectedItem();
        if(selectedItem == null)
            return;

        selectedIndex = selectedItem.id;

        // even entries browse in the default mode, odd ones in the alternate mode
        if(selectedIndex == 0)
            new FileBrowser(null, screenDisplay, this,
                    this, false);
		if (selectedIndex == 1) {
			new FileBrowser(null, screenDisplay, this, this, true);
		}
		if (selectedIndex == 2) {
			new FileBrowser(null, screenDisplay, this, this, false);
		}
		if (selectedIndex == 3) {
			new FileBrowser(null, screenDisplay, this, this, true);
		}
		if (selectedIndex == 4) {
			new FileBrowser(null, screenDisplay, this, this, false);
		}
		if (selectedIndex == 5) {
			new FileBrowser(null, screenDisplay, this, this, true);
		}
        if(selectedIndex == 6)
            new FileBrowser(null, screenDisplay, this,
                    this, false);
		if (selectedIndex == 7) {
			new FileBrowser(null, screenDisplay, this, this, true);
		}
    }

    /**
     * Every id from 0 to 7 starts one transfer object with the chosen path. For TableTransfer, the
     * first argument is 0 for import and 1 for export, and the second argument is 1 for archive
     * and 0 for templates.
     */
    public final void onPathSelected(String relPathFromSdCard) {
        switch (selectedIndex) {
            case 0:
                new DataTransfer(relPathFromSdCard, 0);
                break;
            case 1:
                new DataTransfer(relPathFromSdCard, 1);
                break;
            case 2:
                new TableTransfer(0, 1, relPathFromSdCard);
                break;
            case 3:
                new TableTransfer(1, 1, relPathFromSdCard);
                break;
            case 4:
                new TableTransfer(0, 0, relPathFromSdCard);
                break;
            case 5:
                new TableTransfer(1, 0, relPathFromSdCard);
                break;
            case 6:
                new AccountTransfer(relPathFromSdCard, 0);
                break;
            case 7:
                new AccountTransfer(relPathFromSdCard, 1);
                break;
        }
    }

}
