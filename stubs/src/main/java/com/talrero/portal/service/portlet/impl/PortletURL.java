// Stand-in for the portal's portlet URL (legacy and application framework form), rendered as text: <base>?<name>=<value>&<portlet alias>.<name>=<value>&<portlet alias>.method=<method>
package com.talrero.portal.service.portlet.impl;

import com.talrero.portal.service.portlet.IPortletURL;
import com.talrero.portal.system.IURI;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PortletURL implements IPortletURL, com.talrero.caf.portlet.IPortletURL {

	private String baseURL;
	/** "" for the page itself, "<alias>." for a portlet on the page. */
	private final String prefix;
	private final Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();
	private final Map<String, String> globalParameters = new LinkedHashMap<String, String>();
	private final List<PortletURL> portletURLs = new ArrayList<PortletURL>();
	private String portletMethod;

	public PortletURL(String baseURL) {
		this(baseURL, "");
	}

	private PortletURL(String baseURL, String prefix) {
		this.baseURL = baseURL;
		this.prefix = prefix;
	}

	public void removeParameter(String name) {
		parameters.remove(name);
	}

	public void clearParameters() {
		parameters.clear();
		globalParameters.clear();
	}

	/** Drops the portlet method and the URLs of portlets added to this one. */
	public void clearState() {
		portletMethod = null;
		portletURLs.clear();
	}

	public void setBaseURL(String url) {
		baseURL = url;
	}

	public PortletURL addPortletURL(IURI portlet) {
		return addPortletURL(portlet.toString());
	}

	public PortletURL addPortletURL(String portletAlias) {
		PortletURL url = new PortletURL(null, portletAlias + ".");
		portletURLs.add(url);
		return url;
	}

	/** The flag is the portal's business; the text of the URL does not show it. */
	public void setParameter(String name, String value, boolean keep) {
		setParameter(name, new String[] { value }, keep);
	}

	public void setParameter(String name, String[] values, boolean keep) {
		parameters.put(name, values);
	}

	public void setParameter(String name, String value) {
		setParameter(name, value, false);
	}

	public void setPortletMethod(String method) {
		portletMethod = method;
	}

	public void setGlobalParameter(String name, String value) {
		globalParameters.put(name, value);
	}

	public String toString(int format) {
		return toString();
	}

	public String toString() {
		StringBuilder query = new StringBuilder();
		appendQuery(query);
		return query.length() == 0 ? baseURL : baseURL + "?" + query.substring(1);
	}

	private void appendQuery(StringBuilder query) {
		for (Map.Entry<String, String[]> parameter : parameters.entrySet()) {
			for (String value : parameter.getValue()) {
				append(query, prefix + parameter.getKey(), value);
			}
		}
		for (Map.Entry<String, String> parameter : globalParameters.entrySet()) {
			append(query, parameter.getKey(), parameter.getValue());
		}
		if (portletMethod != null) {
			append(query, prefix + "method", portletMethod);
		}
		for (PortletURL portletURL : portletURLs) {
			portletURL.appendQuery(query);
		}
	}

	private static void append(StringBuilder query, String name, String value) {
		query.append('&').append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=');
		if (value != null) {
			query.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
	}
}
