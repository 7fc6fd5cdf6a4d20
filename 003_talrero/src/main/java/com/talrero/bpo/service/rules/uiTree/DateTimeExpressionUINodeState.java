/*
 * UI state for a date and time expression node. It starts with dateTimeExpression selected, offers
 * a fixed list of operand choices for each side and reports no validation errors.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;

// The UI state for a date & time expression node
public class DateTimeExpressionUINodeState extends ExpressionUINodeState {

    private static final long serialVersionUID = -185038570201542667L;

    /**
     * Public, static and mutable, so all instances and any outside code share this list. The event
     * subclass declares its own field of this name, which hides this one rather than replacing it.
     */
    public static Collection<String> operandOptionsLeft = new ArrayList<String>();
    static {
        operandOptionsLeft.add("op.property");
        operandOptionsLeft.add("op.symbol");
    }
    public static Collection<String> operandOptionsRight;
    static  {
        operandOptionsRight = new ArrayList<String>();
        operandOptionsRight.add("op.property");
        operandOptionsRight.add("op.literal");
        operandOptionsRight.add("op.symbol");
        operandOptionsRight.add("op.math");
    }

    public DateTimeExpressionUINodeState() {
        setSelectedOption("dateTimeExpression");
    }

        public Collection<String> getLeftOperandOptions() {

        return operandOptionsLeft;
    }

    /**
     * Returns the same right-hand list for every valueType, unlike the event expression node,
     * which picks a list per value type.
     */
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
