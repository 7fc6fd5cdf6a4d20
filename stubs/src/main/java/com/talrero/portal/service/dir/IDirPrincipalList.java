// Stand-in for the portal API's list of directory principals.
package com.talrero.portal.service.dir;

import java.util.Iterator;

public interface IDirPrincipalList {

	Iterator<IDirPrincipal> iterator();
}
