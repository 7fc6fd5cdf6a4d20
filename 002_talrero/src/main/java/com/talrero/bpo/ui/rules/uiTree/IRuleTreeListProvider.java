package com.talrero.bpo.ui.rules.uiTree;

import com.talrero.optimize.event.common.CanonicalEventDefinition;
import com.talrero.optimize.event.common.KPI;

import java.util.Collection;

public interface IRuleTreeListProvider {
	/**
	 * @return a collection of String objects representing the list of
	 *         categories
	 */
	public Collection<String> getEventCategories() throws Exception;

	/**
	 * @return a collection of CanonicalEventDefinition objects representing
	 *         the list of event maps
	 */
	public Collection<CanonicalEventDefinition> getEventMaps() throws Exception;

	/**
	 * @return a collection of String objects representing the list of
	 *         categories
	 */
	public Collection<String> getAllCategories() throws Exception;
	
	/**
	 * The adapters treat a null or empty result as no KPIs and rethrow any exception as a
	 * RuntimeException.
	 */
	public Collection<KPI> getKPIsForCategory(String category) throws Exception;
}
