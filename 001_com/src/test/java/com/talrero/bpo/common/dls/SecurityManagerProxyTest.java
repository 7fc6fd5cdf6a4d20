/*
 * Drives SecurityManagerProxy against a portal service registered with WSClient as a lambda. The
 * lambda records every user it is asked about, throws for "broken", answers "boss" with the admin
 * view and gives anyone else two process leaves. The test checks the singleton and its WSDL URL,
 * per-user caching, merging with a user's own query, and the admin and super-user short cuts that
 * skip the service. It ends with cache invalidation and failure handling. The static singleton is
 * cleared before and after the test, so getSecurityManagerProxy builds from these arguments.
 */
package com.talrero.bpo.common.dls;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.common.service.dls.Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType;
import com.talrero.bpo.common.service.dls.QueryObjectView;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.caf.wsclient.AuthCredentials;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.caf.wsclient.WSClientConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SecurityManagerProxyTest {

	@AfterEach
	void dropSingleton() {
		// Clears the static so a proxy built here does not carry over into other tests.
		SecurityManagerProxy.singleton = null;
	}

	private static QueryObjectView leaf(String name, String value) {
		// An atomic "process" equalTo string condition with the given name and value.
		return new QueryObjectView(null, "process", "atomic", name, IQuery.OP_EQUAL_TO, value, "string", false, false);
	}

	@Test
	void fetchCacheAndMergeUserDls() throws Exception {
		SecurityManagerProxy.singleton = null;
		List<String> asked = new ArrayList<String>();
		WSClient.registerProxy(Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType.class,
			(Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType) user -> {
				asked.add(user);
				if (user.equals("broken")) throw new IllegalStateException("portal down");
				return user.equals("boss") ? new QueryObjectView[] { QueryHelper.createAdminQueryObjectView() }
					: new QueryObjectView[] { leaf("p", "P1"), leaf("q", "P2") };
			});
		AuthCredentials cred = new AuthCredentials("sys", "pw");
		WSClient.init(new WSClientConfig(cred));

		// The spaces around " mws " are trimmed before the path goes into the URL. The last
		// argument, "root", is a user that later gets the all-permissions DLS.
		SecurityManagerProxy smp = SecurityManagerProxy.getSecurityManagerProxy("myhost", 8585, " mws ", "http", true, "root");
		assertSame(smp, SecurityManagerProxy.getSecurityManagerProxy());
		assertEquals("http://myhost:8585/mws/services/command/getqueryobjectviewsforprincipal_wm_bpo_queryobject?wsdl", smp.wsdlUrl);

		// The two views from the service are wrapped under one "or" node named
		// DLS_SECURITY_MGR_PROXY.
		IQuery dls = smp.getDLSForUser("ann");
		assertEquals("or", dls.getExpressionType());
		assertEquals(SecurityManagerProxy.DLS_SECURITY_MGR_PROXY, dls.getName());
		assertEquals(2, dls.getSubqueries().length);
		assertEquals("P2", QueryHelper.queryGet(dls, "q").getValue());
		// The call with credentials returns the cached object; the list of users asked at the end
		// shows "ann" was fetched once.
		assertSame(dls, smp.getDLSForUser("ann", cred));

		IQuery mine = QueryHelper.queryFactory("status", "atomic", "s", IQuery.OP_EQUAL_TO, "1", "int", false, false);
		IQuery merged = smp.mergeQueryWithDLS("ann", mine);
		assertEquals("and", merged.getExpressionType());
		// The merge makes an "and" node holding both queries; comparing as sets ignores their
		// order.
		assertEquals(Set.of(dls, mine), Set.of(merged.getSubqueries()));

		assertSame(QueryHelper.getAllPermissionsDLS(), smp.getDLSForUser("boss"));
		// Neither "root" nor the Administrator DN reaches the service, since only "ann" and "boss"
		// appear in asked.
		assertSame(QueryHelper.getAllPermissionsDLS(), smp.getDLSForUser("root"));
		assertSame(QueryHelper.getAllPermissionsDLS(), smp.getDLSForUser("UID=Administrator,ou=People,o=webmethods"));
		assertEquals(List.of("ann", "boss"), asked);

		smp.invalidateCache("ann");
		assertNotSame(dls, smp.getDLSForUser("ann", cred));
		// After invalidation "ann" is fetched again. A service exception surfaces as
		// QueryTypeException, and the service was still called.
		assertThrows(QueryTypeException.class, () -> smp.getDLSForUser("broken", cred));
		assertEquals(List.of("ann", "boss", "ann", "broken"), asked);
	}
}
