// Stand-in for the portal API's mechanics manager: the mechanics of a thing, or of a type of thing by name (e.g. "wm_xt_skin").
package com.talrero.portal.mech;

import com.talrero.portal.system.IURI;

public interface IMechanicsManager {

	IMechanics getMechanics(IURI thing);

	IMechanics getMechanics(String xtype);
}
