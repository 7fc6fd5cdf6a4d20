/*
 * Base UI state for operand nodes: defines the string keys naming each operand kind and, by
 * default, answers the sub-selection query with whatever getSubOptions returns, which subclasses
 * such as the monitor operand override.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.Collection;

public abstract class OperandUINodeState extends RuleUINodeState{

	public static final String PROPERTY_OPERAND = "op.property";
	public static final String LITERAL_OPERAND = "op.literal";
	public static final String SYMBOL_OPERAND = "op.symbol";
	public static final String TEXT_OPERAND = "op.text";
	public static final String MATH_OPERAND = "op.math";
	public static final String EVENTVALUE_OPERAND = "op.eventvalue";
	public static final String EVENTTEXT_OPERAND = "op.eventtext";	
	public static final String THRESHOLD_OPERAND = "op.thresholdvalue";

	public Collection<SubSelectionItem> getSubSelectProperties() {
		return this.getSubOptions();
	}
}
