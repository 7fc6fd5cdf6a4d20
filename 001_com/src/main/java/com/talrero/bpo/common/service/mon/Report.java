/*
 * Declares the reporting operations over process models, steps, users, roles and instances, and
 * the int and String constants for step type, instance status, aggregation period and named time
 * ranges. Models are selected by int RIDs. Callers first fetch model, user and role lists, then
 * request instance lists, summaries and aggregate containers, filtered by aggregation period, date
 * strings and range selection.
 */
package com.talrero.bpo.common.service.mon;

public interface Report
{
	/**
	 * Human steps are 1 and automated steps are 0.
	 */
	public static final int TYPE_HUMAN = 1;
	public static final int TYPE_AUTOMATED = 0;

	public static final int STATUS_STARTED = 1;
	public static final int STATUS_COMPLETED = 2;
	public static final int STATUS_FAILED = 4;
	
	// aggregation period
	public static final int AGG_UNDEFINED = 0;
	public static final int AGG_DAY = 1;
	public static final int AGG_WEEK = 2;
	public static final int AGG_MONTH = 3;
	public static final int AGG_QTR = 4;
	public static final int AGG_YEAR = 5;
	
	// the time range to report on
	public static final String TIME_TODAY = "Today";
	/**
	 * These are display text, so matching them depends on the exact wording and case.
	 */
	public static final String TIME_YESTERDAY = "Yesterday";
	public static final String TIME_LAST_7_DAYS = "In the last 7 days";
	public static final String TIME_LAST_WEEK = "Last week";
	public static final String TIME_THIS_WEEK = "This week";
	public static final String TIME_LAST_MONTH = "Last month";
	public static final String TIME_THIS_MONTH = "This month";
	public static final String TIME_YEAR_TO_DATE = "Year to date";

	public ReportModelDim getModelDetail(int modelRID);
	
	/**
	 * Fully qualified because this package has its own ReportStep, which ReportInstanceDetail
	 * uses; the two ReportStep types are different.
	 */
	public com.wm.monitor.db.ReportStep[] getStepDetail(int rid);
	
	public ReportUserDim[] getUserList();

	public ReportRoleDim[] getRoleList();

	public com.wm.monitor.db.ReportStep[] getStepList(int modelRID);
	
	public ReportModelDim[] getModelList();
	
	/**
	 * sortAscending is passed as an int, not a boolean.
	 */
	public ReportInstance[] getInstanceList(int modelRID, int status, int aggregation, String startTime, String endTime, String sortField, int sortAscending);

	public ReportModelDim[] getModelSummary(int[] modelRIDArray);

	public ReportInstanceDetail getInstanceStepDetail(String instanceId, int iteration);

	public ReportInstanceAggregateContainer[] getInstanceSummary(int[] modelRIDArray, int aggregation, String startDate, String endDate, String rangeSelection);

	public ReportStepAggregateContainer[] getStepSummary(int modelRID, int aggregation, String startDate, String endDate, String rangeSelection);

	/**
	 * User and role summaries take the same parameter list, so one set of filter arrays can serve
	 * both calls.
	 */
	public ReportUserRoleAggregateContainer[] getUserSummary(int[] modelRIDArray, int aggregation, String startDate, String endDate, String rangeSelection, int[] userRIDArray, int[] roleRIDArray, int[] processInstanceStatus);

	public ReportUserRoleAggregateContainer[] getRoleSummary(int[] modelRIDArray, int aggregation, String startDate, String endDate, String rangeSelection, int[] userRIDArray, int[] roleRIDArray, int[] processInstanceStatus);
}
