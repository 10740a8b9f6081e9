package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;

public class ChatMessageTest {

	static ChatMessage at(int kind, String author, String subject, String body) {
		ChatMessage m = new ChatMessage(kind, author, subject, body);
		m.setTimestamp("09.03.26 07:45");
		return m;
	}

	static ChatMessage copy(ChatMessage m) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		m.write(new DataOutputStream(bytes));
		return new ChatMessage(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	@Test
	public void aMessageKeepsItsTextTimeAndKind() throws Exception {
		ChatMessage m = at(2, "Anna", "Re: hi", "see you\u0001 at 8");
		assertEquals("09.03.26 07:45", m.formatDateTime());
		assertEquals("[07:45] see you\u0001 at 8", m.toString());
		assertEquals("Re: hi\nsee you at 8", m.getCleanText());
		ChatMessage back = copy(m);
		assertEquals("Anna", back.author);
		assertEquals("see you\u0001 at 8", back.body);
		assertEquals(m.timestamp, back.timestamp);
		assertEquals("Re: hi", back.subject);
		assertNull(copy(at(1, "Anna", null, "plain")).subject);
		assertEquals("plain", at(1, "Anna", null, "plain").toString());
	}

	@Test
	public void kindsDecideHighlightTruncationAndColour() {
		String longBody = new String(new char[Settings.get().maxLength + 1]);
		assertTrue(at(10, "a", null, "x").highlighted);
		assertFalse(at(3, "a", null, "x").highlighted);
		assertTrue(at(2, "a", null, "x").truncated);
		assertTrue(at(11, "a", null, "x").truncated);
		assertFalse(at(1, "a", null, "x").truncated);
		assertTrue(at(1, "a", null, longBody).truncated);
		assertFalse(at(13, "a", null, longBody).truncated);
		assertEquals(Palette.color(21), at(1, "a", null, "x").getColor());
		assertEquals(Palette.color(20), at(11, "a", null, "x").getColor());
		assertEquals(Palette.color(4), at(7, "a", null, "x").getColor());
		ChatMessage locked = at(1, "a", null, "x");
		locked.locked = true;
		assertEquals(Palette.color(6), locked.getColor());
	}

	static String log(String name) throws Exception {
		File file = new File("target/files/log/c/" + name);
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		in.read(data);
		in.close();
		return new String(data, "ISO-8859-1");
	}

	@Test
	public void theHistoryLogAppendsTextAndXmlRecords() throws Exception {
		Phone.device("log");
		new File("target/files/log/c/anna.txt").delete();
		new File("target/files/log/c/Boris_yo.txt").delete();
		Settings settings = Settings.get();
		settings.defaultName = "me";
		new DiagnosticLogWriter(at(1, "Anna", "Hi", "first"), false, "anna");
		new DiagnosticLogWriter(at(10, "Anna", null, "second"), false, "anna");
		assertEquals("[09.03.26 07:45] me:\r\nHi\r\nfirst\r\n\r\n"
				+ "[09.03.26 07:45] Anna:\r\nsecond\r\n\r\n", log("anna.txt"));

		settings.escapeOutput = true;
		settings.encodeNames = true;
		new DiagnosticLogWriter(at(2, "\u0411\u043e\u0440\u0438\u0441", "S", "<\u00e9>"), true,
				"\u0411\u043e\u0440\u0438\u0441/\u0451");
		new DiagnosticLogWriter(at(10, "Bob", null, "b"), true, "\u0411\u043e\u0440\u0438\u0441/\u0451");
		assertEquals("<m><t>2</t><d>09.03.26 07:45</d><f>&#1041;&#1086;&#1088;&#1080;&#1089;</f>"
				+ "<s>S</s><b><&#233;></b></m>\r\n"
				+ "<m><t>3</t><d>09.03.26 07:45</d><f>Bob</f><b>b</b></m>\r\n", log("Boris_yo.txt"));
	}
}
