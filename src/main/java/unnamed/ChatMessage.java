package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A ChatMessage is used to hold the information about a chat message
 */

public final class ChatMessage {

	public boolean locked;

	public boolean selected;

	public int kind;

	public String author;

	public String subject;

	public String body;

	public long timestamp;

	public boolean hidden;

	public String title;

	public boolean highlighted = false;

	public boolean truncated;

	public int index = -1;

	public Palette palette;

	public ChatMessage(int kind, String author, String subject, String body) {
		this.kind = kind;
		this.author = author;
		this.body = body;
		this.subject = subject;
		timestamp = DateTimeUtil.now();
		if (kind >= 10) {
			highlighted = true;
		}
		if (kind == 2 || kind == 11) {
			truncated = true;
		} else if (body != null && kind != 13) {
			if (body.length() > Settings.get().maxLength) {
				truncated = true;
			}
		}
		palette = Palette.get();
	}

	public String formatTimeText() {
		return DateTimeUtil.formatTime(timestamp);
	}

	public String formatDateTime() {
		return new StringBuffer().append(DateTimeUtil.formatDate(timestamp))
				.append(DateTimeUtil.formatTime(timestamp)).toString();
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = DateTimeUtil.parseShortDate(timestamp);
	}

	public int getColor() {
		if (locked)
			return Palette.color(6);
		switch (kind) {
		case 1:
			return Palette.color(21);
		case 2:
			return Palette.color(22);
		case 3:
			return Palette.color(24);
		case 10:
			return Palette.color(20);
		case 11:
			return Palette.color(20);
		case 13:
			return Palette.color(5);
		case 14:
			return Palette.color(23);
		default:
			return Palette.color(4);
		}
	}

	public String toString() {
		StringBuffer b = new StringBuffer();
		if (kind == 2) {
			b.append("[").append(formatTimeText()).append("]").append(" ");
		}
		b.append(body);
		return b.toString();

	}

	public boolean isOwn() {
		if (kind == 2) {
			return true;

		}
		return false;

	}

	public void write(DataOutputStream outs) throws IOException {
		outs.writeUTF(this.author);
		outs.writeUTF(this.body);
		outs.writeLong(this.timestamp);
		if (this.subject != null)
			outs.writeUTF(this.subject);

	}

	public ChatMessage(DataInputStream ins) throws IOException {
		this.author = ins.readUTF();
		this.body = ins.readUTF();
		this.timestamp = ins.readLong();
		this.kind = 10;
		try {
			subject = ins.readUTF();
		} catch (Exception e) {
			subject = null;
		}

	}
	
	public String getCleanText(){
		StringBuffer text = new StringBuffer();
		if (this.subject != null) {
			text.append(this.subject).append("\n");
		}
		text.append(this.body);
		// drop control characters below \u0003
		for (int i=0;i<text.length();i++) {
			if (text.charAt(i) < '\u0003') {
				text.deleteCharAt(i);
				i--;
			}
		}
		return text.toString();
		
	}

}
