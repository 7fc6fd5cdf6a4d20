/*
 * Expression body with an int trend count and a direction flag. getExpressionBodyType always
 * returns TREND, and until set the count is 0 and trendUp is false.
 */
package com.talrero.bpo.service.rules.intention;

/**
 * Represent an expression body based on a trend.
 */
public class TrendExpressionBody extends RuleExpression {

    private int trends;
    private boolean trendUp;

    public boolean isTrendUp() {
        return trendUp;
    }

    public void setTrendUp(final boolean trendUp) {
        this.trendUp = trendUp;
    }

    public int getTrends() {
        return trends;
    }

    public void setTrends(final int trends) {
        this.trends = trends;
    }

    public ExpressionBodyType getExpressionBodyType() {
        return ExpressionBodyType.TREND;
    }
}
