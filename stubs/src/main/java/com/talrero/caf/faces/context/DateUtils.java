// Stand-in for the application framework's date helpers: the user's locale, as the JSF view has it, else the portal's.
package com.talrero.caf.faces.context;

import com.talrero.portal.service.global.IGlobalProvider;
import com.talrero.portal.system.PortalSystem;

import java.util.Locale;

import javax.faces.context.FacesContext;

public class DateUtils {

	public static Locale getUserLocale(FacesContext context) {
		if (context != null && context.getViewRoot() != null && context.getViewRoot().getLocale() != null) {
			return context.getViewRoot().getLocale();
		}
		return ((IGlobalProvider) PortalSystem.getGlobalProvider()).getUserLocale();
	}
}
