/*
 * Holds serializable details of one document: id, name, status, enqueue time, server id and audit
 * time. Status and audit timestamp are untyped Objects. The status decode is derived from STATUS
 * through WsClientUtil rather than read from its own field.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.bpo.common.service.mon.util.WsClientUtil;

import java.io.Serializable;

public class DocumentDetail implements Serializable {
	private String DOCUMENTID;
	private String DOCUMENTNAME;
	/**
	 * Typed as Object, yet getSTATUSDECODE casts it to Integer. Anything else stored here makes
	 * that getter throw ClassCastException, and null makes it throw NullPointerException.
	 */
	private Object STATUS;
	private String STATUSDECODE;
	private String ENQUEUETIMESTAMP;
	private String SERVERID;
	private Object AUDITTIMESTAMP;
	private String AUDITTIMESTRING;

	public String getDOCUMENTID() {
		return this.DOCUMENTID;
	}

	public void setDOCUMENTID(String DOCUMENTID) {
		this.DOCUMENTID = DOCUMENTID;
	}
	
	public String getDOCUMENTNAME() { 
	   return this.DOCUMENTNAME;
	}
	
	public void setDOCUMENTNAME(String DOCUMENTNAME) {
		this.DOCUMENTNAME = DOCUMENTNAME;
	}

	public Object getSTATUS() {
		return this.STATUS;
	}
	
	public void setSTATUS(Object STATUS) {
		this.STATUS = STATUS;
	}

   public String getSTATUSDECODE()
   {
      // Unboxes STATUS and reboxes the int before the lookup; the STATUSDECODE field set by
      // setSTATUSDECODE is not returned.
      return WsClientUtil.getStatusDecode(new Integer(((Integer) STATUS).intValue()));  
   }

   public void setSTATUSDECODE(String STATUSDECODE)
   {
     this.STATUSDECODE = STATUSDECODE;   
   }
  
	public String getENQUEUETIMESTAMP() { 
	   return this.ENQUEUETIMESTAMP;
	}
	
	public void setENQUEUETIMESTAMP(String ENQUEUETIMESTAMP) {
		this.ENQUEUETIMESTAMP = ENQUEUETIMESTAMP;
	}

	public String getSERVERID() { 
	   return this.SERVERID;
	}
	
	public void setSERVERID(String SERVERID) {
		this.SERVERID =SERVERID;
	}

	public Object getAUDITTIMESTAMP() {
		return this.AUDITTIMESTAMP;
	}

	public void setAUDITTIMESTAMP(Object AUDITTIMESTAMP) {
		this.AUDITTIMESTAMP = AUDITTIMESTAMP;
	}
	
	/**
	 * Unlike the other audit record classes, returns the stored string as is and never formats
	 * AUDITTIMESTAMP, so it stays null until set.
	 */
	public String getAUDITTIMESTRING() {
		return this.AUDITTIMESTRING;
	}

	public void setAUDITTIMESTRING(String AUDITTIMESTRING) {
		this.AUDITTIMESTRING = AUDITTIMESTRING;
	}
	
}
