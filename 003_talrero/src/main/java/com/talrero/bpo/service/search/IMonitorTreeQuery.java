/*
 * Groups the string constants for monitor tree searches: one keyword name, refine parameter names,
 * filter parameter names and the values each may take. All members are public static final fields
 * with no methods, so nothing here checks which values a request actually sends.
 */
package com.talrero.bpo.service.search;

/**
 * This interface contains search filter and refine definitions for monitor tree searches.
 */

public interface IMonitorTreeQuery {
	
	// Keyword Name
	public static final String SEARCH_KEYWORD_NAME = "displayName";
	
	// Refine Parameter Names
	public static final String SEARCH_REFINE_PROCESS_NAME = "processName";
	public static final String SEARCH_REFINE_WITH_RULES = "rules";
	/**
	 * The range parameter selects a relative window using one of the last_ values below. The start
	 * and end date, hour and minute parameters instead let a request spell out a window in
	 * separate parts.
	 */
	public static final String SEARCH_REFINE_LAST_READING_RANGE = "range";
	public static final String SEARCH_REFINE_STARTDATE = "startDate";
	public static final String SEARCH_REFINE_ENDDATE = "endDate";
	public static final String SEARCH_REFINE_STARTHOUR = "startHour";
	public static final String SEARCH_REFINE_ENDHOUR = "endHour";
	public static final String SEARCH_REFINE_STARTMIN = "startMin";
	public static final String SEARCH_REFINE_ENDMIN = "endMin";
	public static final String SEARCH_REFINE_LAST_READING_DATE = "lastReadingDate";
	public static final String SEARCH_REFINE_SYS_OBJECT_TYPE = "systemObjectType";
	/**
	 * Ends in a hyphen, so it reads as a prefix to be joined with further text rather than as a
	 * whole parameter name.
	 */
	public static final String SEARCH_REFINE_SOT_PREFIX = "SOT-";
	public static final String SEARCH_REFINE_STATUS = "status";
	
	// Filter Parameter Names
	public static final String SEARCH_FILTER_PROCESS = "filter.process";
	/**
	 * Each filter name from here through infrastructure begins with filter., which keeps them
	 * apart from the unprefixed refine names above. The unassociated processes entry has no such
	 * prefix.
	 */
	public static final String SEARCH_FILTER_STATUS = "filter.status";
	public static final String SEARCH_FILTER_RULE_STATUS = "filter.ruleStatus";
	public static final String SEARCH_FILTER_WITH_RULES = "filter.withRules";
	public static final String SEARCH_FILTER_WITH_SLA = "filter.withSLA";
	public static final String SEARCH_FILTER_CUSTOMER = "filter.customer";
	public static final String SEARCH_FILTER_SEVERITY = "filter.severity";
	public static final String SEARCH_FILTER_INFRASTRUCTURE = "filter.infrastructure";
	public static final String SEARCH_UNASSOCIATED_PROCESSES = "unassociatedProcesses";
	
	// Refine Parameter Values
	public static final String REFINE_VAL_ALL = "all";
	public static final String REFINE_VAL_WITH_RULES = "withRules";
	public static final String REFINE_VAL_WITHOUT_RULES = "withoutRules";
	/**
	 * Each window value is last_ followed by a unit, with a count where it is more than one, for
	 * example last_4Hours, while last_Hour and last_Day carry no count.
	 */
	public static final String REFINE_VAL_LAST_HOUR = "last_Hour";
	public static final String REFINE_VAL_LAST_4HOURS = "last_4Hours";
	public static final String REFINE_VAL_LAST_DAY = "last_Day";
	public static final String REFINE_VAL_LAST_7DAYS = "last_7Days";
	public static final String REFINE_VAL_LAST_14DAYS = "last_14Days";
	public static final String REFINE_VAL_LAST_30DAYS = "last_30Days";
	public static final String REFINE_VAL_LAST_90DAYS = "last_90Days";
	public static final String REFINE_VAL_STATUS_NORMAL = "normal";
	public static final String REFINE_VAL_STATUS_ABNORMAL = "abnormal";
	public static final String REFINE_VAL_STATUS_VIOLATION = "violation";
	public static final String REFINE_VAL_STATUS_NODATA = "nodata";
	// Filter Parameter Values
	public static final String FILTER_VAL_STATUS_NORMAL = "normal";
	public static final String FILTER_VAL_STATUS_ABNORMAL = "abnormal";
	public static final String FILTER_VAL_STATUS_VIOLATION = "violation";
	public static final String FILTER_VAL_STATUS_NODATA = "nodata";
	public static final String FILTER_VAL_RULE_STATUS_IN = "inCompliance";
	public static final String FILTER_VAL_RULE_STATUS_OUT = "outOfCompliance";
	public static final String FILTER_VAL_WITH_RULES = "withRules";
	public static final String FILTER_VAL_WITHOUT_RULES = "withoutRules";
	public static final String FILTER_VAL_WITH_SLA = "withSLA";
	public static final String FILTER_VAL_WITHOUT_SLA = "withoutSLA";
	public static final String FILTER_VAL_MONITORING_ON = "monitored";
	public static final String FILTER_VAL_MONITORING_OFF = "unmonitored";

}
