// Stand-in for the portal API's container mechanics: finds and lists the children of a thing.
package com.talrero.portal.mech.storage;

import com.talrero.portal.PortalException;
import com.talrero.portal.mech.IMechanics;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.service.view.IListView;
import com.talrero.portal.service.view.impl.BasePagingCookie;

public interface IContainerMechanics extends IMechanics {

	IThingID getPrimaryChild(IThingID parent, String name) throws PortalException;

	boolean hasPrimaryChild(IThingID parent, String name) throws PortalException;

	IListView listChildren(IThingID parent, IThingID user, BasePagingCookie cookie, int depth, int kind) throws PortalException;
}
