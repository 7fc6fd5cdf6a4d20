package com.talrero.optimize.event.common;

import java.io.Serializable;

/**
 * Base of the stored definitions (rules, KPIs, event maps): internal id, name and display name.
 * Equality covers the class, the internal id and the name.
 */
public class VersionedObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long internalId;
	private String name;
	private String displayName;

	public long getInternalId() {
		return internalId;
	}

	public void setInternalId(long internalId) {
		this.internalId = internalId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int hashCode() {
		return 31 * Long.hashCode(internalId) + (name == null ? 0 : name.hashCode());
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		VersionedObject other = (VersionedObject) obj;
		return internalId == other.internalId && (name == null ? other.name == null : name.equals(other.name));
	}

	public String toString() {
		return "internalId=" + internalId + ", name=" + name + ", displayName=" + displayName;
	}
}
