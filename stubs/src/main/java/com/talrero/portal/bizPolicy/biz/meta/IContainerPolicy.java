// Stand-in for the portal API's container policy: creates and deletes the children of a thing.
package com.talrero.portal.bizPolicy.biz.meta;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.service.meta2.thing.IThingID;

import java.util.Map;

public interface IContainerPolicy {

	/** props holds the child's properties, among them its "name" and "xtype". */
	IThingID createChild(IContext context, IThingID parent, Map<String, Object> props) throws PortalException;

	void delete(IContext context, IThingID thing) throws PortalException;
}
