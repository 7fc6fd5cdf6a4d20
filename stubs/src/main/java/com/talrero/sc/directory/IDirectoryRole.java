// Stand-in for a role of the directory service.
package com.talrero.sc.directory;

public interface IDirectoryRole {

	String getName();
}
