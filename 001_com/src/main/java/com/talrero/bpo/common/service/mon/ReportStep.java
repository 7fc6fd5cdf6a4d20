/*
 * Describes one execution of a step for reporting: its name, iteration number, type code and text,
 * the physical server that ran it, and float durations for completed and failed runs. Values are
 * only stored and returned.
 */
package com.talrero.bpo.common.service.mon;

public class ReportStep {
	private String stepName;	
	private int stepIteration;
	private int stepType;
	private String stepTypeDesc;
	private String physicalServer;
	private float completedDuration;
	private float failedDuration;
	
	public String getStepName() {
		return stepName;
	}
	
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
	
	public int getStepIteration() {
		return stepIteration;
	}
	
	public void setStepIteration(int stepIteration) {
		this.stepIteration = stepIteration;
	}
	
	public int getStepType() {
		return stepType;
	}
	
	public void setStepType(int stepType) {
		this.stepType = stepType;
	}
	
	public String getStepTypeDesc() {
		return stepTypeDesc;
	}
	
	public void setStepTypeDesc(String stepTypeDesc) {
		this.stepTypeDesc = stepTypeDesc;
	}
	
	public String getPhysicalServer() {
		return physicalServer;
	}
	
	public void setPhysicalServer(String physicalServer) {
		this.physicalServer = physicalServer;
	}
	
	public float getCompletedDuration() {
		return completedDuration;
	}
	
	public void setCompletedDuration(float completedDuration) {
		this.completedDuration = completedDuration;
	}
	
	public float getFailedDuration() {
		return failedDuration;
	}
	
	/**
	 * This int overload widens its argument to float, so callers holding an int bind here and get
	 * the same stored value as through the float setter; for example 7 is kept as 7.0f.
	 */
	public void setFailedDuration(int failedDuration) {
		this.failedDuration = failedDuration;
	}
	
	public void setFailedDuration(float failedDuration) {
		this.failedDuration = failedDuration;
	}
	
	

}
