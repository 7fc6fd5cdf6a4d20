/*
 * Expression body that pairs a double with a ReadingValueExpressionComparison.
 * getExpressionBodyType returns LITERAL, and the fields keep their defaults, 0.0 and null, until
 * set.
 */
package com.talrero.bpo.service.rules.intention;

/**
 * Represent an expression body that compares a reading value with a number.
 */
public class ReadingValueExpressionBody extends RuleExpression {

    private double number;
    private ReadingValueExpressionComparison readingValueExpressionComparison;

    public double getNumber() {
        return number;
    }

    public void setNumber(final double number) {
        this.number = number;
    }

    /**
     * Returns the comparison stored by setReadingValueExpressionComparison; the two accessors pair
     * up by field, not by name.
     */
    public ReadingValueExpressionComparison getLiteralExpressionComparison() {
        return readingValueExpressionComparison;
    }

    public void setReadingValueExpressionComparison(
            final ReadingValueExpressionComparison readingValueExpressionComparison) {
        this.readingValueExpressionComparison = readingValueExpressionComparison;
    }

    public ExpressionBodyType getExpressionBodyType() {
        return ExpressionBodyType.LITERAL;
    }
}
