/*
 * Carries the definition and settings of one deployed process model, exposed through getter and
 * setter pairs and marked as a JAXB root element. Extra setters take an int or a long: the flag
 * setters for execution, instance logging and tracking treat only 1 as true, and
 * setDeploymentTimeLong wraps epoch milliseconds in a Date. Identity rests on toString: equals and
 * hashCode compare the model name and id text, so two models with the same name and id are equal
 * whatever their other fields hold.
 */
package com.talrero.bpo.common.service.mon;

import java.util.Date;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Names the XML root element produced when JAXB marshals this class.
 */
@XmlRootElement(name = "ProcessModel")
public class ProcessModel
{
	private String modelId = null;

	private int modelType;

	private String modelName = null;

	private String processPath = null;

	private String description = null;

	private String createdBy = null;

	/**
	 * Kept apart from deploymentTime; neither setter for one updates the other.
	 */
	private String deploymentTimeString = null;

	private Date deploymentTime;

	private int deploymentVersion;

	private String modelVersion;

	private boolean executionEnabled;

	private boolean instanceLogging;

	private boolean trackingEnabled;

	private String loggingLevel;
	
	private String eventLoggingLevel;
	
	private String logTransitions;
	
	private boolean update;
	
	/**
	 * Reached through getStepQOS and setStepQOS, which store and return the caller's array
	 * reference, so later edits to that array show through here.
	 */
	private StepQOS[] stepQOSArray;
	
	private String processStatus;
	
	/**
	 * Stored as the given map reference, keyed by String.
	 */
	private Map<String, TrackingError> trackingErrors;
	
	private boolean runningInstancesExist;


	private int thresholdNumber;

	public String getModelId()
	{
		return this.modelId;
	}

	public void setModelId(String modelId)
	{
		this.modelId = modelId;
	}

	public int getModelType()
	{
		return this.modelType;
	}

	public void setModelType(int modelType)
	{
		this.modelType = modelType;
	}

	public String getModelName()
	{
		return this.modelName;
	}

	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}

	public String getProcessPath()
	{
		return this.processPath;
	}

	public void setProcessPath(String processPath)
	{
		this.processPath = processPath;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getCreatedBy()
	{
		return this.createdBy;
	}

	public void setCreatedBy(String createdBy)
	{
		this.createdBy = createdBy;
	}

	public Date getDeploymentTime()
	{
		return this.deploymentTime;
	}

	public void setDeploymentTime(Date deploymentTime)
	{
		this.deploymentTime = deploymentTime;
	}
	
	public void setDeploymentTimeLong(long deploymentTime)
	{
		// java.util.Date reads the long as milliseconds since the epoch.
		this.deploymentTime = new Date(deploymentTime);
	}
	
	public String getDeploymentTimeString()
	{
		return this.deploymentTimeString;
	}
	
	public void setDeploymentTimeString(String deploymentTime)
	{
		this.deploymentTimeString = deploymentTime;
	}

	public int getDeploymentVersion()
	{
		return this.deploymentVersion;
	}

	public void setDeploymentVersion(int deploymentVersion)
	{
		this.deploymentVersion = deploymentVersion;
	}

	public boolean getInstanceLogging()
	{
		return instanceLogging;
	}

	public void setInstanceLogging(boolean enabled)
	{
		instanceLogging = enabled;
	}

	public void setInstanceLoggingInt(int enabled)
	{
		// Only exactly 1 turns this on; 2 or -1 turn it off, unlike
		// ProcessInstance.setAnalysisEnabled(int), which accepts any positive value.
		instanceLogging = (enabled == 1);
	}

	public boolean getExecutionEnabled()
	{
		return executionEnabled;
	}

	public void setExecutionEnabled(boolean enabled)
	{
		executionEnabled = enabled;
	}

	public void setExecutionEnabledInt(int enabled)
	{
		// The same rule as the other int setters: only 1 means true.
		executionEnabled = (enabled == 1);
	}

	public boolean getTrackingEnabled()
	{
		return trackingEnabled;
	}
	
	public void setTrackingEnabled(boolean trackingEnabled)
	{
		this.trackingEnabled = trackingEnabled;
	}
	
	public void setTrackingEnabledInt(int tracking)
	{
		// Any value other than 1, including 2, turns tracking off.
		trackingEnabled = (tracking == 1);
	}

	public String toString()
	{
		// A null name or id prints as "null", so two models that both lack them still produce the
		// same text.
		return "Model Name: " + this.modelName + " Model ID: " + this.modelId;
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else
		{
			// Compares the other object's toString text, so any object, even one that is not a
			// ProcessModel, equals this model if it prints the same text.
			return obj.toString().equals(this.toString());
		}
	}

	public int hashCode()
	{
		// Consistent with equals because both derive from the same toString text.
		return this.toString().hashCode();
	}

	public void setModelVersion(String modelVersion)
	{
		this.modelVersion = modelVersion;
	}

	public String getModelVersion()
	{
		return this.modelVersion;
	}

	public String getLoggingLevel()
	{
		return loggingLevel;
	}

	public void setLoggingLevel(String loggingLevel)
	{
		this.loggingLevel = loggingLevel;
	}

	public String getEventLoggingLevel()
	{
		return eventLoggingLevel;
	}

	public void setEventLoggingLevel(String loggingLevel)
	{
		this.eventLoggingLevel = loggingLevel;
	}

	public String getLogTransitions()
	{
		return logTransitions;
	}

	public void setLogTransitions(String logTransitions)
	{
		this.logTransitions = logTransitions;
	}

	public boolean getUpdate()
	{
		return update;
	}

	public void setUpdate(boolean update)
	{
		this.update = update;
	}

	public StepQOS[] getStepQOS() {
		return stepQOSArray;
	}

	public void setStepQOS(StepQOS[] stepQOSArray) {
		this.stepQOSArray = stepQOSArray;
	}

	public String getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}

	public Map<String, TrackingError> getTrackingErrors() {
		return trackingErrors;
	}

	public void setTrackingErrors(Map<String, TrackingError> trackingErrors) {
		this.trackingErrors = trackingErrors;
	}

	public boolean isRunningInstancesExist() {
		return runningInstancesExist;
	}

	public void setRunningInstancesExist(boolean runningInstancesExist) {
		this.runningInstancesExist = runningInstancesExist;
	}
	public int getThresholdNumber()
	{
		return this.thresholdNumber;
	}

	public void setThresholdNumber(int thresholdCount)
	{
		this.thresholdNumber=thresholdCount;
	}

}
