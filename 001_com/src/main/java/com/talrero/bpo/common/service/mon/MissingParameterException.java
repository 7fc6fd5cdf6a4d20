/*
 * Unchecked error whose message puts the missing parameter's name in angle brackets.
 */
package com.talrero.bpo.common.service.mon;

public class MissingParameterException extends java.lang.RuntimeException {
    public MissingParameterException(String message) {
        super("Missing required parameter: <" + message + ">");
    }
}
