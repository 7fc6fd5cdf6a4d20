/*
 * Carries one stage's id, name and three volume counts, serialized by JAXB as StageVolumeData
 * through public getter and setter pairs, with no logic in between.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name="StageVolumeData")
public class StageVolumeData {

	private String stageExtId;
	private String stageName;
	// The three counts are stored independently; no total is kept and nothing checks that they add
	// up to any other figure.
	private long volumeRunning;
	private long volumeCompleted;
	private long volumeIncomplete;
	
	public String getStageExtId() {
		return stageExtId;
	}
	public void setStageExtId(String stageExtId) {
		this.stageExtId = stageExtId;
	}
	public String getStageName() {
		return stageName;
	}
	public void setStageName(String stageName) {
		this.stageName = stageName;
	}
	public long getVolumeRunning() {
		return volumeRunning;
	}
	public void setVolumeRunning(long volumeRunning) {
		this.volumeRunning = volumeRunning;
	}
	public long getVolumeCompleted() {
		return volumeCompleted;
	}
	public void setVolumeCompleted(long volumeCompleted) {
		this.volumeCompleted = volumeCompleted;
	}
	public long getVolumeIncomplete() {
		return volumeIncomplete;
	}
	public void setVolumeIncomplete(long volumeIncomplete) {
		this.volumeIncomplete = volumeIncomplete;
	}
}
