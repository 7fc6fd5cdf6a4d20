/*
 * Holds the recorded value of one custom field for one step execution. The record is identified by
 * step name and id, instance id and three iteration counts. It carries document and field name,
 * value, value link, numeric field type, time and an input marker. The time-string getter returns
 * a string that was set explicitly and otherwise formats the numeric time through the portal
 * context.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;

import java.io.Serializable;

/**
 * CustomDataInstance holds the actual value of a custom field for a particular step.
 */
public class CustomDataInstance implements Serializable
{

  /**
   * Fixed serial version id; changing it breaks deserialization of instances written with the
   * current value.
   */
  private static final long serialVersionUID = 8819811194755205881L;

	String stepName;
	
	String stepId;
	
	String instanceId;
	
	/**
	 * The three iteration counters and inputField start at -1 rather than Java's default 0, so an
	 * instance on which they were never set reports -1. By contrast, fieldType and time have no
	 * initializer and start at 0.
	 */
	int instanceIteration = -1;
	
	int stepIteration = -1;
	
	int loopIteration = -1;
	
	String documentName;
	
	String fieldName;
	
	String fieldValue;
	
	String fieldValueLink;
	
	/**
	 * Numeric here, while CustomData and CustomDataSearchFilter keep the field type as a String,
	 * so comparing a definition or filter with an instance needs a conversion.
	 */
	int fieldType;
		
	long time;
	
	String timeString;
	
	int inputField = -1;
	
    public String getStepName()
    {
        return this.stepName;
    }
    
    public void setStepName(String name)
    {
        this.stepName = name;
    }
    
	  public String getStepId()
	  {
	    return this.stepId;
	  }
	  
	  public void setStepId(String stepId)
	  {
	    this.stepId = stepId;
	  }
	
	  public String getInstanceId()
	  {
	    return this.instanceId;
	  }
	  
	  public void setInstanceId(String instanceId)
	  {
	    this.instanceId = instanceId;
	  }	
	  
   public int getInstanceIteration()
   {
	        return this.instanceIteration;
   }
    
   public void setInstanceIteration(int instanceIteration)
   {
       this.instanceIteration = instanceIteration;
   }
    
   public int getStepIteration()
   {
   	return this.stepIteration;
   }
   
   public void setStepIteration(int stepIteration)
   {
	   this.stepIteration = stepIteration;
   }
    
   public int getLoopIteration()
   {
   	return this.loopIteration;
   }
   
   public void setLoopIteration(int loopIteration)
   {
	   this.loopIteration = loopIteration;
   }
   
  	public String getDocumentName()
  	{
  	    return this.documentName;
  	}
    
  	public void setDocumentName(String name)
  	{
  	    this.documentName = name;
  	}
  	    
    public String getFieldName()
    {
        return this.fieldName;
    }
    
    public void setFieldName(String name)
    {
        this.fieldName = name;
    }
    
    public String getFieldValue()
    {
        return this.fieldValue;
    }
    
    public void setFieldValue(String name)
    {
        this.fieldValue = name;
    }
    
    public String getFieldValueLink()
    {
        return this.fieldValueLink;
    }
    
    public void setFieldValueLink(String name)
    {
        this.fieldValueLink = name;
    }
    
    public int getFieldType()
    {
        return this.fieldType;
    }
    
    public void setFieldType(int type)
    {
        this.fieldType = type;
    }
     
		/**
		 * Returns the stored time string, or the formatted time if none was set.
		 */
		public String getTimeString()
		{
			try
		    {
		      // A null timeString selects formatting of time, while any string that was set is
		      // returned as is. Example: with neither setter called, time is 0, so the result is
		      // timestamp 0 formatted with the date/time instance requested with argument 1.
		      if (timeString == null)
		      {
		        return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(1).
		            format(Long.valueOf(getTime()));
		      }
		      else
		      {
		        return this.timeString;
		      }
		    }
		    catch (PortalException x)
		    {
		      // Wraps the checked PortalException from acquiring the context in an unchecked
		      // exception; only the formatting branch can raise it.
		      throw new RuntimeException(x);
		    }
		  }
	  
	  public void setTimeString(String timestring)
	  {
		  this.timeString = timestring;
	  }
	
	  public long getTime()
	  {
	      return this.time;
	  }
	  
	  public void setTime(long timestamp)
	  {
	      this.time = timestamp;
	  }
	  
	  public int getInputField()
	  {
	  return this.inputField;
	  }
    
	  public void setInputField(int input)
	  {
	      this.inputField = input;
	  }
	  
}
