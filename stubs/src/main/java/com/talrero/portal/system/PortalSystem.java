// Stand-in for the portal's system entry point: resolves aliases to things of the in-memory portal (com.talrero.portal.system.impl.Portal) and hands out its providers.
package com.talrero.portal.system;

import com.talrero.portal.PortalException;
import com.talrero.portal.service.global.IGlobalProvider;
import com.talrero.portal.system.impl.Portal;

import java.util.Locale;

public class PortalSystem {

	private static final PortalSystem system = new PortalSystem();

	/**
	 * There is no signed-in portal user here, so the user's locale is this machine's.
	 */
	private static final IGlobalProvider globalProvider = new IGlobalProvider() {
		public Locale getUserLocale() {
			return Locale.getDefault();
		}
	};

	public static PortalSystem getPortalSystem() {
		return system;
	}

	public static Object getGlobalProvider() {
		return globalProvider;
	}

	public static Object getBizPolicyProvider() {
		return Portal.getPortal();
	}

	public static Object getMechanicsProvider() {
		return Portal.getPortal();
	}

	public static Object getPortletProvider() {
		return Portal.getPortal();
	}

	public static Object getContextProvider() {
		return Portal.getPortal();
	}

	public static Object getClusterProvider() {
		return Portal.getPortal();
	}

	/** The web context the portal runs under: the setting portal.context.path, "" (the root) by default. */
	public static String getContextPath() {
		return System.getProperty("portal.context.path", "");
	}

	/** Puts the context path before a server-relative URI ("/..."); other URIs stay as they are. */
	public static String fixClientSideURI(String uri) {
		return uri != null && uri.startsWith("/") ? getContextPath() + uri : uri;
	}

	/**
	 * The thing of the portal that the alias names, whose text is the alias. An alias that nobody
	 * created, or a blank one, has no URI (null).
	 */
	public IURI acquireURI(final String alias) throws PortalException {
		if (alias == null || alias.trim().length() == 0) {
			return null;
		}
		return Portal.getPortal().acquire(alias);
	}
}
