package com.talrero.optimize.event.common;

/**
 * A KPI definition; rules and monitors refer to it by name. A business KPI measures business data
 * (not system data); a leaf KPI has no KPIs below it.
 */
public class KPI extends VersionedObject {
	private static final long serialVersionUID = 1L;

	private boolean business;
	private boolean leaf;
	private String uom;

	public boolean isBusiness() {
		return business;
	}

	public void setBusiness(boolean business) {
		this.business = business;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	/** The unit of measure of the KPI's readings. */
	public String getUom() {
		return uom;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}
}
