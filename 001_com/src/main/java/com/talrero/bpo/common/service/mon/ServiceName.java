/*
 * Names one related service call by its service name and context id; ServiceInstance uses it for
 * its root, parent, audited parent and child links.
 */
package com.talrero.bpo.common.service.mon;

public class ServiceName {

	public String SERVICENAME;
	public String CONTEXTID;


	public String getSERVICENAME() {
		return SERVICENAME;
	}

	public void setSERVICENAME(String sERVICENAME) {
		SERVICENAME = sERVICENAME;
	}

	public String getCONTEXTID() {
		return CONTEXTID;
	}

	public void setCONTEXTID(String cONTEXTID) {
		CONTEXTID = cONTEXTID;
	}

}
