/*
 * Looks up QueryObjectView entries for a principal; DLSException is unchecked, so callers need not
 * catch it.
 */
package com.talrero.bpo.service.dls;

import com.talrero.bpo.common.service.dls.QueryObjectView;

public interface IGetQueryObjectViewService
{
  QueryObjectView[] getQueryObjectViewsForPrincipal(String principal)
      throws DLSException;
}
