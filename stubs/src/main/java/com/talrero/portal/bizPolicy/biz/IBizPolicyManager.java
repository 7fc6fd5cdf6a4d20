// Stand-in for the portal API's business-policy manager: the policy that governs a thing, or a policy component by name ("directorysystem", "access", "principal").
package com.talrero.portal.bizPolicy.biz;

import com.talrero.portal.system.IURI;

public interface IBizPolicyManager {

	Object getBizPolicy(IURI thing);

	Object getBizPolicy(String name);

	Object getComponent(String name);
}
