/*
 * Draws a scrolling list on a canvas: a title bar painted from state, then one row per entry from
 * getItem, with the cursor row highlighted and a scroll bar when there are more entries than rows.
 * Subclasses supply getItemCount and getItem. Keys move the cursor through selectIndex, which
 * adjusts scrollOffset so the cursor row stays visible, and FIRE calls openSelected. The back key
 * pops to previous on screenDisplay, so setDisplay must have run first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * CanvasScreen is the list screen: a title bar, one row an entry and a cursor
 */

public abstract class CanvasScreen extends Canvas {

	public Display screenDisplay;

	public Displayable previous;

	public ItemList state;

	public int scrollOffset;

	private int cursor;

	private ScrollBar scrollBar = new ScrollBar();

	public abstract int getItemCount();

	public abstract ListEntry getItem(int index);

	public void setDisplay(Display display) {
		screenDisplay = display;
		display.setCurrent(this);
	}

	public void popScreen() {
		if (previous != null)
			screenDisplay.setCurrent(previous);
	}

	public ListEntry selectedItem() {
		// Clamps a cursor left past the end after the list shrank; on an empty list it becomes -1
		// and null is returned.
		if (cursor >= getItemCount())
			cursor = getItemCount() - 1;
		return cursor < 0 ? null : getItem(cursor);
	}

	private int rowHeight() {
		int h = Fonts.listFont().getHeight();
		return h > IconSet.get().iconHeight ? h : IconSet.get().iconHeight;
	}

	private int visibleRows() {
		// One row is taken by the title bar: a 176-pixel-high canvas with 16-pixel rows gives 176
		// / 16 - 1 = 10 entry rows.
		return getHeight() / rowHeight() - 1;
	}

	public void selectIndex(int index) {
		cursor = index;
		// Scrolls just enough to bring the index into view: with 10 rows and offset 0, index 12
		// gives offset 12 - 10 + 1 = 3, so it lands on the last visible row.
		if (index < scrollOffset)
			scrollOffset = index;
		if (index >= scrollOffset + visibleRows())
			scrollOffset = index - visibleRows() + 1;
		repaint();
	}

	public void refreshList() {
		cursor = 0;
		scrollOffset = 0;
		repaint();
	}

	public void sort(Vector items) {
		// Insertion sort: j walks left past elements that compare greater than the item, and the
		// item moves from i to j. Equal items keep their order because the comparison is strict.
		for (int i = 1; i < items.size(); i++) {
			ListItem item = (ListItem) items.elementAt(i);
			int j = i;
			while (j > 0 && ((ListItem) items.elementAt(j - 1)).compareTo(item) > 0)
				j--;
			items.removeElementAt(i);
			items.insertElementAt(item, j);
		}
	}

	public void openSelected() {
	}

	public void keyPressed(int keyCode) {
		// The back key is checked before getGameAction, so it always pops the screen, whatever
		// game action it maps to.
		if (keyCode == Keys.backKey) {
			popScreen();
			return;
		}
		switch (getGameAction(keyCode)) {
		case UP:
			if (cursor > 0)
				selectIndex(cursor - 1);
			break;
		case DOWN:
			if (cursor < getItemCount() - 1)
				selectIndex(cursor + 1);
			break;
		case FIRE:
			openSelected();
			break;
		}
	}

	protected void paint(Graphics g) {
		int width = getWidth();
		int rowHeight = rowHeight();
		int rows = visibleRows();
		int count = getItemCount();
		g.setColor(Palette.color(0));
		g.fillRect(0, 0, width, getHeight());
		g.setColor(Palette.color(3));
		g.fillRect(0, 0, width, rowHeight);
		g.setColor(Palette.color(1));
		state.paint(g, 2, 0);
		g.setFont(Fonts.listFont());
		for (int i = scrollOffset; i < count && i < scrollOffset + rows; i++) {
			// Row i sits one row below the title bar, shifted up by scrollOffset.
			int y = (i - scrollOffset + 1) * rowHeight;
			if (i == cursor) {
				g.setColor(Palette.color(2));
				g.fillRect(0, y, width, rowHeight);
			}
			g.setColor(Palette.color(1));
			getItem(i).paint(g, 2, y);
		}
		if (count > rows) {
			scrollBar.position = scrollOffset;
			scrollBar.contentLength = count;
			scrollBar.visibleLength = rows;
			// The scroll bar is drawn only in the entry area: it is shifted below the title bar
			// and clipped to the rows. Afterwards the translation is undone by subtracting the
			// current one.
			g.translate(0, rowHeight);
			g.setClip(0, 0, width, rows * rowHeight);
			scrollBar.paint(g);
			g.translate(-g.getTranslateX(), -g.getTranslateY());
		}
	}

	protected void pointerPressed(int x, int y) {
		scrollBar.handlePointerPressed(x, y, this);
	}

	protected void pointerDragged(int x, int y) {
		scrollBar.handlePointerDragged(y, this);
	}

	protected void pointerReleased(int x, int y) {
		scrollBar.release();
	}
}
