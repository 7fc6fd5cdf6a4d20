package com.talrero.bpo.service.data.access.localization;

/**
 * A runtime exception that is localizable using a key an arguments, if required.
 * 
 */
public class LocalizedRuntimeException extends RuntimeException implements Localizable {

    /** The version ID */
    private static final long serialVersionUID = 1L;

    /** The key of the message */
    private String key;

    /** The arguments of the message */
    private Object[] args;

    /**
     * Constructor.
     */
    public LocalizedRuntimeException() {
        // Every constructor without a key leaves key and args null. getArgs still returns an empty
        // array in that case.
        super();
    }

    /**
     * @param message the message to log the exception with
     * @param cause the cause of the exception
     */
    public LocalizedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message the message to log the exception with
     */
    public LocalizedRuntimeException(String message) {
        super(message);
    }

    /**
     * @param cause the cause of the exception
     */
    public LocalizedRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * @param key the key of the message
     * @param args (optional) the arguments of the message
     */
    public LocalizedRuntimeException(String key, Object... args) {
        // getMessage() returns null for exceptions built this way, because only the key and args
        // carry the text. A call with a single String binds to the (String message) constructor,
        // not this one. A call with a String and a Throwable binds to (String, Throwable), because
        // Java prefers non-varargs overloads.
        super();
        this.key = key;
        this.args = args;
    }

    /**
     * @param message the message to log the exception with
     * @param cause the cause of the exception
     * @param key the key of the message
     * @param args (optional) the arguments of the message
     */
    public LocalizedRuntimeException(String message, Throwable cause, String key, Object... args) {
        super(message, cause);
        this.key = key;
        this.args = args;
    }

    /**
     * @see com.talrero.bpo.service.data.access.localization.Localizable#getKey()
     */
    @Override
    public String getKey() {
        return this.key;
    }

    /**
     * @see com.talrero.bpo.service.data.access.localization.Localizable#getArgs()
     */
    @Override
    public Object[] getArgs() {
        // This never returns null, as Localizable requires. When args is set, the stored array
        // itself is returned, not a copy.
        return this.args != null ? this.args : new Object[0];
    }
}
