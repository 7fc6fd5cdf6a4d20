package com.talrero.bpo.service.rules.intention;

/**
 * The kinds of expression body of an intentional rule expression.
 */
public enum ExpressionBodyType {
    LITERAL,
    NORMALITY,
    TREND
}
