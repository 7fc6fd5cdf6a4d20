package com.talrero.bpo.service.dls;

/**
 * Exception thrown when an error occurs in the DLS service.
 */
public class DLSException extends RuntimeException
{


    /**
     * Unchecked, so DLS callers are not forced to catch it, even where a method declares it.
     */
    public DLSException(String message)
    {
        super(message);
    }

    public DLSException()
    {
        super();
    }

    public DLSException(Throwable cause) {
		super(cause);
	}

	public DLSException(String message, Throwable cause) {
		super(message, cause);
	}

}
