// Stand-in for the integration server's JDBC function configuration: the pool a function alias uses.
package com.wm.jdbc;

public interface IJDBCFunctionConfig {
	String getConnPoolAlias();
}
