/*
 * Holds the state of an event operand in the rule tree: a category, a KPI name, a property key and
 * a revision number. getSubSelectProperties exposes the three selectable fields as list items
 * bound back to this object. validate checks those fields in the same order and stops at the first
 * one still unset.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class EventOpUINodeState extends OperandUINodeState {

	/**
	 * The value "noSelect" marks a field not yet chosen, and validate treats it like null or
	 * empty.
	 */
	private String category = "noSelect";
	private String kpiName = "noSelect";
	/**
	 * Defaults to "reading.value", the first key EventValueOpUINodeState offers, so propKey passes
	 * validation without an explicit choice.
	 */
	private String propKey = "reading.value";
	/**
	 * Defaults to 0, and validate does not check it.
	 */
	private int kpiRevision;

	public String getKpiName() {
		return kpiName;
	}

	public void setKpiName(String kpiName) {
		this.kpiName = kpiName;
	}

	public int getKpiRevision() {
		return kpiRevision;
	}

	public void setKpiRevision(int kpiRevision) {
		this.kpiRevision = kpiRevision;
	}

	public String getPropKey() {
		return propKey;
	}

	public void setPropKey(String propKey) {
		this.propKey = propKey;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setUom(String uom) {
		super.setUom(uom);
	}

	/**
	 * Items are in the order category, kpiName, propKey. EventValueOpUINodeState.getSubOptions
	 * reads index 2 as the propKey item, so reordering these breaks it.
	 */
	public Collection<SubSelectionItem> getSubSelectProperties() {
		List<SubSelectionItem> ret = new ArrayList<SubSelectionItem>();
		SelectionListSubSelectionItem categoryItem = new SelectionListSubSelectionItem();
		categoryItem.setParent(this);
		categoryItem.setProperty("category");
		ret.add(categoryItem);
		SelectionListSubSelectionItem schemaItem = new SelectionListSubSelectionItem();
		schemaItem.setParent(this);
		schemaItem.setProperty("kpiName");
		ret.add(schemaItem);
		SelectionListSubSelectionItem propKeyItem = new SelectionListSubSelectionItem();
		propKeyItem.setParent(this);
		propKeyItem.setProperty("propKey");
		ret.add(propKeyItem);
		return ret;
	}

	public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center,
			RuleUINodeState right) {
		ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();
		// Reports at most one error, because kpiName is checked only when category is set and
		// propKey only when kpiName is set. For example, a category of "noSelect" yields only
		// INVALID_EVENT_CATEGORY.
		if (this.category == null || this.category.length() == 0 || this.category.equals("noSelect")) {
			errors.add(new ExpressionValidationException(ExpressionValidationException.INVALID_EVENT_CATEGORY));
		} else {
			if (this.kpiName == null || this.kpiName.length() == 0 || this.kpiName.equals("noSelect")) {
				errors.add(new ExpressionValidationException(ExpressionValidationException.INVALID_EVENT_KPI_NAME));
			} else {
				if (this.propKey == null || this.propKey.length() == 0 || this.propKey.equals("noSelect")) {
					errors.add(new ExpressionValidationException(ExpressionValidationException.INVALID_EVENT_KPI_METRIC));
				}
			}

		}
		return errors;
	}

}
