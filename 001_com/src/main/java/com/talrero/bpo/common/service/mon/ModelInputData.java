/*
 * Holds the model name and two integer enable flags passed to the model control calls.
 * getModelName throws MissingParameterException when the name is null or empty, while the flag
 * getters return their stored value.
 */
package com.talrero.bpo.common.service.mon;

public class ModelInputData {

	String modelName;
	/**
	 * Both flags default to 2 when never set.
	 */
	int BPMEnabled = 2;
	int BAMEnabled = 2;

	public String getModelName() {
		return getModelName(false);
	}

	public String getModelName(boolean b) {
		if (modelName == null || modelName.length() == 0)
			throw new MissingParameterException("modelName");
		else
			return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public int getBPMEnabled() {
		return getBPMEnabled(false);
	}

	public int getBPMEnabled(boolean b) {
		return BPMEnabled;
	}

	public void setBPMEnabled(int BPMEnabled) {
		this.BPMEnabled = BPMEnabled;
	}

	public int getBAMEnabled() {
		return getBAMEnabled(false);
	}

	public int getBAMEnabled(boolean b) {
		return BAMEnabled;
	}

	public void setBAMEnabled(int BAMEnabled) {
		this.BAMEnabled = BAMEnabled;
	}
}
