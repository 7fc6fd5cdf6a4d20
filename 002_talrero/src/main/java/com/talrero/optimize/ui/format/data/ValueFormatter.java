package com.talrero.optimize.ui.format.data;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Formats monitor readings for display in a locale: the number with at most two decimals, then
 * its unit of measure.
 */
public class ValueFormatter {
	private final Locale locale;

	private ValueFormatter(Locale locale) {
		this.locale = locale;
	}

	public static ValueFormatter instance(Locale locale) {
		return new ValueFormatter(locale);
	}

	/**
	 * The units seconds, minutes and hours are shown in the bundle's words
	 * (webm.res.shared.uom.*); any other unit as given. A null or empty unit shows the number
	 * alone.
	 */
	public String formatMonitorReading(double value, String uom, ResourceBundle bundle) {
		NumberFormat format = NumberFormat.getNumberInstance(locale);
		format.setMaximumFractionDigits(2);
		String reading = format.format(value);
		if (uom == null || uom.length() == 0) {
			return reading;
		}
		String key = "webm.res.shared.uom." + uom.toLowerCase(Locale.ROOT);
		return reading + " " + (bundle.containsKey(key) ? bundle.getString(key) : uom);
	}
}
