/*
 * Describes one audited service call for monitoring screens: its context ids, name, server,
 * status, user, error text and first and last status with their times, plus name links to root,
 * parent, audited parent and children. Fields are public and also exposed through accessors, but
 * several getters derive values rather than return the stored field: status decodes come from
 * WsClientUtil, time strings are formatted through the portal context, and getDURATION computes
 * elapsed time from the first and last entries when no positive duration was set. getStatusIcon
 * picks an image name from LASTSTATUS.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;

import java.text.DateFormat;

public class ServiceInstance {

    public String ROOTCONTEXTID;
    public String PARENTCONTEXTID;
    public String CONTEXTID;
    public String CUSTOMCONTEXTID;
    public String SERVICENAME;
    public String SERVERID;
    public int STATUS;
    /**
     * The setter fills this field, but getSTATUSDECODE ignores it and decodes STATUS on each call;
     * the same holds for the other DECODE and TIMESTRING fields.
     */
    public String STATUSDECODE;
    public String AUDITTIMESTRING;
    public long AUDITTIMESTAMP;
    public String USERID;
    public int RESUBMITTABLE;
    public long DURATION;
    public String ERRORMESSAGE;
    public String EXTERNALID;

    public int FIRSTSTATUS;
    public String FIRSTSTATUSDECODE;
    public String FIRSTTIMESTRING;
    public long FIRSTTIME;
    public int LASTSTATUS;
    public String LASTSTATUSDECODE;
    public String LASTTIMESTRING;
    public long LASTTIME;
    public String FULLMESSAGE;

	long startTime;

    /**
     * These hold only a service name and context id each, not full ServiceInstance objects, so
     * they name related calls without carrying their data.
     */
    public ServiceName root;
    public ServiceName parent;
    public ServiceName auditedParent;
    public ServiceName [] children;
    
    public ServiceInstance()
    {
    	startTime = -1;
    }
    
	public String getROOTCONTEXTID() {
		return ROOTCONTEXTID;
	}

	public void setROOTCONTEXTID(String rOOTCONTEXTID) {
		ROOTCONTEXTID = rOOTCONTEXTID;
	}

	public String getPARENTCONTEXTID() {
		return PARENTCONTEXTID;
	}

	public void setPARENTCONTEXTID(String pARENTCONTEXTID) {
		PARENTCONTEXTID = pARENTCONTEXTID;
	}

	public String getCUSTOMCONTEXTID() {
		return CUSTOMCONTEXTID;
	}

	public void setCUSTOMCONTEXTID(String cUSTOMCONTEXTID) {
		CUSTOMCONTEXTID = cUSTOMCONTEXTID;
	}

	public String getCONTEXTID() {
		return CONTEXTID;
	}

	public void setCONTEXTID(String cONTEXTID) {
		CONTEXTID = cONTEXTID;
	}

	public String getSERVICENAME() {
		return SERVICENAME;
	}

	public void setSERVICENAME(String sERVICENAME) {
		SERVICENAME = sERVICENAME;
	}

	public String getSERVERID() {
		return SERVERID;
	}

	public void setSERVERID(String sERVERID) {
		SERVERID = sERVERID;
	}

	public int getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(int sTATUS) {
		STATUS = sTATUS;
	}

	public String getSTATUSDECODE() {
		return com.talrero.bpo.common.service.mon.util.WsClientUtil.getStatusDecode(STATUS);
	}

	public void setSTATUSDECODE(String sTATUSDECODE) {
		STATUSDECODE = sTATUSDECODE;
	}

	public String getAUDITTIMESTRING() {
		try
		{
			// Formats AUDITTIMESTAMP as milliseconds using the context's long date-time format,
			// acquiring the context anew on each call; a PortalException surfaces as a
			// RuntimeException.
			return "" + ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(DateFormat.LONG).format(this.getAUDITTIMESTAMP()) ;
		}
		catch(PortalException x)
		{
			throw new RuntimeException(x);
		}
	}

	public void setAUDITTIMESTRING(String aUDITTIMESTRING) {
		AUDITTIMESTRING = aUDITTIMESTRING;
	}

	public long getAUDITTIMESTAMP() {
		return AUDITTIMESTAMP;
	}

	public void setAUDITTIMESTAMP(long aUDITTIMESTAMP) {
		AUDITTIMESTAMP = aUDITTIMESTAMP;
	}

	public String getUSERID() {
		return USERID;
	}

	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}

	public int getRESUBMITTABLE() {
		return RESUBMITTABLE;
	}

	public void setRESUBMITTABLE(int rESUBMITTABLE) {
		RESUBMITTABLE = rESUBMITTABLE;
	}

	public void setDURATION(long dURATION) {
		DURATION = dURATION;
	}
	
	/**
	 * Returns a positive stored DURATION unchanged. Otherwise it only computes a value when
	 * FIRSTSTATUS is 1: for LASTSTATUS 2 or 4 it takes LASTTIME minus FIRSTTIME and also stores
	 * it, so FIRSTTIME 1000 and LASTTIME 4500 give 3500, which later calls return directly; for
	 * LASTSTATUS 32768 it returns 0; for any other last status it measures up to the current clock
	 * without storing. Any other FIRSTSTATUS returns the stored value, which is then zero or
	 * negative.
	 */
	public long getDURATION() {
		long dur = 0;
		if(DURATION <= 0)
		{
			if(FIRSTSTATUS == 1)
			{
				if(LASTSTATUS == 2
						|| LASTSTATUS == 4)
				{
					// Writing the field makes this getter change state; a result of 0 or less is
					// not kept as final, because the outer check fails again on the next call and
					// the difference is recomputed.
					DURATION = LASTTIME - FIRSTTIME;
					dur = this.DURATION;
				}
				else if(LASTSTATUS == 32768)
				{
					dur = 0;
				}
				else
				{
					// still running: measure up to now
					long currtime = new java.util.Date().getTime();
					// Not stored, so each call returns a larger value while the instance stays in
					// this state.
					dur = currtime - this.FIRSTTIME; 
				}
			}
			else
			{
				dur = this.DURATION;
			}
		}
		else
		{
			dur = this.DURATION;
		}
		return dur;
	}

	public String getDurationString()
	{
		// Goes through getDURATION, so it may store a computed duration as a side effect.
		return com.talrero.bpo.common.service.mon.util.WsClientUtil.getDurationString(this.getDURATION());
	}

	public String getERRORMESSAGE() {
		return ERRORMESSAGE;
	}

	public void setERRORMESSAGE(String eRRORMESSAGE) {
		ERRORMESSAGE = eRRORMESSAGE;
	}

	public String getEXTERNALID() {
		return EXTERNALID;
	}

	public void setEXTERNALID(String eXTERNALID) {
		EXTERNALID = eXTERNALID;
	}

	public ServiceName getRoot() {
		return root;
	}

	public void setRoot(ServiceName root) {
		this.root = root;
	}

	public ServiceName getParent() {
		return parent;
	}

	public void setParent(ServiceName parent) {
		this.parent = parent;
	}

	public ServiceName getAuditedParent() {
		return auditedParent;
	}

	public void setAuditedParent(ServiceName auditedParent) {
		this.auditedParent = auditedParent;
	}

	public ServiceName[] getChildren() {
		return children;
	}

	public void setChildren(ServiceName[] children) {
		this.children = children;
	}

	public String getFIRSTSTATUSDECODE() {
		return com.talrero.bpo.common.service.mon.util.WsClientUtil.getStatusDecode(this.getFIRSTSTATUS());
	}

	public void setFIRSTSTATUSDECODE(String fIRSTSTATUSDECODE) {
		FIRSTSTATUSDECODE = fIRSTSTATUSDECODE;
	}

	public String getFIRSTTIMESTRING() {
		try
		{
			return "" + ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(DateFormat.LONG).format(this.getFIRSTTIME()) ;
		}
		catch(PortalException x)
		{
			throw new RuntimeException(x);
		}
	}

	public void setFIRSTTIMESTRING(String fIRSTTIMESTRING) {
		FIRSTTIMESTRING = fIRSTTIMESTRING;
	}
	
	public String getLASTSTATUSDECODE() {
		return com.talrero.bpo.common.service.mon.util.WsClientUtil.getStatusDecode(this.getLASTSTATUS());
	}

	public void setLASTSTATUSDECODE(String lASTSTATUSDECODE) {
		LASTSTATUSDECODE = lASTSTATUSDECODE;
	}

	public String getLASTTIMESTRING() {
		try
		{
			return "" + ContextFactory.acquireContext(true).getiContext().getDateFormatDateTimeInstance(DateFormat.LONG).format(this.getLASTTIME()) ;
		}
		catch(PortalException x)
		{
			throw new RuntimeException(x);
		}
	}

	public void setLASTTIMESTRING(String lASTTIMESTRING) {
		LASTTIMESTRING = lASTTIMESTRING;
	}

	public int getFIRSTSTATUS() {
		return FIRSTSTATUS;
	}

	public void setFIRSTSTATUS(int fIRSTSTATUS) {
		FIRSTSTATUS = fIRSTSTATUS;
	}

	public long getFIRSTTIME() {
		return FIRSTTIME;
	}

	public void setFIRSTTIME(long fIRSTTIME) {
		FIRSTTIME = fIRSTTIME;
	}

	public int getLASTSTATUS() {
		return LASTSTATUS;
	}

	public void setLASTSTATUS(int lASTSTATUS) {
		LASTSTATUS = lASTSTATUS;
	}

	public long getLASTTIME() {
		return LASTTIME;
	}

	public void setLASTTIME(long lASTTIME) {
		LASTTIME = lASTTIME;
	}
	
	public String getStatusIcon()
	{
		String icon = null;
		// Several codes share the green image; codes not listed, including the default 0, fall
		// through to the no-data image.
		switch(LASTSTATUS)
		{
			case 1:
				icon = "Status_Green.gif";
				break;
			case 2:
				icon = "Status_Green.gif";
				break;
			case 4:
				icon = "Status_Red.gif";
				break;
			case 32768:
				icon = "Status_Green.gif";
				break;
			case 32772:
				icon = "Status_Yellow.gif";
				break;
			case 32776:
				icon = "Status_Green.gif";
				break;
			default:
				icon = "Status_NoData.gif";
		}
		return icon;
	}

	public String getFULLMESSAGE() {
		return FULLMESSAGE;
	}

	public void setFULLMESSAGE(String fULLMESSAGE) {
		FULLMESSAGE = fULLMESSAGE;
	}
	
	
}
