// Stand-in for the application framework's portlet URL factory: URLs of the current JSF view.
package com.talrero.caf.portlet;

import com.talrero.portal.service.portlet.impl.PortletURL;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

public class PortletURLFactory {

	public static IPortletURL createRenderUrl(FacesContext context) {
		return new PortletURL(currentView(context));
	}

	public static IPortletURL createActionUrl(FacesContext context) {
		return new PortletURL(currentView(context));
	}

	private static String currentView(FacesContext context) {
		UIViewRoot view = context.getViewRoot();
		return view == null || view.getViewId() == null ? "/" : view.getViewId();
	}
}
