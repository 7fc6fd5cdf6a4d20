// Stand-in for the integration server's service exception: the checked exception a Java service throws.
package com.wm.app.b2b.server;

public class ServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
