package com.talrero.bpo.service.rules.uiTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RuleUINodeState is an abstract base class that defines the generic and required functionality 
 * for all concrete UINodeState implementations.  As each type of node (expression, comparator, 
 * operand, booleanOp, etc...) can have different elements to display (or select choices), it 
 * may be necessary to write a separate UINodeState implementation class for each.
 * 
 * Please consult the documentation for each sub-class for more specifics.
 * 
 *
 */
public abstract class RuleUINodeState implements Cloneable, Serializable {
    /**
     * Marker value for a selection that has no chosen option.
     */
    public static final String NO_OPTION = "noSelect";

    // Various constants for getSelectedValueType()
    //
    public static final int UNKNOWN_VALUE = 0;
    /**
     * Value types reported by getSelectedValueType. RuleUINode.getRightSelectOptions passes the
     * left operand's value to filter the right-hand choices.
     */
    public static final int NUMBER_VALUE = 1;
    public static final int TEXT_VALUE = 2;
    public static final int DATE_VALUE = 3;
    public static final int DAY_VALUE = 4;    
    public static final int EXPRESSION_VALUE = 5;
    public static final int OPERATOR_VALUE = 6;
	
    private String selectedOption = null;  // holds the currently selected option
    /**
     * Starts as "" rather than null; equals and hashCode still handle null after setUom(null).
     */
    private String uom = "";               // The unit of measure for this state
	
    /**
     * Performs a clone of this UINodeState.  For the most part, this is a 
     * shallow clone.  If no objects are stored, then a shallow clone should 
     * suffice.  Otherwise, the called method must implement it's own deep clone
     * in the sub-class implementation.  
     * 
     * @see java.lang.Object#clone()
     * @return the the new cloned RuleUINodeState
     */
    public Object clone() {
	try {
	    // Both fields are Strings, which are immutable, so sharing them in the shallow copy is
	    // enough. Subclasses holding mutable objects must copy those themselves, or the clone made
	    // by RuleUINode.clone will share them.
	    return super.clone();
	} catch (CloneNotSupportedException e) {
	    // this should never happen since we implement Cloneable
	    throw new InternalError();
	}
    }

    /**
     * Gets the current selected option for this object.
     * @return the current selected option
     */
    public String getSelectedOption() {
    	return selectedOption;
    }

    /**
     * Sets the option for this object.
     * @param pOpt
     */
    public void setSelectedOption(String pOpt) {
    	selectedOption = pOpt;
    }
    
    /**
     * Gets the list of subOptions for the current UINodeState.  The list
     * conists SubSelectionItem objects.
     * 
     * @return the list of subOptions
     */
    public List<SubSelectionItem> getSubOptions() {
    	// A new empty list on every call, so callers may modify it without affecting other nodes.
    	return new ArrayList<SubSelectionItem>();
    }
    
    /**
     * Gets the current unit of measure (eventually we should allow the
     * user to be able to set its own UOMs).
     * @return the unit of measure string
     */
    public String getUom() {
		return uom;
    }
	
    protected void setUom(String uom) {
	this.uom = uom;
    }

	/**
	 * Performs the actual validation.  This is a good location 
	 * for putting code to perform validation on the internal state of the 
	 * UINodeState.  This method should be implemented by the various 
	 * UINodeState sub-classes.
	 * 
	 * This version should be called *only* by the RuleUINode class's
	 * validate method!
	 * 
	 * @param leftUINodeState
	 * @param centerUINodeState
	 * @param rightUINodeState
	 */
    public abstract Collection<ExpressionValidationException> validate(RuleUINodeState leftUINodeState, RuleUINodeState centerUINodeState, RuleUINodeState rightUINodeState);
	
    /**
     * Gets the value type for the given RuleUINodeState.  This helps determine which
     * left/right operand options can be selected and what display masks or ranges can
     * be applied to the given value.
     * 
     * Note: this really shouldn't be performed via a uiNodeState. uiNodeState should be 
     * used to drive the UI only and a separate component (perhaps an abstracted KPI Cache) 
     * should manage this requirement.
     * 
     * @return the value type
     */
    public abstract int getSelectedValueType();

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Subclass fields are not included unless a subclass overrides this together with equals.
		result = prime * result
				+ ((selectedOption == null) ? 0 : selectedOption.hashCode());
		result = prime * result + ((uom == null) ? 0 : uom.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so two different state types with the same option and unit never
		// compare equal.
		if (getClass() != obj.getClass())
			return false;
		RuleUINodeState other = (RuleUINodeState) obj;
		if (selectedOption == null) {
			if (other.selectedOption != null)
				return false;
		} else if (!selectedOption.equals(other.selectedOption))
			return false;
		if (uom == null) {
			if (other.uom != null)
				return false;
		} else if (!uom.equals(other.uom))
			return false;
		return true;
	}
    
    
}
