package com.talrero.bpo.service.discovery;

/**
 * The checked bpo discovery exception thrown by the discovery service.
 */
public class DiscoveryException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DiscoveryException(String message)
    {
        super(message);
    }

    public DiscoveryException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
