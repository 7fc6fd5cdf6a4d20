// Stand-in for the portal API's skin mechanics: properties of the current skin, e.g. the client URL of an image.
package com.talrero.portal.mech.themes;

import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.mech.IMechanics;

public interface ISkinMechanics extends IMechanics {

	/** null when the current skin does not have the property. */
	String getCurrentClientProperty(IContext context, String key);
}
