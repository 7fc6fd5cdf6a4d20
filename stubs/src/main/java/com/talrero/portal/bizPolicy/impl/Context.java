// Stand-in for the portal's context implementation: attributes in a HashMap per scope, locale and time zone of this machine.
package com.talrero.portal.bizPolicy.impl;

import com.softwareag.g11n.util.iContext;
import com.talrero.portal.bizPolicy.IContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Context implements IContext {

	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private final iContext g11n = new iContext(Locale.getDefault(), TimeZone.getDefault());

	public Object getAttribute(String name, int scope) {
		return attributes.get(scope + ":" + name);
	}

	public void setAttribute(String name, Object value, int scope) {
		attributes.put(scope + ":" + name, value);
	}

	public iContext getiContext() {
		return g11n;
	}
}
