/*
 * Checks two UI helpers: PcDataFactory picking a data item class from a graph type name or index,
 * and RuleNodeStateAdapterFactory wrapping each kind of rule operand state in its adapter. An
 * anonymous IRuleTreeListProvider feeds the adapters one event map, two categories and two KPIs.
 * The assertions read back what each adapter writes into the node state it wraps. The two tests
 * share no state.
 */
package com.talrero.bpo.ui.charts;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.service.rules.Rule;
import com.talrero.bpo.service.rules.uiTree.EventValueOpUINodeState;
import com.talrero.bpo.service.rules.uiTree.MonitorOpUINodeState;
import com.talrero.bpo.service.rules.uiTree.SubSelectionItem;
import com.talrero.bpo.service.rules.uiTree.ThresholdOpUINodeState;
import com.talrero.bpo.ui.rules.uiTree.EventOpNodeStateAdapter;
import com.talrero.bpo.ui.rules.uiTree.IRuleTreeListProvider;
import com.talrero.bpo.ui.rules.uiTree.MonitorOpNodeStateAdapter;
import com.talrero.bpo.ui.rules.uiTree.RuleNodeStateAdapterFactory;
import com.talrero.bpo.ui.rules.uiTree.ThresholdOpNodeStateAdapter;
import com.talrero.optimize.event.common.CanonicalEventDefinition;
import com.talrero.optimize.event.common.CanonicalFactAttribute;
import com.talrero.optimize.event.common.CanonicalGenericAttribute;
import com.talrero.optimize.event.common.KPI;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChartsAndRulesTest {

	@Test // U7
	void dataItemPerGraphType() {
		// Each graph type name maps to its own data class. An unknown name such as Donut yields
		// null rather than an exception, as the last assertion pins.
		assertInstanceOf(StandardData.class, PcDataFactory.getDataItem("Pareto"));
		assertInstanceOf(PlotData.class, PcDataFactory.getDataItem("Time"));
		assertInstanceOf(StockData.class, PcDataFactory.getDataItem("Stock"));
		assertInstanceOf(GaugeData.class, PcDataFactory.getDataItem(IPlotConstants.GRAPH_TYPE_GAUGE_INDEX));
		assertNull(PcDataFactory.getDataItem("Donut"));
	}

	/**
	 * Every KPI gets revision 3 and unit USD, so the adapter assertions below can expect "rev/3"
	 * and "USD".
	 */
	private static KPI kpi(String name, String displayName, boolean leaf) {
		KPI kpi = new KPI();
		kpi.setName(name);
		kpi.setDisplayName(displayName);
		kpi.setLeaf(leaf);
		kpi.setRevision(3);
		kpi.setUom("USD");
		return kpi;
	}

	@Test // U8
	void operandAdaptersOfTheRuleEditor() {
		CanonicalEventDefinition orders = new CanonicalEventDefinition();
		orders.setName("orders_v1");
		orders.setDisplayName("Orders");
		// The fact and the transaction attribute get transform names because the threshold adapter
		// is expected to list attributes by those names, amount then customer.
		orders.getFacts().put("amount", new CanonicalFactAttribute());
		orders.getFacts().get("amount").setTransformName("amount");
		orders.getTransactionAttributes().put("customer", new CanonicalGenericAttribute());
		orders.getTransactionAttributes().get("customer").setTransformName("customer");
		IRuleTreeListProvider provider = new IRuleTreeListProvider() {
			public Collection<String> getEventCategories() {
				return List.of("Sales");
			}

			public Collection<CanonicalEventDefinition> getEventMaps() {
				return List.of(orders);
			}

			public Collection<String> getAllCategories() {
				return List.of("Sales", "Ops");
			}

			// Returns the same two KPIs for any category. Only the leaf KPI, Revenue, is expected
			// among the monitor's choices, so the non-leaf Total is expected to be left out.
			public Collection<KPI> getKPIsForCategory(String category) {
				return List.of(kpi("rev", "Revenue", true), kpi("total", "Total", false));
			}
		};
		Rule rule = new Rule();
		rule.setEventType(Rule.EVENTRULE);
		MonitorOpUINodeState monitor = new MonitorOpUINodeState();
		monitor.setCategory("Sales");
		MonitorOpNodeStateAdapter adapter = (MonitorOpNodeStateAdapter) RuleNodeStateAdapterFactory.createRuleNodeStateAdapter(monitor, provider, rule);
		List<SubSelectionItem> options = adapter.getSubOptions();
		// The first sub-option is expected to list all categories sorted, Ops before Sales, even
		// though the provider returns Sales first.
		assertEquals(List.of("Ops", "Sales"), options.get(0).getCastToList().getPossibleValues());
		assertEquals(List.of("Revenue"), options.get(1).getCastToList().getPossibleValues());
		// Choosing a KPI by its display name is expected to write its name and revision into the
		// node state: Revenue gives rev and 3.
		options.get(1).setPropertyValue("Revenue");
		assertEquals("rev/3", monitor.getKpiName() + "/" + monitor.getKpiRevision());
		// Once a property key is set, the third sub-option is expected to carry the chosen KPI's
		// unit, USD.
		adapter.setPropKey("reading.value");
		assertEquals("USD", options.get(2).getUom());

		ThresholdOpUINodeState threshold = new ThresholdOpUINodeState();
		ThresholdOpNodeStateAdapter thresholdAdapter = (ThresholdOpNodeStateAdapter) RuleNodeStateAdapterFactory.createRuleNodeStateAdapter(threshold, provider, rule);
		// The event map is chosen by its display name, Orders, but the node state is expected to
		// store its name, orders_v1.
		thresholdAdapter.setEventMapName("Orders");
		assertEquals("orders_v1", threshold.getEventMapName());
		assertEquals(List.of("amount", "customer"), thresholdAdapter.getSubOptions().get(1).getCastToList().getPossibleValues());

		EventValueOpUINodeState event = new EventValueOpUINodeState();
		event.setCategory("Sales");
		EventOpNodeStateAdapter eventAdapter = (EventOpNodeStateAdapter) RuleNodeStateAdapterFactory.createRuleNodeStateAdapter(event, provider, rule);
		eventAdapter.setKPI("Revenue");
		assertEquals("rev", event.getKpiName());
		// A clone of the adapter is expected to keep the chosen KPI's display name.
		assertEquals("Revenue", ((EventOpNodeStateAdapter) eventAdapter.clone()).getKPI());
	}
}
