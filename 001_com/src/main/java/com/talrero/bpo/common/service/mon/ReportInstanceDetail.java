/*
 * Holds the step breakdown for one iteration of a process instance: model name and RID, instance
 * and custom ids, counts of automated, human and total steps, and the steps themselves.
 */
package com.talrero.bpo.common.service.mon;

public class ReportInstanceDetail
{
	private String modelName;

	private int modelRID;

	private String instanceId;

	private int instanceIteration;

	private String customId;

	private int autoSteps;

	private int humanSteps;

	/**
	 * Stored as given; nothing here derives it from autoSteps plus humanSteps or from the length
	 * of steps, so it matches them only if the caller sets it that way.
	 */
	private int totalSteps;
	
	/**
	 * This package's ReportStep, not the com.wm.monitor.db.ReportStep returned by
	 * Report.getStepDetail.
	 */
	private ReportStep[] steps;

	public String getModelName()
	{
		return modelName;
	}

	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}

	public int getModelRID()
	{
		return modelRID;
	}

	public void setModelRID(int modelRID)
	{
		this.modelRID = modelRID;
	}

	public String getInstanceId()
	{
		return instanceId;
	}

	public void setInstanceId(String instanceId)
	{
		this.instanceId = instanceId;
	}

	public int getInstanceIteration()
	{
		return instanceIteration;
	}

	public void setInstanceIteration(int iterationNumber)
	{
		this.instanceIteration = iterationNumber;
	}

	public String getCustomId()
	{
		return customId;
	}

	public void setCustomId(String customId)
	{
		this.customId = customId;
	}

	public int getAutoSteps()
	{
		return autoSteps;
	}

	public void setAutoSteps(int autoSteps)
	{
		this.autoSteps = autoSteps;
	}

	public int getHumanSteps()
	{
		return humanSteps;
	}

	public void setHumanSteps(int humanSteps)
	{
		this.humanSteps = humanSteps;
	}

	public int getTotalSteps()
	{
		return totalSteps;
	}

	public void setTotalSteps(int totalSteps)
	{
		this.totalSteps = totalSteps;
	}

	public ReportStep[] getSteps()
	{
		return steps;
	}

	public void setSteps(ReportStep[] steps)
	{
		this.steps = steps;
	}
}
