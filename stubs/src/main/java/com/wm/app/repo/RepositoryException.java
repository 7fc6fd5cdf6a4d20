// Stand-in for the integration server's repository exception.
package com.wm.app.repo;

public class RepositoryException extends Exception {
	private static final long serialVersionUID = 1L;

	public RepositoryException(String message) {
		super(message);
	}
}
