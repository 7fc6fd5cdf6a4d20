/*
 * Holds one serializable audit record of a service action. The record is keyed by root, parent and
 * own context ids, plus instance and step ids with their iteration counts. Fields are public with
 * bean accessors, but two getters derive their result instead of returning the stored field. The
 * audit time string is formatted from AUDITTIMESTAMP through the portal context, and the action
 * decode is looked up from the numeric ACTION through WsClientUtil.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.bpo.common.service.mon.util.WsClientUtil;
import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;

import java.io.Serializable;

public class ActionInstance
implements Serializable
{

  /**
   * Fixed serial version id; changing it breaks deserialization of instances written with the
   * current value.
   */
  private static final long serialVersionUID = -348733955459402597L;

  public String ROOTCONTEXTID;

	public String PARENTCONTEXTID;

	public String CONTEXTID;

	public String AUDITTIMESTRING;

	public long AUDITTIMESTAMP;

	public String SERVERID;

	public String SERVICENAME;

	public int ACTION;

	public String ACTIONDECODE;

  public String USERNAME;

  public String INSTANCEID;
	
	public int INSTANCEITERATION;
	
	public String STEPID; 
	
	public int STEPITERATION;
	
	public String STEPLABEL;

    public String getSTEPLABEL()
    {
      return STEPLABEL;
    }

    public void setSTEPLABEL(String STEPLABEL)
    {
      this.STEPLABEL = STEPLABEL;
    }

	    
    public String getINSTANCEID()
    {
      return this.INSTANCEID;
    }
    
    
    public void setINSTANCEID(String INSTANCEID)
    {
      this.INSTANCEID = INSTANCEID;
    }
    
    public int getINSTANCEITERATION()
    {
      return this.INSTANCEITERATION;
    }
    
    public void setINSTANCEITERATION(int INSTANCEITERATION)
    {
      this.INSTANCEITERATION = INSTANCEITERATION;
    }

    public String getSTEPID()
    {
      return this.STEPID;
    }
    
    public void setSTEPID(String STEPID)
    {
      this.STEPID = STEPID;
    }
    
    public int getSTEPITERATION()
    {
      return this.STEPITERATION;
    }
    
    public void setSTEPITERATION(int STEPITERATION)
    {
      this.STEPITERATION = STEPITERATION;
    }
    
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

  /**
   * Always formats the audit timestamp with the portal date/time format.
   */
  public String getAUDITTIMESTRING()
  {
    // Acquires a portal context on every call, asks it for the date/time format instance with
    // argument 1, and formats AUDITTIMESTAMP boxed as a Long. A string passed to
    // setAUDITTIMESTRING is kept in the field but never read here.
    try
    {
      return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(1).
          format(Long.valueOf(getAUDITTIMESTAMP()));
    }
    catch (PortalException x)
    {
      // The checked PortalException is wrapped in an unchecked RuntimeException so the getter
      // keeps a plain signature; callers see a runtime failure when no context can be acquired.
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

  public String getSERVERID()
  {
    return this.SERVERID;
  }

  public void setSERVERID(String SERVERID)
  {
    this.SERVERID = SERVERID;
  }

  public String getSERVICENAME()
  {
    return this.SERVICENAME;
  }

  public void setSERVICENAME(String SERVICENAME)
  {
    this.SERVICENAME = SERVICENAME;
  }

  public int getACTION()
  {
    return this.ACTION;
  }

  public void setACTION(int ACTION)
  {
    this.ACTION = ACTION;
  }

  /**
   * Derives the text from ACTION through WsClientUtil.getActionDecode on each call. The
   * ACTIONDECODE field set by setACTIONDECODE does not affect the result, while changing ACTION
   * does.
   */
  public String getACTIONDECODE()
  {
    return WsClientUtil.getActionDecode(getACTION());
  }

  public void setACTIONDECODE(String ACTIONDECODE)
  {
    this.ACTIONDECODE = ACTIONDECODE;
  }

  public String getUSERNAME()
  {
    return this.USERNAME;
  }
  
  public void setUSERNAME(String USERNAME)
  {
    this.USERNAME = USERNAME;
  }
}
