/*
 * Groups aggregate rows under one step of one model, carrying the model and step keys, names and
 * type so a report can label the array of ReportAggregate entries it holds. It has accessors only.
 */
package com.talrero.bpo.common.service.mon;

public class ReportStepAggregateContainer {
	private int modelRID;
	private String modelName;
	private int stepRID;
	private String stepName;
	private int stepType;
	private String stepTypeDesc;
	/**
	 * Kept by reference as passed to setSteps and null until then; the getter hands back that same
	 * array.
	 */
	private ReportAggregate[] steps;

	public int getModelRID() {
		return modelRID;
	}
	
	public void setModelRID(int modelRID) {
		this.modelRID = modelRID;
	}
	public String getModelName() {
		return modelName;
	}
	
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public int getStepRID() {
		return stepRID;
	}
	
	public void setStepRID(int stepRID) {
		this.stepRID = stepRID;
	}
	public String getStepName() {
		return stepName;
	}
	
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
	public int getStepType() {
		return stepType;
	}
	
	public void setStepType(int stepType) {
		this.stepType = stepType;
	}
	public String getStepTypeDesc() {
		return stepTypeDesc;
	}
	
	public void setStepTypeDesc(String stepTypeDesc) {
		this.stepTypeDesc = stepTypeDesc;
	}
	public ReportAggregate[] getSteps() {
		return steps;
	}
	
	public void setSteps(ReportAggregate[] steps) {
		this.steps = steps;
	}

}
