// Stand-in for the portal API's checked exception; an expected one is shown to the user without a stack trace.
package com.talrero.portal;

public class PortalException extends Exception {

	private boolean expected;

	public PortalException(String message) {
		super(message);
	}

	public PortalException(Throwable cause) {
		super(cause);
	}

	public PortalException(String message, Throwable cause) {
		super(message, cause);
	}

	public void setExpected(boolean expected) {
		this.expected = expected;
	}
}
