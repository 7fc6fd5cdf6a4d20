// Stand-in for the portal API's access policy: access rights of principals on a thing, as a bit mask (1 = read).
package com.talrero.portal.bizPolicy.biz.access;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.service.meta2.thing.IThingID;

import java.util.List;

public interface IAccessPolicy {

	/** Each right is 1 (granted) or 0; in this order they are the bits 1, 2, 4, 8 and 16 of the mask. */
	void setAces(IContext context, IThingID thing, List<IThingID> principals, boolean notify, int read, int right2, int right3, int right4, int right5) throws PortalException;

	int getAccess(IContext context, IThingID thing, IThingID user) throws PortalException;
}
