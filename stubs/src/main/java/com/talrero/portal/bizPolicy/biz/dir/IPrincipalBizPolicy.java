// Stand-in for the portal API's principal policy: the members of a group or role.
package com.talrero.portal.bizPolicy.biz.dir;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.service.dir.IDirPrincipalList;
import com.talrero.portal.system.IURI;

public interface IPrincipalBizPolicy {

	IDirPrincipalList getMembers(IContext context, IURI principal) throws PortalException;
}
