/*
 * Keeps a view's process images in a HashSet, so an image equal to one already held is not added
 * again.
 */
package com.talrero.bpo.common.process.model.view;

import java.util.HashSet;

public class ProcessView
	implements IProcessView
{

	private HashSet _processImages = new HashSet ();
	
	
	/**
	 * Returns the live set, so changes made through it change this view.
	 */
	public HashSet getProcessImage() 
	{
		return _processImages;
	}
	
    public void addProcessImage(IProcessImage inProcessImage)
    {
    	_processImages.add(inProcessImage);
    }

    public void removeProcessImage(IProcessImage inProcessImage) 
	{
		_processImages.remove(inProcessImage);
	}	
}
