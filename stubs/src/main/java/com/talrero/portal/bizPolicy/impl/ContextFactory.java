// Stand-in for the portal API's context factory: one context per thread (the thread stands for the user's request).
package com.talrero.portal.bizPolicy.impl;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;

public class ContextFactory {

	private static final ThreadLocal<IContext> current = new ThreadLocal<IContext>();

	/**
	 * Returns the current context, creating it when asked to; null when there is none and create
	 * is false.
	 */
	public static IContext acquireContext(boolean create) throws PortalException {
		IContext context = current.get();
		if (context == null && create) {
			context = new Context();
			current.set(context);
		}
		return context;
	}
}
