package com.wm.monitor.db;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Compares ReportStep objects, sorting on name, then secondarily on ID,
 * using the collation rules of the given locale.
 * 
 */
public class ReportStepComparator implements Comparator {

	Locale _locale = Locale.getDefault();

	public ReportStepComparator(Locale locale) {
		_locale = locale;
	}

	public int compare(Object o1, Object o2) {
		// A new Collator is built for every comparison, using the locale fixed at construction.
		Collator col = Collator.getInstance(_locale);
		ReportStep r1 = (ReportStep) o1;
		ReportStep r2 = (ReportStep) o2;
		int result = col.compare(r1.getName(), r2.getName());
		if (result == 0) {
			// same name, break tie by ID
			result = Integer.compare(r1.getId(), r2.getId());
		}
		return result;
	}

	public boolean equals(Object o) {
		// Only the very same comparator instance counts as equal.
		return this == o;
	}
}
