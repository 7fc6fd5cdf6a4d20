/*
 * Holds the details of one stage instance of a process instance for XML transfer. These are the
 * process model, process instance and stage identifiers, the timing values, a numeric state,
 * breach data, and the stage's condition with its start and end milestones. Every field is private
 * and is read and written only through a plain getter and setter pair, with no validation or
 * derived values. A field left unset keeps its Java default: strings read as null, numbers as 0
 * and the breach flag as false. The setters may be called in any order.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB writes this object under the root element StageInstanceDetailData and builds it through the
 * compiler-supplied no-arg constructor, because the class declares none. Under JAXB's default
 * access the public getter and setter pairs are bound, not the private fields.
 */
@XmlRootElement (name="StageInstanceDetailData")

public class  StageInstanceDetailData{

    private String processModelExtId;
    private String processInstanceExtId;
    private String processInstanceDisplayName;
    // Being a primitive long, an unset id reads as 0 rather than null, so 0 cannot be told apart
    // from a missing value.
    private long stageInstanceId;
    private String stageName;
    // Stored exactly as given; this class never computes it from startTime and endTime, so the
    // caller keeps the three values consistent.
    private long cycleTime;
    // Numeric state code passed through unchanged; this class defines no constants or checks for
    // it.
    private int state;
    private long startTime;
    private long endTime;
    // Set independently of isBreached; nothing here ties a non-zero breach time to the flag being
    // true, or the reverse.
    private long breachTime;
    //whether breach occured
    private boolean isBreached = false;
    private String stageExtId;
    private String stageDescription;
    private int stageConditionType;
    private long stageConditionDuration;
    private String stageStartMilestoneName;
    private int stageStartMilestoneType;
    private String stageStartMilestoneStepExtId;
    // Typed as String, while the matching end-milestone state is an int, so values cannot be
    // copied between the two without conversion.
    private String stageStartMilestoneState;
    private String stageEndMilestoneName;
    private int stageEndMilestoneType;
    private String stageEndMilestoneStepExtId;
    private int stageEndMilestoneState;

    public String getProcessModelExtId() {
        return processModelExtId;
    }

    public void setProcessModelExtId(String processModelExtId) {
        this.processModelExtId = processModelExtId;
    }

    public String getProcessInstanceExtId() {
        return processInstanceExtId;
    }

    public void setProcessInstanceExtId(String processInstanceExtId) {
        this.processInstanceExtId = processInstanceExtId;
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

    public long getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(long cycleTime) {
        this.cycleTime = cycleTime;
    }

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

    // The bean property name comes from the accessor name, so getIsBreached and setIsBreached bind
    // as isBreached. A boolean accessor named isBreached() would instead yield the property
    // breached and change the XML element name.
    public boolean getIsBreached() {
        return isBreached;
    }

    public void setIsBreached(boolean isBreached) {
        this.isBreached = isBreached;
    }

    public void setStageExtId(String stageExtId) {
        this.stageExtId = stageExtId;
    }

    public String getStageExtId() {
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

	public String getStageDescription() {
        return stageDescription;
    }

    public void setStageDescription(String stageDescription) {
        this.stageDescription = stageDescription;
    }

    public int getStageConditionType() {
        return stageConditionType;
    }

    public void setStageConditionType(int stageConditionType) {
        this.stageConditionType = stageConditionType;
    }

    public long getStageConditionDuration() {
        return stageConditionDuration;
    }

    // The parameter name has no effect on binding, because the property name comes from the
    // accessor pair; the value lands in stageConditionDuration.
    public void setStageConditionDuration(long stageDuration) {
        this.stageConditionDuration = stageDuration;
    }

    public String getStageStartMilestoneName() {
        return stageStartMilestoneName;
    }

    public void setStageStartMilestoneName(String stageStartMilestoneName) {
        this.stageStartMilestoneName = stageStartMilestoneName;
    }

    public int getStageStartMilestoneType() {
        return stageStartMilestoneType;
    }

    public void setStageStartMilestoneType(int stageStartMilestoneType) {
        this.stageStartMilestoneType = stageStartMilestoneType;
    }

    public String getStageStartMilestoneStepExtId() {
        return stageStartMilestoneStepExtId;
    }

    public void setStageStartMilestoneStepExtId(String stageStartMilestoneStepExtId) {
        this.stageStartMilestoneStepExtId = stageStartMilestoneStepExtId;
    }

    public String getStageStartMilestoneState() {
        return stageStartMilestoneState;
    }

    public void setStageStartMilestoneState(String stageStartMilestoneState) {
        this.stageStartMilestoneState = stageStartMilestoneState;
    }

    public String getStageEndMilestoneName() {
        return stageEndMilestoneName;
    }

    public void setStageEndMilestoneName(String stageEndMilestoneName) {
        this.stageEndMilestoneName = stageEndMilestoneName;
    }

    public int getStageEndMilestoneType() {
        return stageEndMilestoneType;
    }

    public void setStageEndMilestoneType(int stageEndMilestoneType) {
        this.stageEndMilestoneType = stageEndMilestoneType;
    }

    public String getStageEndMilestoneStepExtId() {
        return stageEndMilestoneStepExtId;
    }

    public void setStageEndMilestoneStepExtId(String stageEndMilestoneStepExtId) {
        this.stageEndMilestoneStepExtId = stageEndMilestoneStepExtId;
    }

    public int getStageEndMilestoneState() {
        return stageEndMilestoneState;
    }

    public void setStageEndMilestoneState(int stageEndMilestoneState) {
        this.stageEndMilestoneState = stageEndMilestoneState;
    }
}
