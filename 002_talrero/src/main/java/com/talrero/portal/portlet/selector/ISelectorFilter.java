package com.talrero.portal.portlet.selector;

import java.util.List;
import java.util.Map;

/**
 * Holds a source list and a filtered view of it that updateFilteredList recomputes from a params
 * map.
 */
public interface ISelectorFilter
{
	/**
	 * Filter type codes must stay distinct so keyword, keystroke and custom filtering can be told
	 * apart.
	 */
	public static final int FILTER_TYPE_KEYWORD = 0;
	public static final int FILTER_TYPE_KEYSTROKE = 1;
	public static final int FILTER_TYPE_CUSTOM = 2;
	
	/**
	 * used to set list to filter 
	 * @param list
	 */
	public void setList(List list);
	
	/**
	 * used to get current list
	 * @return
	 */
	public List getList();
	
	/**
	 * used to perform filtering based on params 
	 * @param params
	 */
	public void updateFilteredList(Map params);
	
	/**
	 * used to get filtered list
	 * @return
	 */
	public List getFilteredList();

	/**
	 * returns JSP for filtered custom UI
	 * @return
	 */
	public String getFilterJSPUri();
	
	/**
	 * returns true if "Filter" or "GoButton" should be omitted on the UI
	 * @return
	 */
	public boolean ommitGoButton();
}
