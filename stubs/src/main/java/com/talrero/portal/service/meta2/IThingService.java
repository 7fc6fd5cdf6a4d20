// Stand-in for the portal API's thing service: keeps the caches of the other cluster nodes in step.
package com.talrero.portal.service.meta2;

import com.talrero.portal.service.meta2.thing.IThingID;

public interface IThingService {

	void flushRemoteCaches(IThingID thing);
}
