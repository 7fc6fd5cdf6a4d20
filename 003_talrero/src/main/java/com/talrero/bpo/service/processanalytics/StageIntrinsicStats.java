/*
 * Carries summary statistics for one stage, serialized by JAXB as StageIntrinsicStats: cycle-time
 * mean, minimum, maximum and standard deviation, plus the mean and standard deviation of instance
 * counts. Objects are filled either in one step by the full constructor or field by field through
 * setters. No statistic is computed or checked here.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name="StageIntrinsicStats")
public class StageIntrinsicStats {

	private String stageName;
	private String stageID;
	// Means and standard deviations are doubles, while min and max are whole longs, since an
	// average or spread can be fractional.
	private double cycleTimeMean;
	private long cycleTimeMin;
	private long cycleTimeMax;
	private double cycleTimeStdDev;
	private double instanceCountMean;
	private double instanceCountStdDev;
	
	// Needed because declaring the full constructor removes the implicit default one, and JAXB
	// needs a no-arg constructor to create instances while reading XML.
	public StageIntrinsicStats(){
		super();
	}
	
	// Arguments are positional, and neighbours often share a type: cycleTimeMin and cycleTimeMax
	// are both long, and the four statistics after them are double. A swapped pair therefore still
	// compiles and silently stores the values in the wrong fields.
	public StageIntrinsicStats(			String stageName ,
			String stageID ,
			double cycleTimeMean ,
			long cycleTimeMin ,
			long cycleTimeMax ,
			double cycleTimeStdDev ,
			double instanceCountMean ,
			double instanceCountStdDev ){
		
		super();
		this.stageName = stageName ;
		this.stageID = stageID ;
		this.cycleTimeMean = cycleTimeMean ;
		this.cycleTimeMin = cycleTimeMin ;
		this.cycleTimeMax = cycleTimeMax ;
		this.cycleTimeStdDev = cycleTimeStdDev ;
		this.instanceCountMean = instanceCountMean ;
		this.instanceCountStdDev = instanceCountStdDev ;
	
	}

	public String getStageName() {
		return stageName;
	}

	public void setStageName(String stageName) {
		this.stageName = stageName;
	}

	public String getStageID() {
		return stageID;
	}

	public void setStageID(String stageID) {
		this.stageID = stageID;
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

}
