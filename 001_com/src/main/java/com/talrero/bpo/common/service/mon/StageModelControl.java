/*
 * Pairs a StageModel with the operation to apply to it: ADD, UPDATE or DELETE.
 */
package com.talrero.bpo.common.service.mon;

public class StageModelControl 
{
	/**
	 * Built with new String, so these are distinct objects from the literals; compare operations
	 * with equals, not ==.
	 */
	public static final String ADD = new String("ADD");
	public static final String UPDATE = new String("UPDATE");
	public static final String DELETE = new String("DELETE");

    private StageModel stageModel;
    private String operation;

	public StageModelControl()
	{
	}

	public StageModelControl(StageModel stageModel, String operation)
	{
		this.stageModel = stageModel;
		this.operation = operation;
	}


    public StageModel getStageModel() 
	{
		return stageModel;
    }

    public void setStageModel(StageModel stageModel) 
	{
		this.stageModel = stageModel;
    }

    public String getOperation() 
	{
		return operation;
    }

    public void setOperation(String operation) 
	{
		this.operation = operation;
    }

}
