package com.talrero.bpo.service.monitor;

import java.io.Serializable;

/**
 * Key of a group of attribute rows: reading time and event key. Equal keys are built anew for
 * each lookup, so equality is by value.
 */
public class AttributeKey implements Serializable {
  private static final long serialVersionUID = 1L;

  private final long readingTime;
  private final long eventKey;

  public AttributeKey(long readingTime, long eventKey) {
    this.readingTime = readingTime;
    this.eventKey = eventKey;
  }

  public long getEventKey() {
    return eventKey;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    AttributeKey that = (AttributeKey) o;
    return readingTime == that.readingTime && eventKey == that.eventKey;
  }

  @Override
  public int hashCode() {
    return 31 * Long.hashCode(readingTime) + Long.hashCode(eventKey);
  }
}
