/*
 * Keeps a queue of popups and draws only the head one as a centered box, sized to its widest line
 * and clipped to the available area. Text is wrapped once when queued, using the width from
 * setSize, so setSize has to come before addItem. paint derives scrollState from scrollOffset and
 * the box height; handleKey uses that state to scroll, or else drops the head item.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * PopupView draws queued messages as an overlay box
 */

public final class PopupView {

	private int boxHeight;

	private int width;

	private int left;

	private int top;

	private int padding = 8;

	private int gap = 4;

	private Font font;

	private int maxWidth;

	private int maxHeight;

	private Vector items;

	private Palette palette;

	private int contentWidth;

	private int scrollOffset;

	/**
	 * -1 when all lines fit unscrolled, 0 when lines overflow at the top, 1 when scrolled and
	 * still overflowing, 2 when scrolled and the rest fits; set by paint.
	 */
	public int scrollState = -1;

	private IconSet iconRenderer;

	public synchronized void addItem(int type, ChatMessage message, String text) {
		// Null text queues nothing; lines are wrapped to maxWidth minus padding and gap, e.g. 240
		// - 8 - 4 = 228 pixels.
		if (text != null)
			items.addElement(new PopupItem(this, type, message, TextWrapper.wrap(text,
					maxWidth - padding - gap, font)));
	}

	public PopupView() {
		items = new Vector();
		font = Fonts.get();
		palette = Palette.get();
		iconRenderer = IconSet.get();
	}

	public void setSize(int width, int height) {
		maxHeight = height;
		maxWidth = width;
	}

	public ChatMessage currentItem() {
		ChatMessage m = null;
		if (itemCount() > 0) {
			PopupItem popupItem = ((PopupItem) items.elementAt(0));
			m = popupItem.message;
		}
		return m;
	}

	public void removeCurrent() {
		if (itemCount() > 0) {
			items.removeElementAt(0);
			// The next item starts unscrolled.
			scrollState = -1;
			scrollOffset = 0;
		}
	}

	private void scrollUp() {
		// Only allowed while lines overflow (state 0 or 1); raising the offset hides one more
		// leading line.
		if (scrollState != 0 && scrollState != 1)
			return;
		PopupItem popupItem = ((PopupItem) items.elementAt(0));
		Vector lines = popupItem.lines;
		if (lines.size() < 1)
			return;
		scrollOffset++;
	}

	private void scrollDown() {
		// Only allowed in state 1 or 2, which means the offset was above zero at the last paint.
		if (scrollState != 2 && scrollState != 1)
			return;
		PopupItem popupItem = ((PopupItem) items.elementAt(0));
		Vector lines = popupItem.lines;
		if (lines.size() < 1)
			return;
		scrollOffset--;
	}

	public boolean handleKey(int keyCode) {
		// Key codes 2 and 4 step back toward the first line, 6 and 8 step forward; any other key,
		// or any key when nothing scrolls, dismisses the head item and returns false.
		if (scrollState > -1) {
			switch (keyCode) {
			case 2:
			case 4:
				scrollDown();
				return true;
			case 6:
			case 8:
				scrollUp();
				return true;
			}
		}
		removeCurrent();
		return false;
	}

	public void clearItems() {
		if (itemCount() > 0) {
			items.removeAllElements();
		}
	}

	private void drawLines(Graphics g, int x, int y) {

		PopupItem popupItem = ((PopupItem) items.elementAt(0));
		Vector lines = popupItem.lines;
		if (lines.size() < 1)
			return;
		int lineHeight = lineHeight();
		int counter = 0;
		for (Enumeration en = lines.elements(); en.hasMoreElements();) {

			final String s = (String) en.nextElement();
			// The first scrollOffset lines are skipped; lines below the box are cut by the clip
			// set in paint.
			if (counter >= scrollOffset) {

				g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
				y += lineHeight;
			}

			counter++;
		}
	}

	private int lineHeight() {
		return font.getHeight();

	}

	private int contentHeight() {
		PopupItem popupItem = ((PopupItem) items.elementAt(0));
		Vector lines = popupItem.lines;
		int lineHeight = lineHeight();
		// Counts only the lines from scrollOffset on.
		return lineHeight * (lines.size() - scrollOffset);
	}

	private int textWidth(String text) {
		return font.stringWidth(text);
	}

	private int maxLineWidth() {
		int maxWidth;
		maxWidth = 0;
		PopupItem popupItem = ((PopupItem) items.elementAt(0));
		Vector lines = popupItem.lines;
		if (lines.size() < 1)
			return 0;
		for (int i = 0; i < lines.size(); i++) {
			String s = (String) lines.elementAt(i);
			maxWidth = (maxWidth > textWidth(s)) ? maxWidth : textWidth(s);
		}
		return maxWidth;
	}

	private int borderColor() {
		PopupItem popupItem = ((PopupItem) items.elementAt(0));
		switch (popupItem.type) {
		case 1:
			return Palette.color(41);
		case 2:
			return Palette.color(39);
		default:
			return 0xFFFFFF;
		}
	}

	private int backgroundColor() {
		PopupItem popupItem = ((PopupItem) items.elementAt(0));
		switch (popupItem.type) {
		case 1:
			return Palette.color(42);
		case 2:
			return Palette.color(40);
		default:
			return 0xFF0000;
		}
	}

	public void paint(Graphics g) {
		if (itemCount() < 1)
			return;
		scrollState = (scrollOffset > 0) ? 2 : -1;
		contentWidth = maxLineWidth();
		// Width is capped at maxWidth - padding, otherwise the widest line plus gap; with maxWidth
		// 240 and a 100-pixel line the box is 104 wide at left 68.
		width = (contentWidth > maxWidth - padding) ? maxWidth - padding
				: contentWidth + gap;
		left = (contentWidth > width ? padding : maxWidth - width) / 2;
		int contentHeight = contentHeight();
		// A box taller than the screen fills it from the top and enables scrolling; 10 lines of 15
		// pixels against a height of 120 gives state 0.
		if (contentHeight > maxHeight) {
			scrollState = (scrollOffset > 0) ? 1 : 0;
			top = 0;
			boxHeight = maxHeight;

		} else {
			boxHeight = contentHeight + gap;
			top = (maxHeight - boxHeight) / 2;
		}
		g.translate(left, top);
		g.setClip(0, 0, width + 1, boxHeight + 1);
		g.setColor(borderColor());
		// Filling at both (0,0) and (1,1), then insetting the background by one pixel, leaves a
		// border one pixel wide on the left and top and two pixels on the right and bottom.
		g.fillRect(1, 1, width, boxHeight);
		g.fillRect(0, 0, width, boxHeight);
		g.setColor(backgroundColor());
		g.fillRect(1, 1, width - 2, boxHeight - 2);
		g.setColor(borderColor());
		g.setFont(font);
		// scroll indicator icon in the lower right corner
		switch (scrollState) {
		case 0:

			iconRenderer.draw(g, 38, contentWidth
					- iconRenderer.iconWidth, boxHeight - iconRenderer.iconHeight);
			break;
		case 1:

			iconRenderer.draw(g, 37, contentWidth
					- iconRenderer.iconWidth, boxHeight - iconRenderer.iconHeight);
			break;
		case 2:

			iconRenderer.draw(g, 39, contentWidth
					- iconRenderer.iconWidth, boxHeight - iconRenderer.iconHeight);
			break;
		}
		drawLines(g, 2, 3);
		// Undoes the translation and resets the clip to the full area for later drawing.
		g.translate(-left, -top);
		g.setClip(0, 0, maxWidth, maxHeight);
	}

	public int itemCount() {
		return items.size();
	}
}
