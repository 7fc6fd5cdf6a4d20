/*
 * Abstract base for expression bodies; each subclass returns its own fixed ExpressionBodyType.
 */
package com.talrero.bpo.service.rules.intention;

public abstract class RuleExpression implements IExpressionBody {

    public abstract ExpressionBodyType getExpressionBodyType();
}
