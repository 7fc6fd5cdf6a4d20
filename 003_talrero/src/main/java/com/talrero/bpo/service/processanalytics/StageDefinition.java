/*
 * Describes a stage of a process model: its ids, name and description, the start and end
 * milestones with their step names, an int condition with a duration, a cancel-on-breach flag and
 * an int stage type. Objects are built either through the twelve-argument constructor or field by
 * field through setters. toString prints all twelve fields for logs.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "StageDefinition")
public class StageDefinition {
    /**
     * Leaves all fields null, zero or false; JAXB uses this constructor when reading XML.
     */
    public StageDefinition() {
    }

    /**
     * Parameter order differs from both the field order and the toString order. stageName comes
     * tenth and the two milestone step names come last, while startMilestone and endMilestone come
     * fourth and fifth, right after the description. Swapping two String arguments still compiles,
     * so callers must match positions exactly.
     */
    public StageDefinition(long stageMetaId, String stageExtId, String stageDescription, String startMilestone, String endMilestone, int condition, long conditionDuration, boolean cancelOnBreach, int stageType, String stageName, String startMilestoneStepName, String endMilestoneStepName) {
        this.stageMetaId = stageMetaId;
        this.stageExtId = stageExtId;
        this.stageDescription = stageDescription;
        this.startMilestone = startMilestone;
        this.endMilestone = endMilestone;
        this.condition = condition;
        this.conditionDuration = conditionDuration;
        this.cancelOnBreach = cancelOnBreach;
        this.stageType = stageType;
        this.stageName = stageName;
        this.startMilestoneStepName = startMilestoneStepName;
        this.endMilestoneStepName = endMilestoneStepName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public long getStageMetaId() {
        return stageMetaId;
    }

    public void setStageMetaId(long stageMetaId) {
        this.stageMetaId = stageMetaId;
    }

    public String getStageExtId() {
        return stageExtId;
    }

    public void setStageExtId(String stageExtId) {
        this.stageExtId = stageExtId;
    }

    public String getStageDescription() {
        return stageDescription;
    }

    public void setStageDescription(String stageDescription) {
        this.stageDescription = stageDescription;
    }

    /**
     * The milestone and its step name are separate strings: setting one does not update the other,
     * and nothing checks that they match.
     */
    public String getStartMilestone() {
        return startMilestone;
    }

    public void setStartMilestone(String startMilestone) {
        this.startMilestone = startMilestone;
    }

    public String getEndMilestone() {
        return endMilestone;
    }

    public void setEndMilestone(String endMilestone) {
        this.endMilestone = endMilestone;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    /**
     * Kept beside condition; the class gives neither value a meaning or unit and only stores them.
     */
    public long getConditionDuration() {
        return conditionDuration;
    }

    public void setConditionDuration(long conditionDuration) {
        this.conditionDuration = conditionDuration;
    }

    public boolean isCancelOnBreach() {
        return cancelOnBreach;
    }

    public void setCancelOnBreach(boolean cancelOnBreach) {
        this.cancelOnBreach = cancelOnBreach;
    }

    public int getStageType() {
        return stageType;
    }

    public void setStageType(int stageType) {
        this.stageType = stageType;
    }

    public String getStartMilestoneStepName() {
        return startMilestoneStepName;
    }

    public void setStartMilestoneStepName(String startMilestoneStepName) {
        this.startMilestoneStepName = startMilestoneStepName;
    }

    public String getEndMilestoneStepName() {
        return endMilestoneStepName;
    }

    public void setEndMilestoneStepName(String endMilestoneStepName) {
        this.endMilestoneStepName = endMilestoneStepName;
    }

    /**
     * Output starts with the name and the milestone step names, unlike the constructor, so match
     * output to arguments by label rather than by position.
     */
    public String toString() {
        return "StageDefinition{" +
                "stageName='" + stageName + '\'' +
                ", stageMetaId=" + stageMetaId +
                ", stageExtId='" + stageExtId + '\'' +
                ", startMilestoneStepName='" + startMilestoneStepName + '\'' +
                ", endMilestoneStepName='" + endMilestoneStepName + '\'' +
                ", stageDescription='" + stageDescription + '\'' +
                ", startMilestone='" + startMilestone + '\'' +
                ", endMilestone='" + endMilestone + '\'' +
                ", condition=" + condition +
                ", conditionDuration=" + conditionDuration +
                ", cancelOnBreach=" + cancelOnBreach +
                ", stageType=" + stageType +
                '}';
    }

    private String stageName;
    private long stageMetaId;
    private String stageExtId;
    private String startMilestoneStepName;
    private String endMilestoneStepName;
    private String stageDescription;
    private String startMilestone;
    private String endMilestone;
    private int condition;
    private long conditionDuration;
    /**
     * Stored only; nothing in this class acts on a breach.
     */
    private boolean cancelOnBreach;
    private int stageType;
}
