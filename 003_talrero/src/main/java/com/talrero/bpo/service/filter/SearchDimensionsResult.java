/*
 * Pairs an array of dimension names with a totalItems count; IFilterService.searchDimensions
 * returns this type. totalItems is not checked against the array length, and the no-argument
 * constructor leaves dimensions null and totalItems zero.
 */
package com.talrero.bpo.service.filter;

/**
 * <p>Result for searchDimensions web service method.</p>
 *
 */
public class SearchDimensionsResult {
    
    private String[] dimensions;
    private int totalItems;
    
    public SearchDimensionsResult(String[] dimensions, int totalItems) {
        this.dimensions = dimensions;
        this.totalItems = totalItems;
    }
    
    public SearchDimensionsResult() {
    }
    
    public String[] getDimensions() {
        return dimensions;
    }

    public int getTotalItems() {
        return totalItems;
    }


}
