// Stand-in for the portal API's directory policy: looks up users (type 0), groups (1) and roles (2).
package com.talrero.portal.bizPolicy.biz.dir;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.service.dir.IDirPrincipal;

public interface IDirSystemBizPolicy {

	IDirPrincipal lookupPrincipalByID(IContext context, String id, int type) throws PortalException;

	IDirPrincipal lookupPrincipalByAlias(IContext context, String alias) throws PortalException;
}
