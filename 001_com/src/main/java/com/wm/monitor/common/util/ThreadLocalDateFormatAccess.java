/*
 * Formats and parses dates with one fixed pattern through a SimpleDateFormat held per thread and
 * created on the thread's first call, so callers can share one instance.
 */
package com.wm.monitor.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ThreadLocalDateFormatAccess
{
	ThreadLocal threadLocal;
	
	public ThreadLocalDateFormatAccess()
	{
		threadLocal = new DateFormatThreadLocal();
	}
	
	public String format(Date date)
	{
		return ((SimpleDateFormat)threadLocal.get()).format(date);
	}
	
	public Date parse(String dateString) throws ParseException
	{
		return ((SimpleDateFormat)threadLocal.get()).parse(dateString);
	}
	
	// SimpleDateFormat is not thread-safe, so each thread gets its own instance
	private static class DateFormatThreadLocal extends ThreadLocal {
		@Override
		protected SimpleDateFormat initialValue()
		{
			// Day name, month, day, time, zone and year, then milliseconds as at least two digits.
			return new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy SS");
		}
	}
}
