// Stand-in for the application framework portal client's access check: privileges granted to principals (grant) are held in memory.
package com.talrero.caf.portalclient.access;

import com.talrero.caf.portalclient.impl.URI;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PCAccessHelper {

	private static final Set<String> grants = ConcurrentHashMap.newKeySet();

	public static void grant(String privilegeAlias, String principalId) {
		grants.add(privilegeAlias + "\n" + principalId);
	}

	public static boolean hasAccess(URI privilege, URI principal, int mode) {
		return grants.contains(privilege + "\n" + principal);
	}
}
