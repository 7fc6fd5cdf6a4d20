/*
 * Text-valued event operand: it reports value type 2 and checks its selected option before the
 * inherited field checks.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventTextOpUINodeState extends EventOpUINodeState {

	private static final long serialVersionUID = -4113831521670331910L;

	public static final List<String> keyValues;
	static {
		keyValues = new ArrayList<String>();
		keyValues.add("reading.text");
	}

	public EventTextOpUINodeState() {
		setSelectedOption("op.eventtext");
	}

	/**
	 * Type 2 makes KpiExpressionUINodeState offer only text and property operands on the right.
	 */
	public int getSelectedValueType() {
		return 2;
	}

	public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center,
			RuleUINodeState right) {
		ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();
		String selection = getSelectedOption();
		if (selection == null || selection.length() == 0)
			errors.add(new ExpressionValidationException(ExpressionValidationException.INVALID_EVENT_OPERAND));
		// Inherited errors are appended after the option check, so one call can return two errors.
		errors.addAll(super.validate(left, center, right));
		return errors;
	}

}
