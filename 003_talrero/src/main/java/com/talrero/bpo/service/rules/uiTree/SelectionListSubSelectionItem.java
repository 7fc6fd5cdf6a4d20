/*
 * Sub-selection item whose value is picked from a collection of choices rather than typed in. It
 * keeps the choices plus sortable and value-synchronizable flags, both false until set.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.Collection;

/**
 * A sub selection item offering a list of possible values.
 */
public class SelectionListSubSelectionItem extends SubSelectionItem {
	/**
	 * Stays null until setPossibleValues is called; SymbolOpUINodeState passes in its shared
	 * symbol list here.
	 */
	private Collection possibleValues;
	private boolean sortable = false;
	private boolean valueSynchronizable = false;
	
	public SelectionListSubSelectionItem() {
	}
	
	public void setPossibleValues(Collection possibleValues) {
		this.possibleValues = possibleValues;
	}
	
	public Collection getPossibleValues() {
		return possibleValues;
	}
	
	/**
	 * Returning true tells callers that getCastToList will succeed on this item.
	 */
	public boolean isSelectionList() {
		return true;
	}

	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public boolean isValueSynchronizable() {
		return valueSynchronizable;
	}

	public void setValueSynchronizable(boolean valueSynchronizable) {
		this.valueSynchronizable = valueSynchronizable;
	}

}
