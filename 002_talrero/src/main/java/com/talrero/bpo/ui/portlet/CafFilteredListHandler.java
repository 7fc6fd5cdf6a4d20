/*
 * Backs a paged, filterable pick list. The source list minus prior selections is sorted and
 * cached, narrowed by the keyword filter settings into a second cache, then cut into pages of
 * pageSize items that feed a select-item provider. Selections are kept per page in a map, so
 * moving between pages, selecting all or deselecting all keeps choices made on other pages, and
 * getSelectionList flattens them. The setters change filter values, but the cached filtered list
 * and provider stay until filterAction or reset clears them, so filterAction must run after the
 * filter fields change. The remaining getters return localized labels by resource key.
 */
package com.talrero.bpo.ui.portlet;

import com.talrero.caf.faces.data.ISelectItemGroupProvider;
import com.talrero.caf.faces.data.object.DefaultSelectItemGroupProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CafFilteredListHandler {

	public static final String CONDITION_AND = "AND";

	public static final String CONDITION_OR = "OR";

	public static final String CONDITION_CONTAINS = "CONTAINS";

	public static final String CONDITION_NOT_CONTAINS = "NOT_CONTAINS";

	protected String dialogTitle = null;

	protected Locale locale = null;

	protected int currentPage = 0;

	/**
	 * Items per page; it must be positive, because selectAllAction and pageLast divide by it.
	 */
	protected int pageSize;

	protected boolean isFilterNegative = false;

	protected String filterValue = null;

	protected String filterAndOrCondition = CONDITION_AND;

	protected String filterContainsCondition = CONDITION_CONTAINS;

	/**
	 * Cache of the filtered list, rebuilt lazily by getFilteredAvailables after filterAction or
	 * reset sets it to null.
	 */
	protected List<String> filteredAvailables = null;

	protected List<String> allAvailablesList = null;

	/**
	 * Cached sorted copy of the source list without prior selections, built on first use by
	 * getAvailables.
	 */
	protected List<String> availablesList = null;

	protected List<String> priorSelections = null;

	/**
	 * Selection on the page now shown; pageAdjust swaps it with the map entry of the destination
	 * page, so it is null for a page not visited yet.
	 */
	protected String[] availablesSelected = null;

	protected DefaultSelectItemGroupProvider availablesProvider = null;

	/**
	 * Maps a page number to the array chosen on that page; a Hashtable rejects null values, which
	 * is why every put substitutes an empty array for a null selection.
	 */
	protected Map<Integer,String[]> availablesSelectedByPageMap = new Hashtable<Integer,String[]>();

	public CafFilteredListHandler(Locale locale, int pageSize, List<String> allAvailablesList, List<String> priorSelections) {
		this.locale = locale;
		this.pageSize = pageSize;
		this.allAvailablesList = allAvailablesList;
		this.priorSelections = priorSelections;
	}

	/**
	 * Also drops the source lists, and no setter restores allAvailablesList or priorSelections, so
	 * afterwards getAvailables yields an empty list.
	 */
	public void reset() {
		filterValue = null;
		filterAndOrCondition = CONDITION_AND;
		filterContainsCondition = CONDITION_CONTAINS;
		isFilterNegative = false;
		currentPage = 0;
		filteredAvailables = null;
		allAvailablesList = null;
		availablesList = null;
		priorSelections = null;
		availablesProvider = null;
		availablesSelected = null;
		availablesSelectedByPageMap.clear();
	} 

	/**
	 * Drops only derived state and returns to the first page; the source lists and filter settings
	 * stay, so the next getter rebuilds the filtered list with the current filter.
	 */
	public void filterAction() throws Exception {
		filteredAvailables = null;
		availablesProvider = null;
		currentPage = 0;
		availablesSelected = null;
		availablesSelectedByPageMap.clear();
	} 

	public void selectAllAction() {
		availablesSelectedByPageMap.clear();
		int listSize = getFilteredAvailables().size();
		// Last zero-based page index: 25 items at 10 per page gives 25/10 = 2, kept because 20 <
		// 25; 20 items gives 2, lowered to 1 since 20 >= 20; 0 items gives -1, and the loop stores
		// nothing.
		int lastPage = listSize / pageSize;
		if (lastPage * pageSize >= listSize) {
			lastPage--;
		}
		int savedCurrentPage = currentPage;
		// Moves currentPage through every page so that getPagedAvailables returns that page's
		// items, then restores the viewed page and loads its now full selection.
		for (int i = 0; i <= lastPage; i++) {
			currentPage = i;
			List<String> pageSelectedList = getPagedAvailables();
			availablesSelectedByPageMap.put(Integer.valueOf(currentPage), pageSelectedList.toArray(new String[0]));
		}
		currentPage = savedCurrentPage;
		availablesSelected = (String[]) availablesSelectedByPageMap.get(Integer.valueOf(currentPage));
	}

	public void deselectAllAction() {
		availablesSelectedByPageMap.clear();
		// An empty array rather than null, so the next save by pageAdjust or getSelectionList
		// records an empty selection for this page.
		availablesSelected = new String[0];
	}

	public ISelectItemGroupProvider getAvailablesProvider() {
		// The provider is built once per page; pageAdjust and filterAction set it to null so the
		// next call wraps the new page. An empty page yields a provider that was never
		// initialized.
		if (availablesProvider != null) {
			return availablesProvider;
		}
		List<String> availablesList = getPagedAvailables();
		availablesProvider = new DefaultSelectItemGroupProvider();
		if (availablesList != null && availablesList.size() > 0) {
			availablesProvider.initialize(availablesList);
		}
		return availablesProvider;
	} 

	public List<String> getAvailables() {
		if (availablesList == null) {
			// An empty source still caches this empty list, so later calls skip the rebuild.
			availablesList = new ArrayList<String>();
			if ((allAvailablesList == null) || (allAvailablesList.size() <= 0)) {
				return availablesList; 
			}
			// Works on a copy, so removing prior selections leaves the caller's list unchanged;
			// the sort uses natural String order.
			availablesList = new ArrayList<String>(allAvailablesList);
			if ((priorSelections != null) && (priorSelections.size() > 0)) {
				availablesList.removeAll(priorSelections);
			}
			Collections.sort(availablesList);
		}
		return availablesList;
	}
	
	public List<String> getFilteredAvailables() {
		if (filteredAvailables == null) {
			List<String> availableItems = getAvailables();
			// A blank filter returns the unfiltered list without caching it, so each call goes
			// back through getAvailables.
			if ((filterValue == null) || (filterValue.trim().length() == 0)) {
				return availableItems;
			}
			List<String> filterValues = PortletUtil.parseKeywordString(filterValue.trim(), locale);
			boolean isCaseSensitive = true;
			boolean isNegated = CONDITION_NOT_CONTAINS.equals(getFilterContainsCondition());
			boolean orCondition = getFilterAndOrCondition().equals(CONDITION_OR);
			
			// LinkedHashSet keeps the sorted order of the source and drops duplicate entries.
			Set<String> filteredSet = new LinkedHashSet<String>();
			for (String item : availableItems) {
				// Item and keyword are both lowercased with Locale.ROOT, so case differences are
				// gone before the comparison even though isCaseSensitive is true.
				String name = item.toLowerCase(Locale.ROOT);
				boolean filterMatch = true;
				for (String filterKeyword : filterValues) {
					filterMatch = PortletUtil.evaluateKeywordString(8, name, filterKeyword.toLowerCase(Locale.ROOT), isNegated, isCaseSensitive);
					// Ends the keyword loop early: with OR at the first result that differs from
					// isNegated, with AND at the first result that equals it. The item is kept
					// only if the last evaluated result is true; for example, with AND, not
					// negated, and keywords a and b, a false result for a stops the loop and drops
					// the item.
					if (orCondition ? (filterMatch ^ isNegated) : (((!filterMatch) ^ isNegated))) {
						break;
					}
				} 
				if (filterMatch) {
					filteredSet.add(item);
				}
			} 
			filteredAvailables = new ArrayList<String>(filteredSet);
		} 
		return filteredAvailables;
	} 

	public List<String> getPagedAvailables() {
		List<String> filteredList = getFilteredAvailables();
		int filterSize = filteredList.size();
		// Example: 25 items, page 2, 10 per page gives subList(20, 25). The result is a view
		// backed by the cached filtered list, not a copy.
		int pageStart = filterSize == 0 ? 0 : currentPage * pageSize;
		int pageEnd = pageStart + pageSize > filterSize ? filterSize : pageStart + pageSize;
		List<String> pagedList = filteredList.subList(pageStart, pageEnd);
		return pagedList;
	}

	public List<String> getSelectionList() {
		List<String> selectionList = new ArrayList<String>();
		// Saves the current page's selection first, because it reaches the map only on page
		// changes. The result follows Hashtable iteration order, not page order.
		availablesSelectedByPageMap.put(Integer.valueOf(currentPage), availablesSelected != null ? availablesSelected : new String[0]);
		for (String[] selections : availablesSelectedByPageMap.values()) {
			for (String item : selections) {
				selectionList.add(item);
			}
		}
		return selectionList;
	}

	public boolean isListSizeExeeded() {
		return false;
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	public String getFilterValue() {
		return filterValue;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	public String getFilterAndOrCondition() {
		return filterAndOrCondition;
	}

	public void setFilterAndOrCondition(String filterAndOrCondition) {
		this.filterAndOrCondition = filterAndOrCondition;
	}

	public String getFilterContainsCondition() {
		return filterContainsCondition;
	}

	public void setFilterContainsCondition(String filterContainsCondition) {
		this.filterContainsCondition = filterContainsCondition;
	}

	public String[] getAvailablesSelected() {
		return availablesSelected;
	}

	public void setAvailablesSelected(String[] availablesSelected) {
		this.availablesSelected = availablesSelected;
	}

	public int getPageSize() {
		return pageSize;
	}

	public boolean isPagePreviousEnabled() {
		return currentPage > 0;
	}

	public boolean isPageNextEnabled() {
		int filterSize = getFilteredAvailables().size();
		// Example: 25 items at 10 per page; on page 1, 20 < 25 enables next, and on page 2, 30 <
		// 25 disables it.
		return (currentPage + 1) * pageSize < filterSize;
	}

	public void pagePrevious() {
		pageAdjust(currentPage - 1);
	}

	public void pageNext() {
		pageAdjust(currentPage + 1);
	}

	public void pageFirst() {
		pageAdjust(0);
	}

	public void pageLast() {
		int listSize = getFilteredAvailables().size();
		int lastPage = listSize / pageSize;
		if (lastPage * pageSize >= listSize) {
			lastPage--;
		}
		pageAdjust(lastPage);
	}

	/**
	 * Stores the outgoing page's selection, then loads the stored selection of the destination;
	 * the provider is cleared so it is rebuilt for the new page.
	 */
	private void pageAdjust(int destinationPage) {
		availablesSelectedByPageMap.put(Integer.valueOf(currentPage), availablesSelected != null ? availablesSelected : new String[0]);
		currentPage = destinationPage;
		availablesProvider = null;
		availablesSelected = (String[]) availablesSelectedByPageMap.get(Integer.valueOf(currentPage));
	}

	public String getDialogTitle() {
		// A null or blank title falls back to the localized default title.
		if ((dialogTitle == null) || (dialogTitle.trim().length() == 0)) {
			return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.title", locale);
		}
		return dialogTitle;
	}

	public String getFirstPageLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.firstPage", locale);
	}

	public String getLastPageLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.lastPage", locale);
	}

	public String getFirstPageTipTextLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.firstPage.tipText", locale);
	}

	public String getLastPageTipTextLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.lastPage.tipText", locale);
	}

	public String getPreviousPageLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.previous", locale);
	}

	public String getNextPageLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.next", locale);
	}

	public String getFilterLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.filter", locale);
	}

	public String getContainsLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.contains", locale);
	}

	public String getNotContainsLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.notContains", locale);
	}

	public String getAndLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.and", locale);
	}

	public String getOrLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.or", locale);
	}

	public String getAndOrTooltip() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.tooltip.andOr", locale);
	}

	public String getContainsTooltip() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.tooltip.contains", locale);
	}

	public String getHelpTipTextLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.tipText", locale);
	}

	public String getEmptyLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.empty", locale);
	}

	public String getSelectAllButtonLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.selectAll", locale);
	}

	public String getDeselectAllButtonLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.deselectAll", locale);
	}

	public String getGoButtonLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.button.go", locale);
	}

	public String getAddButtonLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.button.add", locale);
	}

	public String getCancelButtonLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.button.cancel", locale);
	}

	public String getListSizeExceededLabel() {
		return PortletResourceUtil.getResourceValue("webm.res.filter.dialog.sizeExceeded", locale);
	}

	public String getItemCount() {
		int filterSize = getFilteredAvailables().size();
		// Builds 1-based bounds for the message: page 2 of 25 items at 10 per page gives start 21
		// and end 30, clamped to 25. An empty list gives start 0, with the end clamped to 0.
		int pageStart = filterSize == 0 ? 0 : currentPage * pageSize + 1;
		int pageEnd = (pageStart + pageSize) - 1;
		if (pageEnd > filterSize) {
			pageEnd = filterSize;
		}
		String[] params = { String.valueOf(pageStart), String.valueOf(pageEnd), String.valueOf(filterSize) };
		String message = PortletResourceUtil.getResourceString("webm.res.filter.dialog.items", params, locale);
		return message;
	}
}
