/*
 * Tests WsClientUtil's code decoders, list parsing, duration and XML formatting, the start and end
 * times of named date ranges around a given time, and the JavaScript it writes for range fields.
 * It also tests WsMsgUtil's label and message lookup with arguments and its reflective constructor
 * call. The range checks run in the default time zone, and one check switches the zone to New York
 * inside try and finally.
 */
package com.talrero.bpo.common.service.mon.util;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class WsUtilTest {

	@Test
	void decodeCodesFormatDurationsAndRanges() {
		assertEquals("Failed", WsClientUtil.getStatusDecode(4));
		assertEquals("Task Queued", WsClientUtil.getStatusDecode(Integer.valueOf(33024)));
		assertEquals("Process Resume", WsClientUtil.getActionDecode(5));
		assertEquals("Workflow", WsClientUtil.getModelTypeDecode(2));
		assertEquals("Rule", WsClientUtil.getStepTypeDecode(12));
		assertEquals("Warning", WsClientUtil.getLogTypeDecode(3));
		// Status code 3 has no entry, so the fallback text comes back with its {0} unfilled.
		assertEquals("Unknown Key: [{0}]", WsClientUtil.getStatusDecode(3));

		// The empty field between the two commas becomes -1.
		assertArrayEquals(new Integer[] { 1, -1, 3 }, WsClientUtil.createIntArray("1,,3", ","));
		// 90061001 ms is 86400000 (1 day) + 3600000 (1 h) + 60000 (1 min) + 1000 (1 s) + 1 ms.
		assertEquals("1d 01:01:01.001", WsClientUtil.getDurationString(90061001L));
		// The float overload takes seconds: 1.5 prints as 1.500 s.
		assertEquals("0d 00:00:01.500", WsClientUtil.getDurationString(1.5f));
		// A negative duration prints "n/a".
		assertEquals("n/a", WsClientUtil.getDurationString(-1L));
		// é becomes a numeric reference with four hex digits, while '<' is left as it is.
		assertEquals("&#x00e9;<", WsClientUtil.XmlNumericEncode("\u00e9<"));
		// Each entry is written as key ":%:" value ":#:".
		assertEquals("k:%:v:#:", WsClientUtil.convertMapToEditString(Collections.singletonMap("k", "v")));

		// Wednesday 10 March 2021, 15:30 local time.
		long now = new GregorianCalendar(2021, Calendar.MARCH, 10, 15, 30).getTimeInMillis();
		long midnight = new GregorianCalendar(2021, Calendar.MARCH, 10).getTimeInMillis();
		// RANGE_ALL starts at time 0.
		assertEquals(0, WsClientUtil.rangeStartTime(PortletConstants.RANGE_ALL, now));
		assertEquals(midnight, WsClientUtil.rangeStartTime(PortletConstants.RANGE_TODAY, now));
		// Today ends one millisecond before the next midnight.
		assertEquals(new GregorianCalendar(2021, Calendar.MARCH, 11).getTimeInMillis() - 1, WsClientUtil.rangeEndTime(PortletConstants.RANGE_TODAY, now));
		// For Wednesday 10 March the week is expected to start on Sunday 7 March.
		assertEquals(new GregorianCalendar(2021, Calendar.MARCH, 7).getTimeInMillis(), WsClientUtil.rangeStartTime(PortletConstants.RANGE_THIS_WEEK, now));
		// Last month runs from 1 February to one millisecond before 1 March.
		assertEquals(new GregorianCalendar(2021, Calendar.FEBRUARY, 1).getTimeInMillis(), WsClientUtil.rangeStartTime(PortletConstants.RANGE_LAST_MONTH, now));
		assertEquals(new GregorianCalendar(2021, Calendar.MARCH, 1).getTimeInMillis() - 1, WsClientUtil.rangeEndTime(PortletConstants.RANGE_LAST_MONTH, now));
		assertEquals(new GregorianCalendar(2021, Calendar.APRIL, 1).getTimeInMillis() - 1, WsClientUtil.rangeEndTime(PortletConstants.RANGE_THIS_MONTH, now));
		// in standard time, this month began in daylight-saving time
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			long november = new GregorianCalendar(2021, Calendar.NOVEMBER, 10, 15, 30).getTimeInMillis();
			// On 1 November 2021 New York is still on daylight time, which ends 7 November. Going
			// back 9 × 24 h from midnight of the 10th would give 01:00, not midnight.
			assertEquals(new GregorianCalendar(2021, Calendar.NOVEMBER, 1).getTimeInMillis(), WsClientUtil.rangeStartTime(PortletConstants.RANGE_THIS_MONTH, november));
		} finally {
			TimeZone.setDefault(zone);
		}

		String script = WsClientUtil.generateJavascriptForRangeField("fd", "fh", "fm", "td", "th", "tm", "r");
		// The script embeds the current date, so the expected text is built from new Date() when
		// the test runs.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(script.startsWith("switch (getInputValue(this)) {    case 'None':      break;"), script);
		// The Today case sets the from-date field, named with the refine_ prefix, to today's date
		// as yyyy-MM-dd.
		assertTrue(script.contains("case 'Today':      setInputValue(this.form.elements['refine_fd'], '" + today + "');"), script);
	}

	@Test
	void localisedMessages() {
		// The label key and number give the same text as WsClientUtil.getStatusDecode(4).
		assertEquals("Failed", WsMsgUtil.label("status", 4));
		assertEquals("n/a", WsMsgUtil.label("notapplicable"));
		// An unknown key gives the fallback text with its {0} unfilled.
		assertEquals("Unknown Key: [{0}]", WsMsgUtil.label("no.such.key"));
		assertEquals("This report was exported to: r.csv", WsMsgUtil.msg("119.1450", "r.csv"));
		// A null argument leaves the placeholder empty.
		assertEquals("This report was exported to: ", WsMsgUtil.msg("119.1450", (String) null));
		assertEquals("Exception in exporting report: x", WsMsgUtil.msg("119.1457", new Object[] { "x" }));
		assertEquals(0, WsMsgUtil.getInt("status.1"));
		assertEquals(Integer.valueOf(5), WsMsgUtil.callConstructor(Integer.class, "5", null));
		// No Integer constructor takes a plain Object, so callConstructor answers null instead of
		// throwing.
		assertNull(WsMsgUtil.callConstructor(Integer.class, new Object(), null));
	}
}
