// Stand-in for the globalization context of a portal user: date formats in the user's locale and time zone.
package com.softwareag.g11n.util;

import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class iContext {

	private final Locale locale;
	private final TimeZone timeZone;

	public iContext(Locale locale, TimeZone timeZone) {
		this.locale = locale;
		this.timeZone = timeZone;
	}

	/** style is a java.text.DateFormat style (LONG, MEDIUM, ...), used for both the date and the time. */
	public DateFormat getDateFormatDateTimeInstance(int style) {
		DateFormat format = DateFormat.getDateTimeInstance(style, style, locale);
		format.setTimeZone(timeZone);
		return format;
	}
}
