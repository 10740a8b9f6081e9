package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

/**
 * A CommandHolder offers the commands of the current screen
 */

public interface CommandHolder {

	/**
	 * Interface fields are static, so every holder shares this one list.
	 */
	Vector commands = new Vector();

	void commandAction(Command command, Displayable displayable);
}
