/*
 * Holds the aggregate statistics of one process model: cycle time mean, minimum, maximum and
 * standard deviation, the mean and standard deviation of instance, success, error and cancelled
 * counts, and lists of per-step and per-stage statistics. Values arrive either all at once through
 * the fourteen-argument constructor or one at a time through setters. Child statistics are
 * appended with addStepStats and addStageStats. The XML root element annotation lets JAXB write
 * and read the object, and JAXB relies on the public no-argument constructor to do so.
 */
package com.talrero.bpo.service.processanalytics;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProcessIntrinsicStats")
public class ProcessIntrinsicStats {
    /**
     * Leaves every number at zero and both names null; only the step and stage lists start
     * non-null, because their field initializers run for this constructor too.
     */
    public ProcessIntrinsicStats() {
    }

    /**
     * Argument order matters because neighbouring parameters share types: the two cycle time
     * bounds are long and sit between the double mean and standard deviation, and each count
     * passes its mean before its standard deviation. The step and stage lists are not parameters,
     * so they start empty and must be filled with addStepStats and addStageStats.
     */
    public ProcessIntrinsicStats(String processName, String processModelID, double cycleTimeMean, long cycleTimeMin, long cycleTimeMax, double cycleTimeStdDev, double instanceCountMean, double instanceCountStdDev, double successCountMean, double successCountStdDev, double errorCountMean, double errorCountStdDev, double cancelledCountMean, double cancelledCountStdDev) {
        this.processName = processName;
        this.processModelID = processModelID;
        this.cycleTimeMean = cycleTimeMean;
        this.cycleTimeMin = cycleTimeMin;
        this.cycleTimeMax = cycleTimeMax;
        this.cycleTimeStdDev = cycleTimeStdDev;
        this.instanceCountMean = instanceCountMean;
        this.instanceCountStdDev = instanceCountStdDev;
        this.successCountMean = successCountMean;
        this.successCountStdDev = successCountStdDev;
        this.errorCountMean = errorCountMean;
        this.errorCountStdDev = errorCountStdDev;
        this.cancelledCountMean = cancelledCountMean;
        this.cancelledCountStdDev = cancelledCountStdDev;
    }

    /**
     * Appends to whatever list steps holds at call time, so after setSteps with a caller's list
     * the new entry lands in that list, and after setSteps(null) this call throws
     * NullPointerException. Duplicates are kept in call order.
     */
    public void addStepStats(StepIntrinsicStats stepStats) {
        steps.add(stepStats);
    }

    /**
     * Follows the same contract as addStepStats for the stage list: it appends in call order,
     * keeps duplicates and writes into any list handed in by setStages.
     */
    public void addStageStats(StageIntrinsicStats stageStats) {
        stages.add(stageStats);
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessModelID() {
        return processModelID;
    }

    public void setProcessModelID(String processModelID) {
        this.processModelID = processModelID;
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

    public double getSuccessCountMean() {
        return successCountMean;
    }

    public void setSuccessCountMean(double successCountMean) {
        this.successCountMean = successCountMean;
    }

    public double getSuccessCountStdDev() {
        return successCountStdDev;
    }

    public void setSuccessCountStdDev(double successCountStdDev) {
        this.successCountStdDev = successCountStdDev;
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

    public double getCancelledCountMean() {
        return cancelledCountMean;
    }

    public void setCancelledCountMean(double cancelledCountMean) {
        this.cancelledCountMean = cancelledCountMean;
    }

    public double getCancelledCountStdDev() {
        return cancelledCountStdDev;
    }

    public void setCancelledCountStdDev(double cancelledCountStdDev) {
        this.cancelledCountStdDev = cancelledCountStdDev;
    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes to it change this
     * object.
     */
    public List<StepIntrinsicStats> getSteps() {
        return steps;
    }

    public void setSteps(List<StepIntrinsicStats> steps) {
        this.steps = steps;
    }

    public List<StageIntrinsicStats> getStages() {
        return stages;
    }

    public void setStages(List<StageIntrinsicStats> stages) {
        this.stages = stages;
    }

    private String processName;
    private String processModelID;
    private double cycleTimeMean;
    /**
     * Minimum and maximum are whole long values while the mean and deviations are doubles, so a
     * mean of 12.5 can lie between a minimum of 12 and a maximum of 13.
     */
    private long cycleTimeMin;
    private long cycleTimeMax;
    private double cycleTimeStdDev;
    private double instanceCountMean;
    private double instanceCountStdDev;
    private double successCountMean;
    private double successCountStdDev;
    private double errorCountMean;
    private double errorCountStdDev;
    private double cancelledCountMean;
    private double cancelledCountStdDev;
    private List<StepIntrinsicStats> steps = new ArrayList<StepIntrinsicStats>();
    private List<StageIntrinsicStats> stages = new ArrayList<StageIntrinsicStats>();
}
