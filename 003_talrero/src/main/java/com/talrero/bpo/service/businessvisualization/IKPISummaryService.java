package com.talrero.bpo.service.businessvisualization;

import com.talrero.bpo.common.service.IBaseWebService;
import com.talrero.bpo.common.service.search.Query;
import com.talrero.bpo.service.monitor.MonitorReading;

import java.util.Date;
import java.util.Map;

/**
 * This class provides an interface to the BPO Monitoring service that is provided
 * to View's UI components
 */
public interface IKPISummaryService extends IBaseWebService {
   
    /**
     * Name under which this service is identified.
     */
    public static final String SERVICE_NAME = "kpiSummary";
    
    /**
     * Retrieves the KPI summary data for the specified monitor IDs, rules and interval.
     * @param monitorIds the ID's of the monitors to find KPI summary data for
     * @param rules the set of rules (filters) to identify interesting points (like out of compliance)
     * @param bucketCount the number of time intervals to gather data for.  This is defined as the period
     * between the specified query From and the host-local current time, divided by the number of buckets
     * @param useReadingName should the original reading name be used or a possibly modified/HTML escaped
     * version be used
     * @return a non-null array containing KPISummaryData for the specified KPIs
     */
    public abstract KPISummaryData[] getKPISummaryData(long[] monitorIds, Query rules, int bucketCount, boolean useReadingName);
    /**
     * Selects KPIs by name rather than by monitor ID, and has no useReadingName choice.
     */
    public abstract KPISummaryData[] getKPISummaryDataForKPI(String kpiName, Query rules, int bucketCount);
    
    /**
     * Returns all the KPI readings for a given interval.  If a monitor does not generate readings at the specified
     * for the padded interval, no entry is provided for that monitor in the resulting map.
     * @param monitorIds the id's of the monitors to find readings for
     * @param rangeStartDate the (inclusive) start date of the range
     * @param rangeEndDate the (inclusive) end date of the range
     * @return a non-null map populated with readings for each specified monitor for the requested date range.
     */
    public abstract Map<Long, MonitorReading[]> getKPIReadings(long[] monitorIds, Date rangeStartDate, Date rangeEndDate);
}
