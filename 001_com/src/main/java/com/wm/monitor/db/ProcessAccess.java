package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.app.b2b.server.AuditLogManager;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class ProcessAccess extends SingleAccess implements Constants, TableConstants,
                                                                ProcessConstants {

  public static String TBLNM_ERR = null;
  public static Table TBL_ERR = null;
  public static Column ERR_COL_RCID = null;
  public static Column ERR_COL_PCID = null;
  public static Column ERR_COL_CID = null;

  public static Column ERR_COL_AUDTIME = null;
  public static Column ERR_COL_SVRID = null;
  public static Column ERR_COL_ERRORMSG = null;
  public static Column ERR_COL_ERRSTACK = null;
  public static Column ERR_COL_SVCNM = null;
  public static Column ERR_COL_MSGID = null;
  public static Column ERR_COL_INSERTTIME = null;

  public static Column ERR_COL_IID = null;
  public static Column ERR_COL_IITER = null;
  public static Column ERR_COL_SID = null;
  public static Column ERR_COL_SITER = null;
  public static Column ERR_COL_SVCSTACK = null;
  public static Column ERR_COL_AUDSTRING = null;
  private static final String COLNM_SVCSTACK = null;
  public static String COLNM_ERRSTACK = null;

  public static Table TBL_PROCDEF2 = null;
  //
  // control table and column definitions
  //
  public static String TBLNM_CON = "WMCONTROL";
  public static Table TBL_CON = new Table(TBLNM_CON);
  public static Column CON_COL_RCID = new Column(TBL_CON, "ROOTCONTEXTID");// column definition
  public static Column CON_COL_PCID = new Column(TBL_CON, "PARENTCONTEXTID");// column definition
  public static Column CON_COL_CID = new Column(TBL_CON, "CONTEXTID");// column definition

  public static Column CON_COL_AUDTIME = new Column(TBL_CON, "AUDITTIMESTAMP");// column
                                                                                      // definition
  public static Column CON_COL_PIID = new Column(TBL_CON, "PARENTINSTANCEID");// column definition
  public static Column CON_COL_PIITER = new Column(TBL_CON, "PARENTINSTANCEITERATION");// column definition
  public static Column CON_COL_IID = new Column(TBL_CON, "INSTANCEID");// column definition
  public static Column CON_COL_IITER = new Column(TBL_CON, "INSTANCEITERATION");// column definition
  public static Column CON_COL_STEPID = new Column(TBL_CON, "STEPID");// column definition
  public static Column CON_COL_STEPITER = new Column(TBL_CON, "STEPITERATION");// column definition
  public static Column CON_COL_DOCID = new Column(TBL_CON, "DOCUMENTID");// column definition
  public static Column CON_COL_DOCNM = new Column(TBL_CON, "DOCUMENTNAME");// column definition
  public static Column CON_COL_USERNM = new Column(TBL_CON, "USERNAME");// column definition
  public static Column CON_COL_SVRID = new Column(TBL_CON, "SERVERID");// column definition
  public static Column CON_COL_SVCNM = new Column(TBL_CON, "SERVICENAME");// column definition
  public static Column CON_COL_ACTION = new Column(TBL_CON, "ACTION");// column definition
  public static Column CON_COL_INSERTTIME = new Column(TBL_CON, "INSERTTIMESTAMP");// column
                                                                                   // definition
  public static Column CON_COL_MSGID = new Column(TBL_CON, "MSGID");// column definition
  public static Column CON_COL_ACTDECD = new Column(TBL_CON, "ACTION", "ACTIONDECODE");// column
                                                                                             // definition
  public static Column CON_COL_AUDSTRING = new Column(TBL_CON, "AUDITTIMESTAMP", "AUDITTIMESTRING");// column
                                                                                              // definition

  public static String COLNM_EXTID = "CUSTOMID";
  // mapping of sort field names to database columns
  private static Map<String, Column> sortFieldMapping = new HashMap<String, Column>();

  // last status reached in process
  private static Column LASTSTATUS = null;

  // array indices for data component info
  public static final int DOCNM_COL = 0;
  public static final int FLDNM_COL = 1;
  public static final int FLDTP_COL = 2;
  public static final int COMP_COL = 3;
  public static final int VAL_COL = 4;

  /**
   * Shared calendar pins every timestamp written through it to GMT, whatever the server's default
   * time zone.
   */
  public static final Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

  /**
   * Fourteen placeholders; writeToDatabase binds them by index 1 to 14 in this column order, so
   * adding or moving a column means renumbering every set call.
   */
  private static final String PROCESS_INS = "insert into PRA_PROCESS (AUDITTIMESTAMP,INSERTTIMESTAMP,SERVERID,INSTANCEID,INSTANCEITERATION,PROCESSKEY,MODELVERSION,STATUS,PARENTINSTANCEID,PARENTINSTANCEITERATION,PARENTSTEPID,PARENTSTEPITERATION,PARENTLOOPITERATION,PARENTSTEPTYPE) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  private static final String PROCESS_UPD = "update PRA_PROCESS set status=? where INSTANCEID=?";

  private static final String PROCESS_REC_UPD = "update PRA_PROCESS_RECENT set status=? where INSTANCEID=?";

  public ProcessAccess() {
    super("ProcessAudit");
    initialize();
  }

  /**
   * Inserts one PRA_PROCESS row with iteration 1 and model version "1", leaving all parent columns
   * null. The status value must not be null, because unboxing it for setInt throws
   * NullPointerException.
   */
  public void writeToDatabase(String instanceId, String modelId, Integer status) throws Exception {
    PreparedStatement stmt = new ISPreparedStatement(_ds, PROCESS_INS);
    try {
      stmt.clearParameters();
      // Audit and insert times come from two separate clock reads, so they can differ by a few
      // milliseconds.
      stmt.setTimestamp(1, new java.sql.Timestamp(new java.lang.Long(
          System.currentTimeMillis()).longValue()), gmtCalendar);
      stmt.setTimestamp(2, new java.sql.Timestamp(new java.lang.Long(
          System.currentTimeMillis()).longValue()), gmtCalendar);
      stmt.setString(3, AuditLogManager.getAuditServerId());
      stmt.setString(4, instanceId);
      stmt.setInt(5, 1);
      stmt.setString(6, modelId);
      stmt.setString(7, "1");
      stmt.setInt(8, status);
      // Each null is bound with a SQL type for its column (parent instance ID, iteration, step ID,
      // step iteration, loop iteration, step type).
      stmt.setNull(9, Types.NCHAR);
      stmt.setNull(10, Types.SMALLINT);
      stmt.setNull(11, Types.NVARCHAR);
      stmt.setNull(12, Types.SMALLINT);
      stmt.setNull(13, Types.SMALLINT);
      stmt.setNull(14, Types.SMALLINT);
      stmt.executeUpdate();
      // Commits explicitly so the insert does not stay pending in the transaction.
      _ds.getConnection().commit();
    } catch (Exception e) {
      System.out.println("exception e: "+ e);
      // Rethrown after logging, so the caller still gets the original exception.
      throw e;
    } finally {
      if (stmt != null)
        stmt.close();
    }

  }

  /**
   * Updates status on every PRA_PROCESS row with this instance ID. If no row matches,
   * executeUpdate returns 0 and the method completes without error. The modelId argument is not
   * used here.
   */
  public void updateDatabase(String instanceId, String modelId, Integer status) throws Exception {
    Connection conn = null;
    PreparedStatement stmt = null;
    try {
      conn = _ds.getConnection();
      stmt = conn.prepareStatement(PROCESS_UPD);
      stmt.clearParameters();
      // A null status throws NullPointerException here, before any SQL runs.
      stmt.setInt(1, status);
      stmt.setString(2, instanceId);
      stmt.executeUpdate();
      conn.commit();
    } catch (Exception e) {
      System.out.println("error: "+ e);
      throw e;
    } finally {
      // Both statement and connection are closed even when the update or commit fails.
      if (stmt != null)
        stmt.close();
      if (conn != null)
        conn.close();
    }
  }

}
