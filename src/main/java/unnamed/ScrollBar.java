/*
 * Vertical scroll bar drawn at the right edge of the clip area. paint records the origin, height
 * and x position, then computes the thumb size and place from position, visibleLength and
 * contentLength. The pointer handlers use those stored values, so paint must run before any
 * pointer input is handled. A press above or below the thumb pages by visibleLength, and a press
 * on the thumb starts a drag. The drag writes scrollOffset on the screen until release.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollBar {

    private int originY;
    private int clipHeight;
    private int originX;
    public int barWidth;
    private Palette colors;
    private int margin;
    private ScrollBarImage barImage;
    private int cachedScrollableH;
    private int thumbHeight;
    private int thumbTop;
    public int position;
    public int contentLength;
    public int visibleLength;
    /**
     * Offset of the press within the thumb; -1 means no drag is in progress.
     */
    private int dragAnchor;
    private int trackColorLight;
    private int trackColorDark;
    private int thumbFillColor;
    private int thumbBorderColor;

    public ScrollBar() {
        margin = 3;
        barWidth = 3;
        dragAnchor = -1;

        colors = Palette.get();
        trackColorLight = Palette.color(38);
        // The dark track colour is the RGB complement of the light one, found by subtracting it
        // from 0xffffff.
        trackColorDark = 0xffffff - trackColorLight;
        thumbFillColor = Palette.color(37);
        thumbBorderColor = Palette.color(36);
    }

    public final void setWide(boolean flag) {
        // The wide form is 10 px and the normal form is 3 px.
        barWidth = (flag ? 10 : 3);
    }

    /**
     * i and j are pointer coordinates. A press left of the bar, or when there is no content, is
     * not consumed.
     */
    public final boolean handlePointerPressed(int i, int j, CanvasScreen screen) {
        if (contentLength == 0) {
            return false;
        }
        if (i < originX) {
            return false;
        }
        j -= originY;
        if (j < thumbTop) {
            // above the thumb: page up
            int target = position - visibleLength;
            screen.scrollOffset = target < 0 ? 0 : target;
            screen.repaint();
            return true;
        }
        // Points between thumbTop and thumbTop + thumbHeight, both edges included, start a drag
        // instead.
        if (j > thumbTop + thumbHeight) {
            // below the thumb: page down
            int target = position + visibleLength;
            int last = contentLength - visibleLength;
            screen.scrollOffset = target < last ? target : last;
            screen.repaint();
            return true;
        } else {
            dragAnchor = j - thumbTop;
            return true;
        }
    }

    public final boolean handlePointerDragged(int i, CanvasScreen screen) {
        i -= originY;
        if (dragAnchor < 0) {
            return false;
        }
        // Maps the thumb's new top back to content units. Example: clipHeight 100, contentLength
        // 500 and a thumb top at 20 px give j = 100.
        int j = (i - dragAnchor) * contentLength / clipHeight;
        // If the position is unchanged, the event is consumed without a repaint.
        if (position - j == 0) {
            return true;
        }
        // Clamping keeps the view within 0 .. contentLength - visibleLength.
        if (j < 0) {
            j = 0;
        }
        if (j + visibleLength > contentLength) {
            j = contentLength - visibleLength;
        }
        screen.scrollOffset = j;
        screen.repaint();
        return true;
    }

    public final void release() {
        dragAnchor = -1;
    }

    public final void paint(Graphics g) {
        originY = g.getTranslateY();
        clipHeight = g.getClipHeight();
        originX = g.getClipWidth() - barWidth;
        g.translate(originX, 0);
        // The track image is rebuilt only when the height changes, so repeated paints reuse it.
        if (clipHeight != cachedScrollableH) {
            barImage = new ScrollBarImage(0, 0, barWidth, clipHeight, trackColorDark, trackColorLight, true);
            cachedScrollableH = clipHeight;
        }
        barImage.draw(g);

        // margin is taken off the usable height and then added back as the thumb's minimum size.
        // Example: clip 103 gives 100; with visibleLength 50, contentLength 200 and position 100,
        // thumbHeight = 28 and thumbTop = 50.
        clipHeight -= margin;
        thumbHeight = clipHeight * visibleLength / contentLength + margin;
        thumbTop = clipHeight * position / contentLength;

        g.setColor(thumbFillColor);
        g.fillRect(1, thumbTop + 1, barWidth - 2, thumbHeight - 1);
        g.setColor(thumbBorderColor);
        g.drawRect(0, thumbTop, barWidth - 1, thumbHeight);
    }
}
