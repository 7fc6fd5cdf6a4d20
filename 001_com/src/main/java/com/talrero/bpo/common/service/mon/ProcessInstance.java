/*
 * Holds the monitoring data for one process model instance as serializable bean state, filled
 * through setters and read through getters that derive display values. getDuration works out
 * elapsed time from firstStatus, lastStatus, startTime and lastTime, and caches it once lastStatus
 * is in a closing set. The time-string getters format startTime or lastTime with the portal
 * context's MEDIUM date-time formatter unless a preset string was stored. getStatusIcon and
 * getLastStatusDecodeWithColor both map severity to a color level, or lastStatus when severity is
 * not positive, using the same mapping. The start-time and first-time accessors share startTime
 * and startTimeString.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.bpo.common.service.mon.util.WsClientUtil;
import com.talrero.bpo.common.service.mon.util.WsMsgUtil;
import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;

import java.io.Serializable;
import java.text.DateFormat;

/**
 * Represent one instance of a process model.
 */
public class ProcessInstance implements Serializable
{
	/**
	 * Fixed serialization id; keep it unchanged when fields change compatibly so that earlier
	 * serialized instances still deserialize.
	 */
	private static final long serialVersionUID = 2438246205808257939L;

	String instanceId;

	String customId;

	String modelId;

	String modelName;

	String modelVersion;

	String modelLabel;

	int modelType;

	int deployVersion = 1;

	int instanceIteration = 1;

	String parentInstanceId = null;

	String parentCustomId = null;

	/**
	 * An Integer rather than an int, so null can mean no parent iteration.
	 */
	Integer parentInstanceIteration = null;

	/**
	 * A value of -1 marks the start time as not set; getStartTime maps it to 0 unless firstStatus
	 * is 1.
	 */
	long startTime = -1;

	String startTimeString;

	/**
	 * Stays 0 until set; getDuration treats a non-positive lastTime as absent for last status 8.
	 */
	private long lastTime;

	private String lastTimeString;

	int firstStatus;

	/**
	 * Overwritten by getFirstStatusDecode on each call, so it only mirrors the latest firstStatus
	 * after that getter runs.
	 */
	String firstStatusDecode;

	int lastStatus;

	String lastStatusDecode;

	/**
	 * A value of -1 means not yet computed; once getDuration stores a value, it returns that value
	 * without recomputing.
	 */
	long duration = -1;

	String contextId;

	String detailLink;

	/**
	 * The default of -1 lets lastStatus decide the color; any positive value replaces that
	 * mapping.
	 */
	byte severity = -1;

	boolean analysisEnabled = false;

	String monitorUrl;

	String monitorIcon;

	String monitorAltTxt;

	String analysisUrl;
	
	long cycleTime;
	
	String displayName;
	
	boolean inlineSubprocess = false;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getDeployVersion() {
		return deployVersion;
	}

	public void setDeployVersion(int deployVersion) {
		this.deployVersion = deployVersion;
	}

	public int getModelType()
	{
		return modelType;
	}

	public void setModelType(int modelType)
	{
		this.modelType = modelType;
	}

	public void setDetailLink(String detailLink)
	{
		this.detailLink = detailLink;
	}

	public String getDetailLink()
	{
		return detailLink;
	}

	public String getContextId()
	{
		return contextId;
	}

	public void setContextId(String contextId)
	{
		this.contextId = contextId;
	}

	public String getCustomId()
	{
		return customId;
	}

	public void setCustomId(String customId)
	{
		this.customId = customId;
	}

	/**
	 * Duration of the instance; cached once the instance has ended, otherwise
	 * the time elapsed since the start.
	 */
	public long getDuration()
	{
		long result = 0L;
		if (duration < 0)
		{
			if (firstStatus == 1 || firstStatus == 101)
			{
				// Example: firstStatus 1, lastStatus 2, startTime 1000, lastTime 5000 gives 4000,
				// which is cached, so later changes to lastTime have no effect until setDuration
				// stores a negative value.
				if (lastStatus == 2 || lastStatus == 4 || lastStatus == 33030
						|| lastStatus == 1024 || lastStatus == 103
						|| lastStatus == 102 || lastStatus == 104 || lastStatus == 107)
				{
					duration = lastTime - startTime;
					result = duration;
				}
				else
				{
					// For last status 8 the span up to lastTime is returned when lastTime is set,
					// else 0, and nothing is cached, so each call evaluates again.
					if (lastStatus == 8)
					{
						if (lastTime > 0)
						{
							result = lastTime - startTime;
						}
						else
						{
							result = 0;
						}
					}
					else
					{
						// Any other last status is measured against the clock and not cached, so
						// the value grows on each call.
						result = System.currentTimeMillis() - startTime;
					}
				}
			}
			else
			{
				// Caching 0 sends later calls to the cached branch; this call also returns 0
				// because result was initialised to 0.
				duration = 0;
			}
		}
		else
		{
			result = duration;
		}
		
		return result;
	}

	public String getDurationString()
	{
		// Goes through getDuration, so calling this can fill the duration cache.
		return WsClientUtil.getDurationString(getDuration());
	}

	/**
	 * A negative value re-enables computation in getDuration; a non-negative value is returned as
	 * it stands.
	 */
	public void setDuration(long duration)
	{
		this.duration = duration;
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

	public String getModelId()
	{
		return modelId;
	}

	public void setModelId(String modelId)
	{
		this.modelId = modelId;
	}

	public String getModelName()
	{
		return modelName;
	}

	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}

	public String getModelVersion()
	{
		return modelVersion;
	}

	public void setModelVersion(String modelVersion)
	{
		this.modelVersion = modelVersion;
	}

	public String getParentInstanceId()
	{
		return parentInstanceId;
	}

	public void setParentInstanceId(String parentInstanceId)
	{
		this.parentInstanceId = parentInstanceId;
	}

	public String getParentCustomId()
	{
		return parentCustomId;
	}

	public void setParentCustomId(String parentCustomId)
	{
		this.parentCustomId = parentCustomId;
	}

	public Integer getParentInstanceIteration()
	{
		return parentInstanceIteration;
	}

	public void setParentInstanceIteration(Integer parentInstanceIteration)
	{
		this.parentInstanceIteration = parentInstanceIteration;
	}

	public long getStartTime()
	{
		long st = startTime;
		// Example: startTime -1 with firstStatus 4 yields 0, but with firstStatus 1 the -1 is
		// returned unchanged.
		if (st < 0 && firstStatus != 1)
		{
			st = 0;
		}
		return st;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public String getStartTimeString()
	{
		// A preset string wins; otherwise the text is formatted on each call and not stored.
		if (startTimeString == null)
		{
			long start = getStartTime();
			// Only a positive start is formatted; 0 or -1 gives the notapplicable label.
			if (start > 0)
			{
				try
				{
					return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(
							DateFormat.MEDIUM).format(start);
				}
				catch (PortalException x)
				{
					// PortalException is wrapped as unchecked so the getter needs no throws
					// clause.
					throw new RuntimeException(x);
				}
			}
			else
			{
				return WsMsgUtil.label("notapplicable");
			}
		}
		else
		{
			return startTimeString;
		}
	}
	
	public void setStartTimeString(String startTimeString)
	{
		this.startTimeString = startTimeString;
	}

	public String getStatusIcon()
	{
		String icon = null;
		byte color = 0;
		// A positive severity overrides lastStatus; severity 2 shows red whatever the status, and
		// values above 2 show the no-data icon.
		if (severity > 0)
		{
			color = severity;
		}
		else
		{
			// This status-to-color mapping matches the one in getLastStatusDecodeWithColor; change
			// both together.
			switch (lastStatus)
			{
				case 1 :
				case 2 :
				case 16 :
				case 32 :
				case 101 :
				case 102 :
				case 2048 :
				case 12288 :
				case 16384 :
				case 32768 :
					color = 0;
					break;
				case 4 :
				case 108 :
				case 768 :
				case 33030 :
					color = 2;
					break;
				case 8 :
				case 64 :
				case 103 :
				case 104 :
				case 105 :
				case 106 :
				case 107 :
				case 512 :
				case 1024 :
					color = 1;
					break;
				default :
					color = 3;
					icon = "Status_NoData.gif";
					break;
			}
		}
		
		// Color 0 gives green, 1 yellow and 2 red; any other level gives the no-data icon.
		switch (color)
		{
			case 0 :
				icon = "Status_Green.gif";
				break;
			case 1 :
				icon = "Status_Yellow.gif";
				break;
			case 2 :
				icon = "Status_Red.gif";
				break;
			default :
				icon = "Status_NoData.gif";
				break;
		}
		return icon;
	}

	public String getLastStatusDecodeWithColor()
	{
		String lastStatusDecodeWithColor = null;
		byte color = 0;
		if (severity > 0)
		{
			color = severity;
		}
		else
		{
			switch (lastStatus)
			{
				case 1 :
				case 2 :
				case 16 :
				case 32 :
				case 101 :
				case 102 :
				case 2048 :
				case 12288 :
				case 16384 :
				case 32768 :
					color = 0;
					break;
				case 4 :
				case 108 :
				case 768 :
				case 33030 :
					color = 2;
					break;
				case 8 :
				case 64 :
				case 103 :
				case 104 :
				case 105 :
				case 106 :
				case 107 :
				case 512 :
				case 1024 :
					color = 1;
					break;
				default :
					color = 3;
					break;
			}
		}
		// getLastStatusDecode also refreshes the lastStatusDecode field.
		lastStatusDecodeWithColor = getLastStatusDecode();
		// Colors 1 and 2 wrap the text in orange or red font markup; other levels return plain
		// text, so the result must be rendered as HTML.
		switch (color)
		{
			case 1 :
				lastStatusDecodeWithColor = "<font color=\"orange\">" + lastStatusDecodeWithColor + "</font>";
				break;
			case 2 :
				lastStatusDecodeWithColor = "<font color=\"red\">" + lastStatusDecodeWithColor + "</font>";
				break;
			default :
				break;
		}
		return lastStatusDecodeWithColor;
	}

	public String getModelLabel()
	{
		return modelLabel;
	}

	public void setModelLabel(String modelLabel)
	{
		this.modelLabel = modelLabel;
	}

	public int getFirstStatus()
	{
		return firstStatus;
	}

	public void setFirstStatus(int firstStatus)
	{
		this.firstStatus = firstStatus;
	}

	public String getFirstStatusDecode()
	{
		firstStatusDecode = WsClientUtil.getStatusDecode(getFirstStatus());
		return firstStatusDecode;
	}

	/**
	 * Returns the raw startTime, without getStartTime's mapping of -1 to 0.
	 */
	public long getFirstTime()
	{
		return startTime;
	}

	public void setFirstTime(long firstTime)
	{
		// Writes the same field as setStartTime.
		this.startTime = firstTime;
	}

	public String getFirstTimeString()
	{
		try
		{
			// Unlike getStartTimeString, there is no positivity check, so a start of 0 or -1 is
			// still formatted.
			if (startTimeString == null)
			{
				return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(
						DateFormat.MEDIUM).format(getStartTime());
			}
			else
			{
				return startTimeString;
			}
		}
		catch (PortalException x)
		{
			throw new RuntimeException(x);
		}
	}

	public void setFirstTimeString(String firstTimeString)
	{
		// Shares startTimeString with setStartTimeString, so either setter changes both string
		// getters.
		this.startTimeString = firstTimeString;
	}

	public int getLastStatus()
	{
		return lastStatus;
	}

	public void setLastStatus(int lastStatus)
	{
		this.lastStatus = lastStatus;
	}

	public String getLastStatusDecode()
	{
		lastStatusDecode = WsClientUtil.getStatusDecode(getLastStatus());
		return lastStatusDecode;
	}

	public long getLastTime()
	{
		return lastTime;
	}

	public void setLastTime(long lastTime)
	{
		this.lastTime = lastTime;
	}

	public boolean getAnalysisEnabled()
	{
		return analysisEnabled;
	}

	public void setAnalysisEnabledInt(int flag)
	{
		setAnalysisEnabled(flag);
	}

	public void setAnalysisEnabled(int flag)
	{
		// Any positive flag means enabled; 0 or a negative value means disabled.
		analysisEnabled = (flag > 0);
	}

	public void setAnalysisEnabled(boolean flag)
	{
		analysisEnabled = flag;
	}

	public String getLastTimeString()
	{
		try
		{
			if (lastTimeString == null)
			{
				// lastTime is formatted as stored, 0 included.
				return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(
						DateFormat.MEDIUM).format(getLastTime());
			}
			else
			{
				return lastTimeString;
			}
		}
		catch (PortalException x)
		{
			throw new RuntimeException(x);
		}
	}

	public void setLastTimeString(String lastTimeString)
	{
		this.lastTimeString = lastTimeString;
	}

	public void setSeverity(byte severity)
	{
		this.severity = severity;
	}

	/**
	 * The byte is widened to int, keeping negative values such as the default -1.
	 */
	public int getSeverity()
	{
		return severity;
	}

	public void setMonitorUrl(String value)
	{
		monitorUrl = value;
	}

	public String getMonitorUrl()
	{
		return monitorUrl;
	}

	public void setMonitorIcon(String value)
	{
		monitorIcon = value;
	}

	public String getMonitorIcon()
	{
		return monitorIcon;
	}

	public void setMonitorAltTxt(String value)
	{
		monitorAltTxt = value;
	}

	public String getMonitorAltTxt()
	{
		return monitorAltTxt;
	}

	public void setAnalysisUrl(String value)
	{
		analysisUrl = value;
	}

	public String getAnalysisUrl()
	{
		return analysisUrl;
	}

	public boolean isEditable()
	{
		// Example: modelType 2 with lastStatus 8 is editable; modelType 3, or lastStatus 1, is
		// not.
		if ((modelType == 1 || modelType == 2 || modelType == 6)
				&& (lastStatus == 2 || lastStatus == 4 || lastStatus == 8))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public long getCycleTime()
	{
		return cycleTime;
	}

	public void setCycleTime(long cycleTime)
	{
		this.cycleTime = cycleTime;
	}

	public boolean isInlineSubprocess()
	{
		return inlineSubprocess;
	}

	public void setInlineSubprocess(boolean inlineSubprocess)
	{
		this.inlineSubprocess = inlineSubprocess;
	}
}
