// Stand-in for the application framework portal client's view of a portal thing: its URI.
package com.talrero.caf.portalclient.impl;

public class View {

	public URI uri;

	public View(URI uri) {
		this.uri = uri;
	}
}
