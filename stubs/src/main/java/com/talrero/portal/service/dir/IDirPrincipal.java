// Stand-in for the portal API's directory principal: a user (type 0), group (1) or role (2).
package com.talrero.portal.service.dir;

import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.system.IURI;

public interface IDirPrincipal {

	IThingID getDirectoryPrincipalID();

	IURI getURI();

	IURI getDirectoryURI();

	int getType();

	String getName();

	String getDN();

	String getEmail();
}
