/*
 * Runs one-shot SQL reads and updates against a connection pool and returns finished results:
 * BasicList tables, counts, single values, byte data, string rows and update counts. The String
 * overloads pass the text to DbUtil.validateSQL, run it on a connection drawn from the
 * ISDataSource built in the constructor, and close statement and connection in a finally block.
 * The PreparedStatement overloads use the statement's own connection, and of these only getList
 * closes anything. Every path commits after success; on SQLException it flags an ISConnection as
 * having errors and rethrows, except for one database case in the prepared getList.
 */
package com.wm.monitor.db;

import com.wm.app.b2b.server.InvokeState;
import com.wm.monitor.common.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Locale;

import javax.sql.DataSource;

//SingleAccess is used for making direct calls to the database without
//the need to manage the connection or statement.
public class SingleAccess {

    /**
     * Source of connections for every String overload; the PreparedStatement overloads never touch
     * it and work on the connection their statement already belongs to.
     */
    protected DataSource _ds;
    
    /**
     * Default row cap of 200, used when an overload omits maxRows or passes a negative value; it
     * is neither static nor final, so each instance holds its own copy.
     */
    int DEF_MAXROWS = 200;
    
    public SingleAccess(String poolName) {
    	// The pool name is only handed to ISDataSource; the String overloads call getConnection on
    	// it afresh for every query.
    	_ds = new ISDataSource(poolName);
    }

//Methods to retrieve result sets----------------------------+

    /** The current session's locale, or null when there is no current session. */
    private static Locale currentLocale() {
    	return (InvokeState.getCurrentSession() == null) ? null : InvokeState.getCurrentSession().getLocale();
    }

    /**
     * Behaves like the overloads that call currentLocale(), with the session check written out
     * here: a 200-row cap with the session locale, or a null locale when no session is active.
     */
    public BasicList getList(PreparedStatement stmt, ListInfo li) throws SQLException{
    	if (InvokeState.getCurrentSession() == null) {
    		return getList(stmt, li, DEF_MAXROWS, null);
    	}
    	else {
    		return getList(stmt, li, DEF_MAXROWS, InvokeState.getCurrentSession().getLocale());
    	}
    }

    /**
     * With isGetAll true the row cap is dropped entirely, so the DEF_MAXROWS passed along is never
     * applied.
     */
    public BasicList getList(PreparedStatement stmt, ListInfo li, 
    		boolean isGetAll) throws SQLException{
    	return getList(stmt, li, DEF_MAXROWS, currentLocale(), isGetAll);
    }
        
    public BasicList getList(PreparedStatement stmt, ListInfo li, 
    		int maxRows) throws SQLException{
    	return getList(stmt, li, maxRows, currentLocale());
    }        

    public BasicList getList(PreparedStatement stmt, ListInfo li, 
    		Locale loc) throws SQLException{
    	return getList(stmt, li, DEF_MAXROWS, loc);
    }  

    public BasicList getList(PreparedStatement stmt, ListInfo li, 
    		int maxRows, Locale loc) throws SQLException{
    	// Capped path: passes isGetAll false, so maxRows is applied to the statement.
    	return getList(stmt, li, maxRows, loc, false);
    }  
    
    public BasicList getCustomList(PreparedStatement stmt, ListInfo li, 
    		Locale loc) throws SQLException{
    	return getCustomList(stmt, li, DEF_MAXROWS, loc);
    }  
    
    /**
     * Custom lists differ from getList only by isGetAll being true, so the maxRows given here is
     * accepted but never set on the statement.
     */
    public BasicList getCustomList(PreparedStatement stmt, ListInfo li, 
    		int maxRows, Locale loc) throws SQLException{
    	return getList(stmt, li, maxRows, loc, true);
    }     

    /**
     * Runs the prepared query and converts the result set into a BasicList using the given
     * ListInfo and locale, then commits. Whatever the outcome, it closes the result set, statement
     * and connection in that order, so the caller must not reuse stmt afterwards.
     */
    public BasicList getList(PreparedStatement stmt, ListInfo li, 
    		int maxRows, Locale loc, boolean isGetAll) throws SQLException {
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getList(PS)");
        ResultSet rs = null;
        BasicList bl = null;
        // The connection is taken from the statement, so the commit and close below act on
        // whatever connection the caller prepared it on.
        Connection conn = stmt.getConnection();
        if (conn instanceof ISConnection) {
        	Debug.logDebugPlus(3, 25, 120, ((ISConnection)conn).getHandle());
        }
        try {
            //set the maximum rows
            int mr = (maxRows<0)?DEF_MAXROWS:maxRows;
            // Negative maxRows falls back to the default: -1 gives a cap of 200 and 50 gives 50. A
            // value of 0 is passed through, which JDBC treats as no limit. With isGetAll the cap
            // is never set.
            if (!isGetAll) {
            	stmt.setMaxRows(mr);
            }
            
            //execute the query and turn it into a BasicList
            rs = stmt.executeQuery();
            bl = new BasicList(rs, li, loc);//Turn it into a BasicList
            Debug.logDebugPlus(5, 0, 120, "results: " + bl);
            // Commits even after a read-only query, ending the current transaction before the
            // finally block closes the connection.
            conn.commit();
        } 
        catch (SQLException e) {
        	// The connection is flagged before deciding whether to rethrow, so even a failure that
        	// is only logged below is still recorded on the ISConnection.
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	//On this database type a failure to resume the transaction
        	//is only logged instead of thrown
        	int dbType = DbUtil.getDBTypeForAlias("Archiving");
    		// When the Archiving alias maps to database type 2 and the message contains the resume
    		// phrase, the exception is dropped. bl is still null, the finally block still closes
    		// everything, and the caller receives null instead of an exception. Any other message,
    		// or any other database type, rethrows.
    		if (dbType == 2){
    			// Lower-casing lets the phrase match whatever capitalization the driver uses, so
    			// "Server Failed To Resume The Transaction" still matches.
    			String msg = e.getMessage().toLowerCase();
    			if (msg.contains("server failed to resume the transaction") ) {
    				Debug.logDebugPlus(3, 0, 120, "SingleAccess.getList(PS): " + e);	
    			}
    			else {
    				throw(e);
    			}
    		}
    		else {
    			throw(e);
    		}
        }
        finally {
            // Runs on success, on rethrow and on the logged-only case alike.
            if (rs!=null) rs.close();
            if (stmt!=null) stmt.close();
            if (conn!=null) conn.close();//return to pool
        }
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getList(PS)");
        return bl;
    }
    
    /**
     * The String overloads all funnel into the five-argument getList(String...) below. Missing
     * pieces are filled with a null ListInfo, the 200-row cap and the session locale.
     */
    public BasicList getList(String query) throws SQLException{
    	return getList(query, null, DEF_MAXROWS, currentLocale());
    }

    /**
     * Uncapped variant: it goes through getCustomList, which sets isGetAll, so the DEF_MAXROWS
     * passed here is not applied.
     */
    public BasicList getCustomList(String query) throws SQLException{
    	return getCustomList(query, null, DEF_MAXROWS, currentLocale());
    }

    public BasicList getList(String query, ListInfo li) throws SQLException{
    	return getList(query, li, DEF_MAXROWS, currentLocale());
    }

    public BasicList getList(String query, ListInfo li, int maxRows) throws SQLException{
    	return getList(query, li, maxRows, currentLocale());
    }

    public BasicList getList(String query, int maxRows) throws SQLException{
    	return getList(query, null, maxRows, currentLocale());
    }
        
    public BasicList getList(String query, Locale locale) throws SQLException{
    	return getList(query, null, DEF_MAXROWS, locale);
    }

    public BasicList getList(String query, ListInfo li, Locale locale) throws SQLException{
    	return getList(query, li, DEF_MAXROWS, locale);
    }
    
    public BasicList getList(String query, int maxRows, Locale loc) throws SQLException{
    	return getList(query, null, maxRows, loc);
    }

	public BasicList getList(String query, ListInfo li, int maxRows, Locale loc) throws SQLException{
		return getList(query, li, maxRows, loc, false);
	}
    
	public BasicList getCustomList(String query, ListInfo li, int maxRows, Locale loc) throws SQLException{
		return getList(query, li, maxRows, loc, true);
	}
	
	/**
	 * isGetAll true skips the cap; false keeps the default 200-row limit.
	 */
	public BasicList getList(String query, boolean isGetAll) throws SQLException{
    	return getList(query, null, DEF_MAXROWS, currentLocale(), isGetAll);
    }
	
    /**
     * Validates the text before a connection is drawn from _ds, then opens a plain Statement and
     * applies the cap unless isGetAll. It builds the BasicList and commits, then closes statement
     * and connection in the finally block.
     */
    public BasicList getList(String query, ListInfo li, int maxRows, 
    		Locale loc, boolean isGetAll) throws SQLException{
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getList()");
        
        //validate numeric limit
        int mr = (maxRows<0)?DEF_MAXROWS:maxRows;
        
		Debug.logDebugPlus(3, 20, 120, query);
        // Runs before the connection is requested, so whatever DbUtil.validateSQL does with the
        // text happens without holding a pooled connection.
        DbUtil.validateSQL(query);
        Debug.logDebugPlus(4, 21, 120, new Integer(mr));
        
        ResultSet rs = null;
        BasicList bl = null;
        Connection conn = null;
        Statement stmt = null;
        
        try {
	        //get a connection and statement
	        conn = _ds.getConnection();
	        stmt = conn.createStatement();
	        
	        //set the maximum rows
	        if (!isGetAll) {
	        	// Same cap rule as the prepared path: maxRows -5 becomes 200, and 0 means no limit
	        	// under JDBC.
	        	stmt.setMaxRows(mr);
	        }
	        
	        //execute the query and turn it into a BasicList
	        rs = stmt.executeQuery(query); 
	        bl = new BasicList(rs, li, loc);//Turn it into a BasicList
	        Debug.logDebugPlus(5, 0, 120, "results: " + bl);
	        conn.commit();
        } 
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	// Unlike the prepared getList, nothing is swallowed here: every SQLException is
        	// flagged and rethrown.
        	throw(e);
        }
        finally {
        	// The result set is not closed directly; under JDBC, closing its statement closes it
        	// as well.
        	if (stmt!=null) stmt.close();
        	if (conn!=null) conn.close();//return to pool
        }

		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getList()");
        return bl;
    }

//Methods to work with counts--------------------------------+
    
    public int getCount(PreparedStatement stmt) throws SQLException{
    	// Returns the first column of the first row as an int; for example, SELECT COUNT(*)
    	// yielding 42 returns 42. The result of rs.next() is not checked, so the query must
    	// produce a row. Statement, result set and connection are left open for the caller.
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getCount(PS)");
        ResultSet rs = null;
        Connection conn = stmt.getConnection();
        if (conn instanceof ISConnection) {
        	Debug.logDebugPlus(3, 25, 120, ((ISConnection)conn).getHandle());
        }
        // Starts at 0 but is only returned after a successful read, since any failure rethrows.
        int count = 0;
        try {
        	
        	rs = stmt.executeQuery();
	        rs.next();
	        count = rs.getInt(1);

	        Debug.logDebugPlus(5, 0, 120, "results: " + count);
	        conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
        Debug.logDebugPlus(5, 2, 120, "SingleAccess.getCount(PS)");
        return count;
    }
                
    /**
     * String form of getCount: the query is validated, run on a fresh pooled connection, and
     * closed in finally. Only the first row's first column is read, so a query returning several
     * rows yields the value from the first.
     */
    public int getCount(String query) throws SQLException{
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getCount()");
		Debug.logDebugPlus(3, 20, 120, query);
        DbUtil.validateSQL(query);
        
        ResultSet rs = null;
        Connection conn = null;
        Statement stmt = null;
        int count = 0; 
        
        try {
	        //get a connection and statement
	        conn = _ds.getConnection();
	        stmt = conn.createStatement();
	                
	        //execute the query and retrieve the first row
	        rs = stmt.executeQuery(query);
	        rs.next();
	        count = rs.getInt(1);
	        
	        Debug.logDebugPlus(5, 0, 120, "results: " + count);
	        conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
        finally {
        	if (stmt!=null) stmt.close();
        	if (conn!=null) conn.close();//return to pool
        }
        
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getCount()");
        return count;
    }

//Methods to retrieve single values--------------------------+
    
    public Object getValue(PreparedStatement stmt) throws SQLException{
    	// Returns the first row's first column as whatever object the driver maps it to. It
    	// returns null when there is no row or when that column is SQL NULL, and the two cases
    	// cannot be told apart. The statement and its connection stay open for the caller.
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getValue(PS)");
        ResultSet rs = null;
        Connection conn = stmt.getConnection();
        if (conn instanceof ISConnection) {
        	Debug.logDebugPlus(3, 25, 120, ((ISConnection)conn).getHandle());
        }
        Object value = null;
        try {
	        //execute the query and retrieve the first row
	        rs = stmt.executeQuery();
	        if (rs.next()) value = rs.getObject(1);
	        
			Debug.logDebugPlus(5, 0, 120, "results: " + value);
			conn.commit();

        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
        Debug.logDebugPlus(5, 2, 120, "SingleAccess.getValue(PS)");
        return value;
    }
                

    /**
     * Same contract as the prepared form, but on a validated String query, with statement and
     * connection closed before returning.
     */
    public Object getValue(String query) throws SQLException{
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getValue()");
		Debug.logDebugPlus(3, 20, 120, query);
        DbUtil.validateSQL(query);
        
        //methods to access the DB
        ResultSet rs = null;
        Connection conn = null;
        Statement stmt = null;
        
        //result to return
        Object value = null; 
        
        try {
	        //get a connection and statement
	        conn = _ds.getConnection();
	        stmt = conn.createStatement();
	                
	        //execute the query and retrieve the first row
	        rs = stmt.executeQuery(query);
	        if (rs.next()) value = rs.getObject(1);
	        
			Debug.logDebugPlus(5, 0, 120, "results: " + value);
			conn.commit();
        }
        catch (SQLException e) {
			if (conn instanceof ISConnection) {
				((ISConnection)conn).setErrorsEncountered(true);
			}
        	throw(e);
        }
        finally {
        	if (stmt!=null) stmt.close();
        	if (conn!=null) conn.close();//return to pool
        }
      
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getValue()");
        return value;
    }
                
//Methods to retrieve streams-------------------------------+
    
    public InputStream getStream(PreparedStatement stmt) throws SQLException{
    	// Returns the first row's first column as a binary stream taken straight from the result
    	// set, or null if there is no row. Nothing is closed here, so the stream is read from the
    	// still-open result set, and the caller owns statement and connection.
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getStream(PS)");
        ResultSet rs = null;
        Connection conn = stmt.getConnection();
        if (conn instanceof ISConnection) {
        	Debug.logDebugPlus(3, 25, 120, ((ISConnection)conn).getHandle());
        }
        InputStream stream = null;
        try {
	        //execute the query and retrieve the first row
	        rs = stmt.executeQuery();
	        if (rs.next()) stream = rs.getBinaryStream(1);
	        
			Debug.logDebugPlus(5, 0, 120, "results: " + stream);
			conn.commit();
        }
        catch (SQLException e) {
			if (conn instanceof ISConnection) {
				((ISConnection)conn).setErrorsEncountered(true);
			}
        	throw(e);
        }
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getStream(PS)");
        return stream;
    }

    public InputStream getStream(String query) throws SQLException{
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getStream()");
		Debug.logDebugPlus(3, 20, 120, query);
        DbUtil.validateSQL(query);
        
        //methods to access the DB
        ResultSet rs = null;
        Connection conn = null;
        Statement stmt = null;
        
        //result to return
        InputStream stream = null; 
        
        try {
	        //get a connection and statement
	        conn = _ds.getConnection();
	        stmt = conn.createStatement();
	                
	        //execute the query and retrieve the first row
	        rs = stmt.executeQuery(query);
	        if (rs.next()) {
	        	// The column is read fully into memory and wrapped, because the finally block
	        	// closes statement and connection before the caller reads the stream; a SQL NULL
	        	// leaves stream null.
	        	byte[] data = rs.getBytes(1);
	        	if (data != null) stream = new ByteArrayInputStream(data);
	        }
	        
			Debug.logDebugPlus(5, 0, 120, "results: " + stream);
			conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
        finally {
        	if (stmt!=null) stmt.close();
        	if (conn!=null) conn.close();//return to pool
        }
        
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getStream()");
        return stream;
    }
             
//Methods to retrieve bytes-------------------------------+
    
    public byte[] getBytes(PreparedStatement stmt) throws SQLException{
    	// Unlike the other single-value methods, this scans rows until one has a non-null first
    	// column: for rows NULL, A, B it returns A. It returns null when there are no rows or
    	// every first column is NULL. The caller owns the statement and connection.
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getBytes(PS)");
        ResultSet rs = null;
        Connection conn = stmt.getConnection();
        if (conn instanceof ISConnection) {
        	Debug.logDebugPlus(3, 25, 120, ((ISConnection)conn).getHandle());
        }
        byte[] bytes = null;
        try {
	        //execute the query and retrieve the first non-null value
	        rs = stmt.executeQuery();
	        while (bytes == null && rs.next()) bytes = rs.getBytes(1);
	        
			Debug.logDebugPlus(5, 0, 120, "results: " + bytes);
			conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
        
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getBytes(PS)");
        return bytes;
    }

    
  //Methods to retrieve list of bytes-------------------------------+
    
    public byte[][] getBytesArray(PreparedStatement stmt) throws SQLException{
    	// Collects the first column of every row into a byte[][] in row order, keeping SQL NULL
    	// values as null entries; the caller owns the statement and connection.
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getBytes(PS)");
        ResultSet rs = null;
        Connection conn = stmt.getConnection();
        if (conn instanceof ISConnection) {
        	Debug.logDebugPlus(3, 25, 120, ((ISConnection)conn).getHandle());
        }
        byte[][] allBytes = null;
        byte[][] bytesContainer = null;
        try {
	        int i=0;
	        // Starting capacity is 1000 and doubles when full: row 1001 grows it to 2000, and row
	        // 2001 to 4000.
	        int count=1000;
        	rs = stmt.executeQuery();
        	allBytes = new byte[count][];
        	while (rs.next()){
        		//grow the buffer when it is full
        		if (i == allBytes.length) {
        			allBytes = Arrays.copyOf(allBytes, i * 2);
        		}
        		allBytes[i] = rs.getBytes(1);
        		i++;
        	}
        	//trim to the number of rows read
        	bytesContainer = new byte[i][];
			// Copies only the filled slots, so 3 rows give a length-3 array and no rows give a
			// length-0 array, never null when the query succeeds.
			for (int j=0;j<i;j++){
				bytesContainer[j] = allBytes[j];
            }
	        
			Debug.logDebugPlus(5, 0, 120, "results: " + allBytes);
			conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
        
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getBytesArray(PS)");
        return bytesContainer;
    }    
    
    
    /**
     * Only the first row is read, even when its first column is NULL. The prepared getBytes keeps
     * scanning instead, so the two forms can return different results for the same query.
     */
    public byte[] getBytes(String query) throws SQLException{
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getBytes()");
		Debug.logDebugPlus(3, 20, 120, query);
        DbUtil.validateSQL(query);
        
        //methods to access the DB
        ResultSet rs = null;
        Connection conn = null;
        Statement stmt = null;
        
        //result to return
        byte[] bytes = null; 
        
        try {
	        //get a connection and statement
	        conn = _ds.getConnection();
	        stmt = conn.createStatement();
	                
	        //execute the query and retrieve the first row
	        rs = stmt.executeQuery(query);
            if (rs.next()) bytes = rs.getBytes(1);
	        
			Debug.logDebugPlus(5, 0, 120, "results: " + bytes);
			conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
        finally {
        	if (stmt!=null) stmt.close();
        	if (conn!=null) conn.close();//return to pool
        }
        
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getBytes()");
        return bytes;
    }
    
    /**
     * Returns the first row as strings, one per column. The array is sized from the metadata
     * before any row is read, so an empty result gives an array of nulls: three columns and no
     * rows give [null, null, null], not null. The caller owns statement and connection.
     */
    public String[] getStringRow(PreparedStatement stmt) throws SQLException{
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getStream(PS)");
        ResultSet rs = null;
        Connection conn = stmt.getConnection();
        if (conn instanceof ISConnection) {
        	Debug.logDebugPlus(3, 25, 120, ((ISConnection)conn).getHandle());
        }
        String[] row = null;
        try {
	        rs = stmt.executeQuery();
	        ResultSetMetaData rsmd = rs.getMetaData();
	        int numCols = rsmd.getColumnCount();
	        row = new String[numCols];
	        if (rs.next()) {
	        	for (int i=0;i<numCols;i++) {
	        		// JDBC columns are 1-based, so array slot i holds column i+1.
	        		row[i] = rs.getString(i+1);
	        	}
	        }
	        
			Debug.logDebugPlus(5, 0, 120, "results: " + row);
			conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getStream(PS)");
        return row;
    }
    
    /**
     * String form of getStringRow, with the same empty-result behavior, closing statement and
     * connection before returning.
     */
    public String[] getStringRow(String query) throws SQLException{
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.getStream()");
		Debug.logDebugPlus(3, 20, 120, query);
		DbUtil.validateSQL(query);
        
        //methods to access the DB
        ResultSet rs = null;
        Connection conn = null;
        Statement stmt = null;
        
        //result to return
        String[] row = null; 
        
        try {
	        //get a connection and statement
	        conn = _ds.getConnection();
	        stmt = conn.createStatement();
	                
	        //execute the query and retrieve the first row
	        rs = stmt.executeQuery(query);
	        ResultSetMetaData rsmd = rs.getMetaData();
	        int numCols = rsmd.getColumnCount();
	        row = new String[numCols];
	        if (rs.next()) {
	        	for (int i=0;i<numCols;i++) {
	        		row[i] = rs.getString(i+1);
	        	}
	        }
	        
			Debug.logDebugPlus(5, 0, 120, "results: " + row);
			conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
        finally {
        	if (stmt!=null) stmt.close();
        	if (conn!=null) conn.close();//return to pool
        }
        
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.getStream()");
        return row;
    }
                
//Methods to execute updates--------------------------------+
    
    public int execUpdate(PreparedStatement stmt) throws SQLException{
    	// Runs the prepared update, commits, and returns the driver's affected-row count; on
    	// failure no count is returned because the exception is rethrown. The statement and
    	// connection remain the caller's to close.
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.execUpdate(PS)");
        Connection conn = stmt.getConnection();
        if (conn instanceof ISConnection) {
        	Debug.logDebugPlus(3, 25, 120, ((ISConnection)conn).getHandle());
        }
        int rows = 0;
        try {
	        rows = stmt.executeUpdate();
			Debug.logDebugPlus(4, 0, 120, "results: " + rows);
			conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.execUpdate(PS)");
        return rows;
    }
    
    /**
     * Validates and runs one update on a fresh pooled connection, committing before the finally
     * block closes statement and connection.
     */
    public int execUpdate(String sql) throws SQLException{
    	Debug.logDebugPlus(5, 1, 120, "SingleAccess.execUpdate()");
		Debug.logDebugPlus(3, 20, 120, sql);
        DbUtil.validateSQL(sql);
        
        //methods to access the DB
        Connection conn = null;
        Statement stmt = null;
        
        //results
        int rows = 0;

        try {
	        //get a connection and statement
	        conn = _ds.getConnection();
	        stmt = conn.createStatement();

	        rows = stmt.executeUpdate(sql);
			Debug.logDebugPlus(4, 0, 120, "results: " + rows);
			conn.commit();
        }
        catch (SQLException e) {
        	if (conn instanceof ISConnection) {
        		((ISConnection)conn).setErrorsEncountered(true);
        	}
        	throw(e);
        }
        finally {
        	if (stmt!=null) stmt.close();
        	if (conn!=null) conn.close();
        }
        
		Debug.logDebugPlus(5, 2, 120, "SingleAccess.execUpdate()");
        return rows;
    }

//Other methods----------------------------------------------+
    
    public DataSource getDataSource(){
        // The same DataSource instance the String overloads draw their connections from.
        return _ds;
    }

}
