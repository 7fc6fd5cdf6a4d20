/*
 * Unchecked exception, built with or without a detail message, that callers need not declare.
 */
package com.talrero.bpo.service.rules.uiTree;

public class NoValidMonitorException extends RuntimeException {

	public NoValidMonitorException() {
		super();
	}

	public NoValidMonitorException(String message) {
		super(message);
	}
}
