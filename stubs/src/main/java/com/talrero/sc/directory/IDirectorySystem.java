// Stand-in for the directory service: opens sessions on the directory.
package com.talrero.sc.directory;

public interface IDirectorySystem {

	IDirectorySession createSession();

	void close();
}
