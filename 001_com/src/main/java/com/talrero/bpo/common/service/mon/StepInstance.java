/*
 * Holds the monitoring record of one step execution. It carries the ids of the instance, step,
 * model and any subprocess or parent, plus iteration counters, status codes, timing, executing
 * user and role, and service details. Almost every member is a plain getter and setter over a
 * package-private field, so classes in the same package can also read and write the fields
 * directly. Only three methods derive a value: getDuration works from startTime, endTime, both
 * status codes and the current clock, while isBPMNSubprocessStep and isDynamicReferencedStep test
 * the type code and the subprocess key. The class is Serializable, so records can be serialized
 * inside StreamImageObject arrays.
 */
package com.talrero.bpo.common.service.mon;

import java.io.Serializable;

public class StepInstance implements Serializable
{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8331797180609976870L;
	
    String  instanceId;                                   // Instance Id
    String  processModelId;                                   //process model id
    int     instanceIteration;                                   //Instance Iteration
    int     instanceStatus;                               // Instance Status
    String  stepName;                                              // Step Name
    String  stepId;                                     // Step Id
    String  stepModelId;                                   //Model Id
    int     stepIteration;                                    // Step Iteration
    int     loopIteration;
    /**
     * Step status code; when both this and instanceStatus equal 1, getDuration times the step up
     * to the current clock.
     */
    int     status;
    String  contextId;                                   //Active CtxtID
    String  subprocessModelId;                 			//subprocess model id
    String  subprocessModelName;               			//subprocess model name
    String  subprocessInstanceId;              			//subprocess instance id
    int     subprocessDeployVersion;           			//subprocess deployment version
    String  subprocessStepId;                  			//subprocess stepId
    /**
     * isDynamicReferencedStep compares this key with the _MULTIPLE_ marker.
     */
    String  subprocessKey;                     			//subprocess key
    String  inlineStepId;                      			//inline subprocess/network step id
    String  parentInstanceId;                             // Parent Instance ID
    int		parentInstanceIteration;          
    String  parentStepId;                            	  // Parent Step Id
    /**
     * Held as text, unlike stepIteration and loopIteration, which are int.
     */
    String  parentStepIteration;
    String  parentLoopIteration;
    /**
     * Step type code; isBPMNSubprocessStep compares it with 13.
     */
    int     type;
    /**
     * getDuration subtracts these as raw longs and mixes them with System.currentTimeMillis, so
     * they must be epoch milliseconds for its results to make sense.
     */
    long    startTime                         = 0;        // Step Start time
    long    endTime                           = 0;        // Step End time
    /**
     * Written only through setDuration; getDuration does not read this field and recomputes the
     * value from the times on each call.
     */
    long    duration                          = -1;       //Step execution duration
    boolean analysisEnabled                   = false;
    String  analysisUrl;                                  // Analysis enabled URL
    String  user;                                         // Executed user
    String  role;                                         // Executed Role
    int     system;                                       // Executed System
    String  taskURL;                                       // Url
    String  taskID;
    int     modelType;
    int     pipelineFlag;
    int     globalDataFlag;
    String  serviceName;
    String  serviceURL;
    String  serverId;
    byte	severity;
    String	component;
    
    public String getServerId()
    {
        return serverId;
    }

    public void setServerId(String serverId)
    {
        this.serverId = serverId;
    }
    
    public String getContextId()
    {
        return contextId;
    }
    
    public void setContextId(String contextId)
    {
    	this.contextId = contextId;
    }

    public int getGlobalDataFlag()
    {
        return globalDataFlag;
    }
    
    /**
     * Writes the value returned by getGlobalDataFlag; callers must use this name because there is
     * no setGlobalDataFlag method.
     */
    public void globalDataFlag(int globalDataFlag)
    {
    	this.globalDataFlag = globalDataFlag;
    }
    
    public String getServiceName()
    {
        return serviceName;
    }

    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }
    
    public String getComponent()
    {
        return component;
    }

    public void setComponent(String component)
    {
        this.component = component;
    }

    public String getServiceURL()
    {
        return serviceURL;
    }

    public void setServiceURL(String serviceURL)
    {
        this.serviceURL = serviceURL;
    }

    /**
     * Computes elapsed milliseconds from the stored times and the clock rather than returning the
     * duration field. The result depends on the status codes and on whether startTime and endTime
     * differ, so it changes between calls while the step is treated as running.
     */
    public long getDuration()
    {
    	long duration = 0;
        // When both status codes are 1, endTime is ignored and the step is timed up to now.
        if(getInstanceStatus() == 1 && getStatus()==1)
        {
        	// Example: startTime 1000 with the clock at 6000 gives 5000.
        	duration = System.currentTimeMillis() - getStartTime();
        }
        else
        {
        	long start  = getStartTime();
        	long end    = getEndTime();
        	// Equal times, including both still at their default 0, are taken to mean no end has
        	// been recorded, so the clock is used.
        	if(start != end)
        	{
        		// Example: start 1000 and end 4000 give 3000; an end earlier than the start gives
        		// a negative result.
        		duration = end - start;
        	}
        	else
        	{
            	// Example: start 1000 with the clock at 5000 gives 4000; with start 0 the result
            	// is the full current epoch time in milliseconds.
            	duration = System.currentTimeMillis() - start;
        	}
        }
        return duration;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public int getModelType() 
    {
		return modelType;
	}

	public void setModelType(int modelType) 
	{
		this.modelType = modelType;
	}
    public String getInstanceId()
    {
        return instanceId;
    }
    
    public String getParentInstanceId()
    {
        return parentInstanceId;
    }
    public void setInstanceId(String instanceId)
    {
        this.instanceId = instanceId;
    }

    public void setParentInstanceId(String parentInstanceId)
    {
        this.parentInstanceId = parentInstanceId;
    }
    public int getInstanceIteration()
    {
        return instanceIteration;
    }
    public void setInstanceIteration(int instanceIteration)
    {
    	this.instanceIteration = instanceIteration;
    }
    public int getParentInstanceIteration()
    {
        return parentInstanceIteration;
    }
    
    public void setParentInstanceIteration(int parentInstanceIteration)
    {
    	this.parentInstanceIteration = parentInstanceIteration;
    }
    
    public int getLoopIteration()
    {
        return loopIteration;
    }
    public void setLoopIteration(int lIteration) 
    {
		loopIteration = lIteration;
	}
    public String getParentLoopIteration() 
	{
		return parentLoopIteration;
	}
	public void setParentLoopIteration(String parentLoopIteration) 
	{
		this.parentLoopIteration = parentLoopIteration;
	}
    public int getInstanceStatus()
    {
        return instanceStatus;
    }
    public void setInstanceStatus(int instanceStatus)
    {
        this.instanceStatus = instanceStatus;
    }    
    public String getModelId()
    {
        return processModelId;
    }
    /**
     * setModelId and setProcessModelId both write processModelId, so whichever is called last
     * wins; getModelId reads the same field back.
     */
    public void setModelId(String processModelId)
    {
        this.processModelId = processModelId;
    }   
    public void setProcessModelId(String processModelId)
    {
        this.processModelId = processModelId;
    }
    public String getRole()
    {
        return role;
    }

    public void setRole(String role)
    {
        this.role = role;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public String getStepId()
    {
        return stepId;
    }

    public void setStepId(String stepId)
    {
        this.stepId = stepId;
    }


    public String getParentStepId()
    {
        return parentStepId;
    }
    
    public void setParentStepId(String parentStepId)
    {
        this.parentStepId = parentStepId;
    }
    
    public int getStepIteration()
    {
    	return stepIteration;
    }
    public void setStepIteration(int stepIteration)
    {
    	this.stepIteration = stepIteration;
    }
    public String getParentStepIteration()
    {
    	return parentStepIteration;
    }
    public void setParentStepIteration(String parentStepIteration)
    {
    	this.parentStepIteration = parentStepIteration;
    }
    public String getStepModelId()
    {
        return stepModelId;
    }

    public void setStepModelId(String stepModelId)
    {
        this.stepModelId = stepModelId;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public int getSystem()
    {
        return system;
    }

    public void setSystem(int system)
    {
        this.system = system;
    }

    public String getTaskURL()
    {
        return taskURL;
    }

    public void setTaskURL(String taskURL)
    {
        this.taskURL = taskURL;
    }
    
    public void setTaskID(String taskID)
    {
    	this.taskID = taskID;
    }
    
    public String getTaskID()
    {
    	return this.taskID;
    }
    
    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public int getPipelineFlag()
    {
        return pipelineFlag;
    }

    public void setPipelineFlag(int pipelineFlag)
    {
        this.pipelineFlag = pipelineFlag;
    }

    public String getStepName()
    {
        return stepName;
    }

    public void setStepName(String stepName)
    {
        this.stepName = stepName;
    }
    
    public byte getSeverity()
    {
        return this.severity;
    }

    public void setSeverity(byte severity)
    {
        this.severity = severity;
    }

    public boolean getAnalysisEnabled()
    {
        return analysisEnabled;
    }
    
    public void setAnalysisEnabled(boolean flag)
    {
        analysisEnabled = flag;
    }

    public void setAnalysisUrl(String value)
    {
        analysisUrl = value;
    }
    
    public String getAnalysisUrl()
    {
        return analysisUrl;
    }
    
    public String getSubprocessModelId()
    {
    	return subprocessModelId;
    }
    
    public void setSubprocessModelId(String subprocessModelId)
    {
    	this.subprocessModelId = subprocessModelId;
    }

    public String getSubprocessModelName()
    {
    	return subprocessModelName;
    }

    public void setSubprocessModelName(String subprocessModelName)
    {
    	this.subprocessModelName = subprocessModelName;
    }
    
    public String getSubprocessInstanceId()
    {
    	return subprocessInstanceId;
    }
    
    public void setSubprocessInstanceId(String subprocessInstanceId)
    {
    	this.subprocessInstanceId = subprocessInstanceId;
    }

    public int getSubprocessDeployVersion()
    {
    	return subprocessDeployVersion;
    }

    public void setSubprocessDeployVersion(int subprocessDeployVersion)
    {
    	this.subprocessDeployVersion = subprocessDeployVersion;
    }
    
    public String getSubprocessStepId()
    {
    	return subprocessStepId;
    }
    
    public void setSubprocessStepId(String subprocessStepId)
    {
    	this.subprocessStepId = subprocessStepId;
    }

    public String getSubprocessKey()
    {
    	return subprocessKey;
    }

    public void setSubprocessKey(String subprocessKey)
    {
    	this.subprocessKey = subprocessKey;
    }

    public String getInlineStepId()
    {
        return inlineStepId;
    }
    
    public void setInlineStepId(String inlineStepId)
    {
    	this.inlineStepId = inlineStepId;
    }

    public int getType()
    {
        return type;
    }
    
    public void setType(int type)
    {
    	this.type = type;
    }

    // 13 is the inline BPMN process step type
    public boolean isBPMNSubprocessStep()
    {
    	// 13 is also the ordinal of StepModelType.BPMN_INLINE_PROCESS.
    	return (this.getType() == 13);
    }
    
    /**
     * Returns true only when subprocessKey is exactly _MULTIPLE_, compared case-sensitively; a
     * null key gives false.
     */
    public boolean isDynamicReferencedStep()
    {
        boolean rc = false;
        String subProcKey = this.getSubprocessKey();
        // The null test must come first because equals is called on the key itself and would
        // otherwise throw NullPointerException.
        if ((subProcKey != null) && (subProcKey.equals("_MULTIPLE_")))
        {
            rc = true;
        }
        
        return rc;
    }
}
