/*
 * Plain serializable bean whose three string fields start as null and take any value through their
 * setters, with no checks or defaults. The class defines neither equals nor hashCode, so two
 * instances are equal only when they are the same object.
 */
package com.talrero.bpo.service.monitor;

import java.io.Serializable;

/**
 * One condition of a dimensional monitor query: dimension, attribute and the value it must have.
 */
public class DimensionalQueryAttribute implements Serializable {
  private static final long serialVersionUID = 1L;

  private String dimension;
  private String attribute;
  /**
   * The required value is kept as a string whatever the attribute's own type.
   */
  private String attributeValue;

  public String getDimension() {
    return dimension;
  }

  public void setDimension(String dimension) {
    this.dimension = dimension;
  }

  public String getAttribute() {
    return attribute;
  }

  public void setAttribute(String attribute) {
    this.attribute = attribute;
  }

  public String getAttributeValue() {
    return attributeValue;
  }

  public void setAttributeValue(String attributeValue) {
    this.attributeValue = attributeValue;
  }
}
