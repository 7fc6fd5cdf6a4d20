/*
 * Picks the adapter class matching the runtime type of a rule node state.
 */
package com.talrero.bpo.ui.rules.uiTree;

import com.talrero.bpo.service.rules.Rule;
import com.talrero.bpo.service.rules.uiTree.EventOpUINodeState;
import com.talrero.bpo.service.rules.uiTree.MonitorOpUINodeState;
import com.talrero.bpo.service.rules.uiTree.RuleUINodeState;
import com.talrero.bpo.service.rules.uiTree.ThresholdOpUINodeState;

public class RuleNodeStateAdapterFactory {

	/**
	 * Checks run in order and the first matching type wins. Any other state type yields null, so
	 * callers must handle a null adapter.
	 */
	public static RuleNodeStateAdapter createRuleNodeStateAdapter(
			RuleUINodeState state, IRuleTreeListProvider listProvider, Rule rule) {
		if (state instanceof MonitorOpUINodeState){
			return new MonitorOpNodeStateAdapter((MonitorOpUINodeState)state, listProvider, rule);
		} else if (state instanceof ThresholdOpUINodeState){
			return new ThresholdOpNodeStateAdapter((ThresholdOpUINodeState)state, listProvider, rule);
		} else if (state instanceof EventOpUINodeState){
			return new EventOpNodeStateAdapter((EventOpUINodeState)state, listProvider, rule);
		} else {
			return null;
		}
	}
}
