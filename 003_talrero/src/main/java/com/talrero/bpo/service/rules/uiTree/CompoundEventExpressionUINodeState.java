/*
 * UI state for a compound event expression node whose two operands are themselves expressions. The
 * constructor replaces the parent's simpleExpression default with compoundExpression. Both operand
 * option lists are the parent's event expression choices (simpleExpression, compoundExpression and
 * eventDateTimeExpression) for every valueType, and validate returns a new empty list.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;

// the UI state for a compound event expression node
public class CompoundEventExpressionUINodeState extends EventExpressionUINodeState implements ICompoundExpressionUINodeState {
    private static final long serialVersionUID = -6919738169052162644L;

    public CompoundEventExpressionUINodeState() {
        setSelectedOption("compoundExpression");
    }
    public Collection<String> getLeftOperandOptions() {
        return super.getSelectOptions();
    }

    public Collection<String> getRightOperandOptions(int valueType) {
        return super.getSelectOptions();
    }

        // validate the state of this node
    public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center,
                RuleUINodeState right) {

        ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();
        return errors;
    }
}
