// Stand-in for a principal of the portal's directory (user, group or role), seen through both the portal and the directory-service APIs; its thing holds its properties ("email", "firstName", "lastName").
package com.talrero.portal.system.impl;

import com.talrero.portal.service.dir.IDirPrincipal;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.system.IURI;
import com.talrero.sc.directory.IDirectoryGroup;
import com.talrero.sc.directory.IDirectoryRole;
import com.talrero.sc.directory.IDirectoryUser;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DirPrincipal implements IDirPrincipal, IDirectoryUser, IDirectoryGroup, IDirectoryRole {

	private final int type;
	private final Thing thing;
	final List<DirPrincipal> members = new CopyOnWriteArrayList<DirPrincipal>();

	DirPrincipal(int type, Thing thing) {
		this.type = type;
		this.thing = thing;
	}

	/** Makes the principal a member of this group or role. */
	public void addMember(DirPrincipal member) {
		members.add(member);
	}

	public IThingID getDirectoryPrincipalID() {
		return thing;
	}

	public IURI getURI() {
		return thing;
	}

	public IURI getDirectoryURI() {
		return thing;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return thing.getName();
	}

	/** uid=<name>,ou=users for a user; cn=<name>,ou=groups or ou=roles for the others. */
	public String getDN() {
		return (type == Portal.USER ? "uid=" : "cn=") + getName() + ",ou=" + Portal.DIRECTORY_FOLDERS[type];
	}

	public String getEmail() {
		return (String) thing.getProperty("email");
	}

	/** The directory service knows principals by their DN. */
	public String getID() {
		return getDN();
	}

	/** Whether the principal is this one or a member of it, directly or through nested groups and roles. */
	boolean contains(DirPrincipal principal, Set<DirPrincipal> visited) {
		if (principal == this) {
			return true;
		}
		if (visited.add(this)) {
			for (DirPrincipal member : members) {
				if (member.contains(principal, visited)) {
					return true;
				}
			}
		}
		return false;
	}
}
