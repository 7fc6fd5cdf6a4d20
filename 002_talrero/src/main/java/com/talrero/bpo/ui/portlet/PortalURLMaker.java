/*
 * Builds portal render URL strings that target another portlet URI, optionally with request
 * parameters and a portlet method. Both convenience overloads lead to the HashMap version, which
 * sets the base, clears parameters, nests a portlet URL for the target and serializes the outer
 * URL.
 */
package com.talrero.bpo.ui.portlet;

import com.talrero.portal.PortalException;
import com.talrero.portal.framework.portlet.beans.JspPortletBean;
import com.talrero.portal.service.portlet.IPortletURL;
import com.talrero.portal.system.IURI;
import com.talrero.portal.system.PortalSystem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PortalURLMaker {

	public static String makeUrl (JspPortletBean portlet, String base, String uri) throws PortalException {
		return makeUrl(portlet, base, uri, null, null, null);
	}

	public static String makeUrl (JspPortletBean portlet, String base, String uri, String parameter, String val, String method) throws PortalException {
		// A parameter is added only when both name and value are non-null; otherwise the URL
		// carries no parameters.
		if (parameter == null || val == null)
			return makeUrl(portlet, base, uri, null, method);
		
		HashMap hm = new HashMap();
		hm.put(parameter, val);
		return makeUrl(portlet, base, uri, hm, method);
	}

	public static String makeUrl (JspPortletBean portlet, String base, String uri, HashMap parameters, String method) throws PortalException {
		
		Iterator i;
		Map.Entry me;
		
		IPortletURL rulePageUrl = portlet.createRenderUrl();

		// put baseURL
		rulePageUrl.setBaseURL(base);
		rulePageUrl.clearParameters();

		// add the target portlet URL for the given uri
		IURI targetRuleURI = PortalSystem.getPortalSystem().acquireURI(uri);
		IPortletURL ruleUrl = rulePageUrl.addPortletURL(targetRuleURI);

		// put parameters
		if (parameters != null) {
			i = parameters.entrySet().iterator();
			while (i.hasNext()) {
				me = (Map.Entry)i.next();
				// Keys and values are converted with toString, so a null key or value in the map
				// throws NullPointerException.
				ruleUrl.setParameter(me.getKey().toString(), me.getValue().toString(), false);
			}
		}

		if (method != null) 
			ruleUrl.setPortletMethod(method);

		// definitive url
		return rulePageUrl.toString(0);		
	}
}
