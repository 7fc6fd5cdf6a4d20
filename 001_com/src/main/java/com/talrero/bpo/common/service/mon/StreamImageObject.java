/*
 * Carries a rendered process image for monitoring. It holds the image type and size, the raw image
 * bytes or a URL, image map entries, and the step and transition instances that go with the
 * picture. The class is Serializable, so every object placed in its arrays must be Serializable as
 * well for the whole object to serialize.
 */
package com.talrero.bpo.common.service.mon;

import java.io.Serializable;

public class StreamImageObject implements Serializable
{
	private static final long serialVersionUID = 2911320164120206392L;
	int  type                        = 0;
    int  width                       = 0;
    int  height                      = 0;
    byte[] imageStream               = null;
    String URL                       = null;
    ImageMap[] imageMap              = null;
    /**
     * Exposed as getStepInstances and setStepInstances; the setters store the arrays they are
     * given and the getters return the same references.
     */
    StepInstance[] stepStatusArray   = null;
    TransitionInstance[] transitionArray = null;
    
    public int getType()
    {
        return type;
    }
    public int getWidth()
    {
        return width;
    }
    public int getHeight()
    {
        return height;
    } 
    public byte[] getImageStream()
    {
        return imageStream;
    }
    public void setType(int type)
    {
        this.type = type;
    }
    public void setWidth(int width)
    {
        this.width = width;
    }
    public void setHeight(int height)
    {
        this.height = height;
    }
    
    public String getURL()
    {
        return URL;
    }
    public void setURL(String URL)
    {
        this.URL = URL;
    }

    public void setImageStream(byte[] imageStream)
    {
        this.imageStream = imageStream;
    }
    
    /**
     * Unboxes a Byte[] into imageStream. Null or empty input keeps the current stream, and a null
     * element throws NullPointerException.
     */
    public void setImageStreamByte(Byte[] stream)
    {
        if ((stream != null) && (stream.length > 0))
        {
            byte[] io = new byte[stream.length];
            for (int i = 0; i < io.length; i++)
            {
                io[i] = stream[i].byteValue();
            }
            this.imageStream = io;
        }
    }
    
    public ImageMap[] getImageMap()
    {
        return imageMap;
    }

    public void setImageMap(ImageMap[] imageMap)
    {
        this.imageMap = imageMap;
    }
    
    public StepInstance[] getStepInstances()
    {
        return stepStatusArray;
    }
    
    public void setStepInstances(StepInstance[] stepInstances)
    {
        this.stepStatusArray = stepInstances;
    }
    
    public TransitionInstance[] getTransitionArray()
    {
        return transitionArray;
    }
    
    public void setTransitionArray (TransitionInstance[] transitionArray)
    {
        this.transitionArray = transitionArray;
    }
}
