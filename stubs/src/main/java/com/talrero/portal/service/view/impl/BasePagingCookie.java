// Stand-in for the portal's paging cookie: which page of a list (1-based start and end positions) in which order.
package com.talrero.portal.service.view.impl;

public class BasePagingCookie {

	private int start = 1;
	private int end = Integer.MAX_VALUE;
	private int pageSize;
	private String sort;
	private String order = "ascending";

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** The property the list is sorted by; null keeps the order of creation. */
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	/** "ascending" or "descending". */
	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
