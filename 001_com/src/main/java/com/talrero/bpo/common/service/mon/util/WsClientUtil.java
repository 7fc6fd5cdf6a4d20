/*
 * Turns numeric codes into display text through WsMsgUtil message keys, formats durations and maps
 * as strings, replaces non-ASCII characters with XML character references, and computes the start
 * and end of named date ranges in the default time zone. Every decode method except
 * getSystemDecode builds a key from a prefix such as "status." and the code. Each decode method
 * falls back to the unknownDecode message when the lookup throws MissingResourceException.
 * rangeStartTime and rangeEndTime both call getStartOfToday, step by fixed 24-hour days, and then
 * correct for daylight saving. generateJavascriptForRangeField calls both for each configured
 * range to build a JavaScript switch that fills the from/to inputs. All members are static, and
 * the static initializer fills the code tables and the shared duration formatter when the class
 * loads.
 */
package com.talrero.bpo.common.service.mon.util;

import java.text.CharacterIterator;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.Vector;

public class WsClientUtil {

	/**
	 * Message key returned by every decode method when its own key is missing.
	 */
	private static String DEF_DECD = "unknownDecode";

	private static HashMap _systemCodes = null;

	/**
	 * Key prefixes: a code is appended directly, so status 8 is looked up as "status.8".
	 */
	private static String STAT_PREFIX = "status.";

	private static HashMap _statusCodes = null;

	private static String ACT_PREFIX = "action.";

	private static HashMap _actionCodes = null;

	private static String MOD_PREFIX = "modeltype.";

	private static HashMap _modeltypeCodes = null;

	private static String STEP_PREFIX = "steptype.";

	private static HashMap _steptypeCodes = null;

	private static String LOG_PREFIX = "logtype.";

	private static HashMap _logtypeCodes = null;

	/**
	 * The same 86,400,000 ms as millisPerDay; the range methods use this one to step whole days.
	 */
	private static final long MILLISPERDAY = 1000 * 60 * 60 * 24;

	static final long millisPerSecond = 1000;

	static final long millisPerMinute = millisPerSecond * 60;

	static final long millisPerHour = millisPerMinute * 60;

	static final long millisPerDay = millisPerHour * 24;

	/**
	 * Shared by every getDurationString call, so all use of it is done under synchronized.
	 */
	static MessageFormat fmtDuration;

	static {
		_systemCodes = new HashMap();
		_systemCodes.put(new Integer(1), "PRT");
		_systemCodes.put(new Integer(2), "WF");
		_systemCodes.put(new Integer(3), "PT");

		_statusCodes = new HashMap();
		_statusCodes.put(new Integer(1), WsMsgUtil.msg(STAT_PREFIX + "1"));
		_statusCodes.put(new Integer(2), WsMsgUtil.msg(STAT_PREFIX + "2"));
		_statusCodes.put(new Integer(4), WsMsgUtil.msg(STAT_PREFIX + "4"));
		_statusCodes.put(new Integer(8), WsMsgUtil.msg(STAT_PREFIX + "8"));
		_statusCodes.put(new Integer(16), WsMsgUtil.msg(STAT_PREFIX + "16"));
		_statusCodes.put(new Integer(32), WsMsgUtil.msg(STAT_PREFIX + "32"));
		_statusCodes.put(new Integer(64), WsMsgUtil.msg(STAT_PREFIX + "64"));
		_statusCodes.put(new Integer(128), WsMsgUtil.msg(STAT_PREFIX + "128"));
		_statusCodes.put(new Integer(256), WsMsgUtil.msg(STAT_PREFIX + "256"));
		_statusCodes.put(new Integer(512), WsMsgUtil.msg(STAT_PREFIX + "512"));
		_statusCodes.put(new Integer(768), WsMsgUtil.msg(STAT_PREFIX + "768"));
		_statusCodes.put(new Integer(776), WsMsgUtil.msg(STAT_PREFIX + "776"));
		_statusCodes.put(new Integer(1024), WsMsgUtil.msg(STAT_PREFIX + "1024"));
		_statusCodes.put(new Integer(2048), WsMsgUtil.msg(STAT_PREFIX + "2048"));
		_statusCodes.put(new Integer(4096), WsMsgUtil.msg(STAT_PREFIX + "4096"));
		_statusCodes.put(new Integer(8192), WsMsgUtil.msg(STAT_PREFIX + "8192"));
		_statusCodes.put(new Integer(12288), WsMsgUtil
				.msg(STAT_PREFIX + "12288"));
		_statusCodes.put(new Integer(16384), WsMsgUtil
				.msg(STAT_PREFIX + "16384"));
		_statusCodes.put(new Integer(32768), WsMsgUtil
				.msg(STAT_PREFIX + "32768"));
		_statusCodes.put(new Integer(32769), WsMsgUtil
				.msg(STAT_PREFIX + "32769"));
		_statusCodes.put(new Integer(32770), WsMsgUtil
				.msg(STAT_PREFIX + "32770"));
		_statusCodes.put(new Integer(32772), WsMsgUtil
				.msg(STAT_PREFIX + "32772"));
		_statusCodes.put(new Integer(32776), WsMsgUtil
				.msg(STAT_PREFIX + "32776"));
		_statusCodes.put(new Integer(33024), WsMsgUtil
				.msg(STAT_PREFIX + "33024"));
		_statusCodes.put(new Integer(33025), WsMsgUtil
				.msg(STAT_PREFIX + "33025"));
		_statusCodes.put(new Integer(33026), WsMsgUtil
				.msg(STAT_PREFIX + "33026"));
		_statusCodes.put(new Integer(0), WsMsgUtil.msg(STAT_PREFIX + "0"));
		_statusCodes.put(new Integer(6), WsMsgUtil.msg(STAT_PREFIX + "6"));
		_statusCodes
				.put(new Integer(33030), WsMsgUtil.msg(STAT_PREFIX + "33030"));
		_statusCodes
				.put(new Integer(33033), WsMsgUtil.msg(STAT_PREFIX + "33033"));
		
		_statusCodes.put(new Integer(101), WsMsgUtil.msg(STAT_PREFIX + "101"));
		_statusCodes.put(new Integer(102), WsMsgUtil.msg(STAT_PREFIX + "102"));
		_statusCodes.put(new Integer(103), WsMsgUtil.msg(STAT_PREFIX + "103"));
		_statusCodes.put(new Integer(104), WsMsgUtil.msg(STAT_PREFIX + "104"));
		_statusCodes.put(new Integer(105), WsMsgUtil.msg(STAT_PREFIX + "105"));
		_statusCodes.put(new Integer(106), WsMsgUtil.msg(STAT_PREFIX + "106"));
		_statusCodes.put(new Integer(107), WsMsgUtil.msg(STAT_PREFIX + "107"));
		_statusCodes.put(new Integer(108), WsMsgUtil.msg(STAT_PREFIX + "108"));
		_statusCodes.put(new Integer(109), WsMsgUtil.msg(STAT_PREFIX + "109"));
		_statusCodes.put(new Integer(110), WsMsgUtil.msg(STAT_PREFIX + "110"));

		_actionCodes = new HashMap();
		_actionCodes.put(new Integer(1), WsMsgUtil.msg(ACT_PREFIX + "1"));
		_actionCodes.put(new Integer(2), WsMsgUtil.msg(ACT_PREFIX + "2"));
		_actionCodes.put(new Integer(3), WsMsgUtil.msg(ACT_PREFIX + "3"));
		_actionCodes.put(new Integer(5), WsMsgUtil.msg(ACT_PREFIX + "5"));
		_actionCodes.put(new Integer(4), WsMsgUtil.msg(ACT_PREFIX + "4"));
		_actionCodes.put(new Integer(6), WsMsgUtil.msg(ACT_PREFIX + "6"));

		_modeltypeCodes = new HashMap();
		_modeltypeCodes.put(new Integer(1), WsMsgUtil.msg(MOD_PREFIX + "1"));
		_modeltypeCodes.put(new Integer(2), WsMsgUtil.msg(MOD_PREFIX + "2"));
		_modeltypeCodes.put(new Integer(3), WsMsgUtil.msg(MOD_PREFIX + "3"));
		_modeltypeCodes.put(new Integer(6), WsMsgUtil.msg(MOD_PREFIX + "6"));

		_steptypeCodes = new HashMap();
		_steptypeCodes.put(new Integer(1), WsMsgUtil.msg(STEP_PREFIX + "1"));
		_steptypeCodes.put(new Integer(2), WsMsgUtil.msg(STEP_PREFIX + "2"));
		_steptypeCodes.put(new Integer(3), WsMsgUtil.msg(STEP_PREFIX + "3"));
		_steptypeCodes.put(new Integer(13), WsMsgUtil.msg(STEP_PREFIX + "13"));
		_steptypeCodes.put(new Integer(14), WsMsgUtil.msg(STEP_PREFIX + "14"));
		_steptypeCodes.put(new Integer(4), WsMsgUtil.msg(STEP_PREFIX + "4"));
		_steptypeCodes.put(new Integer(5), WsMsgUtil.msg(STEP_PREFIX + "5"));
		_steptypeCodes.put(new Integer(6), WsMsgUtil.msg(STEP_PREFIX + "6"));
		_steptypeCodes.put(new Integer(11), WsMsgUtil.msg(STEP_PREFIX + "11"));
		_steptypeCodes.put(new Integer(7), WsMsgUtil.msg(STEP_PREFIX + "7"));
		_steptypeCodes.put(new Integer(8), WsMsgUtil.msg(STEP_PREFIX + "8"));
		_steptypeCodes.put(new Integer(9), WsMsgUtil.msg(STEP_PREFIX + "9"));
		_steptypeCodes.put(new Integer(10), WsMsgUtil.msg(STEP_PREFIX + "10"));
		_steptypeCodes.put(new Integer(33), WsMsgUtil.msg(STEP_PREFIX + "33"));
		_steptypeCodes.put(new Integer(40), WsMsgUtil.msg(STEP_PREFIX + "40"));
		_steptypeCodes.put(new Integer(30), WsMsgUtil.msg(STEP_PREFIX + "30"));
		_steptypeCodes.put(new Integer(33), WsMsgUtil.msg(STEP_PREFIX + "33"));
		_steptypeCodes.put(new Integer(31), WsMsgUtil.msg(STEP_PREFIX + "31"));
		_steptypeCodes.put(new Integer(32), WsMsgUtil.msg(STEP_PREFIX + "32"));
		_steptypeCodes.put(new Integer(35), WsMsgUtil.msg(STEP_PREFIX + "35"));
		_steptypeCodes.put(new Integer(34), WsMsgUtil.msg(STEP_PREFIX + "34"));
		_steptypeCodes.put(new Integer(50), WsMsgUtil.msg(STEP_PREFIX + "50"));
		_steptypeCodes.put(new Integer(80), WsMsgUtil.msg(STEP_PREFIX + "80"));
		_steptypeCodes
				.put(new Integer(110), WsMsgUtil.msg(STEP_PREFIX + "110"));
		_steptypeCodes.put(new Integer(12), WsMsgUtil.msg(STEP_PREFIX + "12"));

		_logtypeCodes = new HashMap();
		_logtypeCodes.put(new Integer(1), WsMsgUtil.msg(LOG_PREFIX + "1"));
		_logtypeCodes.put(new Integer(3), WsMsgUtil.msg(LOG_PREFIX + "3"));
		_logtypeCodes.put(new Integer(2), WsMsgUtil.msg(LOG_PREFIX + "2"));

		// Built from message "119.1467"; getDurationString applies that pattern again on each call
		// before formatting.
		fmtDuration = new MessageFormat(WsMsgUtil.msg("119.1467"));
	}

	/**
	 * Passes the bare number to WsMsgUtil's int form of msg, not a prefixed key. A null argument
	 * throws NullPointerException from intValue() before the lookup.
	 */
	public static String getSystemDecode(Integer statusCode) {
		String decode = null;
		try {
			// A MissingResourceException from this lookup is replaced by the unknownDecode message
			// instead of reaching the caller.
			decode = WsMsgUtil.msg(statusCode.intValue());
		} catch (MissingResourceException e) {
			decode = WsMsgUtil.msg(DEF_DECD);
		}

		return decode;
	}

	public static String getSystemDecode(int systemCode) {
		return getSystemDecode(new Integer(systemCode));
	}

	public static String getStatusDecode(int statusCode) {
		return getStatusDecode(new Integer(statusCode));
	}

	public static String getStatusDecode(Integer statusCode) {
		String decode = null;
		try {
			// String concatenation turns a null code into the key "status.null" rather than
			// throwing.
			decode = WsMsgUtil.msg(STAT_PREFIX + statusCode);
		} catch (MissingResourceException e) {
			decode = WsMsgUtil.msg(DEF_DECD);
		}

		return decode;
	}

	public static String getActionDecode(Integer actionCode) {
		String decode = null;
		try {
			decode = WsMsgUtil.msg(ACT_PREFIX + actionCode);
		} catch (MissingResourceException e) {
			decode = WsMsgUtil.msg(DEF_DECD);
		}

		return decode;
	}

	public static String getActionDecode(int actionCode) {
		return getActionDecode(new Integer(actionCode));
	}

	public static String getModelDecode(Integer statusCode) {
		String decode = null;
		try {
			decode = WsMsgUtil.msg(MOD_PREFIX + statusCode);
		} catch (MissingResourceException e) {
			decode = WsMsgUtil.msg(DEF_DECD);
		}

		return decode;
	}

	public static String getModelTypeDecode(int modeltypeCode) {
		return getModelDecode(new Integer(modeltypeCode));
	}

	public static String getStepTypeDecode(Integer statusCode) {
		String decode = null;
		try {
			decode = WsMsgUtil.msg(STEP_PREFIX + statusCode);
		} catch (MissingResourceException e) {
			decode = WsMsgUtil.msg(DEF_DECD);
		}

		return decode;
	}

	public static String getStepTypeDecode(int steptypeCode) {
		return getStepTypeDecode(new Integer(steptypeCode));
	}

	public static String getLogTypeDecode(Integer statusCode) {
		String decode = null;
		try {
			decode = WsMsgUtil.msg(LOG_PREFIX + statusCode);
		} catch (MissingResourceException e) {
			decode = WsMsgUtil.msg(DEF_DECD);
		}

		return decode;
	}

	public static String getLogTypeDecode(int logtypeCode) {
		return getLogTypeDecode(new Integer(logtypeCode));
	}

	/**
	 * Converts a delimiter-separated string into an Integer array. Empty
	 * entries become -1.
	 */
	public static Integer[] createIntArray(String s, String delim) {
		// Splits s on delim, then parses each piece. For "3,,5" with ",": "3" is taken and s
		// becomes ",5"; then "" is taken and s becomes "5"; then "5" is taken. The result is [3,
		// -1, 5].
		Vector v = new Vector();
		int i = 0;
		// A trailing delimiter adds no empty entry: "1," leaves s empty after taking "1", so the
		// loop stops. An empty s gives an empty array.
		while (s.length() != 0) {
			int j = s.indexOf(delim);
			if (j != -1) {
				v.add(s.substring(i, j));
				// Only one character past the match is dropped, so delim is expected to be a
				// single character. i stays 0, so each substring starts at the front of the
				// shrinking s.
				j++;
				s = s.substring(j);
			} else {
				v.add(s);
				s = "";
			}
		}
		Object[] obj = v.toArray();
		if (obj != null) {
			Integer num[] = new Integer[obj.length];
			for (i = 0; i < obj.length; i++) {
				int j = -1;

				if ((obj[i] != null) && (!obj[i].equals(""))) {
					// Pieces are not trimmed, so " 4" or any non-numeric piece throws
					// NumberFormatException.
					j = Integer.parseInt((String) obj[i]);
				}
				num[i] = new Integer(j);
			}
			return num;
		} else {
			return null;
		}
	}

	/**
	 * utility method to generate a duration string given a float value
	 * 
	 * @param duration
	 *            the duration in seconds in a float
	 * @return return the appropriate string details
	 */
	public static String getDurationString(float duration) {
		// Seconds become milliseconds, and the fraction below one millisecond is truncated by
		// longValue(): 1.5f gives 1500.
		float durationInMillis = duration * 1000;
		return getDurationString(new Float(durationInMillis).longValue());
	}

	/**
	 * utility method to generate a duration string given a long value
	 * 
	 * @param duration
	 *            long value
	 * @return return the appropriate string details
	 */
	public static String getDurationString(long duration) {
		String s = null;
		// Negative durations get the "notapplicable" label. Zero still goes through the formatter
		// with all fields 0.
		if (duration >= 0) {
			// Each unit takes what the larger units leave. 90,061,001 ms gives 1 day (86,400,000),
			// then 1 hour from 3,661,001, then 1 minute from 61,001, then 1 second from 1,001,
			// leaving 1 millisecond.
			long days = duration / millisPerDay;
			long dayMillis = days * millisPerDay;
			long hours = (duration - dayMillis) / millisPerHour;
			long hourMillis = hours * millisPerHour;
			long minutes = (duration - dayMillis - hourMillis)
					/ millisPerMinute;
			long minuteMillis = minutes * millisPerMinute;
			long seconds = (duration - dayMillis - hourMillis - minuteMillis)
					/ millisPerSecond;
			long secondMillis = seconds * millisPerSecond;
			long millis = duration - dayMillis - hourMillis - minuteMillis
					- secondMillis;

			// The order here fixes the argument numbers in the pattern: {0} days, {1} hours, {2}
			// minutes, {3} seconds, {4} milliseconds.
			Object[] in = { new Long(days), new Long(hours), new Long(minutes),
					new Long(seconds), new Long(millis) };
			// MessageFormat is not thread-safe, and applyPattern plus format change shared state,
			// so both are done under the formatter's lock.
			synchronized (fmtDuration) {
				fmtDuration.applyPattern(WsMsgUtil.msg("119.1467"));
				s = fmtDuration.format(in);
			}
		} else
			s = WsMsgUtil.label("notapplicable");
		return s.toString();
	}

	// Returns valid XML string after replacing invalid characters with Numeric
	// Character Reference
	public static String XmlNumericEncode(String input) {
		// A null input throws NullPointerException from the iterator constructor. An empty input
		// returns "" because first() already returns DONE.
		StringCharacterIterator iter = new StringCharacterIterator(input);
		StringBuffer buf = new StringBuffer();
		for (char c = iter.first(); c != CharacterIterator.DONE; c = iter.next()) {
			// Every ASCII character, including markup characters such as '<' and '&', is copied
			// unchanged. Only characters from 128 up are replaced.
			if (c < 128) {
				buf.append(c);
			} else {
				buf.append("&#x");
				// Adding 65536 before formatting pads the hex to four digits, and substring(1)
				// drops the leading 1. For example, 0xE9 becomes "100e9" and then "00e9", so the
				// output is "&#x00e9;". Each UTF-16 unit is encoded on its own, so a surrogate
				// pair becomes two references.
				buf.append(Integer.toHexString(c + 65536).substring(1));
				buf.append(";");
			}
		}
		return (buf.toString());
	}

	public static String convertMapToEditString(Map m) {
		// Produces key:%:value:#: for each entry, ending with a row delimiter. {a=1, b=2} could
		// give "a:%:1:#:b:%:2:#:" in the map's iteration order. Null keys or values appear as
		// "null", and an empty map gives "".
		String COL_DELIM = ":%:";
		String ROW_DELIM = ":#:";
		if (m != null) {
			StringBuffer sb = new StringBuffer();
			Set s = m.entrySet();
			for (Iterator i = s.iterator(); i.hasNext();) {
				Map.Entry me = (Map.Entry) i.next();
				sb.append(me.getKey()).append(COL_DELIM).append(me.getValue())
						.append(ROW_DELIM);
			}
			return sb.toString();
		} else
			return null;
	}

	/*
	 * Calculates the start of a date selected in a range in user's timezone.
	 */
	public static long rangeStartTime(String rangeValue, long now) {
		long startTime = 0;

		// A return of 0 is read by generateJavascriptForRangeField as "no date". Unrecognized
		// range names also leave startTime at 0 before the daylight-saving step.
		if (rangeValue.equals("All"))
			return 0;

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(now));

		long startOfToday = getStartOfToday(now);

		// DAY_OF_WEEK is 1 on Sunday, so weeks start on Sunday. On a Wednesday (4), three days are
		// subtracted.
		long startOfWeek = startOfToday
				- (calendar.get(Calendar.DAY_OF_WEEK) - 1) * MILLISPERDAY;

		// Goes back DAY_OF_MONTH - 1 days: on the 15th, 14 days back gives the 1st at midnight.
		long startOfMonth = startOfToday
				- ((calendar.get(Calendar.DAY_OF_MONTH) - 1) * MILLISPERDAY);

		long startOfYear = startOfToday;
		for (int i = 0; i < (calendar.get(Calendar.DAY_OF_YEAR) - 1); i++)
			startOfYear -= MILLISPERDAY;

		if (rangeValue.equals("Today")) {
			startTime = startOfToday;
		} else if (rangeValue.equals("Yesterday")) {
			startTime = startOfToday - MILLISPERDAY;
		} else if (rangeValue.equals("This week")) {
			startTime = startOfWeek;
		} else if (rangeValue.equals("In the last 7 days")) {
			// Not aligned to midnight: exactly seven 24-hour days before now.
			startTime = now - 7 * MILLISPERDAY;
		} else if (rangeValue.equals("Last week")) {
			startTime = startOfWeek - 7 * MILLISPERDAY;
		} else if (rangeValue.equals("This month")) {
			startTime = startOfMonth;
		} else if (rangeValue.equals("Last month")) {
			// One millisecond before this month's start falls on the last day of the previous
			// month. If now is 10 March in a 28-day February, that is 28 February 23:59:59.999,
			// and stepping back 27 days from its midnight gives 1 February.
			long endOfLastMonth = startOfMonth - 1;

			Calendar c2 = Calendar.getInstance();
			c2.setTime(new Date(endOfLastMonth));

			long startOfToday2 = getStartOfToday(endOfLastMonth);

			startTime = startOfToday2;
			for (int j = 0; j < (c2.get(Calendar.DAY_OF_MONTH) - 1); j++)
				startTime -= MILLISPERDAY;
		} else if (rangeValue.equals("Year to date")) {
			startTime = startOfYear;
		}

		// Add in the DST offset if the time falls outside daylight time.
		if (!calendar.getTimeZone().inDaylightTime(new Date(startTime))) {
			startTime += calendar.get(Calendar.DST_OFFSET);
		} else if (!calendar.getTimeZone().inDaylightTime(new Date(now))) {
			startTime -= calendar.getTimeZone().getDSTSavings();
		}

		return startTime;
	}

	public static long rangeEndTime(String rangeValue, long now) {
		long endTime = 0;

		if (rangeValue.equals("All"))
			return 0;

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(now));

		long startOfToday = getStartOfToday(now);

		// The last millisecond of today, 23:59:59.999.
		long endOfToday = startOfToday + MILLISPERDAY - 1;

		// Moves forward to Saturday, DAY_OF_WEEK 7, the end of a Sunday-based week.
		long endOfWeek = endOfToday
				+ ((7 - calendar.get(Calendar.DAY_OF_WEEK)) * MILLISPERDAY);

		// One millisecond before the first of this month, so the last instant of the previous
		// month.
		long endOfLastMonth = startOfToday
				- ((calendar.get(Calendar.DAY_OF_MONTH) - 1) * MILLISPERDAY)
				- 1;

		if (rangeValue.equals("Today")) {
			endTime = endOfToday;
		} else if (rangeValue.equals("Yesterday")) {
			endTime = endOfToday - MILLISPERDAY;
		} else if (rangeValue.equals("This week")) {
			endTime = endOfWeek;
		} else if (rangeValue.equals("In the last 7 days")) {
			endTime = now;
		} else if (rangeValue.equals("Last week")) {
			endTime = endOfWeek - 7 * MILLISPERDAY;
		} else if (rangeValue.equals("This month")) {
			// Walks forward a day at a time until the month changes, then steps back 1 ms. If now
			// is 30 January, the cursor passes 31 January, stops at 1 February 00:00, and the end
			// becomes 31 January 23:59:59.999.
			long timeCursor = startOfToday;
			int thisMonth = calendar.get(Calendar.MONTH);

			Calendar c2 = Calendar.getInstance();
			c2.setTime(new Date(timeCursor));
			while (thisMonth == c2.get(Calendar.MONTH)) {
				timeCursor += MILLISPERDAY;
				c2.setTime(new Date(timeCursor));
			}
			endTime = timeCursor - 1;
		} else if (rangeValue.equals("Last month")) {
			endTime = endOfLastMonth;
		} else if (rangeValue.equals("Year to date")) {
			endTime = now;
		}

		// Add in the DST offset if the time falls outside daylight time.
		if (!calendar.getTimeZone().inDaylightTime(new Date(endTime))) {
			endTime += calendar.get(Calendar.DST_OFFSET);
		} else if (!calendar.getTimeZone().inDaylightTime(new Date(now))) {
			endTime -= calendar.getTimeZone().getDSTSavings();
		}

		return endTime;
	}

	private static long getStartOfToday(long now) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(now));

		// Subtracts the local clock fields from now. At 14:30:15.250 that is 52,215,250 ms,
		// leaving local midnight in the default time zone.
		long startOfToday = now - calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60
				* 1000 - calendar.get(Calendar.MINUTE) * 60 * 1000
				- calendar.get(Calendar.SECOND) * 1000
				- calendar.get(Calendar.MILLISECOND);
		return startOfToday;
	}

	/*
	 * Fill onChange of input with javascript to fill in to/from dates.
	 */
	public static String generateJavascriptForRangeField(String fromDateName,
			String fromHourName, String fromMinuteName, String toDateName,
			String toHourName, String toMinuteName, String rangeName) {
		String rangeValue = null;
		// New formatters are created on each call, so they are not shared between threads. They
		// use the default time zone, as the range calculations do.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		DateFormat hourFormat = new SimpleDateFormat("HH");
		DateFormat minuteFormat = new SimpleDateFormat("mm");

		StringBuffer onChangeBuffer = new StringBuffer();
		// The generated script switches on the changed input's value, with one case per configured
		// range.
		onChangeBuffer.append("switch (getInputValue(this)) { ");

		// The configured range names are split on ", ", and each name must match a name tested in
		// rangeStartTime and rangeEndTime to get dates.
		String[] ranges = PortletConstants.RANGE_VALUES.split(", ");
		// Read once, so every case in the script is computed from the same moment.
		long now = System.currentTimeMillis();

		for (int i = 0; i < ranges.length; i++) {
			rangeValue = ranges[i];

			onChangeBuffer.append("   case '").append(rangeValue).append("': ");

			// The "None" case only emits break, leaving the date inputs unchanged.
			if (!rangeValue.equals("None")) {
				long startTime = rangeStartTime(rangeValue, now);
				long endTime = rangeEndTime(rangeValue, now);

				// Set the fields appropriately.
				String startDateValue;
				String startHourValue;
				String startMinuteValue;
				// A 0 start, as "All" returns, clears the date and sets the time to 00:00.
				if (startTime == 0) {
					startDateValue = "";
					startHourValue = "00";
					startMinuteValue = "00";
				} else {
					startDateValue = dateFormat.format(new Date(startTime))
							.toString();
					startHourValue = hourFormat.format(new Date(startTime))
							.toString();
					startMinuteValue = minuteFormat.format(
							new Date(startTime)).toString();
				}

				String endDateValue;
				String endHourValue;
				String endMinuteValue;
				if (endTime == 0) {
					endDateValue = "";
					endHourValue = "00";
					endMinuteValue = "00";
				} else {
					endDateValue = dateFormat.format(new Date(endTime))
							.toString();
					endHourValue = hourFormat.format(new Date(endTime))
							.toString();
					endMinuteValue = minuteFormat.format(new Date(endTime))
							.toString();
				}

				// Each input is addressed as "refine_" followed by the given field name. Values
				// are written as single-quoted JavaScript strings.
				onChangeBuffer.append(
						"     setInputValue(this.form.elements['refine_")
						.append(fromDateName).append("'], '" + startDateValue
								+ "'); ");
				onChangeBuffer.append(
						"     setInputValue(this.form.elements['refine_")
						.append(fromHourName).append("'], '" + startHourValue
								+ "'); ");
				onChangeBuffer.append(
						"     setInputValue(this.form.elements['refine_")
						.append(fromMinuteName).append(
								"'], '" + startMinuteValue + "'); ");

				onChangeBuffer.append(
						"     setInputValue(this.form.elements['refine_")
						.append(toDateName).append("'], '" + endDateValue
								+ "'); ");
				onChangeBuffer.append(
						"     setInputValue(this.form.elements['refine_")
						.append(toHourName).append("'], '" + endHourValue
								+ "'); ");
				onChangeBuffer.append(
						"     setInputValue(this.form.elements['refine_")
						.append(toMinuteName).append("'], '" + endMinuteValue
								+ "'); ");

				// Also writes the chosen range name back into the range input.
				onChangeBuffer.append(
						"     setInputValue(this.form.elements['refine_")
						.append(rangeName).append("'], '" + rangeValue
								+ "'); ");
			}
			onChangeBuffer.append("     break; ");
		}
		// Closes the switch statement.
		onChangeBuffer.append("};");
		return onChangeBuffer.toString();
	}
}
