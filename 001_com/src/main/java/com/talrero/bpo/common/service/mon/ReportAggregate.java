package com.talrero.bpo.common.service.mon;

import java.io.Serializable;

/**
 * One aggregated report row, grouped by the Report*AggregateContainer classes.
 */
public class ReportAggregate implements Serializable {

	private static final long serialVersionUID = 1L;
}
