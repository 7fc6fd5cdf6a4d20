/*
 * Holds the string constants for problem report searches: one keyword name, filter names, refine
 * names for a time window, and the two rule-status filter values. There are no methods or state.
 */
package com.talrero.bpo.service.search;

/**
 * This interface contains search filter and refine definitions for problem report searches.
 */

public interface IProblemReportQuery {	
	
	// Keyword Names
	public static final String SEARCH_KEYWORD_DESCRIPTION = "description";
	
	// Filter Parameter Names
	public static final String SEARCH_FILTER_CATEGORY = "category";
	/**
	 * Unlike the monitor tree filter names, these carry no filter. prefix.
	 */
	public static final String SEARCH_FILTER_RELATION = "relation";
	public static final String SEARCH_FILTER_RELATION_ID = "relationId";
	public static final String SEARCH_FILTER_PROBLEM_TYPE = "type";
	public static final String SEARCH_FILTER_DURATION = "duration";
	public static final String SEARCH_FILTER_ALERT_USER = "alertUser";
	public static final String SEARCH_FILTER_SLA_ON = "SLAOn";
	public static final String SEARCH_FILTER_SLA_CUSTOMER = "SLACustomer";
	public static final String SEARCH_FILTER_RULE_STATUS = "ruleStatus";
	public static final String SEARCH_FILTER_SEVERITY = "severity";
	
	// Refine Parameter Names
	public static final String SEARCH_REFINE_PROBLEM_RANGE = "range";
	public static final String SEARCH_REFINE_STARTDATE = "startDate";
	public static final String SEARCH_REFINE_ENDDATE = "endDate";
	public static final String SEARCH_REFINE_STARTHOUR = "startHour";
	public static final String SEARCH_REFINE_ENDHOUR = "endHour";
	public static final String SEARCH_REFINE_STARTMIN = "startMin";
	public static final String SEARCH_REFINE_ENDMIN = "endMin";
	// Filter Parameter Values
	public static final String FILTER_VAL_RULE_STATUS_IN = "inCompliance";
	public static final String FILTER_VAL_RULE_STATUS_OUT = "outOfCompliance";


}
