package com.talrero.bpo.common.process.model.view;

/**
 * 
 * This is the ProcessStepTransitionView class and holds the information
 * regarding the View of the arrows connecting process steps. This is identified
 * by the source co-ordinate and the target co-ordinate.
 * 
 */

public class ProcessStepTransitionView implements IProcessStepTransitionView
{
	/**
	 * All four coordinates stay 0 until set, so an unset arrow runs from origin to origin.
	 */
	private int _sourceXCoord;
	private int _sourceYCoord;
	private int _targetXCoord;
	private int _targetYCoord;

	public int getSourceXCoord()
	{
		return _sourceXCoord;
	}

	/**
	 * The setters take any int without checks, including negatives.
	 */
	public void setSourceXCoord(int sourceXCoord)
	{
		_sourceXCoord = sourceXCoord;
	}

	public int getSourceYCoord()
	{
		return _sourceYCoord;
	}

	public void setSourceYCoord(int sourceYCoord)
	{
		_sourceYCoord = sourceYCoord;
	}

	public int getTargetXCoord()
	{
		return _targetXCoord;
	}

	public void setTargetXCoord(int targetXCoord)
	{
		_targetXCoord = targetXCoord;
	}

	public int getTargetYCoord()
	{
		return _targetYCoord;
	}

	public void setTargetYCoord(int targetYCoord)
	{
		_targetYCoord = targetYCoord;
	}

}
