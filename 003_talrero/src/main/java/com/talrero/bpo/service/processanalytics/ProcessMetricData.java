/*
 * Carries the metrics of one process over the window given by startTime and endTime: started,
 * completed and in-progress volumes, cycle time figures and rule violation counts. The
 * two-argument constructor fixes only the window, so every other field stays zero until its setter
 * is called. The no-argument constructor serves JAXB.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProcessMetricData")
public class ProcessMetricData {

    public ProcessMetricData() {
    }

    /**
     * Sets only the window bounds; the class never compares them, so a start after the end is
     * stored as given.
     */
    public ProcessMetricData(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Derived, not stored: sums completed and in-progress volume and ignores volumeStarted, so 40
     * completed and 10 in progress give 50 whatever the started count is. There is no matching
     * setter.
     */
    public long getVolume() {
        return volumeCompleted + volumeInProgress;
    }

    public long getVolumeStarted() {
        return volumeStarted;
    }

    public void setVolumeStarted(long volumeStarted) {
        this.volumeStarted = volumeStarted;
    }

    public long getVolumeCompleted() {
        return volumeCompleted;
    }

    public void setVolumeCompleted(long volumeCompleted) {
        this.volumeCompleted = volumeCompleted;
    }

    public long getVolumeInProgress() {
        return volumeInProgress;
    }

    public void setVolumeInProgress(long volumeInProgress) {
        this.volumeInProgress = volumeInProgress;
    }

    /**
     * Stored apart from cycleTimeMean and the min, max and deviation fields, and no setter
     * recomputes another, so keeping them consistent is up to the caller.
     */
    public long getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(long cycleTime) {
        this.cycleTime = cycleTime;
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

    public double getCycleTimeStandardDeviation() {
        return cycleTimeStandardDeviation;
    }

    public void setCycleTimeStandardDeviation(double cycleTimeStandardDeviation) {
        this.cycleTimeStandardDeviation = cycleTimeStandardDeviation;
    }

    public double getCycleTimeMean() {
        return cycleTimeMean;
    }

    public void setCycleTimeMean(double cycleTimeMean) {
        this.cycleTimeMean = cycleTimeMean;
    }

    public long getRuleViolations() {
        return ruleViolations;
    }

    public void setRuleViolations(long ruleViolations) {
        this.ruleViolations = ruleViolations;
    }

    /**
     * Kept separately from ruleViolations; nothing here checks that the open count stays within
     * the total.
     */
    public long getRuleViolationsOpen() {
        return ruleViolationsOpen;
    }

    public void setRuleViolationsOpen(long ruleViolationsOpen) {
        this.ruleViolationsOpen = ruleViolationsOpen;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    private long volumeStarted;
    private long volumeCompleted;
    private long volumeInProgress;
    private long cycleTime;
    private long cycleTimeMin;
    private long cycleTimeMax;
    private double cycleTimeStandardDeviation;
    private double cycleTimeMean;
    private long ruleViolations;
    private long ruleViolationsOpen;
    private long startTime;
    private long endTime;
}
