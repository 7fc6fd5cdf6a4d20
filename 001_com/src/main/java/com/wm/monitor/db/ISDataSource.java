package com.wm.monitor.db;

import com.wm.app.b2b.server.JDBCConnectionManager;
import com.wm.monitor.common.util.DbMsgUtil;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * An instance of this class is used to access the database
 * connections managed by the Integration Server.
 */
public class ISDataSource
implements DataSource {
    // name of source or target connection pool
    private String _poolName;
    // login timeout in milliseconds
    private int _timeout = 10000;
    
    /**
     * creates a DataSource object that can be used to 
     * retrieve connections to the specified connection pool
     * managed by the Integration Server.
     * 
     * @param pool name of the connection pool
     */
    public ISDataSource(String pool) {
        // Only these five pool names are accepted; any other name throws RuntimeException, and a
        // null name throws NullPointerException.
        if (!pool.equals("ProcessAudit") &&
            !pool.equals("ISCoreAudit") &&
            !pool.equals("Reporting") &&
            !pool.equals("Staging") &&
            !pool.equals("Archiving")) {
            throw new RuntimeException(DbMsgUtil.msg("120.13", pool));
        }
        _poolName = pool;
    }
    
    /**
     * returns a connection object based on a connection
     * retrieved from the specified pool managed by 
     * the integration server. The pooled connection is validated
     * and wrapped in the connection returned to the client.
     * 
     * @return the wrapped connection
     * @throws SQLException
     */
    @Override
    public Connection getConnection()
    throws SQLException {

    	String propRetries = MonitorUtil.getMonitorProperty("wm.monitor.dbRetries");
		// The retry count and the wait passed to the pool are read from the monitor properties on
		// every call; the defaults are 3 tries and 10000.
		final int MAX_CONNECTION_TRIES   = 
			(propRetries == null) ? 3 : Integer.parseInt(propRetries);
		
    	String connTimeout = MonitorUtil.getMonitorProperty("wm.monitor.connTimeout");
		final int MAX_CONNECTION_TIMEOUT = 
			(connTimeout == null) ? 10000 : Integer.parseInt(connTimeout);
			
		boolean connected = false;
		Connection conn = null;
		
        for (int i = 0; i < MAX_CONNECTION_TRIES  && !connected; i++) {
            conn = JDBCConnectionManager.getConnection(_poolName, MAX_CONNECTION_TIMEOUT);
            Debug.logDebugPlus(4, 0, 120, "got jdbc connection " + conn);
            // A null connection fails at once without using the remaining retries.
            if (conn == null) {
                throw new SQLException(DbMsgUtil.msg("120.13", _poolName));
            }
            
            try {
                // if the commit succeeds, the connection is valid, so we 
                //    break out of the loop and return the connection.
                // if an exception is thrown, it is caught, the bad 
                //    connection is removed, and we loop.
                conn.commit();
                Debug.logDebugPlus(4, 0, 120, "valid jdbc connection " + conn);
                connected = true;
            }
            catch (SQLException e) {
                Debug.logDebugPlus(4, 0, 120, "invalid jdbc connection - removing " + conn);
                Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
                // failed connection
                try {
                    JDBCConnectionManager.removeConnection(_poolName, conn);
                }
                catch (SQLException s) {
					Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(s));
					Debug.logWarning(14, 120, conn);
                }
                // Only the last failed attempt throws; earlier failures loop for a new connection.
                if (i >= MAX_CONNECTION_TRIES - 1) {
                    throw new SQLException(DbMsgUtil.msg("120.15"));
                }
            }
        }
        
        // The pool name is kept with the connection in the returned wrapper.
        ISConnection mc = new ISConnection(_poolName, conn);
		Debug.logDebugPlus(4, 
				32, 120, mc);
		return mc;
    }

    @Override
    public Connection getConnection(String username, String password)
    throws SQLException {
        throw new UnsupportedOperationException("Cannot set username and password for this implementation.");
    }

    @Override
    public int getLoginTimeout()
    throws SQLException {
        // Returns the stored millisecond value in seconds; after setLoginTimeout(30) this is 30.
        return _timeout / 1000;
    }

    @Override
    public void setLoginTimeout(int seconds)
    throws SQLException {
        _timeout = seconds * 1000;
    }

    @Override
    public PrintWriter getLogWriter()
    throws SQLException {
        throw new UnsupportedOperationException("Cannot associate log writers with this implementation.");
    }

    @Override
    public void setLogWriter(PrintWriter out)
    throws SQLException {
        throw new UnsupportedOperationException("Cannot associate log writers with this implementation.");
    }

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// This object never reports wrapping any interface.
		return null;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("Cannot associate log writers with this implementation.");
	}
}
