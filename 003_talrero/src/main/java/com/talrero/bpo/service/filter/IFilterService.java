package com.talrero.bpo.service.filter;

import com.talrero.bpo.common.service.IBaseWebService;
import com.talrero.bpo.common.service.search.IQuery;

import java.util.Map;

/**
 * <p> Processes data filters operations. </p>
 * 
 *
 */
public interface IFilterService extends IBaseWebService {

    /** The name used to retrieve the service instance from the container */
    public final static String SERVICE_NAME = "filter";

    /**
     * Search monitored components
     * 
     * @param query
     *            Query to execute
     * @param maxResults
     *            maximum number of results to return
     * @return the found monitored components
     */
    MonitoredComponent[] searchMonitoredComponents(IQuery query, int maxResults);

    /**
     * Gets a monitored component
     * 
     * @param monitoredComponentName
     *            the name of the monitored component
     * @return the monitored component. Returns null if not found.
     */
    MonitoredComponent getMonitoredComponent(String monitoredComponentName);

    /**
     * Saves a monitored component.
     */
    void saveMonitoredComponent(MonitoredComponent filter);

    /**
     * Search rule filters
     * 
     * @param query
     *            Query to execute
     * @param maxResults
     *            maximum number of results to return
     * @return the found rule filters 
     */
    RuleFilter[] searchRuleFilters(IQuery query, int maxResults);

    /**
     * Gets a rule filter
     * 
     * @param ruleFilterId
     *            Rule filter id
     * @return the found rule filter. Returns null if not found.
     */
    RuleFilter getRuleFilter(String ruleFilterId);

    /**
     * Saves a rule filter and returns the saved rule filter.
     */
    RuleFilter saveRuleFilter(RuleFilter ruleFilter);

    /**
     * Deletes a list of rule filters.
     * 
     * @param ruleFilterIds
     *            Array of rule filter IDs to delete
     * @param user
     *            User ID for tracking issues.
     */
    void deleteRuleFilters(String[] ruleFilterIds, String user);
    
    String[] getDimensionDefinitions();
    
    /**
     * Returns definition names as a String-to-String map, while getDimensionDefinitions returns a
     * plain array.
     */
    Map<String,String> getDimensionDefinitionNames();
    
    /**
     * Takes a dimension definition name, the same kind of value passed to searchDimensions.
     */
    String[] getDimensions(String dimensionDefinitionName);
    
    /**
     * Unlike the other searches, this returns a SearchDimensionsResult, which pairs the matched
     * dimensions with a separate totalItems count instead of a bare array.
     */
    SearchDimensionsResult searchDimensions(String dimensionDefinitionName, IQuery query, int maxResults);

    /**
     * Lists monitored components with no query and no result limit, unlike
     * searchMonitoredComponents.
     */
    MonitoredComponent[] getMonitoredComponents();

}
