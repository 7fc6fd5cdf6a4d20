/*
 * Wraps one connection taken from a JDBCConnectionManager pool so that code written against plain
 * Connection gives it back by calling close. Two flags drive close. The error flag, which
 * ISPreparedStatement sets when a statement cannot be prepared, chooses between removing the
 * connection from the pool and releasing it for reuse. The closed flag lets close act only once.
 * Every other method passes straight through to the pooled connection without reading either flag,
 * and the error flag must be set before close runs, because close reads it only then.
 */
package com.wm.monitor.db;

import com.wm.app.b2b.server.JDBCConnectionManager;
import com.wm.monitor.common.util.Debug;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A connection of an integration server pool, as ISDataSource hands it out. It remembers its pool:
 * close gives the connection back to the pool, or removes it from the pool when errors were
 * flagged on it. Every other call goes to the pooled connection.
 */
public class ISConnection implements Connection {
	/**
	 * Name of the pool the connection was taken from; close passes it back to
	 * JDBCConnectionManager so the connection goes back to that same pool.
	 */
	private final String _pool;
	/**
	 * The pooled connection. Only close and isClosed read _closed, so every other method still
	 * reaches this connection after close has handed it back to the pool.
	 */
	private final Connection _conn;
	/**
	 * Starts false, so a connection nobody flags is released to the pool rather than removed.
	 */
	private boolean _errorsEncountered = false;
	/**
	 * Set by the first close and never cleared.
	 */
	private boolean _closed = false;

	/**
	 * Takes nothing from the pool itself: the caller has already obtained conn from the pool named
	 * here, and from then on close on this wrapper is what hands it back. Neither argument is
	 * checked for null.
	 */
	public ISConnection(String pool, Connection conn) {
		_pool = pool;
		_conn = conn;
	}

	/**
	 * The pooled connection, for the log.
	 */
	public Object getHandle() {
		return _conn;
	}

	/**
	 * Once set, close removes the connection from its pool instead of giving it back.
	 */
	public void setErrorsEncountered(boolean errorsEncountered) {
		// A later call with false undoes an earlier true, since close uses only the value it finds
		// when it runs.
		_errorsEncountered = errorsEncountered;
	}

	/**
	 * Only the first call acts; later ones do nothing.
	 */
	@Override
	public void close() throws SQLException {
		if (_closed) {
			return;
		}
		// The flag is set before either pool call, so if removeConnection or releaseConnection
		// throws, a repeated close returns at once instead of handing the connection to the pool a
		// second time.
		_closed = true;
		if (_errorsEncountered) {
			Debug.logDebugPlus(3, 36, 120, _conn);
			JDBCConnectionManager.removeConnection(_pool, _conn);
		}
		else {
			Debug.logDebugPlus(3, 35, 120, _conn);
			JDBCConnectionManager.releaseConnection(_pool, _conn);
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		// After close this reports true even though the pool may keep the underlying connection
		// open for its next user; before close it asks the pooled connection.
		return _closed || _conn.isClosed();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Unwrapping as Connection yields the pooled connection, not this wrapper, so closing the
		// result closes it directly and skips the pool hand-back done in close.
		return iface.isInstance(_conn) ? iface.cast(_conn) : _conn.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Mirrors unwrap: true when the pooled connection is an instance of iface or wraps one;
		// this wrapper's own class is not tested.
		return iface.isInstance(_conn) || _conn.isWrapperFor(iface);
	}

	@Override
	public String toString() {
		return "ISConnection[" + _pool + "] " + _conn;
	}

	@Override
	public void abort(Executor executor) throws SQLException {
		// abort goes straight to the pooled connection and leaves _closed false, so a later close
		// still hands the aborted connection to the pool, released unless errors were flagged.
		_conn.abort(executor);
	}

	@Override
	public void clearWarnings() throws SQLException {
		_conn.clearWarnings();
	}

	@Override
	public void commit() throws SQLException {
		// Transaction calls act on the pooled connection; close neither commits nor rolls back, so
		// work still open when close runs goes back to the pool with the connection.
		_conn.commit();
	}

	@Override
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		return _conn.createArrayOf(typeName, elements);
	}

	@Override
	public Blob createBlob() throws SQLException {
		return _conn.createBlob();
	}

	@Override
	public Clob createClob() throws SQLException {
		return _conn.createClob();
	}

	@Override
	public NClob createNClob() throws SQLException {
		return _conn.createNClob();
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		return _conn.createSQLXML();
	}

	@Override
	public Statement createStatement() throws SQLException {
		// Statements come from the pooled connection unwrapped, so closing one leaves this
		// connection out of its pool; ISPreparedStatement's two-argument constructor can wrap such
		// a statement without taking over the connection.
		return _conn.createStatement();
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		return _conn.createStatement(resultSetType, resultSetConcurrency);
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return _conn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	@Override
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		return _conn.createStruct(typeName, attributes);
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		return _conn.getAutoCommit();
	}

	@Override
	public String getCatalog() throws SQLException {
		return _conn.getCatalog();
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		return _conn.getClientInfo();
	}

	@Override
	public String getClientInfo(String name) throws SQLException {
		return _conn.getClientInfo(name);
	}

	@Override
	public int getHoldability() throws SQLException {
		return _conn.getHoldability();
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		return _conn.getMetaData();
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		return _conn.getNetworkTimeout();
	}

	@Override
	public String getSchema() throws SQLException {
		return _conn.getSchema();
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		return _conn.getTransactionIsolation();
	}

	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		return _conn.getTypeMap();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return _conn.getWarnings();
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return _conn.isReadOnly();
	}

	@Override
	public boolean isValid(int timeout) throws SQLException {
		return _conn.isValid(timeout);
	}

	@Override
	public String nativeSQL(String sql) throws SQLException {
		return _conn.nativeSQL(sql);
	}

	@Override
	public CallableStatement prepareCall(String sql) throws SQLException {
		return _conn.prepareCall(sql);
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		return _conn.prepareCall(sql, resultSetType, resultSetConcurrency);
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return _conn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	@Override
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return _conn.prepareStatement(sql);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		return _conn.prepareStatement(sql, autoGeneratedKeys);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		return _conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return _conn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		return _conn.prepareStatement(sql, columnIndexes);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		return _conn.prepareStatement(sql, columnNames);
	}

	@Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		_conn.releaseSavepoint(savepoint);
	}

	@Override
	public void rollback() throws SQLException {
		_conn.rollback();
	}

	@Override
	public void rollback(Savepoint savepoint) throws SQLException {
		_conn.rollback(savepoint);
	}

	@Override
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		// Settings changed through this and the other setters, such as auto-commit, catalog,
		// isolation, read-only and schema, stay on the pooled connection after close, which resets
		// none of them.
		_conn.setAutoCommit(autoCommit);
	}

	@Override
	public void setCatalog(String catalog) throws SQLException {
		_conn.setCatalog(catalog);
	}

	@Override
	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		// Client info set here is likewise left on the connection when close hands it back.
		_conn.setClientInfo(name, value);
	}

	@Override
	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		_conn.setClientInfo(properties);
	}

	@Override
	public void setHoldability(int holdability) throws SQLException {
		_conn.setHoldability(holdability);
	}

	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		_conn.setNetworkTimeout(executor, milliseconds);
	}

	@Override
	public void setReadOnly(boolean readOnly) throws SQLException {
		_conn.setReadOnly(readOnly);
	}

	@Override
	public Savepoint setSavepoint() throws SQLException {
		return _conn.setSavepoint();
	}

	@Override
	public Savepoint setSavepoint(String name) throws SQLException {
		return _conn.setSavepoint(name);
	}

	@Override
	public void setSchema(String schema) throws SQLException {
		_conn.setSchema(schema);
	}

	@Override
	public void setTransactionIsolation(int level) throws SQLException {
		_conn.setTransactionIsolation(level);
	}

	@Override
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		_conn.setTypeMap(map);
	}
}
