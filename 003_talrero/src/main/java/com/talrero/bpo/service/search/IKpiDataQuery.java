package com.talrero.bpo.service.search;

/**
 * This interface contains search filter and refine definitions for KPI data searches.
 */

public interface IKpiDataQuery {
	
	// Keyword Name
	public static final String SEARCH_KEYWORD_NAME = "displayName";
	
	// Refine Parameter Names
	public static final String SEARCH_REFINE_BUSINESS_PROCESS = "businessProcess";
	/**
	 * These keys are plain strings that callers send by name. Renaming one changes the request
	 * contract, and so does changing REFINE_VAL_ALL.
	 */
	public static final String SEARCH_REFINE_SYSTEM_OBJECT = "systemObject";
	
	// Refine Parameter Values
	public static final String REFINE_VAL_ALL = "all";

}
