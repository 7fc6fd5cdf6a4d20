/*
 * Holds search field names, range and aggregation choices, a shared date format and option lists.
 * A static initializer builds each list as one string joined with ", ". Label titles from
 * WsMsgUtil.label are paired with a values string in the same order, so the nth title goes with
 * the nth value. Hour and minute values come from loops, while their titles each come whole from a
 * single label.
 */
package com.talrero.bpo.common.service.mon.util;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PortletConstants {
    public static final String STATUS_PREFIX = "status";

    /**
     * Blank finals that are assigned exactly once in the static block. The compiler rejects the
     * class if any path leaves one unset or assigns it twice.
     */
    public static final String FILTERBY_TITLES;
    public static final String FILTERBY_VALUES;
    public static final String ERROR_VALUES;
    public static final String SEARCHFIELD_MODELID = "modelIds";
    public static final String SEARCHFIELD_STATUS = "statuses";
    public static final String SEARCHFIELD_FILTERBY = "filterOnLast";
    public static final String SEARCHFIELD_RANGE = "range";
    public static final String SEARCHFIELD_FROMDATE = "fromDate";
    public static final String SEARCHFIELD_FROMHOUR = "fromHour";
    public static final String SEARCHFIELD_FROMMINUTE = "fromMinute";
    public static final String SEARCHFIELD_TODATE = "toDate";
    public static final String SEARCHFIELD_TOHOUR = "toHour";
    public static final String SEARCHFIELD_TOMINUTE = "toMinute";
    public static final String SEARCHFIELD_STEPID = "stepId";
    public static final String SEARCHFIELD_ERROR = "error";
	public static final String SEARCHFIELD_MODELNAME = "modelName";
	public static final String SEARCHFIELD_AGGREGATION = "aggregation";
	public static final String SEARCHFIELD_STEPNAME = "stepName";
	
    /**
     * Pattern for RANGE_DATE_FORMAT: year-month-day followed by hour on the 24-hour clock and
     * minute, with no seconds.
     */
    public static final String RANGE_TIME_FMT = "yyyy-MM-dd HH:mm";
	/**
	 * One shared SimpleDateFormat, which keeps mutable state while it formats and parses. The two
	 * overrides are synchronized on this instance, so concurrent calls take turns. DateFormat's
	 * single-argument format(Date) and parse(String) delegate to these overloads, so they go
	 * through the same lock.
	 */
	public static final SimpleDateFormat RANGE_DATE_FORMAT = new SimpleDateFormat(RANGE_TIME_FMT) {
		public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
			return super.format(date, toAppendTo, pos);
		}
		public synchronized Date parse(String text, ParsePosition pos) {
			return super.parse(text, pos);
		}
	};
	
	/**
	 * The values that RANGE_VALUES is built from. RANGE_ALL is not in that list; here it is used
	 * only as the first entry of ERROR_VALUES.
	 */
	public static final String RANGE_NONE = "None";
	public static final String RANGE_ALL = "All";
	public static final String RANGE_TODAY = "Today";
	public static final String RANGE_YESTERDAY = "Yesterday";
	public static final String RANGE_LAST_7_DAYS = "In the last 7 days";
	public static final String RANGE_LAST_WEEK = "Last week";
	public static final String RANGE_THIS_WEEK = "This week";
	public static final String RANGE_LAST_MONTH = "Last month";
	public static final String RANGE_THIS_MONTH = "This month";
	public static final String RANGE_YEAR_TO_DATE = "Year to date";
	public static final String RANGE_CUSTOM = "Custom";

	public static final String RANGE_TITLES;
	public static final String RANGE_VALUES;
	public static final String HOUR_VALUES;
	public static final String MINUTE_VALUES;
	public static final String HOUR_TITLES;
	public static final String MINUTE_TITLES;
	/**
	 * Aggregation codes. AGG_UNDEFINED (0) is left out of AGG_VALUES, which holds 1 to 5.
	 */
	public static final int AGG_UNDEFINED = 0;
	public static final int AGG_DAY = 1;
	public static final int AGG_WEEK = 2;
	public static final int AGG_MONTH = 3;
	public static final int AGG_QTR = 4;
	public static final int AGG_YEAR = 5;
	
	public static final String AGG_TITLES;
	public static final String AGG_VALUES;
	
	public static final String OPT_INSTALL_ALIAS = "webm.product.optimize";
	public static final String MON_INSTALL_ALIAS = "webm.product.monitor";

	
	static {
		// Every list uses a comma and a space as its separator, so splitting on ", " recovers the
		// entries. A label text that contains ", " would produce extra title entries that no
		// longer line up with the values.
		String delim = ", ";
		
		StringBuffer filterbyTitles = new StringBuffer();
		StringBuffer filterbyValues = new StringBuffer();
		// If any WsMsgUtil.label call throws, class initialization fails and every later use of
		// PortletConstants fails with it. Here the filterby.last label pairs with "true" and
		// filterby.first with "false", giving FILTERBY_VALUES "true, false".
		filterbyTitles.append(WsMsgUtil.label("filterby.last"));
		filterbyValues.append("true");
		filterbyTitles.append(delim).append(WsMsgUtil.label("filterby.first"));
		filterbyValues.append(delim).append("false");
		FILTERBY_TITLES = filterbyTitles.toString();
		FILTERBY_VALUES = filterbyValues.toString();
	
		
		StringBuffer rangeTitles = new StringBuffer();
		StringBuffer rangeValues = new StringBuffer();
		// The first title is a single space paired with RANGE_NONE, which gives a blank first
		// choice. The ten values follow the append order: "None, Today, Yesterday, This week, In
		// the last 7 days, Last week, This month, Last month, Year to date, Custom". That is not
		// the order in which the constants are declared above.
		rangeTitles.append(" ");
		rangeValues.append(PortletConstants.RANGE_NONE);
		rangeTitles.append(delim).append(WsMsgUtil.label("range.today"));
		rangeValues.append(delim).append(PortletConstants.RANGE_TODAY);
		rangeTitles.append(delim).append(WsMsgUtil.label("range.yesterday"));
		rangeValues.append(delim).append(PortletConstants.RANGE_YESTERDAY);
		rangeTitles.append(delim).append(WsMsgUtil.label("range.thisweek"));
		rangeValues.append(delim).append(PortletConstants.RANGE_THIS_WEEK);
		rangeTitles.append(delim).append(WsMsgUtil.label("range.last7"));
		rangeValues.append(delim).append(PortletConstants.RANGE_LAST_7_DAYS);
		rangeTitles.append(delim).append(WsMsgUtil.label("range.lastweek"));
		rangeValues.append(delim).append(PortletConstants.RANGE_LAST_WEEK);
		rangeTitles.append(delim).append(WsMsgUtil.label("range.thismonth"));
		rangeValues.append(delim).append(PortletConstants.RANGE_THIS_MONTH);
		rangeTitles.append(delim).append(WsMsgUtil.label("range.lastmonth"));
		rangeValues.append(delim).append(PortletConstants.RANGE_LAST_MONTH);
		rangeTitles.append(delim).append(WsMsgUtil.label("range.ytd"));
		rangeValues.append(delim).append(PortletConstants.RANGE_YEAR_TO_DATE);
		rangeTitles.append(delim).append(WsMsgUtil.label("range.custom"));
		rangeValues.append(delim).append(PortletConstants.RANGE_CUSTOM);
		RANGE_TITLES = rangeTitles.toString();
		RANGE_VALUES = rangeValues.toString();
		
		
		StringBuffer aggTitles = new StringBuffer();
		StringBuffer aggValues = new StringBuffer();
		aggTitles.append(WsMsgUtil.label("agg.daily"));
		// append(int) writes decimal digits, so AGG_VALUES becomes "1, 2, 3, 4, 5".
		aggValues.append(PortletConstants.AGG_DAY);
		aggTitles.append(delim).append(WsMsgUtil.label("agg.weekly"));
		aggValues.append(delim).append(PortletConstants.AGG_WEEK);
		aggTitles.append(delim).append(WsMsgUtil.label("agg.monthly"));
		aggValues.append(delim).append(PortletConstants.AGG_MONTH);
		aggTitles.append(delim).append(WsMsgUtil.label("agg.quarterly"));
		aggValues.append(delim).append(PortletConstants.AGG_QTR);
		aggTitles.append(delim).append(WsMsgUtil.label("agg.yearly"));
		aggValues.append(delim).append(PortletConstants.AGG_YEAR);
		AGG_TITLES = aggTitles.toString();
		AGG_VALUES = aggValues.toString();
	
		// Unlike the other lists, this one has no matching titles string. Its entries are fixed
		// text, starting with RANGE_ALL's "All".
		StringBuffer errorValues = new StringBuffer();
		errorValues.append(PortletConstants.RANGE_ALL);
		errorValues.append(delim).append("Retries Exceeded");
		errorValues.append(delim).append("Process Timeout");
		errorValues.append(delim).append("Step Timeout");
		errorValues.append(delim).append("Runtime Error");
		ERROR_VALUES = errorValues.toString();
		
		StringBuffer hourValues = new StringBuffer();
		// Two-digit hours: the first loop zero-pads 1 to 9 by prefixing "0", and the second
		// appends 10 to 23 unchanged. HOUR_VALUES is therefore "00, 01, ..., 23", with 24 entries.
		hourValues.append("00");
		for (int i = 1; i < 10; i++) {
			hourValues.append(delim).append("0" + i);
		}
		for (int i = 10; i < 24; i++) {
			hourValues.append(delim).append(i);
		}
		HOUR_VALUES = hourValues.toString();
		StringBuffer minValues = new StringBuffer();
		// Same padding scheme for minutes, 00 through 59, giving 60 entries.
		minValues.append("00");
		for (int i = 1; i < 10; i++) {
			minValues.append(delim).append("0" + i);
		}
		for (int i = 10; i < 60; i++) {
			minValues.append(delim).append(i);
		}
		MINUTE_VALUES = minValues.toString();
		// These titles are single label strings rather than built lists. Whether they split into
		// 24 and 60 entries that match the values depends entirely on the label text.
		HOUR_TITLES = WsMsgUtil.label("hour.titles");	
		MINUTE_TITLES = WsMsgUtil.label("minute.titles");
	}


	
}
