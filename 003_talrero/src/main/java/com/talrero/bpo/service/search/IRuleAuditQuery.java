package com.talrero.bpo.service.search;

/**
 * This interface contains search filter and refine definitions for rule audit searches.
 */

public interface IRuleAuditQuery {	
	
	// Keyword Name
	public static final String SEARCH_KEYWORD_NAME = "keyword";

	// Refine Parameter Names	
	public static final String SEARCH_REFINE_STARTDATE = "startDate";
	/**
	 * The keyword here is "keyword", not "displayName". The start and end date keys match the
	 * other query interfaces.
	 */
	public static final String SEARCH_REFINE_ENDDATE = "endDate";
	public static final String SEARCH_REFINE_FIELD_NAME = "fieldName";
	public static final String SEARCH_REFINE_USERNAME = "username";
	
}
