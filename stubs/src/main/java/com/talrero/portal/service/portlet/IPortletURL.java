// Stand-in for the portal API's (legacy) portlet URL: a page URL with parameters and URLs of portlets on that page.
package com.talrero.portal.service.portlet;

import com.talrero.portal.system.IURI;

public interface IPortletURL {

	void removeParameter(String name);

	void clearParameters();

	void clearState();

	void setBaseURL(String url);

	IPortletURL addPortletURL(IURI portlet);

	void setParameter(String name, String value, boolean keep);

	void setParameter(String name, String[] values, boolean keep);

	void setParameter(String name, String value);

	void setPortletMethod(String method);

	String toString(int format);
}
