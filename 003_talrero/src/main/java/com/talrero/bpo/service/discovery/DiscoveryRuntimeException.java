/*
 * Unchecked, final exception for discovery errors; each of its four constructors passes its
 * message and cause straight to RuntimeException.
 */
package com.talrero.bpo.service.discovery;

/**
 * An unchecked bpo discovery exception.
 */
public final class DiscoveryRuntimeException
        extends RuntimeException
{
    /**
     * The fixed value keeps the serialized form stable across recompilation.
     */
    static final long serialVersionUID = 3707790909009186766L;

    public DiscoveryRuntimeException()
    {
    }

    public DiscoveryRuntimeException(String message)
    {
        super(message);
    }

    public DiscoveryRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DiscoveryRuntimeException(Throwable cause)
    {
        super(cause);
    }
}
