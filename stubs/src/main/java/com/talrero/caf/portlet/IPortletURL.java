// Stand-in for the application framework's portlet URL: a page URL with parameters and URLs of portlets on that page; toString() is the URL.
package com.talrero.caf.portlet;

public interface IPortletURL {

	void clearParameters();

	void clearState();

	void setBaseURL(String url);

	IPortletURL addPortletURL(String portletAlias);

	void setParameter(String name, String value, boolean keep);

	void setParameter(String name, String[] values, boolean keep);

	void setParameter(String name, String value);

	void setPortletMethod(String method);

	void setGlobalParameter(String name, String value);
}
