/*
 * Holds one queued popup: its type, which picks its colors, its message, and its pre-wrapped text
 * lines.
 */
package unnamed;

import java.util.Vector;

public final class PopupItem {

	public int type;

	public ChatMessage message;

	public Vector lines;

	public PopupItem(PopupView view, int type, ChatMessage message, Vector lines) {
		this.message = message;
		this.type = type;
		this.lines = lines;
	}

}
