package com.talrero.bpo.service.rules;

/**
 * Exception to be thrown when a Rule Instance or Base Rule is not found.
 */
public class RuleNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Create a default version of this exception.
     */
    public RuleNotFoundException() {}

    /**
     * Creates an exception with a message.
     * @param message
     */
    public RuleNotFoundException(String message) {
        super(message);
    }

    /**
     * Creates an exception with an underlying wrapped cause.
     * @param cause
     */
    public RuleNotFoundException(Exception cause) {
        // As with Throwable, a cause-only constructor makes the message the cause's toString, or
        // null when the cause is null.
        super(cause);
    }

    /**
     * Creates an exception with a message and an underlying wrapped cause.
     * @param message
     * @param cause
     */
    public RuleNotFoundException(String message,Exception cause) {
        // Only an Exception is accepted as cause, unlike RuleSaveException, which takes any
        // Throwable.
        super(message,cause);
    }
}
