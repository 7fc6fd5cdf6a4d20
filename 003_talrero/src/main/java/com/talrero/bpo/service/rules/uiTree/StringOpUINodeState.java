/*
 * UI state for a free-text operand. The text is edited through one sub-selection item whose
 * property name "value" SubSelectionItem resolves by reflection to getValue and setValue.
 * Validation never reports an error.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An operand literal of type {@link String}.
 */
public class StringOpUINodeState extends OperandUINodeState {
	private String value = "";

	public StringOpUINodeState() {
		setSelectedOption("op.text");
	}
	
	public StringOpUINodeState(String text) {
		setSelectedOption("op.text");
		this.value = text;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * The property name has to match the getter and setter names, or reads return null and writes
	 * are silently dropped.
	 */
	public List getSubOptions() {
		List ret = new ArrayList();
		{
			SubSelectionItem item = new SubSelectionItem();
			item.setParent(this);
			item.setProperty("value");
			ret.add(item);
		}
		return ret;
	}
	
	/**
	 * Returns 2, unlike the symbol and threshold operand states, which return 1.
	 */
	public int getSelectedValueType() {
		return 2;
	}

	public Collection validate(RuleUINodeState left, RuleUINodeState center, RuleUINodeState right) {
		ArrayList errors = new ArrayList();
		// a String value is not wrong by definition
		return errors;
	}
}
