/*
 * Holds the UI state of an operand that reads a monitored KPI value: a category, a KPI name and a
 * property key, picked through three selection-list sub-items, plus a revision and a unit of
 * measure. The property key is looked up in a static table to report the operand's value type.
 * validate checks the three picks in the same order and stops at the first that is unset.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MonitorOpUINodeState extends OperandUINodeState {
	
	/**
	 * LinkedHashMap keeps insertion order, so iteration yields keys in the order listed below; any
	 * key absent from it gives type 0 in getSelectedValueType.
	 */
	public static final Map keyValues = new LinkedHashMap();
	
	// property key -> value type (0 unknown, 1 number, 3 date, 4 string)
	static {
		keyValues.put("reading.value", 1);
	    keyValues.put("reading.maximum", 1);
	    keyValues.put("reading.minimum", 1);
	    keyValues.put("reading.date", 3);
	    keyValues.put("reading.time", 1);
	    keyValues.put("reading.day", 4);
	    keyValues.put("diagnosis.TrendUp", 1);
	    keyValues.put("diagnosis.TrendDown", 1);
	    keyValues.put("statistic.mean", 1);
	    keyValues.put("statistic.maximum", 1);
	    keyValues.put("statistic.minimum", 1);
	    keyValues.put("statistic.stdev", 1);
	    keyValues.put("statistic.confidence", 1);
	    keyValues.put("diagnosis.AboveNormal", 1);
	    keyValues.put("diagnosis.BelowNormal", 1);
	    keyValues.put("diagnosis.AboveMean", 1);
	    keyValues.put("diagnosis.BelowMean", 1);
	    keyValues.put("diagnosis.SlopeAboveNormal", 1);
	    keyValues.put("diagnosis.SlopeBelowNormal", 1);
	}

	/**
	 * "noSelect" marks an unchosen pick; validate treats it the same as null or empty.
	 */
	private String category = "noSelect";
	private String kpiName = "noSelect";
	/**
	 * Defaults to a key of type 1, so a new node reports a numeric value type before any pick.
	 */
	private String propKey = "reading.value";
	private int kpiRevision;
	private String uom = "";
	
	public MonitorOpUINodeState() {
		setSelectedOption(OperandUINodeState.PROPERTY_OPERAND);
	}
	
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
		this.uom = uom;
	}

	public String getUom() {
		return uom;
	}

	/**
	 * Overrides the parent's delegation to getSubOptions; the three items set no possible values
	 * here, only the property each one edits, in category, kpiName, propKey order.
	 */
	public Collection getSubSelectProperties() {
		
		List ret = new ArrayList();
		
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
	
	public int getSelectedValueType() {
		// The cast relies on the table holding Integer values, which the autoboxed ints above
		// give; e.g. "reading.date" gives 3, while an unknown or null key finds nothing and gives
		// 0.
		Integer type = (Integer) keyValues.get(this.propKey);
		if (type == null) {
			return 0;
		} else {
			return (type.intValue());
		}
	}
	
	@Override
	public Collection validate(RuleUINodeState left, RuleUINodeState center, RuleUINodeState right){
		// At most one error is added because the checks are chained with else: a missing category
		// hides a missing KPI name or key; e.g. category set and kpiName "noSelect" gives only the
		// kpiName error.
		ArrayList errors = new ArrayList();
		
		// validate schema
		if ((category == null) || (category.length() == 0) || (category.equals("noSelect"))) {
			errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.kpiCategory"));
		} else if ((kpiName == null) || (kpiName.length() == 0) || (kpiName.equals("noSelect"))) {
			errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.kpiName"));
		} else if ((propKey == null) || (propKey.length() == 0) || (propKey.equals("noSelect")) ) {
			errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.kpiMetric"));
		}
		
		return errors;
	}

}
