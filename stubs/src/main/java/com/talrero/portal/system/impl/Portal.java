// Stand-in for the portal server: an in-memory store of things (folders, portlets, saved objects) by alias, with properties, children and access rights; a directory of users, groups and roles; the skin; and the policies, mechanics and providers of the portal API over them.
package com.talrero.portal.system.impl;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.bizPolicy.IContextProvider;
import com.talrero.portal.bizPolicy.biz.IBizPolicyManager;
import com.talrero.portal.bizPolicy.biz.access.IAccessPolicy;
import com.talrero.portal.bizPolicy.biz.dir.IDirSystemBizPolicy;
import com.talrero.portal.bizPolicy.biz.dir.IPrincipalBizPolicy;
import com.talrero.portal.bizPolicy.biz.meta.IBasicPolicy;
import com.talrero.portal.bizPolicy.biz.meta.IContainerPolicy;
import com.talrero.portal.bizPolicy.impl.ContextFactory;
import com.talrero.portal.framework.portlet.beans.JspPortletBean;
import com.talrero.portal.mech.IMechanics;
import com.talrero.portal.mech.IMechanicsManager;
import com.talrero.portal.mech.dir.IPrincipalMechanics;
import com.talrero.portal.mech.storage.IContainerMechanics;
import com.talrero.portal.mech.themes.ISkinMechanics;
import com.talrero.portal.mech.view.IViewableMechanics;
import com.talrero.portal.service.dir.IDirPrincipal;
import com.talrero.portal.service.dir.IDirPrincipalList;
import com.talrero.portal.service.meta2.IThingService;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.service.meta2.view.IThingView;
import com.talrero.portal.service.meta2.view.impl.ThingView;
import com.talrero.portal.service.portlet.IPortletProvider;
import com.talrero.portal.service.view.IListView;
import com.talrero.portal.service.view.impl.BasePagingCookie;
import com.talrero.portal.system.IURI;
import com.talrero.portal.system.cluster.IClusterProvider;
import com.talrero.portal.system.cluster.IServer;
import com.talrero.sc.directory.IDirectoryGroup;
import com.talrero.sc.directory.IDirectoryRole;
import com.talrero.sc.directory.IDirectorySession;
import com.talrero.sc.directory.IDirectorySystem;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Portal implements IBizPolicyManager, IMechanicsManager, IContainerPolicy, IBasicPolicy, IAccessPolicy,
		IDirSystemBizPolicy, IPrincipalBizPolicy, IContainerMechanics, ISkinMechanics, IPrincipalMechanics,
		IViewableMechanics, IPortletProvider, IContextProvider, IClusterProvider, IServer, IThingService,
		IDirectorySystem, IDirectorySession {

	/** Principal types. */
	public static final int USER = 0, GROUP = 1, ROLE = 2;
	static final String[] DIRECTORY_FOLDERS = { "users", "groups", "roles" };

	private static final Portal portal = new Portal();

	private final List<String> xtypes = new CopyOnWriteArrayList<String>();
	private final Thing root = new Thing(this, "root", null, getXTypeID("wm_xt_fabricfolder"));
	private final Map<String, Thing> aliases = new ConcurrentHashMap<String, Thing>();
	{
		for (String folder : DIRECTORY_FOLDERS) {
			create("directory." + folder); // the portal's own folders, there from its start
		}
	}
	private final List<DirPrincipal> principals = new CopyOnWriteArrayList<DirPrincipal>();
	private final Map<String, String> skin = new ConcurrentHashMap<String, String>();
	private final DirPrincipal everyone = addPrincipal(GROUP, "Everyone");
	private final DirPrincipal administrator = addPrincipal(USER, "Administrator");

	public static Portal getPortal() {
		return portal;
	}

	/** The thing of the alias; null for an alias that nobody created. */
	public Thing acquire(String alias) {
		return aliases.get(alias);
	}

	/** Creates a folder under the root with the alias, as an install does; an alias already held keeps its thing. */
	public Thing create(String alias) {
		return aliases.computeIfAbsent(alias, a -> root.addChild(a, "wm_xt_fabricfolder"));
	}

	/** Gives the thing another alias. */
	public void setAlias(String alias, IThingID thing) {
		aliases.put(alias, thing.getThing());
	}

	public List<String> getAliases(IThingID thing) {
		List<String> result = new ArrayList<String>();
		for (Map.Entry<String, Thing> alias : aliases.entrySet()) {
			if (alias.getValue() == thing) {
				result.add(alias.getKey());
			}
		}
		return result;
	}

	/** Adds a user, group or role to the directory. */
	public DirPrincipal addPrincipal(int type, String name) {
		DirPrincipal principal = new DirPrincipal(type, acquire("directory." + DIRECTORY_FOLDERS[type]).addChild(name, "wm_xt_principal"));
		principals.add(principal);
		return principal;
	}

	/** Sets a property of the current skin, e.g. the client URL of an image ("images/<file>"). */
	public void setSkinProperty(String key, String value) {
		skin.put(key, value);
	}

	int getXTypeID(String xtype) {
		if (!xtypes.contains(xtype)) {
			xtypes.add(xtype);
		}
		return xtypes.indexOf(xtype);
	}

	private DirPrincipal principal(IURI thing) {
		for (DirPrincipal principal : principals) {
			if (principal.getDirectoryPrincipalID() == thing) {
				return principal;
			}
		}
		return null;
	}

	private DirPrincipal principal(String name, int type) {
		for (DirPrincipal principal : principals) {
			if (principal.getType() == type && principal.getName().equals(name)) {
				return principal;
			}
		}
		return null;
	}

	private <T> List<T> memberships(String id, int type, boolean nested) {
		List<T> result = new ArrayList<T>();
		for (DirPrincipal user : principals) {
			if (user.getID().equals(id)) {
				for (DirPrincipal principal : principals) {
					if (principal.getType() == type && principal != user
							&& (nested ? principal.contains(user, new HashSet<DirPrincipal>()) : principal.members.contains(user))) {
						result.add((T) principal);
					}
				}
			}
		}
		return result;
	}

	// meta context: thing, user and type services

	public Portal getThingService() {
		return this;
	}

	public Portal getUserService() {
		return this;
	}

	public Portal getXTypeService() {
		return this;
	}

	public IThingID getEveryoneGroupID() {
		return everyone.getDirectoryPrincipalID();
	}

	public IThingID getAdminUserID() {
		return administrator.getDirectoryPrincipalID();
	}

	public String getXTypeName(int xtypeID) {
		return xtypes.get(xtypeID);
	}

	/** A single server has no other cluster nodes whose caches could be stale. */
	public void flushRemoteCaches(IThingID thing) {
	}

	// business policies

	public Object getBizPolicy(IURI thing) {
		return this;
	}

	public Object getBizPolicy(String name) {
		return this;
	}

	public Object getComponent(String name) {
		return this;
	}

	public IThingID createChild(IContext context, IThingID parent, Map<String, Object> props) throws PortalException {
		Thing child = parent.getThing().addChild((String) props.get("name"), (String) props.get("xtype"));
		child.properties.putAll(props);
		return child;
	}

	public void delete(IContext context, IThingID thing) throws PortalException {
		thing.getThing().getParentID().getThing().children.remove(thing.getThing());
	}

	public void updateProperties(IContext context, IThingID thing, Map<String, Object> props) throws PortalException {
		synchronized (thing.getThing()) {
			thing.getThing().properties.putAll(props);
		}
	}

	public void setAces(IContext context, IThingID thing, List<IThingID> principalIDs, boolean notify, int read, int right2, int right3, int right4, int right5) {
		int mask = (read != 0 ? 1 : 0) | (right2 != 0 ? 2 : 0) | (right3 != 0 ? 4 : 0) | (right4 != 0 ? 8 : 0) | (right5 != 0 ? 16 : 0);
		for (IThingID principal : principalIDs) {
			thing.getThing().aces.put(principal, mask);
		}
	}

	/** The rights granted to the user, to Everyone and to the groups and roles the user belongs to. */
	public int getAccess(IContext context, IThingID thing, IThingID user) {
		DirPrincipal member = principal(user);
		int rights = 0;
		for (Map.Entry<IThingID, Integer> ace : thing.getThing().aces.entrySet()) {
			DirPrincipal holder = principal(ace.getKey());
			if (holder == everyone || (member != null && holder != null && holder.contains(member, new HashSet<DirPrincipal>()))) {
				rights |= ace.getValue();
			}
		}
		return rights;
	}

	public IDirPrincipal lookupPrincipalByID(IContext context, String id, int type) {
		return principal(id, type);
	}

	public IDirPrincipal lookupPrincipalByAlias(IContext context, String alias) {
		return principal(aliases.get(alias));
	}

	public IDirPrincipalList getMembers(IContext context, IURI principal) {
		final List<IDirPrincipal> members = new ArrayList<IDirPrincipal>(principal(principal).members);
		return members::iterator;
	}

	// mechanics

	public IMechanics getMechanics(IURI thing) {
		return this;
	}

	public IMechanics getMechanics(String xtype) {
		return this;
	}

	public IThingID getPrimaryChild(IThingID parent, String name) {
		for (Thing child : parent.getThing().children) {
			if (child.getName().equals(name)) {
				return child;
			}
		}
		return null;
	}

	public boolean hasPrimaryChild(IThingID parent, String name) {
		return getPrimaryChild(parent, name) != null;
	}

	/** The children from the cookie's start to its end position (1-based), sorted by the cookie's property. */
	public IListView listChildren(IThingID parent, IThingID user, BasePagingCookie cookie, int depth, int kind) {
		List<Thing> children = new ArrayList<Thing>(parent.getThing().children);
		if (cookie.getSort() != null) {
			Comparator<Thing> order = Comparator.comparing(t -> String.valueOf(t.getProperty(cookie.getSort()) != null
					? t.getProperty(cookie.getSort()) : t.getName()));
			children.sort("descending".equals(cookie.getOrder()) ? order.reversed() : order);
		}
		final List<IThingView> page = new ArrayList<IThingView>();
		for (int i = Math.max(cookie.getStart(), 1); i <= Math.min(cookie.getEnd(), children.size()); i++) {
			page.add(new ThingView(children.get(i - 1)));
		}
		return page::iterator;
	}

	public String getCurrentClientProperty(IContext context, String key) {
		return skin.get(key);
	}

	public String getListProperty(IDirPrincipal principal, String name) {
		return (String) principal.getDirectoryPrincipalID().getThing().getProperty(name);
	}

	public boolean canView(IURI page, IThingID user, Object options) {
		return (getAccess(null, (IThingID) page, user) & 1) == 1;
	}

	// providers

	/** A bean of the portlet holding the portlet's properties. */
	public Object getPortletBean(IURI portlet, IThingID user) {
		JspPortletBean bean = new JspPortletBean();
		synchronized (portlet) {
			bean.getProperties().putAll(((IThingID) portlet).getThing().properties);
		}
		return bean;
	}

	public IContext acquireContext(boolean create) throws PortalException {
		return ContextFactory.acquireContext(create);
	}

	public IServer getServer() {
		return this;
	}

	/** The setting portal.http.host, localhost by default. */
	public String getHttpHost() {
		return System.getProperty("portal.http.host", "localhost");
	}

	/** The setting portal.http.port, 8585 by default. */
	public int getHttpPort() {
		return Integer.getInteger("portal.http.port", 8585);
	}

	/** The setting portal.frontend.secure.url; null when not set. */
	public URL getFrontEndSecureUrl() {
		return url(System.getProperty("portal.frontend.secure.url"));
	}

	/** The setting portal.frontend.url; null when not set. */
	public URL getFrontEndUrl() {
		return url(System.getProperty("portal.frontend.url"));
	}

	private static URL url(String url) {
		try {
			return url == null ? null : new URL(url);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	// directory service

	public IDirectorySession createSession() {
		return this;
	}

	/** The directory is in memory: there is no connection to close. */
	public void close() {
	}

	public Object lookupPrincipalByName(String name, int type) {
		return principal(name, type);
	}

	/** The groups the principal (by DN) is a direct member of. */
	public List<IDirectoryGroup> getGroupMembership(String id) {
		return memberships(id, GROUP, false);
	}

	/** The roles the principal (by DN) belongs to, directly or through groups and nested roles. */
	public List<IDirectoryRole> getRoleMembership(String id) {
		return memberships(id, ROLE, true);
	}
}
