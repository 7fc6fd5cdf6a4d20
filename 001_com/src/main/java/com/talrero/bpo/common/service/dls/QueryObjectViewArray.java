/*
 * Wraps an array of QueryObjectView nodes so that a node's children can be held as one
 * serializable object.
 */
package com.talrero.bpo.common.service.dls;

import java.io.Serializable;

public class QueryObjectViewArray
  implements Serializable
{
  public QueryObjectView[] m_children;

  public QueryObjectViewArray()
  {
  }

  /**
   * Stores the given array reference as is; the no-arg constructor leaves it null.
   */
  public QueryObjectViewArray( QueryObjectView[] p_children)
  {
    m_children = p_children;
  }
  
  public QueryObjectView[] getChildren()
  {
    return m_children;
  }
  
  public void setChildren( QueryObjectView[] p_children)
  {
    m_children = p_children;
  }
}
