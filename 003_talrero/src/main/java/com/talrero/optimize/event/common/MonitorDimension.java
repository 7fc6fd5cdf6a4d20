/*
 * Holds one dimension value of a monitor: dimension name and version, attribute, value and
 * instance id, set only through the five-argument constructor and never changed afterwards because
 * there are no setters. Equality and hashing cover all five fields, so two instances match only
 * when every field agrees.
 */
package com.talrero.optimize.event.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * One dimension value of a monitor: dimension name and version, attribute, value and the id of
 * the dimension instance.
 */
public class MonitorDimension implements Serializable {
	private static final long serialVersionUID = 1L;

	private String dimensionName;
	private int dimensionVersion;
	private String dimensionAttribute;
	private String dimensionValue;
	private long instanceID;

	/**
	 * Leaves the three strings null and both numbers zero; with no setters, an instance built this
	 * way stays empty.
	 */
	public MonitorDimension() {
	}

	public MonitorDimension(String dimensionName, int dimensionVersion, String dimensionAttribute, String dimensionValue, long instanceID) {
		this.dimensionName = dimensionName;
		this.dimensionVersion = dimensionVersion;
		this.dimensionAttribute = dimensionAttribute;
		this.dimensionValue = dimensionValue;
		this.instanceID = instanceID;
	}

	public String getDimensionName() {
		return dimensionName;
	}

	public int getDimensionVersion() {
		return dimensionVersion;
	}

	public String getDimensionAttribute() {
		return dimensionAttribute;
	}

	public String getDimensionValue() {
		return dimensionValue;
	}

	public long getInstanceID() {
		return instanceID;
	}

	/**
	 * Hashes the same five fields that equals compares, so equal instances always share a hash;
	 * null strings are allowed here.
	 */
	public int hashCode() {
		return Objects.hash(dimensionName, dimensionVersion, dimensionAttribute, dimensionValue, instanceID);
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Compares exact classes rather than using instanceof, so an object of any other class,
		// even one with the same field values, is never equal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		MonitorDimension other = (MonitorDimension) obj;
		// Objects.equals treats two null names, attributes or values as equal instead of throwing.
		return Objects.equals(dimensionName, other.dimensionName) && dimensionVersion == other.dimensionVersion
				&& Objects.equals(dimensionAttribute, other.dimensionAttribute)
				&& Objects.equals(dimensionValue, other.dimensionValue) && instanceID == other.instanceID;
	}

	public String toString() {
		return "MonitorDimension{dimensionName=" + dimensionName + ", dimensionVersion=" + dimensionVersion + ", dimensionAttribute="
				+ dimensionAttribute + ", dimensionValue=" + dimensionValue + ", instanceID=" + instanceID + "}";
	}
}
