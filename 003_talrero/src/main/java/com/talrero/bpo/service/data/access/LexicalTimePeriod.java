package com.talrero.bpo.service.data.access;

/**
 * Represents the values for a lexical time period, e.g. last hour.
 * 
 */
public enum LexicalTimePeriod {

    /** Keyword for last year */
    LAST_YEAR,
    
    /** Keyword for Last quarter */
    LAST_QUARTER,
    
    /** Keyword for last month */
    LAST_MONTH,
    
    /** Keyword for last week */
    LAST_WEEK,
    
    /** Keyword for last day */
    LAST_DAY,
    
    /** Keyword for last hour */
    LAST_HOUR;
}
