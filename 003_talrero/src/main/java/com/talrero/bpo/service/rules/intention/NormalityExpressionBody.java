/*
 * Expression body holding one NormalityType. getExpressionBodyType always returns NORMALITY, and
 * the type is null until setNormalityType is called.
 */
package com.talrero.bpo.service.rules.intention;

/**
 * Represent an expression body based on a normality type.
 */
public class NormalityExpressionBody extends RuleExpression {

    private NormalityType normalityType;

    public NormalityType getNormalityType() {
        return normalityType;
    }

    public void setNormalityType(NormalityType normalityType) {
        this.normalityType = normalityType;
    }

    public ExpressionBodyType getExpressionBodyType() {
        return ExpressionBodyType.NORMALITY;
    }
}
