/*
 * Links a source step to a target step, with condition text and a view. The transition collections
 * in IMonProcessStep use IProcessStepTransition instead.
 */
package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.model.view.IProcessStepTransitionView;

import java.io.Serializable;

public interface IProcessTransition extends Serializable {
	public IProcessStep getSourceStep();
	public void setSourceStep(IProcessStep model);
	public IProcessStep getTargetStepModel();
	public void setTargetStepModel(IProcessStep aStep);
	public String getTransitionCondition();
	public void setTransitionCondition(String text);
	public IProcessStepTransitionView getProcessStepTransitionView();
	public void setProcessStepTransitionView(IProcessStepTransitionView IProcessStepTransitionView);

}
