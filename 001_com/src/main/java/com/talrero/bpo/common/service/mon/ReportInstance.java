/*
 * Holds one process instance row for a report: its model RID, its instance and parent ids with
 * iterations, its completed and failed durations as floats, and its started, completed and failed
 * epochs. Each epoch string getter formats the matching epoch on every call with the portal
 * context's LONG date-time formatter and rethrows PortalException as a RuntimeException.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;

import java.text.DateFormat;

public class ReportInstance
{
	int modelRID;
	
	String instanceId;
	
	int instanceIteration;
	
	String parentInstanceId;

	/**
	 * An int, so a missing parent iteration reads as 0, unlike ProcessInstance's nullable Integer.
	 */
	int parentInstanceIteration;
	
	String customId;
	
	float completedDuration;
	
	float failedDuration;

	/**
	 * Passed straight to the date formatter, so it is handled as milliseconds since the epoch.
	 */
	long startedEpoch;

	String startedEpochString;

	long completedEpoch;

	String completedEpochString;

	long failedEpoch;

	String failedEpochString;

	public int getModelRID()
	{
		return modelRID;
	}

	public void setModelRID(int modelRID)
	{
		this.modelRID = modelRID;
	}

	public String getInstanceId()
	{
		return instanceId;
	}

	public void setInstanceId(String instanceId)
	{
		this.instanceId = instanceId;
	}

	public int getInstanceIteration()
	{
		return instanceIteration;
	}

	public void setInstanceIteration(int instanceIteration)
	{
		this.instanceIteration = instanceIteration;
	}

	public String getParentInstanceId()
	{
		return parentInstanceId;
	}

	public void setParentInstanceId(String parentInstanceId)
	{
		this.parentInstanceId = parentInstanceId;
	}

	public int getParentInstanceIteration()
	{
		return parentInstanceIteration;
	}

	public void setParentInstanceIteration(int parentInstanceIteration)
	{
		this.parentInstanceIteration = parentInstanceIteration;
	}

	public String getCustomId()
	{
		return customId;
	}

	public void setCustomId(String customId)
	{
		this.customId = customId;
	}

	public float getCompletedDuration()
	{
		return completedDuration;
	}

	public void setCompletedDuration(float completedDuration)
	{
		this.completedDuration = completedDuration;
	}

	public float getFailedDuration()
	{
		return failedDuration;
	}

	public void setFailedDuration(float failedDuration)
	{
		this.failedDuration = failedDuration;
	}

	public long getStartedEpoch()
	{
		return startedEpoch;
	}

	public void setStartedEpoch(long startedEpoch)
	{
		this.startedEpoch = startedEpoch;
	}

	public long getCompletedEpoch()
	{
		return completedEpoch;
	}

	public void setCompletedEpoch(long completedEpoch)
	{
		this.completedEpoch = completedEpoch;
	}

	public long getFailedEpoch()
	{
		return failedEpoch;
	}

	public void setFailedEpoch(long failedEpoch)
	{
		this.failedEpoch = failedEpoch;
	}

	public String getStartedEpochString()
	{
		try
		{
			// Formatted from getStartedEpoch on each call; the value given to
			// setStartedEpochString does not change the result, and an epoch of 0 is formatted
			// like any other value.
			return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(
					DateFormat.LONG).format(getStartedEpoch());
		}
		catch (PortalException x)
		{
			// Wrapped as unchecked so the getter needs no throws clause.
			throw new RuntimeException(x);
		}
	}

	public void setStartedEpochString(String startedEpochString)
	{
		this.startedEpochString = startedEpochString;
	}
	
	public String getCompletedEpochString()
	{
		try
		{
			// Formats the completion epoch in the same way, 0 included.
			return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(
					DateFormat.LONG).format(getCompletedEpoch());
		}
		catch (PortalException x)
		{
			throw new RuntimeException(x);
		}
	}

	public void setCompletedEpochString(String completedEpochString)
	{
		this.completedEpochString = completedEpochString;
	}

	public String getFailedEpochString()
	{
		try
		{
			// Formats the failure epoch in the same way; a row that never failed still yields a
			// date for its stored value.
			return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(
					DateFormat.LONG).format(getFailedEpoch());
		}
		catch (PortalException x)
		{
			throw new RuntimeException(x);
		}
	}

	public void setFailedEpochString(String failedEpochString)
	{
		this.failedEpochString = failedEpochString;
	}
}
