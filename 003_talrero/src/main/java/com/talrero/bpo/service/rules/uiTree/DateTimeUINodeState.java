package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// the ui state for a date & time node
public class DateTimeUINodeState extends OperatorUINodeState {

    private static final long serialVersionUID = -1655917602273806024L;

    public static final String BEFORE = "BEFORE";
    public static final String AT = "AT";
    public static final String AFTER = "AFTER";

    /**
     * Shared by every instance and returned directly by getSelectOptions. validate checks against
     * this same list.
     */
    private static List<String> options = new ArrayList<String>();
    static {
        options.add(BEFORE);
        options.add(AT);
        options.add(AFTER);

    }

    public DateTimeUINodeState() {
        // New nodes start as BEFORE.
        setSelectedOption(BEFORE);
    }

    // get a collection of all the allowed values that this node's select can have
    public Collection<String> getSelectOptions() {
        return options;
    }

    public String getDateTimeOp() {
        return getSelectedOption();
    }

    public int getSelectedValueType() {
        // Always 6, like the other operator nodes.
        return 6;
    }

    // validate the state of this node
    public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center,
            RuleUINodeState right) {

        ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();

        String selection = getSelectedOption();
        // A null, empty or unlisted selection gives one error. The neighbouring nodes are ignored.
        if (selection == null || selection.length() == 0 || !options.contains(selection)) {
            // this is an ExpressionValidationException
            errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.dateValue"));
        }

        return errors;
    }
}
