/*
 * Pairs the fixed EVENT rule expression type with a mutable expression body. The body stays null
 * until setExpressionBody is called, and getRuleExpressionType returns EVENT whatever body is
 * held.
 */
package com.talrero.bpo.service.rules.intention;

/**
 * The class represent the type of rule creation by the event expression.
 */
public class EventIntentionalRuleExpression implements IIntentionalRuleExpression {

    private IExpressionBody expressionBody;

    // *************************************************************
    // *********************** Public Section **********************
    // *************************************************************

    public void setExpressionBody(final IExpressionBody expressionBody) {
        this.expressionBody = expressionBody;
    }

    public RuleExpressionType getRuleExpressionType() {
        return RuleExpressionType.EVENT;
    }

    public IExpressionBody getExpressionBody() {
        return expressionBody;
    }
}
