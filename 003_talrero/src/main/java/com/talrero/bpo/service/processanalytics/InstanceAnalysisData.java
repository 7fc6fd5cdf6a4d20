package com.talrero.bpo.service.processanalytics;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Fields are package-private, so classes in this package can set them without the setters. Each
 * count is kept apart from its detail list, and nothing here checks that the two agree.
 */
@XmlRootElement(name = "InstanceAnalysisData")
public class InstanceAnalysisData {

	String instanceId;
	String modelId;
	String modelName;
	int processVersion;
	
	/**
	 * The overall status value of the analysis. If all errors/alarms are treated calculated equally, this could be the greatest
	 * severity value of all the alarms for this step/process that occurred during the time period being analyzed.
	 */
	int analysisStatus;
	
	/**
	 * The real count of Process-level Error Alarms
	 */
	int processAlarmCount;
	
	/**
	 * The real count of Step-level Error Alarms
	 */
	int stepAlarmCount;
		
	/**
	 * The real count of Stage-level violations 
	 */
	int stageAlarmCount;
	
	/**
	 * The real count of Rule Violations
	 */
	int ruleViolationCount;
	
	/**
	 * The list of process level alarm data, for errors that would cause a process to not complete normally, or for instances
	 * with special process error handlers the process alarm events 
	 */
	List<ProcessErrorDetailData> processAlarmData;
	
	/**
	 * Step-level Error Alarm data
	 */
	List<ProcessErrorDetailData> stepAlarmData;
	
	/**
	 * Stage-level Error Alarm data
	 */
	List<StageInstanceDetailData> stageAlarmData;
	
	/**
	 * Processing Rule Violation detailed event data
	 */
	List<RuleViolationDetailData> ruleViolationData;

	
	public String getInstanceId() {
		return instanceId;
	}
	
	/**
	 * ExtId for the process instance
	 * @param instanceId
	 */
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	
	/**
	 * ExtId for the process model
	 * @return
	 */
	public String getModelId() {
		return modelId;
	}
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
	
	/**
	 * Name of the process model
	 * @return
	 */
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
	/**
	 * Deployment Id for the process that this instance was started under
	 * @return
	 */
	public int getProcessVersion() {
		return processVersion;
	}
	public void setProcessVersion(int processVersion) {
		this.processVersion = processVersion;
	}
	/**
	 * Set by the caller; nothing here derives it from the alarm lists or counts.
	 */
	public int getAnalysisStatus() {
		return analysisStatus;
	}
	public void setAnalysisStatus(int analysisStatus) {
		this.analysisStatus = analysisStatus;
	}
	public int getProcessAlarmCount() {
		return processAlarmCount;
	}
	public void setProcessAlarmCount(int processAlarmCount) {
		this.processAlarmCount = processAlarmCount;
	}
	public int getStepAlarmCount() {
		return stepAlarmCount;
	}
	public void setStepAlarmCount(int stepAlarmCount) {
		this.stepAlarmCount = stepAlarmCount;
	}
	public int getStageAlarmCount() {
		return stageAlarmCount;
	}
	public void setStageAlarmCount(int stageAlarmCount) {
		this.stageAlarmCount = stageAlarmCount;
	}
	public int getRuleViolationCount() {
		return ruleViolationCount;
	}
	public void setRuleViolationCount(int ruleViolationCount) {
		this.ruleViolationCount = ruleViolationCount;
	}
	
	/**
	 * Written inside a processAlarms wrapper with one processAlarm element per entry. Changing
	 * these names changes the XML form.
	 */
	@XmlElementWrapper(name="processAlarms")
	@XmlElement(name="processAlarm")
	public List<ProcessErrorDetailData> getProcessAlarmData() {
		return processAlarmData;
	}
	public void setProcessAlarmData(List<ProcessErrorDetailData> processAlarmData) {
		this.processAlarmData = processAlarmData;
	}
	
	@XmlElementWrapper(name="stepAlarms")
	@XmlElement(name="stepAlarm")
	public List<ProcessErrorDetailData> getStepAlarmData() {
		return stepAlarmData;
	}
	public void setStepAlarmData(List<ProcessErrorDetailData> stepAlarmData) {
		this.stepAlarmData = stepAlarmData;
	}
	
	/**
	 * The property is exposed as stageAlarms, not stageAlarmData, so the XML name follows this
	 * getter and setter pair rather than the field.
	 */
	@XmlElementWrapper(name="stageAlarms")
	@XmlElement(name="stageAlarm")
	public List<StageInstanceDetailData> getStageAlarms() {
		return stageAlarmData;
	}
	public void setStageAlarms(List<StageInstanceDetailData> stageAlarms) {
		this.stageAlarmData = stageAlarms;
	}
	public List<RuleViolationDetailData> getRuleViolations() {
		return ruleViolationData;
	}
	@XmlElementWrapper(name="ruleViolations")
	@XmlElement(name="ruleViolation")
	public void setRuleViolations(List<RuleViolationDetailData> ruleViolations) {
		this.ruleViolationData = ruleViolations;
	}	
}
