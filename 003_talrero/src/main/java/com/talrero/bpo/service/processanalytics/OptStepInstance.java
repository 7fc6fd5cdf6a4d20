package com.talrero.bpo.service.processanalytics;

import com.talrero.bpo.common.service.mon.StepInstance;

/**
 * Adds the external process instance id and the deployment version to StepInstance. Both start as
 * null and 0 until set.
 */
public class OptStepInstance extends StepInstance {

	String extProcessInstanceId;
	/**
	 * @return the extProcessInstanceId
	 */
	public String getExtProcessInstanceId() {
		return extProcessInstanceId;
	}
	/**
	 * @param extProcessInstanceId the extProcessInstanceId to set
	 */
	public void setExtProcessInstanceId(String extProcessInstanceId) {
		this.extProcessInstanceId = extProcessInstanceId;
	}
	int deploymentVersion;

	/**
	 * @return the deploymentVersion
	 */
	public int getDeploymentVersion() {
		return deploymentVersion;
	}
	/**
	 * @param deploymentVersion the deploymentVersion to set
	 */
	public void setDeploymentVersion(int deploymentVersion) {
		this.deploymentVersion = deploymentVersion;
	}
}
