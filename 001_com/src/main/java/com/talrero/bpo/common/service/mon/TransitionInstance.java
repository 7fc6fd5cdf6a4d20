/*
 * Serializable pair of step ids that names a source and a target. An instance is built either
 * empty and then filled by setters, or in one call through the two-argument constructor.
 */
package com.talrero.bpo.common.service.mon;

import java.io.Serializable;

public class TransitionInstance implements Serializable {
	/**
	 * A fixed serialVersionUID keeps existing streams readable across recompiles while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -4712495355458899928L;
	String sourceStepId;
	String targetStepId;
	
	public TransitionInstance() {}
	
	public TransitionInstance(String sourceId, String targetId) {
		sourceStepId = sourceId;
		targetStepId = targetId;
	}
	
	public String getSourceStepId() {
		return sourceStepId;
	}
	public void setSourceStepId(String sourceStepId) {
		this.sourceStepId = sourceStepId;
	}
	public String getTargetStepId() {
		return targetStepId;
	}
	public void setTargetStepId(String targetStep) {
		this.targetStepId = targetStep;
	}
}
