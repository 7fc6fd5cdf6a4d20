/*
 * Holds two series of TimePlotXY points for a process instance graph, volumes and cycle times,
 * under the JAXB root ProcessInstanceMetricsGraph; both lists are null until set and are returned
 * exactly as stored.
 */
package com.talrero.bpo.service.processanalytics;

import com.talrero.bpo.service.monitor.TimePlotXY;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProcessInstanceMetricsGraph")
public class ProcessInstanceMetricsGraph {

	private List<TimePlotXY> volumes;

	private List<TimePlotXY> cycleTimes;

	public List<TimePlotXY> getVolumes() {
		return volumes;
	}

	public void setVolumes(List<TimePlotXY> volumes) {
		this.volumes = volumes;
	}

	public List<TimePlotXY> getCycleTimes() {
		return cycleTimes;
	}

	public void setCycleTimes(List<TimePlotXY> cycleTimes) {
		this.cycleTimes = cycleTimes;
	}
	
}
