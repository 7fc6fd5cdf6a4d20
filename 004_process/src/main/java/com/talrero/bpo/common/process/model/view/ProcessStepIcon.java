/*
 * Holds a step icon's bytes, position and size. Setters store values as given, with no checks. The
 * numeric fields read 0 until they are set.
 */
package com.talrero.bpo.common.process.model.view;

/**
 * 
 * This is the ProcessStepIcon class
 * 
 */

public class ProcessStepIcon implements IProcessStepIcon
{
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it directly.
	 */
	byte[] 	_stepIcon;
	private int 	_stepIconXCoord;
	private int 	_stepIconYCoord;
    private int 	_stepIconWidth;
	private int 	_stepIconHeight;

	public byte[] getIcon()
	{
		return _stepIcon;
	}

	/**
	 * Keeps the caller's array reference, so later changes to that array show through getIcon.
	 */
	public void setIcon(byte[] stepIcon)
	{
		_stepIcon = stepIcon;
	}

	public int getXCoord() 
	{
		return _stepIconXCoord;
	}

	public void setXCoord(int stepIconXCoord) 
	{
		_stepIconXCoord = stepIconXCoord;
	}
	
    public int getYCoord() 
	{
		return _stepIconYCoord;
	}

	public void setYCoord(int stepIconYCoord) 
	{
		_stepIconYCoord = stepIconYCoord;
	}
	
	public int getWidth() 
	{
		return _stepIconWidth;
	}

	public void setWidth(int stepIconWidth) 
	{
		_stepIconWidth = stepIconWidth;
	}
    
	public int getHeight() 
	{
		return _stepIconHeight;
	}

	public void setHeight(int stepIconHeight) 
	{
		_stepIconHeight = stepIconHeight;
	}
}
