package com.talrero.bpo.service.rules.uiTree;

import java.util.Collection;

/**
 * This is a non-leaf node of the situation tree
 *
 */
public abstract class OperatorUINodeState extends RuleUINodeState {
	
	public OperatorUINodeState() {
	}
	
	/**
	 * Returns the option keys the user can choose for this operator node.
	 */
	public abstract Collection<String> getSelectOptions();

}
