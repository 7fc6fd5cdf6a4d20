// Stand-in for a directory-service session: principals by name and type (0 user, 1 group, 2 role), and the groups and roles of a principal (by its ID).
package com.talrero.sc.directory;

import java.util.List;

public interface IDirectorySession {

	Object lookupPrincipalByName(String name, int type);

	List<IDirectoryGroup> getGroupMembership(String id);

	List<IDirectoryRole> getRoleMembership(String id);

	void close();
}
