/*
 * UI state for a boolean operator node whose selection must be AND, OR or XOR. The constructor
 * selects AND, and validate reports one error when the selection is null, empty or any other
 * string.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// the ui state for a boolean node
public class BooleanUINodeState extends OperatorUINodeState {

    private static final long serialVersionUID = 5720666876303578485L;
    public static final String AND = "AND";
    public static final String OR = "OR";
    public static final String XOR = "XOR";

    /**
     * Filled once by the static block and returned as-is by getSelectOptions, so every instance
     * shares this one list and sees any change made to it.
     */
    private static List<String> options = new ArrayList<String>();
    static {
        options.add(AND);
        options.add(OR);
        options.add(XOR);
    }

    public BooleanUINodeState() {
        super.setSelectedOption(AND);
    }

    public String getBoolean() {
        return getSelectedOption();
    }

    public Collection<String> getSelectOptions() {
        return options;
    }

    /**
     * Returns the constant 6, the same value the comparator and date and time operator nodes
     * return.
     */
    public int getSelectedValueType() {
        return 6;
    }

    // validate the state of this node
    public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center,
            RuleUINodeState right) {

        ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();

        String selection = getSelectedOption();
        if (selection == null || selection.length() == 0 || !options.contains(selection)) {
            // this is an ExpressionValidationException
            errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.booleanValue"));
        }

        return errors;
    }
}
