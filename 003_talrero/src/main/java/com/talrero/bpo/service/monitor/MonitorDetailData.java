/*
 * Pairs a request id with the MonitorSummary for it; the two fields are set independently and
 * start as 0 and null.
 */
package com.talrero.bpo.service.monitor;

public class MonitorDetailData {

  private long requestId;
  private MonitorSummary monitorSummary;
  
  public long getRequestId() {
    return requestId;
  }

  public void setRequestId(long requestId) {
    this.requestId = requestId;
  }

  public MonitorSummary getMonitorSummary() {
    return monitorSummary;
  }

  public void setMonitorSummary(MonitorSummary monitorSummary) {
    this.monitorSummary = monitorSummary;
  }
}
