/*
 * UI state for a simple event expression node. It selects simpleExpression by default, offers
 * three expression kinds and allows only an event value on the left. It picks the right-hand
 * operand list from the value type passed in, and its validate adds no errors.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;

// The UI state for an event expression node
public class EventExpressionUINodeState extends SimpleExpressionUINodeState {
    private static final long serialVersionUID = -2107764858032126057L;

    /**
     * Private to this class, so the compound event node reaches it only through
     * super.getSelectOptions().
     */
    private static Collection<String> eventExpressionOptions = new ArrayList<String>();
    static {
        eventExpressionOptions.add("simpleExpression");
        eventExpressionOptions.add("compoundExpression");
        eventExpressionOptions.add("eventDateTimeExpression");

    }

    private static Collection<String> operandOptionsLeft;
    private static Collection<String> operandOptionsRight;
    static {
        operandOptionsLeft = new ArrayList<String>();
        operandOptionsLeft.add("op.eventvalue");

        // Used as the fallback when the value type matches none of the three checked cases. It has
        // the same entries, in the same order, as operandOptionsRightForNum, but is a separate
        // list.
        operandOptionsRight = new ArrayList<String>();
        operandOptionsRight.add("op.literal");
        operandOptionsRight.add("op.eventvalue");

    }

    public static Collection<String> operandOptionsRightForNum;
    static  {
        operandOptionsRightForNum = new ArrayList<String>();
        operandOptionsRightForNum.add("op.literal");
        operandOptionsRightForNum.add("op.eventvalue");
    }

    public static Collection<String> operandOptionsRightForDate;
    static  {
        operandOptionsRightForDate = new ArrayList<String>();
        operandOptionsRightForDate.add("op.symbol");
        operandOptionsRightForDate.add("op.eventvalue");

    }

    public static Collection<String> operandOptionsRightForDay;
    static  {
        operandOptionsRightForDay = new ArrayList<String>();
        operandOptionsRightForDay.add("op.symbol");
        operandOptionsRightForDay.add("op.eventvalue");
    }

    public EventExpressionUINodeState(){
        setSelectedOption("simpleExpression");
    }

    public Collection<String> getSelectOptions() {
        return eventExpressionOptions;
    }

    public Collection<String> getLeftOperandOptions() {

        return operandOptionsLeft;
    }

    /**
     * The checks run in order. A valueType of 1 gives [op.literal, op.eventvalue]. DATE_VALUE and
     * DAY_VALUE each give [op.symbol, op.eventvalue], through two separate lists. Any other value
     * falls through to operandOptionsRight. So a date operand can be compared with a symbol but
     * not a literal, while a number can be compared with a literal but not a symbol.
     */
    public Collection<String> getRightOperandOptions(int valueType) {

        // value type 1 is a number value
        if (valueType == 1){
             return operandOptionsRightForNum;
        } else if (valueType == DATE_VALUE) {
             return operandOptionsRightForDate;
        } else if (valueType == DAY_VALUE) {
             return operandOptionsRightForDay;
        }
        return operandOptionsRight;
    }

    // validate the state of this node
    public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center,
                RuleUINodeState right) {

        ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();
        return errors;
    }
}
