// Stand-in for the portal's system entry point: resolves aliases to URIs and hands out the global provider.
package com.talrero.portal.system;

import com.talrero.portal.PortalException;
import com.talrero.portal.service.global.IGlobalProvider;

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

	/**
	 * An alias stands for itself: the URI's text is the alias. A blank alias has no URI (null).
	 */
	public IURI acquireURI(final String alias) throws PortalException {
		if (alias == null || alias.trim().length() == 0) {
			return null;
		}
		return new IURI() {
			public String toString() {
				return alias;
			}
		};
	}
}
