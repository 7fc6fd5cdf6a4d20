package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.model.view.IProcessStepTransitionView;

import java.io.Serializable;

/**
 * Directed link from a source step to a target step, with a condition text, a UI label, a level
 * change code and a type code. It is separate from IProcessTransition, which names its target
 * accessors differently.
 */
public interface IProcessStepTransition extends Serializable
{
    /**
     * getSourceStep
     * 
     * @return
     */
    public IProcessStep getSourceStep();

    /**
     * setSourceStep
     * 
     * @param IProcessStepModel
     */
    public void setSourceStep(IProcessStep IProcessStepModel);

    /**
     * getTargetStep
     * 
     * @return
     */
    public IProcessStep getTargetStep();

    /**
     * setTargetStep
     * 
     * @param model
     */
    public void setTargetStep(IProcessStep model);

    /**
     * getTransitionCondition
     * 
     * @return
     */
    public String getTransitionCondition();

    /**
     * setTransitionCondition
     * 
     * @param text
     */
    public void setTransitionCondition(String text);

	/**
	 * Uses the same view type as IProcessTransition.
	 */
	public IProcessStepTransitionView getProcessStepTransitionView();
	public void setProcessStepTransitionView(IProcessStepTransitionView view);
	
	/**
	 * Get the label string to display in UI for the transition
	 * @return 
	 */
	public String getLabel();
	
	/**
	 * Set the label string to display in UI for the transition
	 */
	public void setLabel(String label);
	
	/**
	 * Get the levelChange code to used in UI for the transition
	 * @return 
	 */
	public int getLevelChange();
	
	/**
	 * Set the levelChange code to used in UI for the transition
	 */
	public void setLevelChange(int code);
	
	/**
	 * Get the Type of the transition
	 * @return 
	 */
	public int getType();
	
	
	
	/**
	 * Set the type of the transition
	 */
	public void setType(int type);
	
	
}
