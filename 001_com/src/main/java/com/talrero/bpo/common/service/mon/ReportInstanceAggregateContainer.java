/*
 * Groups the aggregate report rows for one process model, identified by model RID and name, with a
 * total step count and an array of ReportAggregate entries.
 */
package com.talrero.bpo.common.service.mon;

public class ReportInstanceAggregateContainer
{
	private int modelRID;

	private String modelName;

	private int totalStepQty;

	private ReportAggregate[] instances;

	public int getModelRID()
	{
		return modelRID;
	}

	public void setModelRID(int modelRID)
	{
		this.modelRID = modelRID;
	}

	public String getModelName()
	{
		return modelName;
	}

	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}

	public int getTotalStepQty()
	{
		return totalStepQty;
	}

	public void setTotalStepQty(int totalStepQty)
	{
		this.totalStepQty = totalStepQty;
	}

	public ReportAggregate[] getInstances()
	{
		return instances;
	}

	/**
	 * The setter is named setInstance while the getter is getInstances; it stores the array
	 * reference as passed.
	 */
	public void setInstance(ReportAggregate[] instances)
	{
		this.instances = instances;
	}
}
