package com.talrero.bpo.common.process.model.view;

import java.io.Serializable;

/**
 * 
 * This is the IProcessStepView and holds the information
 * regarding the View of the step.
 * 
 */

public interface IProcessStepView extends Serializable
{
	/**
	 * A step's only view state is its icon.
	 */
	public IProcessStepIcon	getProcessStepIcon();
	public void				setProcessStepIcon(IProcessStepIcon stepIcon);
}
