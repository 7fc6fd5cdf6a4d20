// Stand-in for the application framework's web-service credentials: a user and password, or a kind of authentication.
package com.talrero.caf.wsclient;

public class AuthCredentials {

	/** Credentials that sign calls with the current user's SAML assertion. */
	public static final AuthCredentials SAML_AUTH = new AuthCredentials(2);

	private final int authType;
	private final String userName;
	private final String password;

	public AuthCredentials(int authType) {
		this.authType = authType;
		this.userName = null;
		this.password = null;
	}

	public AuthCredentials(String userName, String password) {
		this.authType = 0;
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}
}
