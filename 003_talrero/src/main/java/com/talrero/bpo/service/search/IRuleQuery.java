package com.talrero.bpo.service.search;

/**
 * This interface contains search filter and refine definitions for rule searches.
 */

public interface IRuleQuery {
	
	// Keyword Name
	public static final String SEARCH_KEYWORD_NAME = "keyword";
	
	// Filter Parameter Names
	// Prefix for the rule alert fields
	public static final String FILTER_FIELDKEY_ALERTS = "alerts.";
	// Prefix for the rule action fields
	public static final String FILTER_FIELDKEY_ACTIONS = "actions.";
	// Prefix for the rule expression fields
	public static final String FILTER_FIELDKEY_EXPRESSION = "expression.";
	/**
	 * Unlike the three prefixes above, these are whole field keys with no trailing dot.
	 * "SLACustomer" is the same string as IProblemReportQuery's SLA customer filter, and
	 * "outOfCompliance" equals the out-of-compliance rule status value.
	 */
	public static final String FILTER_FIELDKEY_SLA = "SLA";
	public static final String FILTER_FIELDKEY_SLA_CUSTOMER = "SLACustomer";
	public static final String FILTER_ACTION_SNMP = "snmpType";
	public static final String FILTER_ACTION_WS = "wsType";
	public static final String FIELDKEY_INSTANCE_NAME = "instanceName";
	public static final String FIELDKEY_RULE_ENABLED = "enabled";
	public static final String FIELDKEY_RULE_OUTOFCOMPLIANCE = "outOfCompliance";

}
