// Stand-in for the portal API's request context: the signed-in user, attributes by name and scope, and the user's locale settings.
package com.talrero.portal.bizPolicy;

import com.softwareag.g11n.util.iContext;
import com.talrero.portal.service.meta2.thing.IThingID;

import java.util.Locale;
import java.util.Map;

public interface IContext {

	Object getAttribute(String name, int scope);

	void setAttribute(String name, Object value, int scope);

	Map<String, Object> getAttributes(int scope);

	iContext getiContext();

	Locale getLocale();

	IThingID getUserID();

	String getUserName();

	boolean isAdminSession();
}
