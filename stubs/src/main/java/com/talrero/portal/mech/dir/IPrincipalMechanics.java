// Stand-in for the portal API's principal mechanics: directory properties of a user ("firstName", "lastName", ...).
package com.talrero.portal.mech.dir;

import com.talrero.portal.mech.IMechanics;
import com.talrero.portal.service.dir.IDirPrincipal;

public interface IPrincipalMechanics extends IMechanics {

	String getListProperty(IDirPrincipal principal, String name);
}
