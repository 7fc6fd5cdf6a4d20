// Stand-in for the integration server's JDBC pool configuration: the database URL of a pool.
package com.wm.jdbc;

public interface IJDBCConnPoolConfig {
	String getURL();
}
