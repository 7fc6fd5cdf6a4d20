package com.wm.monitor.common.util;

import com.wm.monitor.db.Constants;
import com.wm.monitor.db.DbUtil;
import com.wm.monitor.db.querygeneration.Field;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Range;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Helpers of the monitor package: its properties and stored passwords, named date ranges, IN
 * lists, keyword parsing and time conversions.
 */
public class MonitorUtil {
	private static final Properties _defaults = new Properties();

	/**
	 * Monitor properties fall back to the JVM's system properties, so -Dwm.monitor.dbRetries=5
	 * sets one, and then to the package's defaults in monitor.properties beside this class.
	 * setMonitorProperty changes them for this JVM only.
	 */
	private static final Properties _props = new Properties(System.getProperties()) {
		@Override
		public String getProperty(String name) {
			String value = super.getProperty(name);
			return (value != null) ? value : _defaults.getProperty(name);
		}
	};

	static {
		try (InputStream in = MonitorUtil.class.getResourceAsStream("monitor.properties")) {
			_defaults.load(in);
		}
		catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Passwords stored under their handle names.
	 */
	private static final Map<String, String> _passwords = new Hashtable<String, String>();

	/**
	 * The layout of Date.toString with milliseconds appended, as dates are handed in.
	 */
	private static final ThreadLocalDateFormatAccess _dateFormat = new ThreadLocalDateFormatAccess();

	private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

	public static String getMonitorProperty(String name) {
		return _props.getProperty(name);
	}

	/**
	 * A null value drops the property.
	 */
	public static void setMonitorProperty(String name, String value) {
		if (value == null) {
			_props.remove(name);
		}
		else {
			_props.setProperty(name, value);
		}
	}

	/**
	 * Returns null when no password is stored under the handle.
	 */
	public static String getPassword(String handle) {
		return _passwords.get(handle);
	}

	public static void updatePassword(String handle, String password) {
		if (password == null) {
			_passwords.remove(handle);
		}
		else {
			_passwords.put(handle, password);
		}
	}

	/**
	 * Parses a date such as "Tue Mar 05 14:30:00 GMT 2024 123" to epoch milliseconds.
	 */
	public static Long parseDate(String date) throws ParseException {
		return Long.valueOf(_dateFormat.parse(date).getTime());
	}

	/**
	 * The epoch milliseconds that begin and end a named range in the local time zone, as
	 * Long values in the begin and end Fields. The range names are those the search pages offer:
	 * "Today", "Yesterday", "This week" and "Last week" (Sunday to Saturday), "In the last 7
	 * days" (up to now), "This month", "Last month" and "Year to date" (up to now). Any other
	 * name gives 0 for both ends, which the callers take as no bound.
	 */
	public static Range createDateRangeString(String range) {
		Calendar begin = Calendar.getInstance();
		long now = begin.getTimeInMillis();
		begin.set(Calendar.HOUR_OF_DAY, 0);
		begin.set(Calendar.MINUTE, 0);
		begin.set(Calendar.SECOND, 0);
		begin.set(Calendar.MILLISECOND, 0);
		int unit = Calendar.DATE;
		int length = 1;

		if ("Today".equals(range)) {
			// the day from its first millisecond
		}
		else if ("Yesterday".equals(range)) {
			begin.add(Calendar.DATE, -1);
		}
		else if ("This week".equals(range) || "Last week".equals(range)) {
			begin.add(Calendar.DATE, Calendar.SUNDAY - begin.get(Calendar.DAY_OF_WEEK));
			if ("Last week".equals(range)) {
				begin.add(Calendar.DATE, -7);
			}
			length = 7;
		}
		else if ("This month".equals(range) || "Last month".equals(range)) {
			begin.set(Calendar.DAY_OF_MONTH, 1);
			if ("Last month".equals(range)) {
				begin.add(Calendar.MONTH, -1);
			}
			unit = Calendar.MONTH;
		}
		else if ("In the last 7 days".equals(range)) {
			return new Range(Long.valueOf(now - 7 * MILLIS_PER_DAY), Long.valueOf(now));
		}
		else if ("Year to date".equals(range)) {
			begin.set(Calendar.DAY_OF_YEAR, 1);
			return new Range(Long.valueOf(begin.getTimeInMillis()), Long.valueOf(now));
		}
		else {
			return new Range(Long.valueOf(0), Long.valueOf(0));
		}
		// the range ends one millisecond before this
		Calendar after = (Calendar) begin.clone();
		after.add(unit, length);
		return new Range(Long.valueOf(begin.getTimeInMillis()), Long.valueOf(after.getTimeInMillis() - 1));
	}

	/**
	 * An IN list of the values themselves, written into the SQL text.
	 */
	public static InList createInList(String[] values) {
		InList il = new InList();
		for (String value : values) {
			il.addField(value);
		}
		return il;
	}

	public static InList createInList(int[] values) {
		InList il = new InList();
		for (int value : values) {
			il.addField(Integer.valueOf(value));
		}
		return il;
	}

	/**
	 * An IN list of one placeholder for each value; the caller binds the values in their order.
	 */
	public static InList createInListAsParams(String[] values) {
		return createParams(values.length, new InList());
	}

	public static InList createInListAsParams(int[] values) {
		// The callers still ask the list whether a value was given, e.g. status 32768 (resubmitted).
		final InList given = createInList(values);
		return createParams(values.length, new InList() {
			@Override
			public boolean contains(Field fld) {
				return super.contains(fld) || given.contains(fld);
			}
		});
	}

	private static InList createParams(int count, InList il) {
		for (int i = 0; i < count; i++) {
			il.addField(new Field(new PSParameter()));
		}
		return il;
	}

	/**
	 * Splits a keyword entry into LIKE patterns, one per word: "order 12*" gives "%order%" and
	 * "%12%%". Text in double quotes is one phrase, taken as it is. Outside quotes a * stands for
	 * any text.
	 */
	public static Collection<String> parseKeywordField(String keyword) {
		List<String> patterns = new ArrayList<String>();
		String[] parts = keyword.split("\"", -1);
		for (int i = 0; i < parts.length; i++) {
			// odd pieces lie between quotes
			String[] words = (i % 2 == 1) ? new String[] {parts[i]} : parts[i].trim().split("\\s+");
			for (String word : words) {
				if (word.trim().length() > 0) {
					patterns.add("%" + ((i % 2 == 1) ? word : word.replace('*', '%')) + "%");
				}
			}
		}
		return patterns;
	}

	/**
	 * Shifts a time by the offset of the local time zone at that time, daylight saving
	 * included, as BasicList shifts the audit times it reads.
	 */
	public static Long getLocalTime(Long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time.longValue());
		return Long.valueOf(time.longValue() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET));
	}

	/**
	 * A timestamp literal of the time in GMT, the zone of the audit times:
	 * TIMESTAMP '2024-03-05 14:30:00'. SQL Server has no such literal; there the quoted text
	 * follows a space, which Criterion writes out unquoted as well.
	 */
	public static String getTimestampFromDate(Long date) {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		String text = "'" + fmt.format(new Date(date.longValue())) + "'";
		return (DbUtil.getDBTypeForAlias("ProcessAudit") == Constants.DB_SQLSERVER) ? " " + text : "TIMESTAMP " + text;
	}
}
