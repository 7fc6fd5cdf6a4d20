package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Superclass for all those expression UI node states which shall be rendered as simple
 * expressions. Has no own properties, only ensures the basic default values are set in case of
 * construction.
 */
public abstract class SimpleExpressionUINodeState extends ExpressionUINodeState {
	
	/**
	 * Every subclass starts with "simpleExpression" selected.
	 */
	public SimpleExpressionUINodeState() {
		setSelectedOption("simpleExpression");
	}

	/**
	 * Performs no checks. It always returns a new, empty, modifiable collection.
	 */
	public Collection<ExpressionValidationException> validate(
			RuleUINodeState left, RuleUINodeState center, RuleUINodeState right) {
		Collection<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();
		
		return errors;
	}
}
