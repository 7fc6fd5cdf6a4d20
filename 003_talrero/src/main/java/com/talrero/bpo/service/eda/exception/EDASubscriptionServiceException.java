package com.talrero.bpo.service.eda.exception;

import com.talrero.bpo.service.Localizable;
import com.talrero.bpo.service.ServiceRuntimeException;
import com.talrero.optimize.util.ParameterizedMessage;

/**
 * <p>
 * Exception thrown by the EDASubscription Service.
 * </p>
 * 
 *
 */
public class EDASubscriptionServiceException extends ServiceRuntimeException implements Localizable {

    /** Constant for serialization */
    private static final long serialVersionUID = 1L;

    /**
     * Only the key/args constructors set these, so key stays null for exceptions built from a
     * plain message or cause.
     */
    private String key;
    private Object[] args;

    /**
     * Returns the same instance if it is already this type. A Localizable cause keeps its key and
     * args, and they are encoded into the message. Any other cause is wrapped with its own message
     * and a null key. A null argument passes both instanceof tests and then throws
     * NullPointerException at getMessage().
     */
    public static EDASubscriptionServiceException localizeException(Throwable exception) {
        EDASubscriptionServiceException result = null;
        if (exception instanceof EDASubscriptionServiceException) {
            result = (EDASubscriptionServiceException) exception;
        } else if (exception instanceof Localizable) {
            Localizable localizedException = (Localizable) exception;
            String key = localizedException.getKey();
            Object[] args = localizedException.getArgs();
            String paramMessage = ParameterizedMessage.encode(key, args);
            result = new EDASubscriptionServiceException(paramMessage, exception, key, args);
        } else {
            result = new EDASubscriptionServiceException(exception.getMessage(), exception);
        }
        return result;
    }

    /**
     * Instantiates a new EDA Subscription Service exception.
     */
    public EDASubscriptionServiceException() {
        // default constructor
    }

    /**
     * Instantiates a new EDA Subscription Service exception.
     * 
     * @param message
     *            the message
     * @param cause
     *            the cause
     */
    public EDASubscriptionServiceException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Instantiates a new EDA Subscription Service exception.
     * 
     * @param message
     *            the message
     */
    public EDASubscriptionServiceException(final String message) {
        super(message);
    }

    /**
     * Instantiates a new EDA Subscription Service exception.
     * 
     * @param cause
     *            the cause
     */
    public EDASubscriptionServiceException(final Throwable cause) {
        super(cause);
    }


    /**
     * The message is the encoded key plus args, while the raw key and args are kept separately for
     * getKey and getArgs.
     */
    public EDASubscriptionServiceException(String key, Object... args) {
        super(ParameterizedMessage.encode(key, args));
        this.key = key;
        this.args = args;
    }

    public EDASubscriptionServiceException(String message, Throwable cause, String key, Object... args) {
        super(message, cause);
        this.key = key;
        this.args = args;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Object[] getArgs() {
        // Never returns null; callers get an empty array when no args were given.
        return (args != null) ? args : new Object[0];
    }

}
