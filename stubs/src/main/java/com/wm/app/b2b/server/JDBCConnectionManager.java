// Stand-in for the integration server's JDBC pool manager: hands out JDBC connections per pool alias.
package com.wm.app.b2b.server;

import com.wm.jdbc.IJDBCConnPoolAdmin;
import com.wm.jdbc.IJDBCConnPoolConfig;
import com.wm.jdbc.IJDBCFunctionConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Each function alias (ProcessAudit, ISCoreAudit, ...) is its own pool. A pool's database is set
 * by the system properties jdbc.pool.ALIAS.url, .user and .password, by default the local MariaDB
 * database monitor as user monitor. Connections come with auto-commit off; released ones are
 * handed out again.
 */
public class JDBCConnectionManager {
	static final String DEFAULT_URL = "jdbc:mysql://localhost:3306/monitor?permitMysqlScheme";

	private static final Map<String, Deque<Connection>> idle = new HashMap<String, Deque<Connection>>();

	private static final IJDBCConnPoolAdmin admin = new IJDBCConnPoolAdmin() {
		public IJDBCFunctionConfig getFunctionConfig(String functionAlias) {
			return () -> functionAlias;
		}

		public IJDBCConnPoolConfig getConnPoolConfig(String poolAlias) {
			return () -> setting(poolAlias, "url", DEFAULT_URL);
		}

		public void commit() {
			// the configuration lives in system properties and is never changed here
		}
	};

	public static Connection getConnection(String alias, int timeoutMs) throws SQLException {
		synchronized (idle) {
			Deque<Connection> free = idle.get(alias);
			while (free != null && !free.isEmpty()) {
				Connection conn = free.pop();
				if (!conn.isClosed()) {
					return conn;
				}
			}
		}
		DriverManager.setLoginTimeout(Math.max(1, timeoutMs / 1000));
		Connection conn = DriverManager.getConnection(setting(alias, "url", DEFAULT_URL),
				setting(alias, "user", "monitor"), setting(alias, "password", "monitor"));
		conn.setAutoCommit(false);
		return conn;
	}

	public static void releaseConnection(String alias, Connection conn) {
		synchronized (idle) {
			idle.computeIfAbsent(alias, a -> new ArrayDeque<Connection>()).push(conn);
		}
	}

	public static void removeConnection(String alias, Connection conn) throws SQLException {
		conn.close();
	}

	public static IJDBCConnPoolAdmin getConnPoolAdmin() {
		return admin;
	}

	private static String setting(String alias, String key, String defaultValue) {
		return System.getProperty("jdbc.pool." + alias + "." + key, defaultValue);
	}
}
