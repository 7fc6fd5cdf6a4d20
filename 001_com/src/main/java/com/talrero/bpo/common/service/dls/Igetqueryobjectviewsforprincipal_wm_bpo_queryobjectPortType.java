/*
 * Declares one operation that takes a principal string and returns an array of QueryObjectView
 * trees.
 */
package com.talrero.bpo.common.service.dls;

public interface Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType
{
  public QueryObjectView[] getqueryobjectviewsforprincipal_wm_bpo_queryobject(String p_principal);
}
