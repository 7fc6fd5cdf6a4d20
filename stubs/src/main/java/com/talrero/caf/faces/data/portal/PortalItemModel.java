// Stand-in for the application framework's model of a portal item: the aliases of the thing with the given alias (e.g. "current.resource").
package com.talrero.caf.faces.data.portal;

import com.talrero.portal.system.impl.Portal;

public class PortalItemModel {

	private String itemID;

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String[] getAliases() {
		Portal portal = Portal.getPortal();
		return portal.getAliases(portal.acquire(itemID)).toArray(new String[0]);
	}
}
