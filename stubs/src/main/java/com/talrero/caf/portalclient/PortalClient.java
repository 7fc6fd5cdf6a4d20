// Stand-in for the application framework's portal client: the portal it talks to and aliases of portal things.
package com.talrero.caf.portalclient;

import com.talrero.caf.portalclient.impl.URI;

public class PortalClient {

	private static String portalUrl;

	public static void initialize(String url) {
		portalUrl = url;
	}

	public static URI createAlias(String alias) {
		if (portalUrl == null) {
			throw new IllegalStateException("PortalClient is not initialized");
		}
		return new URI(alias);
	}
}
