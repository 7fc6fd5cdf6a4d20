/*
 * Defines six shared comparison constants, numbered 1 to 6. Instances compare by exact class and
 * int value, so any instance built with the same number equals the matching constant.
 */
package com.talrero.bpo.service.rules.intention;

public class ReadingValueExpressionComparison {

    /**
     * Stays 0 when the no-arg constructor is used, which matches none of the six constants.
     */
    private int value;
    public final static ReadingValueExpressionComparison LESS_THAN = new ReadingValueExpressionComparison(1);
    public final static ReadingValueExpressionComparison EQUAL_TO = new ReadingValueExpressionComparison(2);
    public final static ReadingValueExpressionComparison GREATER_THAN = new ReadingValueExpressionComparison(3);
    public final static ReadingValueExpressionComparison GREATER_THAN_OR_EQUAL_TO = new ReadingValueExpressionComparison(4);
    public final static ReadingValueExpressionComparison LESS_THAN_OR_EQUAL_TO = new ReadingValueExpressionComparison(5);
    public final static ReadingValueExpressionComparison NOT_EQUAL_TO = new ReadingValueExpressionComparison(6);


    public ReadingValueExpressionComparison(int i){
        value = i;
    }

    public ReadingValueExpressionComparison(){

    }

    @Override
    public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ReadingValueExpressionComparison that = (ReadingValueExpressionComparison) o;

    if (value != that.value) return false;

    return true;
  }

    /**
     * Returns the value itself, so equal instances share a hash code, as equals requires. For
     * example, GREATER_THAN hashes to 3.
     */
    @Override
    public int hashCode() {
    return value;
  }
}
