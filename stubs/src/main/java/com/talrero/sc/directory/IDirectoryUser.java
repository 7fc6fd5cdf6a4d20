// Stand-in for a user of the directory service; its ID names it in the session's calls.
package com.talrero.sc.directory;

public interface IDirectoryUser {

	String getID();
}
