// Stand-in for the globalization context of a portal user: date formats and patterns in the user's locale and time zone.
package com.softwareag.g11n.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class iContext {

	private final Locale locale;
	private final TimeZone timeZone;

	public iContext(Locale locale, TimeZone timeZone) {
		this.locale = locale;
		this.timeZone = timeZone;
	}

	/** A context of the locale in this machine's time zone. */
	public iContext(Locale locale) {
		this(locale, TimeZone.getDefault());
	}

	public Locale getLocale() {
		return locale;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	/** style is a java.text.DateFormat style (LONG, MEDIUM, ...), used for both the date and the time. */
	public DateFormat getDateFormatDateTimeInstance(int style) {
		DateFormat format = DateFormat.getDateTimeInstance(style, style, locale);
		format.setTimeZone(timeZone);
		return format;
	}

	/** The locale's medium date pattern, e.g. MMM d, y. */
	public String getDatePattern() {
		return ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, locale)).toPattern();
	}

	/** The locale's medium time pattern, e.g. h:mm:ss a. */
	public String getTimePattern() {
		return ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM, locale)).toPattern();
	}
}
