package com.talrero.bpo.service.rules.intention;

/**
 * An expression body is part of an intentional rule expression.
 */
public interface IExpressionBody {

    /**
     * Gets the type of the expression body.
     *
     * @return The type of the expression body.
     */
    ExpressionBodyType getExpressionBodyType();
}
