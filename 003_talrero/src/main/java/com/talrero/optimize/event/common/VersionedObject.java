/*
 * Mutable base bean for stored definitions: a numeric internal id, name, display name, description
 * and revision. Only the internal id and the name decide equals and hashCode, so two objects that
 * differ only in revision, description or display name compare equal. Changing the id or the name
 * after an instance is put in a hash set or map breaks later lookups of it.
 */
package com.talrero.optimize.event.common;

import java.io.Serializable;

/**
 * Base of the stored definitions (rules, KPIs, event maps, dimensions): internal id, name, display
 * name, description and revision.
 * Equality covers the class, the internal id and the name.
 */
public class VersionedObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long internalId;
	private String name;
	private String displayName;
	private String description;
	private int revision;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int hashCode() {
		// Worked example: internalId 2 and a null name give 31 * 2 + 0 = 62.
		return 31 * Long.hashCode(internalId) + (name == null ? 0 : name.hashCode());
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Exact class match, so a KPI and a DimensionDefinition with the same id and name are not
		// equal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		VersionedObject other = (VersionedObject) obj;
		return internalId == other.internalId && (name == null ? other.name == null : name.equals(other.name));
	}

	public String toString() {
		return "internalId=" + internalId + ", name=" + name + ", displayName=" + displayName;
	}
}
