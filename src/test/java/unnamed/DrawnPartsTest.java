/*
 * Checks the drawn screens on an emulated phone: list scrolling by keys and by pointer on the
 * scroll bar, the popup's wrapping, scrolling and queue, the header bar's progress gradient, and
 * how the main menu handles its soft keys and commands. Drawing is checked by reading pixel
 * colours and comparing them with Palette entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawnPartsTest {

	/**
	 * Starts the program once; all tests then share it.
	 */
	@BeforeClass
	public static void start() throws Exception {
		Phone.device("drawn");
		Phone.start();
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so values compare with Palette colours.
		return rgb[0] & 0xFFFFFF;
	}

	/**
	 * Counts pixels of one colour; the image must be at least 176 by 176.
	 */
	static int count(Image image, int color) {
		int[] rgb = new int[176 * 176];
		image.getRGB(rgb, 0, 176, 0, 0, 176, 176);
		int n = 0;
		for (int c : rgb)
			n += (c & 0xFFFFFF) == color ? 1 : 0;
		return n;
	}

	/**
	 * Kind 0 presses, 1 drags and any other value releases. settle lets the event be handled
	 * before the caller checks.
	 */
	static void pointer(int kind, int x, int y) throws Exception {
		org.microemu.DisplayAccess access = org.microemu.MIDletBridge.getMIDletAccess(Phone.program)
				.getDisplayAccess();
		if (kind == 0)
			access.pointerPressed(x, y);
		else if (kind == 1)
			access.pointerDragged(x, y);
		else
			access.pointerReleased(x, y);
		Phone.settle();
	}

	@Test
	public void aLongListScrollsByPageAndByDrag() throws Exception {
		MenuScreen list = new MenuScreen("Many", null);
		for (int i = 0; i < 20; i++)
			list.addItem("Entry " + i, i);
		list.setDisplay(Phone.display());
		Phone.press(Phone.DOWN);
		java.awt.image.BufferedImage screen = Phone.screen(); // the canvas starts 22 pixels down
		// After one DOWN, the title bar, the first row's background and the highlighted second row
		// appear from top to bottom, with the scroll bar thumb at the right edge.
		assertEquals(Palette.color(3), screen.getRGB(100, 24) & 0xFFFFFF);
		assertEquals(Palette.color(0), screen.getRGB(100, 40) & 0xFFFFFF);
		assertEquals(Palette.color(2), screen.getRGB(100, 56) & 0xFFFFFF);
		assertEquals(Palette.color(37), screen.getRGB(174, 100) & 0xFFFFFF);

		pointer(0, 174, 150); // below the thumb: a page down
		assertEquals(10, list.scrollOffset);
		pointer(0, 174, 20); // above it: a page up
		assertEquals(0, list.scrollOffset);
		pointer(0, 174, 40); // on the thumb, dragged down
		pointer(1, 174, 80);
		assertEquals(5, list.scrollOffset);
		// After the release, a drag no longer moves the list.
		pointer(2, 174, 80);
		pointer(1, 174, 150);
		assertEquals(5, list.scrollOffset);
	}

	@Test
	public void thePopupWrapsScrollsAndQueuesMessages() {
		Image image = Image.createImage(176, 176);
		Graphics g = image.getGraphics();
		PopupView popup = new PopupView();
		popup.setSize(176, 40);
		ChatMessage first = new ChatMessage(1, "Anna", null, "x");
		ChatMessage second = new ChatMessage(1, "Bob", null, "y");
		popup.addItem(1, first, "A message that is much too long for one line of this box, so it wraps"
				+ " onto many lines and the box must scroll to show all of them");
		popup.addItem(2, second, "Short");
		popup.paint(g);
		assertSame(first, popup.currentItem());
		assertEquals(0, popup.scrollState);
		// The first item uses the second pair of popup border and background colours, 41 and 42.
		assertEquals(Palette.color(41), pixel(image, 88, 0));
		assertTrue(count(image, Palette.color(42)) > 4000);
		// Key 8 scrolls the long text one step down and key 2 one step back; each call returns
		// true.
		assertTrue(popup.handleKey(8));
		popup.paint(g);
		assertEquals(1, popup.scrollState);
		assertTrue(popup.handleKey(2));
		popup.paint(g);
		assertEquals(0, popup.scrollState);

		// Key 5 is not consumed and moves on to the queued second item, which fits and so has
		// scrollState -1.
		assertEquals(false, popup.handleKey(5));
		assertSame(second, popup.currentItem());
		// Clearing to white first lets the checks below find where the smaller box starts.
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 176, 176);
		popup.paint(g);
		assertEquals(-1, popup.scrollState);
		int top = (40 - Fonts.get().getHeight() - 4) / 2; // centred
		assertEquals(Palette.color(39), pixel(image, 88, top));
		// The short item's box is centred vertically and does not reach x 20, so white shows above
		// it and at that column.
		assertEquals(0xFFFFFF, pixel(image, 88, top - 1));
		assertEquals(0xFFFFFF, pixel(image, 20, top + 3));
		assertTrue(count(image, Palette.color(40)) > 100);
		popup.clearItems();
		assertNull(popup.currentItem());
	}

	@Test
	public void theHeaderBarFillsItsProgress() throws Exception {
		Image image = Image.createImage(176, 40);
		new HeaderBar(image.getGraphics(), 0, 10, 176);
		HeaderBar.drawHeader(100, "Sending");
		assertEquals(Palette.color(29), pixel(image, 0, 15));
		assertNotEquals(Palette.color(29), pixel(image, 50, 15));
		assertEquals(Palette.color(28), pixel(image, 150, 15));
		assertEquals(Palette.color(31), pixel(image, 30, 10));

		// Sets the end colour of the progress gradient to the start colour through reflection, so
		// the fill becomes uniform. The change stays in the shared table for the rest of the run.
		Field table = Palette.class.getDeclaredField("COLORS");
		table.setAccessible(true);
		((int[]) table.get(null))[30] = Palette.color(29);
		new HeaderBar(image.getGraphics(), 0, 10, 176);
		HeaderBar.drawHeader(100, "Sending");
		assertEquals(Palette.color(29), pixel(image, 50, 15));
		assertEquals(Palette.color(28), pixel(image, 150, 15));
	}

	/**
	 * Counts onExit calls and, when third is set, adds a third command after the inherited ones.
	 */
	static class Menu extends MainMenu {
		int exits;
		boolean third;

		Menu(Displayable previous) {
			super(Phone.display(), previous, "Main");
		}

		public void onExit() {
			exits++;
		}

		public void refreshCommands() {
			super.refreshCommands();
			if (third)
				addCommand(new Command("Settings", Command.TYPE_ITEM, 5));
		}
	}

	/**
	 * Makes the screen current and waits before pressing, so the key reaches it.
	 */
	static void show(Displayable screen, int key) throws Exception {
		Phone.display().setCurrent(screen);
		Phone.settle();
		Phone.press(key);
	}

	@Test
	public void theMainMenuKeysAndCommands() throws Exception {
		Displayable previous = Phone.current();
		Menu menu = new Menu(previous);
		// Both the right soft key and the clear key return to the previous screen.
		show(menu, Phone.RIGHT_SOFT);
		assertSame(previous, Phone.current());
		show(menu, Phone.CLEAR);
		assertSame(previous, Phone.current());
		show(menu, Phone.LEFT_SOFT); // only Back and Exit: no options menu
		assertSame(menu, Phone.current());
		// With only two commands, the left soft key runs Exit at once and the menu stays current.
		assertEquals(1, menu.exits);

		menu.third = true;
		show(menu, Phone.LEFT_SOFT);
		OptionsMenu options = (OptionsMenu) Phone.current();
		// With three commands, an options menu lists them with Exit second. Choosing Exit brings
		// the menu back and counts another exit, while choosing Back returns to the previous
		// screen.
		assertEquals(3, options.getItemCount());
		assertEquals("Exit", ((MenuEntry) options.getItem(1)).label);
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertSame(menu, Phone.current());
		assertEquals(2, menu.exits);
		show(menu, Phone.LEFT_SOFT);
		Phone.press(Phone.FIRE); // Back
		assertSame(previous, Phone.current());
		assertEquals(2, menu.exits);
	}
}
