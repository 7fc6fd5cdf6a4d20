/*
 * Exercises portlet helpers against the Portal that Portal.getPortal returns. It covers localized
 * messages and image paths of a portlet bean, the mapping of web service failures to portal
 * exceptions, and directory lookups of users, groups and roles. It also covers diagnosis icons,
 * portal URLs, and keeping a portlet property across a reinstall. Every test adds principals, skin
 * properties or things to that one portal, held in a static field. Names differ per test (ann10,
 * wm_bam_u17), and no test reads another's data.
 */
package com.talrero.bpo.ui.portlet;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.service.monitor.DiagnosisInfo;
import com.talrero.optimize.event.common.BDValidationException;
import com.talrero.optimize.util.ParameterizedMessage;
import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;
import com.talrero.portal.framework.portlet.beans.JspPortletBean;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.system.impl.DirPrincipal;
import com.talrero.portal.system.impl.Portal;

import electric.util.WrappedException;

import java.net.ConnectException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The portlet helpers that work on the portal stand-in. */
class PortletPortalTest {
	private static final Portal portal = Portal.getPortal();

	/** A portlet bean as the host makes one; its messages are in the global bundle. */
	static class Bean extends BamBasePortletBean {
		/**
		 * The portlet name bam_monitor shows up in the fallback image path below. The bundle named
		 * here is where the test's message keys are expected to be found.
		 */
		public PortletInfo getPortletInfo() {
			return new PortletInfo("bam_monitor", "com.talrero.bpo.ui.resources.GlobalResources");
		}

		/**
		 * Exposes handleWSException to the test, which expects every call to throw a
		 * PortalException or a subclass.
		 */
		void fail(Throwable t) throws PortalException {
			handleWSException(t);
		}
	}

	@Test // U9
	void portletBean() throws Exception {
		Bean bean = new Bean();
		// Arguments fill the message pattern in order: 1, 5 and 9 give "Items 1 to 5 of 9".
		assertEquals("Items 1 to 5 of 9", bean.getLocalizedMessage("webm.res.filter.dialog.items", new Object[] { 1, 5, 9 }));
		// An image with a skin property resolves to the skin's path. ok.gif has one, while no.gif
		// falls back to the portlet's own images folder.
		portal.setSkinProperty("images/ok.gif", "/skins/blue/images/ok.gif");
		assertEquals("/skins/blue/images/ok.gif", bean.getImageSrc("ok.gif"));
		assertEquals("/ui/portlets/bam_monitor/images/no.gif", bean.getImageSrc("no.gif"));
		// A ConnectException wrapped in WrappedException is expected to map to the Analytic
		// Engine's connection message.
		PortalException e = assertThrows(BamPortalException.class, () -> bean.fail(new WrappedException(new ConnectException("refused"))));
		assertEquals("Could not connect to the Analytic Engine.", e.getMessage());
		// The remote error is sent as an encoded key with its argument. The bean is expected to
		// decode it, localize it with KPI filled in, and prefix the remote-error text.
		String remote = ParameterizedMessage.encode("webm.res.shared.error.AEurlEmpty", new Object[] { "KPI" });
		e = assertThrows(BamPortalException.class, () -> bean.fail(new BDValidationException(remote)));
		assertEquals("The Analytic Engine reported an error: The Analytic Engine URLs of the KPI web service are not set.", e.getMessage());
		// A blank second URL fails validation. The outer message names the Integration Server, and
		// the cause carries the missing-URL text.
		e = assertThrows(BamPortalException.class, () -> bean.validateWebServiceURLs("http://is/wsdl", " ", "KPI", false));
		assertEquals("Could not connect to the Integration Server.", e.getMessage());
		assertEquals("The Integration Server URLs of the KPI web service are not set.", e.getCause().getMessage());
		// A failure of no known kind is expected to yield a plain PortalException, not
		// BamPortalException, so the exact class is compared.
		assertEquals(PortalException.class, assertThrows(PortalException.class, () -> bean.fail(new IllegalStateException())).getClass());
	}

	/**
	 * Adds a user with a first and last name. The email is set only when given, so bob10 below has
	 * none.
	 */
	private static DirPrincipal user(String name, String first, String last, String email) throws Exception {
		DirPrincipal user = portal.addPrincipal(Portal.USER, name);
		portal.updateProperties(null, user.getDirectoryPrincipalID(), email == null ? Map.of("firstName", first, "lastName", last)
				: Map.of("firstName", first, "lastName", last, "email", email));
		return user;
	}

	@Test // U10
	void usersOfTheDirectory() throws Exception {
		DirPrincipal users = portal.addPrincipal(Portal.ROLE, "fabric users"), team = portal.addPrincipal(Portal.GROUP, "team");
		// Binds the role to the alias. The users expected below are members of this role, either
		// directly (ann10) or through the group team (bob10).
		portal.setAlias("role.webm.apps.fabric.users", users.getDirectoryPrincipalID());
		users.addMember(user("ann10", "Ann", "Lee", "ann@example.com"));
		users.addMember(team);
		team.addMember(user("bob10", "Bob", "Ray", null));
		// Nested membership is expected to count: bob10 is found through team. Each full name is
		// the first and last name joined by a space.
		Set<String> names = CafUtil.loadAvailableUsers(null, false).stream().map(u -> u.getUserId() + ":" + u.getFullName()).collect(Collectors.toSet());
		assertEquals(Set.of("ann10:Ann Lee", "bob10:Bob Ray"), names);
		// With the alert flag set, the first user returned is expected to be ann10, whose contact
		// info holds her email under notifEmail.
		BamUser alertable = CafUtil.loadAvailableUsers(null, true).iterator().next();
		assertEquals(Map.of("notifEmail", "ann@example.com"), alertable.getContactInfo());
		assertEquals(List.of("team"), CafUtil.getGroupMembershipForUser("bob10"));
		assertEquals(List.of("fabric users"), CafUtil.getRoleMembershipForUser("bob10"));
		assertEquals("Ann Lee", CafUtil.getFullName("ann10"));
		// An unknown user id is expected to come back unchanged as its own full name.
		assertEquals("nobody", CafUtil.getFullName("nobody"));
		assertEquals("ann@example.com", CafUtil.getUserEmailAddress("ann10"));
	}

	@Test // U12
	void diagnosisIcons() throws Exception {
		ContextFactory.acquireContext(true); // the host's context of the request
		portal.setSkinProperty("images/Trend_WayBelowNormal.gif", "/skin/Trend_WayBelowNormal.gif");
		DiagnosisInfo below = new DiagnosisInfo(), unknown = new DiagnosisInfo();
		below.setType(2);
		unknown.setType(9);
		// Type 2 is expected to give the way-below-normal icon at the skin path set above, with
		// the same text as alt and title.
		assertEquals("<img src=\"/skin/Trend_WayBelowNormal.gif\" border=\"0\" alt=\"Way below normal\" title=\"Way below normal\""
				+ " style=\"margin: 0px 0px; vertical-align:middle\" />", MonitorIconAdapter.getDiagnosisIcons(new DiagnosisInfo[] { below })[0]);
		// A type with no icon, 9 here, is expected to throw rather than yield an empty entry.
		assertThrows(PortalException.class, () -> MonitorIconAdapter.getDiagnosisIcons(new DiagnosisInfo[] { unknown }));
	}

	@Test // U13
	void portalUrls() throws Exception {
		portal.create("wm_rule_editor"); // the portlet on the rules page
		// Parameter names are prefixed with the portlet name, and the value is URL-encoded, so "r
		// 1" becomes r+1.
		assertEquals("/page/rules?wm_rule_editor.ruleId=r+1&wm_rule_editor.method=edit",
				PortalURLMaker.makeUrl(new JspPortletBean(), "/page/rules", "wm_rule_editor", "ruleId", "r 1", "edit"));
		// The instance id is URL-encoded into the query: a&b becomes a%26b.
		assertEquals("/business.console.gadgets#/appspace/bc.dashboard.ipeProcessDetails?instanceId=a%26b&lazy=false",
				BusinessConsoleUtil.getBusinessConsoleProcessInstDetailUrl("a&b"));
		assertFalse(BusinessConsoleUtil.isBusinessConsoleInstalled()); // nothing installed it on this portal
	}

	@Test // U17
	void preferenceKeptAcrossReinstall() throws Exception {
		IThingID portlet = portal.create("/portlet/wm_bam_u17");
		portal.updateProperties(null, portlet, Map.of("refresh", "30"));
		// Order matters here. The value 30 is saved before the reinstall overwrites it with 60,
		// and it is restored afterwards, so 30 is read back.
		PortletPreferenceMigrator.preserveProperty("/portlet/wm_bam_u17", "refresh");
		portal.updateProperties(null, portlet, Map.of("refresh", "60")); // the new install's default
		PortletPreferenceMigrator.restoreProperty("/portlet/wm_bam_u17", "refresh");
		assertEquals("30", ((JspPortletBean) portal.getPortletBean(portlet, null)).getPropertyAsString("refresh", null));
	}
}
