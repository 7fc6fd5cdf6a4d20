package com.talrero.bpo.service.process;

/**
 * Checked, unlike the other not-found exceptions here, so callers must catch or declare it.
 */
public class ProcessStepNotFoundException extends Exception {

	/**	
	 * Exception when requested Process Step is not found in the process
	 * @param message
	 */
	public ProcessStepNotFoundException(String message) {
		super(message);
	}
}
