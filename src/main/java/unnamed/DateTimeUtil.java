/*
 * Formats and parses timestamps through one shared GMT Calendar, so each call overwrites the
 * fields the previous one left. now() adds serverTimeSkew to the system clock; the display
 * formatters add timezoneOffsetMs on top through calendarAt, while timestampCompact and
 * timestampIso skip that shift and print UTC. setTimezone sets both the millisecond offset and the
 * hour count printed by timezoneString. formatDate followed by formatTime gives the "DD.MM.YY
 * hh:mm" text that parseShortDate reads back.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The DateTimeUtil class provides utilities for formatting and parsing
 * date/time data
 */

public final class DateTimeUtil {

	/**
	 * A Calendar returned by calendarAt is this same instance and holds its fields only until the
	 * next call.
	 */
	private static Calendar clockCalendar = Calendar
			.getInstance(TimeZone.getTimeZone("GMT"));
	private static long timezoneOffsetMs = 0;
	private static long serverTimeSkew = 0;
	private static int timezoneHours = 0;

	// Field indices for different date time formats
	private static final int[] calFields = { Calendar.YEAR, Calendar.MONTH,
			Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE,
			Calendar.SECOND };

	/**
	 * Start offsets of year, month, date, hour, minute and second in the compact layout
	 * YYYYMMDDThh:mm:ss written by timestampCompact.
	 */
	private static final int[] shortFields = { 0, 4, 6, 9, 12, 15 };

	/**
	 * The same offsets for the ISO layout YYYY-MM-DDThh:mm:ssZ; in "2006-10-31T19:30:00Z" the
	 * month sits at characters 5 to 7.
	 */
	private static final int[] longFields = { 0, 5, 8, 11, 14, 17 };

	private DateTimeUtil() {
	}

	public static void setTimezone(int hours) {
		// The long literals keep the product in long arithmetic; for -5 hours the offset is
		// -18000000 ms.
		timezoneOffsetMs = hours * 60L * 60L * 1000L;
		timezoneHours = hours;
	}

	private static String twoDigits(int n) {
		if (n < 10) {
			return "0" + n;
		} else
			return String.valueOf(n);
	}

	public static String formatTime(long time) {
		Calendar c = calendarAt(time);

		StringBuffer b = new StringBuffer().append(twoDigits(c
				.get(Calendar.HOUR_OF_DAY)));
		b.append(':').append(twoDigits(c.get(Calendar.MINUTE)));
		return b.toString();
	}

	public static String formatTimeSeconds(long time) {
		Calendar c = calendarAt(time);

		StringBuffer b = new StringBuffer().append(twoDigits(c
				.get(Calendar.HOUR_OF_DAY)));
		b.append(':').append(twoDigits(c.get(Calendar.MINUTE)));
		b.append(':').append(twoDigits(c.get(Calendar.SECOND)));
		return b.toString();
	}

	private static Calendar calendarAt(long time) {

		// Shifts the instant by the configured zone before setting the GMT calendar, so its fields
		// read as local wall-clock time.
		clockCalendar.setTime(new Date(time + timezoneOffsetMs));
		return clockCalendar;
	}

	private static String dayName(long timestamp) {
		Calendar c = calendarAt(timestamp);
		String dayName = "";
		switch (c.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			dayName = Strings.SUNDAY;
			break;
		case Calendar.MONDAY:
			dayName = Strings.MONDAY;
			break;
		case Calendar.TUESDAY:
			dayName = Strings.TUESDAY;
			break;
		case Calendar.WEDNESDAY:
			dayName = Strings.WEDNESDAY;
			break;
		case Calendar.THURSDAY:
			dayName = Strings.THURSDAY;
			break;
		case Calendar.FRIDAY:
			dayName = Strings.FRIDAY;
			break;
		case Calendar.SATURDAY:
			dayName = Strings.SATURDAY;
			break;
		}
		return dayName;
	}

	public static String formatDate(long time) {
		Calendar c = calendarAt(time);

		StringBuffer b = new StringBuffer()
				.append(twoDigits(c.get(Calendar.DATE)));
		// Calendar months are zero-based, hence the +1.
		b.append('.').append(twoDigits(c.get(Calendar.MONTH) + 1));
		// Only the last two digits of the year are kept, so 2006 prints as 06, and the trailing
		// space separates date from time when formatTime output is appended.
		b.append('.').append(twoDigits(c.get(Calendar.YEAR) % 100));
		b.append(" ");
		return b.toString();
	}

	/**
	 * Returns the local time compensated for server time skew
	 */
	public static long now() {
		return System.currentTimeMillis() + serverTimeSkew;
	}

	/**
	 * Returns the compact timestamp string. The format is YYYYMMDDThh:mm:ss in
	 * UTC.
	 */
	public static String timestampCompact() {
		long time = now();
		// No zone offset is added here, so the GMT calendar yields UTC fields.
		clockCalendar.setTime(new Date(time));
		StringBuffer b = new StringBuffer().append(
				String.valueOf(clockCalendar.get(Calendar.YEAR))).append(
				twoDigits(clockCalendar.get(Calendar.MONTH) + 1));
		b.append(twoDigits(clockCalendar.get(Calendar.DATE))).append('T');
		b.append(twoDigits(clockCalendar.get(Calendar.HOUR_OF_DAY))).append(':');
		b.append(twoDigits(clockCalendar.get(Calendar.MINUTE))).append(':');
		b.append(twoDigits(clockCalendar.get(Calendar.SECOND)));
		return b.toString();
	}

	/**
	 * Returns a timestamp in ISO 8601 format, e.g., 2006-10-31T19:30:00Z. This
	 * is always in UTC.
	 */
	public static String timestampIso() {
		long time = now();
		clockCalendar.setTime(new Date(time));
		StringBuffer b = new StringBuffer().append(
				String.valueOf(clockCalendar.get(Calendar.YEAR))).append('-');
		b.append(twoDigits(clockCalendar.get(Calendar.MONTH) + 1)).append('-');
		b.append(twoDigits(clockCalendar.get(Calendar.DATE))).append('T');
		b.append(twoDigits(clockCalendar.get(Calendar.HOUR_OF_DAY))).append(
				':');
		b.append(twoDigits(clockCalendar.get(Calendar.MINUTE))).append(':');
		b.append(twoDigits(clockCalendar.get(Calendar.SECOND))).append('Z');
		return b.toString();
	}

	public static String timezoneString() {
		StringBuffer b = new StringBuffer();
		int numericTimezone = timezoneHours;
		char sign = '+';
		if (timezoneHours < 0) {
			sign = '-';
			numericTimezone = -timezoneHours;
		}
		// Only whole hours are printed; -5 gives "-05:00" and 3 gives "+03:00".
		b.append(sign).append(twoDigits(numericTimezone)).append(":00");
		return b.toString();
	}

	public static String nowDateTime() {
		long time = now();
		return new StringBuffer().append(formatDate(time))
				.append(formatTime(time)).toString();
	}

	public static String dayNameNow() {
		long time = now();
		return dayName(time);
	}

	public static String timeNow() {
		long time = now();
		return formatTime(time);
	}

	public static int currentHour() {
		Calendar c = calendarAt(now());
		return c.get(Calendar.HOUR_OF_DAY);
	}

	public static int currentMinute() {
		Calendar c = calendarAt(now());
		return c.get(Calendar.MINUTE);
	}

	/**
	 * Parse a timeStamp in ISO 8601 format into millisecond representation.
	 * Timestamps ending in Z use the longer field layout.
	 */
	public static long parseIsoDate(String timeStamp) {
		// Without a trailing Z the compact layout is assumed; only the year is four characters
		// wide, the rest two.
		int[] fields = shortFields;
		if (timeStamp.endsWith("Z"))
			fields = longFields;
		// If a field is missing or not numeric the loop stops there, and the fields not yet set
		// keep whatever the shared calendar held before.
		try {
			for (int i = 0; i < calFields.length; ++i) {
				int width = 4;
				if (i != 0)
					width = 2;
				String f = timeStamp.substring(fields[i], fields[i] + width);
				int v = Integer.parseInt(f);
				// month
				if (i == 1)
					--v;
				clockCalendar.set(calFields[i], v);
			}
		} catch (Exception ex) {
		}
		// The calendar is GMT and no offset is subtracted, so the result is the UTC instant of the
		// parsed fields.
		return clockCalendar.getTime().getTime();
	}

	public static long parseShortDate(String timeStamp) {

		// Reads the "DD.MM.YY hh:mm" layout, e.g. "31.10.06 19:30"; a parse failure leaves the
		// remaining fields as they were in the shared calendar.
		try {
			String f;
			int v;
			// date
			f = timeStamp.substring(0, 2);
			v = Integer.parseInt(f);
			clockCalendar.set(calFields[2], v);
			// month
			f = timeStamp.substring(3, 5);
			v = Integer.parseInt(f) - 1;
			clockCalendar.set(calFields[1], v);
			// year
			f = timeStamp.substring(6, 8);
			// Two-digit years are placed in the 2000s, so "06" becomes 2006.
			v = Integer.parseInt(f) + 2000;
			clockCalendar.set(calFields[0], v);
			// hours
			f = timeStamp.substring(9, 11);
			// The hour is shifted by the timezone hours from Settings; Calendar is lenient by
			// default, so a result outside 0..23 rolls into the neighbouring day.
			v = Integer.parseInt(f) + Settings.get().timezoneHours;
			clockCalendar.set(calFields[3], v);
			// minutes
			f = timeStamp.substring(12, 14);
			v = Integer.parseInt(f);
			clockCalendar.set(calFields[4], v);
			// we have no seconds
			clockCalendar.set(calFields[5], 0);
		} catch (Exception ex) {

		}
		return clockCalendar.getTime().getTime();
	}

	/**
	 * Splits seconds into days, hours, minutes and seconds and joins the non-zero parts with
	 * commas, each followed by its pluralUnit word; 90061 gives one day, one hour, one minute and
	 * one second in that order.
	 */
	public static String formatDuration(int sec) {
		String str = "";
		int time;
		int days = 0, hrs = 0, min = 0;
		if (sec >= 86400) {
			days = sec / 86400;
			time = sec - days * 86400;
		} else
			time = sec;
		if (time >= 3600) {
			hrs = time / 3600;
			time = time - hrs * 3600;
		}
		if (time >= 60) {
			min = time / 60;
			time = time - min * 60;
		}
		sec = time;

		// unit kinds: 0 seconds, 1 minutes, 2 hours, 3 days
		if (days > 0)
			str += days + " " + pluralUnit(days, 3);
		if (hrs > 0) {
			if (days > 0)
				str += ", ";
			str += hrs + " " + pluralUnit(hrs, 2);
		}
		if (min > 0) {
			if (days > 0 || hrs > 0)
				str += ", ";
			str += min + " " + pluralUnit(min, 1);
		}
		if (sec > 0) {
			if (days > 0 || hrs > 0 || min > 0)
				str += ", ";
			str += sec + " " + pluralUnit(sec, 0);
		}
		// Only an input of exactly zero reaches this, giving "0" with the many form of seconds; a
		// negative input returns an empty string.
		if (str.length() == 0 && sec == 0)
			str = sec + " " + pluralUnit(sec, 0);

		return str;
	}

	public static String pluralUnit(int unitCount, int unitKind) {
		String[][] units = { { Strings.SECOND_ONE, Strings.SECOND_FEW,
				Strings.SECOND_MANY }, { Strings.MINUTE_ONE,
				Strings.MINUTE_FEW, Strings.MINUTE_MANY },
				{ Strings.HOUR_ONE, Strings.HOUR_FEW, Strings.HOUR_MANY },
				{ Strings.DAY_ONE, Strings.DAY_FEW, Strings.DAY_MANY } };
		// picks the one / few / many word form for the count
		int wordForm;
		// Many form for 11..19 modulo 100 and for last digits 0 or 5..9, few form for last digits
		// 2..4, one form otherwise; 1 and 21 give one, 3 gives few, 12 and 25 give many.
		if ((unitCount % 100 > 10 && unitCount % 100 < 20)
				|| unitCount % 10 == 0 || unitCount % 10 > 4) {
			wordForm = 2;
		} else {
			if (unitCount % 10 > 1 && unitCount % 10 < 5) {
				wordForm = 1;
			} else
				wordForm = 0;
		}
		return units[unitKind][wordForm];
	}
}
