// Stand-in for the portal API's thing id: a thing of the in-memory portal, and the portal's meta context (thing, user and type services).
package com.talrero.portal.service.meta2.thing;

import com.talrero.portal.system.IURI;
import com.talrero.portal.system.impl.Portal;
import com.talrero.portal.system.impl.Thing;

public interface IThingID extends IURI {

	Thing getThing();

	Portal getMetaContext();
}
