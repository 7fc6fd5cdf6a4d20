/*
 * Holds one search criterion on a custom field as four strings: field name, field type, operator
 * and value. These are set either through the four-argument constructor or the setters, and no
 * value is checked.
 */
package com.talrero.bpo.common.service.mon;

/**
 * CustomDataSearchFilter holds information about a custom field search criterion.
 */
public class CustomDataSearchFilter
{
  String fieldName;
  String fieldType;
  String fieldOp;
  String value;
  
  /**
   * Leaves all four fields null.
   */
  public CustomDataSearchFilter()
  {
  }

  public CustomDataSearchFilter(String name, String type, String op, String val)
  {
    fieldName = name;
    fieldType = type;
    fieldOp = op;
    value = val;
  }
  
  public String getFieldName()
  {
    return this.fieldName;
  }
  
  /**
   * Although the parameter is called fieldAlias, it sets fieldName, the same field the
   * constructor's name argument fills.
   */
  public void setFieldName(String fieldAlias)
  {
    this.fieldName = fieldAlias;
  }
  
  public String getFieldType()
  {
    return this.fieldType;
  }
  
  public void setFieldType(String fieldType)
  {
    this.fieldType = fieldType;
  }

  public String getFieldOp()
  {
    return this.fieldOp;
  }
  
  public void setFieldOp(String operator)
  {
    this.fieldOp = operator;
  }
  
  public String getValue()
  {
    return this.value;
  }
  
  public void setValue(String value)
  {
    this.value = value;
  }
  
}
