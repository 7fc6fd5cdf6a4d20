// Stand-in for the portal's legacy portlet bean: the portlet's properties, context and controller, and URLs of the current page.
package com.talrero.portal.service.portlet.impl;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.bizPolicy.impl.Context;
import com.talrero.portal.service.portlet.IPortletURL;

import java.util.HashMap;
import java.util.Map;

public class BasePortletBean {

	private final Map<String, Object> properties = new HashMap<String, Object>();
	private final IContext portletContext = new Context();
	private final ControllerBean controllerBean = new ControllerBean();

	public Map<String, Object> getProperties() {
		return properties;
	}

	/** The stand-in portlet sits on the root page. */
	public IPortletURL createRenderUrl() throws PortalException {
		return new PortletURL("/");
	}

	public IPortletURL createActionUrl() throws PortalException {
		return new PortletURL("/");
	}

	public IContext getPortletContext() {
		return portletContext;
	}

	public ControllerBean getControllerBean() {
		return controllerBean;
	}

	/** The stand-in portlet's resources sit at the top of the web root. */
	public String getResourceLocation(String resource, boolean absolute) {
		return resource;
	}
}
