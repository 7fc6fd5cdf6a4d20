package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

import javax.sql.DataSource;

class BasicAccess implements Constants
{
	////////////////////////////////////////////////////////////////
	///////////////////  Member Variables  /////////////////////////
	////////////////////////////////////////////////////////////////
	protected static DataSource _ds;
	protected Connection  _conn;
	protected Statement   _stmt;

	////////////////////////////////////////////////////////////////
	/////////////////  Constructors / Setup  ///////////////////////
	////////////////////////////////////////////////////////////////
	protected BasicAccess() { }	//constructor

	/**
	 * _ds is static, so each call replaces the data source for every instance with a new pool for
	 * this key, even when a connection is passed in.
	 */
	protected BasicAccess(Connection conn, String key) throws SQLException
	{
		// set the data source for the named pool
		_ds = new ISDataSource(key);
		if (conn != null)
		{
			Debug.logDebugPlus(4, 11, 120);
			// instance contains a connection so use this connection
			_conn = conn;
		}
		else
		{
			Debug.logDebugPlus(4, 10, 120, key);
			_conn = _ds.getConnection();
		}
		// This one statement serves all the String based methods. They and the prepared statement
		// list lock on it, so calls from several threads run one at a time.
		if (_stmt == null)
		{
			_stmt = _conn.createStatement();
		}
	}

	/**
	 * A later call to the keyed constructor replaces the data source set here.
	 */
	public static void setConnectionFactory(DataSource ds)
	{
	 	_ds = ds;
	}

	public Connection getConnection()
	{ return _conn; }

	public Statement  getStatement()
	{ return _stmt; }

	////////////////////////////////////////////////////////////////
	/////////////////   Database Methods   /////////////////////////
	////////////////////////////////////////////////////////////////

//----------------------1----------------------
	/**
	<p>Function to retrieve the recordset of a
	SQL statement using a passed PreparedStatement.
	@param pstmt A fully formed prepared statement
	to be executed against the database.
	@return A complete BasicList object representing
	the recordset.
	@see
		com.wm.monitor.db.BasicList
	*/
	public BasicList getList(PreparedStatement pstmt, ListInfo listInfo)
 		throws SQLException
	{
		return getList(pstmt, listInfo, null);
	}

//----------------------2----------------------
	/**
	<p>Function to retrieve the recordset of a
	SQL statement using a passed PreparedStatement.
	@param pstmt A fully formed prepared statement
	to be executed against the database.
	@return A complete BasicList object representing
	the recordset.
	@see
		com.wm.monitor.db.BasicList
	*/
	public BasicList getList(PreparedStatement pstmt, ListInfo listInfo, Locale clientLocale)
 		throws SQLException
	{
		Debug.logDebugPlus(5, 1, 120,
			"BasicAccess.getList(PreparedStatement)");
		BasicList bl = null;
		// The lock on the shared statement keeps another thread from changing this statement's max
		// rows between the check and the query, and keeps this commit or rollback apart from the
		// String based methods' work on the same connection.
		synchronized(_stmt)
		{
			ResultSet rs = null;
			try
			{
				int max = pstmt.getMaxRows();
				// Only a negative value gets the default of 200; zero, which JDBC takes as no
				// limit, is left as it is.
				if (max < 0 )
				{
					// set the max rows to a resonable default value
					// of 200 if the max rows were not specified
					pstmt.setMaxRows(200);
				}
				Debug.logDebugPlus(5, 21, 120,
					new Integer(pstmt.getMaxRows()));
				rs = pstmt.executeQuery();
				bl = new BasicList(rs, listInfo, clientLocale);
				// The list is built before the commit, since a commit may close the open result
				// set.
				_conn.commit();
			}
			catch( SQLException ex )
			{
				// Any failure in setup, query or list building rolls back this connection's work
				// and then rethrows the original exception.
				_conn.rollback();
				throw ex;
			}
		}
		Debug.logDebugPlus(5, 2, 120,
			"BasicAccess.getList(PreparedStatement)");
			
		return bl;
	}

//----------------------3----------------------
	/**
	<p>Function to retrieve the recordset of a
	SQL statement using a passed SQL string.
	@param SQL A Fully qualified SQL string
	to be executed against the database.
	@return A complete BasicList object representing
	the recordset.
	@see
		com.wm.monitor.db.BasicList
	*/
	public BasicList getList(String SQL) throws SQLException
	{
		return getList(SQL, 200, null);
	}

//----------------------4----------------------
	/*	<p>Function to retrieve the recordset of a
		SQL statement using a passed SQL string.
		@param SQL A Fully qualified SQL string
		to be executed against the database.
		@return A complete BasicList object representing
		the recordset.
	*/
	public BasicList getList(String SQL, int listSize) throws SQLException
	{
		return getList(SQL, listSize, null);
	}

//----------------------5----------------------
	/*	<p>Function to retrieve the recordset of a
		SQL statement using a passed SQL string.
		@param SQL A Fully qualified SQL string
		to be executed against the database.
		@return A complete BasicList object representing
		the recordset.
	*/

	public BasicList getList(String SQL, Locale clientLocale) throws SQLException
	{
		return getList(SQL, 200, clientLocale);
	}

//----------------------6----------------------
	/*	<p>Function to retrieve the recordset of a
		SQL statement using a passed SQL string.
		@param SQL A Fully qualified SQL string
		to be executed against the database.
		@return A complete BasicList object representing
		the recordset.
	*/
	public BasicList getList(String SQL, int listSize, Locale clientLocale) throws SQLException
	{
		Debug.logDebugPlus(5, 1, 120, "BasicAccess.getList(String)");
		Debug.logDebugPlus(3, 20, 120, SQL);
		DbUtil.validateSQL(SQL);
		BasicList bl = null;

		// A negative size falls back to 200, but zero passes through and means no row limit.
		if (listSize < 0)
			listSize = 200;

		Debug.logDebugPlus(4, 21, 120, new Integer(listSize));
		synchronized(_stmt)
		{
			ResultSet rs = null;
			try
			{
				// The limit stays on the shared statement, so getCount and execUpdate run under
				// the last size set here.
				_stmt.setMaxRows(listSize);
				rs = _stmt.executeQuery(SQL);
				Debug.logDebugPlus(4, 22, 120, rs.toString());
				bl = new BasicList(rs, null, clientLocale);
				_conn.commit();
			}
			catch( SQLException ex )
			{
				_conn.rollback();
				throw ex;
			}
		}
		Debug.logDebugPlus(5, 2, 120, "BasicAccess.getList(String)");
		return bl;
	}

//--------------------------7----------------------
	/*
	<p>Function to retrieve the returned total count of a string

	@param String SQL query used to search the database
	@return A single integer count of the passed string
	*/
	public int getCount(String SQL) throws SQLException
	{
		Debug.logDebugPlus(5, 1, 120, "BasicAccess.getCount()");
		Debug.logDebugPlus(3, 20, 120, SQL);
		DbUtil.validateSQL(SQL);
		int count = 0;
		synchronized(_stmt)
		{
		   try
		   {
			ResultSet rs = _stmt.executeQuery(SQL);
			// An empty result makes getInt throw, which goes through the rollback below.
			rs.next();
			count = rs.getInt(1);
			_conn.commit();
		   }
		   catch ( SQLException ex )
		   {
			_conn.rollback();
			throw ex;
		   }
        }

	Debug.logDebugPlus(5, 2, 120, "BasicAccess.getCount()");
	return count;
	}

//----------------------8----------------------
	/**
	<p>Function to update/insert/delete data from the database

	@param SQL The execution string used to modify the data
	@return The number of rows affected
	*/
	public int execUpdate(String SQL) throws SQLException
	{
		Debug.logDebugPlus(5, 1, 120, "BasicAccess.execUpdate()");
		Debug.logDebugPlus(3, 20, 120, SQL);
		DbUtil.validateSQL(SQL);
		int rows = 0;
		synchronized(_stmt)
		{
		   try
		   {
			// The commit follows each update, so every call here is its own transaction.
			rows = _stmt.executeUpdate(SQL);
			_conn.commit();
		   }
		   catch( SQLException ex )
		   {
			 _conn.rollback();
			 throw ex;
		   }
		}
		Debug.logDebugPlus(5, 2, 120, "BasicAccess.execUpdate()");
		return rows;
	}

}
