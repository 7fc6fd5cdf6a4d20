// Stand-in for the integration server's JDBC pool administration: the configuration of functions and pools.
package com.wm.jdbc;

public interface IJDBCConnPoolAdmin {
	IJDBCFunctionConfig getFunctionConfig(String functionAlias);

	IJDBCConnPoolConfig getConnPoolConfig(String poolAlias);

	void commit();
}
