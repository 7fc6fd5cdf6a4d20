/*
 * Adapts a threshold-operation rule node so the UI can choose an event definition and then one of
 * its attributes. Construction indexes every provider event definition by display name, then fills
 * the attribute map for the event named in the wrapped state. The state stores an event's name,
 * while the UI deals in display names. getEventMapName converts name to display name, and
 * setEventMapName converts back. Changing the event rebuilds the attributes and resets the
 * attribute choice to "noSelect".
 */
package com.talrero.bpo.ui.rules.uiTree;

import com.talrero.bpo.service.rules.Rule;
import com.talrero.bpo.service.rules.uiTree.SelectionListSubSelectionItem;
import com.talrero.bpo.service.rules.uiTree.SubSelectionItem;
import com.talrero.bpo.service.rules.uiTree.ThresholdOpUINodeState;
import com.talrero.optimize.event.common.CanonicalEventDefinition;
import com.talrero.optimize.event.common.CanonicalFactAttribute;
import com.talrero.optimize.event.common.CanonicalGenericAttribute;
import com.talrero.optimize.event.common.ICanonicalEventAttributeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class ThresholdOpNodeStateAdapter extends RuleNodeStateAdapter {
	
	private static final long serialVersionUID = 8800026770285668624L;
	/**
	 * Keyed by display name; lookups by the stored name scan the values instead.
	 */
	private Map<String, CanonicalEventDefinition> eventsMap;
	/**
	 * Keyed by transform name and rebuilt whenever the event selection changes.
	 */
	private Map<String, ICanonicalEventAttributeType> attributes;
	private CanonicalEventDefinition selectedEventMap = null;
	private final Rule rule;
	
	public ThresholdOpNodeStateAdapter(ThresholdOpUINodeState nodeState, IRuleTreeListProvider listProvider, Rule rule) {
		super(nodeState, listProvider);
		this.rule = rule;
		init();
	}
	
	private void init() {
		try {
			// eventsMap must be filled before loadAttributes, because getEventMapName, called
			// inside it, resolves the stored name by scanning eventsMap. A null provider result
			// leaves the map empty; repeated display names keep the last definition.
			eventsMap = new HashMap<String, CanonicalEventDefinition>();
			
			Collection<CanonicalEventDefinition> theEvents = listProvider.getEventMaps();
			if (theEvents != null) {
				for(CanonicalEventDefinition eventMap : theEvents)
					eventsMap.put(eventMap.getDisplayName(), eventMap);
			}
			
			loadAttributes();
	
			String eventMapName = getEventMapName();
			if (!"noSelect".equals(eventMapName))
				for (CanonicalEventDefinition eventMap : eventsMap.values()) {
					if (eventMap.getName().equals(eventMapName))
						selectedEventMap = eventMap;
				}		
						
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	@SneakyThrows
	public Object clone() {
		// Both maps are copied shallowly after super.clone; rule is final and carried over by
		// super.clone, and selectedEventMap stays shared.
		ThresholdOpNodeStateAdapter clone = (ThresholdOpNodeStateAdapter) super.clone();
		if (eventsMap != null){
			clone.setEventsMap((HashMap<String, CanonicalEventDefinition>) ((HashMap) eventsMap).clone());
		}
		if (attributes != null){
			clone.setAttributes((HashMap<String, ICanonicalEventAttributeType>) ((HashMap) attributes).clone());
		}
		clone.selectedEventMap = selectedEventMap;
		return clone;
	}

	public Map<String, CanonicalEventDefinition> getEventsMap() {
		return eventsMap;
	}

	public void setEventsMap(Map<String, CanonicalEventDefinition> eventsMap) {
		this.eventsMap = eventsMap;
	}
	
	public Map<String, ICanonicalEventAttributeType> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, ICanonicalEventAttributeType> attributes) {
		this.attributes = attributes;
	}
	
	@SuppressWarnings("unchecked")
	public List<SubSelectionItem> getSubOptions(){
		List<SubSelectionItem> ret = new ArrayList<SubSelectionItem>();

		SelectionListSubSelectionItem eventMapItem = new SelectionListSubSelectionItem();
		eventMapItem.setParent(this);
		List<String> events = new LinkedList<String>(eventsMap.keySet());
		Collections.sort(events);
		eventMapItem.setPossibleValues(events);
		eventMapItem.setProperty("eventMapName");
		eventMapItem.setSortable(true);
		eventMapItem.setValueSynchronizable(true);
		ret.add(eventMapItem);

		SelectionListSubSelectionItem attributeItem = new SelectionListSubSelectionItem();
		attributeItem.setParent(this);
		attributeItem.setProperty("attributeName");
		attributeItem.setSortable(true);
		List<String> attributeNames = new LinkedList<String>(attributes.keySet());
		Collections.sort(attributeNames);
		attributeItem.setPossibleValues(attributeNames);
		ret.add(attributeItem);

		return ret;
	}
	
	/**
	 * getEventMapName returns a display name, which matches eventsMap's keys. Fact attributes go
	 * in first, then transaction attributes. If both have transform name "amount", the transaction
	 * attribute is kept. "noSelect" leaves the map empty.
	 */
	private void loadAttributes(){
		
		String eventMapName = getEventMapName();
		attributes = new HashMap<String, ICanonicalEventAttributeType>();
		
		if (!"noSelect".equals(eventMapName)){
			CanonicalEventDefinition canonicalEventDefinition = eventsMap.get(eventMapName);
			
			for (CanonicalFactAttribute canonicalFactAttribute : canonicalEventDefinition.getFacts().values()){
				attributes.put(canonicalFactAttribute.getTransformName(), canonicalFactAttribute);
			}
			for (CanonicalGenericAttribute canonicalGenericAttribute : canonicalEventDefinition.getTransactionAttributes().values()){
				attributes.put(canonicalGenericAttribute.getTransformName(), canonicalGenericAttribute);
			}
		} 
			
	}
	/**
	 * A null name gives null; otherwise the first definition whose name matches is returned, or
	 * null if none does.
	 */
	private CanonicalEventDefinition getEventMapFromUID(String UID){
		if (UID == null) {
			return null;
		}
		
		for (CanonicalEventDefinition eventMap : eventsMap.values())
			if (eventMap.getName().equals(UID))
				return eventMap;
		
		return null;
	}
	
	private CanonicalEventDefinition getEventMapFromDisplayName(String displayName){
		CanonicalEventDefinition eventMap = eventsMap.get(displayName);
		return eventMap;
	}

	/**
	 * A display name missing from eventsMap behaves like "noSelect". selectedEventMap becomes null
	 * and the state's event name is set to null. getEventMapName then returns "noSelect", so
	 * loadAttributes leaves attributes empty. The attribute choice is reset because the old one
	 * may not exist in the new event.
	 */
	public void setEventMapName(String eventMapDisplayName) {
		if (!"noSelect".equals(eventMapDisplayName)) {
			this.selectedEventMap = getEventMapFromDisplayName(eventMapDisplayName);
		} else {
			this.selectedEventMap = null;
		}
		
		if (selectedEventMap != null)
			((ThresholdOpUINodeState)state).setEventMapName(selectedEventMap.getName());
		else
			((ThresholdOpUINodeState)state).setEventMapName(null);
		
		attributes = new HashMap<String, ICanonicalEventAttributeType>();
		loadAttributes();
		setAttributeName("noSelect");
	}
	
	/**
	 * Returns "noSelect" when the stored name is null or matches no loaded definition.
	 */
	public String getEventMapName() {
		String displayName = "noSelect";
		
		String uid = ((ThresholdOpUINodeState)state).getEventMapName();
		CanonicalEventDefinition eventMap = getEventMapFromUID(uid);
		
		if (eventMap != null)
			displayName = eventMap.getDisplayName();
		
		return displayName;
	}

	public void setAttributeName(String attributeName) {
		((ThresholdOpUINodeState)state).setAttributeName(attributeName);
	}

	public String getAttributeName() {
		return ((ThresholdOpUINodeState)state).getAttributeName();
	}
	
	public String getUom(){
		return ((ThresholdOpUINodeState)state).getUom();
	}
	
	public void setUom(String uom){
		((ThresholdOpUINodeState)state).setUom(uom);
	}

	public int getSelectedValueType() {
		return ((ThresholdOpUINodeState)state).getSelectedValueType();
	}

	public Rule getRule() {
		return rule;
	}
}
