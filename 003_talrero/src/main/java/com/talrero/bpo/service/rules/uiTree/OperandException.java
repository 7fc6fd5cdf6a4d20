package com.talrero.bpo.service.rules.uiTree;

import java.io.Serializable;

/**
 * An exception class for errors that may arise when an operand is being processed
 */
public class OperandException extends RulesException implements Serializable {
	/**
	 * Keep this value unchanged so already serialized instances still deserialize.
	 */
	static final long serialVersionUID = 3847733933538552802L;

	public OperandException () {
		super();
	}
	
	public OperandException (String msg) {
		super(msg);
	}
	
}
