// Stand-in for the portal's portlet controller: its properties, and the URL the portal goes to after the current request.
package com.talrero.portal.service.portlet.impl;

import java.util.HashMap;
import java.util.Map;

public class ControllerBean {

	private final Map<String, Object> properties = new HashMap<String, Object>();
	private String returnUrl;

	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setReturnUrl(String url) {
		returnUrl = url;
	}

	public String getReturnUrl() {
		return returnUrl;
	}
}
