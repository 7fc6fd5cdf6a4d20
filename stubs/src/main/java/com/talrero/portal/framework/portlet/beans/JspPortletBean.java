// Stand-in for the portal's JSP portlet bean: a legacy portlet bean with typed property access, the portlet's descriptor (bundle names), localized messages and the current request.
package com.talrero.portal.framework.portlet.beans;

import com.talrero.portal.PortalException;
import com.talrero.portal.service.global.IGlobalProvider;
import com.talrero.portal.service.portlet.impl.BasePortletBean;
import com.talrero.portal.system.PortalSystem;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class JspPortletBean extends BasePortletBean {

	/** The portlet's descriptor: its bundle (folder) name and the base name of its resource bundle. */
	public static class PortletInfo {
		private final String bundleName;
		private final String resourceBundleClass;

		public PortletInfo(String bundleName, String resourceBundleClass) {
			this.bundleName = bundleName;
			this.resourceBundleClass = resourceBundleClass;
		}

		public String getBundleName() {
			return bundleName;
		}

		public String getResourceBundleClass() {
			return resourceBundleClass;
		}
	}

	/** The request the host is serving; set by the host. */
	protected HttpServletRequest request;

	/** By default a portlet is named after its bean class, and so is its resource bundle. */
	public PortletInfo getPortletInfo() {
		return new PortletInfo(getClass().getSimpleName(), getClass().getName());
	}

	public String getPropertyAsString(String name, String defaultValue) {
		Object value = getProperties().get(name);
		return value == null ? defaultValue : value.toString();
	}

	public IGlobalProvider getGlobalProvider() {
		return (IGlobalProvider) PortalSystem.getGlobalProvider();
	}

	/** The message of the key in the bundle, in the user's locale, formatted with the arguments. */
	public String localizeMessage(String resourceBundleClass, String key, Object[] args) throws PortalException {
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(resourceBundleClass, getGlobalProvider().getUserLocale());
			return MessageFormat.format(bundle.getString(key), args);
		} catch (MissingResourceException e) {
			throw new PortalException(e);
		}
	}

	public HttpServletRequest getRequest() {
		return request;
	}
}
