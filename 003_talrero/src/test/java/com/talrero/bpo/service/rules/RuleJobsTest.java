/*
 * Checks the rule model used by the rule editor. A rule's expression is a tree of UI nodes whose
 * states change when options are selected, and changing one operand can reset its sibling. The
 * tests cover validation of that tree in order of missing parts, rendering it as text through a
 * resource bundle and as rows, managing a rule's alert and SNMP actions, and the intentional KPI
 * and event expressions with their body types.
 */
package com.talrero.bpo.service.rules;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.service.rules.intention.*;
import com.talrero.bpo.service.rules.uiTree.*;
import com.talrero.optimize.event.common.KPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class RuleJobsTest {

	/**
	 * Collects each error's message; the test compares these with the key constants, so each
	 * message holds the key.
	 */
	private static List<String> keys(Collection<ExpressionValidationException> errors) {
		List<String> keys = new ArrayList<String>();
		for (ExpressionValidationException e : errors)
			keys.add(e.getMessage());
		return keys;
	}

	/**
	 * Resets the rule and turns its root into a compound expression; both r1 and r3 start from
	 * this tree.
	 */
	private static RuleUINode compoundKpiTree(Rule rule) {
		rule.resetToDefaultExpression();
		RuleUINode root = rule.getExpression().getRoot();
		root.execSelectAction("compoundExpression");
		return root;
	}

	@Test
	void r1_buildsAndEditsTree() {
		RuleUINode root = compoundKpiTree(new Rule());
		assertTrue(root.getState() instanceof CompoundKpiExpressionUINodeState);
		assertTrue(root.getLeft().isSimpleExpression() && root.getRight().isSimpleExpression());
		// A new compound expression starts as two simple expressions joined by AND.
		assertEquals("AND", root.getCenter().getSelectedOption());

		RuleUINode expr = root.getRight();
		RuleUINode rightOp = expr.getRight();
		// The right operand offers literal, property and math in exactly this order.
		assertEquals(Arrays.asList("op.literal", "op.property", "op.math"), new ArrayList<String>(rightOp.getSelectOptions()));
		// Selecting op.symbol, which is not in the offered list, still switches the state.
		rightOp.execSelectAction("op.symbol");
		assertTrue(rightOp.getState() instanceof SymbolOpUINodeState);
		// choosing the left operand again brings the right one back to an allowed (literal) operand
		expr.getLeft().execSelectAction("op.property");
		assertTrue(rightOp.getState() instanceof LiteralOpUINodeState);

		// Turning the root back into a simple expression puts a KPI or event operand on its left.
		root.execSelectAction("simpleExpression");
		assertTrue(root.isSimpleExpression() && root.getLeft().isKpiOrEventOperand());

		// an event rule: its value operand offers its property keys as a sub-selection list
		Rule eventRule = new Rule();
		eventRule.setEventType(Rule.EVENTRULE);
		eventRule.resetToDefaultExpression();
		RuleUINode eventOp = eventRule.getExpression().getRoot().getLeft();
		assertTrue(eventOp.getState() instanceof EventValueOpUINodeState);
		List<SubSelectionItem> items = eventOp.getState().getSubOptions();
		// The third sub-option is the property key list, and its possible values include
		// diagnosis.TrendUp.
		SubSelectionItem propKey = items.get(2);
		assertTrue(propKey.getCastToList().getPossibleValues().contains("diagnosis.TrendUp"));
		propKey.setPropertyValue("diagnosis.TrendUp");
		assertEquals("diagnosis.TrendUp", ((EventValueOpUINodeState) eventOp.getState()).getPropKey());
		IOperandOptionState eventExpr = (IOperandOptionState) eventRule.getExpression().getRoot().getState();
		// For a date value, the right operand can only be a symbol or an event value.
		assertEquals(List.of("op.symbol", "op.eventvalue"), eventExpr.getRightOperandOptions(RuleUINodeState.DATE_VALUE));
	}

	@Test
	void r2_validatesTree() {
		Rule rule = new Rule();
		rule.resetToDefaultExpression();
		// The default expression fails only on the KPI category; each fix below exposes the next
		// single error: the name, then the non-numeric literal "x". With "12.5" the list is empty.
		assertEquals(Arrays.asList(ExpressionValidationException.INVALID_KPI_CATEGORY), keys(rule.getExpression().validate()));

		MonitorOpUINodeState kpi = (MonitorOpUINodeState) rule.getExpression().getRoot().getLeft().getState();
		kpi.setCategory("Orders");
		assertEquals(Arrays.asList(ExpressionValidationException.INVALID_KPI_NAME), keys(rule.getExpression().validate()));
		kpi.setKpiName("orderCount");
		((LiteralOpUINodeState) rule.getExpression().getRoot().getRight().getState()).setValue("x");
		assertEquals(Arrays.asList(ExpressionValidationException.INVALID_NUMERIC_LITERAL), keys(rule.getExpression().validate()));
		((LiteralOpUINodeState) rule.getExpression().getRoot().getRight().getState()).setValue("12.5");
		assertTrue(rule.getExpression().validate().isEmpty());
	}

	@Test
	void r3_rendersTextAndRows() {
		Rule rule = new Rule();
		RuleUINode root = compoundKpiTree(rule);
		MonitorOpUINodeState kpi = (MonitorOpUINodeState) root.getLeft().getLeft().getState();
		kpi.setCategory("Orders");
		kpi.setKpiName("orderCount");
		root.getRight().getCenter().execSelectAction("compare.greaterThan");
		KPI def = new KPI();
		def.setName("orderCount");
		def.setDisplayName("Order count");

		ResourceBundle bundle = ResourceBundle.getBundle("com.talrero.bpo.service.rules.uiTree.RuleExpressionResources", Locale.ROOT);
		// The KPI's display name replaces orderCount in the text; the second expression has no KPI
		// chosen, so it shows noSelect placeholders, and both literals keep their default 0.
		assertEquals("[Orders.Order count.reading.value] = [0] AND [noSelect.noSelect.reading.value] > [0]",
				rule.getExpressionAsString(bundle, Arrays.asList(def), null));
		// A tree with no root renders as "(no expression)".
		assertEquals("(no expression)", new ExpressionVisitor(new RuleUITree()).getExpressionAsString(bundle, null, null));
		List<RuleUINode> rows = rule.getExpression().getUIRows();
		// The compound tree gives ten rows, and the third row is the left KPI operand of the first
		// expression.
		assertEquals(10, rows.size());
		assertSame(root.getLeft().getLeft(), rows.get(2));
		assertEquals(2, rule.getExpression().getKPIUINodes().size());
	}

	@Test
	void r4_actionsAndAlerts() {
		Rule rule = new Rule();
		Alert alert = new Alert();
		alert.setUserId("ann,bob");
		alert.setName(alert.generateActionName("r"));
		SNMPAction snmp = new SNMPAction();
		assertFalse(snmp.isValid());
		snmp.setManagerName("nms");
		snmp.setName(snmp.generateActionName("r"));
		assertTrue(snmp.isValid());

		rule.addActions(new AbstractAction[] { alert, snmp, alert });
		rule.addAction(snmp);
		// The alert was passed twice and the SNMP action added a second time, yet only two actions
		// are kept, so duplicates are dropped.
		assertEquals(2, rule.getActions().length);
		// An alert is found by any one of its comma-separated user ids.
		assertSame(alert, rule.getAlert("bob"));
		assertNull(rule.getAlert("carl"));
		assertArrayEquals(new Alert[] { alert }, rule.getAlerts());
		assertArrayEquals(new AbstractAction[] { snmp }, rule.getActionsExcludeAlerts());
		// The generated action name joins the rule name, the action type and the manager name with
		// ':'.
		assertSame(snmp, rule.getAction("r:SNMP:nms"));

		SNMPAction other = new SNMPAction();
		rule.replaceAction(snmp, other);
		// The replacement takes the old action's position in the array.
		assertSame(other, rule.getActions()[1]);
		rule.removeActions(new AbstractAction[] { alert });
		assertEquals(0, rule.getAlerts().length);
		// A new rule's key value is "Rule_0".
		assertEquals("Rule_0", rule.getKeyValue());
	}

	@Test
	void r5_intentionalExpressions() {
		ReadingValueExpressionBody body = new ReadingValueExpressionBody();
		body.setNumber(10);
		body.setReadingValueExpressionComparison(ReadingValueExpressionComparison.GREATER_THAN);
		KPIIntentionalRuleExpression kpiExpr = new KPIIntentionalRuleExpression();
		kpiExpr.setExpressionBody(body);
		assertEquals(RuleExpressionType.KPI, kpiExpr.getRuleExpressionType());
		assertEquals(ExpressionBodyType.LITERAL, kpiExpr.getExpressionBody().getExpressionBodyType());

		EventIntentionalRuleExpression eventExpr = new EventIntentionalRuleExpression();
		eventExpr.setExpressionBody(new TrendExpressionBody());
		assertEquals(RuleExpressionType.EVENT, eventExpr.getRuleExpressionType());
		assertEquals(ExpressionBodyType.TREND, eventExpr.getExpressionBody().getExpressionBodyType());
		// NormalityType compares by value, so one built from 2 equals ONE_BELOW.
		assertEquals(new NormalityType(2), NormalityType.ONE_BELOW);
	}
}
