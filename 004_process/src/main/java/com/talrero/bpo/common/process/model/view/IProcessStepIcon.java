/*
 * Contract for a step icon: its image bytes plus x and y position, width and height, implemented
 * by ProcessStepIcon.
 */
package com.talrero.bpo.common.process.model.view;

import java.io.Serializable;

/**
 * 
 * This is the IProcessStepIcon Interface
 * 
 */

public interface IProcessStepIcon extends Serializable
{
	public byte[] 	getIcon();
	public void		setIcon(byte[] stepIcon);
	
	public int 		getXCoord();
	public void		setXCoord(int stepIconXCoord);

	public int 		getYCoord();
	public void		setYCoord(int stepIconYCoord);
	
	public int 		getWidth();
	public void		setWidth(int stepIconWidth);
	
	public int 		getHeight();
	public void		setHeight(int stepIconHeight);

}
