package com.talrero.bpo.service.data.access;

/**
 * Define logical operators to be used in the data extraction service.
 * 
 */
public enum LogicalOperator {
    /**
     * Only AND and OR are defined, so other operator names have no constant to map to.
     */
    AND, OR;
}
