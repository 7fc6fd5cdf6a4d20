package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An operand which denotes the threshold value setting for a given attribute
 * from an event map.
 */
public class ThresholdOpUINodeState extends OperandUINodeState  {
	
	private static final long serialVersionUID = -2534239946282073237L;
		
	/** event map reference (name) */
	private String eventMapName = "noSelect";
	
	/** event attribute reference (name) */
	private String attributeName = "noSelect";
	
	/**
	 * Shown through SubSelectionItem.getUom when the unit is visible. It defaults to empty, not
	 * null.
	 */
	private String uom = "";
	
	public ThresholdOpUINodeState() {
		setSelectedOption("op.thresholdvalue");
	}

	/**
	 * Returns the name of the event map to which the compared attribute belongs.
	 */	
	public String getEventMapName() {
		return eventMapName;
	}

	public void setEventMapName(String eventMapName) {
		this.eventMapName = eventMapName;
	}

	/**
	 * Returns the attribute name to which the threshold setting applies to. Can be "noSelect"
	 * at the beginning of editing!
	 */	
	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}
		
	public void setUom(String uom) {
		this.uom = uom;
	}
	
	public String getUom() {
		return this.uom;
	}
	
	/**
	 * Both items resolve their properties by reflection to getEventMapName/getAttributeName and
	 * their setters. Renaming those accessors breaks the sub-selection. No possible values are set
	 * here.
	 */
	public Collection<SubSelectionItem> getSubSelectProperties() {
		List<SubSelectionItem> ret = new ArrayList<SubSelectionItem>();
		{
			SelectionListSubSelectionItem eventMapItem = new SelectionListSubSelectionItem();
			eventMapItem.setParent(this);
			eventMapItem.setProperty("eventMapName");
			ret.add(eventMapItem);
		}
		{
			SelectionListSubSelectionItem attrItem = new SelectionListSubSelectionItem();
			attrItem.setParent(this);
			attrItem.setProperty("attributeName");
			ret.add(attrItem);
		}
		
		return ret;
	}
	
	public int getSelectedValueType() {
		return 1;
	}
	
	/**
	 * Does semantical checks for the threshold operand.
	 * @return a collection of {@link ExpressionValidationException} objects
	 */
	public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center, RuleUINodeState right) {
		ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();
		
		// The event map must be chosen first. If it is missing, only the event-map error is
		// reported and the attribute is not checked.
		if (eventMapName != null && eventMapName.length() != 0 && !eventMapName.equals("noSelect")) {
			if (attributeName == null || attributeName.length() == 0 || attributeName.equals("noSelect")) {
				errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.eventAttribute"));			
			}
		} else {
			errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.eventMapName"));
		}
			
		return errors;
	}
}
