// Stand-in for the application framework's web-service client settings: the system credentials.
package com.talrero.caf.wsclient;

public class WSClientConfig {

	private final AuthCredentials credentials;

	public WSClientConfig(AuthCredentials credentials) {
		this.credentials = credentials;
	}
}
