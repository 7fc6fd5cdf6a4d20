// Stand-in for the directory service's a user; its ID names it in the session's calls.
package com.talrero.sc.directory;

public interface IDirectoryUser {

	String getID();
}
