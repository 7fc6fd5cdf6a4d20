/*
 * Wraps a JDBC prepared statement and, when built from a DataSource, also owns the connection it
 * runs on. That constructor gets a connection, prepares the SQL on it and marks it borrowed; if
 * preparing fails it flags an ISConnection and closes it before rethrowing, so that connection is
 * removed from its pool rather than reused. The other constructor only stores a connection and
 * statement the caller already holds. close closes the statement first and then the connection,
 * but only a borrowed one, which for an ISConnection means handing it back to or removing it from
 * its pool. Every other method passes straight through to the wrapped statement.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.sql.DataSource;

/**
 * A prepared statement on a pooled connection. Made from a DataSource, it borrows a connection of
 * its own: getConnection returns that connection and close gives it back. Made from a connection
 * and a statement, it only wraps them, and close leaves the connection open.
 */
public class ISPreparedStatement implements PreparedStatement {
	/**
	 * Returned by getConnection whichever constructor ran; close closes it only when _borrowed is
	 * set.
	 */
	private final Connection _conn;
	/**
	 * The statement every delegating method calls; close closes it before the connection.
	 */
	private final PreparedStatement _ps;
	/**
	 * True only from the DataSource constructor. It decides whether close also closes _conn, so a
	 * caller that passed in its own connection still holds it open after closing this statement.
	 */
	private final boolean _borrowed;
	/**
	 * Set by the first close; later calls return at once, so a borrowed connection is closed only
	 * once through this statement.
	 */
	private boolean _closed = false;

	/**
	 * If the statement cannot be prepared, the borrowed connection is flagged and closed before
	 * the exception is thrown.
	 */
	public ISPreparedStatement(DataSource ds, String sql) throws SQLException {
		Debug.logDebugPlus(3, 10, 120, ds);
		// If getConnection throws, the exception leaves before the try, so nothing was borrowed
		// and nothing needs closing.
		Connection conn = ds.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql);
		}
		catch (SQLException e) {
			// Only an ISConnection carries the error flag; any other Connection is just closed.
			if (conn instanceof ISConnection) {
				((ISConnection) conn).setErrorsEncountered(true);
			}
			// Closing here is needed because no wrapper will exist to close the connection later;
			// with the flag set, ISConnection.close removes it from its pool instead of releasing
			// it. If this close throws, its exception propagates and e is lost.
			conn.close();
			throw e;
		}
		// Logs the SQL only after it was prepared, so a failed prepare leaves no SQL entry from
		// this constructor.
		Debug.logDebugPlus(3, 25, 120, sql);
		_conn = conn;
		_ps = ps;
		_borrowed = true;
	}

	/**
	 * Nothing checks that ps was prepared on conn, or that either is non-null; getConnection
	 * returns conn as given, and close leaves it open.
	 */
	public ISPreparedStatement(Connection conn, PreparedStatement ps) {
		Debug.logDebugPlus(3, 11, 120);
		_conn = conn;
		_ps = ps;
		_borrowed = false;
	}

	@Override
	public Connection getConnection() throws SQLException {
		// Returns the connection even after close; for a borrowed one, close has already closed
		// it, which for an ISConnection means handed back to or removed from its pool.
		return _conn;
	}

	/**
	 * Closes the statement and gives back a borrowed connection. Only the first call acts.
	 */
	@Override
	public void close() throws SQLException {
		if (_closed) {
			return;
		}
		_closed = true;
		// The finally block closes a borrowed connection even when closing the statement throws,
		// so a failed statement close does not keep the connection from its pool; the statement's
		// exception still propagates unless the connection's close also throws and replaces it.
		try {
			_ps.close();
		}
		finally {
			if (_borrowed) {
				Debug.logDebugPlus(3, 12, 120, _conn);
				_conn.close();
			}
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		// Reports closed once this wrapper's close has run, or when the statement was closed
		// another way, such as by closeOnCompletion after its result sets closed.
		return _closed || _ps.isClosed();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Unwrapping yields the raw statement; closing that instead of this wrapper never closes a
		// borrowed connection.
		return iface.isInstance(_ps) ? iface.cast(_ps) : _ps.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Mirrors unwrap: tests the statement and what it wraps, not this wrapper's own class.
		return iface.isInstance(_ps) || _ps.isWrapperFor(iface);
	}

	@Override
	public String toString() {
		return "ISPreparedStatement " + _ps;
	}

	@Override
	public void addBatch() throws SQLException {
		_ps.addBatch();
	}

	@Override
	public void clearParameters() throws SQLException {
		_ps.clearParameters();
	}

	@Override
	public boolean execute() throws SQLException {
		return _ps.execute();
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		// The result set comes from the raw statement, unwrapped; closing it closes neither this
		// wrapper nor a borrowed connection, so the caller still has to close this statement,
		// which also closes the raw statement's current result set.
		return _ps.executeQuery();
	}

	@Override
	public int executeUpdate() throws SQLException {
		return _ps.executeUpdate();
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return _ps.getMetaData();
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		return _ps.getParameterMetaData();
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		// Parameter setters pass through unchanged: indexes start at 1, and a bound value stays in
		// force for later executions until clearParameters or another set on the same index
		// replaces it.
		_ps.setArray(parameterIndex, x);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		_ps.setAsciiStream(parameterIndex, x);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		_ps.setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		_ps.setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		_ps.setBigDecimal(parameterIndex, x);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		_ps.setBinaryStream(parameterIndex, x);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		_ps.setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		_ps.setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		_ps.setBlob(parameterIndex, inputStream);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		_ps.setBlob(parameterIndex, inputStream, length);
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		_ps.setBlob(parameterIndex, x);
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		_ps.setBoolean(parameterIndex, x);
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		_ps.setByte(parameterIndex, x);
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		_ps.setBytes(parameterIndex, x);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		_ps.setCharacterStream(parameterIndex, reader);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		_ps.setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		_ps.setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		_ps.setClob(parameterIndex, reader);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		_ps.setClob(parameterIndex, reader, length);
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		_ps.setClob(parameterIndex, x);
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		_ps.setDate(parameterIndex, x);
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		_ps.setDate(parameterIndex, x, cal);
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		_ps.setDouble(parameterIndex, x);
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		_ps.setFloat(parameterIndex, x);
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		_ps.setInt(parameterIndex, x);
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		_ps.setLong(parameterIndex, x);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		_ps.setNCharacterStream(parameterIndex, value);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		_ps.setNCharacterStream(parameterIndex, value, length);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		_ps.setNClob(parameterIndex, reader);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		_ps.setNClob(parameterIndex, reader, length);
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		_ps.setNClob(parameterIndex, value);
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		_ps.setNString(parameterIndex, value);
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		_ps.setNull(parameterIndex, sqlType);
	}

	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		_ps.setNull(parameterIndex, sqlType, typeName);
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		_ps.setObject(parameterIndex, x);
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		_ps.setObject(parameterIndex, x, targetSqlType);
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		_ps.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		_ps.setRef(parameterIndex, x);
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		_ps.setRowId(parameterIndex, x);
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		_ps.setSQLXML(parameterIndex, xmlObject);
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		_ps.setShort(parameterIndex, x);
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		_ps.setString(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		_ps.setTime(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		_ps.setTime(parameterIndex, x, cal);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		_ps.setTimestamp(parameterIndex, x);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		_ps.setTimestamp(parameterIndex, x, cal);
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		_ps.setURL(parameterIndex, x);
	}

	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		_ps.setUnicodeStream(parameterIndex, x, length);
	}

	@Override
	public void addBatch(String sql) throws SQLException {
		_ps.addBatch(sql);
	}

	@Override
	public void cancel() throws SQLException {
		// cancel acts on the statement only; it neither marks this wrapper closed nor gives back a
		// borrowed connection.
		_ps.cancel();
	}

	@Override
	public void clearBatch() throws SQLException {
		_ps.clearBatch();
	}

	@Override
	public void clearWarnings() throws SQLException {
		_ps.clearWarnings();
	}

	@Override
	public void closeOnCompletion() throws SQLException {
		// With this set, the raw statement may be closed when its result sets close, but this
		// wrapper's close does not run then, so a borrowed connection stays out of its pool until
		// close is called here.
		_ps.closeOnCompletion();
	}

	@Override
	public boolean execute(String sql) throws SQLException {
		// The execute and executeUpdate forms that take SQL, and addBatch(String), go to the raw
		// prepared statement unchanged; the JDBC contract has a prepared statement reject them
		// with SQLException rather than run them in place of the SQL prepared at construction.
		return _ps.execute(sql);
	}

	@Override
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
		return _ps.execute(sql, autoGeneratedKeys);
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		return _ps.execute(sql, columnIndexes);
	}

	@Override
	public boolean execute(String sql, String[] columnNames) throws SQLException {
		return _ps.execute(sql, columnNames);
	}

	@Override
	public int[] executeBatch() throws SQLException {
		// Runs the batch built with addBatch; nothing here changes auto-commit, so the batch runs
		// under whatever setting the connection carries.
		return _ps.executeBatch();
	}

	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		return _ps.executeQuery(sql);
	}

	@Override
	public int executeUpdate(String sql) throws SQLException {
		return _ps.executeUpdate(sql);
	}

	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
		return _ps.executeUpdate(sql, autoGeneratedKeys);
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
		return _ps.executeUpdate(sql, columnIndexes);
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames) throws SQLException {
		return _ps.executeUpdate(sql, columnNames);
	}

	@Override
	public int getFetchDirection() throws SQLException {
		return _ps.getFetchDirection();
	}

	@Override
	public int getFetchSize() throws SQLException {
		return _ps.getFetchSize();
	}

	@Override
	public ResultSet getGeneratedKeys() throws SQLException {
		return _ps.getGeneratedKeys();
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		return _ps.getMaxFieldSize();
	}

	@Override
	public int getMaxRows() throws SQLException {
		return _ps.getMaxRows();
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		return _ps.getMoreResults();
	}

	@Override
	public boolean getMoreResults(int current) throws SQLException {
		return _ps.getMoreResults(current);
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		return _ps.getQueryTimeout();
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return _ps.getResultSet();
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		return _ps.getResultSetConcurrency();
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		return _ps.getResultSetHoldability();
	}

	@Override
	public int getResultSetType() throws SQLException {
		return _ps.getResultSetType();
	}

	@Override
	public int getUpdateCount() throws SQLException {
		return _ps.getUpdateCount();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return _ps.getWarnings();
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		return _ps.isCloseOnCompletion();
	}

	@Override
	public boolean isPoolable() throws SQLException {
		return _ps.isPoolable();
	}

	@Override
	public void setCursorName(String name) throws SQLException {
		_ps.setCursorName(name);
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		_ps.setEscapeProcessing(enable);
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
		_ps.setFetchDirection(direction);
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		_ps.setFetchSize(rows);
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {
		_ps.setMaxFieldSize(max);
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		_ps.setMaxRows(max);
	}

	@Override
	public void setPoolable(boolean poolable) throws SQLException {
		_ps.setPoolable(poolable);
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		// Timeouts, limits and fetch settings set through these setters apply to the raw statement
		// only and end with it when close runs.
		_ps.setQueryTimeout(seconds);
	}
}
