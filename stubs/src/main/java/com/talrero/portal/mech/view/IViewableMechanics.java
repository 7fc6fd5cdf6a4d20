// Stand-in for the portal API's viewable mechanics: whether a user may view a page.
package com.talrero.portal.mech.view;

import com.talrero.portal.PortalException;
import com.talrero.portal.mech.IMechanics;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.system.IURI;

public interface IViewableMechanics extends IMechanics {

	boolean canView(IURI page, IThingID user, Object options) throws PortalException;
}
