/*
 * Adapts an event-operation rule node for a selection UI. It offers a sorted category list, the
 * KPIs of the chosen category, and a property key. Construction builds kpiMap from the category
 * held in the wrapped state and restores selectedKPI from the stored KPI name. Picking a category
 * reloads kpiMap and clears the KPI. Picking a KPI by display name writes its name, revision and
 * unit of measure into the state. "noSelect" marks no category or no KPI.
 */
package com.talrero.bpo.ui.rules.uiTree;

import com.talrero.bpo.service.rules.Rule;
import com.talrero.bpo.service.rules.uiTree.EventOpUINodeState;
import com.talrero.bpo.service.rules.uiTree.EventTextOpUINodeState;
import com.talrero.bpo.service.rules.uiTree.EventValueOpUINodeState;
import com.talrero.bpo.service.rules.uiTree.SelectionListSubSelectionItem;
import com.talrero.bpo.service.rules.uiTree.SubSelectionItem;
import com.talrero.optimize.event.common.KPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class EventOpNodeStateAdapter extends RuleNodeStateAdapter {
	
	private static final long serialVersionUID = 6041750125763005034L;
	private List<String> categories;
	private Rule rule;
	/**
	 * Keyed by KPI display name, which is what the UI lists and what setKPI receives; the wrapped
	 * state stores the KPI name instead.
	 */
	private HashMap<String, KPI> kpiMap;
	/**
	 * Null means no KPI is chosen; getKPI then reports "noSelect".
	 */
	private KPI selectedKPI = null;

	public EventOpNodeStateAdapter(EventOpUINodeState nodeState,
			IRuleTreeListProvider listProvider, Rule rule) {
		super(nodeState, listProvider);
		this.rule = rule;
		init();
	}
	
	/**
	 * loadKpiMap must run before the scan, because the stored KPI is looked up among kpiMap's
	 * values. Provider exceptions are rethrown unchecked, so construction fails.
	 */
	private void init() {
		try {
			categories = new LinkedList<String>(listProvider.getEventCategories());
			Collections.sort(categories);
			
			loadKpiMap();
			
			String kpiName = getKpiName();
			// The state holds the KPI name, not its display name, so the values are scanned; if
			// several share the name, the last one visited wins.
			if (!"noSelect".equals(kpiName)){
				for (KPI kpi : kpiMap.values()) {
					if (kpi.getName().equals(kpiName)){
						selectedKPI = kpi;
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	@SneakyThrows
	public Object clone() {
		// super.clone copies fields shallowly. The collections are then copied so the clone can
		// change its own lists, while rule and selectedKPI stay shared. The cast expects
		// categories to be a LinkedList, as init builds it.
		EventOpNodeStateAdapter clone = (EventOpNodeStateAdapter) super.clone();
		clone.rule = rule;
		if (categories != null){
			clone.setCategories((List<String>) ((LinkedList) categories).clone());
		}
		if (kpiMap != null){
			clone.setKpiMap((HashMap<String, KPI>) kpiMap.clone());
		}
		clone.selectedKPI = selectedKPI;
		return clone;
	}

	public List<String> getCategories() {
		return categories;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}
	
	public HashMap<String, KPI> getKpiMap() {
		return kpiMap;
	}

	public void setKpiMap(HashMap<String, KPI> kpiMap) {
		this.kpiMap = kpiMap;
	}
	
	@SuppressWarnings("unchecked")
	public List<SubSelectionItem> getSubOptions(){
		List<SubSelectionItem> ret = new ArrayList<SubSelectionItem>();

		SelectionListSubSelectionItem categoryItem = new SelectionListSubSelectionItem();
		categoryItem.setParent(this);
		categoryItem.setPossibleValues(categories);
		categoryItem.setProperty("category");
		categoryItem.setSortable(true);
		categoryItem.setValueSynchronizable(false);
		ret.add(categoryItem);

		SelectionListSubSelectionItem schemaItem = new SelectionListSubSelectionItem();
		schemaItem.setParent(this);
		List<String> kpis = new LinkedList<String>(kpiMap.keySet());
		Collections.sort(kpis);
		schemaItem.setPossibleValues(kpis);
		schemaItem.setProperty("KPI");
		schemaItem.setSortable(true);
		schemaItem.setValueSynchronizable(false);
		ret.add(schemaItem);

		SelectionListSubSelectionItem propKeyItem = new SelectionListSubSelectionItem();
		propKeyItem.setParent(this);
		propKeyItem.setProperty("propKey");
		propKeyItem.setSortable(false);
		if (state instanceof EventValueOpUINodeState){
			propKeyItem.setPossibleValues(EventValueOpUINodeState.keyValues);
		} else {
			propKeyItem.setPossibleValues(EventTextOpUINodeState.keyValues);
		}
		ret.add(propKeyItem);

		return ret;

	}

	private String getKpiName() {
		return ((EventOpUINodeState)state).getKpiName();
	}

	private void setKpiName(String kpiName) {
		((EventOpUINodeState)state).setKpiName(kpiName);
	}
	
	private void setKpiRevision(int kpiRevision) {
		((EventOpUINodeState)state).setKpiRevision(kpiRevision);
	}
	
	public String getPropKey() {
		return ((EventOpUINodeState)state).getPropKey();
	}

	public void setPropKey(String propKey) {
		((EventOpUINodeState)state).setPropKey(propKey);
	}

	public String getCategory() {
		return ((EventOpUINodeState)state).getCategory();
	}

	/**
	 * The category goes into the state first because loadKpiMap reads it back. The old KPI may not
	 * belong to the new category, so selection, revision and unit are reset.
	 */
	public void setCategory(String category) {
		((EventOpUINodeState)state).setCategory(category);
		
		loadKpiMap();
		this.selectedKPI = null;
		setKpiName("noSelect");
		setKpiRevision(0);
		setUom("");
	}

	/**
	 * Any name but "noSelect" must be a key of kpiMap, since the looked-up KPI is dereferenced at
	 * once.
	 */
	public void setKPI(String kpiDisplayName) {
		if (!"noSelect".equals(kpiDisplayName)){
			this.selectedKPI = kpiMap.get(kpiDisplayName);
			setKpiName(selectedKPI.getName());
			setKpiRevision(selectedKPI.getRevision());
			setUom(selectedKPI.getUom());
		} else {
			this.selectedKPI = null;
			setKpiName("noSelect");
			setKpiRevision(0);
			setUom("");
		}
	}
	
	public String getKPI() {
		String kpiDisplayName = selectedKPI != null ? this.selectedKPI.getDisplayName() : "noSelect";
		return kpiDisplayName;
	}
	
	public String getUom(){
		return ((EventOpUINodeState)state).getUom();
	}
	
	public void setUom(String uom){
		((EventOpUINodeState)state).setUom(uom);
	}
	
	private void loadKpiMap() {
		
		try {
			String category = this.getCategory();
			// A "noSelect" category, or a null or empty provider result, leaves the map empty.
			// KPIs sharing a display name overwrite each other, keeping the last.
			kpiMap = new HashMap<String, KPI>();
			if (!"noSelect".equals(category)) {
				Collection<KPI> kpis = listProvider.getKPIsForCategory(category);
				if ((kpis != null) && (!kpis.isEmpty())) {
					// For an event-type rule, a leaf KPI A and a non-leaf KPI B yield only A; for
					// any other rule both are kept.
					for (KPI kpi : kpis) {
						//Include leaf KPIs always; non-leaf KPIs only when the rule is not an event type
						if (kpi.isLeaf() || !rule.isEventType()) {
							kpiMap.put(kpi.getDisplayName(), kpi);
						}
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public int getSelectedValueType() {
		return ((EventOpUINodeState)state).getSelectedValueType();
	}
}
