/*
 * Describes a tracked stage of a process as a span between a start milestone and an end milestone.
 * Each milestone is given by an id, a name, a step id, and an int-coded type and state. The stage
 * also carries an int condition, a long duration and an int stop-tracking-on-breach setting.
 * setProcess links the stage back to its owning IProcess. MonProcess keys stages by getId at the
 * moment they are added, so the id has to be set first.
 */
package com.talrero.bpo.common.process.model;

import java.io.Serializable;

public interface IMonProcessStage extends Serializable
{
	public void setProcess(IProcess process) ;
	public IProcess getProcess() ;
	public String getId();
	public void setId(String id);
	public String getName();
	public void setName(String name);
	public String getDescription();
	public void setDescription(String description);
	public ProcessStageType getType();
	public void setType(ProcessStageType type);
	/**
	 * The condition is a plain int code, and nothing in this interface limits its range.
	 */
	public int getCondition();
	public void setCondition(int condition);
	public long getDuration();
	public void setDuration(long duration);
	public int getStopTrackingOnBreach() ;
	public void setStopTrackingOnBreach(int stopTrackingOnBreach) ;
	public String getStartMilestoneId() ;
	public void setStartMilestoneId(String startMilestoneId) ;
	public String getStartMilestoneName() ;
	public void setStartMilestoneName(String startMilestoneName) ;
	public int getStartMilestoneType() ;
	public void setStartMilestoneType(int startMilestoneType) ;
	public String getStartMilestoneStepId();
	public void setStartMilestoneStepId(String startMilestoneStepId) ;
	public int getStartMilestoneState() ;
	public void setStartMilestoneState(int startMilestoneState);
	public String getEndMilestoneId();
	public void setEndMilestoneId(String endMilestoneId);
	public String getEndMilestoneName();
	public void setEndMilestoneName(String endMilestoneName) ;
	public int getEndMilestoneType();
	public void setEndMilestoneType(int endMilestoneType) ;
	public String getEndMilestoneStepId();
	public void setEndMilestoneStepId(String endMilestoneStepId);
	public int getEndMilestoneState() ;
	public void setEndMilestoneState(int endMilestoneState) ;
}
