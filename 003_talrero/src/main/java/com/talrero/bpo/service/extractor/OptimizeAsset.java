/*
 * Holds an extractable asset's id, type and display name. Equality and hash use only id and type,
 * so two assets that differ only in display name count as one, for example in a set or as a map
 * key.
 */
package com.talrero.bpo.service.extractor;

import java.io.Serializable;
import java.util.Objects;

/**
 * An asset that can be extracted and deployed, identified by its type and id.
 */
public class OptimizeAsset implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String id;
  private final String type;
  private final String displayName;

  public OptimizeAsset(String id, String type, String displayName) {
    this.id = id;
    this.type = type;
    this.displayName = displayName;
  }

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public String getDisplayName() {
    return displayName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Compares exact classes, so an instance of a subclass never equals an OptimizeAsset. A null
    // id or type matches only null.
    if (o == null || getClass() != o.getClass()) return false;
    OptimizeAsset that = (OptimizeAsset) o;
    return Objects.equals(id, that.id) && Objects.equals(type, that.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type);
  }
}
