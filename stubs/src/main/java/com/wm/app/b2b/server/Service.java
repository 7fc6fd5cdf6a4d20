// Stand-in for the integration server's service context: the user the current service runs for, set by the caller.
package com.wm.app.b2b.server;

public class Service {
	private static volatile User user;

	public static User getUser() {
		return user;
	}

	public static void setUser(User current) {
		user = current;
	}
}
