/*
 * Holds the definition of one monitored stage: its identity, owning process and stage type, its
 * tracking settings, and the start and end milestones that bound it. Each milestone is described
 * by an id, name, type, step id and state. Every accessor reads or writes one field directly, with
 * no validation, defaults or derived values. Numeric fields therefore read as zero and references
 * as null until they are set.
 */
package com.talrero.bpo.common.process.model;

public class MonProcessStage implements IMonProcessStage {
	
	// Properties for stage-model relationship
	private String stageId;
	private String name;
	private String description;
	/**
	 * Owning process, held only as the plain reference passed to setProcess.
	 */
	private IProcess process;
	/**
	 * Null until setType is called; ProcessStageType instances compare by their ordinal, so the
	 * stored object can be compared with the constants by equals.
	 */
	private ProcessStageType type;
	
	
	// Properties for stage-milestone relationship
	private int condition;
	/**
	 * Kept as a long and passed through untouched; no unit conversion happens in this class.
	 */
	private long duration;
	private int stopTrackingOnBreach;
	
	/**
	 * The five start milestone fields are set independently, so nothing keeps them consistent with
	 * each other or with a real milestone.
	 */
	private String startMilestoneId;
	private String startMilestoneName;
	private int startMilestoneType;
	private String startMilestoneStepId;
	private int startMilestoneState;
	
	/**
	 * Mirrors the start milestone group field for field, with the same lack of cross-checks.
	 */
	private String endMilestoneId;
	private String endMilestoneName;
	private int endMilestoneType;
	private String endMilestoneStepId;
	private int endMilestoneState;

	
	@Override
	public void setProcess(IProcess process) {
		this.process = process;
	}
	
	@Override
	public IProcess getProcess() {
		return process;
	}

	@Override
	public String getId() {
		return this.stageId;
	}

	@Override
	public void setId(String id) {
		// Process matches this id against an error definition's step model external id when it
		// looks up stage definitions, so changing the id changes which definitions the stage sees.
		this.stageId = id;
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}
	
	@Override
	public ProcessStageType getType() {
		return type;
	}

	@Override
	public void setType(ProcessStageType type) {
		this.type = type;
	}

	@Override
	public int getCondition() {
		return condition;
	}

	@Override
	public void setCondition(int condition) {
		this.condition = condition;
	}

	@Override
	public long getDuration() {
		return duration;
	}

	@Override
	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	public int getStopTrackingOnBreach() {
		return stopTrackingOnBreach;
	}

	@Override
	public void setStopTrackingOnBreach(int stopTrackingOnBreach) {
		this.stopTrackingOnBreach = stopTrackingOnBreach;
	}

	@Override
	public String getStartMilestoneId() {
		return startMilestoneId;
	}

	@Override
	public void setStartMilestoneId(String startMilestoneId) {
		this.startMilestoneId = startMilestoneId;
	}

	@Override
	public String getStartMilestoneName() {
		return startMilestoneName;
	}

	@Override
	public void setStartMilestoneName(String startMilestoneName) {
		this.startMilestoneName = startMilestoneName;
	}

	@Override
	public int getStartMilestoneType() {
		return startMilestoneType;
	}

	@Override
	public void setStartMilestoneType(int startMilestoneType) {
		this.startMilestoneType = startMilestoneType;
	}

	@Override
	public String getStartMilestoneStepId() {
		return startMilestoneStepId;
	}

	@Override
	public void setStartMilestoneStepId(String startMilestoneStepId) {
		this.startMilestoneStepId = startMilestoneStepId;
	}

	@Override
	public int getStartMilestoneState() {
		return startMilestoneState;
	}

	@Override
	public void setStartMilestoneState(int startMilestoneState) {
		this.startMilestoneState = startMilestoneState;
	}

	@Override
	public String getEndMilestoneId() {
		return endMilestoneId;
	}

	@Override
	public void setEndMilestoneId(String endMilestoneId) {
		this.endMilestoneId = endMilestoneId;
	}

	@Override
	public String getEndMilestoneName() {
		return endMilestoneName;
	}

	@Override
	public void setEndMilestoneName(String endMilestoneName) {
		this.endMilestoneName = endMilestoneName;
	}

	@Override
	public int getEndMilestoneType() {
		return endMilestoneType;
	}

	@Override
	public void setEndMilestoneType(int endMilestoneType) {
		this.endMilestoneType = endMilestoneType;
	}

	@Override
	public String getEndMilestoneStepId() {
		return endMilestoneStepId;
	}

	@Override
	public void setEndMilestoneStepId(String endMilestoneStepId) {
		this.endMilestoneStepId = endMilestoneStepId;
	}

	@Override
	public int getEndMilestoneState() {
		return endMilestoneState;
	}

	@Override
	public void setEndMilestoneState(int endMilestoneState) {
		this.endMilestoneState = endMilestoneState;
	}
}
