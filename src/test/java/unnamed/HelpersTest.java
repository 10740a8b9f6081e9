/*
 * Checks the static helpers in DateTimeUtil and Adler32 against fixed inputs. It covers time
 * formatting and parsing under several offsets, UTC timestamps of the current time, duration text
 * with plural forms, and Adler-32 checksums. The timezone is global state in DateTimeUtil, so each
 * date test sets it before formatting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpersTest {

	static final long TIME = 1162323000000L; // 2006-10-31 19:30:00 UTC, a Tuesday

	@Test
	public void formatsAndParsesDatesAndTimes() {
		// Offset zero makes the output match the UTC instant, and formatDate's trailing space lets
		// it join straight onto a time.
		DateTimeUtil.setTimezone(0);
		assertEquals("19:30", DateTimeUtil.formatTime(TIME));
		assertEquals("19:30:05", DateTimeUtil.formatTimeSeconds(TIME + 5000));
		assertEquals("31.10.06 ", DateTimeUtil.formatDate(TIME));
		assertEquals("+00:00", DateTimeUtil.timezoneString());
		long iso = DateTimeUtil.parseIsoDate("2006-10-31T19:30:00Z");
		assertEquals("31.10.06 19:30:00", DateTimeUtil.formatDate(iso) + DateTimeUtil.formatTimeSeconds(iso));
		long compact = DateTimeUtil.parseIsoDate("20061031T19:30:07");
		assertEquals("31.10.06 19:30:07", DateTimeUtil.formatDate(compact) + DateTimeUtil.formatTimeSeconds(compact));
		long shortDate = DateTimeUtil.parseShortDate("01.02.07 08:09");
		assertEquals("01.02.07 08:09:00", DateTimeUtil.formatDate(shortDate) + DateTimeUtil.formatTimeSeconds(shortDate));

		DateTimeUtil.setTimezone(-5);
		assertEquals("14:30", DateTimeUtil.formatTime(TIME));
		assertEquals("-05:00", DateTimeUtil.timezoneString());
		// At +5 hours, 19:30 becomes 00:30 on the next day, so the date rolls over to 01.11.06.
		DateTimeUtil.setTimezone(5);
		assertEquals("01.11.06 ", DateTimeUtil.formatDate(TIME));
		assertEquals("+05:00", DateTimeUtil.timezoneString());
	}

	@Test
	public void stampsNowInUtc() {
		DateTimeUtil.setTimezone(3);
		String iso = DateTimeUtil.timestampIso();
		String compact = DateTimeUtil.timestampCompact();
		// Dropping the two date dashes from the ISO stamp's first 19 characters must give the
		// compact stamp.
		assertEquals(iso.substring(0, 4) + iso.substring(5, 7) + iso.substring(8, 19), compact);
		long parsed = DateTimeUtil.parseIsoDate(iso);
		assertTrue(Math.abs(DateTimeUtil.now() - parsed) < 2000);
	}

	@Test
	public void durationsUseTheOneFewAndManyForms() {
		assertEquals("0 seconds", DateTimeUtil.formatDuration(0));
		assertEquals("1 second", DateTimeUtil.formatDuration(1));
		// 3661 seconds splits into 3600 + 60 + 1; units of zero are left out, as the two-day case
		// shows.
		assertEquals("1 hour, 1 minute, 1 second", DateTimeUtil.formatDuration(3661));
		assertEquals("2 days, 3 hours", DateTimeUtil.formatDuration(2 * 86400 + 3 * 3600));
		assertEquals("1 day", DateTimeUtil.formatDuration(86400));
		assertEquals("1 hour", DateTimeUtil.formatDuration(3600));
		assertEquals("1 minute", DateTimeUtil.formatDuration(60));
		// 21 takes the one-form, 3 the few-form, and 11 and 25 the many-form; the second argument
		// picks the unit.
		assertEquals(Strings.DAY_ONE, DateTimeUtil.pluralUnit(21, 3));
		assertEquals(Strings.DAY_FEW, DateTimeUtil.pluralUnit(3, 3));
		assertEquals(Strings.DAY_MANY, DateTimeUtil.pluralUnit(11, 3));
		assertEquals(Strings.MINUTE_MANY, DateTimeUtil.pluralUnit(25, 1));
	}

	@Test
	public void adler32OfAKnownText() throws Exception {
		byte[] text = "Wikipedia".getBytes("US-ASCII");
		assertEquals(0x11E60398L, Adler32.update(1L, text, 0, text.length));
		byte[] zeros = new byte[6000];
		// Chaining the running value through two 3000-byte halves must equal one pass over all
		// 6000 bytes.
		assertEquals(Adler32.update(Adler32.update(1L, zeros, 0, 3000), zeros, 3000, 3000),
				Adler32.update(1L, zeros, 0, zeros.length));
	}
}
