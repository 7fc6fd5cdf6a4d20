/*
 * Defines one stage of a deployed model for tracking: which model, model version and deployment
 * version it belongs to, its name, id and description, a condition code, a duration, a
 * stop-tracking flag and a type. A stage runs between two milestones, and each end is described by
 * the same five values: id, name, type, the step id it is tied to and a state. The class only
 * stores these values and checks no relation between the start and end milestones.
 */
package com.talrero.bpo.common.service.mon;

public class StageModel 
{
    private String modelId;
    /**
     * The model version is text while deploymentVersion is an int, so the two are set separately
     * and never converted here.
     */
    private String modelVersion;
    private int deploymentVersion;
    private String stageName;
    private String stageId;
    private String description;
    /**
     * A numeric code whose values are not interpreted in this class; stopTracking and type are
     * likewise stored exactly as given.
     */
    private int condition;
    /**
     * A long with no unit checked or converted here.
     */
    private long duration;
    private int stopTracking;
    /**
     * Start milestone fields; they mirror the end milestone fields below one for one.
     */
    private String startMilestoneId;
    private String startMilestoneName;
    private int startMilestoneType;
    private String startMilestoneStepId;
    private int startMilestoneState;
    private String endMilestoneId;
    private String endMilestoneName;
    private int endMilestoneType;
    private String endMilestoneStepId;
    private int endMilestoneState;
    private int type;

	/**
	 * Leaves every String null and every number 0, so a caller must set each field it needs;
	 * StageModelControl pairs such an instance with an operation.
	 */
	public StageModel()
	{
	}

    public String getModelId() 
	{
		return modelId;
	}

	public void setModelId(String modelid) 
	{
		this.modelId = modelid;
    }

    public String getModelVersion() 
	{
		return modelVersion;
    }

    public void setModelVersion(String modelversion) 
	{
		this.modelVersion = modelversion;
    }
    
    public int getDeploymentVersion()
    {
    	return deploymentVersion;
    }
    
    public void setDeploymentVersion(int deploymentversion)
    {
    	this.deploymentVersion = deploymentversion;
    }

    public String getStageName() 
	{
		return stageName;
    }

    public void setStageName(String name) 
	{
		this.stageName = name;
    }

    public String getStageId() 
	{
		return stageId;
    }

    public void setStageId(String id) 
	{
		this.stageId = id;
    }

    public String getDescription() 
	{
		return description;
    }

    public void setDescription(String desc) 
	{
		this.description = desc;
    }

    public int getCondition() 
	{
		return condition;
    }

    public void setCondition(int cond) 
	{
		this.condition = cond;
    }

    public int getType() 
	{
		return type;
    }

    public void setType(int type) 
	{
		this.type = type;
    }

    public long getDuration() 
	{
		return duration;
    }

    public void setDuration(long dur) 
	{
		this.duration = dur;
    }

    public int getStopTracking() 
	{
		return stopTracking;
    }

    public void setStopTracking(int stopT) 
	{
		this.stopTracking = stopT;
    }


    public String getStartMilestoneId() 
	{
		return startMilestoneId;
    }

    public void setStartMilestoneId(String desc) 
	{
		this.startMilestoneId = desc;
    }

    public String getStartMilestoneName() 
	{
		return startMilestoneName;
    }

    public void setStartMilestoneName(String name) 
	{
		this.startMilestoneName = name;
    }

    public int getStartMilestoneType() 
	{
		return startMilestoneType;
    }

    public void setStartMilestoneType(int type) 
	{
		this.startMilestoneType = type;
    }

    public String getStartMilestoneStepId() 
	{
		return startMilestoneStepId;
    }

    public void setStartMilestoneStepId(String stepId) 
	{
		this.startMilestoneStepId = stepId;
    }

    public int getStartMilestoneState() 
	{
		return startMilestoneState;
    }

    public void setStartMilestoneState(int st) 
	{
		this.startMilestoneState = st;
    }


    public String getEndMilestoneId() 
	{
		return endMilestoneId;
    }

    public void setEndMilestoneId(String desc) 
	{
		this.endMilestoneId = desc;
    }

    public String getEndMilestoneName() 
	{
		return endMilestoneName;
    }

    public void setEndMilestoneName(String name) 
	{
		this.endMilestoneName = name;
    }

    public int getEndMilestoneType() 
	{
		return endMilestoneType;
    }

    public void setEndMilestoneType(int type) 
	{
		this.endMilestoneType = type;
    }

    public String getEndMilestoneStepId() 
	{
		return endMilestoneStepId;
    }

    public void setEndMilestoneStepId(String stepId) 
	{
		this.endMilestoneStepId = stepId;
    }

    public int getEndMilestoneState() 
	{
		return endMilestoneState;
    }

    public void setEndMilestoneState(int st) 
	{
		this.endMilestoneState = st;
    }

}
