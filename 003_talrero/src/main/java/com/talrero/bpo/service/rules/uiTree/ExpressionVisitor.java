/*
 * Walks a rule UI tree in two ways: getUIRows flattens it into a pre-order node list, and
 * getExpressionAsString renders it as one localized string. Rendering recurses from the root and
 * dispatches on node kind. Expression and math nodes recurse into their children, while leaf
 * operands format their fields through the resource bundle. The public render method resets
 * compoundCount and stores the KPI and event map lists that the display-name lookups read during
 * recursion. That method must therefore be the entry point, and the lists and counter stay on the
 * instance after it returns.
 */
package com.talrero.bpo.service.rules.uiTree;

import com.talrero.optimize.event.common.CanonicalEventDefinition;
import com.talrero.optimize.event.common.KPI;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class ExpressionVisitor {

	private RuleUITree tree;
	/**
	 * Nesting depth of compound expressions during the current render; the outermost one gets no
	 * braces.
	 */
	private int compoundCount;
	// mapping to use for display name
	private List<KPI> kpis = null;
	/**
	 * Event definitions used to map a threshold's event map name to a display name; null leaves
	 * names as stored.
	 */
	private List<CanonicalEventDefinition> eventMaps;

	public ExpressionVisitor(RuleUITree tree) {
		this.tree = tree;
	}

	/**
	 * Each node appears once, before its descendants. For example, a root with left child A (which
	 * has left child A1) and right child B gives [root, A, A1, B].
	 */
	public List<RuleUINode> getUIRows() {
		ArrayList<RuleUINode> retArr = new ArrayList<RuleUINode>();
		RuleUINode root = tree.getRoot();
		retArr.add(root);
		getUIRows(retArr, root);
		return retArr;
	}

	/**
	 * Each child is added before recursing into it, taking left, then center, then right.
	 */
	private void getUIRows(List<RuleUINode> pList, RuleUINode node) {
		RuleUINode currNode = node.getLeft();
		if (currNode != null) {
			pList.add(currNode);
			this.getUIRows(pList, currNode);
		}
		currNode = node.getCenter();
		if (currNode != null) {
			pList.add(currNode);
			this.getUIRows(pList, currNode);
		}
		currNode = node.getRight();
		if (currNode != null) {
			pList.add(currNode);
			this.getUIRows(pList, currNode);
		}
	}

	public String getExpressionAsString(ResourceBundle bundle, List<KPI> kpis, List<CanonicalEventDefinition> eventMaps) {
		StringBuffer buf = new StringBuffer();
		this.compoundCount = 0;
		this.kpis = kpis;
		this.eventMaps = eventMaps;

		// A null tree or null root renders the bundle's empty-tree text instead of recursing.
		if (tree == null || tree.getRoot() == null)
			buf.append(bundle.getString("emptyTree.wm_bam_rule_expression"));
		else
			buf.append(getExpressionAsString(bundle, tree.getRoot()));
		return buf.toString();
	}

	private String getExpressionAsString(ResourceBundle bundle, RuleUINode node) {
		StringBuffer buf = new StringBuffer();
		if (node.isExpression()) {
			RuleUINodeState nodeState = node.getState();
			// Only nested compound expressions get braces. The root-level one raises the count to
			// 1 and gets none, while one inside it raises the count to 2 and opens a brace.
			if (nodeState instanceof ICompoundExpressionUINodeState) {
				if (++this.compoundCount > 1) {
					buf.append(bundle.getString("expressionStartBrace.wm_bam_rule_expression"));
				}
			}

			RuleUINode currNode = node.getLeft();
			if (currNode != null) {
				buf.append(getExpressionAsString(bundle, currNode));
			}
			currNode = node.getCenter();
			if (currNode != null) {
				// The center child is padded with a space on each side.
				buf.append(bundle.getString("space.wm_bam_rule_expression"));
				buf.append(getExpressionAsString(bundle, currNode));
				buf.append(bundle.getString("space.wm_bam_rule_expression"));
			}
			currNode = node.getRight();
			if (currNode != null) {
				buf.append(getExpressionAsString(bundle, currNode));
			}
			if (nodeState instanceof ICompoundExpressionUINodeState) {
				// The post-decrement compares the count from before leaving this node, so the end
				// brace pairs with the start brace: 2 > 1 closes the brace and restores the count
				// to 1.
				if (this.compoundCount-- > 1) {
					buf.append(bundle.getString("expressionEndBrace.wm_bam_rule_expression"));
				}
			}
		} else if (node.isBooleanOperator()) {
			// Operators render as their selected option, localized through getLocalizedValue with
			// the raw option as fallback.
			String nodeOpt = node.getSelectedOption();
			String localValue = getLocalizedValue(bundle, nodeOpt);
			buf.append(localValue);
		} else if (node.isComparator() || node.isDateTimeOperator()) {
			String nodeOpt = node.getSelectedOption();
			String localValue = getLocalizedValue(bundle, nodeOpt);
			buf.append(localValue);
		} else if (node.isMathOperator()) {
			// The state must be a MathOpUINodeState. The operator text key is read with getString
			// directly, so unlike getLocalizedValue a missing key throws MissingResourceException.
			MathOpUINodeState nodeState = (MathOpUINodeState) node.getState();
			String mathOper = nodeState.getMathOption();
			buf.append(bundle.getString("valueStartBrace.wm_bam_rule_expression"));

			RuleUINode currNode = node.getLeft();
			if (currNode != null) {
				buf.append(getExpressionAsString(bundle, currNode));
			}
			buf.append(bundle.getString("space.wm_bam_rule_expression"));
			buf.append(bundle.getString("string." + mathOper + ".wm_bam_rule_expression"));
			buf.append(bundle.getString("space.wm_bam_rule_expression"));
			currNode = node.getRight();
			if (currNode != null) {
				buf.append(getExpressionAsString(bundle, currNode));
			}
			buf.append(bundle.getString("valueEndBrace.wm_bam_rule_expression"));
		} else if (node.isKpiOrEventOperand()) {
			String kpiCategory;

			String kpiDisplayName;
			String kpiProperty;

			if (node.getState() instanceof MonitorOpUINodeState) {
				MonitorOpUINodeState nodeState = (MonitorOpUINodeState) node.getState();
				kpiCategory = nodeState.getCategory();
				kpiDisplayName = getMonitorDisplayName(nodeState);
				kpiProperty = getLocalizedValue(bundle, nodeState.getPropKey());
			} else {
				// Any KPI-or-event operand that is not a MonitorOpUINodeState is cast here, so its
				// state must be an EventOpUINodeState.
				EventOpUINodeState nodeState = (EventOpUINodeState) node.getState();
				kpiCategory = nodeState.getCategory();
				kpiDisplayName = getMonitorDisplayName(nodeState);
				kpiProperty = getLocalizedValue(bundle, nodeState.getPropKey());
			}


			buf.append(bundle.getString("valueStartBrace.wm_bam_rule_expression"));
			buf.append(kpiCategory);
			buf.append(bundle.getString("valueSeparator.wm_bam_rule_expression"));
			buf.append(kpiDisplayName);
			buf.append(bundle.getString("valueSeparator.wm_bam_rule_expression"));
			buf.append(kpiProperty);
			buf.append(bundle.getString("valueEndBrace.wm_bam_rule_expression"));
		} else if (node.getState() instanceof ThresholdOpUINodeState) {
			ThresholdOpUINodeState nodeState = (ThresholdOpUINodeState) node.getState();

			String eventMapDisplayName = getEventMapDisplayName(nodeState);
			String attributeName = nodeState.getAttributeName();

			buf.append(bundle.getString("valueStartBrace.wm_bam_rule_expression"));
			buf.append(eventMapDisplayName);
			buf.append(bundle.getString("valueSeparator.wm_bam_rule_expression"));
			buf.append(attributeName);
			buf.append(bundle.getString("valueEndBrace.wm_bam_rule_expression"));

		} else if (node.isOperand()) {
			OperandUINodeState nodeState = (OperandUINodeState) node.getState();
			Collection<SubSelectionItem> propertyItem = nodeState.getSubSelectProperties();
			if (propertyItem != null && propertyItem.size() > 0) {
				int count = 0;
				for (Iterator<SubSelectionItem> it = propertyItem.iterator(); it.hasNext();) {
					SubSelectionItem item = it.next();
					String value = item.getPropertyValue();
					String localValue = value;
					// Literals are reformatted instead of looked up, and only when the bundle
					// locale differs from the JVM default. The value is parsed in the default
					// locale and printed in the bundle's locale.
					if (item.getParent() instanceof LiteralOpUINodeState) {
						if (!bundle.getLocale().equals(Locale.getDefault())) {
							try {
								ParsePosition pos = new ParsePosition(0);
								Number number = NumberFormat.getNumberInstance(Locale.getDefault()).parse(value, pos);
								// The whole string must be consumed. "12abc" stops at index 2 and
								// keeps its raw text, while "1234.5" with a US default and a
								// German bundle becomes "1234,5", with grouping off so no
								// thousands separator is added.
								if (number == null || pos.getIndex() != value.length()) {
									throw new ParseException(value, pos.getIndex());
								}
								NumberFormat formatter = NumberFormat.getNumberInstance(bundle.getLocale());
								formatter.setGroupingUsed(false);
								localValue = formatter.format(number);
							} catch (ParseException e) {
								localValue = value;
							}
						}
					} else {
						localValue = getLocalizedValue(bundle, value);
					}

					// The first item opens with the start brace and later ones follow a separator.
					// The end brace is added only when there is at least one item, so an operand
					// with no items renders as nothing.
					if (count == 0) {
						buf.append(bundle.getString("valueStartBrace.wm_bam_rule_expression"));
					} else {
						buf.append(bundle.getString("valueSeparator.wm_bam_rule_expression"));
					}
					buf.append(localValue);
					count++;
				}
				buf.append(bundle.getString("valueEndBrace.wm_bam_rule_expression"));
			}
		}

		return buf.toString();
	}

	/**
	 * Looks up "exp." + value + ".wm_bam_rule_expression", so "op.literal" uses key
	 * "exp.op.literal.wm_bam_rule_expression". Any exception or an empty translation falls back to
	 * the raw value.
	 */
	private String getLocalizedValue(ResourceBundle bundle, String value) {
		String localValue = null;
		try {
			localValue = bundle.getString("exp." + value + ".wm_bam_rule_expression");
		} catch (Exception e) {
			localValue = null;
		}
		if (localValue == null || localValue.length() == 0) {
			localValue = value;
		}
		return localValue;
	}

	/**
	 * Linear search for the first KPI whose name equals kpiName. It returns that KPI's display
	 * name, or kpiName itself when kpis is null or nothing matches.
	 */
	private String getMonitorDisplayName(MonitorOpUINodeState monitorState) {
		String kpiName = monitorState.getKpiName();
		String displayName = kpiName;
		// see if we can map to display name as well
		if (kpis != null) {
			for (KPI kpi : kpis) {
				if (kpi.getName().equals(kpiName)) {
					displayName = kpi.getDisplayName();
					break;
				}
			}
		}
		return displayName;
	}

	/**
	 * Same lookup as the overload above, applied to event operand states.
	 */
	private String getMonitorDisplayName(EventOpUINodeState monitorState) {
		String kpiName = monitorState.getKpiName();
		String displayName = kpiName;
		// see if we can map to display name as well
		if (kpis != null) {
			for (KPI kpi : kpis) {
				if (kpi.getName().equals(kpiName)) {
					displayName = kpi.getDisplayName();
					break;
				}
			}
		}
		return displayName;
	}

	
	/**
	 * Matches the threshold's event map name against eventMaps by name, falling back to the stored
	 * name when the list is null or has no match.
	 */
	private String getEventMapDisplayName(ThresholdOpUINodeState thresholdState) {
		String eventMapUID = thresholdState.getEventMapName();
		String displayName = eventMapUID;
		// see if we can map to display name as well
		if (eventMaps != null) {
			for (CanonicalEventDefinition eventMap : eventMaps) {
				if (eventMap.getName().equals(eventMapUID)) {
					displayName = eventMap.getDisplayName();
					break;
				}
			}
		}
		return displayName;
	}
}
