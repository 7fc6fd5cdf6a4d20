package com.talrero.optimize.event.common;

/**
 * A business-data definition failed validation on the server; the message says why.
 */
public class BDValidationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BDValidationException(String message) {
		super(message);
	}
}
