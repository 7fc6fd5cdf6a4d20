// Stand-in for the portal API's cluster server: its HTTP host and port.
package com.talrero.portal.system.cluster;

public interface IServer {

	String getHttpHost();

	int getHttpPort();
}
