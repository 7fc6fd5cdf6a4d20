/*
 * Holds one deployed model's reporting attributes as a mutable bean: identifiers, name,
 * description and type, the deploying user's key, deploy date and time keys, a millisecond deploy
 * epoch, and step and server counts. Every member is a plain accessor pair except
 * getDeployEpochString, which renders deployEpoch through the portal context's date formatter
 * instead of returning the stored string.
 */
package com.talrero.bpo.common.service.mon;

import java.text.DateFormat;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;

public class ReportModelDim {

	private int modelRID;
	private String modelName;
	private String modelId;
	private String modelDesc;
	private int modelType;
	private String modelTypeDesc;
	private int userRID;
	private int deployDateRID;
	private int deployTimeRID;
	private long deployEpoch;
	/**
	 * Written by its setter but never read here; the getter builds its text from deployEpoch on
	 * each call.
	 */
	private String deployEpochString;
	private int autoStepQty;
	private int wfStepQty;
	/**
	 * Stored as given; nothing in this class keeps it equal to autoStepQty plus wfStepQty.
	 */
	private int totalStepQty;
	private int logicalServerQty;
	
	public String getDeployEpochString() 
	{
		try
		{
			// A context is acquired on every call and its long date-time format is applied to the
			// boxed long, which DateFormat reads as milliseconds since the epoch, so a change to
			// deployEpoch shows up in the text at once.
			return "" + ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(DateFormat.LONG).format(this.getDeployEpoch()) ;
		}
		catch(PortalException x)
		{
			// The checked PortalException is rethrown unchecked so this getter keeps a plain bean
			// signature.
			throw new RuntimeException(x);
		}
	}

	public void setDeployEpochString(String deployEpochString) {
		this.deployEpochString = deployEpochString;
	}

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

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getModelDesc() {
		return modelDesc;
	}

	public void setModelDesc(String modelDesc) {
		this.modelDesc = modelDesc;
	}

	public int getModelType() {
		return modelType;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

	public String getModelTypeDesc() {
		return modelTypeDesc;
	}

	public void setModelTypeDesc(String modelTypeDesc) {
		this.modelTypeDesc = modelTypeDesc;
	}

	public int getUserRID() {
		return userRID;
	}

	public void setUserRID(int userRID) {
		this.userRID = userRID;
	}

	public int getDeployDateRID() {
		return deployDateRID;
	}

	public void setDeployDateRID(int deployDateRID) {
		this.deployDateRID = deployDateRID;
	}

	public int getDeployTimeRID() {
		return deployTimeRID;
	}

	public void setDeployTimeRID(int deployTimeRID) {
		this.deployTimeRID = deployTimeRID;
	}

	public long getDeployEpoch() {
		return deployEpoch;
	}

	public void setDeployEpoch(long deployEpoch) {
		this.deployEpoch = deployEpoch;
	}

	public int getAutoStepQty() {
		return autoStepQty;
	}

	public void setAutoStepQty(int autoStepQty) {
		this.autoStepQty = autoStepQty;
	}

	public int getWfStepQty() {
		return wfStepQty;
	}

	public void setWfStepQty(int wfStepQty) {
		this.wfStepQty = wfStepQty;
	}

	public int getTotalStepQty() {
		return totalStepQty;
	}

	public void setTotalStepQty(int totalStepQty) {
		this.totalStepQty = totalStepQty;
	}

	public int getLogicalServerQty() {
		return logicalServerQty;
	}

	public void setLogicalServerQty(int logicalServerQty) {
		this.logicalServerQty = logicalServerQty;
	}
}
