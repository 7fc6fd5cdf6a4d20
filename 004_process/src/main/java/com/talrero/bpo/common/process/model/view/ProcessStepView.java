package com.talrero.bpo.common.process.model.view;

/**
 * 
 * This is the ProcessStepView class and holds the information
 * regarding the View of the step.
 * 
 */

public class ProcessStepView implements IProcessStepView
{
	/**
	 * Null until setProcessStepIcon is called. The getter supplies no default.
	 */
	private IProcessStepIcon _processStepIcon;

	public IProcessStepIcon getProcessStepIcon()
	{
		return _processStepIcon;
	}

	public void setProcessStepIcon(IProcessStepIcon processStepIcon)
	{
		_processStepIcon = processStepIcon;
	}
}
