/*
 * Groups a list of MonitorReading values under a string monitor id and a uom string; the list is
 * stored and returned by reference, not copied.
 */
package com.talrero.bpo.service.monitor;

import java.util.List;

public class MonitorReadings {
	
	private String monitorId;
	private String uom;
	private List<MonitorReading> readings;
	
	public String getMonitorId() {
		return monitorId;
	}
	public void setMonitorId(String monitorId) {
		this.monitorId = monitorId;
	}
	public String getUom() {
		return uom;
	}
	public void setUom(String uom) {
		this.uom = uom;
	}
	public List<MonitorReading> getReadings() {
		return readings;
	}
	public void setReadings(List<MonitorReading> readings) {
		this.readings = readings;
	}
}
