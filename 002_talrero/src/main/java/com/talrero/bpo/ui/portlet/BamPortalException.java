package com.talrero.bpo.ui.portlet;

import com.talrero.portal.PortalException;

/**
 * A portal exception whose message is a title for the user, e.g. which server could not be
 * reached, with the underlying problem as its cause.
 */
public class BamPortalException extends PortalException {
	private static final long serialVersionUID = 1L;

	public BamPortalException(Throwable cause, String title) {
		super(title, cause);
	}
}
