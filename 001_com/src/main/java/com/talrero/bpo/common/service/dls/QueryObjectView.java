/*
 * Holds one node of a serializable query expression tree. Each node carries a dimension,
 * expression type, query name, operator, value and value type as strings, plus two flags. Its
 * child nodes are wrapped in a QueryObjectViewArray, so trees nest through that wrapper. Every
 * field is public and also has a plain getter and setter, so direct field access and the accessors
 * read and write the same state.
 */
package com.talrero.bpo.common.service.dls;

import java.io.Serializable;

public class QueryObjectView
  implements Serializable
{
  /**
   * After the no-arg constructor this is null, and a wrapper may itself hold a null array, so code
   * walking the tree must check both levels before reaching the child nodes.
   */
  public QueryObjectViewArray m_children;
  public String m_dimension;
  public String m_expressionType;
  public String m_queryName;
  public String m_operator;
  public String m_value;
  public String m_valueType;
  public boolean m_isCaseSensitive;
  public boolean m_isNegated;

  /**
   * Leaves every reference field null and both flags false; callers then fill the node through the
   * setters or the public fields.
   */
  public QueryObjectView()
  {
  }
  
  /**
   * Assigns each argument to its field in the order given and stores the children wrapper by
   * reference, so later changes to that wrapper show through this node.
   */
  public QueryObjectView
  (
    QueryObjectViewArray p_children,
    String p_dimension,
    String p_expressionType,
    String p_queryName,
    String p_operator,
    String p_value,
    String p_valueType,
    boolean p_isCaseSensitive,
    boolean p_isNegated
  )
  {
    m_children = p_children;
    m_dimension = p_dimension;
    m_expressionType = p_expressionType;
    m_queryName = p_queryName;
    m_operator = p_operator;
    m_value = p_value;
    m_valueType = p_valueType;
    m_isCaseSensitive = p_isCaseSensitive;
    m_isNegated = p_isNegated;
  }

  public QueryObjectViewArray getChildren()
  {
    return m_children;
  }

  public String getDimension()
  {
    return m_dimension;
  }

  public String getExpressionType()
  {
    return m_expressionType;
  }

  public String getQueryName()
  {
    return m_queryName;
  }

  public String getOperator()
  {
    return m_operator;
  }

  public String getValue()
  {
    return m_value;
  }

  public String getValueType()
  {
    return m_valueType;
  }

  /**
   * The boolean getters use the is prefix, so JavaBeans-style tools see the properties
   * caseSensitive and negated.
   */
  public boolean isCaseSensitive()
  {
    return m_isCaseSensitive;
  }

  public boolean isNegated()
  {
    return m_isNegated;
  }

  public void setChildren(QueryObjectViewArray p_children)
  {
    m_children = p_children;
  }

  public void setDimension(String p_dimension)
  {
    m_dimension = p_dimension;
  }

  public void setExpressionType(String p_expressionType)
  {
    m_expressionType = p_expressionType;
  }

  public void setQueryName(String p_queryName)
  {
    m_queryName = p_queryName;
  }

  public void setOperator(String p_operator)
  {
    m_operator = p_operator;
  }

  public void setValue(String p_value)
  {
    m_value = p_value;
  }

  public void setValueType(String p_valueType)
  {
    m_valueType = p_valueType;
  }

  public void setCaseSensitive(boolean p_isCaseSensitive)
  {
    m_isCaseSensitive = p_isCaseSensitive;
  }

  public void setNegated(boolean p_isNegated)
  {
    m_isNegated = p_isNegated;
  }
}
