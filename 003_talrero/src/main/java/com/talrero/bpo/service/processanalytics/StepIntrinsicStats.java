/*
 * Carries summary statistics for one step, serialized by JAXB as StepIntrinsicStats. It groups
 * cycle time, instance count, error count and wait time, each as a mean and standard deviation,
 * with min and max kept for cycle and wait time only. Values arrive either all at once through the
 * fourteen-argument constructor or one by one through setters. Nothing is computed or validated,
 * so any consistency between min, mean and max depends on the caller. It mirrors the stage-level
 * statistics class, adding the error and wait groups.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name="StepIntrinsicStats")
public class StepIntrinsicStats {

	private String stepName;
	private String stepID;
	private double cycleTimeMean;
	private long cycleTimeMin;
	private long cycleTimeMax;
	private double cycleTimeStdDev;
	private double instanceCountMean;
	private double instanceCountStdDev;
	// Error counts keep only a mean and a standard deviation, with no min or max fields, unlike
	// the cycle-time and wait-time groups.
	private double errorCountMean;
	private double errorCountStdDev;
	// The wait-time group repeats the cycle-time layout: a double mean and standard deviation
	// around long min and max values.
	private double waitTimeMean;
	private long waitTimeMin;
	private long waitTimeMax;
	private double waitTimeStdDev;
	
	// Kept explicitly so JAXB can create an empty instance when reading XML, since the full
	// constructor below would otherwise remove the default one.
	public StepIntrinsicStats(){
		super();
	}

	// All fourteen arguments are positional, in the same order as the fields. Runs of matching
	// types, such as long cycleTimeMin then long cycleTimeMax, or the four doubles from
	// instanceCountMean to waitTimeMean, mean a swapped argument still compiles and is stored in
	// the wrong field.
	public StepIntrinsicStats(			String stepName ,
										String stepID ,
										double cycleTimeMean ,
										long cycleTimeMin ,
										long cycleTimeMax ,
										double cycleTimeStdDev ,
										double instanceCountMean ,
										double instanceCountStdDev ,
										double errorCountMean ,
										double errorCountStdDev ,
										double waitTimeMean ,
										long waitTimeMin ,
										long waitTimeMax ,
										double waitTimeStdDev){
		
		super();
		this.stepName = stepName ;
		this.stepID = stepID ;
		this.cycleTimeMean = cycleTimeMean ;
		this.cycleTimeMin = cycleTimeMin ;
		this.cycleTimeMax = cycleTimeMax ;
		this.cycleTimeStdDev = cycleTimeStdDev ;
		this.instanceCountMean = instanceCountMean ;
		this.instanceCountStdDev = instanceCountStdDev ;
		this.errorCountMean = errorCountMean ;
		this.errorCountStdDev = errorCountStdDev;
		this.waitTimeMean = waitTimeMean;
		this.waitTimeMin = waitTimeMin ;
		this.waitTimeMax = waitTimeMax ;
		this.waitTimeStdDev = waitTimeStdDev ;
	
	}
	
	public String getStepName() {
		return stepName;
	}
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
	public String getStepID() {
		return stepID;
	}
	public void setStepID(String stepID) {
		this.stepID = stepID;
	}
	public double getCycleTimeMean() {
		return cycleTimeMean;
	}
	public void setCycleTimeMean(double cycleTimeMean) {
		this.cycleTimeMean = cycleTimeMean;
	}
	public long getCycleTimeMin() {
		return cycleTimeMin;
	}
	public void setCycleTimeMin(long cycleTimeMin) {
		this.cycleTimeMin = cycleTimeMin;
	}
	public long getCycleTimeMax() {
		return cycleTimeMax;
	}
	public void setCycleTimeMax(long cycleTimeMax) {
		this.cycleTimeMax = cycleTimeMax;
	}
	public double getCycleTimeStdDev() {
		return cycleTimeStdDev;
	}
	public void setCycleTimeStdDev(double cycleTimeStdDev) {
		this.cycleTimeStdDev = cycleTimeStdDev;
	}
	public double getInstanceCountMean() {
		return instanceCountMean;
	}
	public void setInstanceCountMean(double instanceCountMean) {
		this.instanceCountMean = instanceCountMean;
	}
	public double getInstanceCountStdDev() {
		return instanceCountStdDev;
	}
	public void setInstanceCountStdDev(double instanceCountStdDev) {
		this.instanceCountStdDev = instanceCountStdDev;
	}
	public double getErrorCountMean() {
		return errorCountMean;
	}
	public void setErrorCountMean(double errorCountMean) {
		this.errorCountMean = errorCountMean;
	}
	public double getErrorCountStdDev() {
		return errorCountStdDev;
	}
	public void setErrorCountStdDev(double errorCountStdDev) {
		this.errorCountStdDev = errorCountStdDev;
	}
	public double getWaitTimeMean() {
		return waitTimeMean;
	}
	public void setWaitTimeMean(double waitTimeMean) {
		this.waitTimeMean = waitTimeMean;
	}
	public long getWaitTimeMin() {
		return waitTimeMin;
	}
	public void setWaitTimeMin(long waitTimeMin) {
		this.waitTimeMin = waitTimeMin;
	}
	public long getWaitTimeMax() {
		return waitTimeMax;
	}
	public void setWaitTimeMax(long waitTimeMax) {
		this.waitTimeMax = waitTimeMax;
	}
	public double getWaitTimeStdDev() {
		return waitTimeStdDev;
	}
	public void setWaitTimeStdDev(double waitTimeStdDev) {
		this.waitTimeStdDev = waitTimeStdDev;
	}
	
}
