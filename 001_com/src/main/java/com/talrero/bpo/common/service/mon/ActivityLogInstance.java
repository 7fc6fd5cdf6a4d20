/*
 * Holds one serializable activity log entry for a context, with server id, entry type, full and
 * brief messages, user and audit time. Unlike ActionInstance, its time-string getter prefers a
 * string that was set explicitly. It formats AUDITTIMESTAMP through the portal context only when
 * no string was set.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;

import java.io.Serializable;

public class ActivityLogInstance
implements Serializable
{
  /**
   * Fixed serial version id; changing it breaks deserialization of instances written with the
   * current value.
   */
  private static final long serialVersionUID = 495742964545556508L;

  public String ROOTCONTEXTID;
  
  public String PARENTCONTEXTID;
  
  public String CONTEXTID;
  
  public String SERVERID; 
  
  public String ENTRYTYPE; 
  
  public String FULLMESSAGE; 
  
  public String BRIEFMESSAGE; 
  
  public String B2BUSER; 

  public String AUDITTIMESTRING;
  
  public long AUDITTIMESTAMP;

  /**
   * Package-private, unlike the other fields, so only same-package code or the accessors below
   * reach it; it is still serialized because it is neither static nor transient.
   */
  String STEPLABEL;   
  
  public String getSTEPLABEL()
  {
    return STEPLABEL;
  }

  public void setSTEPLABEL(String STEPLABEL)
  {
    this.STEPLABEL = STEPLABEL;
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

  public String getSERVERID()
  {
    return this.SERVERID;
  }
  
  public void setSERVERID(String SERVERID)
  {
    this.SERVERID = SERVERID;
  }
  
  public String getENTRYTYPE()
  {
    return this.ENTRYTYPE;
  }
  
  public void setENTRYTYPE(String ENTRYTYPE)
  {
    this.ENTRYTYPE = ENTRYTYPE;
  }

  public String getFULLMESSAGE()
  {
    return this.FULLMESSAGE;
  }

  public void setFULLMESSAGE(String FULLMESSAGE)
  {
    this.FULLMESSAGE = FULLMESSAGE;
  }

  public String getBRIEFMESSAGE()
  {
    return this.BRIEFMESSAGE;
  }

  public void setBRIEFMESSAGE(String BRIEFMESSAGE)
  {
    this.BRIEFMESSAGE = BRIEFMESSAGE;
  }

  public String getB2BUSER()
  {
    return this.B2BUSER;
  }

  public void setB2BUSER(String b2bUser)
  {
    this.B2BUSER = b2bUser;
  }

  /**
   * Returns the stored time string, or the formatted audit timestamp if none was set.
   */
  public String getAUDITTIMESTRING()
  {
    try
    {
      // A null field selects formatting, while an explicitly set string, even an empty one, is
      // returned unchanged. Example: after setAUDITTIMESTAMP(t) alone, the result is t formatted
      // with the portal's date/time instance for argument 1. After also calling
      // setAUDITTIMESTRING(s), the result is s.
      if (AUDITTIMESTRING == null)
      {
        return ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(1).
            format(Long.valueOf(getAUDITTIMESTAMP()));
      }
      else
      {
        return this.AUDITTIMESTRING;
      }
    }
    catch (PortalException x)
    {
      // Wraps the checked PortalException raised while acquiring the context; only the formatting
      // branch can raise it.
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
}
