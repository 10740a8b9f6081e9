/*
 * Draws a linear gradient from startColor to endColor across the rectangle x1,y1 to x2,y2, one
 * line per step: top to bottom when vertical, else left to right. drawPartial draws only the part
 * left of x.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A ScrollBarImage is a colour gradient over a rectangle
 */

public final class ScrollBarImage {

	private int x1, y1, x2, y2, startColor, endColor;

	private boolean vertical;

	public ScrollBarImage(int x1, int y1, int x2, int y2, int startColor,
			int endColor, boolean vertical) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.startColor = startColor;
		this.endColor = endColor;
		this.vertical = vertical;
	}

	public void draw(Graphics g) {
		int steps = vertical ? y2 - y1 : x2 - x1;
		for (int i = 0; i < steps; i++) {
			int color = 0;
			for (int shift = 0; shift < 24; shift += 8) {
				int s = (startColor >> shift) & 0xFF;
				int e = (endColor >> shift) & 0xFF;
				// Each 8-bit channel is interpolated on its own: from 0x000000 to 0x0000FF over 4
				// steps the blue values are 0, 63, 127, 191, so endColor itself is never drawn.
				color |= (s + (e - s) * i / steps) << shift;
			}
			g.setColor(color);
			if (vertical)
				g.drawLine(x1, y1 + i, x2 - 1, y1 + i);
			else
				g.drawLine(x1 + i, y1, x1 + i, y2 - 1);
		}
	}

	public void drawPartial(Graphics g, int x) {
		int cx = g.getClipX(), cy = g.getClipY();
		int cw = g.getClipWidth(), ch = g.getClipHeight();
		// clipRect intersects with the current clip, which is saved above and restored afterwards.
		g.clipRect(x1, y1, x - x1, y2 - y1);
		draw(g);
		g.setClip(cx, cy, cw, ch);
	}
}
