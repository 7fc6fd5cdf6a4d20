/*
 * Holds one error record for a context: service name, server id, audit time, two message fields
 * and a stack trace, all public with bean accessors. Unlike ActionInstance, it does not implement
 * Serializable. Its time-string getter always formats AUDITTIMESTAMP through the portal context.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;

public class ErrorInstance
{

	public String ROOTCONTEXTID;

	public String PARENTCONTEXTID;

	public String CONTEXTID;

	public String SERVICENAME;

	public String SERVERID;

	public String AUDITTIMESTRING;

	public long AUDITTIMESTAMP;

	/**
	 * ERRORMSG and ERRORMESSAGE are independent fields with their own accessors; setting one does
	 * not change the other.
	 */
	public String ERRORMSG;

	public String ERRORMESSAGE;

	public String ERRSTACKTRACE;

	public String getROOTCONTEXTID()
	{
		return this.ROOTCONTEXTID;
	}

	public void setROOTCONTEXTID(String ROOTCONTEXTID)
	{
		this.ROOTCONTEXTID = ROOTCONTEXTID;
	}

	public String getPARENTCONTEXTID()
	{
		return this.PARENTCONTEXTID;
	}

	public void setPARENTCONTEXTID(String PARENTCONTEXTID)
	{
		this.PARENTCONTEXTID = PARENTCONTEXTID;
	}

	public String getCONTEXTID()
	{
		return this.CONTEXTID;
	}

	public void setCONTEXTID(String CONTEXTID)
	{
		this.CONTEXTID = CONTEXTID;
	}

	public String getSERVICENAME()
	{
		return this.SERVICENAME;
	}

	public void setSERVICENAME(String SERVICENAME)
	{
		this.SERVICENAME = SERVICENAME;
	}

	public String getSERVERID()
	{
		return this.SERVERID;
	}

	public void setSERVERID(String SERVERID)
	{
		this.SERVERID = SERVERID;
	}

	/**
	 * Always formats the audit timestamp with the portal date/time format.
	 */
	public String getAUDITTIMESTRING()
	{
    // Acquires a portal context on each call and formats AUDITTIMESTAMP as a Long with the
    // date/time instance for argument 1. A value given to setAUDITTIMESTRING stays in the field
    // but is not read here.
    try
    {
      return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(1).
          format(Long.valueOf(getAUDITTIMESTAMP()));
    }
    catch (PortalException x)
    {
      // Rethrows the checked PortalException as an unchecked RuntimeException so callers need no
      // throws clause.
      throw new RuntimeException(x);
    }
	}

	public void setAUDITTIMESTRING(String AUDITTIMESTRING)
	{
		this.AUDITTIMESTRING = AUDITTIMESTRING;
	}

	public long getAUDITTIMESTAMP()
	{
		return this.AUDITTIMESTAMP;
	}

	public void setAUDITTIMESTAMP(long AUDITTIMESTAMP)
	{
		this.AUDITTIMESTAMP = AUDITTIMESTAMP;
	}

	public String getERRORMSG()
	{
		return this.ERRORMSG;
	}

	public void setERRORMSG(String ERRORMSG)
	{
		this.ERRORMSG = ERRORMSG;
	}

	public String getERRORMESSAGE()
	{
		return this.ERRORMESSAGE;
	}

	public void setERRORMESSAGE(String ERRORMESSAGE)
	{
		this.ERRORMESSAGE = ERRORMESSAGE;
	}

	public String getERRSTACKTRACE()
	{
		return this.ERRSTACKTRACE;
	}

	public void setERRSTACKTRACE(String ERRSTACKTRACE)
	{
		this.ERRSTACKTRACE = ERRSTACKTRACE;
	}
}
