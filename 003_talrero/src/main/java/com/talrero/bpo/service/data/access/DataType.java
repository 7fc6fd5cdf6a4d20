package com.talrero.bpo.service.data.access;

/**
 * The types of data exposed.
 * 
 */
public enum DataType {
    /** Data pertaining to KPI definitions */
    KPI_DEFINITION,
    
    /** Data pertaining to KPI instances readings */
    KPI_INSTANCE_READING,
    
    /** Data pertaining to dimension instances */
    DIMENSION_INSTANCE,
    
    /** Data pertaining to problems */
    PROBLEM
}
