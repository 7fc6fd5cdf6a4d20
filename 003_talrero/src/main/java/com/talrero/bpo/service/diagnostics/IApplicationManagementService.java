package com.talrero.bpo.service.diagnostics;

/**
 * Interface for the ApplicationManagement service endpoint that forwards requests to target AEs.
 */
public interface IApplicationManagementService {

    /**
     * Name under which this service is known; changing the string changes that name. In the
     * forceAggregation overloads, false can mean either that the aggregations were cancelled or
     * that no target AEs were available. With wait false, true only means the aggregations
     * started, not that they finished. The CKPI variants list only cancellation as a cause of
     * false. KPI names given to backPopulateKPI must be fully qualified.
     */
    String SERVICE_NAME = "appManagement";

    /**
     * Allow or prevent all aggregations from responding to queries.
     * @param state true to allow aggregations to respond to queries, or false to disable.
     */
    void setAllAggregationsForQueriesState(boolean state);
    
    /**
     * Allow or prevent an aggregation from responding to queries.
     * @param name aggregation name
     * @param state true to allow aggregation to respond to queries, or false to disable.
     */
    void setAggregationsForQueriesState(String name, boolean state);

    /**
     * Cancel immediate aggregations of all kinds.
     */
    void cancelAggregations();

    /**
     * Force all aggregations.
     * @param wait true to wait for completion, or false to allow for asynchronous completion.
     * @return true if all aggregations started or completed successfully, false if all were cancelled, or no target AEs were available to process the request.
     */
    boolean forceAggregation(boolean wait);

    /**
     * Force all aggregations based on the specified base aggregation.
     * @param baseName base aggregation name
     * @param wait true to wait for completion, or false to allow for asynchronous completion.
     * @return true if all aggregations started or completed successfully, false if all were cancelled, or no target AEs were available to process the request.
     */
    boolean forceAggregation(String baseName, boolean wait);

    /**
     * Force all aggregations up to and including the base aggregation that includes the specified time.
     * @param currentTimeMillis the aggregation cycle time (typically the current time)
     * @param wait true to wait for completion, or false to allow for asynchronous completion.
     * @return true if all aggregations started or completed successfully, false if all were cancelled, or no target AEs were available to process the request.
     */
    boolean forceAggregation(long currentTimeMillis, boolean wait);

    /**
     * Force all aggregations of the specified base type up to and including the base aggregation that includes the specified time.
     * @param baseName base aggregation name
     * @param currentTimeMillis the aggregation cycle time (typically the current time)
     * @param wait true to wait for completion, or false to allow for asynchronous completion.
     * @return true if all aggregations started or completed successfully, false if all were cancelled, or no target AEs were available to process the request.
     */
    boolean forceAggregation(String baseName, long currentTimeMillis, boolean wait);
    
    /**
     * Allow or prevent a CKPI aggregation from responding to queries.
     * @param name CKPI aggregation name
     * @param state true to allow aggregation to respond to queries, or false to disable.
     */
    void setCKPIAggregationsForQueriesState(String name, boolean state);

    /**
     * Force all CKPI aggregations.
     * @param wait true to wait for completion, or false to allow for asynchronous completion.
     * @return true if all aggregations started or completed successfully, false if all were cancelled.
     */
    boolean forceCKPIAggregation(boolean wait);

    /**
     * Force the specified CKPI aggregation.
     * @param name CKPI aggregation name
     * @param wait true to wait for completion, or false to allow for asynchronous completion.
     * @return true if all aggregations started or completed successfully, false if all were cancelled.
     */
    boolean forceCKPIAggregation(String name, boolean wait);

    /**
     * Rebuild all measure values for the specified BPO KPI.
     * @param name BPO KPI fully qualified name.
     */
    void backPopulateKPI(String name);

    /**
     * Rebuild all measure values for the specified BPO or CKPI KPI.
     * @param name KPI fully qualified name.
     * @param isCKPI set true to specify a CKPI, or false for a BPO KPI
     */
    void backPopulateKPI(String name, boolean isCKPI);
}
