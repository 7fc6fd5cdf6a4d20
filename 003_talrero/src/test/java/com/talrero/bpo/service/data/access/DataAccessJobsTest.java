/*
 * Checks the data-access localisation helpers and DataAccessUtility. Messages are expected to be
 * formatted with their arguments in square brackets, and a localised exception is expected to
 * carry its cause, key and arguments. Further checks cover conversion between aggregation
 * intervals and their numeric codes, the default aggregation for a date range, start dates for
 * lexical periods, and query strings with URL-encoded values. The remaining checks are a date
 * format round trip and lookups on CollectionInterval and ProblemEventType that reject unknown
 * values.
 */
package com.talrero.bpo.service.data.access;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.service.data.access.localization.LocalizationHelper;
import com.talrero.bpo.service.data.access.localization.LocalizedRuntimeException;
import com.talrero.bpo.service.data.access.localization.Resources;
import com.talrero.bpo.service.data.access.query.Expression;
import com.talrero.bpo.service.data.access.util.DataAccessUtility;

import java.util.Date;

import org.junit.jupiter.api.Test;

class DataAccessJobsTest {

	@Test
	void r6_localisesMessagesAndExceptions() {
		assertEquals("Invalid data type [FOO].", LocalizationHelper.getLogMessage(Resources.MSG_ERROR_INVALID_DATA_TYPE, "FOO"));
		// A null key yields null rather than an exception.
		assertNull(LocalizationHelper.getLogMessage(null));
		assertEquals("The KPI [k] does not exist.", LocalizationHelper.translateMessage(Resources.MSG_ERROR_MISSING_KPI, "k"));
		IllegalStateException cause = new IllegalStateException();
		LocalizedRuntimeException e = LocalizationHelper.createLocalizedException(cause, Resources.MSG_ERROR_UNPARSABLE_DATE, "x");
		assertEquals("The date [x] cannot be parsed.", e.getMessage());
		assertSame(cause, e.getCause());
		assertEquals(Resources.MSG_ERROR_UNPARSABLE_DATE, e.getKey());
		assertArrayEquals(new Object[] { "x" }, e.getArgs());
	}

	@Test
	void r7_intervalsDatesAndQueryStrings() {
		for (AggregationInterval interval : AggregationInterval.values())
			assertEquals(interval, DataAccessUtility.getAggregationInterval(DataAccessUtility.getTimeAggregation(interval)));
		assertThrows(RuntimeException.class, () -> DataAccessUtility.getAggregationInterval(1234));
		// A three-day range gets hourly aggregation (3600000 ms); a four-hour range below gets
		// per-minute aggregation (60000 ms).
		assertEquals(3600000, DataAccessUtility.getDefaultAggregation(new Date(0), new Date(3L * 86400000)));
		assertEquals(60000, DataAccessUtility.getDefaultAggregation(new Date(0), new Date(4L * 3600000)));
		// LAST_HOUR starts exactly 3600000 ms before the given time.
		assertEquals(new Date(1700000000000L - 3600000), DataAccessUtility.getStartDate(1700000000000L, LexicalTimePeriod.LAST_HOUR));

		Expression[] expressions = { new Expression("kpiName", "=", "order count"), new Expression("dimensionValue", "!=", "a&b") };
		// Each expression adds its own key, value and operator parameters in that order, and the
		// logical operator comes last; values are form-encoded, so a space becomes '+', '&'
		// becomes %26, '=' becomes %3D and '!' becomes %21.
		assertEquals("invoke/pub.optimize.mashzone.adapter/retrieveData?dataType=KPI_DEFINITION&keys=kpiName&values=order+count&operators=%3D"
				+ "&keys=dimensionValue&values=a%26b&operators=%21%3D&logicalOperator=AND",
				DataAccessUtility.constructQueryString(DataType.KPI_DEFINITION, expressions, LogicalOperator.AND));
		// This overload produces a different path; an empty expression array adds no key
		// parameters, and maxRows is appended last.
		assertEquals("services/retrieveoptimizedata?dataType=DIMENSION_INSTANCE&logicalOperator=OR&maxRows=5",
				DataAccessUtility.constructQueryString(DataType.DIMENSION_INSTANCE, false, new Expression[0], LogicalOperator.OR, 5));

		Date now = new Date(1700000000000L);
		assertEquals(now, DataAccessUtility.parseDate(DataAccessUtility.formatDate(now)));
		// A date with no time part is expected to be rejected.
		assertThrows(IllegalArgumentException.class, () -> DataAccessUtility.parseDate("2024-01-01"));
		// 28800000 ms is 8 × 3600000, which matches EIGHT_HOURS.
		assertEquals(CollectionInterval.EIGHT_HOURS, CollectionInterval.valueOf(28800000L));
		assertThrows(IllegalArgumentException.class, () -> CollectionInterval.valueOf(4295027296L));
		assertEquals(ProblemEventType.SLA_VIOLATION, ProblemEventType.extractProblemEventType(2));
		assertThrows(RuntimeException.class, () -> ProblemEventType.extractProblemEventType(1));
	}
}
