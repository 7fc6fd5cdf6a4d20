package com.talrero.bpo.common.process.model.view;

import java.io.Serializable;

/**
 * 
 * This is the IProcessStepTransitionView and holds the information
 * regarding the View of the arrows connecting process steps. This is identified
 * by the source co-ordinate and the target co-ordinate.
 * 
 */

public interface IProcessStepTransitionView extends Serializable
{
	/**
	 * An arrow is fixed by its two endpoints only. It holds no reference to the steps it joins.
	 */
	public int 		getSourceXCoord();
	public void		setSourceXCoord(int sourceXCoord);
	
	public int 		getSourceYCoord();
	public void		setSourceYCoord(int sourceYCoord);

	public int 		getTargetXCoord();
	public void		setTargetXCoord(int targetXCoord);
	
	public int 		getTargetYCoord();
	public void		setTargetYCoord(int targetYCoord);
}
