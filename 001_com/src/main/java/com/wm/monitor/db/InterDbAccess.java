package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.DateTime;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.Insert;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.sql.DataSource;

/**
 * This class provides access to a source and a target database.
 *
 */

public class InterDbAccess {
    public static final int SRC = 0;
    public static final int TGT = 1;

    protected Connection _srcConn;
    protected Statement _srcStmt;

    protected Connection _tgtConn;
    protected Statement _tgtStmt;

    /**
     * DbAccess Constructor
     *
     * Gets the connection from a pool of connections maintained by the IS.
     * 
     * @param 	srcPoolName - the source connection pool name
     *          tgtPoolname - the target connection pool name
     */
    public InterDbAccess(String srcPoolName, String tgtPoolName) throws SQLException {
	// get a connection from the IS source pool
	DataSource srcDs = new ISDataSource(srcPoolName);
	_srcConn = srcDs.getConnection();
	boolean opened = false;
	try {
	// Auto-commit is off on both connections, so no change persists until commit() and rollback()
	// can undo it.
	_srcConn.setAutoCommit(false);
	// One Statement per connection is reused by every query on that database, so running a new
	// query closes the ResultSet of the previous one on the same side.
	_srcStmt = _srcConn.createStatement();

	DataSource tgtDs = new ISDataSource(tgtPoolName);
	_tgtConn = tgtDs.getConnection();
	_tgtConn.setAutoCommit(false);
	_tgtStmt = _tgtConn.createStatement();
	opened = true;
	} finally {
	    if (!opened) {
		try {
		    _srcConn.close();
		} catch (SQLException e) {
		    // Intentionally empty
		}
	    }
	}
    }

    /**
     * Executes a query(SELECT) against the source database and returns a basic list.
     *
     * @param  query  the SELECT statement
     *
     * @return BasicList - containing a list of rows 
     */
    public BasicList getListFromSource(String query) throws SQLException  {
	return getList(SRC, query);
    }

    /**
     * Executes a query(SELECT) against the source database and returns a localized 
     * basic list.
     * 
     * @param 	query - the SELECT statement
     * 		localized - true if you want a localized basic list
     *
     * @return  BasicList - containing a list of rows
     */
    public BasicList getListFromSource(String query, boolean localized) 
       throws SQLException {
        return getList(SRC, query, localized, false);
    }

    /**
     * Executes a query(SELECT) against the source database and returns a basic list.
     * 
     * @param  query - the SELECT statement
     *         localized - true if you want a localized basic list
     *	       isArchive -  archive flag passed to the basic list
     * 
     * @return BasicList - containing a list of rows
     */
    public BasicList getListFromSource(String query, boolean localized, boolean isArchive)
       throws SQLException {
	return getList(SRC, query, localized, isArchive);
    }


    /**
     * Executes a query(SELECT) against the target database and returns a basic list.
     * 
     * @param  query - the SELECT statement
     * 
     * @return  BasicList - containing a list of rows
     */
    public BasicList getListFromTarget(String query) throws SQLException {
	return getList(TGT, query);
    }


    /**
     * Executes a query(SELECT) 
     *
     * @param 	db - SRC. TGT
     * 		query - the SELECT statement
     *
     * @return  BasicList - containing a list of rows
     */
    public BasicList getList(int db, String query) throws SQLException {
	return getList(db, query, true, false);
    }


    /**
     * Executes a query(SELECT) 
     *
     * @param 	db - SRC. TGT
     * 		query - the SELECT statement
     * 		localized - true if you want a localized basic list
     *	        isArchive -  archive flag passed to the basic list
     * 
     * @return  BasicList - containing a list of rows
     */
    public BasicList getList(int db, String query, boolean localized, 
			     boolean isArchive) throws SQLException {
	Debug.logDebugPlus(5, 1, 120, "InterDbAccess.getList()");
	Debug.logDebugPlus(3, 20, 120, query);
	DbUtil.validateSQL(query);

	Statement stmt = getStmt(db);
	ResultSet rs = null;
	BasicList bl = null;

	// The statement is shared per database and the numRows overload leaves its row limit set, so
	// it is reset here to 0 (no limit) before every unlimited query.
	stmt.setMaxRows(0);
	rs = stmt.executeQuery(query);
	bl = new BasicList(rs, localized, isArchive);
	Debug.logDebugPlus(5, 2, 120, "InterDbAccess.getList()");
	return bl;
    }


    /**
     * Executes a query(SELECT)
     *
     * @param 	db - SRC. TGT
     * 		query - the SELECT statement
     * 		numRows - maximun number of rows to return
     *
     * @return  BasicList - containing a list of rows
     */
    public BasicList getList(int db, String query, int numRows) 
	throws SQLException {
	Debug.logDebugPlus(5, 1, 120, "InterDbAccess.getList()");
	Debug.logDebugPlus(3, 20, 120, query);
	DbUtil.validateSQL(query);

	Statement stmt = getStmt(db);
	ResultSet rs = null;
	BasicList bl = null;

	// numRows caps the rows the driver returns, and 0 means no limit; the cap stays on the shared
	// statement until another call changes it.
	stmt.setMaxRows(numRows);
	rs = stmt.executeQuery(query);
	bl = new BasicList(rs);
	Debug.logDebugPlus(5, 2, 120, "InterDbAccess.getList()");
	return bl;
    }


    /**
     * Retrieve the record count of query.
     * 
     * 
     * @param 	db - SRC, TGT 
     * 		query - the select statement to execute
     */
    public int getCount(int db, String query) throws SQLException {
	Debug.logDebugPlus(5, 1, 120, "InterDbAccess.getCount()");
	Debug.logDebugPlus(3, 20, 120, query);
	DbUtil.validateSQL(query);

	Statement stmt = getStmt(db);
	ResultSet rs = null;
	rs = stmt.executeQuery(query);

	// move the cursor to the first row
	rs.next();
	int count = rs.getInt(1);

	Debug.logDebugPlus(5, 2, 120, "InterDbAccess.getCount()");
	return count;
    }


    /**
     * Executes a dynamic SQL update, insert or delete statement.
     *
     * @param 	db - SRC, TGT
     *          sql - the SQL statement (may be an INSERT, UPDATE, or DELETE)
     *
     * @return  Number of affected rows
     */
    public int execUpdate(int db, String sql) throws SQLException {
	Debug.logDebugPlus(5, 1, 120, "InterDbAccess.execUpdate()");
	Debug.logDebugPlus(3, 20, 120, sql);
	DbUtil.validateSQL(sql);
	Statement stmt = getStmt(db);
	int rows =0;

	rows = stmt.executeUpdate(sql);
	Debug.logDebugPlus(5, 2, 120, "InterDbAccess.execUpdate()");
	return rows;
    }

    /**
     * Executes an update, insert or delete statement.
     *
     * @param 	stmt - PreparedStatement
     *          
     * @return  Number of affected rows
     */
    public int execUpdate(PreparedStatement stmt) throws SQLException {
	Debug.logDebugPlus(5, 1, 120, "InterDbAccess.execUpdate(ps)");
	int rows =0;

	rows = stmt.executeUpdate();
	Debug.logDebugPlus(5, 2, 120, "InterDbAccess.execUpdate(ps)");
	return rows;
    }


    /**
     * Executes a batch insert statement of the given basic list into the 
     * given table.
     *
     * @param  table - the table to be inserted
     *         data - the data  
     *
     * @return The number of rows updated for each executed statement in the 
     *         batch
     */
    public int[] execBatchInsert(int db, Table table, BasicList data)
	throws SQLException {
	Debug.logDebugPlus(5, 1, 120, "InterDbAccess.execBatchInsert()");
	Debug.logDebugPlus(4, 23, 120, data.toString());
	Connection conn = null;
	switch (db) {
	    case SRC:
		conn = _srcConn;
		break;
	    case TGT:
		conn = _tgtConn;
		break;
	    default:
		throw new  RuntimeException("no connection to db " + db);
	}

	int[] results = null;
	// The column list comes from the data's own labels, so the target table must have a column
	// named after each field, in the same order as the values in each row.
	int numFlds = data.getFieldCount();
	ListInfo li = data.getListInfo();
	Vector<Column> insertCols = new Vector<Column>();
	Object values[] = new Object[numFlds];

	for (int i=0; i<numFlds; i++) {
	    insertCols.add(new Column(table, li.getFieldLabel(i)));
	    values[i] = new PSParameter();
	}
	Insert ins = null;
	ins = new Insert(table, insertCols, values);
	Debug.logDebugPlus(4, 40, 120, ins.toString());

	Object[] row = null;
	        
	Debug.logDebugPlus(4, 0, 120, "preparing statement: " +
	                         ins.toString());
	PreparedStatement stmt = conn.prepareStatement(ins.toString());
	try {
 	data.beforeFirst();
 	while (data.next()) {
 	    row = data.getRow();
	    for (int i=0; i<numFlds; i++) {
		if (row[i]!= null) {
		   // Intentionally empty;
		}
		int type = li.getFieldType(i);
		switch (type) {
		case 1:
		    if (row[i] == null) {
			// JDBC parameters are 1-based, so field i binds to parameter i+1. Each field type
			// fixes the Java class the row value must have; any other class throws
			// ClassCastException.
			stmt.setNull(i+1, Types.VARCHAR);
		    } else {
			stmt.setString(i+1, (String)row[i]);
		    }
		    break;
		case 2:
		    if (row[i] == null) {
			stmt.setNull(i+1, Types.INTEGER);
		    } else {
			stmt.setInt(i+1, ((Integer)row[i]).intValue());
		    }
		    break;
		case 3:
                    if (row[i] == null) {
                        stmt.setNull(i+1, Types.BIGINT);
                    } else {
                        stmt.setLong(i+1, ((Long)row[i]).longValue());
                    }
                    break;
		case 4:
		    if (row[i] == null) {
			stmt.setNull(i+1, Types.FLOAT);
		    } else {
			stmt.setFloat(i+1, ((Float)row[i]).floatValue());
		    }
		    break;
		case 5:
		    if (row[i] == null) {
		        stmt.setNull(i+1, Types.TIMESTAMP);
		    } else {
			 // timestamps may come as GMT milliseconds
			 if (row[i].getClass().getName().equals("java.lang.Long")) {
			    Timestamp ts = new Timestamp(((Long)row[i]).longValue());
			    stmt.setTimestamp(i+1, ts, ProcessAccess.gmtCalendar);
           		
		         } else {
			    stmt.setTimestamp(i+1, (Timestamp)row[i]);
           	 	 }
		    }
		    break;
		case 6:
		    byte[] b = (byte[]) row[i];
		    if (b != null) {
			stmt.setBinaryStream(i+1, new  ByteArrayInputStream(b), b.length);
		    } else {
			stmt.setNull(i+1, Types.BLOB);
		    }
		    break;
		default:
		    // Unlisted type codes are passed through setObject, so the driver chooses the mapping.
		    stmt.setObject(i+1, row[i]);
		}
	    }
	    stmt.addBatch();
 	}

 	// The whole list goes in one executeBatch call, and the result holds one count per row in list
 	// order.
 	results = stmt.executeBatch();
	stmt.clearBatch();
	} finally {
	    stmt.close();
	}

	Debug.logDebugPlus(5, 2, 120, "InterDbAccess.execBatchInsert()");
	return results;
    }



    /**
     * Executes a batch insert statement of the given basic list into the 
     * given table.
     *
     * @param  table - the table to be inserted
     *         data - the data  
     *		listInfo - describes the fields to insert
     *
     * @return The number of rows updated for each executed statement in the 
     *         batch
     */
    public int[] execBatchInsert(int db, Table table, BasicList data, ListInfo li)
	throws SQLException {
	Debug.logDebugPlus(5, 1, 120, "InterDbAccess.execBatchInsert()");
	Debug.logDebugPlus(4, 23, 120, 
	data.toString());
	Connection conn = null;
	switch (db) {
	case SRC:
		conn = _srcConn;
		break;
	case TGT:
		conn = _tgtConn;
		break;
	default:
		throw new  RuntimeException("no connection to db " + db);
	}


	int[] results = null;
	// Only the first li.getFieldCount() entries of each row are bound, so rows may be wider than
	// li but never narrower.
	int numFlds = li.getFieldCount();
	Vector<Column> insertCols = new Vector<Column>();
	Object values[] = new Object[numFlds];

	for (int i=0; i<numFlds; i++) {
	    	insertCols.add(new Column(table, li.getFieldLabel(i)));
	    	values[i] = new PSParameter();
	}
	Insert ins = null;
	ins = new Insert(table, insertCols, values);
	Debug.logDebugPlus(4, 40, 120, 
	ins.toString());

	Object[] row = null;
	        
	Debug.logDebugPlus(4, 0, 120, "preparing statement: " +
	                         ins.toString());
	PreparedStatement stmt = conn.prepareStatement(ins.toString());
	try {
 	data.beforeFirst();
 	while (data.next()) {
 	    row = data.getRow();
	    for (int i=0; i<numFlds; i++) {
		int type = li.getFieldType(i);
		switch (type) {
		case 1:
		    if (row[i] == null) {
			stmt.setNull(i+1, Types.VARCHAR);
		    } else {
			stmt.setString(i+1, (String)row[i]);
		    }
		    break;
		case 2:
		    if (row[i] == null) {
			stmt.setNull(i+1, Types.INTEGER);
		    } else {
			stmt.setInt(i+1, ((Integer)row[i]).intValue());
		    }
		    break;
		case 3:
                    if (row[i] == null) {
                        stmt.setNull(i+1, Types.BIGINT);
                    } else {
                        stmt.setLong(i+1, ((Long)row[i]).longValue());
                    }
                    break;
		case 5:
		    if (row[i] == null) {
			stmt.setNull(i+1, Types.TIMESTAMP);
		    } else {
			// Unlike the other overload, type 5 here accepts only a Timestamp, and a Long throws
			// ClassCastException.
			stmt.setTimestamp(i+1, (Timestamp)row[i]);
		    }
		    break;
		case 4:
		    if (row[i] == null) {
			stmt.setNull(i+1, Types.FLOAT);
		    } else {
			stmt.setFloat(i+1, ((Float)row[i]).floatValue());
		    }
		    break;
		case 6:
		    byte[] b = (byte[]) row[i];
		    if (b != null) {
			stmt.setBinaryStream(i+1, new  ByteArrayInputStream(b), b.length);
		    } else {
			stmt.setNull(i+1, Types.BLOB);
		    }
		    break;
		default:
		    stmt.setObject(i+1, row[i]);
		}
	    }
	    stmt.addBatch();
 	}

 	results = stmt.executeBatch();
	stmt.clearBatch();
	} finally {
	    stmt.close();
	}

	Debug.logDebugPlus(5, 2, 120, "InterDbAccess.execBatchInsert()");
	return results;
   }


    /**
     * Commit the transaction
     * 
     * @exception SQLException - If set to autocommit or I/O errors occur.
     */
    public void commit() throws SQLException {
	Debug.logDebugPlus(3, 24, 120, "commit");
	// The source commits before the target and the two are not one atomic step: if the target
	// commit throws, the source changes stay committed.
	_srcConn.commit();
	_tgtConn.commit();
    }


    /**
     * Rollback the transaction
     * 
     * @exception SQLException - If set to autocommit or I/O errors occur.
     */
    public void rollback() throws SQLException {
	Debug.logDebugPlus(3, 24, 
	                   120, "rollback");
	_srcConn.rollback();
	_tgtConn.rollback();
    }


    /**
     * Release the connection to the pool
     * 
     * @exception SQLException - If set to autocommit or I/O errors occur.
     */
    public void releaseConnection() throws SQLException {
	Debug.logDebugPlus(3, 24, 120, "release");
	_srcConn.close();
	_tgtConn.close();
    }

    /**
     * Remove the connection from the pool
     * 
     * @exception SQLException - If set to autocommit or I/O errors occur.
     */
    public void removeConnection() throws SQLException {
	Debug.logDebugPlus(3, 24, 120, "remove");
	// Only ISConnection instances are flagged before closing; any other connection is simply
	// closed, the same as releaseConnection().
	if (_srcConn instanceof com.wm.monitor.db.ISConnection) {
	    ((ISConnection) _srcConn).setErrorsEncountered(true);
	}
	if (_tgtConn instanceof com.wm.monitor.db.ISConnection) {
	    ((ISConnection) _tgtConn).setErrorsEncountered(true);
	}
	try {
	    _srcConn.close();
	} finally {
	    _tgtConn.close();
	}
    }


    /** 
     * Method to rollback the transaction and remove the connection from the 
     * pool
     */
    public void rollbackAndRemoveConnection() {
	Debug.logDebugPlus(5, 1, 120, 
	                     "InterDbAccess.rollbackAndRemoveConnection()");
	// A rollback failure is ignored so that the connection is still removed afterwards.
	try {
	    rollback();
	} catch (SQLException e) {
	    // Intentionally empty
	}
	try {
	    removeConnection();
	} catch (SQLException e) {
	    // If removal throws, both fields are cleared and this method never throws. After that, any
	    // further use of this object fails with a NullPointerException.
	    _srcConn = null;
	    _tgtConn = null;
	}
	Debug.logDebugPlus(5, 2, 120, 
		"InterDbAccess.rollbackAndRemoveConnection()");
    }

    /**
     * Any db value other than SRC or TGT throws a RuntimeException instead of a SQLException.
     */
    private Statement getStmt(int db) {
	Statement stmt = null;
	switch (db) {
	    case SRC:
		stmt = _srcStmt;
		break;
	    case TGT:
		stmt = _tgtStmt;
		break;
	    default:
		throw new  RuntimeException("no connection to db " + db);
	}
	return stmt;
    }

    protected InList getInListForSelection(Query query) throws SQLException {
	BasicList data;
	// Only the first column of each row is used, and it must be a String (or null) or the cast
	// throws ClassCastException.
	data = getListFromTarget(query.toString());
	data.beforeFirst();
	Object [] row = null;
	InList li = new InList();
	while (data.next()) {
	    row = data.getRow();
	    Object object = row[0];
	    li.addField((String) object);
	}
	return li;
    }
    protected DateTime getDateTimeFromLong(long mstime) {

	// The text is formatted in the JVM default time zone and milliseconds are dropped. For
	// example, 1500 ms in a UTC zone gives "1970-01-01 00:00:01".
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	String timeString = sdf.format(new Timestamp(mstime));
	return new DateTime(timeString);
    }

    protected InList getInListForSelection(Query query, int recordCount) throws SQLException {
	BasicList data;
	
	// recordCount caps the rows read through setMaxRows, and 0 reads all of them.
	data = getList(TGT, query.toString(), recordCount);
	data.beforeFirst();
	Object [] row = null;
	InList li = new InList();
		
	while (data.next()) {
	    row = data.getRow();
	    Object object = row[0];
	    li.addField((String) object);
	}
	return li;
    }

    protected InList getInListFromBasicList(BasicList data) throws SQLException {
	data.beforeFirst();
	Object [] row = null;
	InList li = new InList();

	while (data.next()) {
	    row = data.getRow();
	    Object object = row[0];
	    li.addField((String) object);
	}
	return li;
    }

    protected CriteriaSet getCriteriaSet(InList list,int criteriaNumber,Column columnName, String operator) {

	// The list is split into chunks and each chunk becomes its own criterion on the same column,
	// joined by the set's operator. An empty list gives a set with no criteria.
	List<InList> split = list.split();
	CriteriaSet cs = new CriteriaSet();
	cs.setOperator(criteriaNumber);
	Iterator<InList> iterator = split.iterator();

	while (iterator.hasNext()) {
	    InList inList = iterator.next();
	    cs.addCriterion(columnName,operator ,inList);
	}
	return cs;


    }


}
