// Stand-in for the portal API's checked exception.
package com.talrero.portal;

public class PortalException extends Exception {

	public PortalException(String message) {
		super(message);
	}
}
