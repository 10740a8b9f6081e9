/*
 * Base canvas screen that holds a list of entries and wires the back, exit and options keys.
 * Commands are kept in the static CommandHolder.commands vector, so every instance shares one
 * list, and refreshCommands resets it to back and exit. The options key calls confirmExit. If only
 * those two defaults are present, confirmExit runs the onExit hook; otherwise it opens an
 * OptionsMenu. onBack, the back keys and the back command return to the previous screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class MainMenu extends CanvasScreen implements CommandHolder {
    public Vector items;
    public Display display;
    public Command backCommand;
    public Command exitCommand;
    public int width;

    public MainMenu(Display display, Displayable previous, String s) {
        items = new Vector();
        backCommand = new Command(Strings.backCommandLabel, Command.TYPE_BACK, 1);
        exitCommand = new Command(Strings.exitCommandLabel, Command.TYPE_EXIT, 99);

        this.display = display;
        state = new ScreenState(s);
        width = super.getWidth();
        refreshCommands();
        super.previous = previous;
    }

    public final int getItemCount() {
        return items.size();
    }

    public final ListEntry getItem(int i) {
        return (ListEntry) items.elementAt(i);
    }

    /**
     * Showing this screen goes straight to onBack, which switches the display to previous.
     */
    public final void onShow() {
        onBack();
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == exitCommand) {
            onExit();
        }
        if (command == backCommand) {
            onBack();
        }
    }

    public void showPrevious() {
        if (display != null) {
            display.setCurrent(super.previous);
        }
    }

    public void onBack() {
        showPrevious();
    }

    /**
     * Empty hook; subclasses supply the exit behaviour.
     */
    public void onExit() {}

    /**
     * Clears the shared list, so commands added by any other screen are lost. Subclasses can
     * override this to add more commands after the two defaults.
     */
    public void refreshCommands() {
        CommandHolder.commands.removeAllElements();
        addCommand(backCommand);
        addCommand(exitCommand);
    }


    public static void addCommand(Command command) {
        // The indexOf check keeps each command in the list at most once.
        if (CommandHolder.commands.indexOf(command) < 0) {
            CommandHolder.commands.addElement(command);
        }
    }

    public static void removeCommand(Command command) {
        CommandHolder.commands.removeElement(command);
    }


    /**
     * The options key opens the exit or options path. The two back keys call onBack. Every other
     * key goes to the superclass.
     */
    public void keyPressed(int keyCode) {
        if (keyCode != Keys.optionsKey) {
            if ((keyCode != Keys.backKey) && (keyCode != Keys.secondBackKey)) {
                super.keyPressed(keyCode);
                return;
            }

        } else {
            confirmExit();
            return;
        }
        onBack();
    }

    public final void confirmExit() {
        // Rebuilds the list first, so the check below sees only what refreshCommands adds,
        // including anything a subclass adds.
        refreshCommands();

        // with only the two default commands there is no options menu to show
        if (CommandHolder.commands.size() == 2
                && CommandHolder.commands.elementAt(0).equals(backCommand)
                && CommandHolder.commands.elementAt(1).equals(exitCommand)) {
            onExit();
        } else {
            new OptionsMenu(display, super.previous, this,
                    "", null);
        }
    }

    public final void onBackPressed() {
        confirmExit();
    }
}
