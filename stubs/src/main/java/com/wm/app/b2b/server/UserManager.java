// Stand-in for the integration server's user directory: users added by the caller, found by name.
package com.wm.app.b2b.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserManager {
	private static final Map<String, User> users = new ConcurrentHashMap<String, User>();

	public static User getUser(String name) {
		return (name == null) ? null : users.get(name);
	}

	public static void addUser(User user) {
		users.put(user.getName(), user);
	}
}
