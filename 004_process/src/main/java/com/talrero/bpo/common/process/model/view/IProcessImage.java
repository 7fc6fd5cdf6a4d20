package com.talrero.bpo.common.process.model.view;

import java.io.Serializable;

/**
 * 
 * This is the IProcessImage Interface. Process image set is related to a
 * Process View.
 * This encapsulates the following info
 * 1. The type of the image JPEG / SVG
 * 2. The image data itself 
 * 3. The width and Height of the image.
 * 
 */

public interface IProcessImage extends Serializable
{
	/**
	 * Type codes for setType and getType: JPEG is 1 and SVG is 2.
	 */
	public static final int SVG 	= 2;
	public static final int JPEG 	= 1;
	
	public int 		getType();
	public void		setType(int inImageType);
	
	public byte[] 	getImage();
	public void		setImage(byte[] inProcessImageData);
	
	public int 		getWidth();
	public void		setWidth(int inProcessWidth);
	
	public int 		getHeight();
	public void		setHeight(int inProcessHeight);

	/**
	 * Ties an image to a step by id, matching the STEPID column of WMPROCESSIMAGE.
	 */
	public void 	setStepId(String inStepId);
    public String   getStepId();    
}
