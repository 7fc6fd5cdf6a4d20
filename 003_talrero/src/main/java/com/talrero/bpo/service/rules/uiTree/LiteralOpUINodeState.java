/*
 * Literal numeric operand: it stores the value as a string and exposes it as a single free-text
 * sub-selection item. It reports value type 1 and validates the value by parsing it as a double.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LiteralOpUINodeState extends OperandUINodeState {

	private static final long serialVersionUID = -2327053041804308131L;

	/**
	 * Starts as "0", a valid number. The one-argument constructor may store null, which validate
	 * reports.
	 */
	private String value = new String("0");

	public LiteralOpUINodeState() {
		setSelectedOption("op.literal");
	}

	public LiteralOpUINodeState(String pValue) {
		value = pValue;
		setSelectedOption("op.literal");
	}

	/**
	 * Uses a plain SubSelectionItem rather than a selection list, bound to the "value" property.
	 */
	public List<SubSelectionItem> getSubOptions() {
		List<SubSelectionItem> ret = new ArrayList<SubSelectionItem>();
		SubSelectionItem item = new SubSelectionItem();
		item.setParent(this);
		item.setProperty("value");
		ret.add(item);
		return ret;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getSelectedValueType() {
		return 1;
	}

	public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center, RuleUINodeState right) {
		ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();
		if (this.value == null || this.value.length() == 0)
			errors.add(new ExpressionValidationException(ExpressionValidationException.INVALID_NUMERIC_LITERAL));
		else {
			try {
				// Double.parseDouble trims surrounding whitespace and accepts exponent forms, so "
				// 1e3 " passes, while "1,5" fails and adds the literal error.
				Double.parseDouble(value);
			} catch (NumberFormatException nfe) {
				errors.add(new ExpressionValidationException(ExpressionValidationException.INVALID_NUMERIC_LITERAL));
			}
		}
		return errors;
	}

}
