// Stand-in for the portal's portlet controller: keeps the URL the portal goes to after the current request.
package com.talrero.portal.service.portlet.impl;

public class ControllerBean {

	private String returnUrl;

	public void setReturnUrl(String url) {
		returnUrl = url;
	}

	public String getReturnUrl() {
		return returnUrl;
	}
}
