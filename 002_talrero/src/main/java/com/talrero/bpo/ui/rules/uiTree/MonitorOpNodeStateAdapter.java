/*
 * Adapts a monitor-operation rule node for a selection UI. It offers all categories, sorted, then
 * the KPIs of the chosen category and a property key. The flow matches the event adapter:
 * construction builds kpiMap from the state's category and restores selectedKPI by KPI name.
 * setCategory reloads KPIs and clears the choice, and setKPI copies name, revision and unit into
 * the wrapped state. Unlike the event adapter, getUom is derived from selectedKPI and the property
 * key rather than read from the state. isBusiness reports the chosen KPI's flag.
 */
package com.talrero.bpo.ui.rules.uiTree;

import com.talrero.bpo.service.rules.Rule;
import com.talrero.bpo.service.rules.uiTree.MonitorOpUINodeState;
import com.talrero.bpo.service.rules.uiTree.SelectionListSubSelectionItem;
import com.talrero.bpo.service.rules.uiTree.SubSelectionItem;
import com.talrero.optimize.event.common.KPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class MonitorOpNodeStateAdapter extends RuleNodeStateAdapter {
	
	private static final long serialVersionUID = -4985457331394803843L;
	private List<String> categories;
	/**
	 * Keyed by KPI display name; selectedKPI is null while "noSelect" is chosen.
	 */
	private Map<String, KPI> kpiMap;
	private KPI selectedKPI = null;
	private Rule rule;

	public MonitorOpNodeStateAdapter(MonitorOpUINodeState nodeState,
	                                 IRuleTreeListProvider listProvider,
	                                 Rule rule) {
		super(nodeState, listProvider);
		this.rule = rule;
		init();
	}
	
	/**
	 * Uses getAllCategories, not only event categories. kpiMap is filled before the stored KPI
	 * name is matched against its values; if names repeat, the last match wins.
	 */
	private void init() {
		try {
			categories = new LinkedList<String>(listProvider.getAllCategories());
			Collections.sort(categories);
			
			loadKpiMap();
			
			String kpiName = getKpiName();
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
		// Collections are copied shallowly after super.clone, so elements, rule and selectedKPI
		// stay shared. The casts expect the LinkedList and HashMap that init and loadKpiMap
		// create.
		MonitorOpNodeStateAdapter clone = (MonitorOpNodeStateAdapter) super.clone();
		clone.rule = rule;
		if (categories != null){
			clone.setCategories((List<String>) ((LinkedList) categories).clone());
		}
		if (kpiMap != null){
			clone.setKpiMap((Map<String, KPI>) ((HashMap) kpiMap).clone());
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
	
	public Map<String, KPI> getKpiMap() {
		return kpiMap;
	}

	public void setKpiMap(Map<String, KPI> kpiMap) {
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
		ret.add(categoryItem);

		SelectionListSubSelectionItem schemaItem = new SelectionListSubSelectionItem();
		schemaItem.setParent(this);
		List<String> kpis = new LinkedList<String>(kpiMap.keySet());
		Collections.sort(kpis);
		schemaItem.setPossibleValues(kpis);
		schemaItem.setProperty("KPI");
		schemaItem.setSortable(true);
		ret.add(schemaItem);

		SelectionListSubSelectionItem propKeyItem = new SelectionListSubSelectionItem();
		propKeyItem.setParent(this);
		propKeyItem.setProperty("propKey");
		propKeyItem.setSortable(false);
		propKeyItem.setUomVisible(true);
		propKeyItem.setPossibleValues(MonitorOpUINodeState.keyValues.keySet());
		ret.add(propKeyItem);

		return ret;
	}

	private String getKpiName() {
		return ((MonitorOpUINodeState)state).getKpiName();
	}

	private void setKpiName(String kpiName) {
		((MonitorOpUINodeState)state).setKpiName(kpiName);
	}
	
	private void setKpiRevision(int kpiRevision) {
		((MonitorOpUINodeState)state).setKpiRevision(kpiRevision);
	}
	
	public String getPropKey() {
		return ((MonitorOpUINodeState)state).getPropKey();
	}

	public void setPropKey(String propKey) {
		((MonitorOpUINodeState)state).setPropKey(propKey);
	}

	public String getCategory() {
		return ((MonitorOpUINodeState)state).getCategory();
	}

	/**
	 * The state gets the category before loadKpiMap reads it; the previous KPI, revision and unit
	 * are then reset, since they may not belong to the new category.
	 */
	public void setCategory(String category) {
		((MonitorOpUINodeState)state).setCategory(category);
		
		loadKpiMap();
		this.selectedKPI = null;
		setKpiName("noSelect");
		setKpiRevision(0);
		setUom("");
	}

	/**
	 * Any name but "noSelect" must be a key of kpiMap, because the looked-up KPI is dereferenced
	 * immediately.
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
	
	/**
	 * Returns the UOM of the selected KPI, but only if the current property
	 * key is one of the KPI's reading or statistic values.
	 * 
	 * @return the KPI's UOM, or an empty string otherwise
	 */
	public String getUom(){
		// The unit stored by setUom is not read here. For example, a KPI with a unit and property
		// key "statistic.mean" gives that unit. Any other key, or no KPI, gives "".
		String ret = "";
		String propKey = getPropKey();
		if (selectedKPI != null){
			if ("reading.value".equals(propKey) ||
				"reading.maximum".equals(propKey) ||
				"reading.minimum".equals(propKey) ||
				"statistic.mean".equals(propKey) || 
				"statistic.maximum".equals(propKey) ||
				"statistic.minimum".equals(propKey)){
				ret = selectedKPI.getUom();
			}
		}
		return ret;
	}
	
	public void setUom(String uom){
		((MonitorOpUINodeState)state).setUom(uom);
	}
	
	private void loadKpiMap() {
		
		try {
			String category = this.getCategory();
			// A fresh map each call; a "noSelect" category or null or empty provider result leaves
			// it empty, and repeated display names keep the last KPI.
			kpiMap = new HashMap<String, KPI>();
			if (!"noSelect".equals(category)) {
				Collection<KPI> kpis = listProvider.getKPIsForCategory(category);
				if ((kpis != null) && (!kpis.isEmpty())) {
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
	
	public boolean isBusiness(){
		// False when no KPI is selected.
		boolean isBusiness = false;
		if (selectedKPI != null){
			isBusiness = selectedKPI.isBusiness();
		}
		return isBusiness;
	}

	public int getSelectedValueType() {
		return ((MonitorOpUINodeState)state).getSelectedValueType();
	}

}
