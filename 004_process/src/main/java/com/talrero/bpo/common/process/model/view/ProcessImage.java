package com.talrero.bpo.common.process.model.view;

/**
 * 
 * This is the ProcessImage class: one image of a process view, for the whole model or one step.
 * 
 */

public class ProcessImage implements IProcessImage
{
	private byte[] 	_image;
	private int 	_type;
	private int 	_width;
	private int 	_height;
	private String 	_stepId;

	public int getType()
	{
		return _type;
	}

	public void setType(int inImageType)
	{
		_type = inImageType;
	}

	public byte[] getImage()
	{
		return _image;
	}

	public void setImage(byte[] inProcessImageData)
	{
		_image = inProcessImageData;
	}

	public int getWidth()
	{
		return _width;
	}

	public void setWidth(int inProcessWidth)
	{
		_width = inProcessWidth;
	}

	public int getHeight()
	{
		return _height;
	}

	public void setHeight(int inProcessHeight)
	{
		_height = inProcessHeight;
	}

	public void setStepId(String inStepId)
	{
		_stepId = inStepId;
	}

	public String getStepId()
	{
		return _stepId;
	}
}
