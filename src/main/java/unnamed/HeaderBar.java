package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HeaderBar {
    private static Graphics graphics;
    private static Font font;
    private static ScrollBarImage barImage;
    private static int progressStart;
    private static int progressY;
    private static int boxHeight;
    private static int width;
    private static int height;
    private static int lineStart;
    private static Palette palette;

    public HeaderBar(Graphics graphics1, int x, int y, int w) {
        lineStart = x;
        progressStart = y;
        width = w;
        font = Fonts.headerFont();
        height = font.getHeight();
        palette = Palette.get();
        progressY = Palette.color(29);
        boxHeight = Palette.color(30);
        // a gradient is only needed when the two colours differ
        if (progressY != boxHeight) {
            barImage = new ScrollBarImage(0, y + 1, width, y + height, progressY, boxHeight, false);
        }
        graphics = graphics1;
    }

	public static void drawHeader(int progress, String s) {
		graphics.setColor(Palette.color(28));
		graphics.fillRect(0, progressStart, width, height);
		if (progressY != boxHeight) {
			barImage.drawPartial(graphics, progress);
		} else {
			graphics.setColor(progressY);
			graphics.fillRect(0, progressStart + 1, progress, height);
		}
		graphics.setColor(Palette.color(31));
		graphics.setFont(font);
		graphics.drawString(s, width / 2, progressStart, 17);
		graphics.drawLine(lineStart, progressStart, width, progressStart);
		graphics.drawLine(progress, progressStart + 1, progress, height + progressStart - 1);
	}
}
