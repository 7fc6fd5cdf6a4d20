package com.talrero.bpo.common.process.model.view;

import java.io.Serializable;
import java.util.HashSet;

/**
 * 
 * This is the IProcessView Interface and holds the information
 * regarding the View of the process, i.e. its process images.
 * 
 */

public interface IProcessView extends Serializable
{
	/**
	 * A raw HashSet, so adding an image that equals one already present leaves the set as it was.
	 */
	public HashSet			getProcessImage();
	public void				addProcessImage(IProcessImage inProcessImage);
	public void				removeProcessImage(IProcessImage inProcessImage);
}
