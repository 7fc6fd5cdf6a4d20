/*
 * Mutable holder for one set of summary statistics, namely size, mean, variance, min and max, tied
 * to an id, an algorithm id and a monitor id, plus base time, time of day and interval size.
 * ISimulationService.updateStats receives it together with a path and a sample total. toString
 * renders the fields as labelled bracketed pairs.
 */
package com.talrero.bpo.service.sim;

public class WSStatsBean {

	private long id;
	private double size;
	private double mean;
	private double variance;
	private double min;
	private double max;
	private int algId;
	private long monitorId;
	private int baseTime;
	private int timeOfDay;
	/**
	 * Starts at 1 rather than 0, so a bean whose setter is never called reports an interval of
	 * one.
	 */
	private int intervalSize = 1;

	/**
	 * constructor
	 */
	public WSStatsBean () {
		super();
	}

	@Override
	public String toString () {

		StringBuffer str = new StringBuffer ();
		// timeOfDay is not included in this text, and the final pair has no trailing space.
		str.append("Id: [").append(this.id).append("] ");
		str.append("size: [").append(this.size).append("] ");
		str.append("mean: [").append(this.mean).append("] ");
		str.append("variance: [").append(this.variance).append("] ");
		str.append("min: [").append(this.min).append("] ");
		str.append("max: [").append(this.max).append("] ");
		str.append("algid: [").append(this.algId).append("] ");
		str.append("monitorId: [").append(this.monitorId).append("] ");
		str.append("baseTime: [").append(this.baseTime).append("] ");
		str.append("intervalSize: [").append(this.intervalSize).append("]");

		return str.toString();
	}

 	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public double getMean() {
		return mean;
	}

	public void setMean(double mean) {
		this.mean = mean;
	}

	public double getVariance() {
		return variance;
	}

	public void setVariance(double variance) {
		this.variance = variance;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	/**
	 * The int field is boxed on return, and setAlgId unboxes its Integer argument, so passing null
	 * throws a NullPointerException.
	 */
	public Integer getAlgId() {
		return algId;
	}

	public void setAlgId (Integer id) {
		this.algId = id;
	}

	public long getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(long monitorId) {
		this.monitorId = monitorId;
	}
	
	/**
	 * The long id follows the same boxing pattern, so a null argument throws when it is unboxed.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}
	
	public int getBaseTime() {
		return baseTime;
	}

	public void setBaseTime(int baseTime) {
		this.baseTime = baseTime;
	}
	
	public int getTimeOfDay() {
		return timeOfDay;
	}

	public void setTimeOfDay(int timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	public int getIntervalSize() {
		return intervalSize;
	}

	public void setIntervalSize(int intervalSize) {
		this.intervalSize = intervalSize;
	}

}
