// Stand-in for the application framework portal client's URI of a portal thing (privilege, principal); its text is toString().
package com.talrero.caf.portalclient.impl;

public class URI {

	private final String text;

	public URI(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}
}
