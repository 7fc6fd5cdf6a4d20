/*
 * UI state for a compound KPI expression node. The constructor selects compoundExpression after
 * the parent constructor has run. Both operand option lists are simply the parent's
 * getSelectOptions result for every valueType. validate returns a new empty list, so this node
 * adds no errors of its own.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;

// the UI state for a compound KPI expression node
public class CompoundKpiExpressionUINodeState extends KpiExpressionUINodeState implements ICompoundExpressionUINodeState {
    private static final long serialVersionUID = 4142338753989966934L;

    public CompoundKpiExpressionUINodeState() {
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
