// Stand-in for the portal's context implementation: attributes in a HashMap per scope, the user the host signed in (none at first), locale and time zone of this machine.
package com.talrero.portal.bizPolicy.impl;

import com.softwareag.g11n.util.iContext;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.service.meta2.thing.IThingID;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Context implements IContext {

	private final Map<Integer, Map<String, Object>> attributes = new HashMap<Integer, Map<String, Object>>();
	private final iContext g11n = new iContext(Locale.getDefault(), TimeZone.getDefault());
	private IThingID userID;
	private String userName;

	public Object getAttribute(String name, int scope) {
		return getAttributes(scope).get(name);
	}

	public void setAttribute(String name, Object value, int scope) {
		getAttributes(scope).put(name, value);
	}

	public Map<String, Object> getAttributes(int scope) {
		return attributes.computeIfAbsent(scope, s -> new HashMap<String, Object>());
	}

	public iContext getiContext() {
		return g11n;
	}

	public Locale getLocale() {
		return g11n.getLocale();
	}

	/** Signs the user in for this context (the host does so when a request starts). */
	public void setUser(IThingID userID, String userName) {
		this.userID = userID;
		this.userName = userName;
	}

	public IThingID getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	/** A session of the portal's administrator. */
	public boolean isAdminSession() {
		return userID != null && userID == userID.getMetaContext().getAdminUserID();
	}
}
