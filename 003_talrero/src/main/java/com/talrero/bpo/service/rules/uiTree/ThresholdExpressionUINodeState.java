package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Simple expression UI node state used for threshold definitions.
 */
public class ThresholdExpressionUINodeState extends SimpleExpressionUINodeState {
	
	private static final long serialVersionUID = 5221014998742739766L;
	
	/** Operand option: {@link ThresholdOpUINodeState} denoting the event attribute threshold setting */
	public static final String THRESHOLDVALUE_OPERAND = "op.thresholdvalue";
	
	/**
	 * These static collections are shared by every instance and returned directly. Modifying a
	 * returned collection changes the options for all nodes.
	 */
	private static Collection<String> expressionOptions = new ArrayList<String>();
	private static Collection<String> operandOptionsLeft;
	private static Collection<String> operandOptionsRight;
	
	static { expressionOptions.add("simpleExpression"); expressionOptions.add("compoundExpression");
		// left operand options for threshold definition 
		operandOptionsLeft = new ArrayList<String>(); operandOptionsLeft.add(THRESHOLDVALUE_OPERAND);
		// right operand options for threshold definition 
		operandOptionsRight = new ArrayList<String>(); operandOptionsRight.add(THRESHOLDVALUE_OPERAND); operandOptionsRight.add("op.literal"); }
	
	public ThresholdExpressionUINodeState() {
		this.setSelectedOption("simpleExpression");
	}
		
	/** combo box entries */
	public Collection<String> getSelectOptions() {
		return expressionOptions;
	}
	
	/** returns in any case a list with the String option for denoting a single event attribute (threshold) value */
	public Collection<String> getLeftOperandOptions() {
		return operandOptionsLeft;
	}

	/** combo box entries for right operand */
	public Collection<String> getRightOperandOptions(int valueType) {
		// valueType is ignored; the right side always offers a threshold value or a literal.
		return operandOptionsRight;
	}
		
	/**
	 * Has no own checks.
	 * 
	 * @return an empty Collection of ExpressionValidationException objects
	 */	
	public Collection<ExpressionValidationException> validate(
			RuleUINodeState left, RuleUINodeState center, RuleUINodeState right) {
		// Performs no checks; it always returns a new, empty collection.
		Collection<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();		
		return errors;
	}
}
