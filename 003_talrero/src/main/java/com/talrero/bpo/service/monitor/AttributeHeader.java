/*
 * Names one attribute column. Headers with equal names are equal and hash alike, so they can serve
 * as map keys and set members.
 */
package com.talrero.bpo.service.monitor;

import java.io.Serializable;

/**
 * The header (column) of an event attribute, identified by its name.
 */
public class AttributeHeader implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String name;

  public AttributeHeader(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    AttributeHeader that = (AttributeHeader) o;
    // A null name equals only another null name, and hashCode gives it 0 to match.
    return name == null ? that.name == null : name.equals(that.name);
  }

  @Override
  public int hashCode() {
    return name == null ? 0 : name.hashCode();
  }
}
