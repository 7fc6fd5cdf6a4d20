package com.talrero.optimize.util;

/**
 * Carries a checked exception through code that may only throw unchecked ones.
 */
public class RuntimeExceptionAdapter extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public RuntimeExceptionAdapter(Throwable cause) {
		super(cause);
	}
}
