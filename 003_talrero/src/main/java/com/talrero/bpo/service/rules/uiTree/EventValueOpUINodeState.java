/*
 * Numeric event operand: it reports value type 1 and limits its property-key choices to the three
 * keys in keyValues. Validation checks the selected option, then runs the inherited category, KPI
 * name and property key checks.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventValueOpUINodeState extends EventOpUINodeState {

	private static final long serialVersionUID = 4062916744861775490L;

	public static final List<String> keyValues;
	static {
		keyValues = new ArrayList<String>();
		keyValues.add("reading.value");
		keyValues.add("diagnosis.TrendUp");
		keyValues.add("diagnosis.TrendDown");
	}

	public EventValueOpUINodeState() {
		setSelectedOption("op.eventvalue");
	}

	/**
	 * The category, kpiName and propKey items; the propKey item offers keyValues.
	 */
	public List<SubSelectionItem> getSubOptions() {
		// Copies the inherited items into a new list. Given the order getSubSelectProperties
		// builds, index 2 is the propKey item that receives keyValues.
		List<SubSelectionItem> items = new ArrayList<SubSelectionItem>(getSubSelectProperties());
		items.get(2).getCastToList().setPossibleValues(keyValues);
		return items;
	}

	public int getSelectedValueType() {
		// Type 1 selects KpiExpressionUINodeState's numeric right-operand list: literal, property
		// and math.
		return 1;
	}

	public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center,
			RuleUINodeState right) {
		ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();
		String selection = getSelectedOption();
		if (selection == null || selection.length() == 0)
			errors.add(new ExpressionValidationException(ExpressionValidationException.INVALID_EVENT_OPERAND));
		// Errors from the inherited field checks follow any option error, so up to two can be
		// returned.
		errors.addAll(super.validate(left, center, right));
		return errors;
	}

}
