package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This Class is used to hold Process Instance data. A ProcessInstanceData object represents a point in time and a 
 * process instance id. It also contains latest process statistics.
 */
@XmlRootElement(name = "ProcessInstanceData")
public class ProcessInstanceData {

    /** Instance ID of this process instance. */
    private String processInstanceId;

    /** The external ID of this process instance. */
    private String processInstanceExtId;

    /** Instance ID of the process model or process. */
    private String processModelId;

  /**
   * The external ID of the process model
   */
    private String processModelExtId;
    
    /**
     * display name of the process
     */
    private String displayName;
    
    /**
     * name of the model when the process started
     */
    private String modelName;

	/**
	 * analysis model type of the process model
	 */
	private int modelType;

	/**
	 * deploymentId of the process model
	 */
	private int deploymentVersion;
	
	/**
	 * iteration of the process instance
	 */
	private int instanceIteration;
	
       /** A time where this process instance was started in Unix epoch milliseconds. */
    private long startTime = -1;
    
    /** The most recent process/step/stage time of this process instance in Unix epoch milliseconds. */
    private long lastTime;
    /** Status of the first used for this process instance.
     *  */
    private int firstStatus;
    
    /** Status of the last used for this process instance.
     *  */
    private int lastStatus;
    
    /** The time it took to complete this instance, in milliseconds. */
    private long cycleTime;
    
    /** the severity level of the alarm */
    private int severity;

    /**
     * Get the Instance ID of this process instance
     * @return Instance ID (String)
     */
    public String getProcessInstanceId() {
        // The internal id, distinct from processInstanceExtId. The two are set separately and
        // never checked against each other.
        return processInstanceId;
    }
    
    /** 
     * sets processInstanceId string
     * @param processInstanceId
     */
    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }
   
    /**
     * The external Id of the process instance
     * @return
     */
    public String getProcessInstanceExtId() {
        return processInstanceExtId;
    }
    public void setProcessInstanceExtId(String processInstanceExtId) {
        this.processInstanceExtId = processInstanceExtId;
    }
    
  /**
   * Get the Definition ID of the process model of this process instance
   * @return ID (String)
   */
    public String getProcessModelId() {
        return processModelId;
    }
    public void setProcessModelId(String processModelId) {
        this.processModelId = processModelId;
    }
    
    /**
     * The external ID of the process model
     * @return
     */
    public String getProcessModelExtId() {
        return processModelExtId;
    }
    public void setProcessModelExtId(String processModelExtId) {
        this.processModelExtId = processModelExtId;
    }
    
    /**
     * returns the name of the process at the time of the process instance starting
     * @return model name text
     */
    public String getModelName() {
		return modelName;
	}
    
    /**
     * sets the name of the process at the time of the process instance starting
     * @param modelName string name for the display of the process
     */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
	/**
	 * the Analysis model type of the process model.
	 * @return
	 */
	public int getModelType() {
		// Defaults to 0 until set. No range is enforced on the enumerated value.
		return modelType;
	}
	
	/**
	 * sets the analysis model type of the process
	 * @param value int enumerated value
	 */
	public void setModelType(int value) {
		this.modelType = value;
	}
	/**
	 * Returns the deployment version id for the process model of this process instance
	 * @return int
	 */
	public int getDeploymentVersion() {
		return deploymentVersion;
	}
	
	public void setDeploymentVersion(int deploymentVersion) {
		this.deploymentVersion = deploymentVersion;
	}
	
	/**
	 * Returns an int denoting the iteration of this process instance
	 * @return int value
	 */
	public int getInstanceIteration() {
		return instanceIteration;
	}
	public void setInstanceIteration(int instanceIteration) {
		this.instanceIteration = instanceIteration;
	}
 
   /**
    * Get the time of this process instance was started.
    * @return time in Unix epoch milliseconds UTC
    */
    public long getStartTime() {
    	// startTime starts at -1 for unset. For example, with startTime -1 and firstStatus 2 this
    	// returns 0. With firstStatus 1 it returns -1. Any value of 0 or more is returned
    	// unchanged.
    	long st = startTime;
    	// an unset start time reads as 0 unless the first status is 1
    	if (st < 0 && firstStatus != 1)
    		st = 0;
        return st;
    }
    
    /**
     * Stored as given. Passing a negative value brings back the unset handling in getStartTime.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    
    /**
     * Get the most recent process/step/stage time of this process instance
     * @return time in Unix epoch milliseconds UTC
     */
    public long getLastTime() {
        // Defaults to 0 rather than -1, so an unset last time cannot be told from the epoch start.
        return lastTime;
    }
    
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
 
    /**
     * gets the display name of the process
     * @return String text
     */
    public String getDisplayName() {
        return displayName;
    }
    /**
     * sets the display name of the process
     * @param displayName name string
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    /**
     * Returns a value indicating the status type (if any)
     * of the first reading in the process instance.
     * @return int code
     */
	public int getFirstStatus() {
		return firstStatus;
	}
	public void setFirstStatus(int firstStatus) {
		this.firstStatus = firstStatus;
	}
	/**
     * Returns a value indicating the status type (if any)
     * of the last reading in the process instance.
     * @return int code
     */
	public int getLastStatus() {
		return lastStatus;
	}
	public void setLastStatus(int lastStatus) {
		this.lastStatus = lastStatus;
	}
	/**
	 * Returns the time it took for this process instance to complete its execution, in milliseconds.
	 * @return
	 */
	public long getCycleTime() {
		// Stored as given; it is not derived from startTime and lastTime.
		return cycleTime;
	}
	public void setCycleTime(long cycleTime) {
		this.cycleTime = cycleTime;
	}

	/**
	 * Returns the severity level of this alarm
	 * @return
	 */
	public int getSeverity() {
		// Defaults to 0 until set. No range is enforced.
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	
}
