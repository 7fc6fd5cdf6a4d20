/*
 * Base for adapters that subclass RuleUINodeState while delegating to a wrapped state instance;
 * subclasses read and write through state and fetch lists from listProvider. validate and
 * getSelectOptions default to empty lists.
 */
package com.talrero.bpo.ui.rules.uiTree;

import com.talrero.bpo.service.rules.uiTree.ExpressionValidationException;
import com.talrero.bpo.service.rules.uiTree.RuleUINodeState;
import com.talrero.bpo.service.rules.uiTree.SubSelectionItem;

import java.util.ArrayList;
import java.util.Collection;

public abstract class RuleNodeStateAdapter extends RuleUINodeState {
	protected RuleUINodeState state;
	protected IRuleTreeListProvider listProvider;
	
	/**
	 * Leaves state and listProvider null; the subclass casts in this package assume the
	 * two-argument constructor was used.
	 */
	public RuleNodeStateAdapter() {
	}

	public RuleNodeStateAdapter(RuleUINodeState state, IRuleTreeListProvider listProvider) {
		this.state = state;
		this.listProvider = listProvider;
	}
	

	public RuleUINodeState getState() {
		return state;
	}

	public IRuleTreeListProvider getListProvider() {
		return listProvider;
	}

	public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center, RuleUINodeState right){
		return new ArrayList<ExpressionValidationException>();
	}
	
	
	public Collection<SubSelectionItem> getSelectOptions(){
		return new ArrayList<SubSelectionItem>();
	}
}
