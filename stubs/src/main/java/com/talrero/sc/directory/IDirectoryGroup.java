// Stand-in for a group of the directory service.
package com.talrero.sc.directory;

public interface IDirectoryGroup {

	String getName();
}
