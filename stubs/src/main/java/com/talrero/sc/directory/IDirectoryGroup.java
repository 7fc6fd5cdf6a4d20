// Stand-in for the directory service's a group.
package com.talrero.sc.directory;

public interface IDirectoryGroup {

	String getName();
}
