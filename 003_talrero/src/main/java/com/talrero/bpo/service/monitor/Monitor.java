/*
 * Serializable description of one monitor, keyed by its numeric monitorId and carrying its KPI
 * name, metric type, display name and dimension data. Two monitors are equal exactly when their
 * monitorId values match, so they can serve as map keys, as in IMonitorService.getLastReadings.
 */
package com.talrero.bpo.service.monitor;

import com.talrero.optimize.event.common.MonitorDimension;
import com.wm.optimize.webservicedca.operational.MetricType;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Monitor implements Serializable {
  private static final long serialVersionUID = -8095479956771898617L;

  private String stringId;
  private MetricType metricType;
  private long monitorId;
  private String kpiName;
  /**
   * Both collections start empty, but the setters accept any value, including null.
   */
  private Set<MonitorDimension> monitorDimensions = new HashSet<MonitorDimension>();
  private Map<String, Collection<Long>> dimensionIDs = new HashMap<String, Collection<Long>>();
  private String displayName;

  public Monitor() { }
  
  public MetricType getMetricType() {
    return metricType;
  }

  public String getStringId() {
    return stringId;
  }

  public long getMonitorId() {
    return monitorId;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String s) {
    this.displayName = s;
  }

  public void setMetricType(MetricType type) {
    this.metricType = type;
  }

  public void setStringId(String s) {
    this.stringId = s;
  }

  public void setMonitorId(long id) {
    this.monitorId = id;
  }

  public String getKpiName() {
    return kpiName;
  }

  public void setKpiName(String kpiName) {
    this.kpiName = kpiName;
  }

  public Set<MonitorDimension> getMonitorDimensions() {
    return monitorDimensions;
  }

  public void setMonitorDimensions(Set<MonitorDimension> monitorDimensions) {
    this.monitorDimensions = monitorDimensions;
  }

  public Map<String, Collection<Long>> getDimensionIDs() {
    return dimensionIDs;
  }

  public void setDimensionIDs(Map<String, Collection<Long>> dimensionIDs) {
    this.dimensionIDs = dimensionIDs;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Monitor monitor = (Monitor) o;

    // Only monitorId counts, so monitors with different names or dimensions but the same id are
    // equal; changing the id of a monitor already in a hash set or map makes it unfindable there.
    return monitorId == monitor.monitorId;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into 32 bits the same way Long.hashCode does, e.g. id 5 gives 5 and id
    // 4294967297 gives 0.
    return (int) (monitorId ^ (monitorId >>> 32));
  }

  @Override
  public String toString() {
    return "Monitor{" +
        "monitorId=" + monitorId +
        ", kpiName=" + kpiName +
        ", monitorDimensions=" + monitorDimensions +
        ", dimensionIDs=" + dimensionIDs +
        '}';
  }
}
