/*
 * Collects monitor attribute readings indexed by reading time and event key, each holding a sorted
 * map from header name to a row of header, value and link. addAttribute is the only path that
 * updates all four structures together: the header catalogue, the set of reading times, the row
 * maps and the per-time index of keys. The lookup methods read those structures back, either all
 * events at one reading time in event-key order, or the rows of one event.
 */
package com.talrero.bpo.service.monitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AttributeValues {
  
  // map of header name to Header
  private Map<String, AttributeHeader> headers;

  // Collection of reading times
  private Collection<Long> readingTimes;
  
  // attribute key (reading time and event key) to map of attribute name to rows
  private Map<AttributeKey, Map<String, Object[]>> attributes;
  
  /**
   * Index from reading time to every key recorded at that time, so getAttributes(Long) can find
   * all events of one reading without scanning attributes.
   */
  private Map<Long, Set<AttributeKey>> attributeKeyMap;
  
  // true if readings have been truncated
  private boolean readingsTruncated;
  
  public AttributeValues () {
    headers = new TreeMap<String, AttributeHeader>();
    readingTimes = new HashSet<Long>();
    attributes = new HashMap<AttributeKey, Map<String, Object[]>>();
    attributeKeyMap = new HashMap<Long, Set<AttributeKey>>();
  }
  
  /**
   * Records the attribute under event key 0 with no link.
   */
  public void addAttribute(long readingTime, AttributeHeader attributeHeader, Object value) {
    addAttribute(readingTime, 0, attributeHeader, value, null);
  }
  
  public void addAttribute (long readingTime, long eventKey, AttributeHeader attributeHeader, Object value) {
    addAttribute(readingTime, eventKey, attributeHeader, value, null);
  }
  
  public void addAttribute (long readingTime, long eventKey, AttributeHeader attributeHeader, Object value, Object corrLinkUrl) {
    
    // Headers without a name are not catalogued, yet their row is still stored below under the
    // null key.
    if (attributeHeader.getName() != null) {
      headers.put(attributeHeader.getName(), attributeHeader);
    }
    
    readingTimes.add(readingTime);
    
    AttributeKey attrKey = new AttributeKey(readingTime, eventKey);
    
    Map<String, Object[]> rowsMap = attributes.get(attrKey);
    
    if (rowsMap == null) {
      // A header may have no name; its row sorts first.
      rowsMap = new TreeMap<String, Object[]>(Comparator.nullsFirst(Comparator.<String>naturalOrder()));
      attributes.put(attrKey, rowsMap);
    }
    
    // A second call with the same reading time, event key and header name replaces the earlier
    // row.
    rowsMap.put(attributeHeader.getName(), new Object[] {attributeHeader, value, corrLinkUrl});
    
    Set<AttributeKey> attrKeySet = attributeKeyMap.get(readingTime);
    
    if (attrKeySet == null) {
      attrKeySet = new HashSet<AttributeKey>();
    }
    
    // The put is needed only when the set was just created; for an existing set the add has
    // already changed the stored set.
    attrKeySet.add(attrKey);
    attributeKeyMap.put(readingTime, attrKeySet);
  }
  
  /**
   * Returns a new map in ascending event-key order; an unknown reading time yields an empty map
   * rather than null.
   */
  public Map<Long, Map<String, Object[]>> getAttributes(Long readingTime) {
    Map<Long, Map<String, Object[]>> returnMap = new TreeMap<Long, Map<String,Object[]>>();
    
    Set<AttributeKey> attrKeys = attributeKeyMap.get(readingTime);
    
    if (attrKeys != null) {
      for (AttributeKey attrKey : attrKeys) {
        returnMap.put(attrKey.getEventKey(), attributes.get(attrKey));
      }
    }
    
    return returnMap;
  }

  /**
   * Finds the rows only if AttributeKey equality is by reading time and event key, since a new key
   * object is built here; returns null when nothing was recorded.
   */
  public Map<String, Object[]> getAttributes(Long readingTime, long eventKey) {
    AttributeKey attrKey = new AttributeKey(readingTime, eventKey);
    
    return attributes.get(attrKey);
  }
  
  public String getValue(Long readingTime, long eventKey, String header) {
    AttributeKey attrKey = new AttributeKey(readingTime, eventKey);
    Map<String, Object[]> rowsMap = attributes.get(attrKey);
    
    if (rowsMap == null) {
      rowsMap = new HashMap<String, Object[]>();
      attributes.put(attrKey, rowsMap);
    }
    
    Object[] attributeData = rowsMap.get(header);
    String value = null;
    if (attributeData != null) {
      // Index 1 of a row is the value; it must have been stored as a String, or the cast throws
      // ClassCastException.
      value = (String) attributeData[1];
    }
    
    return value;
  }

  /**
   * Returns the internal map itself, so changes made by callers affect this object.
   */
  public Map<String, AttributeHeader> getHeaders() {
    return headers;
  }

  public Collection<Long> getReadingTimes() {
    return readingTimes;
  }
  
  public List<AttributeHeader> getHeadersAsList() {
    return new ArrayList<AttributeHeader>(headers.values());
  }
  
  /**
   * Reading times are kept in a HashSet with no order, so a sorted copy is built on each call,
   * e.g. {30, 10, 20} gives [10, 20, 30].
   */
  public List<Long> getTimesAsList() {
    List<Long> datesList = new ArrayList<Long>(readingTimes);

    Collections.sort(datesList);

    return datesList;
  }

  public Map<AttributeKey, Map<String, Object[]>> getAttributes() {
    return attributes;
  }

  public boolean isReadingsTruncated() {
    return readingsTruncated;
  }

  public void setHeaders(Map<String, AttributeHeader> headers) {
    this.headers = headers;
  }

  public void setReadingTimes(Collection<Long> readingTimes) {
    this.readingTimes = readingTimes;
  }

  public void setAttributes(Map<AttributeKey, Map<String, Object[]>> attributes) {
    this.attributes = attributes;
  }

  public void setReadingsTruncated(boolean readingsTruncated) {
    this.readingsTruncated = readingsTruncated;
  }
  
  public boolean containsReadingTime(long readingTime) {
    // Boxes the primitive so the lookup matches the Long elements stored by addAttribute.
    Long timeObj = readingTime;
    
    return readingTimes.contains(timeObj);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((attributeKeyMap == null) ? 0 : attributeKeyMap.hashCode());
    result = prime * result + ((attributes == null) ? 0 : attributes.hashCode());
    result = prime * result + ((headers == null) ? 0 : headers.hashCode());
    result = prime * result + ((readingTimes == null) ? 0 : readingTimes.hashCode());
    // Uses the same 1231/1237 constants as Boolean.hashCode for the truncation flag.
    result = prime * result + (readingsTruncated ? 1231 : 1237);
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    AttributeValues other = (AttributeValues) obj;
    if (attributeKeyMap == null) {
      if (other.attributeKeyMap != null)
        return false;
    }
    else if (!attributeKeyMap.equals(other.attributeKeyMap))
      return false;
    if (attributes == null) {
      if (other.attributes != null)
        return false;
    }
    else if (!attributes.equals(other.attributes))
      return false;
    if (headers == null) {
      if (other.headers != null)
        return false;
    }
    else if (!headers.equals(other.headers))
      return false;
    if (readingTimes == null) {
      if (other.readingTimes != null)
        return false;
    }
    else if (!readingTimes.equals(other.readingTimes))
      return false;
    if (readingsTruncated != other.readingsTruncated)
      return false;
    return true;
  }
  
}
