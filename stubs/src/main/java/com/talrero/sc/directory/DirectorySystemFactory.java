// Stand-in for the directory service's factory: the directory of the in-memory portal.
package com.talrero.sc.directory;

import com.talrero.portal.system.impl.Portal;

public class DirectorySystemFactory {

	public static IDirectorySystem getDirectorySystem() {
		return Portal.getPortal();
	}
}
