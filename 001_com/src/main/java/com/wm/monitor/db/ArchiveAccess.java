/*
 * Starts and inspects the database-side archiving runs for the "Archiving" alias. Each archive
 * method follows the same path: it turns its arguments into call parameters, picks a
 * stored-procedure name by the alias's database type, and runs it on its own connection with
 * auto-commit on. Any failure is logged, the connection is rolled back, and a MonitorException
 * with a message key is thrown. The query methods read the MONITOR_ARCHIVE rows of OPERATION_LOG,
 * OPERATION_CONTROL and OPERATION_PARAMETER. getArchiveResults needs a constructed instance first,
 * because its SELECT is built from the static column list that the constructor fills.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.DbMsgUtil;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorException;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

/**
 * Adds the archive calls and queries to the single-data-source base class, whose _ds and getList
 * it uses throughout.
 */
public class ArchiveAccess extends SingleAccess
     implements Constants, TableConstants, ArchiveConstants { 

  /**
   * Binds the base class to the "Archiving" alias, then fills the shared OPLOG_SELECT_COLS before
   * any query can use it.
   */
  public ArchiveAccess()
    throws SQLException {
    super("Archiving");
    initialize();
  }
  
  /**
   * Initialize the Vector of db Columns.
   */
  private void initialize() {
    // Sets the column order of getArchiveResults rows: operation code first, log id last.
    Column[] oplogCols = {OPLOG_COL_OP_CD,
                         OPLOG_COL_PROCNAME,
                         OPLOG_COL_STATUS_CD,
                         OPLOG_COL_EVT_TXT,
                         OPLOG_COL_INSERT_DT,
                         OPLOG_COL_UPDATE_DT,                         
			 OPLOG_COL_LOGID};

    OPLOG_SELECT_COLS = new Vector<Column>(Arrays.asList(oplogCols));  
  }

  /**
   * Static and shared by all instances; each constructor call replaces it with a new Vector
   * holding the same seven columns.
   */
  public static Vector<Column> OPLOG_SELECT_COLS = null;

  /**
   * SELECT text for getArchiveResults, built on the first call and reused by every later call.
   */
  private static String _sOpLog = null;
  /**
   * Row layout taken from the first getArchiveResults result, so later getList calls can reuse it.
   */
  private static ListInfo _liOpLog = null;


  // operation_log table methods
  public BasicList getArchiveResults(final long startDate) throws SQLException {
    // Builds a DISTINCT select over OPLOG_SELECT_COLS with one date placeholder and a fixed
    // MONITOR_ARCHIVE operation code, ordered by log id.
    if (_sOpLog == null) {
      Query q = new Query(OPLOG_SELECT_COLS);      
      q.setQueryDistinct();  
      q.addWhereCriterion(OPLOG_COL_INSERT_DT, ">=", new PSParameter());
      q.addWhereCriterion(OPLOG_COL_OP_CD, "=", "MONITOR_ARCHIVE");
      q.addOrderByColumn(OPLOG_COL_LOGID, 1);
      _sOpLog = q.toString();
    }
    PreparedStatement ps = null;
    try {
      Debug.logDebugPlus(4, 201, 120, "getArchiveResults");
      ps = new ISPreparedStatement(_ds, _sOpLog);
      ps.clearParameters();
      // A start date of zero or below means no lower bound was given, so the bound comes from
      // DbUtil.getBeginRecent() instead.
      if (startDate > 0) {
        ps.setDate(1, new Date(startDate));
      } else {
        ps.setDate(1, new Date(DbUtil.getBeginRecent()));
      }  
      // On the first call _liOpLog is still null, so getList works out the layout and it is stored
      // below.
      BasicList bl = getList(ps, _liOpLog);
      if (_liOpLog == null) {
        _liOpLog = bl.getListInfo();
      }
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e)); 
      throw e; 
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
  }
  
  /**
   * Runs the process-archive procedure with six parameters. Its status filter depends on the
   * DBO_PROCESSES archive parameter, which is read through getArchiveParameter before any work is
   * done.
   */
  public void processArchive (String days, long todate, String action,
     String status, String batchSize, String[] modelIdArr) throws SQLException, MonitorException {
    
    String strStatus = "2";
    String strbatchSize = null;
    StringBuffer modelIds = null;
	
	// Whether DBO processes are archived ("TRUE" or "FALSE").
	String dboProcesses = this.getArchiveParameter("DBO_PROCESSES");
	
	
	// The comparison ignores case, so "true" or "True" also select the 1xx status codes. A missing
	// parameter or any other value takes the default branch.
	if (dboProcesses != null && dboProcesses.toUpperCase().equals("TRUE")) { //If TRUE, then build status string accordingly.

		strStatus = "102";	

		// With DBO processes on, "completed-failed" (any case) gives "102,103,104". Any other
		// non-empty status gives just "102". A null or empty status gives null.
		if (status != null && !status.equals("")) {
			if (status.toUpperCase().equals("COMPLETED-FAILED")) {
				strStatus += ",103,104";
			}	
		} else
		{
			strStatus = null;
		}	
		
	}
	else	//If FALSE, default building of status string.
	{	
		// With DBO processes off, "completed-failed" gives "2,4,1024,32768,33030". Any other
		// non-empty status keeps "2", and a null or empty status gives null.
		if (status != null && !status.equals("")) {
			if (status.toUpperCase().equals("COMPLETED-FAILED")) {
				strStatus += ",4,1024,32768,33030";
			}	
		} else
		{
			strStatus = null;
		}	
	}

	// Only zero or a positive count is passed on; a negative value leaves parameter 5 null. A
	// non-numeric string throws NumberFormatException here, before any connection is opened.
	if (batchSize != null && !batchSize.equals("") && Integer.parseInt(batchSize) > -1) {			
		strbatchSize = batchSize;
	}
	
	String strToDate = null;
	// strToDate is used only in the debug log. Parameter 2 always gets the raw todate value.
	if (todate > 0) {
		strToDate = new Long(todate).toString();
	}
	
	// Joins the ids with commas, so {"7","9"} becomes "7,9". A null or empty array sends an empty
	// string as parameter 6.
	if(modelIdArr!=null && modelIdArr.length>0) {
		modelIds = new StringBuffer();
		for(int i=0; i<modelIdArr.length; i++) {
			if (i>0) {
				modelIds.append(',');
			}
			modelIds.append(modelIdArr[i]);
		}
	}
	
    Debug.logDebugPlus(4, 0, 120, "ArchiveAccess.ProcessArchive");
    CallableStatement cstmt = null;
    Connection conn = null;
    try {
      conn = _ds.getConnection();
     
      DatabaseMetaData db = conn.getMetaData();
	
      Debug.logDebugPlus(5, 765, 120, conn);
      Debug.logDebugPlus(5, 766, 120, new String[]{days, strToDate, action, strStatus, strbatchSize});
      // Type 1 calls the procedure inside a package (dotted name). Types 2, 3 and 5 call a flat
      // name with an underscore. For any other type cstmt stays null, and the method returns
      // without running anything.
      if (DbUtil.getDBTypeForAlias("Archiving") == 1) {
        cstmt = conn.prepareCall("{call PROCESS_ARCHIVE.START_PROCESSARCHIVE(?, ?, ?, ?, ?, ?)}");
      } else if (DbUtil.getDBTypeForAlias("Archiving") == 2 || DbUtil.getDBTypeForAlias("Archiving") == 3 || DbUtil.getDBTypeForAlias("Archiving") == 5) {
        cstmt = conn.prepareCall("{call PROCESS_ARCHIVE_START_PROCESSARCHIVE(?, ?, ?, ?, ?, ?)}");
      }
      if (cstmt != null) {
        cstmt.setString(1, days);
        // Type 3 gets todate bound as a BigDecimal; every other type gets it bound as a long.
        if (DbUtil.getDBTypeForAlias("Archiving") == 3) {
          cstmt.setBigDecimal(2, BigDecimal.valueOf(todate));
        } else {
          cstmt.setLong(2, todate);
        }
        cstmt.setString(3, action);
        cstmt.setString(4, strStatus);
        cstmt.setString(5, strbatchSize);
		
		if(modelIds!=null) {
			cstmt.setString(6, modelIds.toString());
		} else {
			cstmt.setString(6,"");
		}
       
        // The lower isolation level is requested only when the driver reports support for it;
        // otherwise the connection's default stays.
        if (db.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
        	conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        }
        // With auto-commit on, the procedure's work is committed by the driver. The explicit
        // commit below runs only if the connection did not keep auto-commit.
        conn.setAutoCommit(true);
        cstmt.execute();
        if (!conn.getAutoCommit()) {
          conn.commit();
        }
      }
    } catch (Exception e) {
      // Any exception, including a SQLException from a bind or the execute, is logged and rolled
      // back. It then reaches the caller only as a MonitorException carrying message 120.760.
      Debug.logError(760, 120, e);
      Debug.logDebugPlus(4, 0, 120, Debug.stackTraceToString(e)); 
      if (conn != null) {
        conn.rollback();
      }
      throw new MonitorException(DbMsgUtil.msg("120.760")); 
    } finally {
      // Closes the statement before the connection, on both the success path and the failure path.
      if (cstmt != null) {
        cstmt.close();
      }
      if (conn != null) {
        conn.close();
      }
    }
  }
  
  /**
   * Runs the service-archive procedure with five parameters. Unlike processArchive, batchSize is
   * passed unchecked and nothing is read from OPERATION_PARAMETER.
   */
  public void serviceArchive (String days, long todate, String action,
     String status, String batchSize) throws SQLException, MonitorException {
    // "completed-failed" gives "2,32776,4,32768". Any other non-empty status keeps "2,32776", and
    // a null or empty status sends null.
    String strStatus = "2,32776";
    String strToDate = null;

    if (status != null && !status.equals("")) {
      if (status.toUpperCase().equals("COMPLETED-FAILED")) {
        strStatus += ",4,32768";
      }
    } else {
      strStatus = null;
    }

    if (todate > 0) {
      strToDate = new Long(todate).toString();
    }
    Debug.logDebugPlus(4, 0, 120, "ArchiveAccess.ServiceArchive");
    CallableStatement cstmt = null;
    Connection conn = null;
    try {
      conn = _ds.getConnection();

      DatabaseMetaData db = conn.getMetaData();

      Debug.logDebugPlus(5, 765, 120, conn);
	  Debug.logDebugPlus(5, 766, 120, new String[]{days, strToDate, action, strStatus, batchSize});
      if (DbUtil.getDBTypeForAlias("Archiving") == 1) {
        cstmt = conn.prepareCall("{call SERVICE_ARCHIVE.START_SERVICEARCHIVE(?, ?, ?, ?, ?)}");
      } else if (DbUtil.getDBTypeForAlias("Archiving") == 2 || DbUtil.getDBTypeForAlias("Archiving") == 3 || DbUtil.getDBTypeForAlias("Archiving") == 5) {
        cstmt = conn.prepareCall("{call SERVICE_ARCHIVE_START_SERVICEARCHIVE(?, ?, ?, ?, ?)}");
      }
      if (cstmt != null) {
        cstmt.setString(1, days);
        if (DbUtil.getDBTypeForAlias("Archiving") == 3) {
          cstmt.setBigDecimal(2, BigDecimal.valueOf(todate));
        } else {
          cstmt.setLong(2, todate);
        }
        cstmt.setString(3, action);
        cstmt.setString(4, strStatus);
        cstmt.setString(5, batchSize);
        if (db.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
        	conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        }
        conn.setAutoCommit(true);
        cstmt.execute();
        if (!conn.getAutoCommit()) {
          conn.commit();
        }
      }
    } catch (Exception e) {
      Debug.logError(762, 120, e);
      Debug.logDebugPlus(4, 0, 120, Debug.stackTraceToString(e)); 
      if (conn != null) {
        conn.rollback();
      }
      // Failures here use message key 120.762, which tells them apart from the other archive runs.
      throw new MonitorException(DbMsgUtil.msg("120.762")); 
    } finally {
      if (cstmt != null) {
        cstmt.close();
      }
      if (conn != null) {
        conn.close();
      }
    }
  }

  /**
   * Runs the document-archive procedure with four parameters: days, todate, action and batch size.
   * It takes no status filter.
   */
  public void documentArchive (String days, long todate, String action, 
      String batchSize) throws SQLException, MonitorException {
    Debug.logDebugPlus(4, 0, 120, "ArchiveAccess.DocumentArchive");
    CallableStatement cstmt = null;
    Connection conn = null;
    String strToDate = null;
    if (todate > 0) {
      strToDate = new Long(todate).toString();
    }
    try {
      conn = _ds.getConnection();

      DatabaseMetaData db = conn.getMetaData();

      Debug.logDebugPlus(5, 765, 120, conn); 
      Debug.logDebugPlus(5, 767, 120, new String[]{days, strToDate, action, batchSize});
      // The procedure is chosen by the same database-type rules as processArchive. An unlisted
      // type skips the call.
      if (DbUtil.getDBTypeForAlias("Archiving") == 1) {
        cstmt = conn.prepareCall("{call DOCUMENT_ARCHIVE.START_DOCUMENTARCHIVE(?, ?, ?, ?)}");
      } else if (DbUtil.getDBTypeForAlias("Archiving") == 2 || DbUtil.getDBTypeForAlias("Archiving") == 3 || DbUtil.getDBTypeForAlias("Archiving") == 5) {
        cstmt = conn.prepareCall("{call DOCUMENT_ARCHIVE_START_DOCUMENTARCHIVE(?, ?, ?, ?)}");
      }
      if (cstmt != null) {
        cstmt.setString(1, days);
        if (DbUtil.getDBTypeForAlias("Archiving") == 3) {
          cstmt.setBigDecimal(2, BigDecimal.valueOf(todate));
        } else {
          cstmt.setLong(2, todate);
        }
        cstmt.setString(3, action);
        cstmt.setString(4, batchSize);
        if (db.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
        	conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        } 
        conn.setAutoCommit(true);
        cstmt.execute();
        if (!conn.getAutoCommit()) {
          conn.commit();
        }
      }
    } catch (Exception e) {
      Debug.logError(761, 120, e);
      Debug.logDebugPlus(4, 0, 120, Debug.stackTraceToString(e)); 
      if (conn != null) {
        conn.rollback();
      }
      // Failures here are reported with message key 120.761.
      throw new MonitorException(DbMsgUtil.msg("120.761")); 
    } finally {
      if (cstmt != null) {
        cstmt.close();
      }
      if (conn != null) {
        conn.close();
      }
    }
  }

  /**
   * Runs the activation-archive procedure with the same five parameters as serviceArchive, but a
   * different status base and procedure name.
   */
  public void activationArchive(String days, long todate, String action,
      String status, String batchSize) throws SQLException, MonitorException {
    String strStatus = "2";
    // Only a null status sends null. An empty string keeps "2", and "completed-failed" gives
    // "2,4,32768".
    if (status == null) {
      strStatus = null;
    } else if (status.toUpperCase().equals("COMPLETED-FAILED")) {
      strStatus += ",4,32768";
    }
    String strToDate = null;
    if (todate > 0) {
      strToDate = new Long(todate).toString();
    }
    Debug.logDebugPlus(4, 0, 120, "ArchiveAccess.ActivationArchive");
    CallableStatement cstmt = null;
    Connection conn = null;
    try {
      conn = _ds.getConnection();

      DatabaseMetaData db = conn.getMetaData();

      Debug.logDebugPlus(5, 765, 120, conn);
      Debug.logDebugPlus(5, 766, 120, new String[]{days, strToDate, action, strStatus, batchSize});
      // Only types 1, 2 and 3 get a procedure here; type 5 and any other type leave cstmt null, so
      // nothing is executed.
      if (DbUtil.getDBTypeForAlias("Archiving") == 1) {
        cstmt = conn.prepareCall("{call ACTIVATION_ARCHIVE.START_ACTIVATIONARCHIVE(?, ?, ?, ?, ?)}");
      } else if (DbUtil.getDBTypeForAlias("Archiving") == 2 || DbUtil.getDBTypeForAlias("Archiving") == 3) {
        cstmt = conn.prepareCall("{call ACTIVATION_ARCHIVE_START_ACTIVATIONARCHIVE(?, ?, ?, ?, ?)}");
      }
      if (cstmt != null) {
        cstmt.setString(1, days);
        if (DbUtil.getDBTypeForAlias("Archiving") == 3) {
          cstmt.setBigDecimal(2, BigDecimal.valueOf(todate));
        } else {
          cstmt.setLong(2, todate);
        }
        cstmt.setString(3, action);
        cstmt.setString(4, strStatus);
        cstmt.setString(5, batchSize);
        if (db.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
        	conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        }
       
        conn.setAutoCommit(true);
        cstmt.execute();
        if (!conn.getAutoCommit()) {
          conn.commit();
        }
      }
    } catch (Exception e) {
      Debug.logError(763, 120, e);
      Debug.logDebugPlus(4, 0, 120, Debug.stackTraceToString(e));
      if (conn != null) {
        conn.rollback();
      }
      // Failures here are reported with message key 120.763.
      throw new MonitorException(DbMsgUtil.msg("120.763")); 
    } finally {
      if (cstmt != null) {
        cstmt.close();
      }
      if (conn != null) {
        conn.close();
      }
    }
  }
  
  /**
   * Runs the server-archive procedure with four parameters and no status filter, in the same way
   * as documentArchive.
   */
  public void serverArchive (String days, long todate,
      String action, String batchSize) throws SQLException, MonitorException {
    Debug.logDebugPlus(4, 0, 120, "ArchiveAccess.ServerArchive");
    CallableStatement cstmt = null;
    Connection conn = null;
    String strToDate = null;
    if (todate > 0) {
      strToDate = new Long(todate).toString();
    }
    try {
      conn = _ds.getConnection();

      DatabaseMetaData db = conn.getMetaData();

      // These two lines log at level 4, where the other archive methods use level 5.
      Debug.logDebugPlus(4, 765, 120, conn);
      Debug.logDebugPlus(4, 767, 120, new String[]{days, strToDate, action, batchSize});
      if (DbUtil.getDBTypeForAlias("Archiving") == 1) {
        cstmt = conn.prepareCall("{call SERVER_ARCHIVE.START_SERVERARCHIVE(?, ?, ?, ?)}");
      } else if (DbUtil.getDBTypeForAlias("Archiving") == 2 || DbUtil.getDBTypeForAlias("Archiving") == 3 || DbUtil.getDBTypeForAlias("Archiving") == 5 ) {
        cstmt = conn.prepareCall("{call SERVER_ARCHIVE_START_SERVERARCHIVE(?, ?, ?, ?)}");
      }
      if (cstmt != null) {
        cstmt.setString(1, days);
        if (DbUtil.getDBTypeForAlias("Archiving") == 3) {
          cstmt.setBigDecimal(2, BigDecimal.valueOf(todate));
        } else {
          cstmt.setLong(2, todate);
        }
        cstmt.setString(3, action);
        cstmt.setString(4, batchSize);
        if (db.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
            conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        }
        
        conn.setAutoCommit(true);
        cstmt.execute();
        if (!conn.getAutoCommit()) {
          conn.commit();
        }
      } 
      
    } catch (Exception e) {
      Debug.logError(764, 120, e);
      Debug.logDebugPlus(4, 0, 120, Debug.stackTraceToString(e));
      if (conn != null) {
        conn.rollback();
      }
      // Failures here are reported with message key 120.764.
      throw new MonitorException(DbMsgUtil.msg("120.764")); 
    } finally {
      if (cstmt != null) {
        cstmt.close();
      }
      if (conn != null) {
        conn.close();
      }
    }
  }
 
  /**
   * Returns every column of the MONITOR_ARCHIVE row or rows in OPERATION_CONTROL. A null ListInfo
   * makes getList work out the layout on every call.
   */
  public BasicList getArchiveStatus() throws SQLException {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT * FROM OPERATION_CONTROL ");
    sb.append("WHERE OPERATION_CD = 'MONITOR_ARCHIVE'");
    PreparedStatement ps = null;
    try {
      Debug.logDebugPlus(4, 201, 120, "getArchiveStatus");
      ps = new ISPreparedStatement(_ds, sb.toString());
      BasicList bl = getList(ps, null);
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
  }

  /**
   * Looks up one MONITOR_ARCHIVE setting by code. processArchive uses it to read DBO_PROCESSES.
   */
  public String getArchiveParameter(String paramName) throws SQLException { 
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT PARAMETER_VALUE FROM OPERATION_PARAMETER ");
    sb.append("WHERE PARAMETER_CD = ?");
    sb.append(" AND OPERATION_CD = 'MONITOR_ARCHIVE' ");
    PreparedStatement ps = null;
    BasicList bl = new BasicList();
    try {
      Debug.logDebugPlus(4, 201, 120, "getArchiveParameter");
      ps = new ISPreparedStatement(_ds, sb.toString());
      ps.setString(1, paramName);
      bl = getList(ps, null);
      // An empty string is returned when no row matches. A caller therefore sees "" rather than
      // null for an unknown parameter code.
      String val = "";
      if (bl != null && bl.next()) {
        if (bl.getRow() != null) {
          // Only the first column of the first row is read, and it is cast to String; any further
          // matching rows are ignored.
          val = (String) bl.getRow()[0];
        }
      }
      return val;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
  }

  /**
   * Lists the MONITOR_ARCHIVE log entries that carry a return status above zero.
   */
  public BasicList getArchiveError() throws SQLException {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT * FROM OPERATION_LOG ");
    sb.append("WHERE OPERATION_CD = 'MONITOR_ARCHIVE' ");
    // Sorts on log id descending, with the insert date as a tie-break, so the newest entries come
    // first.
    sb.append("AND RTN_STATUS_CD > 0 ");
    sb.append("ORDER BY LOG_ID DESC, CTRL_INSERT_DT DESC");
    PreparedStatement ps = null;
    BasicList bl = new BasicList();
    try {
      Debug.logDebugPlus(4, 201, 120, "getArchiveError");
      ps = new ISPreparedStatement(_ds, sb.toString());
      bl = getList(ps, null);
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
  }
}
