/*
 * UI state for an event date and time expression node. It swaps the parent's property operands for
 * event values and offers the three event expression kinds as its select options. The parent
 * constructor first selects dateTimeExpression, and this constructor then replaces it with
 * eventDateTimeExpression.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;

// The UI state for an event date & time expression node
public class EventDateTimeExpressionUINodeState extends DateTimeExpressionUINodeState {
    private static final long serialVersionUID = -185038570201542667L;
  /**
   * Holds the same three entries as the event expression node's options, but as a separate list,
   * so changing one does not change the other.
   */
  private static Collection<String> expressionOptions = new ArrayList<String>();
    static {
        expressionOptions.add("simpleExpression");
        expressionOptions.add("compoundExpression");
        expressionOptions.add("eventDateTimeExpression");
    }

    /**
     * Hides the parent's static field of the same name instead of overriding it, so
     * DateTimeExpressionUINodeState.operandOptionsLeft still holds op.property. Only the
     * overriding getters here return these event lists.
     */
    public static Collection<String> operandOptionsLeft = new ArrayList<String>();
    static {
        operandOptionsLeft.add("op.eventvalue");
        operandOptionsLeft.add("op.symbol");
    }
    public static Collection<String> operandOptionsRight;
    static  {
        operandOptionsRight = new ArrayList<String>();
        operandOptionsRight.add("op.eventvalue");
        operandOptionsRight.add("op.literal");
        operandOptionsRight.add("op.symbol");
        operandOptionsRight.add("op.math");
    }

    /**
     * Constructor for the UI state for an event date & time expression node to set the default settings.
     */
    public EventDateTimeExpressionUINodeState() {
        setSelectedOption("eventDateTimeExpression");
    }

    public Collection<String> getSelectOptions() {
        return expressionOptions;
    }

    public Collection<String> getLeftOperandOptions() {

        return operandOptionsLeft;
    }

    public Collection<String> getRightOperandOptions(int valueType) {
        return operandOptionsRight;
    }

    // validate the state of this node
    public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center,
                RuleUINodeState right) {

        ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();
        return errors;
    }
}
