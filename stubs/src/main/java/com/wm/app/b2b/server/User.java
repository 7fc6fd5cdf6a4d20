// Stand-in for the integration server's user: a name and the names of the groups it belongs to.
package com.wm.app.b2b.server;

import java.util.Arrays;
import java.util.Vector;

public class User {
	private final String name;
	private final Vector<String> groups;

	public User(String name, String... groups) {
		this.name = name;
		this.groups = new Vector<String>(Arrays.asList(groups));
	}

	public String getName() {
		return name;
	}

	public Vector<String> membershipNames() {
		return new Vector<String>(groups);
	}

	@Override
	public String toString() {
		return name;
	}
}
