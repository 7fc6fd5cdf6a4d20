// Stand-in for the integration server's access control lists: an ACL allows the members of the group of the same name.
package com.wm.app.b2b.server;

public class ACLManager {
	public static boolean allow(String aclName, User user) {
		return user != null && user.membershipNames().contains(aclName);
	}
}
