package com.wm.monitor.db;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Compares ReportModel objects, sorting first on name, then secondarily on
 * deployment time, using the collation rules of the given locale.
 * 
 */
public class ReportModelComparator implements Comparator {

	Locale _locale = Locale.getDefault();

	public ReportModelComparator(Locale locale) {
		_locale = locale;
	}

	public int compare(Object o1, Object o2) {
		// A new Collator is built for every comparison, using the locale fixed at construction.
		Collator col = Collator.getInstance(_locale);
		ReportModel r1 = (ReportModel) o1;
		ReportModel r2 = (ReportModel) o2;
		int result = col.compare(r1.getName(), r2.getName());
		if (result == 0) {
			// same name, break tie by deployment time.
			result = col.compare(
					r1.getDeploymentTimeId().toString(),
					r2.getDeploymentTimeId().toString() );
		}
		return result;
	}

	public boolean equals(Object o) {
		// Only the very same comparator instance counts as equal.
		return this == o;
	}
}
