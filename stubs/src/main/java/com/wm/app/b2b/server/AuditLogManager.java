// Stand-in for the integration server's audit log manager: names this server and writes error-log entries.
package com.wm.app.b2b.server;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Logger;

public class AuditLogManager {
	private static final Logger LOG = Logger.getLogger(AuditLogManager.class.getName());

	public static String getAuditServerId() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}

	public static void errorLog(String contextId, String message, String serviceName) {
		LOG.severe(serviceName + " [" + contextId + "]: " + message);
	}
}
