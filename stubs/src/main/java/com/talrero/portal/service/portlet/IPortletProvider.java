// Stand-in for the portal API's portlet provider: the bean of a portlet, with its properties, as a user sees it.
package com.talrero.portal.service.portlet;

import com.talrero.portal.PortalException;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.system.IURI;

public interface IPortletProvider {

	Object getPortletBean(IURI portlet, IThingID user) throws PortalException;
}
