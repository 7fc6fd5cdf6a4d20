/*
 * Holds a user's DN, id, full name and contact map; the contacts are copied into a TreeMap sorted
 * by key. Without an id, "uid=abc,ou=x" yields "abc"; a DN without the uid= prefix or without a
 * comma leaves the id null.
 */
package com.talrero.bpo.ui.portlet;

import java.util.Map;
import java.util.TreeMap;

public class BamUser {
	
	private String dn;
	private String userId;
	private String fullName;
	private Map<String,String> contactInfo = new TreeMap<>();
	
	public BamUser(String dn, String userId, String fullName, Map<String,String> contacts) {
		this.dn = dn;
		// This must run after dn is assigned, because the id fallback reads dn.
		setUserId(userId);
		this.fullName = fullName;
		if (contacts !=null)
			contactInfo.putAll(contacts);
	}

	public String getDN() {
		return dn;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getFullName() {
		return fullName;
	}
	
	public Map<String,String> getContactInfo() {
		return contactInfo;
	}
	
	// without an explicit id, take it from a DN of the form "uid=<id>,..."
	private void setUserId(String id) {
		if (id==null && dn != null) {
			String uidStr = "uid=";
			// This is the first comma in the whole DN, so the id is the text between "uid=" and
			// that comma.
			int idx = dn.indexOf(",");
			if (dn.startsWith(uidStr) && idx > -1)
				userId = dn.substring(uidStr.length(), idx);						
		} else userId = id;	
	}
}
