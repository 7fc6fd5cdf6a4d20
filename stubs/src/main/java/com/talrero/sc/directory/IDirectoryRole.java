// Stand-in for the directory service's a role.
package com.talrero.sc.directory;

public interface IDirectoryRole {

	String getName();
}
