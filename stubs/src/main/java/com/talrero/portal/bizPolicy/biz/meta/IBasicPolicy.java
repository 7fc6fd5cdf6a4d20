// Stand-in for the portal API's basic policy: writes properties of a thing.
package com.talrero.portal.bizPolicy.biz.meta;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.service.meta2.thing.IThingID;

import java.util.Map;

public interface IBasicPolicy {

	void updateProperties(IContext context, IThingID thing, Map<String, Object> props) throws PortalException;
}
