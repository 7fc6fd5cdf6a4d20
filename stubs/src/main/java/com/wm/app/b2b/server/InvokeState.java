// Stand-in for the integration server's invoke state: the session of the service call in progress, set by the caller.
package com.wm.app.b2b.server;

public class InvokeState {
	private static volatile Session currentSession;

	public static Session getCurrentSession() {
		return currentSession;
	}

	public static void setCurrentSession(Session session) {
		currentSession = session;
	}
}
