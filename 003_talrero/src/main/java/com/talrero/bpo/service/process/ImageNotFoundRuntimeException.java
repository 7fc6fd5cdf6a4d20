package com.talrero.bpo.service.process;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class ImageNotFoundRuntimeException extends RuntimeException {

	/**	
	 * Exception when image is not found for a given project or process
	 * 
	 * @param message
	 */
	public ImageNotFoundRuntimeException(String message) {
		
		super(message);
	}
}
