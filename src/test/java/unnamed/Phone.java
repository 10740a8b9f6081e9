/*
 * Runs the program headless in MicroEmulator for the tests. device builds an emulator context with
 * a no-UI display and initialises the default device. It then points the shared JSR-75 file system
 * at a fresh folder holding roots c and e. start then creates Program and calls its startApp, so
 * device must come first. press, softKey and choose drive input, each followed by a fixed wait so
 * the UI can react. The statics context, program and files are shared by every test class, and
 * each new device/start pair replaces them.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/** Runs the program inside MicroEmulator with no window, as its tests need it. */
final class Phone {

	/**
	 * These codes are handed as they are to keyPressed.
	 */
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, CLEAR = -8, UP = -1, DOWN = -2, LEFT = -3, FIRE = -5;

	static EmulatorContext context;
	static Program program;
	/**
	 * A single instance whose implementation is re-registered by every device call;
	 * FileBrowserTest reads its private fields to count open connections.
	 */
	static org.microemu.cldc.file.FileSystem files = new org.microemu.cldc.file.FileSystem();

	/** Sets the device up, with the JSR-75 roots under the returned folder. */
	static File device(String name) {
		final DisplayComponent component = new NoUiDisplayComponent();
		final InputMethod input = new J2SEInputMethod();
		context = new EmulatorContext() {
			J2SEDeviceDisplay display = new J2SEDeviceDisplay(this);
			FontManager fonts = new J2SEFontManager();
			public DisplayComponent getDisplayComponent() { return component; }
			public InputMethod getDeviceInputMethod() { return input; }
			public DeviceDisplay getDeviceDisplay() { return display; }
			public FontManager getDeviceFontManager() { return fonts; }
			public InputStream getResourceAsStream(String n) { return Phone.class.getResourceAsStream(n); }
			public boolean platformRequest(String url) { return false; }
		};
		List<String> args = new ArrayList<String>();
		// "--rms memory" asks MicroEmulator to keep record stores in memory instead of on disk.
		args.add("--rms");
		args.add("memory");
		new Common(context).initParams(args, new DeviceEntry("Default device", null,
				DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
		// The path is relative to the working directory; the c and e folders below are the roots
		// the browser lists as c/ and e/.
		File root = new File("target/files/" + name);
		new File(root, "c").mkdirs();
		new File(root, "e").mkdirs();
		Map<String, String> map = new HashMap<String, String>();
		map.put("fsRoot", root.getAbsolutePath());
		files.registerImplementation(map);
		return root;
	}

	/** Starts unnamed.Program as the phone does. */
	static void start() throws Exception {
		program = new Program();
		// The program is registered as the current MIDlet before startApp is called through its
		// MIDlet access.
		MIDletBridge.setCurrentMIDlet(program);
		MIDletBridge.getMIDletAccess(program).startApp();
		settle();
	}

	static Display display() {
		return Display.getDisplay(program);
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/**
	 * Sends key presses only, with no releases, and waits after each code so multi-key sequences
	 * arrive one at a time.
	 */
	static void press(int... codes) throws InterruptedException {
		for (int code : codes) {
			MIDletBridge.getMIDletAccess(program).getDisplayAccess().keyPressed(code);
			settle();
		}
	}

	/** Presses the soft key of the current screen's LCDUI command with that label. */
	static void softKey(String label) throws Exception {
		Displayable screen = current();
		// getCommands is not public on Displayable, so it is reached by reflection.
		java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		// Every command whose label matches is fired, not just the first; with no match nothing
		// happens beyond the wait.
		for (Object c : (java.util.Vector<?>) commands.invoke(screen))
			if (((javax.microedition.lcdui.Command) c).getLabel().equals(label))
				MIDletBridge.getMIDletAccess(program).getDisplayAccess()
						.commandAction((javax.microedition.lcdui.Command) c, screen);
		settle();
	}

	/** Moves the cursor down to the entry shown as the name. */
	static void choose(String name) throws InterruptedException {
		CanvasScreen screen = (CanvasScreen) current();
		// Moves only downward, stops as soon as the label matches, and presses DOWN at most once
		// per item before the assertion checks the result.
		for (int i = 0; i < screen.getItemCount() && !name.equals(screen.selectedItem().toString()); i++)
			press(DOWN);
		org.junit.Assert.assertEquals(name, screen.selectedItem().toString());
	}

	static void settle() throws InterruptedException {
		// A fixed 150 ms pause with no sync to the event thread; the tests assume the UI has
		// reacted within it.
		Thread.sleep(150);
	}

	static BufferedImage screen() {
		return (BufferedImage) ((J2SEMutableImage) context.getDisplayComponent().getDisplayImage()).getImage();
	}
}
