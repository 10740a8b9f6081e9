/*
 * Draws a header strip: a background fill, then a bar that is filled up to a progress
 * x-coordinate, then centred text, a top rule and a vertical edge line at the progress point. All
 * state is static, and the constructor sets it. A HeaderBar must therefore be constructed before
 * drawHeader is called, and each new instance replaces the graphics, geometry and colours used by
 * every later call.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HeaderBar {
    private static Graphics graphics;
    private static Font font;
    private static ScrollBarImage barImage;
    private static int top;
    private static int startColor;
    private static int endColor;
    private static int width;
    private static int height;
    private static int left;
    private static Palette palette;

    public HeaderBar(Graphics g, int x, int y, int w) {
        left = x;
        top = y;
        width = w;
        font = Fonts.headerFont();
        height = font.getHeight();
        palette = Palette.get();
        startColor = Palette.color(29);
        endColor = Palette.color(30);
        // a gradient is only needed when the two colours differ
        if (startColor != endColor) {
            barImage = new ScrollBarImage(0, y + 1, width, y + height, startColor, endColor, false);
        }
        graphics = g;
    }

	/**
	 * progress is a pixel x-coordinate: the bar covers 0..progress and the edge line is drawn at x
	 * = progress.
	 */
	public static void drawHeader(int progress, String s) {
		graphics.setColor(Palette.color(28));
		graphics.fillRect(0, top, width, height);
		if (startColor != endColor) {
			// barImage exists only when the constructor saw two different colours, and this branch
			// checks the same condition.
			barImage.drawPartial(graphics, progress);
		} else {
			graphics.setColor(startColor);
			graphics.fillRect(0, top + 1, progress, height);
		}
		graphics.setColor(Palette.color(31));
		graphics.setFont(font);
		graphics.drawString(s, width / 2, top, Graphics.TOP | Graphics.HCENTER);
		graphics.drawLine(left, top, width, top);
		// This edge line starts one pixel below the top rule and stops one pixel short of the
		// strip's bottom.
		graphics.drawLine(progress, top + 1, progress, height + top - 1);
	}
}
