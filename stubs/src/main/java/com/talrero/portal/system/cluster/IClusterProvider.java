// Stand-in for the portal API's cluster provider: this server and the front-end URLs of the cluster.
package com.talrero.portal.system.cluster;

import java.net.URL;

public interface IClusterProvider {

	IServer getServer();

	URL getFrontEndSecureUrl();

	URL getFrontEndUrl();
}
