package com.talrero.bpo.service.monitor;

import com.talrero.bpo.common.service.IBaseWebService;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.bpo.common.service.search.Query;
import com.talrero.bpo.service.customtree.CustomTreeNode;
import com.talrero.bpo.service.tree.ITree;
import com.talrero.bpo.service.tree.ITreeNode;
import com.talrero.optimize.event.common.KPI;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IMonitorService extends IBaseWebService {

  public static final String SERVICE_NAME = "monitor";

  /**
   * Retrieve the Monitor object referenced by the given id
   * @param monitorId
   * @return the Monitor
   */
  public Monitor getMonitor(long monitorId) throws MonitorNotFoundException;
  /**
   * Unlike getMonitor, declares no MonitorNotFoundException.
   */
  public Monitor getMonitorByStringId(String stringId);
  public MonitorSummary getMonitorSummary(long monitorId) throws MonitorNotFoundException;

  /**
   * Accepted values for the overviewStyle parameter of getAnalyticsOverview and
   * getDeleteAllKpisCount.
   */
  public static final int OVERVIEW_STYLE_KPI = 0,
                          OVERVIEW_STYLE_DIMENSION = 1,
                          OVERVIEW_STYLE_MONITOR = 2,
                          OVERVIEW_STYLE_TABLE = 3;

  /**
   * Retrieve the analytics overview tree for the given id
   * @param id
   * @param requestedDepth how deep in meaning levels to recurse, 0 = leaf level
   * @return ITree of the overview
   */
  public ITree getAnalyticsOverview(long id, int overviewStyle, boolean groupByUser, Query query, int requestedDepth);

  /**
   * Retrieve the children of the given parent node between the start and end index.
   * This will allow for user scrolling through a large list.
   */
  public ITreeNode[] getAnalyticsOverviewPartial(CustomTreeNode parentNode, int startIndex, int endIndex);

  /**
   * Retrieve the Monitors of the given KPI
   * @param kpiName
   * @return Collection of Monitors
   */
  public Collection<Monitor> getMonitorsForKPI(String kpiName);

  /**
   * Get the system object attributes by system object type
   *
   * @param systemObjectType name of the system object type, e.g. "users"
   * @return A map of system attribute names to attributes
   */
  public Map<String, Collection<String>> getAttributesForSystemObjectType(String systemObjectType);

  /**
   * Get an array of known system object types.
   *
   * @return An array of system object types.
   */
  public String[] getSystemObjectTypes();

  /**
   * Get an array of monitors which are not associated with a category.
   *
   * @return An array of monitors.
   */
  public Monitor[] getUnassociatedMonitors();

  public Monitor[] searchUnassociatedMonitors(IQuery query, int pageSize, String sortField);
  public String[] getMonitorDisplayNames(String[] monitorIds);

  /**
   * Overloads below also take a tenant; this one does not.
   */
  public Long[] getMonitorInternalIds(DimensionalQueryAttribute[] queryAttributes);

  public Long[] getMonitorInternalIds(String tenant, String queryMetricName);

  public List<Monitor> getMonitorsForKPI(String kpiName, DimensionalQueryAttribute[] queryAttributes);

  /**
   * The long-id overloads take a localized timestamp, while the String-id overloads take a
   * timezone in that position.
   */
  public AttributeValues getAttributesValues(long monitorId, long timestamp, long localizedTimestamp) throws MonitorNotFoundException;

  public AttributeValues getAttributesValues(long monitorId, long timestamp, long localizedTimestamp, int maxReadings) throws MonitorNotFoundException;

  public AttributeValues getAttributesValues(String monitorId, long timestamp, long localizedTimestamp, int currentUserTimezone) throws MonitorNotFoundException;

  public MonitorDetailData getMonitorDetailData(long monitorId, long timestamp, long localizedTimestamp) throws MonitorNotFoundException, GraphException;

  public MonitorDetailData getMonitorDetailData(long monitorId, long timestamp, long localizedTimestamp, int maxReadings) throws MonitorNotFoundException, GraphException;

  /**
   * Here the third argument is a timezone, not a localized timestamp as in the long-id overloads.
   */
  public MonitorDetailData getMonitorDetailData(String monitorId, long timestamp, long timezone, int maxReadings) throws MonitorNotFoundException, GraphException;

  public MonitorGraphData getMonitorGraphData(long monitorId, long timestamp, long localizedTimestamp) throws MonitorNotFoundException, GraphException;

  public MonitorGraphData getMonitorGraphData(long monitorId, long timestamp, long timezone, int maxPoints) throws MonitorNotFoundException, GraphException;

  /**
   * Overloads pick the graph either by scorecard id or by graph name, over the range from
   * oldestDate to newestDate.
   */
  public MonitorGraphData getGraphDataViaRequest(long monitorId, long scorecardId, long newestDate, long oldestDate) throws MonitorNotFoundException, GraphException;

  public MonitorGraphData getGraphDataViaRequest(long monitorId, String graphName, long newestDate, long oldestDate) throws MonitorNotFoundException, GraphException;

  public MonitorGraphData getGraphDataViaRequest(long monitorId, long scorecardId, long newestDate, long oldestDate, int maxPoints) throws MonitorNotFoundException, GraphException;

  public MonitorGraphData getGraphDataViaRequest(long monitorId, String graphName, long newestDate, long oldestDate, int maxPoints) throws MonitorNotFoundException, GraphException;

  public MonitorReading getLastReading(long monitorId);

  public long estimateReadingCount(long monitorId, Query query);

  public boolean isGetAllReadingsRunning();

  /**
   * Begin, Partial and End share service-level state, and isGetAllReadingsRunning reports on it.
   * Partial takes from and to positions in the output that Begin prepares.
   */
  public int getAllReadingsBegin(long monitorId, Query query, boolean truncateForComponent) throws IOException;
  public byte[] getAllReadingsPartial(int from, int to);
  public void getAllReadingsEnd();

  /**
   * Single-call variants of the Begin, Partial and End sequence.
   */
  public byte[] getAllReadingsRaw(long monitorId, Query query, boolean truncateForComponent) throws IOException;
  public List<MonitorReadings> getAllReadings(long monitorId, Query query, boolean truncateForComponent);
  /**
   * Result is keyed by Monitor, whose equality uses monitorId only.
   */
  public Map<Monitor, MonitorReading> getLastReadings(String tenant, long scorecardId, long readingTime);

  public KPI getKpiForMonitor(long monitorId);

  public KPI getKpi(String kpiName);

  public Long[] getMonitorInternalIds(String tenant, DimensionalQueryAttribute[] queryAttributes);

  /**
   * Get a count of all KPI instances to be deleted and mark them for deletions.
   *
   * @return number of KPI to be deleted
   */
  int getDeleteAllKpisCount(long id, int overviewStyle, boolean groupByUser, Query query, String tenant);

  /**
   * Remove marking above after KPIs are deleted.
   *
   * @param tenant that the KPI belong to.
   */
  void cleanDeleteAllKpis(String tenant);

  /**
   * Get the GUIDs of the KPI instances marked for delete.
   *
   * @param tenant what is the tenant that the KPI to be deleted.
   * @return the GUIDs of the KPIs
   */
  Set<Long> getDeleteKpiAll(String tenant);

  /**
   * Delete all KPI instances marked for delete.
   *
   * @param tenant what is the tenant that the KPI to be deleted.
   */
  void deleteAllKPIInstances(String tenant);
}
