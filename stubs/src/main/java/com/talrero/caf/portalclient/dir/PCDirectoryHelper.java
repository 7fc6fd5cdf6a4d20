// Stand-in for the application framework portal client's directory: every principal id names a principal.
package com.talrero.caf.portalclient.dir;

import com.talrero.caf.portalclient.impl.URI;
import com.talrero.caf.portalclient.impl.View;

public class PCDirectoryHelper {

	public static View lookupPrincipalByID(String id, int flags) {
		return id == null ? null : new View(new URI(id));
	}
}
