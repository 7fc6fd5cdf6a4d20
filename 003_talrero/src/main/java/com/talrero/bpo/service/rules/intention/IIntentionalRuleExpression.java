package com.talrero.bpo.service.rules.intention;

/**
 * The intentional rule expression is an object that represent a rule creation.
 */
public interface IIntentionalRuleExpression {

    /**
     * get the type of the rule expression.
     *
     * @return the type of the rule expression.
     */
    RuleExpressionType getRuleExpressionType();

    /**
     * get the expression body of the rule expression.
     *
     * @return the expression body
     */
    IExpressionBody getExpressionBody();
}
