package com.talrero.bpo.service;

/**
 * Unchecked base of the exceptions that the services throw.
 */
public class ServiceRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ServiceRuntimeException() {
	}

	public ServiceRuntimeException(String message) {
		super(message);
	}

	public ServiceRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceRuntimeException(Throwable cause) {
		super(cause);
	}
}
