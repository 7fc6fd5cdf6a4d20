// Stand-in for the portal API's context provider: the context of the current request.
package com.talrero.portal.bizPolicy;

import com.talrero.portal.PortalException;

public interface IContextProvider {

	IContext acquireContext(boolean create) throws PortalException;
}
