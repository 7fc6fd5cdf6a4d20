/*
 * Read-only KPI definition, giving its interval, uom, aggregation type, leaf and business flags,
 * name and monitor name.
 */
package com.talrero.bpo.service.data.access.model;

public interface IKpiDefinition extends IRepresentationData
{
    public long getInterval();
    
    public boolean isLeaf();
    
    public String getName();
    
    public String getUom();
    
    public String getAggregationType();
    
    public boolean isBusiness();
    
    public String getMonitorName();
}
