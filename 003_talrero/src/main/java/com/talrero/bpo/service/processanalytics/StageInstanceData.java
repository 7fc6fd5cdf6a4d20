/*
 * Fields identify the owning process model, its deployment version and the process instance, then
 * the stage instance itself with its state, times, cycle time and breach details. The
 * fifteen-argument constructor fills most of these, while modelType, processInstanceDisplayName
 * and breachTime can be set only through setters. JAXB can write the object as a StageInstanceData
 * element.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class contains some data on a single stage cycle
 */
@XmlRootElement(name = "StageInstanceData")
public class StageInstanceData {
    /**
     * Leaves breach at "0" from its initializer and every other field zero, false or null.
     */
    public StageInstanceData() {
    }

    /**
     * Sets every field except modelType, processInstanceDisplayName and breachTime, which stay 0,
     * null and 0 until their setters run. stageExtId is the ninth parameter but is assigned last,
     * and the order of assignment has no effect. A null breach argument replaces the "0" default.
     */
    public StageInstanceData(long internalProcessModelId, String processModelExtId, int processDeploymentVersion, long processInstanceId, String processInstanceExtId, boolean isPrt, long stageInstanceId, String stageName, String stageExtId, long cycleTime, long stageMetaId, int state, long startTime, long endTime, String breach) {
        this.internalProcessModelId = internalProcessModelId;
        this.processModelExtId = processModelExtId;
        this.processDeploymentVersion = processDeploymentVersion;
        this.processInstanceId = processInstanceId;
        this.processInstanceExtId = processInstanceExtId;
        this.isPrt = isPrt;
        this.stageInstanceId = stageInstanceId;
        this.stageName = stageName;
        this.cycleTime = cycleTime;
        this.stageMetaId = stageMetaId;
        this.state = state;
        this.startTime = startTime;
        this.endTime = endTime;
        this.breach = breach;
        this.stageExtId = stageExtId;
    }

    public long getInternalProcessModelId() {
        return internalProcessModelId;
    }

    public void setInternalProcessModelId(long internalProcessModelId) {
        this.internalProcessModelId = internalProcessModelId;
    }

    public String getProcessModelExtId() {
        return processModelExtId;
    }

    public void setProcessModelExtId(String processModelExtId) {
        this.processModelExtId = processModelExtId;
    }

    public int getProcessDeploymentVersion() {
        return processDeploymentVersion;
    }

    public void setProcessDeploymentVersion(int processDeploymentVersion) {
        this.processDeploymentVersion = processDeploymentVersion;
    }

    public long getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(long processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getProcessInstanceExtId() {
        return processInstanceExtId;
    }

    public void setProcessInstanceExtId(String processInstanceExtId) {
        this.processInstanceExtId = processInstanceExtId;
    }

    /**
     * Because the getter is isPrt and the setter is setPrt, bean tools see a property named prt,
     * not isPrt.
     */
    public boolean isPrt() {
        return isPrt;
    }

    public void setPrt(boolean prt) {
        isPrt = prt;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public long getStageInstanceId() {
        return stageInstanceId;
    }

    public void setStageInstanceId(long stageInstanceId) {
        this.stageInstanceId = stageInstanceId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * Stored as given: changing startTime or endTime does not recompute it, so the three values
     * agree only if the caller makes them agree.
     */
    public long getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(long cycleTime) {
        this.cycleTime = cycleTime;
    }
    public long getStageMetaId() {
        return stageMetaId;
    }

    public void setStageMetaId(long stageMetaId) {
        this.stageMetaId = stageMetaId;
    }
    /**
     * Stored as a plain int; this class defines no allowed values and checks none.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    /**
     * Kept separately from breachTime, so setting one leaves the other unchanged.
     */
    public String getBreach() {
        return breach;
    }

    public void setBreach(String breach) {
        this.breach = breach;
    }

    public void setStageExtId(String stageExtId) {
        this.stageExtId = stageExtId;
    }

    public String getStageExtId()
    {
        return stageExtId;
    }

    public String getProcessInstanceDisplayName() {
        return processInstanceDisplayName;
    }

    public void setProcessInstanceDisplayName(String processInstanceDisplayName) {
        this.processInstanceDisplayName = processInstanceDisplayName;
    }

    public long getBreachTime() {
        return breachTime;
    }

    public void setBreachTime(long breachTime) {
        this.breachTime = breachTime;
    }

    private long internalProcessModelId;
    private String processModelExtId;
    private int processDeploymentVersion;
    private long processInstanceId;
    private String processInstanceExtId;
    private String processInstanceDisplayName;
    private boolean isPrt;
    private int modelType;

    private long stageInstanceId;
    private String stageName;
    private long cycleTime;
    private long stageMetaId;
    private int state;
    private long startTime;
    private long endTime;
    private long breachTime;
    /**
     * The initializer runs for both constructors, so "0" remains only when the no-argument
     * constructor is used or setBreach is never called afterwards.
     */
    private String breach= "0";
    private String stageExtId;
}
