/*
 * Extends MonitorDimension with a display name and a derived flag, stored next to the five base
 * values copied from an existing dimension; MonitorSummary keeps these in a HashSet.
 */
package com.talrero.bpo.service.monitor;

import com.talrero.optimize.event.common.MonitorDimension;

public class MonitorSummaryDimension extends MonitorDimension {
	private static final long serialVersionUID = 5406076475114697102L;

	private String dimensionDisplayName;
	
	private boolean isDerived;
	
	public MonitorSummaryDimension() {
		super();
	}
	
	
	/**
	 * The source dimension must be non-null; its name, version, attribute, value and instance ID
	 * are passed to the super constructor.
	 */
	public MonitorSummaryDimension(MonitorDimension monitorDimension, String displayName, boolean isDerived) {
		super(monitorDimension.getDimensionName(), monitorDimension.getDimensionVersion(), monitorDimension.getDimensionAttribute(), monitorDimension.getDimensionValue(), monitorDimension.getInstanceID());
		this.dimensionDisplayName = displayName;
		this.isDerived = isDerived;
	}
	public String getDimensionDisplayName() {
		return dimensionDisplayName;
	}

	public boolean isDerived() {
		return isDerived;
	}
	
    public String toString() {
    	return "SummaryDimension{" + "dimensionDisplayName=" + dimensionDisplayName + ", isDerived=" + isDerived + ", " + super.toString() + "}";
	 }


	/**
	 * Mixes the display name into the inherited hash with multiplier 31, a null name adding 0;
	 * isDerived is left out, which matches equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((dimensionDisplayName == null) ? 0 : dimensionDisplayName.hashCode());
		return result;
	}


	/**
	 * Equal only if the inherited check, the exact class and the display name all match; isDerived
	 * is ignored, so two dimensions differing only in it collapse into one HashSet entry.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		MonitorSummaryDimension other = (MonitorSummaryDimension) obj;
		if (dimensionDisplayName == null) {
			if (other.dimensionDisplayName != null)
				return false;
		} else if (!dimensionDisplayName.equals(other.dimensionDisplayName))
			return false;
		return true;
	}

	


}
