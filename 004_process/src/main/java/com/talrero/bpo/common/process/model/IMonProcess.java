package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.model.view.IProcessView;

import java.sql.Date;
import java.util.List;

/**
 * Model of a monitored process that holds both steps and stages. Both parent interfaces declare
 * contains(String), so one implementation answers for both.
 */
public interface IMonProcess extends IProcessStepContainer, IProcessStageContainer
{
	public String getId();
	public void setId(String id);

	public String getName();
	public void setName(String name);

	public String getDescription();
	public void setDescription(String description);

	public String getCreatedBy();
	public void setCreatedBy(String createdBy);

	public String getProcessPath();
	public void setProcessPath(String processPath);

	/**
	 * Kept apart from the stop step count, and MonProcess never derives one from the other.
	 */
	public boolean getIsSingleStopStep();
	public void setIsSingleStopStep(boolean isSingleStopStep);

	public int getStopStepCount();
	public void setStopStepCount(int stopStepCount);

	/**
	 * A java.sql.Date, not a java.util.Date.
	 */
	public Date getDeploymentTime();
	public void setDeploymentTime(Date deploymentTime);

    public boolean getIsEnabled();
    public void setIsEnabled(boolean isEnabled);

    public boolean getIsInstanceLogging();
    public void setIsInstanceLogging(boolean isInstanceLogging);

	public String getModelVersion();
	public void setModelVersion(String modelVersion);

	/**
	 * Together with the id, this decides equality in MonProcess.
	 */
	public int getVersion();
	public void setVersion(int version);
	
	public int getModification();
	public void setModification(int modification);
	
	public IProcessView getProcessView();
	public void setProcessView(IProcessView processView);
	
	public void setModelType(ProcessModelType modelType);
	public ProcessModelType getModelType();
	
	/**
	 * MonProcess starts this as false.
	 */
	public boolean getTrackingEnabled();
	public void setTrackingEnabled(boolean trackingEnabled);
	
	 /**
	  * Set the process keydecoder
	  * 
	  * @param keydecode
	  */
	
	public void setProcessKeyDecode(String keydecode);
	
	/**
	 * Gets processKeyDecode 
	 * @return
	 */
	public String getProcessKeyDecode();
	
	public String getLoggingLevel();
	public void  setLoggingLevel(String loggingLevel);
	
	public String getEventLoggingLevel();
	public void  setEventLoggingLevel(String eloggingLevel);
	
	public String getLogTransitions();
	public void  setLogTransitions(String logTransitions);

	public String getStepQOS();
	public void  setStepQOS(String stepQOS);	
	
	/**
	 * Returns a list of all process steps in the order in which they occur in the process
	 * 
	 * @return
	 */
	public List<IProcessStep> getStepsInTransitionOrder();
    
	
	/**
	 * Returns the threshold count defined for the process. If not defined,
	 * null is returned.
	 * 
	 * @return 
	 */
	public Integer getThresholdCount();
	
	/**
	 * Sets the threshold count for the process
	 * 
	 * @param count
	 * 
	 */
	public void setThresholdCount(Integer count);

}
