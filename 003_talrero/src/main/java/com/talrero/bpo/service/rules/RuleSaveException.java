package com.talrero.bpo.service.rules;

/**
 * Exception thrown when saving a rule fails for various reasons.
 */
public class RuleSaveException extends Exception {
    /**
     * Fixed messages for each save failure; they are plain strings, so a caller telling the cases
     * apart has to compare getMessage() with them using equals.
     */
    public static final String RULE_NULL = "Rule to save is null";
    public static final String RULE_NAME_EMPTY = "Rule Name cannot be empty";
    public static final String RULE_NAME_LENGTH = "Rule Name too long";
    public static final String RULE_NAME_IN_USE = "Rule Name already in use";
    public static final String RULE_DESC_EMPTY = "Rule Description cannot be empty";
    public static final String RULE_DESC_LENGTH = "Rule Description too long";
    public static final String RULE_TYPE_INVALID = "Rule Type is invalid";
    public static final String EXPRESSION_ERROR = "Rule Expression is invalid";
    public static final String ACTION_INVALID = "Action is invalid";
    public static final String ACTION_REMOVE_ERROR = "Error removing old Action";
    public static final String ACTION_SAVE_ERROR = "Error saving Action";
    public static final String REPOSITORY_SAVE_ERROR = "Error saving Rule to repository";
    public static final String RULE_RETRIEVAL_ERROR = "Error retrieving saved Rule";

    /**
     * Create a default version of this exception.
     */
    public RuleSaveException() {
        super();
    }

    /**
     * Create a basic exception with a message.
     * @param message
     */
    public RuleSaveException(String message) {
        super(message);
    }

    /**
     * Create a basic exception with a message and a cause
     * @param message
     * @param cause
     */
    public RuleSaveException(String message,Throwable cause) {
        // Accepts any Throwable as cause, including an Error, unlike RuleNotFoundException.
        super(message,cause);
    }
}
