package com.talrero.bpo.service.process;

/**
 * Unchecked, so it can pass through methods that do not declare it.
 */
public class ProcessNotFoundException extends java.lang.RuntimeException {

	/**	
	 * Exception when requested Process is not found in the system
	 * @param message
	 */
	public ProcessNotFoundException(String message) {
		super(message);
	}

}
