/*
 * Builds a MariaDB DataSource for the database tests from the three system properties, falling
 * back to a local monitor database and fixed credentials for any property that is unset; no
 * connection is opened here.
 */
package com.talrero.bpo.common.process.model.container;

import java.sql.SQLException;

import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbDataSource;

/**
 * The test MariaDB, from the settings monitor.db.url, monitor.db.user and monitor.db.password.
 */
final class MonitorDb {

	static DataSource dataSource() throws SQLException {
		MariaDbDataSource ds = new MariaDbDataSource(
				System.getProperty("monitor.db.url", "jdbc:mariadb://localhost:3306/monitor"));
		ds.setUser(System.getProperty("monitor.db.user", "monitor"));
		ds.setPassword(System.getProperty("monitor.db.password", "monitor"));
		return ds;
	}
}
