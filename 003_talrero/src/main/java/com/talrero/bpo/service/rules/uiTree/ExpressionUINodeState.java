/*
 * Base for expression nodes: it offers three expression kinds as select options and reports value
 * type 5. KpiExpressionUINodeState.getRightOperandOptions does not match type 5, so it returns its
 * full list.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ExpressionUINodeState extends RuleUINodeState implements IOperandOptionState {

	public static final String COMPOUND_EXPRESSION = "compoundExpression";
	public static final String DATETIME_EXPRESSION = "dateTimeExpression";
	public static final String SIMPLE_EXPRESSION = "simpleExpression";
	public static final String EVENT_DATETIME_EXPRESSION = "eventDateTimeExpression";
	
	/**
	 * EVENT_DATETIME_EXPRESSION is not added, and getSelectOptions returns this shared static list
	 * itself.
	 */
	private static Collection<String> expressionOptions = new ArrayList<String>();

	static {
		expressionOptions.add(SIMPLE_EXPRESSION);
		expressionOptions.add(COMPOUND_EXPRESSION);
		expressionOptions.add(DATETIME_EXPRESSION);
	}

	public Collection<String> getSelectOptions() {
		return expressionOptions;
	}

	public int getSelectedValueType() {
		return 5;
	}
}
