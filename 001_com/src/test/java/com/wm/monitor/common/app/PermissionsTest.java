/*
 * Tests Permissions over the "perms" repository set. It covers default config, a group's
 * permissions, a user's preferences, the admin group and the allowance tables. It also covers
 * session settings, permission descriptions, the DLS model filter and privilege checks. The DLS
 * filter comes from the portal security service that monitor properties name, answered here by a
 * lambda registered with WSClient. The test changes users, the current user and session, monitor
 * properties, the saved portal password, SecurityManagerProxy's singleton and Permissions' static
 * portal fields; it restores most of them in finally, but the added users and repository values
 * are not removed.
 */
package com.wm.monitor.common.app;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.common.dls.QueryHelper;
import com.talrero.bpo.common.dls.SecurityManagerProxy;
import com.talrero.bpo.common.service.dls.Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType;
import com.talrero.bpo.common.service.dls.QueryObjectView;
import com.talrero.bpo.common.service.dls.QueryObjectViewArray;
import com.talrero.caf.portalclient.access.PCAccessHelper;
import com.talrero.caf.wsclient.WSClient;
import com.wm.app.b2b.server.InvokeState;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.Session;
import com.wm.app.b2b.server.User;
import com.wm.app.b2b.server.UserManager;
import com.wm.data.IData;
import com.wm.data.ValuesEmulator;
import com.wm.monitor.common.util.MonitorException;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.permission.EntityAttributes;
import com.wm.monitor.permission.SimpleRepoAttributeSet;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** Job D20: permissions and preferences in the repository, ACL admins, and the DLS filter from the portal. */
class PermissionsTest {

	/**
	 * Suffixes and values for the monitor properties "wm.monitor.myWebmethods" + name; they are
	 * set before the DLS checks and cleared in finally.
	 */
	private static final String[][] PORTAL = { { "Host", "portal.example" }, { "Port", "8585" }, { "Path", "mws" },
		{ "Transport", "http" }, { "UserName", "sys" } };

	/**
	 * Sets the proxy's static singleton through reflection; null drops any cached proxy so the
	 * next one is built from the current settings.
	 */
	private static void portalSingleton(Object value) throws Exception {
		Field f = SecurityManagerProxy.class.getDeclaredField("singleton");
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * A node without children is an "and" leaf, and one with children is an "or" group; every
	 * other field is null.
	 */
	private static QueryObjectView node(String name, QueryObjectView... children) {
		return new QueryObjectView(children.length == 0 ? null : new QueryObjectViewArray(children), null, children.length == 0 ? "and" : "or", name, null, null, null, false, false);
	}

	@Test
	void permissionsPreferencesAndDlsFilters() throws Exception {
		// Writes the default permissions, which are then read straight from the "perms" set.
		Permissions.putDefaultConfig();
		SimpleRepoAttributeSet stored = new SimpleRepoAttributeSet("perms");
		assertEquals(Boolean.FALSE, stored.getAttribute("Default", Permissions.CANEDITSQL_KEY));
		assertEquals(Boolean.TRUE, stored.getAttribute("Default", Permissions.VIEWPROC_KEY));
		assertEquals(List.of("INCLUDEALL"), stored.getAttribute("Default", Permissions.MDLFLTR_KEY));

		User ann = new User("d20ann", "d20ops");
		UserManager.addUser(ann);
		UserManager.addUser(new User("d20boss", "MonitorAdministrators"));
		// ann belongs to group d20ops, which gets PC_SUSPEND false and model filter P1, P2. ann
		// herself gets the preference VIEWPROC false.
		EntityAttributes.setPerm("d20ops", Permissions.PC_SUSPEND_KEY, Boolean.FALSE);
		EntityAttributes.setPerm("d20ops", Permissions.MDLFLTR_KEY, Arrays.asList("P1", "P2"));
		EntityAttributes.setPref("d20ann", Permissions.VIEWPROC_KEY, Boolean.FALSE);
		assertFalse(Permissions.getBooleanAllowance(Permissions.ET_USER, "d20ann", Permissions.PC_SUSPEND_KEY));
		// boss is in MonitorAdministrators, and PC_SUSPEND comes back true for him though nothing
		// was set for that group.
		assertTrue(Permissions.getBooleanAllowance(Permissions.ET_USER, "d20boss", Permissions.PC_SUSPEND_KEY));
		assertTrue(Permissions.isMonitorUser("d20boss"));
		assertFalse(Permissions.isMonitorAdmin(ann));
		assertEquals(List.of("P1", "P2"), Permissions.getFilterAllowance(Permissions.ET_USER, "d20ann", Permissions.MDLFLTR_KEY));
		// boss has no filter set, so he falls back to the default INCLUDEALL.
		assertEquals(List.of("INCLUDEALL"), Permissions.getFilterAllowance(Permissions.ET_USER, "d20boss", Permissions.MDLFLTR_KEY));

		Hashtable<String, Hashtable<String, Object>> allowances = Permissions.getAllowances("User", "d20ann");
		// Values in the allowance table are strings; the model filter, which was set on the group,
		// is marked as inherited.
		assertEquals("false", allowances.get("allowances").get(Permissions.PC_SUSPEND_KEY));
		assertEquals("false", allowances.get("allowances").get(Permissions.CANEDITSQL_KEY));
		assertEquals("true", allowances.get("inherited").get(Permissions.MDLFLTR_KEY));
		// The current user and session are saved here and restored in finally.
		User before = Service.getUser();
		Session session = InvokeState.getCurrentSession();
		Service.setUser(ann);
		InvokeState.setCurrentSession(new Session(Locale.ENGLISH));
		try {
			// An unknown entity type fails with a message that names it.
			assertTrue(assertThrows(MonitorException.class, () -> Permissions.getAllowances("Robot", "d20ann")).getMessage().contains("'Robot'"));
			Hashtable<String, Object> settings = Permissions.getSettings();
			Hashtable<?, ?> prefs = (Hashtable<?, ?>) settings.get("settings");
			// Settings are ann's preferences: her own VIEWPROC false, VIEWSTAT true from the
			// default, and no permission keys.
			assertEquals("false", prefs.get(Permissions.VIEWPROC_KEY));
			assertEquals("true", prefs.get(Permissions.VIEWSTAT_KEY));
			assertNull(prefs.get(Permissions.PC_SUSPEND_KEY));
			IData info = Permissions.getPermissionInfo(Permissions.AT_PREF);
			assertEquals("Show model image", ValuesEmulator.get((IData) ValuesEmulator.get(info, "descriptions"), Permissions.VIEWPROC_KEY));
			assertEquals(5, ((IData[]) ValuesEmulator.get(info, "sections")).length);

			// The DLS filter comes from the portal's security web service that the monitor settings name.
			for (String[] p : PORTAL) {
				MonitorUtil.setMonitorProperty("wm.monitor.myWebmethods" + p[0], p[1]);
			}
			MonitorUtil.setMonitorProperty("wm.monitor.dlsEnabled", "true");
			MonitorUtil.setMonitorProperty("wm.monitor.dlsSuperUser", "root");
			// The portal password is stored through updatePassword, apart from the properties.
			MonitorUtil.updatePassword("MonitorMWSPassword", "secret");
			portalSingleton(null);
			// The service answers with one role holding a business-process group with one model,
			// "P" followed by the length of the user name.
			WSClient.registerProxy(Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType.class,
				(Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType) user -> new QueryObjectView[] {
					node("role", node(QueryHelper.DLS_BUSINESS_PROCESSES, node("P" + user.length()))) });
			// As the instance searches ask: is DLS on for the user, then which models.
			assertTrue(Permissions.isDLSEnabled("d20ann"));
			// "d20ann" has 6 characters, so the model filter from DLS is P6.
			assertEquals(List.of("P6"), Permissions.getFilterSetting("d20ann", Permissions.MDLFLTR_KEY));
			// root is the dlsSuperUser, so it gets INCLUDEALL rather than a DLS list.
			assertEquals(List.of("INCLUDEALL"), Permissions.getFilterSetting("root", Permissions.MDLFLTR_KEY));
			// Reading the settings filled the static portal fields.
			assertEquals("http", Permissions.portalTransport);

			assertFalse(Permissions.isPrivilegeGranted("d20.privilege"));
			PCAccessHelper.grant("d20.privilege", "d20ann");
			// The grant to ann, the current user, turns the check true.
			assertTrue(Permissions.isPrivilegeGranted("d20.privilege"));
		} finally {
			Service.setUser(before);
			InvokeState.setCurrentSession(session);
			portalSingleton(null);
			for (String[] p : PORTAL) {
				MonitorUtil.setMonitorProperty("wm.monitor.myWebmethods" + p[0], null);
			}
			MonitorUtil.setMonitorProperty("wm.monitor.dlsEnabled", null);
			MonitorUtil.setMonitorProperty("wm.monitor.dlsSuperUser", null);
			MonitorUtil.updatePassword("MonitorMWSPassword", null);
			// The statics are reset by hand, so the final check and later tests see no portal and
			// DLS off.
			Permissions.portalHost = Permissions.portalPath = Permissions.portalTransport = Permissions.portalUsername = null;
			Permissions.portalPort = 0;
			Permissions.dlsEnabled = false;
		}
		// With no portal settings the shipped default leaves DLS off, and the check answers.
		assertFalse(Permissions.isPrivilegeGranted("d20.privilege"));
	}
}
