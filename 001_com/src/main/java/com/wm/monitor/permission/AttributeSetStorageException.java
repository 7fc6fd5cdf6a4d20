package com.wm.monitor.permission;

/**
 * Attribute set storage exception.
 *
 */

public class AttributeSetStorageException extends Exception
{

	/**
	 * Constructor
	 *
	 * @param msg    A string describing this exception
	 */
	public AttributeSetStorageException(String msg)
	{
		// Carries only the message; the exception that caused it is not chained.
		super(msg);
	}

}
