/*
 * Mirrors the event expression class but reports the KPI type. getRuleExpressionType always
 * returns KPI, while the body is whatever was last passed to setExpressionBody, or null if that
 * was never called.
 */
package com.talrero.bpo.service.rules.intention;

/**
 * The class represent the type of rule creation by the KPI expression.
 */
public class KPIIntentionalRuleExpression implements IIntentionalRuleExpression {

    private IExpressionBody expressionBody;

    // *************************************************************
    // *********************** Public Section **********************
    // *************************************************************

    public void setExpressionBody(final IExpressionBody expressionBody) {
        this.expressionBody = expressionBody;
    }

    public RuleExpressionType getRuleExpressionType() {
        return RuleExpressionType.KPI;
    }

    public IExpressionBody getExpressionBody() {
        return expressionBody;
    }
}
