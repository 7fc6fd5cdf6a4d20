package com.talrero.bpo.service.rules.uiTree;

import com.talrero.bpo.service.rules.Rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The RuleUITree class implements a tree of {@link RuleUINode} objects. It allows the hierarchical grouping
 * of such objects in order to define expressions in a Rules framework.
 */
public class RuleUITree implements Cloneable, Serializable {
	static final long serialVersionUID = -8551649591207755377L;
	
	private RuleUINode root;
	private Rule rule;						// the rule this tree belongs to - may be null if it is not yet linked to a Rule
	private int ruleEventType;				// only to be set if no Rule object is available!
	
	private int intervalsToReach = 1;
	
	public RuleUITree() {
		// default constructor
	}
	
	public RuleUITree(Rule pRule) {
		this.rule = pRule;
	}
	
	/**
	 * The copy shares the same Rule object, but gets its own clone of the root. Going through
	 * setRoot points the cloned root back at the copy rather than at this tree.
	 */
	public Object clone() {
		try {
			RuleUITree newUITree = (RuleUITree) super.clone();
		    if (this.root != null) {
		    	newUITree.setRoot((RuleUINode) this.root.clone());
		    }
		    return newUITree;
		} catch (CloneNotSupportedException e) {
		    // can't happen
			throw new InternalError();
		}
	}

	public RuleUINode getRoot() {
		return root;
	}
	
	/**
	 * pNewRoot must not be null. The node is told which tree owns it.
	 */
	public void setRoot( RuleUINode pNewRoot) {
		this.root = pNewRoot;
		this.root.setUITree(this);
	}
	
	/**
	 * Delegates the validation to the root node of this tree.
	 * 
	 * @return a Collection of ExpressionValidationException objects, one for each found error
	 */	
	public Collection<ExpressionValidationException> validate() {
		// A root must be set before this is called.
		return root.validate();
	}
	
	/**
	 * Retrieves the rows of the rules UI
	 * 
	 * @return a list of RuleUINode objects which denote the rows of the UI
	 */
	public List<RuleUINode> getUIRows() {
		ExpressionVisitor visitor = new ExpressionVisitor(this);
		List<RuleUINode> retList = visitor.getUIRows();
		return retList;
	}
	
	/**
	 * Returns the KPI UI nodes found in this tree in a flattened list
	 */
	public List<RuleUINode> getKPIUINodes() {
		List<RuleUINode> kpiNodes = new ArrayList<RuleUINode>();
		// With no root, an empty list is returned rather than null.
		if (root != null) {
			kpiNodes = root.getKpiOrEventNodes();
		}
		return kpiNodes;
	}
	
	/**
	 * Returns the threshold UI nodes found in this tree in a flattened list
	 */
	public List<RuleUINode> getThresholdNodes() {
		List<RuleUINode> thresholdNodes = new ArrayList<RuleUINode>();
		if (root != null) {
			thresholdNodes = root.getThresholdNodes();
		}
		return thresholdNodes;
	}

	public void setRule(Rule rule) {
		this.rule = rule;
	}

	public Rule getRule() {
		return rule;
	}

	public int getIntervalsToReach() {
		return intervalsToReach;
	}

	public void setIntervalsToReach(int intervalsToReach) {
		this.intervalsToReach = intervalsToReach;
	}

	/** returns the rule's event type, or the locally set one if no rule is linked */
	public int getRuleEventType() {
		// A linked Rule's event type always wins over the locally stored value.
		return rule != null ? rule.getEventType() : this.ruleEventType;
	}

	/** can only set if no rule object is linked to this UI tree */
	public void setRuleEventType(int ruleType) {
		// Ignored silently while a Rule is linked. Link the Rule afterwards, or set the type on
		// the Rule itself.
		if (rule == null) {
			this.ruleEventType = ruleType;
		}
	}

	/**
	 * Returns true if the Rule this UI tree belongs to has a non-zero event type
	 */
	public boolean isRuleEventType() {
		return (getRuleEventType() != 0);
	}

	/**
	 * Returns true if the Rule this UI tree belongs to has an event type of threshold
	 */
	public boolean isRuleThresholdType() {
		// Event type 1 marks a threshold rule; any non-zero type counts as an event type.
		return (getRuleEventType() == 1);
	}
	
	/**
	 * Uses the locally stored ruleEventType, not the linked Rule. Two trees with different Rules
	 * can therefore be equal and share a hash. Keep this in step with equals.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.intervalsToReach;
		result = prime * result + ((this.root == null) ? 0 : this.root.hashCode());
		result = prime * result + this.ruleEventType;				
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final RuleUITree other = (RuleUITree) obj;
		
		if (this.intervalsToReach != other.intervalsToReach)
				return false;
		if (this.ruleEventType != other.ruleEventType)
			return false;
		if (this.root == null) {
			if (other.root != null)
				return false;
		} else if (!this.root.equals(other.root))
			return false;				
		
		return true;
	}
}
