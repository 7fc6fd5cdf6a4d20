// Stand-in for the portal API's request context: attributes by name and scope, and the user's locale settings.
package com.talrero.portal.bizPolicy;

import com.softwareag.g11n.util.iContext;

public interface IContext {

	Object getAttribute(String name, int scope);

	void setAttribute(String name, Object value, int scope);

	iContext getiContext();
}
