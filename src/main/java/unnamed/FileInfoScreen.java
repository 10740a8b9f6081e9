/*
 * Builds a form titled with the last path segment that shows the file's byte count. For type 3 it
 * also shows the content decoded as UTF-8 text, and for type 2 the content as an image; then it
 * makes itself current. Any command returns to the screen that was current when it was built.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

/**
 * FileInfoScreen shows a file's size and, for a text or an image, its content
 */

public final class FileInfoScreen extends Form implements CommandListener {

	private Display display;

	private Displayable previous;

	public FileInfoScreen(Display display, String path, int fileType) {
		super(path.substring(path.lastIndexOf('/') + 1));
		this.display = display;
		previous = display.getCurrent();
		// A failing read is printed, and the form keeps what was appended so far.
		try {
			FileStore fs = FileStore.open(path);
			append(getTitle() + "\n" + fs.size() + " bytes\n");
			if (fileType == 3)
				append(new String(fs.read(), "UTF-8"));
			if (fileType == 2) {
				byte[] data = fs.read();
				append(Image.createImage(data, 0, data.length));
			}
			fs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		addCommand(new Command(Strings.CMD_BACK, Command.BACK, 1));
		setCommandListener(this);
		display.setCurrent(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		display.setCurrent(previous);
	}
}
