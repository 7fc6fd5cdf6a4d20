package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.talrero.bpo.common.service.mon.StageModel;
import com.wm.app.b2b.server.AuditLogManager;
import com.wm.app.b2b.server.Service;
import com.wm.data.IData;
import com.wm.data.ValuesEmulator;
import com.wm.monitor.common.app.Permissions;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.DateTime;
import com.wm.monitor.db.querygeneration.Field;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Range;
import com.wm.monitor.db.querygeneration.Table;
import com.wm.util.Values;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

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

  private static final String PROCESS_REC_INS = "insert into PRA_PROCESS_RECENT (INSTANCEID,INSTANCEITERATION,PROCESSKEY,MODELVERSION,STATUS,FIRSTSTATUS,AUDITTIMESTAMP,FIRSTTIME,PARENTINSTANCEID,PARENTSTEPTYPE) select INSTANCEID,INSTANCEITERATION,PROCESSKEY,MODELVERSION,STATUS,STATUS,AUDITTIMESTAMP,AUDITTIMESTAMP,PARENTINSTANCEID,PARENTSTEPTYPE from PRA_PROCESS where INSTANCEID=?";

  public ProcessAccess() {
    super("ProcessAudit");
    initialize();
  }

  /**
   * Inserts one PRA_PROCESS row with iteration 1 and model version "1", leaving all parent columns
   * null, and the instance's PRA_PROCESS_RECENT row from it. The status value must not be null,
   * because unboxing it for setInt throws NullPointerException.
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
      // The instance's PRA_PROCESS_RECENT row starts from the row just written.
      PreparedStatement rec = stmt.getConnection().prepareStatement(PROCESS_REC_INS);
      rec.setString(1, instanceId);
      rec.executeUpdate();
      rec.close();
      // Commits explicitly so the insert does not stay pending in the transaction.
      stmt.getConnection().commit();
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
   * Updates status on every PRA_PROCESS row with this instance ID and on its PRA_PROCESS_RECENT
   * row. If no row matches, executeUpdate returns 0 and the method completes without error. The
   * modelId argument is not used here.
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
      stmt.close();
      stmt = conn.prepareStatement(PROCESS_REC_UPD);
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

	// Column definitions for process table
	public static Vector<Column> PROC_SELECT_COLS = null;
	public static Vector<Column> PROCR_SELECT_COLS = null;
	public static Vector<Function> PROC_SELECT_COUNT = null;
	public static Criterion PROC_RECENT_ENTRY = null;
	public static Criterion PROC_CURRENT_STATUS = null;
	public static Criterion PROCASSOC_CURRENT_ID = null;
	public static Criterion PROC_INSTANCE_SUBQUERY = null;

	// Column definitions for step table
	public static Vector<Column> STEP_SELECT_COLS = null;
	public static Criterion STEP_CURRENT_STATUS = null;
	public static Criterion STEP_MAX_STEP_ITER = null;
	public static Criterion STEP_STATUS = null;
	public static Criterion STEP_INSTANCE_STATUS_DEPLOY = null;
	public static Criterion STEP_INSTANCE_STATUS_DEPLOY2 = null;
	public static Criterion STEP_LOOPITERATION = null;
	public static Criterion STEP_INSTANCE_STATUS = null;
	public static Criterion STEP_MIN_TIME = null;

	public static Vector<Column> STEPLOOP_SELECT_COLS = null;
	public static Criterion STEP_INSTANCE_STATUS_DEPLOY_ALL = null;

	// Column definitions for loop tables
	public static Vector<Column> CUSTLOOP_SELECT_COLS = null;

	public static Vector<Column> RS_CUSTLOOP_SELECT_COLS = null;

	private static Criterion TRANS_CURRENT = null;
	private static Criterion TRANS_CURRENT_STEP = null;

	public static Vector<Column> TRANSPROC_COLS = null;
	public static Vector<Column> CUSTPROC_SELECT_COLS = null;

	public static Vector<Column> RS_CUSTPROC_SELECT_COLS = null;

	// Definition related
	public static Vector<Column> PROCDEF_SELECT_COLS = null;
	public static Vector<Column> STEPDEF_SELECT_COLS = null;

	public static Vector<Column> STAGEDEF_SELECT_COLS = null;

	private static Vector<Column> STEPTRANS_COLS = null;
	public static Vector<Column> CUSTDEF_SELECT_COLS = null;

	/**
	 * Builds the shared select columns and criteria.
	 */
	private void initialize()
	{
		// Initialize all our table constants
		initializeTableConstants() ;

		// Setup select fields
		Column[] p_array1 = {PROC_COL_AUDTIME,    PROC_COL_AUDSTRING,  PROC_COL_PIID,    PROC_COL_PIITER,
							 PROC_COL_IID,        PROC_COL_IITER,      PROC_COL_STATUS,  PROC_COL_STATDECD,
							 PROC_COL_PROCKEY,    PROC_COL_PROCKEYDECD,
							 PROC_COL_STEPITER,
                             PROC_COL_LOOPITER};
		// Each array is copied into a new Vector, so the list can grow or shrink, unlike the
		// fixed-size Arrays.asList view. These fields are shared statics, so any change is seen by
		// every query that uses them. They stay null until initialize() runs, and each run
		// replaces them.
		PROC_SELECT_COLS = new Vector<Column>(Arrays.asList(p_array1)) ;

		// Setup select fields for Recent Process
		Column[] pr_array = {PROCRECENT_COL_AUDTIME,    PROCRECENT_COL_AUDSTRING,  PROCRECENT_COL_PIID, PROCRECENT_COL_IID,
							 PROCRECENT_COL_EID,        PROCRECENT_COL_STATUS,     PROCRECENT_COL_PROCKEY };

		PROCR_SELECT_COLS = new Vector<Column>(Arrays.asList(pr_array)) ;

		// Count of recent process instances
		Function p_func1 = new Function("COUNT", PROCRECENT_COL_IID);
		Function[] p_array2 = {p_func1};
		PROC_SELECT_COUNT = new Vector<Function>(Arrays.asList(p_array2));

		// Recent entries: audit time at or after a parameter
		PROC_RECENT_ENTRY = new Criterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());

		// Prepare latest audit time per instance id query
		Table p_tbl1 = new Table("PRA_PROCESS");
		Column p_col1 = new Column(p_tbl1, "AUDITTIMESTAMP");
		Column p_col2 = new Column(p_tbl1, "INSTANCEID");

		// Table (Inner)
		Query p_qry1 = new Query();
		p_qry1.addSelectFunction("MAX", p_col1);
		p_qry1.addFromTable(p_tbl1);
		// Correlated subquery: the outer instance id selects the inner rows, so only the row at
		// that instance's latest audit time matches. Rows with the same latest timestamp all
		// match.
		p_qry1.addWhereCriterion(PROC_COL_IID, "=", p_col2);
		PROC_CURRENT_STATUS = new Criterion(PROC_COL_AUDTIME, "=", p_qry1);

		// Prepare latest audit time per context id query
		Table pa_tbl1 = new Table("PRA_PROCESS_CUSTOM");
		Column pa_col1 = new Column(pa_tbl1, "AUDITTIMESTAMP");
		Column pa_col2 = new Column(pa_tbl1, "CONTEXTID");

		// Table (Inner)
		Query pa_qry1 = new Query();
		pa_qry1.addSelectFunction("MAX", pa_col1);
		pa_qry1.addFromTable(pa_tbl1);
		// The inner custom table's context id is matched to the outer process instance id. The
		// outer criterion then keeps the custom row at that latest time.
		pa_qry1.addWhereCriterion(PROC_COL_IID, "=", pa_col2);
		PROCASSOC_CURRENT_ID = new Criterion(PROCASSOC_COL_AUDTIME, "=", pa_qry1);

		// Setup select fields
		Column[] ps_array = {PROCSTEP_COL_AUDTIME, PROCSTEP_COL_AUDSTRING, PROCSTEP_COL_IID,
							 PROCSTEP_COL_IITER,   PROCSTEP_COL_STEPID,    PROCSTEP_COL_STEPITER,
							 PROCSTEP_COL_STATUS,  PROCSTEP_COL_USERNM,    PROCSTEP_COL_ROLENM,
							 PROCSTEP_COL_SYS};
		STEP_SELECT_COLS = new Vector<Column>(Arrays.asList(ps_array)) ;

		// Prepare step status information
		// Get maximum audit time based on instance, step, iteration and pipeline flag
		// Table (Inner)
		Table ps_tbl1 = new Table("PRA_PROCESS_STEP");
		Column ps_col1 = new Column(ps_tbl1, "AUDITTIMESTAMP");
		Column ps_col2 = new Column(ps_tbl1, "INSTANCEID");
		Column ps_col3 = new Column(ps_tbl1, "STEPID");
		Column ps_col4 = new Column(ps_tbl1, "STEPITERATION");
		Column ps_col5 = new Column(ps_tbl1, "PIPELINEFLAG");

		Query ps_qry1 = new Query();
		ps_qry1.addSelectFunction("MAX", ps_col1);
		ps_qry1.addFromTable(ps_tbl1);
		// Latest row per instance, step, step iteration and pipeline flag. Each pipeline flag
		// value keeps its own latest row, so one step iteration can return more than one row.
		ps_qry1.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col2);
		ps_qry1.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col3);
		ps_qry1.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", ps_col4);
		ps_qry1.addWhereCriterion(PROCSTEP_COL_PIPEFLAG, "=", ps_col5);
		STEP_CURRENT_STATUS = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qry1);

		// Prepare step status information
		// Get maximum STEPITERATION based on instance and step
		// Table (Inner)
		Table ps_tblMI = new Table("PRA_PROCESS_STEP");
		Column ps_col6 = new Column(ps_tblMI, "INSTANCEID");
		Column ps_col7 = new Column(ps_tblMI, "STEPID");
		Column ps_col8 = new Column(ps_tblMI, "STEPITERATION");

		// Keeps only rows of the highest step iteration of each step. Every audit row of that
		// iteration still matches, so pair this with a time criterion to get one row.
		Query ps_qryMI = new Query();
		ps_qryMI.addSelectFunction("MAX", ps_col8);
		ps_qryMI.addFromTable(ps_tblMI);
		ps_qryMI.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col6);
		ps_qryMI.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col7);
		STEP_MAX_STEP_ITER = new Criterion(PROCSTEP_COL_STEPITER, "=", ps_qryMI);


		// Get smallest audit time based on instance, step,
		// step iteration and instance iteration
		// Table (Inner)
		Table ps_tbl2 = new Table("PRA_PROCESS_STEP");
		Column ps_col21 = new Column(ps_tbl2, "AUDITTIMESTAMP");
		Column ps_col222 = new Column(ps_tbl2, "INSTANCEID");
		Column ps_col232 = new Column(ps_tbl2, "STEPID");
		Column ps_col242 = new Column(ps_tbl2, "STEPITERATION");
		Column ps_col252 = new Column(ps_tbl2, "INSTANCEITERATION");

		// MIN rather than MAX picks the earliest audit row of each step iteration within an
		// instance iteration.
		Query ps_qry2 = new Query();
		ps_qry2.addSelectFunction("MIN", ps_col21);
		ps_qry2.addFromTable(ps_tbl2);
		ps_qry2.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col222);
		ps_qry2.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col232);
		ps_qry2.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", ps_col242);
		ps_qry2.addWhereCriterion(PROCSTEP_COL_IITER, "=", ps_col252);
		STEP_MIN_TIME = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qry2);



		// Prepare step status information
		// Get maximum audit time based on instance, step ***** WITHOUT  iteration and pipeline flag *******
		// Table (Inner)
		Table ps_tbla = new Table("PRA_PROCESS_STEP");
		Column ps_cola = new Column(ps_tbla, "AUDITTIMESTAMP");
		Column ps_colb = new Column(ps_tbla, "INSTANCEID");
		Column ps_colc = new Column(ps_tbla, "STEPID");


		// With no iteration or pipeline flag in the correlation, this returns one latest row per
		// instance and step across all iterations.
		Query ps_qry11 = new Query();
		ps_qry11.addSelectFunction("MAX", ps_cola);
		ps_qry11.addFromTable(ps_tbla);
		ps_qry11.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_colb);
		ps_qry11.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_colc);
		STEP_STATUS = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qry11);

		// Prepare step status information
		// Get instance definition information and the max version used for that instance
		// Table (Inner)
		Table ps_tbl12A = new Table("WMSTEPDEFINITION");
		Table ps_tbl12B = new Table("PRA_PROCESS_RECENT");
		Table ps_tbl12C = new Table("WMPROCESSDEFINITION");
		Table ps_tbl12D = new Table("PRA_PROCESS_STEP");

		Column ps_col12A = new Column(ps_tbl12A, "DEPLOYMENTVERSION");
		Column ps_col13A = new Column(ps_tbl12C,"PROCESSKEY"); // Process Definition Table
		Column ps_col14A = new Column(ps_tbl12B,"PROCESSKEY"); // Recent Table
		Column ps_col15A = new Column(ps_tbl12B, "INSTANCEID");
		Column ps_col16A = new Column(ps_tbl12B, "FIRSTTIME");
		Column ps_col17A = new Column(ps_tbl12C, "DEPLOYMENTTIME");
		Column ps_col18A = new Column(ps_tbl12C, "DEPLOYMENTVERSION");
		Column ps_col19A = new Column(ps_tbl12D, "AUDITTIMESTAMP"); // Step Table
		Column ps_col20A = new Column(ps_tbl12D, "STEPID");

		Query ps_qry12A = new Query();
		ps_qry12A.addSelectFunction("MAX", ps_col12A);    // STEPDEFINITION
		ps_qry12A.addFromTable(ps_tbl12A);
		ps_qry12A.addFromTable(ps_tbl12B);
		ps_qry12A.addFromTable(ps_tbl12C);

		// The only parameter is the instance id. The result is the highest deployment version
		// whose process definition was deployed strictly before the instance's first time. For
		// example, with versions 1, 2 and 3 deployed before, between and after that time, this
		// yields 2. A version deployed at exactly the first time is excluded.
		ps_qry12A.addWhereCriterion(ps_col13A, "=", ps_col14A);
		ps_qry12A.addWhereCriterion(ps_col15A, "=", new PSParameter());
		ps_qry12A.addWhereCriterion(ps_col12A, "=", ps_col18A);
		ps_qry12A.addWhereCriterion(ps_col17A, "<", ps_col16A);


		STEP_INSTANCE_STATUS_DEPLOY = new Criterion(STEPDEF_COL_DEPLVERSION, "=", ps_qry12A);

		// Same as the query above, except the deployment time is compared with the step's own
		// audit time for the outer step id, not with the instance's first time. This gives the
		// version in effect when that step ran.
		Query ps_qry12B = new Query();
		ps_qry12B.addSelectFunction("MAX",ps_col12A);    // STEPDEFINITION
		ps_qry12B.addFromTable(ps_tbl12A);
		ps_qry12B.addFromTable(ps_tbl12B);
		ps_qry12B.addFromTable(ps_tbl12C);
		ps_qry12B.addFromTable(ps_tbl12D);
		ps_qry12B.addWhereCriterion(ps_col13A, "=", ps_col14A);
		ps_qry12B.addWhereCriterion(ps_col15A, "=", new PSParameter());
		// Correlates the step table's instance id with the recent table's instance, which is bound
		// by the parameter above.
		ps_qry12B.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col15A);
		ps_qry12B.addWhereCriterion(ps_col12A, "=", ps_col18A);
		ps_qry12B.addWhereCriterion(ps_col17A, "<", ps_col19A);
		ps_qry12B.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col20A);
		STEP_INSTANCE_STATUS_DEPLOY2 = new Criterion(STEPDEF_COL_DEPLVERSION, "=", ps_qry12B);

		// Has no deployment-time bound, so it yields the highest step definition version for the
		// instance's process whenever it was deployed. Still needs the instance id parameter
		// bound.
		Query ps_qry_all = new Query();
		ps_qry_all.addSelectFunction("MAX",ps_col12A);    // STEPDEFINITION
		ps_qry_all.addFromTable(ps_tbl12A);
		ps_qry_all.addFromTable(ps_tbl12B);
		ps_qry_all.addWhereCriterion(new Column(ps_tbl12A, "PROCESSKEY"), "=", ps_col14A);
		ps_qry_all.addWhereCriterion(ps_col15A, "=", new PSParameter());
		STEP_INSTANCE_STATUS_DEPLOY_ALL = new Criterion(STEPDEF_COL_DEPLVERSION, "=", ps_qry_all);


		// Prepare step status information
		// Get maximum audit time based on instance, step, instance iteration and step iteration
		// Table (Inner)
		Table ps_tbl12 = new Table("PRA_PROCESS_STEP");
		Column ps_col12 = new Column(ps_tbl12, "AUDITTIMESTAMP");
		Column ps_col22 = new Column(ps_tbl12, "INSTANCEID");
		Column ps_col32 = new Column(ps_tbl12, "STEPID");
		Column ps_col42 = new Column(ps_tbl12, "INSTANCEITERATION");
		Column ps_col52 = new Column(ps_tbl12, "STEPITERATION");

		// Latest row per instance, step, instance iteration and step iteration. Unlike
		// STEP_CURRENT_STATUS, instance iteration replaces the pipeline flag in the correlation.
		Query ps_qry12 = new Query();
		ps_qry12.addSelectFunction("MAX", ps_col12);
		ps_qry12.addFromTable(ps_tbl12);
		ps_qry12.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col22);
		ps_qry12.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col32);
		ps_qry12.addWhereCriterion(PROCSTEP_COL_IITER, "=", ps_col42);
		ps_qry12.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", ps_col52);
		STEP_INSTANCE_STATUS = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qry12);


		// Prepare instance information
		// Get latest instance information based on the audit time
		// Table (Inner)
		Table ps_tbl_wmproc = new Table("PRA_PROCESS");
		Column ps_col_aud  = new Column(ps_tbl_wmproc, "AUDITTIMESTAMP");
		Column ps_col_iid  = new Column(ps_tbl_wmproc, "INSTANCEID");

		// Same latest-row-per-instance shape as PROC_CURRENT_STATUS, built on its own table and
		// column objects.
		Query ps_qry_wmproc = new Query();
		ps_qry_wmproc.addSelectFunction("MAX", ps_col_aud);
		ps_qry_wmproc.addFromTable(ps_tbl_wmproc);
		ps_qry_wmproc.addWhereCriterion(PROC_COL_IID, "=", ps_col_iid);
		PROC_INSTANCE_SUBQUERY = new Criterion(PROC_COL_AUDTIME, "=", ps_qry_wmproc);

		// Prepare transition status information
		// Get maximum iteration based on instance
		// Table (Inner)
		Table ps_tbl3 = new Table("PRA_STEP_TRANSITION");
		Column ps_col13 = new Column(ps_tbl3, "INSTANCEID");
		Column ps_col23 = new Column(ps_tbl3, "INSTANCEITERATION");

		// Keeps only transitions of the instance's highest instance iteration, so transitions from
		// earlier instance iterations drop out.
		Query ps_qry3 = new Query();
		ps_qry3.addSelectFunction("MAX", ps_col23);
		ps_qry3.addFromTable(ps_tbl3);
		ps_qry3.addWhereCriterion(PROCTRANS_COL_IID, "=", ps_col13);
		TRANS_CURRENT = new Criterion(PROCTRANS_COL_IITER, "=", ps_qry3);

		// Prepare step transition status information
		// Get maximum source step iteration based on instance, source step and target step
		// Table (Inner)
		Table ps_tbl4 = new Table("PRA_STEP_TRANSITION");
		Column ps_col14 = new Column(ps_tbl4, "SOURCESTEPITERATION");
		Column ps_col24 = new Column(ps_tbl4, "INSTANCEID");
		Column ps_col34 = new Column(ps_tbl4, "SOURCESTEPID");
		Column ps_col44 = new Column(ps_tbl4, "TARGETSTEPID");

		// Highest source step iteration for each instance, source and target pair, so a repeated
		// transition keeps only its latest pass.
		Query ps_qry4 = new Query();
		ps_qry4.addSelectFunction("MAX", ps_col14);
		ps_qry4.addFromTable(ps_tbl4);
		ps_qry4.addWhereCriterion(PROCTRANS_COL_IID, "=", ps_col24);
		ps_qry4.addWhereCriterion(PROCTRANS_COL_SRCSTEPID, "=", ps_col34);
		ps_qry4.addWhereCriterion(PROCTRANS_COL_TGTSTEPID, "=", ps_col44);
		TRANS_CURRENT_STEP = new Criterion(PROCTRANS_COL_SRCSTEPITER, "=", ps_qry4);

		// Setup select fields
		Column[] psloop_array = {PROCSTEPLOOP_COL_AUDTIME, PROCSTEPLOOP_COL_IID, PROCSTEPLOOP_COL_IITER,
							 PROCSTEPLOOP_COL_STEPID,   PROCSTEPLOOP_COL_STEPITER,    PROCSTEPLOOP_COL_STATUS,
							 PROCSTEPLOOP_COL_SYS};
		STEPLOOP_SELECT_COLS = new Vector<Column>(Arrays.asList(psloop_array)) ;

		// Get maximum loop iteration based on instance and step
		Table ps_tbloop1 = new Table("PRA_PROCESS_STEP_LOOP");
		Column ps_colloopi = new Column(ps_tbloop1, "LOOPITERATION");
		Column ps_coloopi = new Column(ps_tbloop1, "INSTANCEID");
		Column ps_coloops = new Column(ps_tbloop1, "STEPID");


		// Takes the highest loop iteration recorded for an instance and step in the loop table.
		Query ps_qryloop1 = new Query();
		ps_qryloop1.addSelectFunction("MAX", ps_colloopi);
		ps_qryloop1.addFromTable(ps_tbloop1);
		ps_qryloop1.addWhereCriterion(PROCSTEPLOOP_COL_IID, "=", ps_coloopi);
		ps_qryloop1.addWhereCriterion(PROCSTEPLOOP_COL_STEPID, "=", ps_coloops);
		STEP_LOOPITERATION = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qryloop1);

		///////////////////////////////////////////////////
		// custom step data

		Column[] cpd_array = {PROCDATA_COL_STEPID, 			PROCDATA_COL_STEPITER, 		PROCDATA_COL_IITER,
							  PROCDATA_COL_DOCNM,   		PROCDATA_COL_FLDNM,			PROCDATA_COL_FLDALIAS,
							  PROCDATA_COL_STRVAL,			PROCDATA_COL_NUMVAL,		PROCDATA_COL_DATEVAL,
							  PROCDATA_COL_AUDTIME,			PROCDATA_COL_INPUTFIELD};
		CUSTPROC_SELECT_COLS = new Vector<Column>(Arrays.asList(cpd_array)) ;

		// Same as CUSTPROC_SELECT_COLS plus the audit string and server id, kept as a separate
		// list so the shorter list is unchanged.
		Column[] cpd_array_rs = {PROCDATA_COL_STEPID, 			PROCDATA_COL_STEPITER, 		PROCDATA_COL_IITER,
				  PROCDATA_COL_DOCNM,   		PROCDATA_COL_FLDNM,			PROCDATA_COL_FLDALIAS,
				  PROCDATA_COL_STRVAL,			PROCDATA_COL_NUMVAL,		PROCDATA_COL_DATEVAL,
				  PROCDATA_COL_AUDTIME,			PROCDATA_COL_AUDSTRING,		PROCDATA_COL_INPUTFIELD,	PROCDATA_COL_SERVERID};
		RS_CUSTPROC_SELECT_COLS = new Vector<Column>(Arrays.asList(cpd_array_rs)) ;

		// Setup transition select fields
		Column[] tp_array = {PROCTRANS_COL_IID, 			PROCTRANS_COL_IITER, 			PROCTRANS_COL_SRCSTEPID,
							 PROCTRANS_COL_SRCSTEPITER, 	PROCTRANS_COL_TGTSTEPID, 		PROCTRANS_COL_AUDTIME,
							 PROCTRANS_COL_AUDSTRING};
		TRANSPROC_COLS = new Vector<Column>(Arrays.asList(tp_array)) ;


		// custom loop data
		Column[] lpd_array = {LOOPDATA_COL_STEPID, 			LOOPDATA_COL_STEPITER, 		LOOPDATA_COL_IITER,	LOOPDATA_COL_LOOPITER,
				  LOOPDATA_COL_DOCNM,   		LOOPDATA_COL_FLDNM,			LOOPDATA_COL_FLDALIAS,
				  LOOPDATA_COL_STRVAL,			LOOPDATA_COL_NUMVAL,		LOOPDATA_COL_DATEVAL,
				  LOOPDATA_COL_AUDTIME,			LOOPDATA_COL_INPUTFIELD};
		CUSTLOOP_SELECT_COLS = new Vector<Column>(Arrays.asList(lpd_array)) ;


		// Same as CUSTLOOP_SELECT_COLS plus the audit string.
		Column[] lpd_array_rs = {LOOPDATA_COL_STEPID, 			LOOPDATA_COL_STEPITER, 		LOOPDATA_COL_IITER,	LOOPDATA_COL_LOOPITER,
								  LOOPDATA_COL_DOCNM,   		LOOPDATA_COL_FLDNM,			LOOPDATA_COL_FLDALIAS,
								  LOOPDATA_COL_STRVAL,			LOOPDATA_COL_NUMVAL,		LOOPDATA_COL_DATEVAL,
								  LOOPDATA_COL_AUDTIME,			LOOPDATA_COL_AUDSTRING,		LOOPDATA_COL_INPUTFIELD};
			RS_CUSTLOOP_SELECT_COLS = new Vector<Column>(Arrays.asList(lpd_array_rs)) ;
		
		// Setup select fields for definitions
		Column[] pd_array = {PROCDEF_COL_PROCKEY,   PROCDEF_COL_PROCKEYDECD,	PROCDEF_COL_PROCLABEL,
							 PROCDEF_COL_MODELVERSION,   PROCDEF_COL_PROCPATH,	PROCDEF_COL_DESC,
							 PROCDEF_COL_CREATEDBY,  PROCDEF_COL_DEPLTIME,		PROCDEF_COL_ENABLED,
							 PROCDEF_COL_INSTANCELOGGING,
							 PROCDEF_COL_TRACKINGENABLED,
							 PROCDEF_COL_TYPE,       PROCDEF_COL_DEPLTMSTMP,   PROCDEF_COL_DEPLVERSION,
							 PROCDEF_COL_TRACKENABLED};
		PROCDEF_SELECT_COLS = new Vector<Column>(Arrays.asList(pd_array)) ;

		Column[] sd_array = {STEPDEF_COL_PROCKEY,   STEPDEF_COL_STEPID,       STEPDEF_COL_STEPLABEL,
							 STEPDEF_COL_DESC,      STEPDEF_COL_TYPE,         STEPDEF_COL_INTTYPE,
							 STEPDEF_COL_ICON,      STEPDEF_COL_ICONBYTE,     STEPDEF_COL_ICONX,
							 STEPDEF_COL_ICONY,     STEPDEF_COL_ICONW,        STEPDEF_COL_ICONH,
							 STEPDEF_COL_SUBPROCKEY,STEPDEF_COL_INLNSTEPID,   STEPDEF_COL_REFSTEPID,
							 STEPDEF_COL_COMP}; 
		STEPDEF_SELECT_COLS = new Vector<Column>(Arrays.asList(sd_array)) ;

		Column[] stg_array = {STAGEDEF_COL_PROCKEY, 						STAGEDEF_COL_STAGENAME, 							STAGEDEF_COL_DESCRIPTION, 
							 STAGEDEF_COL_STAGEID, 							STAGEDEF_COL_MODELVERSION, 							STAGEDEF_COL_DEPLOYMENTVERSION,
							 STAGEDEF_COL_TYPE, 							STAGEDEF_COL_CONDITION, 							STAGEDEF_COL_DURATION,
							 STAGEDEF_COL_STOPTRACKINGONBREACH,             STAGEDEF_COL_STARTMILESTONEID,                      STAGEDEF_COL_STARTMILESTONENAME,
							 STAGEDEF_COL_STARTMILESTONETYPE,               STAGEDEF_COL_STARTMILESTONESTEPID,                  STAGEDEF_COL_STARTMILESTONESTATE,
							 STAGEDEF_COL_ENDMILESTONEID,                   STAGEDEF_COL_ENDMILESTONENAME,                      STAGEDEF_COL_ENDMILESTONETYPE,
							 STAGEDEF_COL_ENDMILESTONESTEPID,               STAGEDEF_COL_ENDMILESTONESTATE};
		STAGEDEF_SELECT_COLS = new Vector<Column>(Arrays.asList(stg_array)) ;
		
		
		// Held in a private list, unlike the other definition lists, so it can be read only from
		// within this class.
		Column[] st_array = {STEPTRANSDEF_COL_PROCKEY,    STEPTRANSDEF_COL_SRCSTEPID,  STEPTRANSDEF_COL_TGTSTEPID,
							 STEPTRANSDEF_COL_SRCX,       STEPTRANSDEF_COL_SRCY,       STEPTRANSDEF_COL_TGTX,
							 STEPTRANSDEF_COL_TGTY,       STEPTRANSDEF_COL_VISTYPE,    STEPTRANSDEF_COL_TYPE,
							 STEPTRANSDEF_COL_TRANSLABEL, STEPTRANSDEF_COL_COND,       STEPTRANSDEF_COL_LVLCHG,
							 STEPTRANSDEF_COL_DEPLVERSION};
		STEPTRANS_COLS = new Vector<Column>(Arrays.asList(st_array)) ;

		Column[] cd_array = {CUSTFIELDDEF_COL_PROCKEY, CUSTFIELDDEF_COL_STEPID, CUSTFIELDDEF_COL_DOCNM,
							 CUSTFIELDDEF_COL_FLDNM,   CUSTFIELDDEF_COL_FLDTYPE};
		CUSTDEF_SELECT_COLS = new Vector<Column>(Arrays.asList(cd_array)) ;
	}


    public static final String TABLE_PROCESS_DEF = "WMPROCESSDEFINITION";
    public static final String COL_PROCESS_KEY = "PROCESSKEY";
    /**
     * TYPE is also the column name in WMPROCESSIMAGE, WMSTEPDEFINITION and
     * WMCUSTOMFIELDDEFINITION, so queries joining these tables must qualify it by table.
     */
    public static final String COL_PROCESS_TYPE = "TYPE";
    public static final String COL_PROCESS_LABEL = "PROCESSLABEL";
    public static final String COL_PROCESS_PATH = "PROCESSPATH";
    public static final String COL_DESCRIPTION = "DESCRIPTION";
    public static final String COL_CREATED_BY = "CREATEDBY";
    public static final String COL_SINGLE_STOP = "SINGLESTOP";
    public static final String COL_ICON = "ICON";
    public static final String COL_DEPLOYMENT_TIME = "DEPLOYMENTTIME";
    public static final String COL_STOP_COUNT = "STOPCOUNT";
    public static final String COL_ENABLED = "ENABLED";
    public static final String COL_TRACKING_ENABLED = "TRACKINGENABLED";
    public static final String COL_DEPLOYMENT_VERSION = "DEPLOYMENTVERSION";
    public static final String COL_TOOL_VERSION = "TOOLVERSION";
    public static final String COL_MODEL_VERSION = "MODELVERSION";

    public static final String TABLE_PROCESS_IMAGE = "WMPROCESSIMAGE";
    public static final String COL_PROCESS_IMAGE = "PROCESSIMAGE";
    public static final String COL_STEP_ID = "STEPID";
    public static final String COL_IMAGE_TYPE = "TYPE";
    public static final String COL_IMAGE_WIDTH = "WIDTH";
    public static final String COL_IMAGE_HEIGHT = "HEIGHT";

    public static final String TABLE_STEP_DEF = "WMSTEPDEFINITION";
    public static final String COL_STEP_LABEL = "STEPLABEL";
    public static final String COL_STEP_TYPE = "TYPE";
    public static final String COL_IS_START = "IS_START";
    public static final String COL_IS_STOP = "IS_STOP";
    public static final String COL_ICON_X = "ICON_X";
    public static final String COL_ICON_Y = "ICON_Y";
    public static final String COL_ICON_WIDTH = "ICON_WIDTH";
    public static final String COL_ICON_HEIGHT = "ICON_HEIGHT";
    public static final String COL_SERVER = "SERVER";
    public static final String COL_COMPONENT = "COMPONENT";
    public static final String COL_SUBPROCESSKEY = "SUBPROCESSKEY";
    public static final String COL_INLINESTEPID = "INLINESTEPID";
    public static final String COL_REFSTEPID = "REFSTEPID";

    public static final String TABLE_CUSTOM_FIELD_DEF = "WMCUSTOMFIELDDEFINITION";
    public static final String COL_DOCUMENT_TYPE = "DOCUMENTTYPE";
    public static final String COL_DOCUMENT_NAME = "DOCUMENTNAME";
    public static final String COL_FIELD_ALIAS = "FIELDALIAS";
    public static final String COL_FIELD_NAME = "FIELDNAME";
    public static final String COL_FIELD_TYPE = "FIELDTYPE";
    public static final String COL_CUSTOM_FIELD_TYPE = "TYPE";

    /**
     * Static, so this table object is shared by every instance of this class.
     */
    static Table tblVersion = new Table(TABLE_PROCESS_DEF);
    /**
     * These static query, column and criterion holders start as null and stay null until assigned,
     * so readers must check before use.
     */
    static Query queryVersion = null;
    static Query queryResubmit = null;

    /**
     * One list held by the class and shared across all instances, not per call.
     */
    private static List<Table> customDataTables = new LinkedList<Table>();

    private static String _sGetWSInstanceList = null;
    private static ListInfo _liGetWSInstanceList = null;



    /**
     * Instance search taking the same filters as the longer overload, for callers that do not
     * supply its extra flag.
     */
    public BasicList getWsInstanceList(String keyword,String[] modelId,String modelName, String customId ,String[] modelVersion,
            String instanceId, String parentInstanceId, int[] status, String recency, Long fromDate, Long toDate,
            boolean groupStepInst, String errorStepId, String reservedForUserId, String reservedForGroup,
            String errorType, com.wm.util.Table customSearchInput, int maxRows, boolean isPartialSearch,
            int serverRownum, int totalProcess) throws SQLException {
        // Forwards every argument but errorType, which the longer overload has no place for, in the
        // same order and inserts false for its extra flag, between isPartialSearch and serverRownum.
        return getWsInstanceList(keyword, modelId, modelName, customId, modelVersion, instanceId, parentInstanceId,
                status, recency, fromDate, toDate, groupStepInst, errorStepId, reservedForUserId, reservedForGroup,
                customSearchInput, maxRows, isPartialSearch, false, serverRownum, totalProcess);
    }


	// Active tables and columns


	
	
	// Custom data tables, if needed.
	
	/**
	 * Holds a custom-field value waiting to be bound. The type "string" or "number" selects
	 * setString or setDouble.
	 */
	class ParameterInfo
	{
		int index;
		Object value;
		String type;
		
		public ParameterInfo(int i, Object val, String t)
		{
			index = i;
			value = val;
			type = t;
		}
		
		public int getIndex()
		{
			return index;
		}
		public void setIndex(int index)
		{
			this.index = index;
		}
		public Object getValue()
		{
			return value;
		}
		public void setValue(Object value)
		{
			this.value = value;
		}
		
		public String getType()
		{
			return type;
		}
		
		public void setType(String t)
		{
			type = t;
		}
	}

	/**
	 * Pulls out the processes instances which match the search criteria.
	 * @param keyword if not null, it is a user-specified keyword
	 * @param modelId if not null, the model (model short version only)
	 * @param modelName if not null, the name of the model(s) to search for.
	 * @param customId if not null, the customized ID to search on
	 * @param modelVersion the version of the model (short version)
	 * @param instanceId if not null, the instance of the process to search on
	 * @param parentInstanceId if not null, the instance of the parent process
	 * to search on.
	 * @param status if not null, the stauses of the process
	 * @param range if not null, the range of the process
	 * @param fromDate if positive, the earliest date for a processes
	 * @param toDate if positive, the latest date for a processes
	 * @param filterOnLast if true, filter based on date the last event
	 * happened, versus the date that the process first started
	 * @param stepId if not null, restrict to searching a particular step (
	 * triggers a search of the steps table)
	 * @param user if not null, the user running the step
	 * @param role if not null, the role associated with the step
	 * @param customData if not null, extra fields to search against, and in
	 * the setting of the particular custom fields
	 * @param maxRows the maximum rows to return
	 * @param isAnd if true, the criteria are combined with AND, otherwise with OR
	 * @param isTopOnly if true, the query only returns the top maxRows rows
	 * @param parentLoopIter if not 0, the parent loop (subprocess) iteration
	 * number of a multi instance step that started this child process instance
	 * @param parentStepIter the child step iteration number of
	 * multi instance step that started this child process instance
	 * @return the list of matches
	 * @throws SQLException on database errors
	 */
	public BasicList getWsInstanceList(String keyword,
									   String[] modelId, String modelName, String customId,
									   String[] modelVersion, String instanceId,
									   String parentInstanceId,
									   int[] status, String range, Long fromDate,
									   Long toDate, boolean filterOnLast,
									   String stepId, String user, String role,
									   com.wm.util.Table customData,
									   int maxRows, boolean isAnd, boolean isTopOnly,
									   int parentLoopIter, int parentStepIter)
		throws SQLException
	{

		Query queryVersion = null;
		
		String userName = Service.getUser().getName();
		
		List<ParameterInfo> customFields =  new LinkedList<ParameterInfo>();
		List<String> allowedProcessModelIds = null;
		
		boolean useDLS = Permissions.isDLSEnabled(userName);
        
        if(useDLS)
        {
        	allowedProcessModelIds = Permissions.getFilterSetting(userName,"modelFilter");

			// A user under data-level security with no allowed models gets an empty list without
			// querying.
			if(allowedProcessModelIds.size() == 0)
				return new BasicList();
        }

		// Correlated subquery: the largest DEPLOYMENTVERSION for the row's process key and model
		// version. Only the definition row of that deployment joins.
		if(queryVersion == null) {
			queryVersion = new Query();
			queryVersion.addSelectFunction("MAX",new Column(tblVersion,"DEPLOYMENTVERSION"));
			queryVersion.addFromTable(tblVersion);
			queryVersion.addWhereCriterion(PROCRECENT_COL_PROCKEY,"=",new Column(tblVersion,"PROCESSKEY"));
			queryVersion.addWhereCriterion(PROCRECENT_COL_MODELVERSION,"=",new Column(tblVersion,"MODELVERSION"));
        }
        
        // Prepare query to find all process instances that have been resubmitted
		if(queryResubmit == null) {
			queryResubmit = new Query();
			queryResubmit.addSelectFunction("DISTINCT",CON_COL_IID);
			queryResubmit.addFromTable(TBL_CON);
			queryResubmit.addWhereCriterion(CON_COL_ACTION,"=",Integer.valueOf(3));
		}
		
		Query q = new Query();
		// One row per instance even when step or custom-field rows are joined, as the count does.
		q.setQueryDistinct();
		
		// Without isTopOnly, maxRows is given only as an optimizer hint for each database type.
		// With isTopOnly it is a hard limit.
		if (!isTopOnly) {
			if (DbUtil.getDBTypeForAlias("ProcessAudit") == 1) {
				q.setFirstRows(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 2) {
				q.setFastOption(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 3) {
				q.setOptimizeForRows(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 5) {
				q.setLimitRows(maxRows);
			}
		}
		
		// Database type 1 has no setter here; its limit is added below by wrapping the whole SQL
		// in a ROWNUM filter.
		if (isTopOnly) {
			if (DbUtil.getDBTypeForAlias("ProcessAudit") == 2) {
				q.setQueryTop(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 3) {
				q.setFetchFirst(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 5) {
				q.setLimitRows(maxRows);
			}
		}

		q.addSelectColumn(PROCRECENT_COL_PIID);
		q.addSelectColumn(PROCRECENT_COL_PSTEPTYPE);
		q.addSelectColumn(PROCRECENT_COL_IID);
		q.addSelectColumn(PROCRECENT_COL_EID);
		q.addSelectColumn(PROCRECENT_COL_PROCKEY);
		q.addSelectColumn(PROCRECENT_COL_PROCKEYDECD);
		q.addSelectColumn(PROCDEF_COL_TYPE);
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);
		q.addSelectColumn(PROCRECENT_COL_MODELVERSION);
		q.addSelectColumn(PROCRECENT_COL_FIRSTSTATUS);
		q.addSelectColumn(PROCRECENT_COL_FIRSTTIME);
		q.addSelectColumn(new Column(TBL_PROCRECENT,"STATUS","LASTSTATUS"));
		q.addSelectColumn(new Column(TBL_PROCRECENT,"AUDITTIMESTAMP","LASTTIME"));
		q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
		q.addSelectColumn(PROCDEF_COL_DEPLVERSION);

		q.addWhereCriterion(PROCRECENT_COL_PROCKEY,"=",PROCDEF_COL_PROCKEY);
		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION,"=",queryVersion);

		// -----------------------------------------------------------------
		// build query
	
		// without custom data, skip rows whose parent step type is 3
		// (rows without a parent step type are kept)
		if(customData == null) {	
			CriteriaSet cs0 = new CriteriaSet();
			cs0.setOperator(2);
			cs0.addCriterion(PROCRECENT_COL_PSTEPTYPE, "<>",	Integer.valueOf(3));
			cs0.addCriterion(PROCRECENT_COL_PSTEPTYPE, "IS",	null);
			q.addWhereCriteria(cs0);
		}
		
		CriteriaSet cs = new CriteriaSet();
		if(!isAnd)
			cs.setOperator(2);

		Collection<String> keywordList = null;

		if(keyword != null && keyword.length() != 0)
		{
			// Each keyword adds four LIKE placeholders, ORed across label, description, custom ID
			// and instance ID. The binding loop must set exactly four values per keyword in that
			// column order.
			CriteriaSet kw = new CriteriaSet();
			kw.setOperator(1);
			keywordList = MonitorUtil.parseKeywordField(keyword);
			Iterator<String> keywordIter = keywordList.iterator();
			while (keywordIter.hasNext())
			{
				CriteriaSet kwp = new CriteriaSet();
				kwp.setOperator(2);
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCRECENT_COL_IID), "LIKE", new PSParameter());
				kw.addCriteria(kwp);
				keywordIter.next();
			}	
			cs.addCriteria(kw);
		}
		
		// A filter list holding "All Processes" or "INCLUDEALL" means no model restriction. An
		// empty list already returned an empty result above.
		if(useDLS && !allowedProcessModelIds.contains("All Processes") &&
				!allowedProcessModelIds.contains("INCLUDEALL") &&
				allowedProcessModelIds.size() > 0)
		{
		 	String[] modelIdArray = allowedProcessModelIds.toArray(new String[]{});
	        InList inlist = MonitorUtil.createInList(modelIdArray);
	        cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", inlist);
		}

		if(modelName != null && !modelName.equals(""))
		{
			// The field is rewritten to its bound form, '%' + trimmed upper-case text + '%'.
			// Binding later uses this rewritten value, and the non-empty check there still holds.
			modelName = "%" + modelName.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter());
		}

		if (status != null && status.length > 0)
		{
		    InList il = MonitorUtil.createInListAsParams(status);
			// When the status list includes 32768, instances found by queryResubmit also match,
			// ORed with the status list. The status values are still bound as parameters in the
			// same place.
			if(il.contains(new Field(32768)))
			{
				CriteriaSet csResubmit = new CriteriaSet();
		        csResubmit.setOperator(2);
				csResubmit.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
				csResubmit.addCriterion(PROCRECENT_COL_IID, "IN", queryResubmit);
				cs.addCriteria(csResubmit);
			}
			else
		    	cs.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
		}

		if (instanceId != null && !instanceId.equals("")) {
			instanceId = "%"+instanceId.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCRECENT_COL_IID), "LIKE", new PSParameter());
		}

		// set parent process instance ID
		if (parentInstanceId != null && !parentInstanceId.equals("")) {
			parentInstanceId = "%"+parentInstanceId.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCRECENT_COL_PIID), "LIKE", new PSParameter());
		}
		
		if (customId != null && !customId.equals("")) {
			customId = "%"+customId.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCRECENT_COL_EID), "LIKE", new PSParameter());
		}
		
		CriteriaSet dateCS = new CriteriaSet();
		
		// A named range overrides any fromDate and toDate passed in.
		if(range != null && range.length() != 0)
		{
			Range rangedt = MonitorUtil.createDateRangeString(range);
			fromDate = (Long) rangedt.getBegin().getValue();
			
			toDate = (Long) rangedt.getEnd().getValue();
		}
		
		// filterOnLast chooses whether the dates test the first event time or the latest audit
		// time.
		if(!filterOnLast)
		{
			if(fromDate > 0)
			{
				dateCS.addCriterion(PROCRECENT_COL_FIRSTTIME, ">=",new PSParameter());
			}
			if(toDate > 0)
			{
				dateCS.addCriterion(PROCRECENT_COL_FIRSTTIME, "<=",new PSParameter());
			}
		}
		else
		{
			if(fromDate >0)
			{
				dateCS.addCriterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());
			}
			if(toDate > 0)
			{
				dateCS.addCriterion(PROCRECENT_COL_AUDTIME, "<=", new PSParameter());
			}
		}
		
		// The date set is added to the query itself, not to cs, so dates are always ANDed even in
		// OR mode, and their placeholders come first.
		if(dateCS.getCriteriaSize() > 0)
			q.addWhereCriteria(dateCS);

		boolean addTable = false;
		// In OR mode, model and step criteria are kept together in their own set on the query
		// rather than in cs, so the OR applied to cs does not split them.
		if(!isAnd && modelId != null && modelId.length > 0
				&& stepId != null && !stepId.equals(""))
		{
			CriteriaSet idSet = new CriteriaSet();
			
			InList il = MonitorUtil.createInListAsParams(modelId);
			if(!il.isEmpty())
				idSet.addCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
			idSet.addCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			addTable = true;
			
			q.addWhereCriteria(idSet);
		}
		else
		{
			if (modelId != null && modelId.length > 0) {
				InList il = MonitorUtil.createInListAsParams(modelId);
				if(!il.isEmpty())
					q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
			}

			// set step ID
			if (stepId != null && !stepId.equals("")) {
				stepId = stepId.trim();
				q.addWhereCriterion(PROCSTEP_COL_STEPID, "=",new PSParameter());
				addTable = true;
			}
		}

		Table custDataTable = null;
		// Custom data clause
		if (customData != null && customData.getRowCount() > 0) {
			int j = 0;
			if (customDataTables.size() == 0) {
				customDataTables.add(TBL_PROCDATA);
			}
			// The static table list only grows and is shared by every call. Index 0 is always
			// TBL_PROCDATA, and each further entry is a separate PRA_STEP_LOGGED_FIELD instance.
			// For example, 3 custom rows after 1 earlier row add 2 tables, giving 3.
			if (customDataTables.size() < customData.getRowCount()) {
				int n = customData.getRowCount() - customDataTables.size();
				for (int m=0; m < n; m++) {
					Table custTable = new Table("PRA_STEP_LOGGED_FIELD");
					customDataTables.add(custTable);
				}
			}
			for (int i = 0; i < customData.getRowCount(); i++) {
				CriteriaSet cs2 = new CriteriaSet();
				Values row = customData.getRow(i);
				String fieldAlias = (String) row.getValue("fieldName");
				String fieldType = (String) row.getValue("fieldType");
				String operator = (String) row.getValue("fieldOp");
				String value = (String) row.getValue("value");

				// In AND mode every custom row after the first gets its own table instance, joined
				// on INSTANCEID, so each row can match a different field row of the same instance.
				// In OR mode all rows share table 0, which is joined only once.
				if (j > 0 && isAnd) {
					custDataTable = customDataTables.get(i);
					q.addFromTable(custDataTable);
				}

				if (j == 0) {
					custDataTable = customDataTables.get(0);
					q.addFromTable(custDataTable);
				}

				Column colFldName = new Column(custDataTable,"FIELDALIAS");
				Column colInstanceID = new Column(custDataTable, "INSTANCEID");

				if (!isAnd && j == 0) {
					q.addWhereCriterion(colInstanceID, "=", PROCRECENT_COL_IID);
				} else if (isAnd) {
					cs2.addCriterion(colInstanceID, "=", PROCRECENT_COL_IID);
				}
				j++;
				// cs2 always holds at least this FIELDALIAS test, so every custom row adds a set
				// to cs even when its type or operator is not recognised.
				cs2.addCriterion(colFldName, "=", fieldAlias);

				Column colFldType = null;

				// Nulls become empty strings so the equals() checks and trim() below cannot throw.
				if (value == null) {
					value = "";
				}

				if (fieldType == null) {
					fieldType = "";
				}

				if (operator == null) {
					operator = "";
				}
				value = value.trim();
				if (fieldType.equals("String")) {
					colFldType = new Column(custDataTable,
						"STRINGVALUE");
					if (operator.equals("Contains")) {
						cs2.addCriterion(new Function("UPPER", colFldType), "LIKE", new PSParameter());
						customFields.add(new ParameterInfo(0, "%" + value.toUpperCase() + "%","string"));
					}
					if (operator.equals("=")) {
						cs2.addCriterion(new Function("UPPER", colFldType), "=", new PSParameter());
						customFields.add(new ParameterInfo(0, value.toUpperCase(),"string"));
					}

					if (operator.equals("NotContains")) {
						cs2.addCriterion(new Function("UPPER", colFldType), "NOT LIKE", new PSParameter());
						customFields.add(new ParameterInfo(0, "%" + value.toUpperCase() + "%","string"));
					}

				} else if (fieldType.equals("Date")) {
					// Date values are put into the SQL as Range or DateTime objects, not as
					// PSParameters, so they add nothing to customFields. A value containing a
					// space adds no value test at all.
					colFldType = new Column(custDataTable, "DATEVALUE");
					if(value.indexOf(' ') == -1)
					{
						if(operator.equals("="))
							cs2.addCriterion(colFldType, "BETWEEN", new Range(value));
						else if(operator.equals("!="))
							cs2.addCriterion(colFldType, "NOT BETWEEN", new Range(value));
						else if (isComparisonOperator(operator))
							cs2.addCriterion(colFldType, operator, new DateTime(value));
					}
				} else if (fieldType.equals("Number")) {
					colFldType = new Column(custDataTable, "NUMBERVALUE");
					// Only operators accepted by isComparisonOperator are placed into the
					// criterion as an operator.
					if (isComparisonOperator(operator)) {
						cs2.addCriterion(colFldType, operator, new PSParameter());
						// new Double throws NumberFormatException when the value is empty or not
						// numeric.
						customFields.add(new ParameterInfo(0, new Double(value),"number"));
					}
				}

				if(cs2.getCriteriaSize() > 0)
					cs.addCriteria(cs2);
			}
		}

		// set user name and role name
		if (user != null && !user.equals("")) {
			// User and role live on the step table, so either one forces the step-table join
			// below.
			user = "%"+user.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCSTEP_COL_USERNM), "LIKE", new PSParameter());
			addTable = true;
		}
		if (role != null && !role.equals("")) {
			role = "%"+role.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCSTEP_COL_ROLENM), "LIKE", new PSParameter());
			addTable = true;
		}

		// Add the step table to the query if necessary.
		if (addTable) {
			q.addFromTable(TBL_PROCSTEP);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
		}

		if(cs.getCriteriaSize() > 0)
			q.addWhereCriteria(cs);

		// Add query to get just the matching loop iteration if needed.
		if (parentLoopIter > 0) {
			Query queryLoopIteration = new Query();
			queryLoopIteration.addSelectColumn(new Column(TBL_PROC, "INSTANCEID"));
			queryLoopIteration.addFromTable(TBL_PROC);
			queryLoopIteration.addWhereCriterion(PROCRECENT_COL_IID, "=", new Column(
										TBL_PROC, "INSTANCEID"));
			queryLoopIteration.addWhereCriterion(PROCRECENT_COL_STATUS, "=", new Column(
				TBL_PROC, "STATUS"));
			queryLoopIteration.addWhereCriterion(PROCRECENT_COL_PSTEPTYPE, "=", new Column(
				TBL_PROC, "PARENTSTEPTYPE"));
			queryLoopIteration.addWhereCriterion(PROC_COL_LOOPITER, "=", Integer.valueOf(parentLoopIter));
			queryLoopIteration.addWhereCriterion(PROC_COL_STEPITER, "=", Integer.valueOf(parentStepIter));

			q.addWhereCriterion(PROCRECENT_COL_IID, "=", queryLoopIteration);
		}

		q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);

		// Now step through the query results and build the BasicList
		Debug.logDebugPlus(4,43,119,"ProcessAcess.getWsInstanceList: " +q.toString());
		PreparedStatement ps=null;
		// Placeholders are bound below in a fixed order: dates, model IDs, step ID, keywords,
		// model name, statuses, instance ID, parent instance ID, custom ID, custom fields, user,
		// role. This must follow the order in which the PSParameters were added to the query;
		// adding or moving a criterion above means moving its binding here too.
		try {
			int paramCount=1;
			_sGetWSInstanceList = q.toString();
		    if( isTopOnly && DbUtil.getDBTypeForAlias("ProcessAudit") == 1){
                String rowNumQuery = "SELECT * from ("+_sGetWSInstanceList+") where rownum <="+maxRows;
                ps = new ISPreparedStatement(_ds, rowNumQuery);
		    }else{
		    	ps = new ISPreparedStatement(_ds,_sGetWSInstanceList);
		    }
		    ps.clearParameters();

            if(fromDate > 0)
    			ps.setTimestamp(paramCount++,new java.sql.Timestamp(fromDate), gmtCalendar);

			if(toDate > 0)
    			ps.setTimestamp(paramCount++,new java.sql.Timestamp(toDate), gmtCalendar);

            if(modelId != null && modelId.length > 0)
            {
                for(int j=0;j<modelId.length;j++)
                {
                    ps.setString(paramCount++,modelId[j]);
                }
		    }

			if(stepId != null && !stepId.equals(""))
                ps.setString(paramCount++,stepId);

			if(keywordList != null && !keywordList.isEmpty())
			{
				Iterator<String> keywordIter = keywordList.iterator();
				while (keywordIter.hasNext())
				{
					String keywd = keywordIter.next();
					ps.setString(paramCount++,keywd.toUpperCase());
					ps.setString(paramCount++,keywd.toUpperCase());

					ps.setString(paramCount++,keywd.toUpperCase());

					ps.setString(paramCount++,keywd.toUpperCase());

				}
			}

			if(modelName != null && !modelName.equals(""))
			{
                ps.setString(paramCount++,modelName);
            }

			if (status != null && status.length>0) {
                for(int j=0;j<status.length;j++)
                {
                    ps.setInt(paramCount++, status[j]);
                }
			}

			if (instanceId != null && !instanceId.equals(""))
				ps.setString(paramCount++,instanceId);

			if (parentInstanceId != null && !parentInstanceId.equals(""))
				ps.setString(paramCount++,parentInstanceId);

			if (customId != null && !customId.equals("")) {
				ps.setString(paramCount++, customId);
			}

			// Only String and Number custom rows add entries here, in row order, matching their
			// PSParameters in cs.
			for(ParameterInfo p : customFields)
			{
				String s = p.getType();

				if(s.equalsIgnoreCase("string"))
  				   ps.setString(paramCount++, (String)p.getValue());
				else if(s.equalsIgnoreCase("number"))
					ps.setDouble(paramCount++, (Double) p.getValue());
			}

			if (user != null && !user.equals(""))
				ps.setString(paramCount++,user);

			if (role != null && !role.equals(""))
				ps.setString(paramCount++,role);

			BasicList bl = getList(ps,_liGetWSInstanceList,maxRows);


		// The list layout from the first result is cached statically and passed to every later
		// getList call.
		if(_liGetWSInstanceList == null)
                _liGetWSInstanceList = bl.getListInfo();

		// Rows whose parent step type is 3 are resolved through their steps
		// (only when custom data is given); all other rows are copied without
		// the first two columns (parent instance id and parent step type).
		BasicList searchList = new BasicList();
		BasicList subprocessList = null;
		ListInfo li = null;
		
		if (bl.getRowCount() > 0) {
			while(bl.next())
			{
				// row[0] and row[1] are the first two select columns, PIID and PSTEPTYPE.
				Object[] row = bl.getRow();
				Object parentInstId = row[0];
				String parentType = (String)row[1];
				// Rows started by a parent step of type 3 never appear directly. Only with custom
				// data are they expanded through processStepsInSubProcess.
				if(parentInstId != null && "3".equals(parentType)) {
					if ((customData != null && customData.getRowCount() > 0) && ("3".equals(parentType))) {
						BasicList bl2 = processStepsInSubProcess(row, isTopOnly, maxRows);
						if (bl2 != null && subprocessList != null) {
							subprocessList.append(bl2);
						} else {
							if (bl2 != null && bl2.getRowCount() > 0) { 
								subprocessList = bl2;
							}
						}
					}
					continue;
				}
				
				// The remaining 13 columns must line up with the ListInfo names below, which
				// follow the select order from PROCRECENT_COL_IID onward.
				Object[] newRow = new Object[row.length-2];
				for (int i=2; i<row.length; i++) {
					newRow[i-2] = row[i];
				}
				
				if (li == null) {
					li = new ListInfo(new String[] {
						"INSTANCEID",
						"CUSTOMID",
						"PROCESSKEY",
						"PROCESSKEYDECODE",
						"TYPE",
						"PROCESSLABEL",
						"MODELVERSION",
						"FIRSTSTATUS",
						"FIRSTTIME",
						"LASTSTATUS",
						"LASTTIME",
						"TRACKINGENABLED",
						"DEPLOYMENTVERSION"
					}, new int[] {
						1,
						1,
						1,
						1,
						2,
						1,
						1,
						2,
						5,
						2,
						5,
						2,
						2
					});
					searchList._linfo = li;
					searchList._list = new ArrayList<Object[]>();
				}
				searchList.addRow(newRow, true);
				searchList.getRowCount();
			}
		}
		searchList.getRowCount();

		// If both lists have rows, subprocess rows follow the direct matches. If only one has
		// rows, that one is returned. Otherwise the empty searchList is returned, which has no
		// ListInfo.
		if((searchList != null) && (searchList.getRowCount() > 0) && (subprocessList != null) && (subprocessList.getRowCount() > 0)){
			searchList = searchList.append(subprocessList);
		}else if(subprocessList != null && subprocessList.getRowCount() > 0){
			return subprocessList;
		}else if(searchList != null && searchList.getRowCount() > 0){
			return searchList;
		}

		return searchList;

		} catch (Exception e) {
			Debug.logDebugPlus(0,0,119,Debug.stackTraceToString(e));
			throw e;
		} finally {
            if (ps != null)
            	ps.close();
	    }
    }

	/**
	 * Allow-list of operators that may go into the query text as given. Null gives false, and
	 * surrounding spaces are ignored when checking.
	 */
	private static boolean isComparisonOperator(String op)
	{
		if (op == null)
			return false;
		String o = op.trim();
		return o.equals("=") || o.equals("!=") || o.equals("<>")
			|| o.equals("<") || o.equals(">")
			|| o.equals("<=") || o.equals(">=");
	}
    

	
	/**
	 * Loads the distinct step rows of one subprocess instance, joined with its process definition.
	 * The row must carry the instance ID at [0], the process key as a String at [4], the model
	 * version at [8] and the deployed version at [14]. When topOnly is set, the row cap depends on
	 * the ProcessAudit database type: type 2 uses TOP and type 3 uses FETCH FIRST.
	 */
	private BasicList processStepsInSubProcess(Object[] row, boolean topOnly, int maxResults)
	throws SQLException {
		Query q = new Query();
		q.setQueryDistinct();
		if(topOnly){
			if(DbUtil.getDBTypeForAlias("ProcessAudit") == 2 ){
				q.setQueryTop(maxResults);
			}else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 3){
				q.setFetchFirst(maxResults);			
			}
		}
		
		q.addSelectColumn(PROCRECENT_COL_IID);
		q.addSelectColumn(PROCRECENT_COL_EID);
		q.addSelectColumn(PROCRECENT_COL_PROCKEY);
		q.addSelectColumn(PROCRECENT_COL_PROCKEYDECD);
		q.addSelectColumn(PROCDEF_COL_TYPE);
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);
		q.addSelectColumn(PROCRECENT_COL_MODELVERSION);
		q.addSelectColumn(PROCRECENT_COL_FIRSTSTATUS);
		q.addSelectColumn(PROCRECENT_COL_FIRSTTIME);
		q.addSelectColumn(new Column(TBL_PROCRECENT, "STATUS", "LASTSTATUS"));
		q.addSelectColumn(new Column(TBL_PROCRECENT, "AUDITTIMESTAMP", "LASTTIME"));
		q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
		q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
		
		q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", (String)row[4]);
		q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", PROCRECENT_COL_PROCKEY);
		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", row[14]);
		q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "=", row[8]);
		q.addWhereCriterion(PROCRECENT_COL_IID, "=", row[0]);
		
		
		PreparedStatement ps = null;
		try {
			int paramCount = 1;
			
			// A database type of 1 is not capped inside the query text. It is wrapped in an outer
			// ROWNUM select below. Any type other than 1, 2 or 3 gets no cap in SQL.
			String subQuery = q.toString();
				//If Oracle, wrap the ROWNUM in a select, as it is executed before other filters
			if(topOnly && DbUtil.getDBTypeForAlias("ProcessAudit") == 1) {
				String rowNumQuery = "SELECT * from (" + subQuery + ") where rownum <=" + maxResults;
				ps = new ISPreparedStatement(_ds, rowNumQuery);
			}else{
				ps = new ISPreparedStatement(_ds, subQuery);
			}
			
			ps.clearParameters();

			ListInfo subListInfo = null;
			BasicList bl = getList(ps, subListInfo , maxResults);
			return bl; 
		} catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
            if (ps != null)
                ps.close();
		}
	}
	
	/**
	 * Searches process instances by the given filters. fromdate and todate must be non-null unless
	 * dateCreated is given; a value of 0 or less means no bound on that side. Custom fields and
	 * the step, user and role filters apply only when exactly one model ID is passed.
	 */
	public BasicList getInstanceListPublic(String[] modelIDList, String nameInput, int[] statusList,
										   String instanceID, String parentID, String customID, String dateCreated, Long fromdate, Long todate, 
										   String stepid, String userName, String role, boolean andTasks, Locale locale, int maxResults, String[][] customFields) 
		throws Exception {
										
		// Each filter records its first placeholder position here, and index always holds the next
		// free position. Positions are handed out in the order the placeholders are added to cs.
		// The binding block later looks them up by name.
		Map<String, Integer> params= new HashMap<String, Integer>();
		List<ParameterInfo> customFieldsParams = new LinkedList<ParameterInfo>();
		int index = 1;
		CriteriaSet cs = new CriteriaSet();
		// Join criteria are added straight to q rather than to cs. They therefore keep applying
		// even when cs is switched away from its default operator for an OR search.
		if(!andTasks)
			cs.setOperator(2); 
		Query q = new Query(PROCR_SELECT_COLS);
		q.addSelectColumn(PROCRECENT_COL_AUDSTRING);
		q.addSelectColumn(PROCRECENT_COL_STATDECD);
		q.addSelectColumn(PROCRECENT_COL_PROCKEYDECD);
		q.addSelectColumn(PROC_COL_PIITER);
		q.addSelectColumn(PROC_COL_IITER);
		q.addSelectColumn(PROC_COL_PSTEPID);
		q.addSelectColumn(PROCRECENT_COL_PSTEPTYPE);
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);
		q.setQueryDistinct();
		q.addWhereCriterion(PROCRECENT_COL_IID, "=", PROC_COL_IID);
		q.addWhereCriterion(PROCRECENT_COL_AUDTIME, "=", PROC_COL_AUDTIME);
		q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
		q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);
		
		PreparedStatement ps = null;
		try {
			if (nameInput != null && !nameInput.equals("")) {
				cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL),"LIKE", new PSParameter());
				// The value is matched case-insensitively anywhere in the label, e.g. " abc"
				// becomes "%ABC%".
				nameInput = "%" + nameInput.trim().toUpperCase()+ "%";
				params.put("nameInput", index++);
			}

			if (statusList != null && statusList.length > 0) {
				InList il = MonitorUtil.createInListAsParams(statusList);
				cs.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
				// An IN list takes one placeholder per status. With three statuses starting at 2,
				// the list uses 2, 3 and 4, and the next filter starts at 5.
				params.put("statusList",index);
                index += statusList.length;
			}

			if (instanceID != null && !instanceID.equals("")) {
				
				cs.addCriterion(new Function("UPPER", PROCRECENT_COL_IID),"LIKE", new PSParameter());
				instanceID = "%" + instanceID.trim().toUpperCase()+ "%";
				params.put("instanceID", index++);
			}

			if (parentID != null && !parentID.equals("")) {
				cs.addCriterion(new Function("UPPER", PROC_COL_PIID),"LIKE", new PSParameter());
				parentID = "%" + parentID.trim().toUpperCase() + "%";
				params.put("parentID", index++);
			}

			if (customID != null && !customID.equals("")) {
				cs.addCriterion(new Function("UPPER", PROCRECENT_COL_EID),"LIKE", new PSParameter());
				customID = "%" + customID.trim().toUpperCase()+ "%";
				params.put("customID", index++);
			}

			
			// A dateCreated value replaces any fromdate and todate passed in.
			if (dateCreated != null && !dateCreated.equals("")) {
				Range rangedt = MonitorUtil.createDateRangeString(dateCreated);
				fromdate = (Long) rangedt.getBegin().getValue();
				todate = (Long) rangedt.getEnd().getValue();
			}
			
			CriteriaSet dateCS = new CriteriaSet();
			if (fromdate.longValue() > 0) {
				fromdate = MonitorUtil.getLocalTime(fromdate);
				dateCS.addCriterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());
				params.put("fromDate", index++);
			}
			
			if (todate.longValue() > 0) {
				todate = MonitorUtil.getLocalTime(todate);
				dateCS.addCriterion(PROCRECENT_COL_AUDTIME, "<=", new PSParameter());
				params.put("toDate", index++);
			}
			if(dateCS.getCriteriaSize() > 0) {
				cs.addCriteria(dateCS);
			}
			
            boolean custTableAdded = false;
			if(modelIDList != null && modelIDList.length == 1){
				String modelID = modelIDList[0];
				if (customFields != null) {
                        Table custDataTable = null;
                        int j = 0;
                        // The table list is static and shared across calls. Slot 0 is always
                        // TBL_PROCDATA. The list only grows, until there is one table per custom
                        // field.
                        if(customDataTables.size() ==0){
                            customDataTables.add(TBL_PROCDATA);
                        }
                        if(customDataTables.size() < customFields.length){
                            int n = (customFields.length - customDataTables.size());
                            for(int m=0;m<n;m++){
                                Table custTable = new Table("PRA_STEP_LOGGED_FIELD");
                                customDataTables.add(custTable);
                            }
                        }
                        // Each custom field row is read as [0] document name, [1] field alias, [2]
                        // type ("String", "Date" or "Number"), [3] comparator and [4] value.
                        for(int i=0;i<customFields.length;i++){
                            CriteriaSet cs2 = new CriteriaSet();
    						String[] row = customFields[i];
    						/*
    						 * If (And is true)
    						    PRA_STEP_LOGGED_FIELD T -> T1 ->T2 ...
    						
    						   else (or is true)
    						     PRA_STEP_LOGGED_FIELD T
    						 */
                            if(j>0 && andTasks){                              
                                // In an AND search, field i gets its own table, so three fields
                                // join tables 0, 1 and 2, each matched to the instance on
                                // INSTANCEID. In an OR search, every field reuses table 0, which
                                // is joined once.
                                custDataTable = customDataTables.get(i);
                                q.addFromTable(custDataTable); 
                            }
                            if(j ==0){                            
                                custDataTable = customDataTables.get(0);
                                q.addFromTable(custDataTable);
                            }   
                            
                            
    						Column colFldName = new Column(custDataTable, "FIELDALIAS");
    						Column colDocName = new Column(custDataTable, "DOCUMENTNAME");
    						Column colInstanceID = new Column(custDataTable, "INSTANCEID");
    						
    						if(!andTasks && j==0 ){
    						    q.addWhereCriterion(colInstanceID, "=", PROCRECENT_COL_IID);
    						}else if(andTasks){
    						    cs2.addCriterion(colInstanceID, "=", PROCRECENT_COL_IID);
    						}
                            j++;
    						cs2.addCriterion(colFldName, "=", new PSParameter());
    						cs2.addCriterion(colDocName, "=", new PSParameter());
    						// The alias is bound before the document name, matching the order of
    						// the two placeholders just added.
    						customFieldsParams.add(new ParameterInfo(index++,row[1], "string"));
    						customFieldsParams.add(new ParameterInfo(index++,row[0], "string"));
    						
    
    						Column colFldType = null;
    						String fieldType = row[2];
    						String comparator = row[3];
    						String value = row[4];
    
    						if (fieldType.equals("String")) {
    							colFldType = new Column(custDataTable, "STRINGVALUE");
    							if (comparator.equals("Contains")) {
    								cs2.addCriterion(new Function("UPPER", colFldType),"LIKE", new PSParameter());
    								customFieldsParams.add(new ParameterInfo(index++,"%" + value.trim().toUpperCase()+ "%", "string"));
    							}else if (comparator.equals("=")) {
    								cs2.addCriterion(colFldType, "=", new PSParameter());
    								customFieldsParams.add(new ParameterInfo(index++, value.trim(), "string"));
    							}else if (comparator.equals("Not Contains")) {
    								cs2.addCriterion(new Function("UPPER", colFldType),"NOT LIKE", new PSParameter());
    								customFieldsParams.add(new ParameterInfo(index++,"%" + value.trim().toUpperCase()+ "%", "string"));
    							}
    						}else if (fieldType.equals("Date")) {
    							colFldType = new Column(custDataTable, "DATEVALUE");
    							value = value.trim();
    							// Date filters accept only a single value without spaces. A value
    							// containing a space adds no criterion.
    							if (value.indexOf(' ') == -1) { // single value
    			                    if  (comparator.equals("=")) {	
    			                    	cs2.addCriterion(colFldType, "BETWEEN", new Range(value));
    			                    }else if  (comparator.equals("!=")) {
    			                    	cs2.addCriterion(colFldType, "NOT BETWEEN", new Range(value));
    	                            }							
    								else if (isComparisonOperator(comparator)) {
    									cs.addCriterion(colFldType,comparator , new DateTime(value));	                            	                               	
    		                        }
    							}
    						 }else if (fieldType.equals("Number")) {
    							colFldType = new Column(custDataTable, "NUMBERVALUE");
    							if (isComparisonOperator(comparator)) {
    								cs2.addCriterion(colFldType, comparator,new PSParameter());
    								// A non-numeric value throws NumberFormatException here and
    								// aborts the search.
    								customFieldsParams.add(new ParameterInfo(index++, new Double(value), "number"));
    							}
    						}
    						
                        // An empty set is skipped so that no empty group reaches the where clause.
                        if(cs2.getCriteriaSize()>0){
    						cs.addCriteria(cs2);
    					}
                    }
				}

				boolean addTable = false;
				if(stepid != null && !stepid.equals("")) {
					cs.addCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
					params.put("stepID", index++);	
					addTable = true;
				}
				if(userName != null && !userName.equals("")) {
					cs.addCriterion(new Function("UPPER", PROCSTEP_COL_USERNM),"LIKE", new PSParameter());
					params.put("userName", index++);		
					addTable = true;
				}
				if(role != null && !role.equals("")) {
					cs.addCriterion(new Function("UPPER", PROCSTEP_COL_ROLENM),"LIKE", new PSParameter());
					params.put("role", index++);					
					addTable = true;
				}
				// TBL_PROCSTEP is joined only once, however many of the step, user and role
				// filters are set.
				if(addTable) {
					q.addFromTable(TBL_PROCSTEP);
					q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);			
				}
			}

			// The model ID list is the last placeholder group, so index is not advanced past it.
			if (modelIDList != null && modelIDList.length > 0) {
				InList il = MonitorUtil.createInListAsParams(modelIDList);
				if (!il.isEmpty()) {
					if(custTableAdded){
                        q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
                        params.put("modelIDList", index);
                    }else{
                        cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
                        params.put("modelIDList", index);
                    }
				}
			} 
			
            if (cs.getCriteriaSize() > 0) {
                q.addWhereCriteria(cs);
            }
            
			Debug.logDebugPlus(4, 43, 119, q.toString());
			ps = new ISPreparedStatement(_ds, q.toString());
			ps.clearParameters();
			
            // Each group is bound at its recorded position, so the order of these blocks does not
            // have to match the order of the SQL.
            Integer num = params.get("nameInput");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, nameInput);
            }
            num = params.get("statusList");
            if(num!=null && num.intValue() > 0){
    			for (int i=0; i < statusList.length; i++) {            			
    				ps.setInt(num, statusList[i]);
    				num++;
    			}
            }
            num = params.get("instanceID");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, instanceID);
            }
            num = params.get("parentID");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, parentID);
            }
            num = params.get("customID");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, customID);
            }
            num = params.get("fromDate");
            if(num!=null && num.intValue() > 0){
                // The timestamps are bound through a GMT calendar.
                ps.setTimestamp(num.intValue(), new Timestamp(
                        fromdate.longValue()), gmtCalendar);
            }
            num = params.get("toDate");
            if(num!=null && num.intValue() > 0){
                ps.setTimestamp(num.intValue(), new Timestamp(
                        todate.longValue()), gmtCalendar);
            }
            // Custom field values carry their own positions. Only the "string" and "number" types
            // are bound.
            for(ParameterInfo p :customFieldsParams){
                String s = p.getType();
                if(s.equalsIgnoreCase("string")){
                    ps.setString(p.getIndex(), (String)p.getValue());
                }else if(s.equalsIgnoreCase("number")){
                    ps.setDouble(p.getIndex(), ((Double)p.getValue()).doubleValue());
                }
            }
            num = params.get("stepID");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, stepid);
            }
            
            num = params.get("userName");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, userName);
            }
            num = params.get("role");
            if(num!=null ){
                ps.setString(num, role);
            }
            num = params.get("modelIDList");
            if(num!=null && num.intValue() > 0){
    			for(int i=0; i<modelIDList.length ; i++){
                    ps.setString(num, modelIDList[i]);
                    num ++;
                }
            }
			ListInfo li = null;
			BasicList bl = getList(ps, li, maxResults, locale);
			return bl;
		} catch (Exception e) {
			Debug.logError(28, 119, e.toString());
			Debug.logDebugPlus(4, 28, 119, Debug
					.stackTraceToString(e));

			throw e;
		} finally {
            if (ps != null)
                ps.close();
		}
	}
	
	

	
	/**
	 *  @return paged list of instance records
	 */
	public BasicList getPagedInstanceList(String keyword, String[] modelId, String modelName, String customId, String dateCreated, String instanceId, String parentInstanceId, int[] status, Long fromDate, Long toDate, String stepId, String user, String role, int maxRows, boolean isAnd,IData pipeline) throws SQLException
	{
		String userName = Service.getUser().getName();
		List<?> allowedProcessModelIds = null;
		boolean useDLS = Permissions.isDLSEnabled(userName);
		
		// A DLS user with an empty model filter gets an empty list without any query being run.
		if (useDLS)
		{
			allowedProcessModelIds = Permissions.getFilterSetting(userName,"modelFilter");
			if (allowedProcessModelIds.size() == 0)
			{
				return new BasicList();
			}
		}
		// Built once and then shared by all calls. It correlates to the outer PROCRECENT columns,
		// so it is only valid inside the main query.
		if(queryVersion == null){
			queryVersion = new Query();
			queryVersion.addSelectFunction("MAX", new Column(tblVersion,"DEPLOYMENTVERSION"));
			queryVersion.addFromTable(tblVersion);
			queryVersion.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new Column(tblVersion,"PROCESSKEY"));
			queryVersion.addWhereCriterion(PROCRECENT_COL_MODELVERSION,"=",new Column(tblVersion,"MODELVERSION"));
		}

		// Selects instance ids that have an action 3 record. Built once and reused.
		if(queryResubmit == null){
			queryResubmit = new Query();
			queryResubmit.addSelectFunction("DISTINCT", CON_COL_IID);
			queryResubmit.addFromTable(TBL_CON);
			queryResubmit.addWhereCriterion(CON_COL_ACTION, "=", Integer.valueOf(3));
		}		

		Query q = new Query();
		// Joining the step table yields one row per matching step, and DISTINCT collapses these
		// back to one row per instance.
		q.setQueryDistinct();
		q.addSelectColumn(PROCRECENT_COL_IID);
		q.addSelectColumn(PROCRECENT_COL_PIID);
		q.addSelectColumn(PROCRECENT_COL_IITER);
		q.addSelectColumn(PROCRECENT_COL_EID);
		q.addSelectColumn(PROCRECENT_COL_PROCKEY);
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);
		q.addSelectColumn(PROCRECENT_COL_MODELVERSION);
		q.addSelectColumn(PROCRECENT_COL_FIRSTSTATUS);
		q.addSelectColumn(PROCRECENT_COL_FIRSTTIMESTRING);
		q.addSelectColumn(LASTSTATUS);
		q.addSelectColumn(PROCRECENT_COL_AUDSTRING);
		q.addSelectColumn(PROCRECENT_COL_AUDTIME);
		// join criteria
		q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
		// Keeps only the instance's process definition row with the highest deployment version for
		// its process key and model version.
		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", queryVersion);
		
		CriteriaSet cs = new CriteriaSet();
		if (!isAnd)
		{
			// Operator 2 joins the criteria with OR when isAnd is false. Operator 1 is the AND
			// form used for keywords.
			cs.setOperator(2);
		}
		// create criterion for dates
		CriteriaSet dateCS = new CriteriaSet();
		// fromDate and toDate are unboxed here, so they must not be null. A value of 0 or less
		// means no bound.
		if (fromDate > 0)
		{
			fromDate = MonitorUtil.getLocalTime(fromDate);
			dateCS.addCriterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());
		}
		if (toDate > 0)
		{
			toDate = MonitorUtil.getLocalTime(toDate);
			dateCS.addCriterion(PROCRECENT_COL_AUDTIME, "<=", new PSParameter());
		}
		// Overwrites fromDate and toDate so the binding section binds the range produced from
		// dateCreated.
		if( dateCreated != null && !dateCreated.equals("") ) 
		{
			Range range = MonitorUtil.createDateRangeString(dateCreated);
			fromDate=((Long)range.getBegin().getValue()).longValue();
						
			toDate=((Long)range.getEnd().getValue()).longValue();
			
			dateCS.addCriterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());
			dateCS.addCriterion(PROCRECENT_COL_AUDTIME, "<=", new PSParameter());
		}

		if (dateCS.getCriteriaSize() > 0)
		{
			cs.addCriteria(dateCS);
		}
		// if keyword is present then create keyword criterion set
		if (keyword != null && keyword.length() != 0)
		{
			CriteriaSet kw = new CriteriaSet();
			// Every phrase must match (1), and a phrase matches if any of its four columns matches
			// (2).
			kw.setOperator(1);
			Collection keywds = MonitorUtil.parseKeywordField(keyword);
			Iterator iter = keywds.iterator();
			while (iter.hasNext())
			{
				String keywdphrase = (String) iter.next();
				CriteriaSet kwp = new CriteriaSet();
				kwp.setOperator(2);
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCRECENT_COL_IID), "LIKE", new PSParameter());
				kw.addCriteria(kwp);
			}
			cs.addCriteria(kw);
		}

		if (modelId != null && modelId.length > 0)
		{
			InList il = MonitorUtil.createInListAsParams(modelId);
			if (!il.isEmpty())
			{
				cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
			}
		}
		// This list gets no bound values below, so it must not add placeholders to the statement.
		if (useDLS && !allowedProcessModelIds.contains("All Processes") && !allowedProcessModelIds.contains("INCLUDEALL") && (allowedProcessModelIds.size() > 0))
		{
			String[] modelIdArray = (String[]) allowedProcessModelIds.toArray(new String[0]);
			InList inlist = MonitorUtil.createInList(modelIdArray);
			cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", inlist);
		}

		if( modelName != null && !modelName.equals("") ) 
		{
			// The value is rewritten into the bound pattern, for example " abc " becomes "%ABC%",
			// matched against the upper-cased label.
			modelName = "%" + modelName.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter());
		}

		if( status != null && status.length > 0 )
		{
			InList il = MonitorUtil.createInListAsParams(status);
			// When status 32768 is requested, an instance also matches if its id is in the
			// resubmit subquery, even when its status is not in the list.
			if (il.contains(new Field(32768))) 
			{
				CriteriaSet csResubmit = new CriteriaSet();
				csResubmit.setOperator(2);
				csResubmit.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
				csResubmit.addCriterion(PROCRECENT_COL_IID, "IN", queryResubmit);
				
				cs.addCriteria(csResubmit);
			}
			else 
			{
				cs.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
			}	
		}

		if( instanceId != null && !instanceId.equals("") )
		{
			instanceId = "%" + instanceId.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCRECENT_COL_IID), "LIKE", new PSParameter());
		}

		if( parentInstanceId != null && !parentInstanceId.equals("") )
		{
			parentInstanceId = "%" + parentInstanceId.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCRECENT_COL_PIID), "LIKE", new PSParameter());
		}

		if( customId != null && !customId.equals("") )
		{
			customId = "%" + customId.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter());
		}

		// Step, user and role criteria need the step table joined on instance id.
		boolean addTable = false;
		if( stepId != null && !stepId.equals("") )
		{
			stepId = stepId.trim();
			cs.addCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			addTable = true;
		}

		if( user != null && !user.equals("") )
		{
			user = "%" + user.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCSTEP_COL_USERNM), "LIKE", new PSParameter());
			addTable = true;
		}

		if( role != null && !role.equals("") )
		{
			role = "%" + role.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCSTEP_COL_ROLENM), "LIKE", new PSParameter());
			addTable = true;
		}

		if( addTable )
		{
			q.addFromTable(TBL_PROCSTEP);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
		}

		if (cs.getCriteriaSize() > 0)
		{
			q.addWhereCriteria(cs);
		}
		Debug.logDebugPlus(4, 43, 119, "ProcessAcess.getPagedInstanceList: " + q.toString());

		PreparedStatement ps = null;

		try
		{
			// Values below are bound strictly in the order their placeholders were added above:
			// dates, keywords, model ids, model name, status, instance id, parent id, custom id,
			// step id, user, role. Reordering either side shifts every later parameter.
			int paramCount = 1;
			String fromIndexString = ValuesEmulator.getString(pipeline,"fromIndex");
			String toIndexString = ValuesEmulator.getString(pipeline,"toIndex");
			int fromIndex=0;
			int toIndex=0;
			// Both indices must be present and numeric, otherwise parseInt throws. toIndex 0 means
			// no database paging.
			if(fromIndexString!=null && toIndexString!=null && !"".equals(fromIndexString) && !"".equals(toIndexString)){
							
				fromIndex=Integer.parseInt(fromIndexString);
				toIndex=Integer.parseInt(toIndexString);
			}
			String queryString = q.toString();

			String sortBy         = (String)ValuesEmulator.get(pipeline,"sortColumn");
			String sortOrder ="ASC";
			String sortOrderInput         = (String)ValuesEmulator.get(pipeline,"sortAscending");
			if( "false".equalsIgnoreCase(sortOrderInput))
			sortOrder = "DESC";
			// page at database level by wrapping the query with a row number column
			if(toIndex!=0){

			// Relies on the first "FROM" in the generated text being the outer FROM clause. The
			// character before it is dropped so the row-number column can be spliced in.
			int fromClauseIdx=queryString.indexOf("FROM");
			String queryStringBeforeFromClause=queryString.substring(0,fromClauseIdx-1);


			// sortBy must be a key of sortFieldMapping, since its mapped column text is inserted
			// directly into the ORDER BY.
			String rowNumClause=", ROW_NUMBER() OVER (ORDER BY "+sortFieldMapping.get(sortBy).toSimpleString()+" "+sortOrder+" ) AS ROWNUMBER ";
			String mainQueryWithRowNumClause=queryStringBeforeFromClause+rowNumClause+queryString.substring(fromClauseIdx);
			// ROW_NUMBER counts from 1 and BETWEEN is inclusive, so fromIndex 11 and toIndex 20
			// select rows 11 through 20.
			queryString="SELECT * FROM("+mainQueryWithRowNumClause+") MAINQUERY WHERE ROWNUMBER BETWEEN "+fromIndex+" AND "+toIndex+" ORDER BY ROWNUMBER";

			    if(DbUtil.getDBTypeForAlias("ProcessAudit")==2)	{
			    	queryString="SELECT TOP "+(toIndex-fromIndex)+" * FROM("+mainQueryWithRowNumClause+") MAINQUERY WHERE ROWNUMBER BETWEEN "+fromIndex+" AND "+toIndex+" ORDER BY ROWNUMBER";
			    }
			    if(DbUtil.getDBTypeForAlias("ProcessAudit")==5)	{
			    	queryString=q.toString()+" ORDER BY "+sortFieldMapping.get(sortBy).toSimpleString()+" "+sortOrder+" LIMIT "+(fromIndex-1)+", "+(toIndex-fromIndex+1);
					}
			}
			Debug.logDebugPlus(4, 43, 119, queryString);
			ps = new ISPreparedStatement(_ds, queryString);
			ps.clearParameters();

			if (fromDate > 0)
			{
				ps.setTimestamp(paramCount++,new Timestamp(fromDate.longValue()),gmtCalendar);
			}
			if (toDate > 0)
			{
				ps.setTimestamp(paramCount++,new Timestamp(toDate.longValue()),gmtCalendar);
			}
			if (keyword != null && keyword.length() != 0)
			{
				CriteriaSet kw = new CriteriaSet();
				kw.setOperator(1);
				// Must yield the same phrases in the same order as the parse used to build the
				// criteria.
				Collection keywds = MonitorUtil.parseKeywordField(keyword);
				if (keywds != null && !keywds.isEmpty())
				{

					for (java.util.Iterator iter = keywds.iterator(); iter.hasNext();)
					{
						String keywd = (String) iter.next();
						// Four values per phrase, one for each LIKE placeholder added per phrase.
						ps.setString(paramCount++, keywd.toUpperCase());
						ps.setString(paramCount++, keywd.toUpperCase());
						ps.setString(paramCount++, keywd.toUpperCase());
						ps.setString(paramCount++, keywd.toUpperCase());
					}
				}
			}

			if (modelId != null && modelId.length > 0)
			{
				for (int j = 0; j < modelId.length; j++)
				{
						ps.setString(paramCount++, modelId[j]);
				}
			}

			if (modelName != null && !modelName.equals(""))
			{
				ps.setString(paramCount++, modelName);
			}

			if( status != null && status.length > 0 )
			{
				for(int j=0; j < status.length; j++)
				{
					ps.setInt(paramCount++, status[j]);
				}
			}

			if( instanceId != null && !instanceId.equals("") )
			{
				ps.setString(paramCount++, instanceId);
			}

			if( parentInstanceId != null && !parentInstanceId.equals("") )
			{
				ps.setString(paramCount++, parentInstanceId);
			}

			if( customId != null && !customId.equals("") )
			{
				ps.setString(paramCount++, customId);
			}

			if( stepId != null && !stepId.equals("") )
			{
				ps.setString(paramCount++, stepId);
			}

			if( user != null && !user.equals("") )
			{
				ps.setString(paramCount++, user);
			}

			if( role != null && !role.equals("") )
			{
				ps.setString(paramCount++, role);
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, maxRows);
			
			// if pagination is done at DB level no sorting is needed(already sorted at db level)     
			if(toIndex==0 && sortBy != null && !sortBy.equals("") && sortOrder != null && !sortOrder.equals(""))
			{
				if( "true".equals(sortOrderInput) )
				{
					bl.sort(sortBy, true);
				}
				else
				{
					bl.sort(sortBy, false);
				}
			}
			return bl;
		}
		catch (SQLException e)
		{
			// The exception is logged and then rethrown unchanged to the caller.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));

			throw e;
		}
		finally
		{
			// The statement is closed on both the success and failure paths.
			if (ps != null)
			{
				ps.close();
			}
		}
	}

	private static Query countQueryVersion = null;





    
    
    /**
     * 
     * <p>
     * Returns the number of process instances matching the selected filter criteria.
     * <p>
     *   
     *
     * @param keyword              String
     * @param modelId              String[]
     * @param modelName            String
     * @param customId             String
     * @param modelVersion         String[]
     * @param instanceId           String
     * @param parentInstanceId     String
     * @param status               int[]
     * @param range                String
     * @param fromDate             Long
     * @param toDate               Long
     * @param filterOnLast         boolean
     * @param stepId               String
     * @param user                 String
     * @param role                 String
     * @param error                String
     * @param customData           Table
     * @param isAnd                boolean
     * @param parentLoopIter       int
     * @param parentStepIter       int
     * @return int                 total number of processes going thru the filter 
     * @throws SQLException        if error occurs 
     */
    public int getWsInstanceListCount( String       keyword,        
                                       String []    modelId,            
                                       String       modelName,      
                                       String       customId,       
                                       String []    modelVersion,       
                                       String       instanceId,     
                                       String       parentInstanceId,
                                       int []       status,
                                       String       range,          
                                       Long         fromDate,       
                                       Long         toDate,
                                       boolean      filterOnLast,
                                       String       stepId,         
                                       String       user,           
                                       String       role,           
                                       String       error,
                                       com.wm.util.Table customData,
                                       boolean      isAnd, 
                                       int          parentLoopIter,
                                       int          parentStepIter) 
      throws SQLException
    {
        Query countQueryVersion = null;
        List<ParameterInfo> customFields = new LinkedList<ParameterInfo>();

        String userName = Service.getUser().getName();
        List<String> modellist = null;

        boolean useDLS = Permissions.isDLSEnabled( userName );
        if( useDLS )
        {
            // An empty model filter means the user may see no models, so the count is 0 without a
            // query. The filter values "All Processes" and "INCLUDEALL" skip the model restriction
            // further down.
            modellist = Permissions.getFilterSetting( userName, "modelFilter" );
            if( modellist.size() == 0 )
                return 0;
        }


        // countQueryVersion is a local that starts null, so this block runs on every call. It is a
        // correlated subquery: it takes the highest DEPLOYMENTVERSION for the outer row's process
        // key and model version.
        if( countQueryVersion == null )
        {
            countQueryVersion = new Query();
            countQueryVersion.addSelectFunction( "MAX", new Column( tblVersion, "DEPLOYMENTVERSION" ) );
            countQueryVersion.addFromTable( tblVersion );
            countQueryVersion.addWhereCriterion( PROCRECENT_COL_PROCKEY, "=", new Column( tblVersion, "PROCESSKEY" ) );
            countQueryVersion.addWhereCriterion( PROCRECENT_COL_MODELVERSION, "=", new Column( tblVersion, "MODELVERSION" ) );
        }

        // Built once and shared through the static field. It selects instances that have an action
        // row with value 3.
        if( queryResubmit == null ) 
        {        
            queryResubmit = new Query();
            queryResubmit.addSelectFunction( "DISTINCT", CON_COL_IID );
            queryResubmit.addFromTable( TBL_CON );
            queryResubmit.addWhereCriterion( CON_COL_ACTION, "=", 3 ); 
        }

        Query q = new Query();
        q.addSelectFunction( new Function("COUNT", PROCRECENT_COL_IID, true) );
        q.addFromTable( TBL_PROCRECENT );
        q.addFromTable( TBL_PROCDEF );
        // Restrict to the most recent versions of the process selected.
        q.addWhereCriterion( PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY );
        q.addWhereCriterion( PROCDEF_COL_DEPLVERSION, "=", countQueryVersion );
        // As the list: without custom data, skip rows whose parent step type is 3.
        if( customData == null )
        {
            CriteriaSet cs0 = new CriteriaSet();
            cs0.setOperator( 2 );
            cs0.addCriterion( PROCRECENT_COL_PSTEPTYPE, "<>", Integer.valueOf(3) );
            cs0.addCriterion( PROCRECENT_COL_PSTEPTYPE, "IS", null );
            q.addWhereCriteria( cs0 );
        }

        CriteriaSet cs = new CriteriaSet();
        if (!isAnd)
            cs.setOperator( 2 );

        CriteriaSet dateCS = new CriteriaSet();
        // A non-empty range replaces any fromDate and toDate passed in.
        if( range != null && range.length() != 0 )
        {
            Range rangedt = MonitorUtil.createDateRangeString( range );
            fromDate = ((Long)rangedt.getBegin().getValue()).longValue();
            toDate = ((Long)rangedt.getEnd().getValue()).longValue();           
        }

        // fromDate and toDate are unboxed here, so both must be non-null unless range was given.
        // filterOnLast picks which time column is tested. Each bound adds one placeholder only
        // when it is positive.
        if( !filterOnLast )
        {
            if( fromDate > 0 )
                dateCS.addCriterion( PROCRECENT_COL_FIRSTTIME, ">=", new PSParameter() );
            if( toDate > 0 )
                dateCS.addCriterion( PROCRECENT_COL_FIRSTTIME,  "<=", new PSParameter() );
        }
        else
        {
            if( fromDate > 0 )
                dateCS.addCriterion( PROCRECENT_COL_AUDTIME,  ">=", new PSParameter() );
            if( toDate > 0 )
                dateCS.addCriterion( PROCRECENT_COL_AUDTIME, "<=", new PSParameter() );
        }

        if( dateCS.getCriteriaSize() > 0 )
            q.addWhereCriteria( dateCS );


        boolean addTable = false;
        // With isAnd false, the model list and step id are grouped in their own set on the query's
        // top level. That stops cs's operator from being applied between them.
        if ( !isAnd && modelId != null && modelId.length > 0 && stepId != null && !stepId.equals( "" ))
        {
            CriteriaSet idSet = new CriteriaSet();
    
            InList il = MonitorUtil.createInListAsParams( modelId );
            if( !il.isEmpty() )
                idSet.addCriterion( PROCRECENT_COL_PROCKEY, "IN", il );
            idSet.addCriterion( PROCSTEP_COL_STEPID, "=", new PSParameter() );
            addTable = true;
            q.addWhereCriteria( idSet );
        }
        else
        {        
            if( modelId != null && modelId.length > 0 )
            {
                InList il = MonitorUtil.createInListAsParams( modelId );
                if( !il.isEmpty() )
                    q.addWhereCriterion( PROCRECENT_COL_PROCKEY, "IN", il );
            }
            if ( stepId != null && !stepId.equals("") )
            {
                stepId = stepId.trim();
                q.addWhereCriterion( PROCSTEP_COL_STEPID, "=", new PSParameter() );
                addTable = true;
            }
        }

        Collection<String> keywordList = null;

        if( keyword != null && keyword.length() != 0 )
        {
            CriteriaSet kw = new CriteriaSet();
            // Keywords are combined with operator 1. Each keyword's four columns are combined
            // with operator 2, and each keyword uses four placeholders, bound four times per
            // keyword below.
            kw.setOperator( 1 ); 

            keywordList = com.wm.monitor.common.util.MonitorUtil.parseKeywordField(keyword);

            for ( Iterator<String> keywordIter = keywordList.iterator(); keywordIter.hasNext(); )
            {
                CriteriaSet kwp = new CriteriaSet();
                kwp.setOperator( 2 ); 
 
                kwp.addCriterion( new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter() );
                kwp.addCriterion( new Function("UPPER", PROCDEF_COL_DESC), "LIKE", new PSParameter() );
                kwp.addCriterion( new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter() );
                kwp.addCriterion( new Function("UPPER", PROCRECENT_COL_IID), "LIKE", new PSParameter() );
                kw.addCriteria( kwp );

                // The iterator only sets how many groups are built. The keyword text itself is
                // bound later from keywordList.
                keywordIter.next();
            }
            cs.addCriteria( kw );
        }
        
        // Restrict to the process models the user is allowed to see.
        if( useDLS && !modellist.contains("All Processes") && 
            !modellist.contains("INCLUDEALL") )
        {
            if( modellist.size() > 0 )
            {
                String [] modid = (String [])modellist.toArray(new String[0]);
                // createInList is used here, not createInListAsParams, so these model ids add no
                // placeholders to bind.
                InList inlist = MonitorUtil.createInList( modid );
                cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", inlist);
            }  
        }


        if( modelName != null && !modelName.equals("") )
        {
            // The wildcard-wrapped, upper-cased text is kept in the parameter, so the binding
            // below uses this value rather than the caller's.
            modelName = "%" + modelName.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter() );
        }

        if( status != null && status.length > 0 )
        {
            InList il = MonitorUtil.createInListAsParams( status );
            // When the requested statuses include 32768, the status test and the queryResubmit
            // membership test are grouped with operator 2, the value also used when isAnd is
            // false. The subquery's action value is a literal, so no extra parameter is bound for
            // it.
            if (il.contains(new Field(32768)))
            {
                CriteriaSet csResubmit = new CriteriaSet();
                csResubmit.setOperator( 2 );
                csResubmit.addCriterion( PROCRECENT_COL_STATUS, "IN", il );
                csResubmit.addCriterion( PROCRECENT_COL_IID, "IN", queryResubmit );
                cs.addCriteria( csResubmit );
            } else {
                cs.addCriterion( PROCRECENT_COL_STATUS, "IN", il );
            }
        }

        if( instanceId != null && !instanceId.equals("") )
        {
            instanceId = "%" + instanceId.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCRECENT_COL_IID), "LIKE", new PSParameter() );
        }

        if( parentInstanceId != null && !parentInstanceId.equals("") )
        {
            parentInstanceId = "%" + parentInstanceId.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCRECENT_COL_PIID), "LIKE", new PSParameter() );
        }

        if( customId != null && !customId.equals("") )
        {
            customId = "%" + customId.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter() );
        }

        if( customData != null && customData.getRowCount() > 0 )
        {

            // j counts processed rows and always equals i. The first row always adds table 0 to
            // FROM. Later rows add their own table only when isAnd is set, so in OR mode every row
            // tests the same table.
            int j=0;  //tracks number of custom data rows processed
            if(customDataTables.size() == 0) customDataTables.add(TBL_PROCDATA);
            // The static list grows to the largest row count seen so far and is never shrunk. Each
            // extra entry is a distinct Table object, so with isAnd every row can join its own
            // copy against the same instance. For example, 3 rows with a list of 1 adds 2 tables.
            if(customDataTables.size() < customData.getRowCount() ){

                int n = customData.getRowCount() - customDataTables.size();
                Table custTable = null;
                for( int m=0; m<n; m++ ){
                    custTable = new Table( "PRA_STEP_LOGGED_FIELD" );
                    customDataTables.add(custTable);
                }
            }
            Table custDataTable = null;
            for( int i=0; i<customData.getRowCount(); i++ )
            {
                CriteriaSet cs2 = new CriteriaSet();
                Values row = customData.getRow( i );
                String fieldAlias = (String) row.getValue( "fieldName" );
                String fieldType = (String) row.getValue( "fieldType" );
                String operator = (String) row.getValue( "fieldOp" );
                String value = (String) row.getValue( "value" );

                if(j>0 && isAnd)
                {
                  custDataTable = customDataTables.get(i);
                  q.addFromTable(custDataTable);
                }
                if(j==0)
                {
                  custDataTable = customDataTables.get(0);
                  q.addFromTable(custDataTable);
                }
                Column colFldName = new Column(custDataTable, "FIELDALIAS");
                Column colInstanceID = new Column(custDataTable, "INSTANCEID");

                // In OR mode the instance join is placed on the query itself rather than in cs2.
                // This keeps it from being OR-ed with the other rows' conditions. In AND mode each
                // row carries its own join inside cs2.
                if( isAnd==false && j==0)
                {
                  q.addWhereCriterion( colInstanceID,"=", PROCRECENT_COL_IID );
                }
                else if(isAnd) cs2.addCriterion( colInstanceID, "=", PROCRECENT_COL_IID );
                j++;
                cs2.addCriterion( colFldName, "=", fieldAlias );

                Column colFldType = null;

                if( value == null) value="";
                if( fieldType == null) fieldType="";
                if( operator == null) operator="";

                value = value.trim();

                if (fieldType.equals("String"))
                {
                    colFldType = new Column(custDataTable, "STRINGVALUE");

                    // An operator other than these three adds no value test. The row still
                    // restricts on FIELDALIAS and, in AND mode, on the instance join.
                    if (operator.equals("Contains"))
                    {
                        cs2.addCriterion( new Function("UPPER", colFldType), "LIKE", new PSParameter() );
                        customFields.add( new ParameterInfo( 0, "%" + value.toUpperCase() + "%", "string" ) );
                    }
                    if (operator.equals("="))
                    {   
                        cs2.addCriterion( colFldType, "=", new PSParameter() );
                        customFields.add( new ParameterInfo( 0, value.toUpperCase(), "string" ) );
                    }
                    if (operator.equals("NotContains"))
                    {
                        cs2.addCriterion( new Function("UPPER", colFldType), "NOT LIKE", new PSParameter() );
                        customFields.add( new ParameterInfo( 0, "%" + value.toUpperCase() + "%", "string" ) );   
                    }
                }
                else if (fieldType.equals("Date"))
                {                    
                   colFldType = new Column(custDataTable, "DATEVALUE");
                   
                   // A date value containing a space adds no date criterion, only the field-name
                   // match. Date criteria use Range or DateTime literals, so they add no entry to
                   // customFields.
                   if( value.indexOf(' ') == -1 )
                   {
                        if (operator.equals("="))
                            cs2.addCriterion( colFldType, "BETWEEN", new Range( value ) );
                        else if (operator.equals("!="))
                            cs2.addCriterion( colFldType, "NOT BETWEEN", new Range( value ) );
                        else if (isComparisonOperator( operator ))
                            cs2.addCriterion( colFldType, operator, new DateTime( value ) );
                   }
                }
                else if (fieldType.equals("Number"))
                {
                    colFldType = new Column(custDataTable, "NUMBERVALUE");
                    // The operator text goes into the SQL as it stands, so only the seven
                    // comparison operators are accepted. A blank or non-numeric value throws
                    // NumberFormatException from new Double before the query runs.
                    if (isComparisonOperator( operator ))
                    {
                        cs2.addCriterion( colFldType, operator, new PSParameter() );
                        customFields.add( new ParameterInfo( 0, new Double( value ), "number" ) );
                    }
                }

                if( cs2.getCriteriaSize() > 0 )
                    cs.addCriteria( cs2 );
            }
        }

        if( user != null && !user.equals("") )
        {
            user = "%" + user.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCSTEP_COL_USERNM), "LIKE", new PSParameter() );
            addTable = true;
        }
        if( role != null && !role.equals("") )
        {
            role = "%" + role.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCSTEP_COL_ROLENM), "LIKE", new PSParameter() );
            addTable = true;
        }

        // The step table is joined once, however many of step id, user or role asked for it.
        if ( addTable )
        {
            q.addFromTable( TBL_PROCSTEP );
            q.addWhereCriterion( PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID );
        }

        if( cs.getCriteriaSize() > 0 )        
            q.addWhereCriteria( cs );

        // parentStepIter is used only when parentLoopIter is positive. Both go into the subquery
        // as literals, so they add no placeholders.
        if (parentLoopIter > 0) {
            Query queryLoopIteration = new Query();
            queryLoopIteration.addSelectColumn( new Column ( TBL_PROC, "INSTANCEID" ) );
            queryLoopIteration.addFromTable( TBL_PROC );
            queryLoopIteration.addWhereCriterion( PROCRECENT_COL_IID, "=",
                new Column ( TBL_PROC, "INSTANCEID" ) );
            queryLoopIteration.addWhereCriterion( PROCRECENT_COL_STATUS, "=",
                new Column( TBL_PROC, "STATUS" ) );
            queryLoopIteration.addWhereCriterion( PROCRECENT_COL_PSTEPTYPE, "=",
                new Column( TBL_PROC, "PARENTSTEPTYPE" ) );
            queryLoopIteration.addWhereCriterion( PROC_COL_LOOPITER, "=", parentLoopIter );
            queryLoopIteration.addWhereCriterion( PROC_COL_STEPITER, "=", parentStepIter );
            q.addWhereCriterion( PROCRECENT_COL_IID, "=", queryLoopIteration );
        }
        Debug.logDebugPlus( 4, 43, 119, "ProcessAcess.getWsInstanceListCount: " + q.toString() );

        PreparedStatement ps = null;

        try
        {
            // Values are bound strictly in the order their placeholders were added above: dates,
            // model ids, step id, four per keyword, model name, statuses, instance id, parent id,
            // custom id, custom fields, user, role. Adding, moving or dropping a PSParameter above
            // means changing this sequence to match.
            int paramCount = 1;
            ps = new ISPreparedStatement( _ds, q.toString() );
            ps.clearParameters();

            if( fromDate > 0 )
            {
                // The Calendar makes the timestamps count as GMT for the driver, whatever the
                // server's default zone.
                ps.setTimestamp( paramCount++, new Timestamp( fromDate.longValue() ), gmtCalendar );
            }
            if( toDate > 0 )
            {
                ps.setTimestamp( paramCount++, new Timestamp( toDate.longValue() ), gmtCalendar );
            }

            if ( modelId != null && modelId.length > 0 )
            {
                for( int j=0; j<modelId.length; j++ )
                    ps.setString( paramCount++, modelId[j] );
            }
            if( stepId != null && !stepId.equals("") )
            {
                ps.setString( paramCount++, stepId );
            }

            if( keywordList != null && !keywordList.isEmpty() )
            {
                for( String keywd: keywordList )
                {
                    ps.setString( paramCount++, keywd.toUpperCase() );
                    ps.setString( paramCount++, keywd.toUpperCase() );
                    ps.setString( paramCount++, keywd.toUpperCase() );
                    ps.setString( paramCount++, keywd.toUpperCase() );
                }
            }
            
            if( modelName != null && !modelName.equals("") )
            {
                ps.setString( paramCount++, modelName );
            }

            if( status != null && status.length > 0 )
            {
                for( int j=0; j<status.length; j++ )
                    ps.setInt( paramCount++, status[j] );
            }

            if( instanceId != null && !instanceId.equals("") )
            {
                ps.setString( paramCount++, instanceId );
            }

            if( parentInstanceId != null && !parentInstanceId.equals("") )
            {
                ps.setString( paramCount++, parentInstanceId );
            }

            if( customId != null && !customId.equals("") )
            {
                ps.setString( paramCount++, customId );
            }

            // Entries whose type is neither "string" nor "number" bind nothing. Such entries would
            // shift every later placeholder.
            for( ParameterInfo p : customFields){
                String s = p.getType();
                if( s.equalsIgnoreCase("string") )
                    ps.setString( paramCount++, (String)p.getValue() );
                else if( s.equalsIgnoreCase("number") )
                    ps.setDouble( paramCount++, ((Double)p.getValue()).doubleValue() );
            }

            if( user != null && !user.equals("") )
            {
                ps.setString( paramCount++, user );
            }
            if( role != null && !role.equals("") )
            {
                ps.setString( paramCount++, role );
            }

            int totalItems = getCount(ps);
            return totalItems;
        }
        catch(SQLException e)
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );
            throw e;
        }
        finally
        {
            if( ps != null ) 
            {
                ps.close();
            }
        }
    }



    private static String _sGetRunningInstanceList = null;
    private static ListInfo _liGetRunningInstanceList = null;
    /**
     * Returns the running instances of a process model whose model version differs from the given one.
     * @param modelId
     * @param modelVersion
     */
    public BasicList getRunningProcessInstances(String modelId, String modelVersion) throws SQLException
    {
        // The SQL text is built once and cached in the static field. Each call then binds only the
        // model id and the version to exclude.
        if (_sGetRunningInstanceList == null ) {
            InList stateInList = new InList();
            stateInList.addField(new Integer(1));
            stateInList.addField(new Integer(16));
            stateInList.addField(new Integer(12288));
            stateInList.addField(new Integer(8));
            stateInList.addField(new Integer(2048));
            stateInList.addField(new Integer(101));
            stateInList.addField(new Integer(105));
            stateInList.addField(new Integer(106));

            Query q = new Query();
            q.addSelectColumn( PROCRECENT_COL_IID);
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "<>", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_STATUS, "IN", stateInList);
            Debug.logDebugPlus( 4, 304, 120, q.toString() );
            _sGetRunningInstanceList = q.toString();
        }

        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement( _ds, _sGetRunningInstanceList );
            ps.clearParameters();

            ps.setString( 1, modelId );
            ps.setString( 2, modelVersion );

            // The ListInfo from the first result is cached and passed to later getList calls for
            // this query.
            BasicList bl  = getList(ps, _liGetRunningInstanceList);
            if (_liGetRunningInstanceList == null) {
                _liGetRunningInstanceList = bl.getListInfo();
            }
            return bl;
        }
        catch(SQLException e)
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );
            throw e;
        }
        finally
        {
            if( ps != null ) 
            { 
                ps.close();
            }
        }
    }

    private static String _sPipeline = null;
    private static ListInfo _liPipeline = null;
    /**
     * Get step pipelines for either a step or an instance.
     * @param instanceId
     * @param instanceIteration
     * @param stepId
     * @param stepIteration
     */
    public BasicList getPipeline(String instanceId, int instanceIteration, String stepId, int stepIteration) throws SQLException
    {
        // The SQL is built once. Its four placeholders must be bound in the order instance id,
        // instance iteration, step id, step iteration.
        if (_sPipeline == null) {
            Query q = new Query();
            q.addSelectColumn(PROCSTEP_COL_SVRID);
            q.addSelectColumn(PROCSTEP_COL_PIPE);
            q.addSelectColumn(PROCSTEP_COL_STATUS);
            q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
            q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
            _sPipeline = q.toString();
        }

        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement(_ds, _sPipeline);
            ps.clearParameters();

            ps.setString(1, instanceId);
            ps.setInt(2, instanceIteration);
            ps.setString(3, stepId);
            ps.setInt(4, stepIteration);

            BasicList bl = null;
            bl = getList(ps, _liPipeline); 

            if( _liPipeline == null ) _liPipeline = bl.getListInfo();

            return bl;
        }
        catch(SQLException e)
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );
            throw e;
        }
        finally
        {
            if( ps != null ) 
            { 
                ps.close();
            }
        }
    }

    private static String _sPipelineIsNull = null;
    private static ListInfo _liPipelineIsNull = null;

    /**
     * Looks up the step rows matching the four keys. Only index 0 of the result is ever set: it
     * becomes 1 if some row has PIPELINEFLAG 1, and otherwise both slots stay null.
     */
    public Integer[] pipelineIsNull(String instanceId, int instanceIteration, String stepId, int stepIteration)
            throws SQLException
    {
        if (_sPipelineIsNull == null) {
            Query q = new Query();
            q.addSelectColumn(PROCSTEP_COL_PIPEFLAG);
            q.addSelectColumn(PROCSTEP_COL_STATUS);
            q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
            q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
            _sPipelineIsNull = q.toString();
        }

        PreparedStatement ps = null;
        Integer[] flags = new Integer[2];
        try {
            ps = new ISPreparedStatement(_ds, _sPipelineIsNull);
            ps.clearParameters();

            ps.setString(1, instanceId);
            ps.setInt(2, instanceIteration);
            ps.setString(3, stepId);
            ps.setInt(4, stepIteration);

            BasicList bl = null;
            bl = getList(ps, _liPipelineIsNull); 

            if( _liPipelineIsNull == null ) _liPipelineIsNull = bl.getListInfo();

            while (bl.next()) {
                Object[] row = bl.getRow();
                // PIPELINEFLAG must come back as an Integer; a null or other type fails here.
                Integer pipe = (Integer)row[bl.getIndex("PIPELINEFLAG")];
                if (pipe.intValue() == 1) {
                    flags[0] = pipe;
                    break;
                }
            }

            return flags;
        }
        catch(SQLException e)
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );
            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }

    private static String _sRecentStatus = null;
    private static ListInfo _liRecentStatus = null;
    /**
     * get recent process instances by instance status.
     * @param statusCode
     * @param locale
     */
    public BasicList getRecentStatusInstances(Integer statusCode, Locale locale) throws SQLException
    {
        // statusCode must be non-null, since it is unboxed before delegating.
        return getRecentStatusInstances(statusCode.intValue(), locale);
    }


    
    
    
    public BasicList getRecentStatusInstances(int statusCode, Locale locale) 
        throws SQLException { 
        // The recent lower bound is fixed into the SQL text when the text is first built. Every
        // later call reuses that same timestamp.
        if (_sRecentStatus == null) {
            Query q = new Query(PROCR_SELECT_COLS);
            
            String timestamp = MonitorUtil.getTimestampFromDate(new Long(DbUtil.getBeginRecent()));
            q.addWhereCriterion(PROCRECENT_COL_AUDTIME,">=",timestamp);    
            // This is the only placeholder, so statusCode binds at index 1.
            q.addWhereCriterion(PROCRECENT_COL_STATUS,"=",new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_HASPARNT,"=","N");
            
            q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);
            Debug.logDebugPlus(4, 300, 120, q.toString());
            _sRecentStatus = q.toString();
        }
        
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sRecentStatus);
            ps.clearParameters();
            ps.setInt(1, statusCode);
            BasicList bl = getList(ps, _liRecentStatus, locale);
            // The list metadata from the first result is kept and passed to getList on every later
            // call.
            if (_liRecentStatus == null){
                _liRecentStatus = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
    }
    
    private static String _sGetRecentStatusInstances = null;
    private static ListInfo _liGetRecentStatusInstances = null;
    
    public BasicList getRecentStatusesInstances(int statusCode, int statusCode2, Locale locale) throws SQLException {
        if (_sGetRecentStatusInstances == null) {
            Query q = null;
            q = new Query(PROCR_SELECT_COLS);
            q.addWhereCriterion(PROCRECENT_COL_HASPARNT,"=","N");
            
            String timestamp = MonitorUtil.getTimestampFromDate(new Long(DbUtil.getBeginRecent()));
            q.addWhereCriterion(PROCRECENT_COL_AUDTIME,">=",timestamp);
            // The array has two entries to match the two statuses bound below at indexes 1 and 2.
            int[] params = {0,0};
            InList il = MonitorUtil.createInListAsParams(params);
            q.addWhereCriterion(PROCRECENT_COL_STATUS,"IN",il);
            
            q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);
            _sGetRecentStatusInstances = q.toString();
        }
        
        Debug.logDebugPlus(4, 300, 120,_sGetRecentStatusInstances);
        
        // The statement is created outside the try block, so a failure here propagates without
        // reaching the finally block.
        PreparedStatement ps = new ISPreparedStatement(
                _ds, _sGetRecentStatusInstances);
        
        try {
            ps.clearParameters();
            ps.setInt(1, new Integer(statusCode));
            ps.setInt(2, new Integer(statusCode2));
            BasicList bl = getList(ps, _liGetRecentStatusInstances, locale);
            if (_liGetRecentStatusInstances == null) {
                _liGetRecentStatusInstances = bl.getListInfo(); 
            }
            return bl;
        } catch (Exception e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    // PROCESS-LEVEL FILTERS
    private static String _sProcessLabel = null;
    private static ListInfo _liProcessLabel = null;
    
    /**
     * Gets the distinct list of user defined business process 
     * Labels (names)
     * @throws SQLException 
     */
    public BasicList getProcessLabel() throws SQLException {
        if (_sProcessLabel == null){
            Query q = new Query();
            q.setQueryDistinct();
            
            q.addSelectColumn(PROCRECENT_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_PROCKEYDECD);
            // This compares two columns rather than binding a value, which joins recent instances
            // to their definitions on the process key.
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=",
                                PROCDEF_COL_PROCKEY);
            Debug.logDebugPlus(4, 301, 120, q.toString());
            _sProcessLabel = q.toString();
        }
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcessLabel);
            BasicList bl = getList(ps, _liProcessLabel);
            if (_liProcessLabel == null) {
                _liProcessLabel = bl.getListInfo();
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
    
    private static String _sSubprocInstance = null;
    private static ListInfo _liSubprocInstance = null;
    
    /**
     * Gets subprocess ids for the specified parent process instance id
     * @throws SQLException 
     */
    public BasicList getSubprocInstanceId(String ppid, Locale loc) throws SQLException {
        if(_sSubprocInstance == null) {
            Query q = new Query();
            q.setQueryDistinct();
            
            q.addSelectColumn(PROCRECENT_COL_IID);
            q.addWhereCriterion(PROCRECENT_COL_PIID,"=",new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_PSTEPTYPE,"=",Integer.valueOf(3));
            Debug.logDebugPlus(4, 301, 120, q.toString());
            _sSubprocInstance = q.toString();
        }
         PreparedStatement ps = null;
         try {
             ps = new ISPreparedStatement(_ds, _sSubprocInstance);
             ps.clearParameters();
             ps.setString(1, ppid);
             BasicList bl = getList(ps, _liSubprocInstance, loc);
             if (_liSubprocInstance == null) {
                 _liSubprocInstance = bl.getListInfo();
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
    
    private static String _sProcessModelLabel = null;
    private static ListInfo _liProcessModelLabel = null;
    
    /**
     * Gets the distinct list of user defined business process model 
     * Labels (names)
     * @throws SQLException 
     */
    public BasicList getProcessModelLabel() throws SQLException {
        if (_sProcessModelLabel == null){
            Query q = new Query();
            q.setQueryDistinct();
            
            q.addSelectColumn(PROCDEF_COL_PROCKEYDECD);
            q.addSelectColumn(PROCDEF_COL_PROCLABEL);
            q.addSelectColumn(PROCDEF_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_PROCPATH);
            q.addSelectColumn(PROCDEF_COL_DESC);
            
            Debug.logDebugPlus(4, 302, 120, q.toString());
            _sProcessModelLabel = q.toString();
        }
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcessModelLabel);
            BasicList bl = getList(ps, _liProcessModelLabel, true);
            if (_liProcessModelLabel == null) {
                _liProcessModelLabel = bl.getListInfo();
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
     * Gets the distinct list of user defined business process 
     * Labels (names) using Filters given via Criteria
     * @throws SQLException 
     */
    public BasicList getProcessModelLabelWithFilter(String userName,String criteriaFilter) throws SQLException {
        // Each map goes from a field name or a value to its bind index. A name or value that
        // appears twice keeps only its last index.
        Map<String,Integer> fields = new HashMap<String,Integer>();
        Map<String,Integer> values = new HashMap<String,Integer>();
        // Placeholders are numbered from 1 in the order the criteria are added below. Every map
        // entry must take the index current at the moment its PSParameter is added.
        int index = 1;
        
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(PROCDEF_COL_PROCKEYDECD);
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_PROCPATH);
        q.addSelectColumn(PROCDEF_COL_DESC);
        // This joins the filter table on the process key. DISTINCT collapses the repeated rows
        // that several filter rows for one model would produce.
        q.addFromTable(TBL_PROCFILTER);
        
        q.addWhereCriterion(PROCFILTER_COL_PROCKEY,"=",PROCDEF_COL_PROCKEY);
        
        // A null or empty filter returns every model that has at least one filter row.
        if (criteriaFilter !=null && criteriaFilter.length() > 0) {
            CriteriaSet csReturn = new CriteriaSet ();
            String fieldName = null;
            String stringValue = null;
            String stringListValue = null;
            // replacing and with AND
            criteriaFilter = criteriaFilter.replace("and", "AND");
            // The expected form is name=value AND name=v1,v2. An "AND" found only at position 0
            // falls through to the single-clause path.
            if (criteriaFilter.indexOf("AND") > 0) {
            	Scanner scannerAnd = new Scanner(criteriaFilter);
            	scannerAnd.useDelimiter("AND");
            	
            	while (scannerAnd.hasNext()) {
            		CriteriaSet csKeyValue = new CriteriaSet ();
            		// The first token before "=" is the field name and the second is the value. A
            		// clause without "=" makes Scanner.next() throw NoSuchElementException.
            		Scanner scannerEquals = new Scanner(scannerAnd.next());
            		scannerEquals.useDelimiter("=");
            		
            		// Quote characters become spaces and are then trimmed, so "x" and 'x' both
            		// give x. Quotes inside a name turn into inner spaces.
            		fieldName = (scannerEquals.next()).replace('"', ' ').replace('\'', ' ').trim();
            		csKeyValue.addCriterion(PROCFILTER_COL_FLDNM, "=",new PSParameter());
            		fields.put(fieldName, index);
            		index++;
            		
            		stringValue = (scannerEquals.next()).replace('"', ' ').replace('\'', ' ').trim();
            		// A value is split into a list only if it contains a comma after its first
            		// character. A leading comma leaves the value as a single string.
            		if (stringValue.indexOf(",") > 0){
            			CriteriaSet csValueList = new CriteriaSet();	    			
            			csValueList.setOperator(2);
            			Scanner scannerComma = new Scanner(stringValue);
            			scannerComma.useDelimiter(",");
            			
            			while (scannerComma.hasNext()) {
            				stringListValue = (scannerComma.next()).replace('"', ' ').replace('\'', ' ').trim();
            				csValueList.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
                    		values.put(stringListValue, index);
                    		index++;
                    		csKeyValue.addCriteria(csValueList);
            			}
            		}
            		else
            		{
            			csKeyValue.addCriterion(PROCFILTER_COL_STRVAL, "=",new PSParameter());
                		values.put(stringValue, index);
                		index++;
            		}
            		
            		Query critQuery = new Query ();
            		critQuery.addFromTable(TBL_PROCFILTER);
            		critQuery.addSelectColumn(PROCFILTER_COL_PROCKEY);
            		critQuery.addWhereCriteria (csKeyValue);
            		// Each clause becomes PROCKEY IN (a subquery on the filter table matching that
            		// name and its values).
            		csReturn.addCriterion(PROCDEF_COL_PROCKEY, "IN", critQuery);
            	}
            } else {
            	
            	Scanner scannerEquals = new Scanner(criteriaFilter);
            	scannerEquals.useDelimiter("=");
            	
            	CriteriaSet csKeyValue = new CriteriaSet ();
            	
        		fieldName = (scannerEquals.next()).replace('"', ' ').replace('\'', ' ').trim();
        		fields.put(fieldName, index);
        		index++;
        		csKeyValue.addCriterion (PROCFILTER_COL_FLDNM, "=",new PSParameter());

        		stringValue = (scannerEquals.next()).replace('"', ' ').replace('\'', ' ').trim();
        		if (stringValue.indexOf(",") > 0){
        			CriteriaSet csValueList = new CriteriaSet();	    			
        			csValueList.setOperator(2);
        			Scanner scannerComma = new Scanner(stringValue);
        			scannerComma.useDelimiter(",");
        			
        			while (scannerComma.hasNext()) {
        				stringListValue = (scannerComma.next()).replace('"', ' ').replace('\'', ' ').trim();
        				csValueList.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
                		values.put(stringListValue, index);
                		index++;
                		csKeyValue.addCriteria(csValueList);
        			}
        		}
        		else
        		{
        			csKeyValue.addCriterion (PROCFILTER_COL_STRVAL, "=",new PSParameter());
            		values.put(stringValue, index);
            		index++;
        		}
        		
        		Query critQuery = new Query ();
            	critQuery.addFromTable(TBL_PROCFILTER);
            	critQuery.addSelectColumn(PROCFILTER_COL_PROCKEY);
            	critQuery.addWhereCriteria (csKeyValue);
            	csReturn.addCriterion (PROCDEF_COL_PROCKEY, "IN", critQuery);
            }
            
            q.addWhereCriteria(csReturn);
        }
        Debug.logDebugPlus(4, 302, 120, q.toString());
        
        // This SQL is rebuilt on every call because its text depends on the filter, so it is not
        // kept in a static field.
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, q.toString());
            ps.clearParameters();
            // HashMap iteration order is arbitrary. Binding is still correct because each value is
            // set at its stored index, not at its position in the iteration.
            Set<String> fKeys = fields.keySet();
            Iterator<String> iter;
            
            for (iter = fKeys.iterator(); iter.hasNext(); ) {
                String k = iter.next();
                ps.setString(fields.get(k).intValue(), k);
            }
            Set<String> vKeys = values.keySet();
            
            for (iter = vKeys.iterator(); iter.hasNext(); ) {
                String k = iter.next();
                ps.setString(values.get(k).intValue(), k);
            }
            ListInfo liProcessModelLabelWithFilter = null;
            BasicList bl = getList(ps, liProcessModelLabelWithFilter);
            if (liProcessModelLabelWithFilter == null) {
                liProcessModelLabelWithFilter = bl.getListInfo();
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
    
    // PROCESS-LEVEL to get ModelIDs
    private static String _sAllModelIDs = null;
    private static ListInfo _liAllModelIDs = null;
    
    /**
     * Get distinct list of Model IDs
     * @throws SQLException 
     */
    public BasicList getAllModelIDs() throws SQLException {
        if (_sAllModelIDs == null) {
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(PROCDEF_COL_PROCKEY);
            _sAllModelIDs = q.toString();
        }
        PreparedStatement ps = null;
        try {
            Debug.logDebugPlus(4, 201, 120, "getAllModelIDs");
            ps = new ISPreparedStatement(_ds, _sAllModelIDs);
            BasicList bl = getList(ps, _liAllModelIDs);
            if (_liAllModelIDs == null) {
                _liAllModelIDs = bl.getListInfo();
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
     * Gets the label, key and type of each process model together with its
     * latest deployment time, ordered by label.
     * @param keywords Keywords matched against label and description; used only
     *          when neither a model name nor a description is given.
     * @param modelName   Model label to match exactly.
     * @param description Description to match with LIKE.
     * @param maxRowsReturned     The maximum number of rows returned.
     * @param locale  Locale for the returned list
     * @throws SQLException 
     */
    public BasicList getLatestProcessHeaderData(String keywords, String modelName,String description,int maxRowsReturned, Locale locale) throws SQLException {
        List<String> keys =  new LinkedList<String>();
        Map<String,Integer> params =  new HashMap<String,Integer>();
        int index = 1;
        Query q = new Query();
        
        q.addFromTable(TBL_PROCDEF);
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);  
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_TYPE);
        // Grouping by label, key and type gives one row per model with its latest deployment time.
        q.addSelectFunction("MAX", new Column(TBL_PROCDEF, "DEPLOYMENTTIME"));
        q.addGroupByColumn(PROCDEF_COL_PROCLABEL);
        q.addGroupByColumn(PROCDEF_COL_PROCKEY);
        q.addGroupByColumn(PROCDEF_COL_TYPE);
        
        // add the text search to this query
        boolean hasName = true;
        boolean hasDesc = true;
        boolean hasKeywds = true;
        
        if(modelName == null || modelName.length() == 0) {
            hasName = false;
        }
        if(description== null || description.length() == 0) { 
            hasDesc = false;
        }
        if (keywords == null || keywords.length() == 0) {
            hasKeywds = false;
        }
        
        // Keywords are applied only when neither a model name nor a description is given.
        if(!hasName && !hasDesc && hasKeywds){
            CriteriaSet kw = new CriteriaSet();
            kw.setOperator(1);
            
            Collection<String> keywds = MonitorUtil.parseKeywordField(keywords);
            Iterator<String> iter = keywds.iterator();
            // This increment and the two per phrase below do not affect the name or description
            // indexes, because those are never used together with keywords. Keywords are bound
            // through a separate counter starting at 1.
            index++;
            while (iter.hasNext()) {
                String keywdphrase = iter.next();
                CriteriaSet kwp = new CriteriaSet();
                kwp.setOperator(2);
                
                kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), 
                                         "LIKE", 
                                         new PSParameter());
                keys.add(keywdphrase.toUpperCase());
                index++;
                kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), 
                        "LIKE", 
                        new PSParameter());
                keys.add(keywdphrase.toUpperCase());
                index++;
                kw.addCriteria(kwp);
            }
            q.addWhereCriteria(kw);
        } 
        if(hasName && modelName.length() != 0){
            q.addWhereCriterion(PROCDEF_COL_PROCLABEL, "=", new PSParameter());
            // The name takes index 1. The description takes index 1, or index 2 when a name is
            // also given.
            params.put("modelName", index);
            index++;
        } 
        if(hasDesc && description.length() != 0) {
            CriteriaSet kwp = new CriteriaSet();
            
            // No wildcards are added here. The caller's uppercased description is the whole LIKE
            // pattern, so without "%" this behaves as an exact match.
            kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), 
                                     "LIKE", 
                                     new PSParameter());
            params.put("description", index);
            index++;
            q.addWhereCriteria(kwp);
        }
                
        // We order by label by default
        q.addOrderByColumn(TableConstants.PROCDEF_COL_PROCLABEL);  
        Debug.logDebugPlus(4, 312, 120, q.toString());
        
        PreparedStatement ps = new ISPreparedStatement(
                _ds, q.toString());
        try {
            ps.clearParameters();
            int i = 1;
            for (String s : keys) {
                ps.setString(i++, s);
                ps.setString(i++, s);
            }
             
            Integer num = params.get("modelName");
            if(num != null && num.intValue() > 0) {
                ps.setString(num, modelName.toUpperCase());
            }
            
            num = params.get("description");
            if(num != null && num.intValue() > 0) {
                ps.setString(num, description.toUpperCase());
            }
            ListInfo li = null;
            // The row cap is passed to getList.
            BasicList bl = getList(ps, li,maxRowsReturned,locale); 
            return bl;
        } catch (Exception e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        } finally {
            if(ps != null) {
                ps.close();
            }     
        }
    }
    
    /**
     * Gets the set of latest process model versions for the given bpm
     * 
     * Note: This is not the latest deployed process model as determined by the timestamp.
     */
    private static String _sLatestProcessModelVersions = null;
    private static ListInfo _liLatestProcessModelVersions = null;

    public BasicList getLatestProcessModelVersions(String modelID, Locale locale) throws SQLException {
        if(_sLatestProcessModelVersions == null) {
            Query q = new Query();
            
            q.addFromTable(TBL_PROCDEF);
            q.addSelectColumn(PROCDEF_COL_MODELVERSION);    
            q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
            // Grouping by model version and deployment version gives one row per pair with its
            // latest deployment time. The model key is the only placeholder.
            q.addSelectFunction("MAX", PROCDEF_COL_DEPLTIME);
            q.addGroupByColumn(PROCDEF_COL_MODELVERSION);
            q.addGroupByColumn(PROCDEF_COL_DEPLVERSION);
            q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
            
            
            _sLatestProcessModelVersions = q.toString();
        }
        Debug.logDebugPlus(4, 312, 120, _sLatestProcessModelVersions);
        PreparedStatement ps = new ISPreparedStatement(
                _ds, _sLatestProcessModelVersions);
        
        try {
            ps.clearParameters();
            ps.setString(1, modelID);
            BasicList bl = getList(ps, _liLatestProcessModelVersions, locale); 
            if(_liLatestProcessModelVersions == null) {
                _liLatestProcessModelVersions = bl.getListInfo();
            }
            return bl;
        } catch (Exception e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
    }

    public boolean updateProcessModelVersion(String modelId,
            String modelVersion,
            int     deploymentVersion,
            int     enabled,
            int     tracking) throws SQLException {

      PreparedStatement ps = null;
      Connection conn = null;
      boolean success = false;
      try {
          String sqlString = "UPDATE WMPROCESSDEFINITION SET " + 
          "ENABLED= ?, TRACKINGENABLED= ?" + 
          " WHERE " + 
          "PROCESSKEY = ?"+ 
          " AND " + 
          "DEPLOYMENTVERSION = ?"+ 
          " AND " + 
          "MODELVERSION = ?";
          
          // The update runs on a connection taken directly from the data source, because commit
          // and rollback must be called on that same connection.
          conn = _ds.getConnection();
          ps = conn.prepareStatement(sqlString);
          
              ps.clearParameters();
              // Set SQL parameter values
              ps.setInt(1,enabled);
              ps.setInt(2,tracking);
              ps.setString(3, modelId);
              ps.setInt(4, deploymentVersion);
              ps.setString(5, modelVersion);
              int i = ps.executeUpdate();
              // Only exactly one updated row counts as success. Zero rows, or several rows
              // matching the same key and versions, are rolled back and return false.
              if ( i == 1 ) {
                  success = true;
                  if (conn != null) {
                      conn.commit();
                  }
              } else {
                  success = false;
                  conn.rollback();
              }
              return success;
      } catch (SQLException e) {
          Debug.logError(143, 120, Debug.stackTraceToString(e));
          success = false;
          // If the rollback itself throws, that SQLException replaces the one being rethrown.
          if (conn != null) {
              conn.rollback();
          }
          throw e;
      } finally {
          if (ps != null) {
              ps.close();
          }
          // The statement is closed before its connection, and both are closed on every path.
          if (conn != null) {
              conn.close();
          }
      }
  }
    

    //a list of select columns for a WMProcessDefinition row
    //a list of select columns for a WMStepDefinition row                        
        
   	
    /**
     * Returns a list of versions of a given process key 
     * (with model version and deployed time
     * that matched the given critera as a BasicList
     *
     * @param modelID process key 
     * @param versionInfoMap a map containing
     * 				Key: model version, Value: Long value represents deployed  timestamp
     * @return BasicList data
     * @throws SQLException	SQL exeception if the given SQLs cannot be performed.
     */
	public BasicList getProcessModelInfo(String modelID, Map<String, String> versionInfoMap, Locale locale) throws SQLException {		
			
	    Map<String, Long> params = new HashMap<String, Long>();
	    //main query part
		Query q = new Query();
        q.addFromTable(TBL_PROCDEF);
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_MODELVERSION);
        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
        q.addSelectColumn(PROCDEF_COL_DESC);
        q.addSelectColumn(PROCDEF_COL_CREATEDBY);
        q.addSelectColumn(PROCDEF_COL_ENABLED);
        q.addSelectColumn(PROCDEF_COL_INSTANCELOGGING);
        q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
        q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
        
        CriteriaSet versionCritSet = new CriteriaSet();
        // Groups one sub-set per model version. Each sub-set, set up below, requires both the
        // version and the deployment time to match.
        versionCritSet.setOperator(2);
        Set<String> versionInfoKeys = versionInfoMap.keySet();
		Iterator<String> keyIter = versionInfoKeys.iterator();
		while (keyIter.hasNext()) {
			String modelVersion = keyIter.next();

			CriteriaSet verCrit = new CriteriaSet();
			verCrit.setOperator(1);
			verCrit.addCriterion(PROCDEF_COL_MODELVERSION, "=",
					new PSParameter());
			verCrit.addCriterion(PROCDEF_COL_DEPLTIME,"=", 
					new PSParameter());
			// The value must parse as a long of epoch milliseconds. Otherwise
			// NumberFormatException is thrown here, before any statement is opened. Map keys are
			// unique, so there is exactly one params entry per pair added above.
			params.put(modelVersion, new Long(versionInfoMap.get(modelVersion)));
			
			versionCritSet.addCriteria(verCrit);
		}//while
		
		q.addWhereCriteria(versionCritSet);
        q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);

        Debug.logDebugPlus(4, 312, 120, q.toString());
        // The statement is created outside the try. If construction throws, finally is not reached
        // and nothing is closed.
        PreparedStatement ps =  new ISPreparedStatement(_ds, q.toString());
        try 
         {   
            ps.clearParameters();
            
            ps.setString(1, modelID);
            Set<String> keys = params.keySet();
            int i = 2;
            // Placeholders are bound in the order the criteria were added: 1 is the process key,
            // then a model version and a deployment time for each pair. Iterating params instead
            // of versionInfoMap still lines up, because every pair has the same two placeholders,
            // so whole pairs may come in any order.
            for (String k : keys) {
                Long l = params.get(k);
                ps.setString(i, k);
                i++;
                // Bound through gmtCalendar, so the milliseconds are written as a GMT value
                // whatever the default time zone is.
                ps.setTimestamp(i, new Timestamp(l.longValue()), gmtCalendar);
                i++;
            }//for i			

			ListInfo li = null; // don't page it.
			BasicList bl = getList(ps, li);
			return bl;

        } catch (Exception e) {
            Debug.logDebugPlus(2,
                    0, 120, Debug
                            .stackTraceToString(e));
            // Only SQLException and unchecked exceptions can reach this catch, so rethrowing e
            // still fits the throws clause.
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

	
	/**
	 * Get the enabled versions of the given processes (as specified by key).
	 * @param keys Array of process keys
	 * @param locale to use for reading BitsAccess
	 * @return a BasicList representing the enabled versions where each row is 
	 * 					a List of two values, the processKey and modelVersion
	 * @throws SQLException
	 */
	public BasicList getEnabledProcessVersions(String[] keys, Locale locale)
	throws SQLException
	{
		// An empty result is returned without building a query or opening a statement.
		if (keys == null || keys.length == 0) return (new BasicList());
		
		Query q = new Query();
		q.addFromTable(TBL_PROCDEF);
		q.addSelectColumn(PROCDEF_COL_PROCKEY);
		q.addSelectColumn(PROCDEF_COL_MODELVERSION);
		//make criteria for query
		CriteriaSet kw = new CriteriaSet();
		kw.setOperator(2);
		CriteriaSet kwp = null;
		for (int i=0; i<keys.length; ++i) {
			kwp = new CriteriaSet();
			kwp.setOperator(2);
			kwp.addCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
			kw.addCriteria(kwp);
		}
		q.addWhereCriteria(kw);
		// A literal value, not a PSParameter, so only the keys are bound below, starting at 1.
		q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new Integer(1));		
		
        Debug.logDebugPlus(4, 312, 120, q.toString());
		PreparedStatement ps =  new ISPreparedStatement(_ds, q.toString());
        int paramCount=1;
		try 
		{   ps.clearParameters();
		
			// Always true after the early return above.
			if (keys != null && keys.length > 0) {
				for (int i=0; i < keys.length; ++i)
					ps.setString(paramCount++, keys[i]);
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, locale);
			return bl;
		} catch (Exception e) {
            Debug.logDebugPlus(2,
                    0, 120, Debug
                            .stackTraceToString(e));
            throw e;
        } finally {
			if (ps != null) 
				ps.close();
		}
	}
    
    private static Query versionQuery = null;
    /**
     * Returns a list of model definitions as
     * a BasicList
     *
     * @param modelName filter pattern for a model name 
     * @param modelID filter pattern for a model ID.
     * @param desc filter pattern for a model description
     * @param enabled	0 - get disabled processes,
     * 					1 - get enabled processes,
     * 					-1 - get both
     * @param track		0 - get untracked processes,
     * 					1 - get tracked processes,
     * 					-1 - get both
     * @param type		process type to match, 
     * 					-1 - get all types
     * @param locale locale for getting bits value 
     * @param maxRows maximum number of rows to can be retrieved 
     * @return BasicList data
     * @throws SQLException	SQL exeception if the given SQLs cannot be performed.
     */
	public BasicList getModelDefinitions(String modelName, String modelID,
			String desc, int enabled, int track, int type, Locale locale,
			int maxRows) throws SQLException {
		//main query part
		Query q = new Query();
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_MODELVERSION);
        q.addSelectColumn(PROCDEF_COL_TYPE);
        q.addSelectColumn(PROCDEF_COL_DESC);
        q.addSelectColumn(PROCDEF_COL_CREATEDBY);
        q.addSelectColumn(PROCDEF_COL_PROCPATH);
        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
        q.addSelectColumn(PROCDEF_COL_ENABLED);
        q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
        q.addSelectColumn(PROCDEF_COL_DEPLTMSTMP);
        q.addWhereCriterion(PROCDEF_COL_TYPE, "<>", new PSParameter());
        //no duplication in the model list
        q.setQueryDistinct();

        Collection<String> keywordList = new ArrayList<String>();
        if (modelName == null || modelName.length() == 0) {
        }else 
        {
			CriteriaSet kw = new CriteriaSet();
			kw.setOperator(1);
			Collection<String> keywds = MonitorUtil.parseKeywordField(modelName);
			CriteriaSet kwp = null;

			for (String keywd : keywds) 
			{
				kwp = new CriteriaSet();
				kwp.setOperator(2);
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL),
						"LIKE", new PSParameter());
				// Each keyword fills two placeholders, one for the label and one for the
				// description, so it is queued twice. For two keywords, four strings are bound.
				keywordList.add(keywd.toUpperCase());
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC),
						"LIKE", new PSParameter());
				keywordList.add(keywd.toUpperCase());
				kw.addCriteria(kwp);
			}
			q.addWhereCriteria(kw);
		}
		if (modelID != null && (!"".equals(modelID))) {
            q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
        }
        if (desc != null && (!"".equals(desc))) {
            CriteriaSet cs = new CriteriaSet();
            cs.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), "LIKE", new PSParameter());
			q.addWhereCriteria(cs);
        }
		if (enabled != -1) 
            q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter());		

		if (track != -1) 
            q.addWhereCriterion(PROCDEF_COL_TRACKENABLED, "=", new PSParameter());

		if (type != -1) 
             q.addWhereCriterion(PROCDEF_COL_TYPE, "=", new PSParameter());
		// Built once and reused by every later call and every instance. It takes nothing from the
		// call's arguments.
		if (versionQuery == null) {
			versionQuery = new Query();
			versionQuery.addSelectFunction("MAX", new Column(tblVersion, "DEPLOYMENTVERSION"));
			versionQuery.addFromTable(tblVersion);
			versionQuery.addWhereCriterion(TableConstants.PROCDEF_COL_PROCKEY, "=", new Column(tblVersion, "PROCESSKEY"));
			versionQuery.addWhereCriterion(TableConstants.PROCDEF_COL_MODELVERSION, "=", new Column(tblVersion, "MODELVERSION"));
		}
		// The subquery keeps only the highest deployment version per process key and model
		// version. It has no placeholders, so it does not shift the binding order.
		q.addWhereCriterion(new Criterion(PROCDEF_COL_DEPLVERSION, 
				"=", versionQuery));
            
		q.addOrderByColumn(PROCDEF_COL_PROCLABEL);
        Debug.logDebugPlus(4, 312, 120, q.toString());
        PreparedStatement ps = null;
        try 
         {   
			int paramCount = 1;
            ps =  new ISPreparedStatement(_ds, q.toString());
            ps.clearParameters();
            // The first placeholder belongs to the "<>" type criterion added before every optional
            // one. The binds below must keep the order the criteria were added: keywords, modelID,
            // desc, enabled, track, type. If type is 5, the "<>" and "=" criteria contradict each
            // other and no rows come back.
            ps.setInt(paramCount++, 5);

			if (keywordList != null && (!keywordList.isEmpty())) 
			{
				String keywd = null;

                //set parameters for select
				for (Iterator i=keywordList.iterator(); i.hasNext(); ) 
				{					
					keywd = (String)i.next();
					//set text for modelName
					ps.setString(paramCount++, keywd.toUpperCase());
				}
			}
			if (modelID != null && (!modelID.equals(""))) 
			{
				ps.setString(paramCount++, modelID);
			}
			if (desc != null && (!desc.equals(""))) 
			{
				// compared against UPPER(description)
				ps.setString(paramCount++, desc.toUpperCase());
			}
			if (enabled != -1) 
			{
				ps.setInt(paramCount++, enabled);
			}
			if (track != -1) 
			{
				ps.setInt(paramCount++, track);
			}
			if (type != -1) 
			{
				ps.setInt(paramCount++, type);
			}

			ListInfo li = null;
			// maxRows limits the rows getList reads. No ListInfo is passed, so the result is not
			// paged.
			BasicList bl = getList(ps, li, maxRows);
			return bl;

        } catch (SQLException e) {
            Debug.logDebugPlus(2,
                    0, 120, Debug
                            .stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
	
    /**
     * Returns a list of all model definitions as
     * a BasicList
     *
     * @return BasicList data
     * @throws SQLException	SQL exeception if the given SQLs cannot be performed.
     */
	private static String _sGetModelDefinitions = null;
	private static ListInfo _liGetModelDefinitions = null;
	public BasicList getModelDefinitions() throws SQLException {

		// Built once and cached. The query has no placeholders, so no parameters are set before it
		// runs.
		if ( _sGetModelDefinitions == null ) {
	  		//make main query part
			Query q = new Query();
	        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
	        q.addSelectColumn(PROCDEF_COL_PROCKEY);
	        q.addSelectColumn(PROCDEF_COL_TYPE);
	        q.addSelectColumn(PROCDEF_COL_DESC);
	        q.addSelectColumn(PROCDEF_COL_CREATEDBY);
	        q.addSelectColumn(PROCDEF_COL_PROCPATH);
	        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
	        q.addSelectColumn(PROCDEF_COL_ENABLED);
	        q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
	        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
	        q.addSelectColumn(TableConstants.PROCDEF_COL_DEPLTMSTMP);
	        q.setQueryDistinct();
	        _sGetModelDefinitions = q.toString();
		}
        Debug.logDebugPlus(4, 312, 120, _sGetModelDefinitions);
        PreparedStatement ps = null;
        try 
         {   ps =  new ISPreparedStatement(_ds, _sGetModelDefinitions);
			ListInfo li = null; // don't page it.
			BasicList bl = getList(ps, li);
			return bl;

        } catch (Exception e) {
            Debug.logDebugPlus(2,
                    0, 120, Debug
                            .stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
	
    /**
     * Returns a list of model definitions matching the
     * name key as a BasicList
     *
     * @param modelName filter pattern for a model name 
     * @param locale locale for getting bits value 
     * @return BasicList data
     * @throws SQLException	SQL exeception if the given SQLs cannot be performed.
     */
	public BasicList getModelDefsByName(String modelName, Locale locale) throws SQLException {
		
		//make main query part
		Query q = new Query();
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_MODELVERSION);
        q.addSelectColumn(PROCDEF_COL_TYPE);
        q.addSelectColumn(PROCDEF_COL_DESC);
        q.addSelectColumn(PROCDEF_COL_CREATEDBY);
        q.addSelectColumn(PROCDEF_COL_PROCPATH);
        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
        q.addSelectColumn(PROCDEF_COL_ENABLED);
        q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
        q.addSelectColumn(PROCDEF_COL_DEPLTMSTMP);
        q.addWhereCriterion(PROCDEF_COL_TYPE, "<>", new PSParameter());
                
        //no duplication in the model list
        q.setQueryDistinct();
        if (modelName == null || modelName.length() == 0) {
        }
		else { 
			CriteriaSet kw = new CriteriaSet();
			kw.setOperator(1);
			Collection<String> keywds = MonitorUtil.parseKeywordField(modelName);
			CriteriaSet kwp = null;

			for (String keywd : keywds) 
			{
				kwp = new CriteriaSet();
				kwp.setOperator(2);
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL),"LIKE", new PSParameter());
				kw.addCriteria(kwp);
			}
			q.addWhereCriteria(kw);
		}
	  
		//only find it out the latest version of every process model
		Query	q2 = new Query();
		// TBL_PROCDEF2 starts null and must be assigned before this call. The subquery correlates
		// it with the outer row to pick the highest deployment version per key and model version.
		Column c1 = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");
		Column c2 = new Column(TBL_PROCDEF2, "PROCESSKEY");
		Column c3 = new Column(TBL_PROCDEF2, "MODELVERSION");
		q2.addSelectFunction("MAX", c1);
		q2.addFromTable(TBL_PROCDEF2);
		q2.addWhereCriterion(TableConstants.PROCDEF_COL_PROCKEY, "=", c2);
		q2.addWhereCriterion(TableConstants.PROCDEF_COL_MODELVERSION, "=", c3);
		q.addWhereCriterion(new Criterion(PROCDEF_COL_DEPLVERSION, "=", q2));
		
		q.addOrderByColumn(PROCDEF_COL_PROCLABEL);
        Debug.logDebugPlus(4, 312, 120, "getModelDefsByName - "+q.toString());
        PreparedStatement ps = null;
        try 
         {  
			ps =  new ISPreparedStatement(_ds, q.toString());
			int paramCount = 1;
			ps.clearParameters();
			// Fills the "<>" type criterion, which was added before the keyword criteria, so the
			// keyword binds follow it.
			ps.setInt(paramCount++, 5);
			
			if (modelName != null && modelName.length() != 0)
			{
				CriteriaSet kw = new CriteriaSet();
				kw.setOperator(1);
				// Must yield the same keywords in the same order as the parse above, because one
				// placeholder was added per keyword there. Here each keyword fills only one
				// placeholder, the label.
				Collection<String> keywds = MonitorUtil.parseKeywordField(modelName);
				//set parameters for select
				for (String keywdphrase : keywds) 
				{
					ps.setString(paramCount++, keywdphrase.toUpperCase());
				}
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, locale);
			return bl;

        } catch (Exception e) {
            Debug.logDebugPlus(2,0, 120, Debug
                            .stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    private static String _sProcessModel = null;
	private static ListInfo _liProcessModel = null;       
    public BasicList getProcessModel(String processKey, Locale locale) throws SQLException 
   	{
    	if ( _sProcessModel == null ) {
			// The SQL is fixed from PROCDEF_SELECT_COLS on the first call and cached in a static
			// field. Later changes to that vector do not reach it.
			Query q = new Query(PROCDEF_SELECT_COLS);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", 
					new PSParameter());
			_sProcessModel = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   
			ps =  new ISPreparedStatement(_ds, _sProcessModel);
			ps.clearParameters();
			ps.setString(1, processKey);
			// The first call passes a null ListInfo and keeps the one getList produced. Later
			// calls reuse it, so the selected columns must stay the same.
			BasicList bl = getList(ps, _liProcessModel, locale);
			if ( _liProcessModel == null ) {
				_liProcessModel = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
		    Debug.logDebugPlus(2,
		            0, 120, Debug
		                    .stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
   	}
    
    
    private static String _sProcessStep = null;
	private static ListInfo _liProcessStep = null;       
    public BasicList getProcessStep(String processKey, String stepID, Locale locale) throws SQLException 
   	{
    	if ( _sProcessStep == null ) {
			// Cached from STEPDEF_SELECT_COLS on the first call, in the same way as the process
			// model query.
			Query q = new Query(STEPDEF_SELECT_COLS);
			q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", 
					new PSParameter());
	        q.addWhereCriterion(STEPDEF_COL_STEPID, "=", new PSParameter());
			_sProcessStep = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   ps =  new ISPreparedStatement(_ds, _sProcessStep);
			ps.clearParameters();
			// Bound in criteria order: process key, then step ID.
			ps.setString(1, processKey);
            ps.setString(2, stepID);
			BasicList bl = getList(ps, _liProcessStep, locale);
			if ( _liProcessStep == null ) {
				_liProcessStep = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
		    Debug.logDebugPlus(2,
		            0, 120, Debug
		                    .stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
   	}
    
    private static String _sIsUsedModel = null;
	private static ListInfo _liIsUsedModel = null;       
    public BasicList isUsedForModelId(String modelId) throws SQLException 
   	{
    	if ( _sIsUsedModel == null ) {
    		Query q = new Query();
	        q.addSelectColumn(PROCRECENT_COL_PROCKEY);
	        // The query has no DISTINCT, so one row is returned per matching recent-process row.
	        q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
	        Debug.logDebugPlus(4, 303, 120, q.toString());
	       _sIsUsedModel = q.toString();
    	}
  		PreparedStatement ps = null;
		try {   
			ps =  new ISPreparedStatement(_ds, _sIsUsedModel);
			ps.clearParameters();
			ps.setString(1, modelId);
			BasicList bl = getList(ps, _liIsUsedModel);
			if ( _liIsUsedModel == null) {
				_liIsUsedModel = bl.getListInfo();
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
    
    private static String _sDistinctModelIds = null;
	private static ListInfo _liDistinctModelIds = null;       
    public BasicList getDistinctModelIds() throws SQLException 
   	{
    	if ( _sDistinctModelIds == null ) {
    		Query q = new Query();
			// Each process key appears once, however many recent-process rows carry it.
			q.setQueryDistinct();
	        q.addSelectColumn(PROCRECENT_COL_PROCKEY);
	        Debug.logDebugPlus(4, 303, 120, q.toString());
	       _sDistinctModelIds = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   
			ps =  new ISPreparedStatement(_ds, _sDistinctModelIds);
			BasicList bl = getList(ps, _liDistinctModelIds);
			if ( _liDistinctModelIds == null) {
				_liDistinctModelIds = bl.getListInfo();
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
    
    private static String _sDistinctModelIdModelVersions = null;
	private static ListInfo _liDistinctModelIdModelVersions = null;       
    public BasicList getDistinctModelIdModelVersions() throws SQLException 
   	{
    	if ( _sDistinctModelIdModelVersions == null ) {
    		Query q = new Query();
			q.setQueryDistinct();
	        q.addSelectColumn(PROCDEF_COL_PROCKEY);
	        q.addSelectColumn(PROCDEF_COL_MODELVERSION);
	        Query sq = new Query();
	        sq.addSelectColumn(PROCRECENT_COL_PROCKEY);
	        sq.addSelectColumn(PROCRECENT_COL_MODELVERSION);
	        //this is from the subselect table ref
	        sq.addWhereCriterion(new Criterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY));
	        sq.addWhereCriterion(new Criterion(PROCRECENT_COL_MODELVERSION, "=", PROCDEF_COL_MODELVERSION));
	        Criterion cri = new Criterion(null, "EXISTS", sq);
	        q.addWhereCriterion(cri);
	        Debug.logDebugPlus(4, 303, 120, q.toString());
	       _sDistinctModelIdModelVersions = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   ps =  new ISPreparedStatement(_ds, _sDistinctModelIdModelVersions);
			BasicList bl = getList(ps, _liDistinctModelIdModelVersions);
			if ( _liDistinctModelIdModelVersions == null) {
				_liDistinctModelIdModelVersions = bl.getListInfo();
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
    
    
    
    private static String _sDeployVersion = null;
	private static ListInfo _liDeployVersion = null;
    public int getDeployVersion(String modelId, long startTime) throws SQLException 
   	{
    	if ( _sDeployVersion == null ) {
    		Query q = new Query();
	        q.addSelectColumn(PROCDEF_COL_PROCKEY);
	        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
	        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
	        q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
	        q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);
	        Debug.logDebugPlus(4, 304, 120, q.toString());
	       _sDeployVersion = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   ps =  new ISPreparedStatement(_ds, _sDeployVersion);
			ps.clearParameters();
			ps.setString(1, modelId);
			BasicList bl = getList(ps, _liDeployVersion);
			if ( _liDeployVersion == null) {
				_liDeployVersion = bl.getListInfo();
			}
			// Returned when the key has no rows, or when no row precedes the start time.
			int version = 1;
			// shift the start time to local time, then take the version of the first listed
			// deployment made before it; 1 if none qualifies.
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTimeInMillis(startTime);
			// Adds the default zone's raw and DST offsets at startTime. For a zone at UTC+2
			// without DST, 10:00 UTC becomes 12:00 before the comparison. The parameter itself is
			// reassigned.
			Date localTime = new Date(startTime+cal.get(Calendar.ZONE_OFFSET)+cal.get(Calendar.DST_OFFSET));
			startTime = localTime.getTime();
			while (bl.next()) {
				Object[] row = bl.getRow();
				int deplversion = ((Integer)row[bl.getIndex("DEPLOYMENTVERSION")]).intValue();
				long depltime = ((Long)row[bl.getIndex("DEPLOYMENTTIME")]).longValue();
				// The comparison is strict, so a deployment at exactly the shifted start time does
				// not count. Rows must hold DEPLOYMENTVERSION as an Integer and DEPLOYMENTTIME as
				// a Long, or the casts throw ClassCastException.
				if (depltime < startTime) {
					version = deplversion;
					break;
				}
			}
			return version;
		} catch (SQLException e) {
		    Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
   	}

    // control tables


    //WS processes instance list
    
    //WS Process model data

    /**
     * Returns 1 when no definition row matches the key and model version. Otherwise, walking rows
     * in the deployment-time order set below, it returns the version of the first row deployed
     * strictly before startTime. If no row is that early, it returns the version of the last row
     * read.
     */
    public int getDeployVersion(String modelId, String modelVersion, long startTime) throws SQLException
    {
        // The SQL text is built once and kept in a static field for all instances. Two threads
        // arriving first may both build it, but they produce the same text.
        if (_sDeployVersion == null)
        {
            Query q = new com.wm.monitor.db.querygeneration.Query();
            
            q.addSelectColumn(PROCDEF_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_DEPLTIME);
            q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
            q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCDEF_COL_MODELVERSION, "=", new PSParameter());
            q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);
            
            Debug.logDebugPlus(4, 304, 120, q.toString());
            _sDeployVersion = q.toString();
        }
        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement( _ds, _sDeployVersion);
            ps.clearParameters();
            ps.setString(1, modelId);
            ps.setString(2, modelVersion);
            
            // The result layout is cached after the first run and passed back in on later runs.
            BasicList bl = getList(ps, _liDeployVersion);
            if (_liDeployVersion == null)
                _liDeployVersion = bl.getListInfo();
            int version = 1;
            while (bl.next())
            {
            	Object[] row = bl.getRow();
            	// DEPLOYMENTVERSION must come back as an Integer and DEPLOYMENTTIME as a Long. Any
            	// other type throws ClassCastException here.
            	int deplversion = ((Integer)row[bl.getIndex("DEPLOYMENTVERSION")]).intValue();
                long depltime = ((Long)row[bl.getIndex("DEPLOYMENTTIME")]).longValue();
            	version = deplversion;
            	// Strict comparison: a deployment made at exactly startTime does not count as
            	// earlier.
            	if(depltime < startTime)
            		break;
            }
            return version;
        }
        catch (SQLException e)
        {
            // Failures are logged at level 2 with the stack trace and rethrown unchanged. The
            // finally block still closes the statement.
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            // ps stays null if the ISPreparedStatement constructor throws, so close is guarded.
            if (ps != null) 
            	ps.close();
        }
    }

    //WS Process model data
	private static String _sProcessInstance = null;
	private static ListInfo _liProcessInstance = null;

    /**
     * Row order follows deployment time. The instance row is joined to its definition by process
     * key and model version.
     */
    public BasicList getProcessInstance(String iid, Locale locale) throws SQLException
    {
        if (_sProcessInstance == null)
        {
            // The select list starts from PROC_SELECT_COLS, which is null as declared here.
            // Whatever it holds when the SQL is first built becomes fixed for later calls.
            Query q = new Query(PROC_SELECT_COLS);
            
            q.addSelectColumn(PROC_COL_AUDTIME);
            q.addSelectColumn(PROC_COL_IID);
            q.addSelectColumn(PROCRECENT_COL_MODELVERSION);
            q.addSelectColumn(PROCRECENT_COL_EID);
            q.addSelectColumn(PROCRECENT_COL_FIRSTTIME);
            q.addSelectColumn(PROCRECENT_COL_FIRSTSTATUS);
            q.addSelectColumn(PROCDEF_COL_PROCLABEL);
            q.addSelectColumn(PROCDEF_COL_TYPE);
            q.addSelectColumn(PROCDEF_COL_DEPLTIME);
            q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
            q.addWhereCriterion(PROC_COL_IID, "=", PROCRECENT_COL_IID);
            q.addWhereCriterion(PROC_COL_AUDTIME, "=", PROCRECENT_COL_AUDTIME);
            q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
            q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "=", PROCDEF_COL_MODELVERSION);
            
            // This log is written before ORDER BY is added, so the logged text differs from the
            // statement that runs.
            Debug.logDebugPlus(4, 304, 120, q.toString());
            
            q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);
            
            _sProcessInstance = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sProcessInstance);
            ps.clearParameters();
            ps.setString(1, iid);
            
            BasicList bl = getList(ps, _liProcessInstance, locale);
            if (_liProcessInstance == null)
                _liProcessInstance = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
    //WS Process model data
	private static String _sProcessInstanceModelInfo = null;
	private static ListInfo _liProcessInstanceModelInfo = null;

    /**
     * Only definitions deployed strictly before the instance first ran are matched. Rows are
     * ordered by deployment version.
     */
    public BasicList getProcessInstanceModelInfo(String iid, Locale locale) throws SQLException
    {
        
        if (_sProcessInstanceModelInfo == null)
        {
            Query q = new Query();
            
            q.addSelectColumn(PROCRECENT_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_MODELVERSION);
            q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
            q.addWhereCriterion(PROCDEF_COL_DEPLTIME, "<", PROCRECENT_COL_FIRSTTIME);
            q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
            q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "=", PROCDEF_COL_MODELVERSION);

            q.addOrderByColumn(PROCDEF_COL_DEPLVERSION, 1);
            
            Debug.logDebugPlus(4, 304, 120, q.toString());
            
            _sProcessInstanceModelInfo = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sProcessInstanceModelInfo);
            ps.clearParameters();
            ps.setString(1, iid);
            
            // Unlike the other list queries, this passes an extra argument of 1 to getList.
            BasicList bl = getList(ps, _liProcessInstanceModelInfo, 1, locale);
            if (_liProcessInstanceModelInfo == null)
                _liProcessInstanceModelInfo = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
	private static String _sModelID = null;
	private static ListInfo _liModelID = null;
	   
    /**
     * Returns {process key, deployment version as text} for the first row deployed strictly before
     * the instance's FIRSTTIME, or null if no row qualifies or the instance is unknown.
     */
    public  String [] getModelIDForInstance(String id) throws SQLException
    {
        if (_sModelID == null)
        {
            Query q = new Query();
            
            q.addSelectColumn(PROCRECENT_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
            q.addSelectColumn(PROCDEF_COL_DEPLTIME);
            q.addSelectColumn(PROCRECENT_COL_FIRSTTIME);
            q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
            
            q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);

            // subquery: highest deployment version deployed before the instance started
            Query q2 = new Query();

            Table t = new Table("WMPROCESSDEFINITION");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t,"PROCESSKEY");
            Column c3 = new Column(t,"DEPLOYMENTTIME");
            
            Function f2 = new Function ("MAX", c1);

            q2.addSelectFunction(f2);
            q2.addFromTable(t);
            q2.addWhereCriterion(c2,"=",PROCRECENT_COL_PROCKEY);
            q2.addWhereCriterion(PROCRECENT_COL_FIRSTTIME, ">", c3);

            // The subquery's placeholders are none, so the instance id is still parameter 1.
            q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", q2);

            Debug.logDebugPlus(4, 304, 120, q.toString());
            
            _sModelID = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sModelID);
            ps.clearParameters();
            ps.setString(1, id);
            
            BasicList bl = getList(ps, _liModelID);
            if (_liModelID == null)
                _liModelID = bl.getListInfo();
            while (bl.next())
            {
            	String idVersion[] = new String[2];
            	Object[] row = bl.getRow();
            	
            	// FIRSTTIME is read per row, but every row belongs to the same instance, so it is
            	// the same value on each row.
            	long depltime = ((Long)row[bl.getIndex("DEPLOYMENTTIME")]).longValue();
                long startTime = ((Long)row[bl.getIndex("FIRSTTIME")]).longValue();
            	idVersion[0] = (String)row[bl.getIndex("PROCESSKEY")];
            	idVersion[1] = (((Integer)row[bl.getIndex("DEPLOYMENTVERSION")]).toString());
            	if(depltime < startTime)
            		return idVersion;
             }
            return null;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }

	private static String _sProcessControl = null;
	private static ListInfo _liProcessControl = null;
	   
    /**
     * DISTINCT collapses identical control rows. Rows come back in audit time order.
     */
    public BasicList getProcessControl(String iid, Locale locale) throws SQLException
    {
        if (_sProcessControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addSelectColumn(CON_COL_AUDTIME);
            q.addSelectColumn(CON_COL_STEPID);
            q.addSelectColumn(CON_COL_IITER);
            q.addSelectColumn(CON_COL_STEPITER);
            q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 330, 120, q.toString());
            
            _sProcessControl = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sProcessControl);
            ps.clearParameters();
            ps.setString(1, iid);
            
            BasicList bl = getList(ps, _liProcessControl,locale);
            if (_liProcessControl == null)
                _liProcessControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }

	private static String _sWSProcessControl = null;
	private static ListInfo _liWSProcessControl = null;
	   
    /**
     * STEPID is selected twice, once plain and once as STEPLABEL, so callers can read both names
     * from the same row.
     */
    public BasicList getWSProcessControl(String iid, Locale locale) throws SQLException
    {
        if (_sWSProcessControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_IID);
            q.addSelectColumn(CON_COL_IITER);
            q.addSelectColumn( new Column( TBL_CON, "STEPID", "STEPLABEL" ) );
            q.addSelectColumn(CON_COL_STEPID);
            q.addSelectColumn(CON_COL_STEPITER);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);
            q.addSelectColumn(CON_COL_AUDTIME);
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 330, 120, q.toString());
            
            _sWSProcessControl = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sWSProcessControl);
            ps.clearParameters();
            ps.setString(1, iid);
            
            BasicList bl = getList(ps, _liWSProcessControl,locale);
            if (_liWSProcessControl == null)
                _liWSProcessControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }

	private static String _sWSStepControl = null;
	private static ListInfo _liWSStepControl = null;
    
    /**
     * Parameters bind in criteria order: instance id, instance iteration, step id, step iteration.
     */
    public BasicList getWSStepControl(String id, int iter,
    		                          String stepid, int stepiter, Locale locale) throws SQLException
    {
        if (_sWSStepControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);            
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);            
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addSelectColumn(CON_COL_AUDTIME);
            q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(CON_COL_IITER, "=", new PSParameter());
            q.addWhereCriterion(CON_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(CON_COL_STEPITER, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 331, 120, q.toString());
            
            _sWSStepControl = q.toString();
        }
        
        PreparedStatement ps = null;
        Debug.logDebugPlus(5, 0, 120, "getWSStepControl");
        // Parameters are logged at level 5 before the statement is created, so they appear even if
        // preparation fails.
        Debug.logDebugPlus(5, 0, 120, "id: " + id + " stepid: " + stepid + " iter: " + iter + " stepiter: " + stepiter);        
        try
        {
            ps = new ISPreparedStatement( _ds, _sWSStepControl);
            ps.clearParameters();
            ps.setString(1, id);
            ps.setInt(2, iter);
            ps.setString(3, stepid);
            ps.setInt(4, stepiter);
            
            BasicList bl = getList(ps, _liWSStepControl,locale);
            if (_liWSStepControl == null)
                _liWSStepControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
	private static String _sStepControl = null;
	private static ListInfo _liStepControl = null;
    
    /**
     * Passing null and zeros leaves only the instance id filter, so every control row of the
     * instance is returned.
     */
    public BasicList getStepControl(String iid, Locale locale) throws SQLException
    {
        return getStepControl(iid, 0, null, 0, locale);
    }
    
    /**
     * Builds and runs the query on every call, because the WHERE clause depends on which filters
     * are given. Criteria are added in the fixed order instance id, step id, instance iteration,
     * step iteration, and the binding block below must skip exactly the same ones, or values land
     * on the wrong placeholders. A null or empty sid, or an iteration of zero or less, drops that
     * filter.
     */
    public BasicList getStepControl(String iid, int iiter,
    		                        String sid, int siter, Locale locale) throws SQLException
    {
    	// the query is rebuilt on every call since its criteria depend on the arguments
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);            
            q.addSelectColumn(CON_COL_IITER);
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);            
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
                if (sid != null && !sid.equals(""))
                	q.addWhereCriterion(CON_COL_STEPID, "=", new PSParameter());
                if(iiter > 0)
                	q.addWhereCriterion(CON_COL_IITER, "=", new PSParameter());
                if (siter > 0)
                	q.addWhereCriterion(CON_COL_STEPITER, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 331, 120, q.toString());
            
            _sStepControl = q.toString();
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sStepControl);
            ps.clearParameters();
            // Placeholder index advances only for the criteria added above. For example, iid "A",
            // sid null, iiter 2, siter 0 gives two placeholders: 1 = "A", 2 = 2.
            int i = 1;
            ps.setString(i++, iid);
                if (sid != null && !sid.equals(""))
                	ps.setString(i++, sid);
                if(iiter > 0)
                	ps.setInt(i++, iiter);
                if (siter > 0)
                	ps.setInt(i++, siter);
            	
            // The ListInfo is cached from the first call, whichever filter shape it used. This
            // holds because the selected columns do not change with the filters.
            BasicList bl = getList(ps, _liStepControl,locale);
            if (_liStepControl == null)
                _liStepControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
	private static String _sServiceControl = null;
	private static ListInfo _liServiceControl = null;
    
    /**
     * Filters on the context id rather than the instance id.
     */
    public BasicList getServiceControl(String cid, Locale locale) throws SQLException
    {
        if (_sServiceControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);            
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);            
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addWhereCriterion(CON_COL_CID, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 331, 120, q.toString());
            
            _sServiceControl = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sServiceControl);
            ps.clearParameters();
            ps.setString(1, cid);
            
            BasicList bl = getList(ps, _liServiceControl,locale);
            if (_liServiceControl == null)
                _liServiceControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
   
	private static String _sDocControl = null;
	private static ListInfo _liDocControl = null;

    /**
     * No ORDER BY is added, so row order is whatever the database returns.
     */
    public BasicList getDocumentControl(String docid, Locale locale) throws SQLException
    {
        if (_sDocControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);            
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);            
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addWhereCriterion(CON_COL_DOCID, "=", new PSParameter());

            Debug.logDebugPlus(4, 331, 120, q.toString());
            
            _sDocControl = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sDocControl);
            ps.clearParameters();
            ps.setString(1, docid);
            
            BasicList bl = getList(ps, _liDocControl,locale);
            if (_liDocControl == null)
                _liDocControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
    // Process Dashboard related the get methods
    
	private static String _sProcessStatusCount = null;
	
    /**
     * A null statusCode throws NullPointerException when it is unboxed here.
     */
    public int getInstanceStatusCount(String processKey, Integer statusCode) throws SQLException
    {
    	return getInstanceStatusCount(processKey, statusCode.intValue());
    }

    /**
     * Counts recent instances with the given process key and status. Key is bound first, status
     * second, matching the order the criteria are added.
     */
    public int getInstanceStatusCount(String processKey, int statusCode) throws SQLException
    {
        if (_sProcessStatusCount == null)
        {
            // The select list is PROC_SELECT_COUNT as it stands when the SQL is first built, and
            // it is null as declared here.
            Query q = new Query(PROC_SELECT_COUNT);

            q.addFromTable(TBL_PROCRECENT);
            
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_STATUS, "=", new PSParameter());
            Debug.logDebugPlus(4, 306, 120, q.toString());
            _sProcessStatusCount = q.toString();
        }
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sProcessStatusCount);
            ps.clearParameters();
            ps.setString(1, processKey);
            ps.setInt(2, statusCode);
            
            return getCount(ps);
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
   
	private static String _sInstanceTransition = null;
	private static ListInfo _liInstanceTransition = null;


	/**
	 * Returns the source and target step ids of all transitions recorded for one instance id.
	 */
	public BasicList
	getInstanceTransitionData(String instanceId)
		throws SQLException
	{
		// The SQL text is built once and kept in a static field shared by every instance.
		// Concurrent first calls each build the same text, so the last write leaves the same
		// value.
		if (_sInstanceTransition == null) {
			Query q = new Query();
			q.addSelectColumn(PROCTRANS_COL_SRCSTEPID);
			q.addSelectColumn(PROCTRANS_COL_TGTSTEPID);
			q.addWhereCriterion(PROCTRANS_COL_IID, "=", new PSParameter());

			_sInstanceTransition = q.toString();
		}

		Debug.logDebugPlus(4, 306, 120, _sInstanceTransition);

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sInstanceTransition);
			ps.clearParameters();
			// Parameter indexes follow the order in which the PSParameter criteria were added
			// above. Adding or reordering criteria means renumbering these setters.
			ps.setString(1, instanceId);

			// The row metadata from the first successful call is cached and passed back to getList
			// on later calls.
			BasicList bl = getList(ps, _liInstanceTransition);
			// Metadata is cached only once a non-null list has come back.
			if (_liInstanceTransition == null && bl != null) {
				_liInstanceTransition = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			// The failure is logged with its stack trace and the same exception is rethrown, so
			// callers see the original SQLException.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			// The statement is closed on both the success and the failure path. It is still null
			// if its constructor threw.
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sAllChildren = null;
	private static ListInfo _liAllChildren = null;
	/**
	 * @param parentId Parent Process Instance Id
	 * @param piiter Parent Process iteration
	 * @return Return the list of child process instance data
	 *         sorted by audit time
	 */
	public BasicList
	getAllChildren	(String parentId,
			   		int piiter)
		throws SQLException
	{
		if (_sAllChildren == null) {
			Query q = new Query();
			// DISTINCT collapses identical child rows into one entry.
			q.setQueryDistinct(true);
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_IITER);
			q.addSelectColumn(PROC_COL_PROCKEY);
			q.addSelectColumn(PROC_COL_MODELVERSION);
			q.addSelectColumn(PROC_COL_AUDTIME);
			q.addSelectColumn(PROC_COL_STATUS);
			q.addWhereCriterion(PROC_COL_PIID, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_PIITER, "=", new PSParameter());
			q.addOrderByColumn(PROC_COL_AUDTIME, 1);
			Debug.logDebugPlus(4, 307, 120, q.toString());

			_sAllChildren = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sAllChildren);
			ps.clearParameters();
			// Index 1 binds the parent instance id and index 2 the parent iteration, in the order
			// the criteria were added.
			ps.setString(1, parentId);
			ps.setInt(2, piiter);

			BasicList bl = getList(ps, _liAllChildren);
			if (_liAllChildren == null) {
				_liAllChildren = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sChildInstanceId = null;
	/**
	 * @param processKey Process Key of the child
	 * @param parentId Parent Process Instance Id
	 * @return Child Instance Id and iteration
	 */
	public String[]
	getChildInstanceId(String processKey, String parentId)
		throws SQLException
	{
		if (_sChildInstanceId == null) {
			Query q = new Query();
			q.addSelectColumn(PROCRECENT_COL_IID);
			q.addSelectColumn(PROCRECENT_COL_IITER);

			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
			q.addWhereCriterion(PROCRECENT_COL_PIID, "=", new PSParameter());
			q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 307, 120, q.toString());
			_sChildInstanceId = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sChildInstanceId);

			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, parentId);

			// The query orders rows by audit time, and only one row is taken from the result.
			String[] childIid = getStringRow(ps);
			if (childIid == null) {
				// When no row matches, a two-element array of nulls is returned, so callers can
				// read index 0 (instance id) and 1 (iteration) without a null check.
				childIid = new String[2];
			}
			return childIid;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sChildInstanceIdStepID = null;
	/**
	 * @param processKey Process Key of the child
	 * @param parentId Parent Process Instance Id
	 * @param pstepid Step Id of Call Process Step in the parent process instance
	 * @return Child Instance Id and iteration
	 */
	public String[]
	getChildInstanceId(String processKey, String parentId, String pstepid)
		throws SQLException
	{
		if (_sChildInstanceIdStepID == null) {
			Query q = new Query();
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_IITER);

			q.addWhereCriterion(PROC_COL_PROCKEY, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_PIID, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_PSTEPID, "=", new PSParameter());
			q.addOrderByColumn(PROC_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 307, 120, q.toString());
			_sChildInstanceIdStepID = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sChildInstanceIdStepID);

			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, parentId);
			ps.setString(3, pstepid);

			String[] childIid = getStringRow(ps);
			if (childIid == null) {
				childIid = new String[2];
			}
			return childIid;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sGetParentCustomId = null;
	private static ListInfo _liGetParentCustomId = null;
	/**
	 * @param parentInstanceId Instance Id of a process instance
	 * @return Parent Custom Id, or null if none is found
	 */
	public String
	getParentCustomId(String parentInstanceId)
		throws SQLException
	{
		if (_sGetParentCustomId == null) {
			Query q = new Query();
			q.addSelectColumn(PROCASSOC_COL_EID);

			q.addWhereCriterion(PROCASSOC_COL_CID, "=", new PSParameter());

			_sGetParentCustomId = q.toString();
		}
		Debug.logDebugPlus(4, 307, 120, _sGetParentCustomId);

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sGetParentCustomId);
			ps.clearParameters();
			ps.setString(1, parentInstanceId);

			String id = null;
			Object o = getValue(ps);
			// A value that is not a String is treated like no row and yields null.
			if (o != null && o instanceof String) {
				id = (String)o;
			}
			Debug.logDebugPlus(4, 307, 120, id);

			return id;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	private static String _sChildInstanceIdLike = null;
	/**
	 * @param processKey Process Key of the child
	 * @param parentId Parent Process Instance Id
	 * @return Child Instance Id and iteration
	 */
	public String[]
	getChildInstanceIdLike(String processKey, String parentId)
		throws SQLException
	{
		if (_sChildInstanceIdLike == null) {
			Query q = new Query();
			q.addSelectColumn(PROCRECENT_COL_IID);
			q.addSelectColumn(PROCRECENT_COL_IITER);

			CriteriaSet	cs = new CriteriaSet();
			cs.addCriterion(new Function("UPPER", PROCRECENT_COL_PROCKEY), "LIKE", new PSParameter());
			q.addWhereCriteria(cs);
			q.addWhereCriterion(PROCRECENT_COL_PIID, "=", new PSParameter());
			q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 307, 120, q.toString());
			_sChildInstanceIdLike = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sChildInstanceIdLike);
			ps.clearParameters();
			// The key is upper-cased and wrapped in wildcards to match UPPER(PROCESSKEY) as a
			// case-insensitive substring. For example, "orderFlow" becomes "%ORDERFLOW%".
			// processKey must not be null, since toUpperCase is called on it.
			ps.setString(1,"%"+processKey.toUpperCase()+"%");
			ps.setString(2, parentId);

			String[] childIidLike = getStringRow(ps);
			if (childIidLike == null) {
				childIidLike = new String[2];
			}
			return childIidLike;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sChildInstanceIdLikeStepID = null;
	/**
	 * @param processKey Process Key of the child
	 * @param parentId Parent Process Instance Id
	 * @param pstepid Step Id of Call Process Step in the parent process instance
	 * @return Child Instance Id and iteration
	 */
	public String[]
	getChildInstanceIdLike(String processKey, String parentId, String pstepid)
		throws SQLException
	{
		if (_sChildInstanceIdLikeStepID == null) {
			Query q = new Query();
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_IITER);

			CriteriaSet	cs = new CriteriaSet();
			cs.addCriterion(new Function("UPPER", PROC_COL_PROCKEY), "LIKE", new PSParameter());
			q.addWhereCriteria(cs);
			q.addWhereCriterion(PROC_COL_PIID, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_PSTEPID, "=", new PSParameter());
			q.addOrderByColumn(PROC_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 307, 120, q.toString());
			_sChildInstanceIdLikeStepID = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sChildInstanceIdLikeStepID);

			ps.clearParameters();
			// Same pattern as the two-argument overload, for example "orderFlow" becomes
			// "%ORDERFLOW%". processKey must not be null.
			ps.setString(1,"%"+processKey.toUpperCase()+"%");
			ps.setString(2, parentId);
			ps.setString(3, pstepid);

			String[] childIidLike = getStringRow(ps);
			if (childIidLike == null) {
				childIidLike = new String[2];
			}
			return childIidLike;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sGetMigrationStatus = null;
	private static ListInfo _liGetMigrationStatus = null;
	// Method used to get the migration status; -1 if no version row is found.
	public int getMigrationStatus() throws SQLException{
	    PreparedStatement ps = null;
		int migrated = -1;

		if(_sGetMigrationStatus == null) {
			Query q = new Query();
			q.addSelectColumn(VERS_COL_TYPE);
			q.addSelectColumn(VERS_COL_VERS);
			q.addSelectColumn(VERS_COL_MIGRATE);
			// Both filter values are literals in the SQL text, so this statement takes no bound
			// parameters and clearParameters is not needed.
			q.addWhereCriterion(VERS_COL_TYPE, "=", new Integer(0));
			q.addWhereCriterion(VERS_COL_VERS, "=", "6.1");

			_sGetMigrationStatus = q.toString();
		}

		try{
			ps = new ISPreparedStatement(_ds, _sGetMigrationStatus);
			BasicList bl = getList(ps, _liGetMigrationStatus);
			if(_liGetMigrationStatus == null){
				_liGetMigrationStatus = bl.getListInfo();
			}

			// If several version rows match, the last one read wins. If none match, -1 is kept.
			while (bl.next()) {
				Object[] row = bl.getRow();
				// The column is looked up by the name "MIGRATED" and must come back as an Integer.
				// Any other type throws ClassCastException, which the catch below logs and
				// rethrows.
				migrated = ((Integer) row[bl.getIndex("MIGRATED")]).intValue();
			}
		}
		catch (Exception e){
			// Every exception is caught for logging. Rethrowing the same variable still satisfies
			// "throws SQLException", because the try block throws no other checked exception.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally{
			if(ps != null){
				ps.close();
			}
		}
		return migrated;
	}


	private static String _sConversationId = null;
	/**
	 * @param id Instance Id of a process instance
	 * @return Conversation Id
	 */
	public String
	getConversationId(String id)
		throws SQLException
	{
		if (_sConversationId == null) {
			Query q = new Query();
			q.addSelectColumn(PROCRECENT_COL_EID);
			q.addSelectColumn(PROCRECENT_COL_IID);

			q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());

			Debug.logDebugPlus(4, 326, 120, q.toString());

			_sConversationId = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sConversationId);
			ps.clearParameters();
			ps.setString(1, id);

			// A null result passes through the cast and is returned as null.
			return (String) getValue(ps);
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sMaxProcIteration = null;
	/**
	 * @param id Instance Id of a process instance
	 * @return Process iteration, 1 if none is found
	 */
	public int
	getMaxProcIteration(String id)
		throws SQLException
	{
		if (_sMaxProcIteration == null) {
			Query q = new Query();
			q.addSelectColumn(PROCRECENT_COL_IITER);
			q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());

			Debug.logDebugPlus(4, 327, 120, q.toString());
			_sMaxProcIteration = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sMaxProcIteration);
			ps.clearParameters();
			ps.setString(1, id);

			Object o = getValue(ps);
			int iter = 1;
			if (o != null) {
				// Casting to Number accepts whichever numeric type the driver returns for the
				// column. No row, or a null value, leaves the iteration at 1.
				iter = ((Number)o).intValue();
			}
			return iter;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	/**
	 * The cached SQL returns every image type of the latest deployment of a process, ordered by
	 * type.
	 */
	private static String _sProcImageStream = null;
	private static ListInfo _liProcImageStream = null;
	/**
	 * @param processKey Process Key
	 * @return BasicList: Process Image of the process
	 */
	public BasicList
	getImageStream(String processKey)
		throws SQLException
	{
		if (_sProcImageStream == null) {
			Query q = new Query();
            q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
            
            //Query to get the latest deployment version
            Query q2 = new Query();
            Table t = new Table("WMPROCESSIMAGE");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");
            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);
            q2.addFromTable(t);
            // The inner query compares its own PROCESSKEY with the outer row's key, so MAX is
            // taken per process. If versions 1, 2 and 3 are stored for a key, only the version 3
            // rows pass.
            q2.addWhereCriterion(c2, "=", PROCIMG_COL_PROCKEY);
            
            // The subquery is passed as the comparison value, so each process key is matched
            // against its own highest deployment version.
            q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",q2);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
			// A null step id marks the image of the top-level process. Subprocess images carry a
			// step id and are fetched by getInlineImageStream instead.
			q.addWhereCriterion(PROCIMG_COL_STEPID, "IS", new Function("NULL"));
			q.addOrderByColumn(PROCIMG_COL_TYPE, 1);
			Debug.logDebugPlus(4, 309, 120, q.toString());

			_sProcImageStream = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sProcImageStream);
			ps.clearParameters();
			ps.setString(1, processKey);
			BasicList bl = getList(ps, _liProcImageStream);
			if (_liProcImageStream == null) {
				_liProcImageStream = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	private static String _sProcImageStreamDeployVersion = null;
	private static ListInfo _liProcImageStreamDeployVersion = null;
	/**
	 * @param processKey Process Key
	 * @param deployVersion Deployment version
	 * @return BasicList: Process Image of the process
	 */
	public BasicList
	getImageStreamDeployVersion(String processKey, int deployVersion)
		throws SQLException
	{
		if (_sProcImageStreamDeployVersion == null) {
			Query q = new Query();
            q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
            q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION, "=", new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_STEPID, "IS", new Function("NULL"));
			q.addOrderByColumn(PROCIMG_COL_TYPE, 1);
			Debug.logDebugPlus(4, 309, 120, q.toString());

			_sProcImageStreamDeployVersion = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sProcImageStreamDeployVersion);
			ps.clearParameters();
			ps.setString(1, processKey);		
            // The deployment version is bound as an int and compared directly. There is no MAX
            // subquery, so any stored version can be requested.
            ps.setInt(2, deployVersion);
			BasicList bl = getList(ps, _liProcImageStreamDeployVersion);
			if (_liProcImageStreamDeployVersion == null) {
				_liProcImageStreamDeployVersion = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

    private static String _sProcImageStreamDeployVersion2 = null;
    private static ListInfo _liProcImageStreamDeployVersion2 = null;
    /**
     * @param processKey Process Key
     * @param modelVersion Model version
     * @param deployVersion Deployment version
     * @param imgType Image type
     * @return BasicList: Process Image of the process
     */
    public BasicList
    getImageStreamModelVersion(String processKey, String modelVersion, int deployVersion, int imgType)
        throws SQLException
    {
        if (_sProcImageStreamDeployVersion2 == null) {
            Query q = new Query();
            q.addSelectColumn(PROCIMG_COL_IMG);
            q.addSelectColumn(PROCIMG_COL_WIDTH);
            q.addSelectColumn(PROCIMG_COL_HEIGHT);
            q.addSelectColumn(PROCIMG_COL_TYPE);
            q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_MODELVERSION, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_DEPLVERSION, "=", new PSParameter());
            // The image type is part of the filter, so the result holds only rows of that one type
            // and needs no ordering.
            q.addWhereCriterion(PROCIMG_COL_TYPE, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_STEPID, "IS", new Function("NULL"));
            Debug.logDebugPlus(4, 309, 120, q.toString());

            _sProcImageStreamDeployVersion2 = q.toString();
        }

        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcImageStreamDeployVersion2);
            ps.clearParameters();
            ps.setString(1, processKey);
            ps.setString(2, modelVersion);
            ps.setInt(3, deployVersion);
            // Four parameters are bound in the order the criteria were added: key, model version,
            // deployment version, image type.
            ps.setInt(4, imgType);
            BasicList bl = getList(ps, _liProcImageStreamDeployVersion2);
            if (_liProcImageStreamDeployVersion2 == null) {
                _liProcImageStreamDeployVersion2 = bl.getListInfo();
            }
            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

	private static String _sInlineImageStream = null;
	private static ListInfo _liInlineImageStream = null;
	/**
	 * @param processKey Process Key
	 * @param subProcNodeId Step Id of the subprocess node
	 * @return BasicList: Process Image of the subprocess
	 */
	public BasicList
	getInlineImageStream(String processKey,String subProcNodeId)
		throws SQLException
	{
		if (_sInlineImageStream == null) {
			Query q = new Query();
            q.addSelectColumn(PROCIMG_COL_IMG);
            q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
            
            //Query to get the latest deployment version
            Query q2 = new Query();
            Table t = new Table("WMPROCESSIMAGE");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");
            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);
            q2.addFromTable(t);
            q2.addWhereCriterion(c2, "=", PROCIMG_COL_PROCKEY);
            
            q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",q2);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
			// Unlike getImageStream, this compares the step id with a bound value, so only images
			// of the given subprocess node are returned, still limited to the latest deployment
			// version.
			q.addWhereCriterion(PROCIMG_COL_STEPID, "=", new PSParameter());
			q.addOrderByColumn(PROCIMG_COL_TYPE, 1);
			Debug.logDebugPlus(4, 310, 120, q.toString());

			_sInlineImageStream = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sInlineImageStream);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, subProcNodeId);
			BasicList bl = getList(ps, _liInlineImageStream);
			if (_liInlineImageStream == null) {
				_liInlineImageStream = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	private static String _sInlineImageStreamDeployVersion = null;
	private static ListInfo _liInlineImageStreamDeployVersion = null;
	/**
	 * @param processKey Process Key
	 * @param subProcNodeId Step Id of the subprocess node
	 * @param deployVersion Deployment version
	 * @return BasicList: Process Image of the subprocess
	 */
	public BasicList
	getInlineImageStreamDeployVersion(String processKey,String subProcNodeId, int deployVersion)
		throws SQLException
	{
		if (_sInlineImageStreamDeployVersion == null) {
			Query q = new Query();
		    q.addSelectColumn(PROCIMG_COL_IMG);
            q.addSelectColumn(PROCIMG_COL_TYPE);
            q.addSelectColumn(PROCIMG_COL_WIDTH);
            q.addSelectColumn(PROCIMG_COL_HEIGHT);
            q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
            q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_DEPLVERSION, "=", new PSParameter());
			q.addOrderByColumn(PROCIMG_COL_TYPE, 1);
			Debug.logDebugPlus(4, 310, 120, q.toString());

			_sInlineImageStreamDeployVersion = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sInlineImageStreamDeployVersion);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, subProcNodeId);
		    ps.setInt(3, deployVersion);
			BasicList bl = getList(ps, _liInlineImageStreamDeployVersion);
			if (_liInlineImageStreamDeployVersion == null) {
				_liInlineImageStreamDeployVersion = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	
	/*
	 * Returns the process image for the given ProcessKey and type.
	 * The query is getting the max deploymentversion available in WMPROCESSIMAGE
	 * for the ProcessKey specified, and the IMG attributes for
	 * that ProcessKey and specific type.
	 *
	 * RESULTSET: IMG, WIDTH, HEIGHT, TYPE, DEPLOYMENTVERSION.
	 */ 
	private static String _sProcImageStreamType = null;
	private static ListInfo _liProcImageStreamType = null;
	/**
	 * Returns images of the highest deployment version stored for processKey; a version with no
	 * image of the requested type yields an empty list rather than falling back to an older one.
	 */
	public BasicList getImageStream(String processKey, int type) throws SQLException {
		// The SQL is built once and kept in a static field shared by every instance, so changes to
		// the criteria take effect only after a restart.
		if (_sProcImageStreamType == null) {
			Query q = new Query();
			q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			// Subquery: Get the deployment version.
			Query q2 = new Query();
			Table t = new Table("WMPROCESSIMAGE");
			Column c1 = new Column(t,"DEPLOYMENTVERSION");
			Column c2 = new Column(t,"PROCESSKEY");
			Function f = new Function("MAX",c1);
			q2.addSelectFunction(f);
			q2.addFromTable(t);
			q2.addWhereCriterion(c2,"=",PROCIMG_COL_PROCKEY);
			// Main query
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",q2);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY,"=",new PSParameter());
			// STEPID IS NULL limits the result to the whole-process image. Step-level images carry
			// a STEPID and are read by getInlineImageStream.
			q.addWhereCriterion(PROCIMG_COL_STEPID,"IS",new Function("NULL"));
			q.addWhereCriterion(PROCIMG_COL_TYPE,"=",new PSParameter());
			Debug.logDebugPlus(4, 309, 120, q.toString());
			_sProcImageStreamType = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sProcImageStreamType);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setInt(2, type);
			// On the first call the cached ListInfo is null. After that, the column layout from
			// the first result is kept and passed in again.
			BasicList bl = getList(ps, _liProcImageStreamType);
			if (_liProcImageStreamType == null)
			{
				_liProcImageStreamType = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			// The full stack trace is logged before rethrowing; callers still receive the original
			// SQLException.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// The statement is closed on both the success and the failure path. The returned list
			// was already filled by getList before the close.
			if (ps != null) ps.close();
		}
	}
	
	/*
	 * Returns the process image for the given ProcessKey, deployment version
	 * and type.
	 *
	 * RESULTSET: IMG, WIDTH, HEIGHT, TYPE, DEPLOYMENTVERSION.
	 */ 
	private static String _sProcImageStreamTypeDeployVersion = null;
	private static ListInfo _liProcImageStreamTypeDeployVersion = null;
	public BasicList getImageStream(String processKey, int deployVersion, int type) throws SQLException {
		if (_sProcImageStreamTypeDeployVersion == null) {
			Query q = new Query();
			q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			// Main query
			q.addWhereCriterion(PROCIMG_COL_PROCKEY,"=",new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_STEPID,"IS",new Function("NULL"));
			q.addWhereCriterion(PROCIMG_COL_TYPE,"=",new PSParameter());
			// Placeholders run PROCESSKEY, TYPE, DEPLOYMENTVERSION, so deployVersion is bound
			// third even though it is the second argument; reordering these criteria means
			// reordering the setInt calls below.
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",new PSParameter());
			Debug.logDebugPlus(4, 309, 120, q.toString());
			_sProcImageStreamTypeDeployVersion = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sProcImageStreamTypeDeployVersion);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setInt(2, type);
			ps.setInt(3, deployVersion);
			BasicList bl = getList(ps, _liProcImageStreamTypeDeployVersion);
			if (_liProcImageStreamTypeDeployVersion == null)
			{
				_liProcImageStreamTypeDeployVersion = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
	}
	
	/*
	 * Returns the inline image for the given ProcessKey, StepID and type.
	 * The query is getting the max deploymentversion available in WMPROCESSIMAGE
	 * for the ProcessKey specified, and the IMG attributes
	 * for that ProcessKey, StepID, and specific type.
	 *
	 * RESULTSET: IMG, TYPE, WIDTH, HEIGHT, DEPLOYMENTVERSION.
	 */ 
	private static String _sInlineImageStreamType = null;
	private static ListInfo _liInlineImageStreamType = null;
	public BasicList getInlineImageStream(String processKey, String subProcNodeId, int type) throws SQLException {
		if (_sInlineImageStreamType == null) {
			Query q = new Query();
			q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			// Subquery: Get the deployment version.
			Query q2 = new Query();
			Table t = new Table("WMPROCESSIMAGE");
			Column c1 = new Column(t,"DEPLOYMENTVERSION");
			Column c2 = new Column(t,"PROCESSKEY");
			Function f = new Function("MAX",c1);
			q2.addSelectFunction(f);
			q2.addFromTable(t);
			q2.addWhereCriterion(c2,"=",PROCIMG_COL_PROCKEY);
			// Main query
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",q2);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY,"=",new PSParameter());
			// subProcNodeId is bound to STEPID, parameter 2, between process key and type.
			q.addWhereCriterion(PROCIMG_COL_STEPID,"=",new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_TYPE,"=",new PSParameter());
			Debug.logDebugPlus(4, 310, 120, q.toString());
			_sInlineImageStreamType = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sInlineImageStreamType);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, subProcNodeId);
			ps.setInt(3, type);
			BasicList bl = getList(ps, _liInlineImageStreamType);
			if (_liInlineImageStreamType == null)
			{
				_liInlineImageStreamType = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}
	
	/*
	 * Returns the inline image for the given ProcessKey, StepID,
	 * deployment version and type.
	 *
	 * RESULTSET: IMG, TYPE, WIDTH, HEIGHT, DEPLOYMENTVERSION.
	 */ 
	private static String _sInlineImageStreamTypeDeployVersion = null;
	private static ListInfo _liInlineImageStreamTypeDeployVersion = null;
	public BasicList getInlineImageStream(String processKey, String subProcNodeId, int deployVersion, int type) throws SQLException {
		if (_sInlineImageStreamTypeDeployVersion == null) {
			Query q = new Query();
			q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			// Main query
			q.addWhereCriterion(PROCIMG_COL_PROCKEY,"=",new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_STEPID,"=",new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_TYPE,"=",new PSParameter());
			// As in getImageStream, deployVersion is the last placeholder (4) although it comes
			// before type in the argument list.
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",new PSParameter());
			Debug.logDebugPlus(4, 310, 120, q.toString());
			_sInlineImageStreamTypeDeployVersion = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sInlineImageStreamTypeDeployVersion);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, subProcNodeId);
			ps.setInt(3, type);
			ps.setInt(4, deployVersion);
			BasicList bl = getList(ps, _liInlineImageStreamTypeDeployVersion);
			if (_liInlineImageStreamTypeDeployVersion == null)
			{
				_liInlineImageStreamTypeDeployVersion = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}
		
	/*
	 * Finds a ProcessKey in PROCDEF that contains the given key
	 * (case-insensitive). Matches are ordered by deployment time,
	 * latest first.
	 *
	 * RESULTSET: ProcessKey (String - first element)
	 */
	private static String _sProcessKeyMatch = null;
	public String processKeyMatch(String subProcessKey) throws SQLException {
		if (_sProcessKeyMatch == null) {
			Query q = new Query();
			q.addSelectColumn(PROCDEF_COL_PROCKEY);
			q.addSelectColumn(PROCDEF_COL_DEPLTIME);
			CriteriaSet cs = new CriteriaSet();
			cs.addCriterion(
					new Function("UPPER",PROCDEF_COL_PROCKEY),
					"LIKE",
					new PSParameter());
			q.addWhereCriteria(cs);
			// When several keys match, this ordering decides which one is returned as the first
			// value.
			q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);
			Debug.logDebugPlus(4, 328, 120, q.toString());
			_sProcessKeyMatch = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sProcessKeyMatch);
			ps.clearParameters();
			// Uppercased and wrapped in % to match UPPER(PROCESSKEY) anywhere in the key, e.g.
			// "ord" becomes "%ORD%". A % or _ inside subProcessKey also acts as a wildcard, and a
			// null subProcessKey throws here before any SQL runs.
			ps.setString(1, "%" + subProcessKey.toUpperCase() + "%");
			return (String)getValue(ps);
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}

	/*
	 * Returns the steps of the latest deployment version of the given
	 * process whose type is one of the listed step types.
	 *
	 * RESULTSET: STEPID, INLINESTEPID, SUBPROCESSKEY and TYPE
	 */
	private static String _sImageMap = null;
	private static ListInfo _liImageMap = null;
	public BasicList getImageMap(String processKey) throws SQLException {
		if (_sImageMap == null) {
			Query q = new Query();
			q.addSelectColumn(STEPDEF_COL_STEPID);
			q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
			q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
			q.addSelectColumn(STEPDEF_COL_TYPE);
			q.addWhereCriterion(STEPDEF_COL_PROCKEY,"=",new PSParameter());
			// Subquery: Determine the latest deployment version of the process model.
			Query q2 = new Query();
			Table t = new Table("WMSTEPDEFINITION");
			Column c1 = new Column(t,"PROCESSKEY");
			Column c2 = new Column(t,"DEPLOYMENTVERSION");
			Function f = new Function("MAX",c2);
			q2.addSelectFunction(f);
			q2.addFromTable(t);
			// Correlated to the outer row, so the latest version is found per process key.
			q2.addWhereCriterion(c1,"=",STEPDEF_COL_PROCKEY);
			// Main query
			q.addWhereCriterion(STEPDEF_COL_DEPLVERSION,"=",q2);
			InList il = new InList();
			// The same five step types are listed in getImageMap(String, int). Keep both lists in
			// step so the two overloads return the same kinds of steps.
			il.addField(new Integer(3));
			il.addField(new Integer(2));
			il.addField(new Integer(7));
			il.addField(new Integer(13));
			il.addField(new Integer(14));
			q.addWhereCriterion(STEPDEF_COL_TYPE,"IN",il);
			Debug.logDebugPlus(4, 311, 120, q.toString());
			_sImageMap = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sImageMap);
			ps.clearParameters();
			ps.setString(1, processKey);
			BasicList bl = getList(ps, _liImageMap, true);
			if (_liImageMap == null)
			{
				_liImageMap = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
	}

	/*
	 * Returns the steps of the given deployment version of the given
	 * process whose type is one of the listed step types.
	 *
	 * RESULTSET: STEPID, INLINESTEPID, SUBPROCESSKEY and TYPE, and ProcessKey and DeploymentVersion
	 */
	private static String _sImageMapVsn = null;
	private static ListInfo _liImageMapVsn = null;
	/**
	 * Unlike getImageMap(String), this also selects PROCESSKEY and DEPLOYMENTVERSION and binds the
	 * version directly: processKey is parameter 1 and version is parameter 2.
	 */
	public BasicList getImageMap(String processKey, int version) throws SQLException {
		if (_sImageMapVsn == null) {
			Query q = new Query();
			q.addSelectColumn(STEPDEF_COL_STEPID);
			q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
			q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
			q.addSelectColumn(STEPDEF_COL_TYPE);
			q.addSelectColumn(STEPDEF_COL_PROCKEY);
			q.addSelectColumn(STEPDEF_COL_DEPLVERSION);
			// Main query
			q.addWhereCriterion(STEPDEF_COL_PROCKEY,"=",new PSParameter());
			q.addWhereCriterion(STEPDEF_COL_DEPLVERSION,"=",new PSParameter());
			InList il = new InList();
			il.addField(new Integer(3));
			il.addField(new Integer(2));
			il.addField(new Integer(7));
			il.addField(new Integer(14));
			il.addField(new Integer(13));
			q.addWhereCriterion(STEPDEF_COL_TYPE,"IN",il);
			Debug.logDebugPlus(4, 311, 120, q.toString());
			_sImageMapVsn = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sImageMapVsn);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setInt(2, version);
			BasicList bl = getList(ps, _liImageMapVsn);
			if (_liImageMapVsn == null)
			{
				_liImageMapVsn = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}

	/*
	 * This method will return all subprocess info for the
	 * process instance specified.
	 *
	 * RESULTSET: PROCESSKEY, PROCESSLABEL, IID, PIITER, LOOPITER,
	 * DEPLOYMENTVERSION, STEPID, STEPITER, SUBPROCESSKEY
	 */
	private static String _sSubprocessInstanceInfo = null;
	private static ListInfo _liSubprocessInstanceInfo = null;
	public BasicList getSubprocessInstanceInfo(String instanceID) throws SQLException {
		if (_sSubprocessInstanceInfo == null) {
			Query q = new Query();
			q.addSelectColumn(PROC_COL_PROCKEY);
			q.addSelectColumn(PROCDEF_COL_PROCLABEL);
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_PIITER);
			q.addSelectColumn(PROC_COL_LOOPITER);
			q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
			// Additional mandatory columns to be added as they are in the Order By.
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(PROCSTEP_COL_SUBPROCKEY);
			// Main query
			q.addWhereCriterion(PROCSTEP_COL_SUBPROCKEY,"IS NOT",null);
			// Rows whose subprocess key is the "_INLINE_" marker are left out, so only referenced
			// subprocesses are listed.
			q.addWhereCriterion(PROCSTEP_COL_SUBPROCKEY,"<>","_INLINE_");		
			q.addWhereCriterion(PROCSTEP_COL_IID,"=",new PSParameter());
			// Joins the child process row to the parent step that started it: the step's instance
			// is the child's parent instance, and the step ids and iterations must match.
			q.addWhereCriterion(PROCSTEP_COL_IID,"=",PROC_COL_PIID);
			q.addWhereCriterion(PROCSTEP_COL_STEPID,"=",PROC_COL_PSTEPID);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY,"=",PROC_COL_PROCKEY);
			q.addWhereCriterion(PROCDEF_COL_MODELVERSION,"=",PROC_COL_MODELVERSION);
			q.addWhereCriterion(PROC_COL_STEPITER,"=",PROCSTEP_COL_STEPITER);
			/* Subquery retrieves the latest deployment version for this process
			deployed before the instance was started. */
			Query q2 = new Query();
			// Columns of TBL_PROCDEF2 keep the subquery's PROCDEF rows apart from the outer
			// PROCDEF columns it is compared with.
			Column pd_depVersion = new Column(TBL_PROCDEF2,"DEPLOYMENTVERSION");
			Column pd_procKey	= new Column(TBL_PROCDEF2,"PROCESSKEY");
			Column pd_modelVersion	= new Column(TBL_PROCDEF2,"MODELVERSION");
			
			//Get the deployment time from procdef, using alias.
			Column pd_depTime		= new Column(TBL_PROCDEF2,"DEPLOYMENTTIME");
			
			/*Select Column*/
			q2.addSelectFunction("MAX", pd_depVersion);
			/*FROM Tables*/
			q2.addFromTable(TBL_PROCDEF2);
			/*WHERE criteria of subquery*/
			q2.addWhereCriterion(pd_procKey,"=",PROC_COL_PROCKEY);
			q2.addWhereCriterion(pd_modelVersion,"=",PROC_COL_MODELVERSION);
			
			// Subquery: earliest audit timestamp of the instance.
			Query q3 = new Query();
			Table t = new Table("PRA_PROCESS");
			Column colAuditTimestamp = new Column(t,"AUDITTIMESTAMP");
		    Column colInstanceId = new Column(t,"INSTANCEID");
			q3.addSelectFunction("MIN",colAuditTimestamp);
			q3.addFromTable(t);
			q3.addWhereCriterion(colInstanceId,"=",PROC_COL_IID);
			
			// Only deployments made before the instance's earliest audit row count. If the
			// instance has no audit rows, MIN yields NULL, the comparison never holds, MAX is
			// NULL, and the outer query returns no rows.
			q2.addWhereCriterion(pd_depTime,"<",q3);

			/*Append this query to the Main query*/
			q.addWhereCriterion(PROCDEF_COL_DEPLVERSION,"=",q2);
			// With DISTINCT, the ORDER BY columns have to be in the select list, which is why
			// STEPID and STEPITER are selected. Any new ORDER BY column must be selected as well.
			q.setQueryDistinct();
			/*Add ORDER BY to the query*/
			q.addOrderByColumn(PROCSTEP_COL_STEPID, 0);
			q.addOrderByColumn(PROCSTEP_COL_STEPITER, 0);
			q.addOrderByColumn(PROC_COL_LOOPITER, 1);
			Debug.logDebugPlus(4, 311, 120, q.toString());
			_sSubprocessInstanceInfo = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sSubprocessInstanceInfo);
			ps.clearParameters();
			ps.setString(1, instanceID);
			BasicList bl = getList(ps, _liSubprocessInstanceInfo);
			if (_liSubprocessInstanceInfo == null)
			{
				_liSubprocessInstanceInfo = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}
	
	
	/*
	 * This method will return the info of the child steps of types 13 and 14
	 * for the process instance specified.
	 *
	 * RESULTSET: PROCESSKEY, PROCESSLABEL, IID, PIITER, LOOPITER,
	 * DEPLOYMENTVERSION, STEPID, STEPITER, TYPE
	 */
	// Cached separately, since this query differs from the one of getSubprocessInstanceInfo.
	private static String _sSubprocessInstanceInfoiPE = null;
	private static ListInfo _liSubprocessInstanceInfoiPE = null;
	public BasicList getSubprocessInstanceInfoiPE(String instanceID) throws SQLException {
		if (_sSubprocessInstanceInfoiPE == null) {
			Query q = new Query();
			q.addSelectColumn(PROC_COL_PROCKEY);
			q.addSelectColumn(PROCDEF_COL_PROCLABEL);
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_PIITER);
			q.addSelectColumn(PROC_COL_LOOPITER);
			q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
			// Additional mandatory columns to be added as they are in the Order By.
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(STEPDEF_COL_TYPE);
			// Main query
			q.addWhereCriterion(PROCSTEP_COL_IID,"=",new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID,"=",PROC_COL_PIID);
			q.addWhereCriterion(PROCSTEP_COL_STEPID,"=",PROC_COL_PSTEPID);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY,"=",PROC_COL_PROCKEY);
			//Add clause for model version.
			q.addWhereCriterion(PROCDEF_COL_MODELVERSION,"=",PROC_COL_MODELVERSION);
			q.addWhereCriterion(PROC_COL_STEPITER,"=",PROCSTEP_COL_STEPITER);
			// Both type tests sit in their own set, so the operator set on it joins only these two
			// and not the rest of the WHERE clause.
			CriteriaSet typeSet = new CriteriaSet();
			typeSet.setOperator(2);
			typeSet.addCriterion(STEPDEF_COL_TYPE,"=",Integer.valueOf(14));
			typeSet.addCriterion(STEPDEF_COL_TYPE,"=",Integer.valueOf(13));
			q.addWhereCriteria(typeSet);
			// Step definitions are matched on the child process's key and model version, so types
			// come from the model the child ran.
			q.addWhereCriterion(STEPDEF_COL_PROCKEY,"=",PROC_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_MODELVERSION,"=",PROC_COL_MODELVERSION);
			
			/* Subquery retrieves the latest deployment version for this process
			deployed before the instance was started. */
			Query q2 = new Query();
			Column pd_depVersion = new Column(TBL_PROCDEF2,"DEPLOYMENTVERSION");
			Column pd_procKey	= new Column(TBL_PROCDEF2,"PROCESSKEY");
			Column pd_modelVersion	= new Column(TBL_PROCDEF2,"MODELVERSION");
			
			//Get the deployment time from procdef, using alias.
			Column pd_depTime		= new Column(TBL_PROCDEF2,"DEPLOYMENTTIME");
			
			/*Select Column*/
			q2.addSelectFunction("MAX", pd_depVersion);
			/*FROM Tables*/
			q2.addFromTable(TBL_PROCDEF2);
			/*WHERE criteria of subquery*/
			q2.addWhereCriterion(pd_procKey,"=",PROC_COL_PROCKEY);
			q2.addWhereCriterion(pd_modelVersion,"=",PROC_COL_MODELVERSION);
			
			// Subquery: earliest audit timestamp of the instance.
			Query q3 = new Query();
			Table t = new Table("PRA_PROCESS");
			Column colAuditTimestamp = new Column(t,"AUDITTIMESTAMP");
		    Column colInstanceId = new Column(t,"INSTANCEID");
			q3.addSelectFunction("MIN",colAuditTimestamp);
			q3.addFromTable(t);
			q3.addWhereCriterion(colInstanceId,"=",PROC_COL_IID);
			
			q2.addWhereCriterion(pd_depTime,"<",q3);

			/*Append this query to the Main query*/
			q.addWhereCriterion(PROCDEF_COL_DEPLVERSION,"=",q2);
			q.setQueryDistinct();
			/*Add ORDER BY to the query*/
			q.addOrderByColumn(PROCSTEP_COL_STEPID, 0);
			q.addOrderByColumn(PROCSTEP_COL_STEPITER, 0);
			q.addOrderByColumn(PROC_COL_LOOPITER, 1);
			Debug.logDebugPlus(4, 311, 120, q.toString());
			_sSubprocessInstanceInfoiPE = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			// Logs the full SQL text on every call at debug level 4, not only when it is first
			// built.
			Debug.logDebugPlus(4, 0, 120, "sql: " + _sSubprocessInstanceInfoiPE);
			ps = new ISPreparedStatement(_ds, _sSubprocessInstanceInfoiPE);
			ps.clearParameters();
			ps.setString(1, instanceID);
			BasicList bl = getList(ps, _liSubprocessInstanceInfoiPE);
			if (_liSubprocessInstanceInfoiPE == null)
			{
				_liSubprocessInstanceInfoiPE = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}
	

	
	private static String _sSubProcDepVsn = null;

    /**
     * Returns the deployment version that was current for the process when the given step of the
     * given instance was audited.
     */
    public String getSubProcessDeploymentVersion(String instanceId, String stepId) throws SQLException {
    	if(_sSubProcDepVsn == null)
    	{
	    	Query q = new Query();
    		q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
    		// Binding relies on this order: the instance id is parameter 1 and the step id is
    		// parameter 2.
    		q.addWhereCriterion(PROC_COL_PIID, "=", new PSParameter());
    		q.addWhereCriterion(PROC_COL_PSTEPID, "=", new PSParameter());
    		// A literal, not a PSParameter, so it takes no bind index.
    		q.addWhereCriterion(PROC_COL_STATUS, "=", Integer.valueOf(1));

    		q.addFromTable(TBL_PROC);
    		q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", PROC_COL_PROCKEY);
    		q.addWhereCriterion(PROCDEF_COL_MODELVERSION, "=", PROC_COL_MODELVERSION);

    		// latest deployment version deployed before the audit time of the step
    		Query q3 = new Query();
    		Column pd_depVersion = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");//$NON-NLS-1$
    		Column pd_procKey = new Column(TBL_PROCDEF2, "PROCESSKEY");//$NON-NLS-1$
    		Column pd_modelVersion = new Column(TBL_PROCDEF2, "MODELVERSION");//$NON-NLS-1$
    		Column pd_depTime = new Column(TBL_PROCDEF2, "DEPLOYMENTTIME");//$NON-NLS-1$

    		q3.addSelectFunction("MAX", pd_depVersion);
    		q3.addFromTable(TBL_PROCDEF2);
    		q3.addWhereCriterion(pd_procKey, "=", PROC_COL_PROCKEY);
    		q3.addWhereCriterion(pd_modelVersion, "=", PROC_COL_MODELVERSION);
    		// Strict "<", so a deployment made at exactly the audit time is not picked. The
    		// subquery is correlated to the outer row through its process key and model version.
    		q3.addWhereCriterion(pd_depTime, "<", PROC_COL_AUDTIME);

    		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", q3);

    		Debug.logDebugPlus(4, 311, 120, q.toString());

    		// Built only on the first call. Later calls reuse this text, so any change to the
    		// criteria above must keep the two bind positions set below.
    		_sSubProcDepVsn = q.toString();
    	}

    	PreparedStatement ps = null;
    	try
        {
    		ps = new ISPreparedStatement(_ds, _sSubProcDepVsn);
    		ps.clearParameters();
    		ps.setString(1,instanceId);
    		ps.setString(2,stepId);

    		String[] result = getStringRow(ps);
    		return result[0];

        }
    	catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }

    private static String _sModelType = null;
    private static ListInfo _liModelType = null;

    /**
     * Returns the TYPE of the definition with this key and deployment version, or 0 when no row
     * matches.
     */
    public int getModelType(String modelId, int deploymentVersion) throws SQLException {

    	if(_sModelType == null)
    	{
	    	Query q = new Query();
    		q.addSelectColumn(PROCDEF_COL_TYPE);
    		q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
    		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", new PSParameter());

    		Debug.logDebugPlus(4, 304, 120, q.toString());

    		_sModelType = q.toString();
    	}

    	PreparedStatement ps = null;
    	try
        {
    		ps = new ISPreparedStatement(_ds, _sModelType);
    		ps.clearParameters();
    		ps.setString(1,modelId);
    		ps.setInt(2,deploymentVersion);

    		// The column layout from the first result is kept and passed to later getList calls.
    		BasicList bl = getList(ps, _liModelType);
    		if (_liModelType == null)
                _liModelType = bl.getListInfo();

    		int modelType = 0;
    		// If several rows match, the last one read wins.
    		while (bl.next())
            {
    			Object[] row = bl.getRow();
    			modelType = ((Integer) row[bl.getIndex("TYPE")]).intValue();
            }
    		return modelType;


        }
    	catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }

    // returns distinct process definitions, ordered by enabled status and process title
    private static String _sEnabled = null;
    private static ListInfo _liEnabled = null;
    /**
     * Takes no parameters, so the cached text runs without any binding.
     */
    public BasicList getEnabledStatuses() throws SQLException {

        if(_sEnabled == null) {

            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(PROCDEF_COL_PROCLABEL);
            q.addSelectColumn(PROCDEF_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_ENABLED);
			q.addSelectColumn(PROCDEF_COL_MODELVERSION);

            q.addOrderByColumn(PROCDEF_COL_ENABLED);
            q.addOrderByColumn(PROCDEF_COL_PROCLABEL);

            _sEnabled = q.toString();
        }

        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sEnabled);

            BasicList bl = getList(ps, _liEnabled);
            if (_liEnabled == null)
                _liEnabled = bl.getListInfo();

            // The list is handed back after the finally block has closed ps.
            return bl;
        }
        catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }


    private static String _sGetStatistics = null;
    private static ListInfo _liGetStatistics = null;

    /**
     * Per-status counts for recent processes, joined to their definitions. An enabled value of 0
     * or 1 filters on that state; any other value applies no enabled filter.
     */
    public BasicList getStatistics(String processKey, String processName, int enabled, Locale locale ) throws SQLException
    {
    	// Maps a logical name to the bind index of its PSParameter. Indexes are handed out in the
    	// same order the placeholders appear in the generated where clause, so moving or adding a
    	// criterion shifts every later index.
    	Map<String, Integer> params = new HashMap<String, Integer>();
    	int index = 1;

    	Function f = new Function("COUNT", PROCRECENT_COL_STATUS, "COUNT_COLUMN");

    	Object[] array = 	{
		 		    		PROCRECENT_COL_PROCKEY,
		 		    		PROCRECENT_COL_PROCKEYDECD,
		 					PROCRECENT_COL_STATUS,
		 					PROCRECENT_COL_STATDECD,
		 					PROCDEF_COL_DEPLTIME,
		 					PROCDEF_COL_DEPLTMSTMP,
		 					PROCDEF_COL_ENABLED,
		 					PROCDEF_COL_TYPE,
		 					PROCDEF_COL_DEPLVERSION,
		 					f
		 				};

		Query q = new Query(new Vector(Arrays.asList(array)));

		Query subQ = new Query();


		// join recent process data with the process definitions
    	q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);

		q.addGroupByColumn(PROCRECENT_COL_PROCKEY);
		q.addGroupByColumn(PROCRECENT_COL_STATUS);
		q.addGroupByColumn(PROCDEF_COL_DEPLTIME);
		q.addGroupByColumn(PROCDEF_COL_ENABLED);
		q.addGroupByColumn(PROCDEF_COL_TYPE);
 	   	q.addGroupByColumn(PROCDEF_COL_DEPLVERSION);

		if(processKey != null && !processKey.equals("")) //$NON-NLS-1$
		{

			Column PROCDEF_COL_DEPLVERSION2 = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");
			Column PROCDEF_COL_PROCKEY2 = new Column(TBL_PROCDEF2, "PROCESSKEY");
			Column PROCDEF_COL_ENABLED2 = new Column(TBL_PROCDEF2, "ENABLED");
			Column PROCDEF_COL_MODELVERSION2 = new Column(TBL_PROCDEF2, "MODELVERSION");

			// With a key given and enabled not 0, this is the highest deployment version for that
			// key. With enabled 0, it is the highest non-enabled one with the outer row's model
			// version.
			if(enabled != 0)
			{
				subQ.addSelectFunction("MAX", PROCDEF_COL_DEPLVERSION);
				subQ.addFromTable(TBL_PROCDEF);
				subQ.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter()); //the specified process key
				params.put("processKey", index++);
			}
			else
			{
				// latest deployment version of the same model version that is not enabled
				subQ.addSelectFunction("MAX", PROCDEF_COL_DEPLVERSION2);
				subQ.addFromTable(TBL_PROCDEF2);
				subQ.addWhereCriterion(PROCDEF_COL_PROCKEY2, "=", new PSParameter());
				params.put("processKey", index++);

				// A literal, so unlike the other branch it consumes no bind index.
				subQ.addWhereCriterion(PROCDEF_COL_ENABLED2, "<>", new Integer(1));
				subQ.addWhereCriterion(PROCDEF_COL_MODELVERSION2, "=", PROCDEF_COL_MODELVERSION);
			}

			if (enabled == 1)
			{
				subQ.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter()); //the specified state
				params.put("enabled", index++);
			}

			q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "IN", subQ);
			// Added after the IN subquery, so its index comes after any subquery parameters.
			// Example: key set, enabled=1, name set gives processKey=1, enabled=2, processKey2=3,
			// processName=4, enabled2=5.
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
			params.put("processKey2", index++);

		}
		else // Get full report for ALL processes from last deployment versions.
		{
			Column PROCDEF_COL_DEPLVERSION1 = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");
			Column PROCDEF_COL_PROCKEY1 = new Column(TBL_PROCDEF2, "PROCESSKEY");
			Column PROCDEF_COL_ENABLED1 = new Column(TBL_PROCDEF2, "ENABLED");
			Column PROCDEF_COL_MODELVERSION1 = new Column(TBL_PROCDEF2, "MODELVERSION");


			subQ.addSelectFunction("MAX", PROCDEF_COL_DEPLVERSION1);
			subQ.addFromTable(TBL_PROCDEF2);
			// Correlated per outer process key and grouped by key below, so each process gets its
			// own latest deployment version.
			subQ.addWhereCriterion(PROCDEF_COL_PROCKEY1, "=", PROCDEF_COL_PROCKEY);

			if (enabled == 0)
			{
				subQ.addWhereCriterion(PROCDEF_COL_ENABLED1, "<>", new PSParameter()); //the specified state
				params.put("enabled", index++);
				subQ.addWhereCriterion(PROCDEF_COL_MODELVERSION1, "=", PROCDEF_COL_MODELVERSION);

			}
			else if (enabled == 1)
			{
				subQ.addWhereCriterion(PROCDEF_COL_ENABLED1, "=", new PSParameter());
				params.put("enabled", index++);
			}

			subQ.addGroupByColumn(PROCDEF_COL_PROCKEY1);
			q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "IN", subQ);
		}

    	if(processName != null && !processName.equals("")) //$NON-NLS-1$
    	{
    	    CriteriaSet cs = new CriteriaSet();
    	    // Upper-casing the label, together with the upper-cased pattern bound below, makes the
    	    // match case-insensitive. Any % or _ in the name stays a LIKE wildcard.
    	    cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter()); //the specified process title
    	    q.addWhereCriteria(cs);

    		params.put("processName", index++);
    	}


		// Enabled is also bound on the outer query, and the definition model version is tied to
		// the recent row's model version.
		if(enabled == 1 || enabled == 0)
		{
        	q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter());
    		params.put("enabled2", index++);

     	    q.addWhereCriterion(PROCDEF_COL_MODELVERSION, "=", PROCRECENT_COL_MODELVERSION);

    	}


        // Rebuilt on every call because placeholders and subqueries depend on which arguments are
        // set.
        _sGetStatistics = q.toString();

        Debug.logDebugPlus(4, 312, 120, _sGetStatistics);

        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement(_ds, _sGetStatistics);
            ps.clearParameters();
            Integer num = params.get("processKey");
            if(num != null && num > 0)
            	ps.setString(num, processKey);
            num = params.get("processName");
            if(num != null && num > 0)
            	ps.setString(num, "%" + processName.trim().toUpperCase() + "%");  //case insensitive search for matching process titles
            num = params.get("processKey2");
            if(num != null && num > 0)
            	ps.setString(num, processKey);
            num = params.get("enabled");
            if(num != null && num > 0)
            	ps.setInt(num, new Integer(enabled));
            num = params.get("enabled2");
            if(num != null && num > 0)
            	ps.setInt(num, new Integer(enabled));
            BasicList bl = getList(ps, _liGetStatistics, locale);
            _liGetStatistics = bl.getListInfo();

            return bl;
        }
        catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }





    // Statistics restricted by a criteria filter of the form field=value[,value...] [AND ...]
    private static String _sGetStatisticsWithFilter = null;
    private static ListInfo _liGetStatisticsWithFilter = null;
    /**
     * Like getStatistics, but joined to the process filter table and narrowed by criteriaFilter,
     * e.g. region=east,west AND tier=gold.
     */
    public BasicList getStatisticsWithFilter(String processKey, String processName, int enabled, Locale locale,
    										String userName, String criteriaFilter) throws SQLException
    {

    	Map<String, Integer> params = new HashMap<String, Integer>();
    	Map<Integer, String> fields = new HashMap<Integer, String>();
    	Map<Integer, String> values = new HashMap<Integer, String>();
    	int index = 1;

    	// Each instance counts once, however many filter rows its model has in the join below.
    	Function f = new Function("COUNT", PROCRECENT_COL_IID, true);
    	f.setTitle("COUNT_COLUMN");

    	Object[] array = 	{
		 		    		PROCRECENT_COL_PROCKEY,
		 		    		PROCRECENT_COL_PROCKEYDECD,
		 					PROCRECENT_COL_STATUS,
		 					PROCRECENT_COL_STATDECD,
		 					PROCDEF_COL_DEPLTIME,
		 					PROCDEF_COL_DEPLTMSTMP,
		 					PROCDEF_COL_ENABLED,
		 					PROCDEF_COL_TYPE,
		 					PROCDEF_COL_DEPLVERSION,
		 					f
		 				};

		Query q = new Query(new Vector(Arrays.asList(array)));



    	q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);

		q.addFromTable(TBL_PROCFILTER);//join the process filter table

		q.addWhereCriterion(PROCFILTER_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);

	    Query critQuery;
	    if(criteriaFilter != null && criteriaFilter.length() > 0){
	    	//if a criteria filter is specified
	    	CriteriaSet csReturn = new CriteriaSet();
	    	String fieldName = null;
	    	String stringValue = null;
	    	// Only the exact lower-case "and" is normalised, and it is replaced anywhere in the
	    	// text, including inside names and values.
	    	criteriaFilter = criteriaFilter.replace("and","AND");
	    	// "> 0" means a filter that begins with AND takes the single-criterion path.
	    	if(criteriaFilter.indexOf("AND") > 0){  //multiple criteria joined by AND
	    		Scanner scannerAnd = new Scanner(criteriaFilter);
	    		scannerAnd.useDelimiter("AND");
	    		while(scannerAnd.hasNext()){
	    			CriteriaSet csKeyValue = new CriteriaSet();
	    			// Pickup key and value here.
	    			Scanner scannerEquals = new Scanner(scannerAnd.next());
	    			scannerEquals.useDelimiter("=");
	    			// Quotes become spaces and are then trimmed away: "\"east\"" gives east. Every
	    			// term needs an "=", otherwise Scanner.next throws NoSuchElementException.
	    			// With a=b=c, only b is used.
	    			fieldName = scannerEquals.next().replace('"', ' ').replace('\'', ' ').trim();
	    			csKeyValue.addCriterion(PROCFILTER_COL_FLDNM, "=", new PSParameter());
	    			fields.put(index++, fieldName);

	    			stringValue = scannerEquals.next().replace('"', ' ').replace('\'', ' ').trim();
	    			// "> 0" means a value that starts with a comma is treated as one value.
	    			if(stringValue.indexOf(",") > 0){   //if the value is a comma separated list
	    				CriteriaSet csValueList = new CriteriaSet();
	    				csValueList.setOperator(2);
	    				Scanner scannerComma = new Scanner(stringValue);
	    				scannerComma.useDelimiter(",");
	    				while(scannerComma.hasNext()){
	    					String stringListValue = scannerComma.next().replace('"', ' ').replace('\'', ' ').trim();
	    					csValueList.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
	    					// Each list value takes the next index. For region=east,west AND
	    					// tier=gold, the indexes are region=1, east=2, west=3, tier=4, gold=5.
	    					values.put(index++, stringListValue);
	    					csKeyValue.addCriteria(csValueList);
	    				}
	    			}
	    			else
	    			{
	    				csKeyValue.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
	    				values.put(index++, stringValue);
	    			}
	    			critQuery = new Query();
	    			critQuery.addFromTable(TBL_PROCFILTER);
	    			critQuery.addSelectColumn(PROCFILTER_COL_PROCKEY);
	    			critQuery.addWhereCriteria(csKeyValue);
	    			// Each term becomes a "process key IN (select process key from the filter
	    			// table matching this field and value)" criterion.
	    			csReturn.addCriterion(PROCRECENT_COL_PROCKEY, "IN", critQuery);
	    		}

	    	}
	    	else
	    	{
				Scanner scannerEquals = new Scanner(criteriaFilter);
				scannerEquals.useDelimiter("=");
				// Single criteria only.
				CriteriaSet csKeyValue = new CriteriaSet();
				fieldName = scannerEquals.next().replace('"', ' ').replace('\'', ' ').trim();
				fields.put(index++, fieldName);
				csKeyValue.addCriterion(PROCFILTER_COL_FLDNM, "=", new PSParameter());
    			stringValue = scannerEquals.next().replace('"', ' ').replace('\'', ' ').trim();
				if(stringValue.indexOf(",") > 0){				//if the value is a comma separated list
					CriteriaSet csValueList = new CriteriaSet();
					csValueList.setOperator(2);
					Scanner scannerComma = new Scanner(stringValue);
					scannerComma.useDelimiter(",");
					while(scannerComma.hasNext()){
						String stringListValue = scannerComma.next().replace('"', ' ').replace('\'', ' ').trim();
						csValueList.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
						values.put(index++, stringListValue);
						csKeyValue.addCriteria(csValueList);
					}
				}
				else
				{
					csKeyValue.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
					values.put(index++, stringValue);
				}

				critQuery = new Query();
				critQuery.addFromTable(TBL_PROCFILTER);
				critQuery.addSelectColumn(PROCFILTER_COL_PROCKEY);
				critQuery.addWhereCriteria(csKeyValue);
				csReturn.addCriterion(PROCRECENT_COL_PROCKEY, "IN", critQuery);
	    	}
	    	// Added before the key, name and enabled criteria, so filter fields and values hold
	    	// the lowest bind indexes.
	    	q.addWhereCriteria(csReturn);
	    }


    	q.addGroupByColumn(PROCRECENT_COL_PROCKEY);
    	q.addGroupByColumn(PROCRECENT_COL_STATUS);
    	q.addGroupByColumn(PROCDEF_COL_DEPLTIME);
		q.addGroupByColumn(PROCDEF_COL_ENABLED);
		q.addGroupByColumn(PROCDEF_COL_TYPE);
		q.addGroupByColumn(PROCDEF_COL_DEPLVERSION);



	   	// The key is bound directly here; there is no deployment-version subquery as in
	   	// getStatistics.
	   	if(processKey != null && !processKey.equals("")) //$NON-NLS-1$
	    	{
    		q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
    		params.put("processKey", index++);
    	}

    	if(processName != null && !processName.equals("")) //$NON-NLS-1$
    	{
    	    CriteriaSet cs = new CriteriaSet();
    	    cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter()); //the specified process title
    	    q.addWhereCriteria(cs);

    		params.put("processName", index++);
    	}

		if(enabled == 0 || enabled == 1)
		{

        	q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter());
    		params.put("enabled", index++);
    	}

        _sGetStatisticsWithFilter = q.toString();
        Debug.logDebugPlus(4, 312, 120, _sGetStatisticsWithFilter);

        ListInfo li;
        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement(_ds, _sGetStatisticsWithFilter);
            ps.clearParameters();
            Integer num = params.get("processKey");
            if(num != null && num > 0)
            	ps.setString(num, processKey);
            num = params.get("processName");
            if(num != null && num > 0)
            	ps.setString(num, "%" + processName.trim().toUpperCase() + "%");  //case insensitive search for matching process titles
            num = params.get("enabled");
            if(num != null && num > 0)
            	ps.setInt(num, enabled);
            // HashMap iteration order does not matter because every entry carries its own bind
            // index.
            Set<Integer> fKeys = fields.keySet();
            for (Integer k : fKeys)
            	ps.setString(k, fields.get(k));

            Set<Integer> vKeys = values.keySet();
            for (Integer k : vKeys)
            	ps.setString(k, values.get(k));

            li = null;
            BasicList bl = getList(ps, _liGetStatisticsWithFilter, locale);

            _liGetStatisticsWithFilter = bl.getListInfo();
            return bl;
        }
        catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }



    // Steps information



    private static String _sInstanceSteps = null;
    private static String _sInstanceSteps2 = null;
    private static ListInfo _liInstanceSteps = null;

    public BasicList getInstanceSteps(String iid, Locale locale) throws SQLException
    {
    	// Same as the three-argument form with the flag off.
    	return getInstanceSteps(iid, locale, false);
    }



	/*
	 * Returns basic info for the steps in a given process instance. This list
	 * is sorted in order of time executed, then by step status.
	 */

	
	
	/**
	 * multiDeploymentVersion selects which deployment criterion filters the steps. Both SQL
	 * variants are otherwise identical.
	 */
	public BasicList getInstanceSteps(String iid, Locale locale, boolean multiDeploymentVersion)
			throws SQLException
	{

		// Both variants are built on the first call, whichever one the caller asked for, so the
		// two texts stay in step.
		if (_sInstanceSteps == null)
		{
			Query q = new Query(STEP_SELECT_COLS);
			q.setQueryDistinct();
			q.addSelectColumn(STEPDEF_COL_STEPLABEL);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE"));
			q.addSelectColumn(PROCSTEP_COL_SYSDECD);
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(STEP_INSTANCE_STATUS_DEPLOY);
			q.addWhereCriterion(STEP_INSTANCE_STATUS);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sInstanceSteps = q.toString();
		}
		
		
		if (_sInstanceSteps2 == null)
		{
			Query q = new Query(STEP_SELECT_COLS);
			q.setQueryDistinct();
			q.addSelectColumn(STEPDEF_COL_STEPLABEL);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE"));
			q.addSelectColumn(PROCSTEP_COL_SYSDECD);
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(STEP_INSTANCE_STATUS_DEPLOY2);
			q.addWhereCriterion(STEP_INSTANCE_STATUS);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sInstanceSteps2 = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			if (multiDeploymentVersion)
			{
				ps = new ISPreparedStatement(_ds, _sInstanceSteps2);
			}
			else
			{
				ps = new ISPreparedStatement(_ds, _sInstanceSteps);
			}
			// Both placeholders receive iid. Only one PSParameter is added to the query, so the
			// other placeholder must come from one of the criteria added before it. Adding or
			// reordering criteria that carry placeholders shifts these indexes.
			ps.clearParameters();
			ps.setString(1, iid);
			ps.setString(2, iid);
			// The first call passes a null ListInfo and caches the one the result produced. Later
			// calls reuse it for every variant, so both variants must yield the same columns.
			BasicList bl = getList(ps, _liInstanceSteps, 0, locale);
			if (_liInstanceSteps == null)
				_liInstanceSteps = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			// The failure is logged with its stack trace and then rethrown, so callers still see
			// the original exception.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// Runs on success and on failure, so each call releases its own statement.
			if (ps != null)
				ps.close();
		}
	}

	private static  String _sInstanceStepsAll = null;
	private static ListInfo _liInstanceStepsAll = null;
	/**
	 * Same as getInstanceSteps, but filtered by the deployment criterion for all versions. It has
	 * its own cached SQL and ListInfo.
	 */
	public BasicList getInstanceStepsAll(String iid, Locale locale) throws SQLException
	{

		if (_sInstanceStepsAll == null)
		{
			Query q = new Query(STEP_SELECT_COLS);
			q.setQueryDistinct();
			q.addSelectColumn(STEPDEF_COL_STEPLABEL);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE"));
			q.addSelectColumn(PROCSTEP_COL_SYSDECD);
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(STEP_INSTANCE_STATUS_DEPLOY_ALL);
			q.addWhereCriterion(STEP_INSTANCE_STATUS);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sInstanceStepsAll = q.toString();
		}


		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sInstanceStepsAll);
			ps.clearParameters();
			// As in getInstanceSteps, the second placeholder comes from a criterion above and must
			// also receive iid.
			ps.setString(1, iid);
			ps.setString(2, iid);
			BasicList bl = getList(ps, _liInstanceStepsAll, 0, locale);
			if (_liInstanceStepsAll == null)
				_liInstanceStepsAll = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSStepHistory = null;
	private static ListInfo _liWSStepHistory = null;
	public BasicList getWSStepHistory(String iid, int iter, String stepid, int stepiter, Locale locale)
			throws SQLException
	{
		if (_sWSStepHistory == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEP_COL_AUDTIME);
			q.addSelectColumn(PROCSTEP_COL_AUDSTRING);
			q.addSelectColumn(PROCSTEP_COL_STATUS);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE"));
			q.addSelectColumn(PROCSTEP_COL_USERNM);
			q.addSelectColumn(PROCSTEP_COL_ROLENM);
			// Placeholders are numbered in the order the criteria are added: iid, stepid, iter,
			// stepiter. This is not the order of the method arguments.
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			Debug.logDebugPlus(4, 313, 120, q.toString());

			_sWSStepHistory = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSStepHistory);
			ps.clearParameters();
			// Indexes follow the criterion order above, not the parameter list.
			ps.setString(1, iid);
			ps.setString(2, stepid);
			ps.setInt(3, iter);
			ps.setInt(4, stepiter);
			BasicList bl = getList(ps, _liWSStepHistory, locale);
			if (_liWSStepHistory == null)
				_liWSStepHistory = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSStepsFirstTime = null;
	private static ListInfo _liWSStepsFirstTime = null;
	public BasicList getWSStepsFirstTime(String iid, Locale locale) throws SQLException
	{
		if (_sWSStepsFirstTime == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEP_COL_IID);
			q.addSelectColumn(PROCSTEP_COL_IITER);
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(PROCSTEP_COL_AUDTIME);
			q.addSelectColumn(PROCSTEP_COL_AUDSTRING);
			q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
			q.addFromTable(TBL_PROCSTEP);
			q.addFromTable(TBL_PROC);
			q.addFromTable(TBL_PROCDEF);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			// Joins the step to its instance on both id and iteration. It then joins the instance
			// to the definition on key and model version, so the tracking flag comes from the
			// model version the instance ran.
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROC_COL_IID);
			q.addWhereCriterion(PROCSTEP_COL_IITER, "=", PROC_COL_IITER);
			q.addWhereCriterion(PROC_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
			q.addWhereCriterion(PROC_COL_MODELVERSION, "=", PROCDEF_COL_MODELVERSION);
			q.addWhereCriterion(STEP_MIN_TIME);

			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sWSStepsFirstTime = q.toString();
		}
		
		// Logged on every call, not only when the text is first built.
		Debug.logDebugPlus(4, 313, 120, _sWSStepsFirstTime);

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSStepsFirstTime);
			ps.clearParameters();
			ps.setString(1, iid);
			BasicList bl = getList(ps, _liWSStepsFirstTime, locale);
			if (_liWSStepsFirstTime == null)
				_liWSStepsFirstTime = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSStepFirstTime = null;
	private static ListInfo _liWSStepFirstTime = null;
	public BasicList getWSStepFirstTime(String iid, int iiter, String stepid, int stepiter, Locale locale)
			throws SQLException
	{
		if (_sWSStepFirstTime == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEP_COL_IID);
			q.addSelectColumn(PROCSTEP_COL_IITER);
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(PROCSTEP_COL_AUDTIME);
			q.addSelectColumn(PROCSTEP_COL_AUDSTRING);
			q.addFromTable(TBL_PROCSTEP);
			// Placeholder order here is iid, iiter, stepid, stepiter. The binding below must match
			// it.
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());

			q.addWhereCriterion(STEP_MIN_TIME);

			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sWSStepFirstTime = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSStepFirstTime);
			ps.clearParameters();
			ps.setString(1, iid);
			ps.setInt(2, iiter);
			ps.setString(3, stepid);
			ps.setInt(4, stepiter);

			BasicList bl = getList(ps, _liWSStepFirstTime, locale);
			if (_liWSStepFirstTime == null)
				_liWSStepFirstTime = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSContextIdForIID = null;
	private static ListInfo _liWSContextIdForIID = null;
	public BasicList getWSContextIdForIID(String iid) throws SQLException
	{
		if (_sWSContextIdForIID == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_AUDTIME);

			q.addWhereCriterion(PROC_COL_IID, "=", new PSParameter());

			// The cached ListInfo for this and the next method comes from the overload without a
			// locale.
			q.addOrderByColumn(PROC_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sWSContextIdForIID = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSContextIdForIID);
			ps.clearParameters();
			ps.setString(1, iid);
			BasicList bl = getList(ps, _liWSContextIdForIID);
			if (_liWSContextIdForIID == null)
				_liWSContextIdForIID = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSContextIdForStepId = null;
	private static ListInfo _liWSContextIdForStepId = null;
	/**
	 * Placeholder order is iid, iter, stepid, stepiter, which matches the argument order.
	 */
	public BasicList getWSContextIdForStepId(String iid, int iter, String stepid, int stepiter) throws SQLException
	{
		if (_sWSContextIdForStepId == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEP_COL_IID);
			q.addSelectColumn(PROCSTEP_COL_AUDTIME);

			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());

			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sWSContextIdForStepId = q.toString();
		}

		PreparedStatement ps = null;

		try
		{
			ps = new ISPreparedStatement(_ds, _sWSContextIdForStepId);
			ps.clearParameters();
			ps.setString(1, iid);
			ps.setInt(2, iter);
			ps.setString(3, stepid);
			ps.setInt(4, stepiter);
			BasicList bl = getList(ps, _liWSContextIdForStepId);
			if (_liWSContextIdForStepId == null)
				_liWSContextIdForStepId = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSInstanceSteps = null;
	private static ListInfo _liWSInstanceSteps = null;
	public BasicList getWSInstanceSteps(String iid, String modelId, int deployVersion,
			Locale locale) throws SQLException
	{
		if (_sWSInstanceSteps == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(STEPDEF_COL_STEPLABEL);
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(PROCSTEP_COL_IID);
			q.addSelectColumn(PROCSTEP_COL_IITER);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "AUDITTIMESTAMP", "FIRSTTIME"));
			q.addSelectColumn(PROCSTEP_COL_FIRSTAUDSTRING);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "AUDITTIMESTAMP", "LASTTIME"));
			q.addSelectColumn(PROCSTEP_COL_LASTAUDSTRING);
			q.addSelectColumn(PROCSTEP_COL_STATUS);
			q.addSelectColumn(PROCSTEP_COL_STATDECD);
			q.addSelectColumn(PROCSTEP_COL_PIPEFLAG);

			q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
			q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
			q.addSelectColumn(STEPDEF_COL_COMP);
			q.addSelectColumn(STEPDEF_COL_TYPE);

			q.addSelectColumn(PROC_COL_PIID);
			q.addSelectColumn(PROC_COL_PIITER);
			q.addSelectColumn(PROC_COL_PSTEPID);
			q.addSelectColumn(PROC_COL_STEPITER);
			q.addSelectColumn(PROC_COL_LOOPITER);

			q.addSelectColumn(PROCSTEP_COL_EXTID);

			q.addSelectColumn(PROCSTEP_COL_MODELVERSION);

			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(STEP_INSTANCE_STATUS);
			// The status and subquery criteria come before the two PSParameters. Binding index 1
			// to iid and 2 to deployVersion assumes neither criterion adds a placeholder of its
			// own.
			q.addWhereCriterion(PROC_INSTANCE_SUBQUERY);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			// deployVersion is compared with the step definition's deployment version, so steps
			// from other deployed versions of the model are left out.
			q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_IID, "=", PROC_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
			// Unlike the other methods, the text is not logged while it is built. It is logged on
			// every call below instead.
			_sWSInstanceSteps = q.toString();
		}

		Debug.logDebugPlus(4, 313, 120, _sWSInstanceSteps);

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSInstanceSteps);
			ps.clearParameters();
			// Index 1 is the instance id and index 2 is the deployment version, matching the
			// criterion order above.
			ps.setString(1, iid);
			ps.setInt(2, deployVersion);
			BasicList bl = getList(ps, _liWSInstanceSteps, 0, locale);
			if (_liWSInstanceSteps == null)
				_liWSInstanceSteps = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _stepLoop = null;
	private static ListInfo _liWSStepLoop = null;

	public BasicList getWSStepLoopIteration(String iId, String stepId, int stepIteration,
			Locale locale) throws SQLException
	{
		if (_stepLoop == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEPLOOP_COL_LOOPITER);
			// The table is named as a literal here, while its columns come from the shared
			// constants.
			q.addFromTable("PRA_PROCESS_STEP_LOOP");

			q.addWhereCriterion(PROCSTEPLOOP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEPLOOP_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEPLOOP_COL_STEPITER, "=", new PSParameter());
			Debug.logDebugPlus(4, 313, 120, q.toString());
			_stepLoop = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _stepLoop);

			ps.clearParameters();
			// Placeholder order is iid, stepid, stepIteration.
			ps.setString(1, iId);
			ps.setString(2, stepId);
			ps.setInt(3, stepIteration);
			// The statement is executed directly rather than through getList. The result set
			// closes together with ps in the finally block, so the BasicList must take what it
			// needs from rs before this method returns.
			ResultSet rs = ps.executeQuery();
			BasicList bl = new BasicList(rs, _liWSStepLoop, locale);

			if (_liWSStepLoop == null)
				_liWSStepLoop = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

	}

	private static String _stepLoopDtl = null;
	private static ListInfo _liWSStepLoopDtl = null;


  
    /**
     * Returns, for one instance id, the loop iterations of each step, each paired with its most
     * recent audit row.
     */
    public BasicList getWSInstanceLoopDetails(String iId, Locale locale) throws SQLException {
    // The SQL text is built only once; later calls reuse it as-is, so the PSParameter order here
    // must match the setString/setInt order below.
    if (_stepLoopDtl == null) {
      // correlated sub-query: latest audit time of each step loop iteration
      Table t = new Table("PRA_PROCESS_STEP_LOOP");
      Column ps_col1 = new Column(t, "AUDITTIMESTAMP");
      Column ps_col2 = new Column(t, "INSTANCEID");
      Column ps_col3 = new Column(t, "STEPID");
      Column ps_col4 = new Column(t, "STEPITERATION");
      Column ps_col5 = new Column(t, "INSTANCEITERATION");
      Column ps_col6 = new Column(t, "LOOPITERATION");

      Query ps_qry1 = new Query();
      ps_qry1.addSelectFunction("MAX", ps_col1);
      ps_qry1.addFromTable(t);
      // Each criterion ties the inner table back to the outer row, so MAX is taken per instance,
      // instance iteration, step, step iteration and loop iteration.
      ps_qry1.addWhereCriterion(
          PROCSTEPLOOP_COL_IID, "=", ps_col2);
      ps_qry1.addWhereCriterion(
          PROCSTEPLOOP_COL_STEPID, "=", ps_col3);
      ps_qry1.addWhereCriterion(
          PROCSTEPLOOP_COL_STEPITER, "=", ps_col4);
      ps_qry1.addWhereCriterion(
          PROCSTEPLOOP_COL_IITER, "=", ps_col5);
      ps_qry1.addWhereCriterion(
          PROCSTEPLOOP_COL_LOOPITER, "=", ps_col6);
      
      Query q = new Query();
      q.setQueryDistinct();
      q.addSelectColumn(PROCSTEPLOOP_COL_IID);
      q.addSelectColumn(PROCSTEPLOOP_COL_IITER);
      q.addSelectColumn(PROCSTEPLOOP_COL_STEPID);
      q.addSelectColumn(PROCSTEPLOOP_COL_STEPITER);
      q.addSelectColumn(PROCSTEPLOOP_COL_LOOPITER);
      q.addSelectColumn(PROCSTEPLOOP_COL_STATUS);
      // FIRSTTIME and LASTTIME both read AUDITTIMESTAMP of the same matched row, so they carry one
      // value under two aliases.
      q.addSelectColumn(new Column(TBL_PROCSTEPLOOP, "AUDITTIMESTAMP", "FIRSTTIME"));
      q.addSelectColumn(PROCSTEPLOOP_COL_FIRSTAUDSTRING);
      q.addSelectColumn(new Column(TBL_PROCSTEPLOOP, "AUDITTIMESTAMP", "LASTTIME"));
      q.addSelectColumn(PROCSTEPLOOP_COL_LASTAUDSTRING);
      // Keeps only rows whose audit time equals the sub-query result. Two audit rows sharing that
      // time both pass, and DISTINCT merges them only if every selected column matches.
      q.addWhereCriterion(new Criterion(PROCSTEPLOOP_COL_AUDTIME, "=", ps_qry1));
      q.addWhereCriterion(PROCSTEPLOOP_COL_IID, "=", new PSParameter());
      q.addOrderByColumn(PROCSTEPLOOP_COL_AUDTIME, 1);
      Debug.logDebugPlus(4, 313, 120, q.toString());
      _stepLoopDtl = q.toString();
    }
    Debug.logDebugPlus(4, 313, 120, _stepLoopDtl);
    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement( _ds, _stepLoopDtl );
      ps.clearParameters();
      ps.setString(1, iId);
      ResultSet rs = ps.executeQuery();
      // On the first call the ListInfo is null and is taken from this result; every later call
      // reuses that first layout.
      BasicList bl = new BasicList(rs, _liWSStepLoopDtl, locale);
      if (_liWSStepLoopDtl == null)
          _liWSStepLoopDtl = bl.getListInfo();
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      // A JDBC Statement closes its current ResultSet when it is closed. The list is returned
      // after this point, so BasicList has to read its rows while it is being built.
      if (ps != null)
        ps.close();
    }
  }

  private static String _loopStartTimes = null;
  private static ListInfo _liWSLoopStartTimes = null;
  
  /**
   * Same shape as getWSInstanceLoopDetails, but each loop iteration is matched to its earliest
   * audit row through MIN.
   */
  public BasicList getWSStepLoopsFirstTime(String iId, Locale locale) throws SQLException {
    if (_loopStartTimes == null) {
          
          // correlated sub-query: earliest audit time of each step loop iteration
          Table t = new Table("PRA_PROCESS_STEP_LOOP");
          Column ps_col1 = new Column(t, "AUDITTIMESTAMP");
          Column ps_col2 = new Column(t, "INSTANCEID");
          Column ps_col3 = new Column(t, "STEPID");
          Column ps_col4 = new Column(t, "STEPITERATION");
          Column ps_col5 = new Column(t, "INSTANCEITERATION");
          Column ps_col6 = new Column(t, "LOOPITERATION");

          Query ps_qry1 = new Query();
          ps_qry1.addSelectFunction("MIN", ps_col1);
          ps_qry1.addFromTable(t);
          ps_qry1.addWhereCriterion(
              PROCSTEPLOOP_COL_IID, "=", ps_col2);
          ps_qry1.addWhereCriterion(
              PROCSTEPLOOP_COL_STEPID, "=", ps_col3);
          ps_qry1.addWhereCriterion(
              PROCSTEPLOOP_COL_STEPITER, "=", ps_col4);
          ps_qry1.addWhereCriterion(
              PROCSTEPLOOP_COL_IITER, "=", ps_col5);
          ps_qry1.addWhereCriterion(
              PROCSTEPLOOP_COL_LOOPITER, "=", ps_col6);
          
          Query q = new Query();
          q.setQueryDistinct();
          q.addSelectColumn(PROCSTEPLOOP_COL_IID);
          q.addSelectColumn(PROCSTEPLOOP_COL_IITER);
          q.addSelectColumn(PROCSTEPLOOP_COL_STEPID);
          q.addSelectColumn(PROCSTEPLOOP_COL_STEPITER);
          q.addSelectColumn(PROCSTEPLOOP_COL_LOOPITER);
          q.addSelectColumn(PROCSTEPLOOP_COL_STATUS);
          q.addSelectColumn(PROCSTEPLOOP_COL_AUDTIME);
          q.addSelectColumn(PROCSTEPLOOP_COL_AUDSTRING);
          q.addWhereCriterion(new Criterion(PROCSTEPLOOP_COL_AUDTIME, "=", ps_qry1));
          q.addWhereCriterion(PROCSTEPLOOP_COL_IID, "=", new PSParameter());
          q.addOrderByColumn(PROCSTEPLOOP_COL_AUDTIME, 1);
          Debug.logDebugPlus(4, 313, 120, q.toString());
          _loopStartTimes = q.toString();
    }
    PreparedStatement ps = null;
    try {
      Debug.logDebugPlus(4, 313, 120, _loopStartTimes);
      ps = new ISPreparedStatement( _ds, _loopStartTimes );
      ps.clearParameters();
      ps.setString(1, iId);
      
      ResultSet rs = ps.executeQuery();
      BasicList bl = new BasicList(rs, _liWSLoopStartTimes, locale);
      if (_liWSLoopStartTimes == null)
          _liWSLoopStartTimes = bl.getListInfo();
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null)
        ps.close();
    }
  }
  
  //  declarations for method: getWSCustomData(String iid, String modelId, int deployVersion, Locale locale)
  private static String _sWSInstanceCustomData = null;
  private static ListInfo _liWSInstanceCustomData = null;

  
  /**
   * Reads the custom data recorded for a process instance, restricted to the step
   * definitions of the given deployment version and model id.
   */
  public BasicList getWSCustomData(String iid, String modelId, int deployVersion,
      Locale locale) throws SQLException {

    if (_sWSInstanceCustomData == null) {
      // The column vector is read only when the SQL is first built. CUSTPROC_SELECT_COLS has to be
      // assigned before the first call, because later changes to it never reach the cached text.
      Query q = new Query(CUSTPROC_SELECT_COLS);
      q.setQueryDistinct();
      q.addSelectColumn(STEPDEF_COL_STEPLABEL);
      q.addSelectColumn(PROCDATA_COL_IID);
      q.addSelectColumn(PROCDATA_COL_AUDSTRING);
      q.addFromTable(TBL_PROCRECENT);
      q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", PROCRECENT_COL_PROCKEY);
      q.addWhereCriterion(PROCDATA_COL_STEPID, "=", STEPDEF_COL_STEPID);
      q.addWhereCriterion(PROCDATA_COL_IID, "=", PROCRECENT_COL_IID);
      // These three parameters are bound in this order: instance id, deploy version, then the
      // model id, which is compared with the step definition process key.
      q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
      q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", new PSParameter());
      q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());
      q.addOrderByColumn(PROCDATA_COL_AUDTIME, 1);
      Debug.logDebugPlus(4, 313, 120, q.toString());
      _sWSInstanceCustomData = q.toString();
    }
    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement( _ds, _sWSInstanceCustomData );
      ps.clearParameters();
      // The order follows the PSParameter order above, not the order of the method arguments.
      ps.setString(1, iid);
      ps.setInt(2, deployVersion);
      ps.setString(3, modelId);
      BasicList bl = getList(ps, _liWSInstanceCustomData, locale);
      if (_liWSInstanceCustomData == null)
        _liWSInstanceCustomData = bl.getListInfo();
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null)
        ps.close();
    }
  }

  private static String _sWSStepCustomData = null;
  private static ListInfo _liWSStepCustomData = null;
  
  /**
   * Reads the custom data recorded for one step iteration of a process instance iteration.
   */
  public BasicList getWSStepCustomData(String iid, int iter, String stepid, int stepiter,
      Locale locale) throws SQLException {
    
    if (_sWSStepCustomData == null) {
      Query q = new Query(CUSTPROC_SELECT_COLS);
      q.setQueryDistinct();
      q.addSelectColumn(PROCDATA_COL_IID);
      q.addSelectColumn(PROCDATA_COL_AUDSTRING);
      // Bound as instance id, instance iteration, step id, step iteration.
      q.addWhereCriterion(PROCDATA_COL_IID, "=", new PSParameter());
      q.addWhereCriterion(PROCDATA_COL_IITER, "=", new PSParameter());
      q.addWhereCriterion(PROCDATA_COL_STEPID, "=", new PSParameter());
      q.addWhereCriterion(PROCDATA_COL_STEPITER, "=", new PSParameter());
      q.addOrderByColumn(PROCDATA_COL_AUDTIME, 1);
      Debug.logDebugPlus(4, 313, 120, q.toString());
      _sWSStepCustomData = q.toString();
    }
    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement( _ds, _sWSStepCustomData );
      ps.clearParameters();
      ps.setString(1, iid);
      ps.setInt(2, iter);
      ps.setString(3, stepid);
      ps.setInt(4, stepiter);
      BasicList bl = getList(ps, _liWSStepCustomData, locale);
      if (_liWSStepCustomData == null)
        _liWSStepCustomData = bl.getListInfo();
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null)
        ps.close();
    }
  }

  
  private static String _sWSCustomDataLoopIteraion = null;
  private static ListInfo _liWSCustomDataLoopIteration = null;

  /**
   * Loop custom data for one step iteration, narrowed to one document, field and input-field
   * value.
   */
  public BasicList getWSCustomDataLoopIteration(String instanceId, int instanceIteration,
      String stepId, int stepIteration, String documentName, String fieldName, Integer inputField,
      Locale locale) throws SQLException {
    if (_sWSCustomDataLoopIteraion == null) {
      // CUSTLOOP_SELECT_COLS is captured once, when the SQL is first built.
      Query q = new Query(CUSTLOOP_SELECT_COLS);
      q.setQueryDistinct();
      q.addFromTable(TBL_LOOPDATA);
      q.addWhereCriterion(LOOPDATA_COL_IID, "=", new PSParameter());
      q.addWhereCriterion(LOOPDATA_COL_IITER, "=", new PSParameter());
      q.addWhereCriterion(LOOPDATA_COL_STEPID, "=", new PSParameter());
      q.addWhereCriterion(LOOPDATA_COL_STEPITER, "=", new PSParameter());
      q.addWhereCriterion(LOOPDATA_COL_DOCNM, "=", new PSParameter());
      q.addWhereCriterion(LOOPDATA_COL_FLDNM, "=", new PSParameter());
      q.addWhereCriterion(LOOPDATA_COL_INPUTFIELD, "=", new PSParameter());
      Debug.logDebugPlus(4, 313, 120, q.toString());
      _sWSCustomDataLoopIteraion = q.toString();
    }
    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement( _ds, _sWSCustomDataLoopIteraion );
      ps.clearParameters();
      ps.setString(1, instanceId);
      ps.setInt(2, instanceIteration);
      ps.setString(3, stepId);
      ps.setInt(4, stepIteration);
      ps.setString(5, documentName);
      ps.setString(6, fieldName);
      // inputField is unboxed here, so a null value throws NullPointerException before the query
      // runs.
      ps.setInt(7, inputField);
      ResultSet rs = ps.executeQuery();
      BasicList bl = new BasicList(rs, _liWSCustomDataLoopIteration, locale);
      if (_liWSCustomDataLoopIteration == null)
        _liWSCustomDataLoopIteration = bl.getListInfo();
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null)
        ps.close();
    }
  }

  //  declarations for method: getRSStepLoopCustomData(String instanceId, String recent,String sortBy,String sort, Locale locale)

  private static String _sRSCustomDataLoopIteraion = null;
  private static ListInfo _liRSCustomDataLoopIteration = null;

  /**
   * Unlike the other lookups, this query is rebuilt on every call, and its text replaces the
   * static field each time.
   */
  public BasicList getRSStepLoopCustomData(String instanceId, String recent, String sortBy, String sort, Locale locale)
      throws SQLException {
    Query q = new Query(RS_CUSTLOOP_SELECT_COLS);

    q.setQueryDistinct();
    q.addSelectColumn(STEPDEF_COL_STEPLABEL);
    q.addFromTable(TBL_LOOPDATA);
    q.addFromTable(TBL_PROCSTEP);
    q.addFromTable(TBL_PROCDEF);
    // A null recent or "0" joins TBL_PROCRECENT. Any other value joins TBL_PROC, and the same join
    // conditions are written against that table.
    if (recent != null && !recent.equals("0")) {
      q.addFromTable(TBL_PROC);
      q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROC_COL_IID);
      q.addWhereCriterion(PROC_COL_IITER, "=", PROCSTEP_COL_IITER);
      q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", PROC_COL_PROCKEY);
      q.addWhereCriterion(PROC_COL_IID, "=", LOOPDATA_COL_IID);
      q.addWhereCriterion(LOOPDATA_COL_IID, "=", PROC_COL_IID);
    } else {
      q.addFromTable(TBL_PROCRECENT);
      q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
      q.addWhereCriterion(PROCRECENT_COL_IITER, "=", PROCSTEP_COL_IITER);
      q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", PROCRECENT_COL_PROCKEY);
      q.addWhereCriterion(PROCRECENT_COL_IID, "=", LOOPDATA_COL_IID);
      q.addWhereCriterion(LOOPDATA_COL_IID, "=", PROCRECENT_COL_IID);
    }
    // The only bound parameter is the instance id. Every other criterion joins one table to
    // another.
    q.addWhereCriterion(LOOPDATA_COL_IID, "=", new PSParameter());
    q.addWhereCriterion(PROCSTEP_COL_IITER, "=", LOOPDATA_COL_IITER);
    q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
    q.addWhereCriterion(LOOPDATA_COL_STEPID, "=", STEPDEF_COL_STEPID);
    q.addWhereCriterion(LOOPDATA_COL_STEPITER, "=", PROCSTEP_COL_STEPITER);
    q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
    
    // Groups by every selected column plus the step label, which is added separately above.
    q.addGroupByColumns(RS_CUSTLOOP_SELECT_COLS);
    q.addGroupByColumn(STEPDEF_COL_STEPLABEL);
    
    q.addOrderByColumn(LOOPDATA_COL_AUDTIME, 0);
    Debug.logDebugPlus(4, 351, 120, q.toString());
    _sRSCustomDataLoopIteraion = q.toString();
    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement( _ds, _sRSCustomDataLoopIteraion );
      ps.clearParameters();
      ps.setString(1, instanceId);
      
      ResultSet rs = ps.executeQuery();
      BasicList bl = new BasicList(rs, _liRSCustomDataLoopIteration, locale);
      if (_liRSCustomDataLoopIteration == null)
          _liRSCustomDataLoopIteration = bl.getListInfo();
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null)
        ps.close();
    }
  }

  private static String _sWSCaseStepExternalId = null;
  private static ListInfo _liWSCaseStepExternalId = null;

  public BasicList getWSCaseStepExternalId(String id, int iiter, String stepId,
      int stepiter, Locale locale) throws SQLException {
    if (_sWSCaseStepExternalId == null) {
      Table procstep = new Table("PRA_PROCESS_STEP");
      Query qry = new Query();
      qry.addSelectColumn(PROCSTEP_COL_EXTERNALID);
      // Binding order: id, instance iteration, step iteration, step id, status. Step iteration
      // comes before step id here, so the setters below follow the same order.
      qry.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
      qry.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
      qry.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
      qry.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
      qry.addWhereCriterion(PROCSTEP_COL_STATUS, "=", new PSParameter());

      Debug.logDebugPlus(4, 322, 120, qry.toString());
      _sWSCaseStepExternalId = qry.toString();
    }
    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement( _ds, _sWSCaseStepExternalId );
      ps.clearParameters();
      ps.setString(1, id);
      ps.setInt(2, iiter);
      ps.setInt(3, stepiter);
      ps.setString(4, stepId);
      // Status is always bound to this fixed literal, not to a caller value.
      ps.setString(5, "33033");
      BasicList bl = getList(ps, _liWSCaseStepExternalId, locale);
      if (_liWSCaseStepExternalId == null)
        _liWSCaseStepExternalId = bl.getListInfo();
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null)
        ps.close();
    }
  }

  private static String _sWSCaseExternalIdByProcessInst = null;
  private static String _sWSCaseExternalIdDetailsByProcessInst = null;
  private static ListInfo _liWSCaseExternalIdByProcessInst = null;
  private static ListInfo _liWSCaseExternalIdDetailsByProcessInst = null;
  /**
   * Returns every external id recorded for an instance iteration, filtered by the same fixed
   * status literal.
   */
  public BasicList getWSCaseExternalIdByProcessInst(String id, int iiter) throws SQLException {
    if (_sWSCaseExternalIdByProcessInst == null) {
      Table procstep = new Table("PRA_PROCESS_STEP");
      Query qry = new Query();
      qry.addSelectColumn(PROCSTEP_COL_EXTERNALID);
      qry.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
      qry.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
      qry.addWhereCriterion(PROCSTEP_COL_STATUS, "=", new PSParameter());

      Debug.logDebugPlus(4, 322, 120, qry.toString());
      _sWSCaseExternalIdByProcessInst = qry.toString();
    }
    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement( _ds, _sWSCaseExternalIdByProcessInst );
      ps.clearParameters();
      ps.setString(1, id);
      ps.setInt(2, iiter);
      ps.setString(3, "33033");
      // This method takes no locale, so the list is formatted with the JVM default locale.
      BasicList bl = getList(ps, _liWSCaseExternalIdByProcessInst, Locale.getDefault());
      if (_liWSCaseExternalIdByProcessInst == null)
        _liWSCaseExternalIdByProcessInst = bl.getListInfo();
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null)
        ps.close();
    }
  }

  
    /**
     * Returns one page of an instance's external ids. startIndex and endIndex are inclusive
     * positions counted from 1. For example, 11 and 20 return rows 11 through 20, ten rows. If
     * startIndex is greater than endIndex, the page is empty.
     */
    public BasicList getWSCaseExternalIdDetailsByProcessInst(String id, int iiter, int startIndex, int endIndex) throws SQLException {
    if (_sWSCaseExternalIdDetailsByProcessInst == null) {
      // pages the case external ids of an instance by row number, ordered by external id
      _sWSCaseExternalIdDetailsByProcessInst = "select * from (" +
              "select Instances.*, ROW_NUMBER() OVER (ORDER BY EXTERNALID) as RowNumber " +
              "from (" +
              "select distinct t4.EXTERNALID, t3.COMPONENT,t4.STEPID,t3.MODELVERSION,t3.PROCESSKEY " +
              "from WMSTEPDEFINITION t3 right join (" +
              "select distinct t1.PROCESSKEY,t1.MODELVERSION,t2.EXTERNALID,t2.STEPID from PRA_PROCESS t1, PRA_PROCESS_STEP t2 " +
              "where t1.INSTANCEID = ? and t1.INSTANCEITERATION = ? " +
              "and t1.INSTANCEID=t2.INSTANCEID and t2.EXTERNALID is not null" +
              ") t4 ON t3.processkey = t4.processkey and t3.STEPID = t4.STEPID and COMPONENT like 'CASEID||%'" +
              ") Instances" +
              ") caserecords where RowNumber >= ? and RowNumber <= ?";

    }
    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement( _ds, _sWSCaseExternalIdDetailsByProcessInst );
      ps.clearParameters();
      ps.setString(1, id);
      ps.setInt(2, iiter);
      ps.setInt(3, startIndex);
      ps.setInt(4, endIndex);
      BasicList bl = getList(ps, _liWSCaseExternalIdDetailsByProcessInst, Locale.getDefault());
      if (_liWSCaseExternalIdDetailsByProcessInst == null)
        _liWSCaseExternalIdDetailsByProcessInst = bl.getListInfo();
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null)
        ps.close();
    }
  }

  private static String _sWSStepDetail = null;
  private static ListInfo _liWSStepDetail = null;






    public BasicList getWSStepDetail(String id, int iiter, String stepId, int stepiter, String modelId, int deployVersion, Locale locale) throws SQLException {
        // The SQL text is built on the first call only. Column and criterion definitions changed
        // after that have no effect here.
        if (_sWSStepDetail == null) {
            //subquery to get MAX(AUDITTIMESTAMP)
            Table t = new Table("PRA_PROCESS_STEP");
            Column ps_col1 = new Column(t, "AUDITTIMESTAMP");
            Column ps_col2 = new Column(t, "INSTANCEID");
            Column ps_col3 = new Column(t, "STEPID");
            Column ps_col4 = new Column(t, "STEPITERATION");
            Column ps_col5 = new Column(t, "INSTANCEITERATION");

            // This correlated subquery returns the newest audit time for the same instance, step
            // and iterations. Matching on it keeps only the latest audit row of the step.
            Query ps_qry1 = new Query();
            ps_qry1.addSelectFunction("MAX", ps_col1);
            ps_qry1.addFromTable(t);
            ps_qry1.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col2);
            ps_qry1.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col3);
            ps_qry1.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", ps_col4);
            ps_qry1.addWhereCriterion(PROCSTEP_COL_IITER, "=", ps_col5);

            // STEPDEF_SELECT_COLS must hold its final columns before the first call, because the
            // text built here is cached.
            Query q = new Query(STEPDEF_SELECT_COLS);

            q.addSelectColumn(PROCSTEP_COL_IID);
            q.addSelectColumn(PROCSTEP_COL_IITER);
            q.addSelectColumn(PROCSTEP_COL_STEPITER);

            q.addSelectColumn(PROCSTEP_COL_STATUS);
            q.addSelectColumn(PROCSTEP_COL_STATDECD);

            q.addSelectColumn(PROCSTEP_COL_AUDSTRING);
            q.addSelectColumn(PROCSTEP_COL_AUDTIME);
            q.addSelectColumn(PROCSTEP_COL_PIPEFLAG);
            q.addSelectColumn(PROCSTEP_COL_SVRID);
            q.addSelectColumn(PROCSTEP_COL_USERNM);
            q.addSelectColumn(PROCSTEP_COL_ROLENM);
            q.addSelectColumn(PROCSTEP_COL_SYS);
            q.addSelectColumn(PROCSTEP_COL_EXTERNALID);
            q.addSelectColumn(STEPDEF_COL_MODELVERSION);
            
            q.addFromTable(TBL_PROCRECENT);

            q.addWhereCriterion(new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qry1));

            q.addWhereCriterion(PROCRECENT_COL_IID, "=", PROCSTEP_COL_IID);
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
            q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);

            // These five placeholders are bound by position in getWSStepDetail: instance id,
            // instance iteration, step iteration, step id, deploy version. Reordering these lines
            // means reordering the setter calls to match.
            q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", new PSParameter());

            Debug.logDebugPlus(4, 322, 120, q.toString());
            _sWSStepDetail = q.toString();
        }

        PreparedStatement ps = null;

        try {
            ps = new ISPreparedStatement(_ds, _sWSStepDetail);

            ps.clearParameters();

            ps.setString(1, id);
            ps.setInt(2, iiter);
            ps.setInt(3, stepiter);
            ps.setString(4, stepId);
            ps.setInt(5, deployVersion);

            BasicList bl = getList(ps, _liWSStepDetail, locale);

            // The ListInfo is taken from the first result and passed to getList on every later
            // call.
            if (_liWSStepDetail == null) _liWSStepDetail = bl.getListInfo();

            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) ps.close();
        }
    }

    private static String _sInstanceStep = null;
    private static ListInfo _liInstanceStep = null;

    public BasicList getInstanceStep(String iid, String stepid, Locale locale) throws SQLException {
        if (_sInstanceStep == null) {
            Query q = new Query(STEP_SELECT_COLS);

            q.setQueryDistinct();
            q.addSelectColumn(STEPDEF_COL_STEPLABEL);
            q.addSelectColumn(new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE"));
            q.addSelectColumn(PROCSTEP_COL_SYSDECD);

            q.addFromTable(TBL_PROCRECENT);

            q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
            q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);

            // Flag 1 is the value getFailedSteps uses for a non-ascending sort.
            q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 313, 120, q.toString());
            _sInstanceStep = q.toString();
        }

        PreparedStatement ps = null;

        try {
            ps = new ISPreparedStatement(_ds, _sInstanceStep);

            ps.clearParameters();

            ps.setString(1, iid);
            ps.setString(2, stepid);

            BasicList bl = getList(ps, _liInstanceStep, locale);

            if (_liInstanceStep == null) {
                _liInstanceStep = bl.getListInfo();
            }

            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) ps.close();
        }
    }

    public BasicList getFailedSteps (String processKey, String nameInput, Range dateSelect,
                                     int maxRows, String sortColumn, String sortAscending) throws SQLException {


        // Built fresh on every call because its criteria and sort order depend on the arguments,
        // so neither the text nor the ListInfo is cached.
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(PROCSTEP_COL_IID);
        q.addSelectColumn(PROCSTEP_COL_IITER);
        q.addSelectColumn(PROCSTEP_COL_STEPID);
        q.addSelectColumn(PROCSTEP_COL_STEPITER);
        q.addSelectColumn(PROCRECENT_COL_PROCKEY);
        q.addSelectColumn(PROCSTEP_COL_AUDTIME);
        q.addFromTable(TBL_PROCRECENT);
        q.addFromTable(TBL_PROCDEF);

        q.addWhereCriterion(STEP_CURRENT_STATUS);
        q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
        q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
        // Both the recent instance and its step must have status 4.
        q.addWhereCriterion(PROCRECENT_COL_STATUS, "=", new Integer(4));
        q.addWhereCriterion(PROCSTEP_COL_STATUS, "=", new Integer(4));

        if (processKey != null && !processKey.equals("")) {
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
        }

        if (nameInput != null && !nameInput.equals("")) {
            CriteriaSet cs = new CriteriaSet();
            // The name is wrapped for a contains match, so "order" is bound as "%order%". This
            // runs after the empty check, so an empty name never becomes "%%".
            nameInput = "%" + nameInput + "%";
            cs.addCriterion(PROCDEF_COL_PROCLABEL,"LIKE", new PSParameter());
            q.addWhereCriteria(cs);
        }
        Long fromDate = new Long(0);
        Long toDate = new Long(0);
        if (dateSelect != null) {
            fromDate = (Long) dateSelect.getBegin().getValue();
            fromDate = MonitorUtil.getLocalTime(fromDate);
            toDate = (Long) dateSelect.getEnd().getValue();
            toDate = MonitorUtil.getLocalTime(toDate);
        }
        if (dateSelect != null) {
            // A bound of 0 or less adds no criterion, so that end of the range is open. Both
            // bounds start at 0, so a null dateSelect filters nothing.
            if ( fromDate > 0 ) {
                q.addWhereCriterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());
            }
            if ( toDate > 0 ) {
                q.addWhereCriterion(PROCRECENT_COL_AUDTIME, "<=", new PSParameter());
            }
        }

        // The sort column goes into ORDER BY as text, not as a bound parameter, so it must pass
        // isColumnName. A null, empty or non-identifier column, or a missing sort direction, falls
        // back to audit time with flag 1.
        if (sortColumn != null && !sortColumn.equals("") && isColumnName(sortColumn) && sortAscending != null && !sortAscending.equals("")) {
            if (sortAscending.equals("true")) {
                q.addOrderByColumn(TBL_PROCSTEP, sortColumn, 0);
            } else {
                q.addOrderByColumn(TBL_PROCSTEP, sortColumn, 1);
            }
        } else {
            q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
        }
        
        Debug.logDebugPlus(4, 324, 120, q.toString());

        PreparedStatement ps = null;
        try {
            int paramCount = 1;

            ps = new ISPreparedStatement(_ds, q.toString());
            ps.clearParameters();

            // Parameters are numbered in the order their criteria were added to the query: process
            // key, name, from date, then to date. Each is bound only under the same test that
            // added its criterion, so skipped filters shift the later indexes down. For example,
            // with no process key and no name, the from date is parameter 1.
            if (processKey != null && !processKey.equals("")) {
                ps.setString(paramCount++, processKey);
            }
            if (nameInput != null && !nameInput.equals("")) {
                ps.setString(paramCount++, nameInput);
            }
            if (dateSelect != null) {
                // only bind the bounds that were added as criteria above
                if ( fromDate > 0 ) {
                    // The GMT calendar is passed so the driver reads the timestamp in GMT, not in
                    // the JVM default zone.
                    ps.setTimestamp(paramCount++, new Timestamp(fromDate.longValue()), gmtCalendar);
                }
                if ( toDate > 0 ) {
                    ps.setTimestamp(paramCount++, new Timestamp(toDate.longValue()), gmtCalendar);
                }
            }

        ListInfo li = null;
        BasicList bl = null;

            bl = getList(ps, li, maxRows);

            return bl;
        }
        catch (Exception e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) ps.close();
        }
    }

    /**
     * Accepts a letter or underscore followed by letters, digits or underscores. "AUDITTIMESTAMP"
     * passes; "1COL", "A B" and "X;Y" fail.
     */
    private static boolean isColumnName(String name) {
        return name.matches("[A-Za-z_][A-Za-z0-9_]*");
    }

    private static String _sFailedStep = null;
    private static ListInfo _liFailedStep = null;

    //this method is used for getting the step detail information needed to resubmit a step
    public BasicList getStepInfoForResubmit(String id, int iiter, String stepid, int siter) throws SQLException {
        // Each resubmit method keeps its own copy of the shared query text. Each also keeps its
        // own ListInfo.
        if (_sFailedStep == null) {
            _sFailedStep = prepareResubmitStepQuery();
        }

        PreparedStatement ps = null;

        try {
            ps = new ISPreparedStatement(_ds, _sFailedStep);
            ps.clearParameters();

            ps.setString(1, id);
            ps.setInt(2, iiter);
            ps.setString(3, stepid);
            ps.setInt(4, siter);
            ps.setInt(5, 1);

            BasicList bl = getList(ps, _liFailedStep);          

            if (_liFailedStep == null) _liFailedStep = bl.getListInfo();

            // if for this row the pipeline is null then execute the query again with the failed status
            if (bl.getRowCount() != 0) {
                bl.first();
                Object[] row = bl.getRow();
                byte[] pipe = (byte[]) row[bl.getIndex("PIPELINE")];
                if (pipe == null) {
                    ps = new ISPreparedStatement(_ds, _sFailedStep);
                    ps.clearParameters();
        
                    ps.setString(1, id);
                    ps.setInt(2, iiter);
                    ps.setString(3, stepid);
                    ps.setInt(4, siter);
                    ps.setInt(5, 4);          
        
                    bl = getList(ps, _liFailedStep);
                }
            }
            if (bl.getRowCount()==0) {
            	ps = new ISPreparedStatement(_ds, _sFailedStep);
                ps.clearParameters();

                ps.setString(1, id);
                ps.setInt(2, iiter);
                ps.setString(3, stepid);
                ps.setInt(4, siter);
                ps.setInt(5, 4);                
                bl = getList(ps, _liFailedStep);
            }
            // first() moved the cursor while the pipeline was checked, so it is reset before the
            // list is returned.
            bl.beforeFirst();
            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) ps.close();
        }
    }

    private static String _sFailedResubmitStep = null;
    private static ListInfo _liFailedResubmitStep = null;

    //this method is used for getting the step detail information needed to resubmit a failed step
    public BasicList getFailedStepInfoForResubmit(String id, int iiter, String stepid, int siter) throws SQLException {
        if (_sFailedResubmitStep == null) {
            _sFailedResubmitStep = prepareResubmitStepQuery();
        }

        PreparedStatement ps = null;

        try {
            ps = new ISPreparedStatement(_ds, _sFailedResubmitStep);
            ps.clearParameters();

            ps.setString(1, id);
            ps.setInt(2, iiter);
            ps.setString(3, stepid);
            ps.setInt(4, siter);
            // This lookup starts at status 4, and both reruns below also use status 4.
            ps.setInt(5, 4);

            BasicList bl = getList(ps, _liFailedResubmitStep);          

            if (_liFailedResubmitStep == null) _liFailedResubmitStep = bl.getListInfo();

            // if for this row the pipeline is null then execute the query again
            if (bl.getRowCount() != 0) {
                bl.first();
                Object[] row = bl.getRow();
                byte[] pipe = (byte[]) row[bl.getIndex("PIPELINE")];
                if (pipe == null) {
                    ps = new ISPreparedStatement(_ds, _sFailedResubmitStep);
                    ps.clearParameters();
        
                    ps.setString(1, id);
                    ps.setInt(2, iiter);
                    ps.setString(3, stepid);
                    ps.setInt(4, siter);
                    ps.setInt(5, 4);          
        
                    bl = getList(ps, _liFailedResubmitStep);
                }
            }
            if (bl.getRowCount()==0) {
            	ps = new ISPreparedStatement(_ds, _sFailedResubmitStep);
                ps.clearParameters();

                ps.setString(1, id);
                ps.setInt(2, iiter);
                ps.setString(3, stepid);
                ps.setInt(4, siter);
                ps.setInt(5, 4);                
                bl = getList(ps, _liFailedResubmitStep);
            }
            bl.beforeFirst();
            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) ps.close();
        }
    }

    private static String _stepToBeResumitted = null;
    private static ListInfo _liStepToBeResumitted = null;

    //this method is used for getting the step detail information needed to resubmit a step
    public BasicList getStepInfoForResubmitClosest(String id, int iiter, String stepid, int siter) throws SQLException {
        // Only status 1 is queried here, with no fallback, so the list may be empty.
        if (_stepToBeResumitted == null) {
            _stepToBeResumitted = prepareResubmitStepQuery();
        }

        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _stepToBeResumitted);
            ps.clearParameters();

            ps.setString(1, id);
            ps.setInt(2, iiter);
            ps.setString(3, stepid);
            ps.setInt(4, siter);
            ps.setInt(5, 1);


            BasicList bl = getList(ps, _liStepToBeResumitted);          

            if (_liStepToBeResumitted == null) _liStepToBeResumitted = bl.getListInfo();
            bl.beforeFirst();
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) ps.close();
        }
    }

    private String prepareResubmitStepQuery() {
        Query q = new Query(STEP_SELECT_COLS);

        q.addSelectColumn(PROC_COL_PROCKEY);
        q.addSelectColumn(PROC_COL_PIITER);
        q.addSelectColumn(PROC_COL_PIID);

        q.addSelectColumn(PROCSTEP_COL_PIPE);
        q.addSelectColumn(PROCSTEP_COL_SVRID);
        q.addFromTable(TBL_PROC);

        q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROC_COL_IID);
        q.addWhereCriterion(PROCSTEP_COL_IITER, "=", PROC_COL_IITER);

        // Callers bind these five placeholders by position: instance id, instance iteration, step
        // id, step iteration, status. The status is chosen per call rather than fixed in the text,
        // so three methods can share this query.
        q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
        q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
        q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
        q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
        q.addWhereCriterion(PROCSTEP_COL_STATUS, "=", new PSParameter());

        Debug.logDebugPlus(4, 325, 120, q.toString());

        return q.toString();
    }

    private static String _sInstanceResubmitInfo = null;
    private static ListInfo _InstanceResubmitInfo = null;

    public BasicList getInstanceInfoForResubmit(String iid) throws SQLException {
        if (_sInstanceResubmitInfo == null) {
            Query q = new Query();

            q.addSelectColumn(PROCRECENT_COL_IITER);
            q.addSelectColumn(PROCRECENT_COL_PROCKEY);        
            q.addSelectColumn(PROCRECENT_COL_MODELVERSION);
            
            q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
            Debug.logDebugPlus(4, 327, 120, q.toString());
            _sInstanceResubmitInfo = q.toString();
        }

        PreparedStatement ps = null;

        try {
            ps = new ISPreparedStatement(_ds, _sInstanceResubmitInfo);
            ps.clearParameters();

            ps.setString(1, iid);

            getValue(ps);

            BasicList bl = getList(ps, _InstanceResubmitInfo);          

            if (_InstanceResubmitInfo == null) _InstanceResubmitInfo = bl.getListInfo();


            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) ps.close();
        }
    }

    private static String _sCompletedStep = null;
    private static ListInfo _liCompletedStep = null;

    //this method is used for getting the step detail information of a completed step
    public BasicList getCompletedStep(String id, int iiter, String stepid, int siter) throws SQLException {
        if (_sCompletedStep == null) {
            Query q = new Query(STEP_SELECT_COLS);

            q.addSelectColumn(PROC_COL_PROCKEY);
            q.addSelectColumn(PROC_COL_PIITER);
            q.addSelectColumn(PROC_COL_PIID);

            q.addSelectColumn(PROCSTEP_COL_PIPE);
            q.addSelectColumn(PROCSTEP_COL_SVRID);
            q.addFromTable(TBL_PROC);

            q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROC_COL_IID);
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=", PROC_COL_IITER);

            q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STATUS, "=", new PSParameter());
            Debug.logDebugPlus(4, 325, 120, q.toString());

            _sCompletedStep = q.toString();
            
        }

        PreparedStatement ps = null;

        try {
            ps = new ISPreparedStatement(_ds, _sCompletedStep);
            ps.clearParameters();

            ps.setString(1, id);
            ps.setInt(2, iiter);
            ps.setString(3, stepid);
            ps.setInt(4, siter);
            ps.setInt(5, 1);

            BasicList bl = getList(ps, _liCompletedStep);          

            if (_liCompletedStep == null) _liCompletedStep = bl.getListInfo();

            // if for this row the pipeline is null then execute the query again with another status
            if (bl.getRowCount() != 0) {
                bl.first();
                Object[] row = bl.getRow();
                byte[] pipe = (byte[]) row[bl.getIndex("PIPELINE")];
                if (pipe == null) {
                    ps = new ISPreparedStatement(_ds, _sCompletedStep);
                    ps.clearParameters();
        
                    ps.setString(1, id);
                    ps.setInt(2, iiter);
                    ps.setString(3, stepid);
                    ps.setInt(4, siter);
                    ps.setInt(5, 2);          
        
                    bl = getList(ps, _liCompletedStep);
                }
            }
            if (bl.getRowCount()==0) {
            	ps = new ISPreparedStatement(_ds, _sCompletedStep);
                ps.clearParameters();

                ps.setString(1, id);
                ps.setInt(2, iiter);
                ps.setString(3, stepid);
                ps.setInt(4, siter);
                ps.setInt(5, 2);                
                bl = getList(ps, _liCompletedStep);
            }
            bl.beforeFirst();
            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) ps.close();
        }
    }

    private static String _sFailedSteps = null;
    private static ListInfo _liFailedSteps = null;



	
	public BasicList getFailedStepsInternal(
			String id, int iiter)
			throws SQLException {

			// build sql query, if necessary
			if (_sFailedSteps == null)
			{
				Query q = new Query();

				// select clause
				q.setQueryDistinct();

				q.addSelectColumn(PROCSTEP_COL_IID);
				q.addSelectColumn(PROCSTEP_COL_IITER);
				q.addSelectColumn(PROCSTEP_COL_STEPID);
				q.addSelectColumn(PROCSTEP_COL_STEPITER);
				q.addSelectColumn(PROCRECENT_COL_PROCKEY);
				// Audit time is selected so it can be the ORDER BY column of this DISTINCT query,
				// which many databases require.
				q.addSelectColumn(PROCSTEP_COL_AUDTIME);
				q.addFromTable(TBL_PROCRECENT);
				q.addFromTable(TBL_PROCDEF);
				q.addWhereCriterion(STEP_CURRENT_STATUS);
				q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
				// Both the recent instance row and the step row must carry the same status value.
				// Only the literal differs from getCompletedStepsInternal.
				q.addWhereCriterion(PROCRECENT_COL_STATUS, "=", new Integer(4));
				q.addWhereCriterion(PROCSTEP_COL_STATUS, "=", new Integer(4));

				// where clause
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
				q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
				q.addOrderByColumn(PROCSTEP_COL_AUDTIME);
				
                Debug.logDebugPlus(4, 325, 120,  q.toString());

				// cache sql for future use
				_sFailedSteps = q.toString();
			}

            // get prepared statement from connection pool and process request
            PreparedStatement ps = null;
			try
			{
	            ps = new ISPreparedStatement(_ds, _sFailedSteps);
		        ps.clearParameters();
			    // Index 1 is the instance ID and index 2 the iteration, matching the order in
			    // which the two PSParameter criteria were added. Reordering those criteria means
			    // swapping these bindings.
			    ps.setString(1, id);
				ps.setInt(2, iiter);
	            // On the first call, no ListInfo is cached yet, so null is passed. The ListInfo of
	            // that first result is then kept for every later call.
	            BasicList bl = getList(ps, _liFailedSteps);
		        // cache list info object for future use
			    if (_liFailedSteps == null)
				{
					_liFailedSteps = bl.getListInfo();
				}
				return bl;
			}
			catch (SQLException e)
			{
        		// The error is logged and then rethrown, so the caller still sees the original
        		// exception.
        		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
	            throw e;
		    }
			finally
			{
				// The statement is closed on success and on failure. The returned list must
				// therefore be fully read before this point.
				if (ps != null)
				{
					ps.close();
				}
			}
		}

	private static String _sCompletedSteps = null;
	private static ListInfo _liCompletedSteps = null;
	
	public BasicList getCompletedStepsInternal(
			String id, int iiter)
			throws SQLException {

			// build sql query, if necessary
			if (_sCompletedSteps == null)
			{
				Query q = new Query();

				// select clause
				q.setQueryDistinct();

				q.addSelectColumn(PROCSTEP_COL_IID);
				q.addSelectColumn(PROCSTEP_COL_IITER);
				q.addSelectColumn(PROCSTEP_COL_STEPID);
				q.addSelectColumn(PROCSTEP_COL_STEPITER);
				q.addSelectColumn(PROCRECENT_COL_PROCKEY);
				q.addSelectColumn(PROCSTEP_COL_AUDTIME);
				q.addFromTable(TBL_PROCRECENT);
				q.addFromTable(TBL_PROCDEF);
				q.addWhereCriterion(STEP_CURRENT_STATUS);
				q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
				q.addWhereCriterion(PROCRECENT_COL_STATUS, "=", new Integer(2));
				q.addWhereCriterion(PROCSTEP_COL_STATUS, "=", new Integer(2));
				// where clause
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
				q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
				q.addOrderByColumn(PROCSTEP_COL_AUDTIME);
			
                Debug.logDebugPlus(4, 325, 120,  q.toString());

				// cache sql for future use
				_sCompletedSteps = q.toString();
			}

            // get prepared statement from connection pool and process request
            PreparedStatement ps = null;
			try
			{
	            ps = new ISPreparedStatement(_ds, _sCompletedSteps);
		        ps.clearParameters();
			    ps.setString(1, id);
				ps.setInt(2, iiter);
	            BasicList bl = getList(ps, _liCompletedSteps);
		        // cache list info object for future use
			    if (_liCompletedSteps == null)
				{
					_liCompletedSteps = bl.getListInfo();
				}
				return bl;
			}
			catch (SQLException e)
			{
        		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
	            throw e;
		    }
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
		}

	private static String _sAllInstanceStepsMaxStepIter = null;
	private static ListInfo _liAllInstanceStepsMaxStepIter = null;
	
	public BasicList getAllInstanceStepsMaxStepIter(
			String instanceId, int iiter)
			throws SQLException {

			// build sql query, if necessary
			if (_sAllInstanceStepsMaxStepIter == null)
			{
				Query q = new Query();

				// select clause
				q.setQueryDistinct();

				q.addSelectColumn(PROCSTEP_COL_IID);
				q.addSelectColumn(PROCSTEP_COL_IITER);
				q.addSelectColumn(PROCSTEP_COL_STEPID);
				q.addSelectColumn(PROCSTEP_COL_STEPITER);
				q.addSelectColumn(PROCRECENT_COL_PROCKEY);
				q.addSelectColumn(PROCSTEP_COL_AUDTIME);
				// The status is returned per row, because this query, unlike the failed and
				// completed ones, does not filter on status.
				q.addSelectColumn(PROCSTEP_COL_STATUS);
				q.addFromTable(TBL_PROCRECENT);
				q.addFromTable(TBL_PROCDEF);
				q.addWhereCriterion(STEP_CURRENT_STATUS);
				// This is the only difference from getAllInstanceSteps: an extra criterion that
				// restricts the rows by step iteration. Like STEP_CURRENT_STATUS, it must be set
				// before the first call.
				q.addWhereCriterion(STEP_MAX_STEP_ITER);
				q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);

				// where clause
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
				q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
				q.addOrderByColumn(PROCSTEP_COL_AUDTIME);
				
                Debug.logDebugPlus(4, 325, 120,  "getAllInstanceStepsMaxStepIter" + q.toString());

				// cache sql for future use
				_sAllInstanceStepsMaxStepIter = q.toString();
				
			}
			// Unlike the cached build above, this logs the SQL text on every call.
			Debug.logDebugPlus(4, 325, 120,  "getAllInstanceStepsNaxSteoUter" + _sAllInstanceStepsMaxStepIter);
            // get prepared statement from connection pool and process request
            PreparedStatement ps = null;
			try
			{
	            ps = new ISPreparedStatement(_ds, _sAllInstanceStepsMaxStepIter);
		        ps.clearParameters();
			    ps.setString(1, instanceId);
				ps.setInt(2, iiter);
	            BasicList bl = getList(ps, _liAllInstanceStepsMaxStepIter);
		        // cache list info object for future use
			    if (_liAllInstanceStepsMaxStepIter == null)
				{
					_liAllInstanceStepsMaxStepIter = bl.getListInfo();
				}
				return bl;
			}
			catch (SQLException e)
			{
        		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
	            throw e;
		    }
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
		}
	
	private static String _sAllInstanceSteps = null;
	private static ListInfo _liAllInstanceSteps = null;
	
	public BasicList getAllInstanceSteps(
			String instanceId, int iiter)
			throws SQLException {

			// build sql query, if necessary
			if (_sAllInstanceSteps == null)
			{
				Query q = new Query();

				// select clause
				q.setQueryDistinct();

				q.addSelectColumn(PROCSTEP_COL_IID);
				q.addSelectColumn(PROCSTEP_COL_IITER);
				q.addSelectColumn(PROCSTEP_COL_STEPID);
				q.addSelectColumn(PROCSTEP_COL_STEPITER);
				q.addSelectColumn(PROCRECENT_COL_PROCKEY);
				q.addSelectColumn(PROCSTEP_COL_AUDTIME);
				q.addSelectColumn(PROCSTEP_COL_STATUS);
				q.addFromTable(TBL_PROCRECENT);
				q.addFromTable(TBL_PROCDEF);
				q.addWhereCriterion(STEP_CURRENT_STATUS);
				q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);

				// where clause
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
				q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
				q.addOrderByColumn(PROCSTEP_COL_AUDTIME);
				
                Debug.logDebugPlus(4, 325, 120,  "getAllInstanceSteps" + q.toString());

				// cache sql for future use
				_sAllInstanceSteps = q.toString();
				
			}
			Debug.logDebugPlus(4, 325, 120,  "getAllInstanceSteps" + _sAllInstanceSteps);
            // get prepared statement from connection pool and process request
            PreparedStatement ps = null;
			try
			{
	            ps = new ISPreparedStatement(_ds, _sAllInstanceSteps);
		        ps.clearParameters();
			    ps.setString(1, instanceId);
				ps.setInt(2, iiter);
	            BasicList bl = getList(ps, _liAllInstanceSteps);
		        // cache list info object for future use
			    if (_liAllInstanceSteps == null)
				{
					_liAllInstanceSteps = bl.getListInfo();
				}
				return bl;
			}
			catch (SQLException e)
			{
        		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
	            throw e;
		    }
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
		}
	
	

	private static String _sTrans = null;
	private static ListInfo _liTrans = null;
	
	/**
	 * Gets a list of process transitions.
	 *
	 * @param id				instance ID
	 * @return	BasicList containing the process transitions info.
	 */
	public BasicList getProcessTransitions(
		String id)
		throws SQLException
	{
		// build sql query, if necessary
		if (_sTrans == null)
		{
			Query q = new Query(TRANSPROC_COLS);
			q.setQueryDistinct();
			q.addWhereCriterion(PROCTRANS_COL_IID, "=", new PSParameter());
			// TRANS_CURRENT and TRANS_CURRENT_STEP are private and null here. They must be set
			// before the first call, or the cached SQL is built without their values.
			q.addWhereCriterion(TRANS_CURRENT);
			q.addWhereCriterion(TRANS_CURRENT_STEP);
			Debug.logDebugPlus(4, 325, 120,  q.toString());
			// cache sql for future use
			_sTrans = q.toString();
		}

		// get prepared statement from connection pool and process request
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sTrans);
			ps.clearParameters();
			// This is the only placeholder, added by the instance ID criterion above.
			ps.setString(1, id);
			BasicList bl = getList(ps, _liTrans, true);

			// cache list info object for future use
			if (_liTrans == null)
			{
				_liTrans = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
    		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// close prepared statement
			if (ps != null)
			{
				ps.close();
			}
		}
	}


	public static Vector<Column> CUSTPROCLOOP_SELECT_COLS = null;

	/**
	 * Get custom process data by instance ID and recent status.  Details
	 * such as docName and fieldName can be specified.  The results can also
	 * be sorted by a column name and order.
	 *
	 * @param iid		instance ID
	 * @param recent	recent flag (String; null or '0' queries the recent table)
	 * @param docName	document name
	 * @param fieldName	field name
	 * @param sortby	column name to sort by
	 * @param sort		order to sort
	 * @param locale	locale
	 * @return	BasicList containing the custom process data.
	 */
	public BasicList getCustomProcessData(
		String iid,
		String recent,
		String docName,
		String fieldName,
		String sortby,
		String sort,
		Locale locale)
		throws SQLException
	{
		// a sub-select restricts step definitions to the latest deployment
		// version of the process key and model version
		int index = 1;
		// This query is rebuilt on every call and never cached, because its shape depends on the
		// recent flag, the optional filters and the sort. For the same reason, no ListInfo is
		// reused.
		Query q = new Query(CUSTPROC_SELECT_COLS);
		q.setQueryDistinct();
		q.addSelectColumn(STEPDEF_COL_STEPLABEL);
		// Any value other than null or "0" reads the full process table. Null or "0" reads the
		// recent table.
		if (recent != null && !recent.equals("0"))
		{
			// query for all instances of process
			q.addFromTable(TBL_PROC);
			q.addWhereCriterion(PROC_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_IITER, "=", PROCDATA_COL_IITER);
			q.addWhereCriterion(PROC_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(PROC_COL_MODELVERSION, "=",
								STEPDEF_COL_MODELVERSION);
			q.addWhereCriterion(PROCDATA_COL_IID, "=", PROC_COL_IID);
		}
		else
		{
			// query most recent instance of process
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCRECENT_COL_IITER, "=",
								PROCDATA_COL_IITER);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=",
								STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "=",
								STEPDEF_COL_MODELVERSION);
			q.addWhereCriterion(PROCDATA_COL_IID, "=",
								PROCRECENT_COL_IID);
		}
		q.addWhereCriterion(PROCDATA_COL_STEPID, "=", STEPDEF_COL_STEPID);
		Query q2 = new Query();
		Table t = new Table("WMSTEPDEFINITION");
		Column c1 = new Column(t, "DEPLOYMENTVERSION");
		Column c2 = new Column(t, "PROCESSKEY");
		Column c3 = new Column(t, "MODELVERSION");
		Function f = new Function("MAX", c1);
		q2.addSelectFunction(f);
		q2.addFromTable(t);
		q2.addWhereCriterion(c2, "=", STEPDEF_COL_PROCKEY);
		q2.addWhereCriterion(c3, "=", STEPDEF_COL_MODELVERSION);
		// The sub-select keeps only step definitions whose deployment version is the highest for
		// the same process key and model version. Without it, each deployed version would add
		// another step-label row.
		q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", q2);
		if (docName != null && !docName.equals(""))
		{
			q.addWhereCriterion(PROCDATA_COL_DOCNM, "=", new PSParameter());
		}
		if (fieldName != null && !fieldName.equals(""))
		{
			q.addWhereCriterion(PROCDATA_COL_FLDNM, "=", new PSParameter());
		}
		if (sortby != null && !sortby.equals(""))
		{
			int s = 0;
			try
			{
				if (sort != null)
				{
					s = Integer.parseInt(sort);
				}
			}
			catch (NumberFormatException e)
			{
				s = 0;
			}
			// A sort value that is null or not a number sorts with direction 0. "STEPLABEL" sorts
			// on the step definition label. Any other single word is taken as a column of the
			// process data table. A value such as "AUDTIME DESC" fails the check and adds no sort.
			if (sortby.equals("STEPLABEL"))
			{
				q.addOrderByColumn(STEPDEF_COL_STEPLABEL, s);
			}
			// the column name goes into the SQL text, so only plain identifiers are accepted
			else if (sortby.matches("\\w+"))
			{
				q.addOrderByColumn(TBL_PROCDATA, sortby, s);
			}
		}
		// always sort by audit time
		q.addOrderByColumn(PROCDATA_COL_AUDTIME, 1);
		
        Debug.logDebugPlus(4, 314, 120,  q.toString());

		// get prepared statement from connection pool and process request
		PreparedStatement ps = null;
		try
		{
			int paramCount = 1;
			ps = new ISPreparedStatement(_ds, q.toString());
			ps.clearParameters();
			// Placeholders are bound in the order they were added: instance ID first, then
			// document name, then field name. Each optional one is bound only under the same
			// non-empty test that added it, so both tests must stay identical. The sub-select adds
			// no placeholders.
			ps.setString(paramCount++, iid);
			if (docName != null && !docName.equals(""))
			{
				ps.setString(paramCount++, docName);
			}
			if (fieldName != null && !fieldName.equals(""))
			{
				ps.setString(paramCount++, fieldName);
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, locale);
			return bl;
		}
		catch (SQLException e)
		{
    		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// close prepared statement
			if (ps != null)
			{
				ps.close();
			}
		}
	}


	public static Vector<Column> RS_CUSTPROCLOOP_SELECT_COLS = null;

	/**
	 * Get custom process data by instance ID and recent status.  This
	 * method uses columns in WM_PROC_STEP.
	 *
	 * @param iid		instance ID
	 * @param recent	recent flag (String; null or '0' queries the recent table)
	 * @param docName	document name
	 * @param fieldName	field name
	 * @param sortby	column name to sort by
	 * @param sort		order to sort
	 * @param locale	locale
	 * @return	BasicList containing the custom process data.
	 */
	public BasicList getRSCustomProcessData(
		String iid,
		String recent,
		String docName,
		String fieldName,
		String sortby,
		String sort,
		Locale locale)
		throws SQLException
	{
		// a sub-select restricts step definitions to the latest deployment
		// version of the process key
		int index = 1;
		Query q = new Query(RS_CUSTPROC_SELECT_COLS);
		q.setQueryDistinct();
		q.addSelectColumn(STEPDEF_COL_STEPLABEL);
		q.addFromTable(TBL_PROCSTEP);
		q.addFromTable(TBL_PROCDEF);
		// Any value other than null or "0" joins the full process table. Null or "0" joins the
		// recent table.
		if (recent != null && !recent.equals("0"))
		{
			// query for all instances of process
			q.addFromTable(TBL_PROC);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROC_COL_IID);
			q.addWhereCriterion(PROC_COL_IITER, "=", PROCSTEP_COL_IITER);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", PROC_COL_PROCKEY);
			q.addWhereCriterion(PROC_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_IID, "=", PROC_COL_IID);
		}
		else
		{
			// query most recent instance of process
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_IITER, "=",
								PROCSTEP_COL_IITER);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=",
								PROCRECENT_COL_PROCKEY);
			q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_IID, "=", PROCRECENT_COL_IID);
		}
		q.addWhereCriterion(PROCSTEP_COL_IITER, "=", PROCDATA_COL_IITER);
		q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
		q.addWhereCriterion(PROCDATA_COL_STEPID, "=", STEPDEF_COL_STEPID);
		q.addWhereCriterion(PROCDATA_COL_STEPITER, "=",
							PROCSTEP_COL_STEPITER);
		q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
		Query q2 = new Query();
		Table t = new Table("WMSTEPDEFINITION");
		Column c1 = new Column(t, "DEPLOYMENTVERSION");
		Column c2 = new Column(t, "PROCESSKEY");
		Function f = new Function("MAX", c1);
		q2.addSelectFunction(f);
		q2.addFromTable(t);
		q2.addWhereCriterion(c2, "=", STEPDEF_COL_PROCKEY);
		// Unlike getCustomProcessData, this sub-select matches on process key alone, so the
		// highest deployment version is taken across all model versions of the process.
		q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", q2);
		// The grouping repeats the whole select list, including the step label added above. It
		// must be kept in step with RS_CUSTPROC_SELECT_COLS and any added select column.
		q.addGroupByColumns(RS_CUSTPROC_SELECT_COLS);
		q.addGroupByColumn(STEPDEF_COL_STEPLABEL);
		if (docName != null && !docName.equals(""))
		{
			q.addWhereCriterion(PROCDATA_COL_DOCNM, "=", new PSParameter());
		}
		if (fieldName != null && !fieldName.equals(""))
		{
			q.addWhereCriterion(PROCDATA_COL_FLDNM, "=", new PSParameter());
		}
		if (sortby != null && !sortby.equals(""))
		{
			int s = 0;
			try
			{
				if (sort != null)
				{
					s = Integer.parseInt(sort);
				}
			}
			catch (NumberFormatException e)
			{
				s = 0;
			}
			if (sortby.equals("STEPLABEL"))
			{
				q.addOrderByColumn(STEPDEF_COL_STEPLABEL, s);
			}
			// the column name goes into the SQL text, so only plain identifiers are accepted
			else if (sortby.matches("\\w+"))
			{
				q.addOrderByColumn(TBL_PROCDATA, sortby, s);
			}
		}
		// always sort by audit time
		q.addOrderByColumn(PROCDATA_COL_AUDTIME, 0);
		
        Debug.logDebugPlus(4, 350, 120, q.toString());

		// get prepared statement from connection pool and process request
		PreparedStatement ps = null;
		try
		{
			int paramCount = 1;
			ps = new ISPreparedStatement(_ds, q.toString());
			ps.clearParameters();
			// The instance ID placeholder is added inside either branch, before the optional
			// document and field name criteria, so it is always index 1.
			ps.setString(paramCount++, iid);
			if (docName != null && !docName.equals(""))
			{
				ps.setString(paramCount++, docName);
			}
			if (fieldName != null && !fieldName.equals(""))
			{
				ps.setString(paramCount++, fieldName);
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, locale);
			return bl;
		}
		catch (SQLException e)
		{
    		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// close prepared statement
			if (ps != null)
			{
				ps.close();
			}
		}
	}


	private static String _sStepCustom = null;
	private static ListInfo _liStepCustom = null;
	
	/**
	 * Gets a list of custom process data by instance ID, iteration
	 * number, step ID, and step iteration.  Note this is different
	 * from getCustomProcessData() which gets data for the latest or
	 * all iterations of an entire process.
	 *
	 * @param id                    instanceID
	 * @param iter                  iteration
	 * @param stepid                step ID
	 * @param siter                 step iteration
	 * @return  BasicList containing custom data
	 */
	public BasicList getStepCustomData(
		String id,
		int iter,
		String stepid,
		int siter)
		throws SQLException
	{
		// build sql query, if necessary
		if (_sStepCustom == null)
		{
			Query q = new Query(CUSTPROC_SELECT_COLS);
			q.setQueryDistinct();
			q.addWhereCriterion(PROCDATA_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_IITER, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_STEPITER, "=",
								new PSParameter());
			Debug.logDebugPlus(4,
						   332, 120, 
						   q.toString());
			// cache sql for future use
			_sStepCustom = q.toString();
		}

		// get prepared statement from connection pool and process request
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sStepCustom);
			ps.clearParameters();
			// The four bindings follow the order of the four PSParameter criteria: instance ID,
			// iteration, step ID, step iteration.
			ps.setString(1, id);
			ps.setInt(2, iter);
			ps.setString(3, stepid);
			ps.setInt(4, siter);
			BasicList bl = getList(ps, _liStepCustom);

			// cache list info object for future use
			if (_liStepCustom == null)
			{
				_liStepCustom = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
    		Debug.logDebugPlus(2,
						  0, 120, 
							   Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// close prepared statement
			if (ps != null)
			{
				ps.close();
			}
		}
	}

	String _sStepCustomLoop = null;

	ListInfo _liStepCustomLoop = null;





  /*
   * getStepCustomData
   * @param id  Process Instance ID
   * @param iter  Process Instance DB iterator
   * @param stepid  Optional Step ID
   * @param siter  Optional step iteration
   * @param sloopiter  Optional loop iteration of the looping step
   * @throws SQLException
   * @return BasicList of custom loop data for a step
   * in the specified process/loop iteration
   */
  public BasicList getStepCustomData(String id, int iter, String stepid, int siter, int sloopiter) throws SQLException
  {
    /* Build the SQL on every call: the criteria depend on the optional arguments */

    // SELECT DISTINCT
    Query q = new Query(CUSTLOOP_SELECT_COLS);
    q.setQueryDistinct();

    // Join with the recent process and step definition tables
    q.addSelectColumn(STEPDEF_COL_STEPLABEL);
    q.addFromTable(TBL_PROCRECENT);
    q.addFromTable(TBL_STEPDEF);

    // WHERE
    q.addWhereCriterion(LOOPDATA_COL_IID, "=", new PSParameter());
    q.addWhereCriterion(LOOPDATA_COL_IITER, "=", new PSParameter());

    // Each optional criterion added here adds one placeholder. The same three guards at 102-104
    // must stay in this order and keep the same conditions, or the values bind to the wrong
    // placeholders. An empty stepid and any siter or sloopiter below zero leave that filter out.
    if(stepid !=null && !stepid.equals("")) { q.addWhereCriterion(LOOPDATA_COL_STEPID, "=", new PSParameter()); }
    if(siter > -1) { q.addWhereCriterion(LOOPDATA_COL_STEPITER, "=", new PSParameter()); }
    if(sloopiter > -1) { q.addWhereCriterion(LOOPDATA_COL_LOOPITER, "=", new PSParameter()); }

    // These join criteria compare columns to each other and take no placeholders, so they do not
    // shift the parameter numbering.
    q.addWhereCriterion(LOOPDATA_COL_IID, "=", PROCRECENT_COL_IID);
    q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
    q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "=", STEPDEF_COL_MODELVERSION);
    q.addWhereCriterion(LOOPDATA_COL_STEPID, "=", STEPDEF_COL_STEPID);

    // WHERE SUBQUERY
    Query q2 = new Query();

    Table t = new Table("WMSTEPDEFINITION");
    Column c1 = new Column(t, "DEPLOYMENTVERSION");
    Column c2 = new Column(t, "PROCESSKEY");

    // Select latest deployment version of the step
    Function f = new Function("MAX", c1);
    q2.addSelectFunction(f);

    // Table
    q2.addFromTable(t);

    // WHERE
    q2.addWhereCriterion(c2,"=", STEPDEF_COL_PROCKEY);
    // Correlated subquery: for each step definition row, it keeps only the highest
    // DEPLOYMENTVERSION of the same PROCESSKEY. Steps from older deployments drop out. If a key
    // has versions 1, 2 and 3, only version 3 rows match.
    q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", q2);

    Debug.logDebugPlus(4, 332, 120, q.toString());

    String sql = q.toString();
    // The text is stored but rebuilt on every call, because the criteria vary with the optional
    // arguments.
    _sStepCustomLoop = sql;

    PreparedStatement ps = null;
    try
    {
      int i = 1;

      // Prepare
      ps = new ISPreparedStatement(_ds, sql);
      ps.clearParameters();

      // Set params
      ps.setString(i++, id);
      // Placeholder order is id, iter, then the optional stepid, siter and sloopiter. For example,
      // stepid "S1", siter -1 and sloopiter 2 bind four values: id, iter, "S1", 2.
      ps.setInt(i++, iter);
      if(stepid !=null && !stepid.equals("")) { ps.setString(i++, stepid); }
      if(siter > -1) { ps.setInt(i++, siter); }
      if(sloopiter > -1) { ps.setInt(i++, sloopiter); }

      // Exec
      BasicList bl = getList(ps, _liStepCustomLoop);
      // The column layout is taken from the first result and reused on later calls. This instance
      // field is shared by every variant of the query, whichever optional filters were present.
      if(_liStepCustomLoop == null) {_liStepCustomLoop = bl.getListInfo();}

      return bl;
    }
    catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) ps.close();
    }
  }

  private static String _sDocNames = null;
  private static ListInfo _liDocNames = null;

  public BasicList getDocumentNames(String id) throws SQLException
  {
    // The SQL is built once, on the first call, and kept in a static field. Later changes to the
    // column constants do not affect it.
    if (_sDocNames == null)
    {
      // build sql
      Query q = new Query();
      q.setQueryDistinct();
      q.addSelectColumn(PROCDATA_COL_DOCNM);
      q.addWhereCriterion(PROCDATA_COL_IID, "=", new PSParameter());
      Debug.logDebugPlus(4, 332, 120, q.toString());
      _sDocNames = q.toString();
    }

    PreparedStatement ps = null;
    try {
      // prepare
      ps = new ISPreparedStatement(_ds, _sDocNames);
      ps.clearParameters();
      // set params
      ps.setString(1, id);
      // exec
      BasicList bl = getList(ps, _liDocNames);
      // The ListInfo is cached from the first result and passed back on later calls. It stays null
      // until one call succeeds.
      if (_liDocNames == null) {_liDocNames = bl.getListInfo();}
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) ps.close();
    }
  }

  private static String _sFieldNames = null;
  private static ListInfo _liFieldNames = null;

  public BasicList getFieldNames(String id) throws SQLException
  {
    if (_sFieldNames == null)
    {
      // build sql
      Query q = new Query();
      q.setQueryDistinct();
      q.addSelectColumn(PROCDATA_COL_FLDNM);
      q.addWhereCriterion(PROCDATA_COL_IID, "=", new PSParameter());
      Debug.logDebugPlus(4, 332, 120, q.toString());
      _sFieldNames = q.toString();
    }

    PreparedStatement ps = null;
    try {
      // prepare
      ps = new ISPreparedStatement(_ds, _sFieldNames);
      ps.clearParameters();
      // set params
      ps.setString(1,id);
      // exec
      BasicList bl = getList(ps, _liFieldNames);
      if (_liFieldNames == null) {_liFieldNames = bl.getListInfo();}
      return bl;
    }
    catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) ps.close();
    }
  }

  ////////////////////////////////////////////////////////////////////
  // All model definitions
  ////////////////////////////////////////////////////////////////////

  private static String _sAllDefs = null;
  private static ListInfo _liAllDefs = null;

  public BasicList getAllDefinitions() throws SQLException
  {
    // build
    if (_sAllDefs == null)
    {
      Query q = new Query(PROCDEF_SELECT_COLS);
      Debug.logDebugPlus(4, 315, 120, q.toString());
      _sAllDefs = q.toString();
    }

    PreparedStatement ps = null;
    try {
      // There are no placeholders here, so no parameters are cleared or set.
      ps = new ISPreparedStatement(_ds, _sAllDefs);
      // exec
      BasicList bl = getList(ps, _liAllDefs);
      if (_liAllDefs == null){_liAllDefs = bl.getListInfo();}
      return bl;
    }
    catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) ps.close();
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // Get the latest model definition for a key
  ////////////////////////////////////////////////////////////////////////
  private static String _sKeyDef = null;
  private static ListInfo _liKeyDef = null;
  public BasicList getDefinitionForKey(String processKey, Locale locale) throws SQLException
  {
    // build
    if (_sKeyDef == null)
    {
      Query q = new Query(PROCDEF_SELECT_COLS);
      q.addSelectColumn(PROCDEF_COL_STOPCOUNT);
      q.addSelectColumn(PROCDEF_COL_SINGLESTOP);
      q.addSelectColumn(PROCDEF_COL_DEPLVERSION);

      // WHERE SUBQUERY
      Query q2 = new Query();
      // The subquery reads TBL_PROCDEF2 rather than the outer definition table. Its PROCESSKEY can
      // then be compared with the outer row's key at 253.
      Column c1 = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");
      Column c2 = new Column(TBL_PROCDEF2, "PROCESSKEY");

      // Select latest deployment version of the model
      Function f2 = new Function("MAX", c1);
      q2.addSelectFunction(f2);

      // Table
      q2.addFromTable(TBL_PROCDEF2);

      // WHERE
      q2.addWhereCriterion(c2,"=", PROCDEF_COL_PROCKEY);
      // Only the highest deployment version per key matches, so the result holds at most the rows
      // of one version.
      q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", q2);

      // PROCESS KEY
      q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());

      Debug.logDebugPlus(4, 316, 120, q.toString());
      _sKeyDef = q.toString();
    }

    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement(_ds, _sKeyDef);
      ps.clearParameters();
      ps.setString(1, processKey);
      BasicList bl = getList(ps, _liKeyDef, locale);
      if (_liKeyDef == null){_liKeyDef = bl.getListInfo();}
      return bl;
    }
    catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) ps.close();
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // Get model defs that have no active instances
  // The query is not cached; it is built on every call
  ////////////////////////////////////////////////////////////////////////

  public BasicList getUnusedModels(String processKey, String processNameInput, String enabled, String sort, int sortOrder, Locale locale) throws SQLException
  {
    // build
    Query q = new Query(PROCDEF_SELECT_COLS);

    // SUBQUERY  - all used models
    Query q2 = new Query();
    q2.setQueryDistinct();
    q2.addSelectColumn(PROCRECENT_COL_PROCKEY);

    // WHERE key NOT IN subquery
    q.addWhereCriterion(PROCDEF_COL_PROCKEY, "NOT IN", q2);

    if (processKey != null && !processKey.equals("")) { 
      q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter()); 
    }
    
    if ( processNameInput != null && !processNameInput.equals("")) {
      CriteriaSet cs = new CriteriaSet();
      cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter());
      // The name filter is case-insensitive. The label is wrapped in UPPER in SQL, and the input
      // is trimmed and upper-cased here. Input " ord " becomes "ORD" and is later bound as
      // "%ORD%".
      processNameInput = processNameInput.trim().toUpperCase();
     
      q.addWhereCriteria(cs); 
    }
    
    // ENABLED (Active/Inactive)
    int enInt = 2;
    // All if enabled=null or ""
    if (enabled != null && !enabled.equals("")) {
      try {
        enInt = Integer.parseInt(enabled);
        // Get all the active models
        if (enInt == 1) { 
          q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter()); 
        } 
        else if (enInt == 0) { 
          // The bound value is enInt itself in both branches, so this criterion compares ENABLED
          // with 0.
          q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter()); 
        }
      } catch (NumberFormatException e) {
        // Invalid Integer
      }
    }

    if (!"".equals(sort)) {
      // The sort column name is placed in the SQL text, not bound as a parameter. Names outside
      // this list are replaced with PROCESSLABEL. An empty sort leaves the query unordered.
      if (!sort.equalsIgnoreCase("PROCESSLABEL")
          && !sort.equalsIgnoreCase("ENABLED")
          && !sort.equalsIgnoreCase("DESCRIPTION")
          && !sort.equalsIgnoreCase("CREATEDBY")
          && !sort.equalsIgnoreCase("DEPLOYMENTTIME")) {
        sort = "PROCESSLABEL";
      }
      q.addOrderByColumn(new Column(TBL_PROCDEF, sort), sortOrder);
    }
    
    Debug.logDebugPlus(4, 318, 120, q.toString());
    PreparedStatement ps = null;
    try {
      int paramCount = 1;
      // prepare
      ps = new ISPreparedStatement(_ds, q.toString());
      ps.clearParameters();
      // set params
      if (processKey != null && !processKey.equals("")) {
        ps.setString(paramCount++, processKey);
      }
      
      if (processNameInput != null && !processNameInput.equals("")){
        ps.setString(paramCount++, "%" + processNameInput + "%");
      }   
         
      // set params
      if ((enabled != null) && (!enabled.equals(""))) {
        // Check enabled
        if ((enInt == 0) || (enInt == 1)) {
          ps.setInt(paramCount++, new Integer(enInt));
        }
      }
      
      // The ListInfo is not cached here, because the column set can change with the sort and
      // filters of each call.
      ListInfo li = null;
      // exec
      
      BasicList bl = getList(ps,li, locale);
      return bl;
    }
    catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) ps.close();
    }
  }

  // Get stats for a specific process definition and version
  private static String _sModelStatsVsn = null;
  private static ListInfo _liModelStatsVsn = null;
  public BasicList getModelStats(String processKey, int version, Locale locale) throws SQLException
  {
    if (_sModelStatsVsn == null) {
      // custom select function
      Function f = new Function("COUNT", PROCRECENT_COL_STATUS, "COUNT_COLUMN");

      // select list
      Object [] array =
      {
        PROCRECENT_COL_PROCKEY,
        PROCRECENT_COL_STATUS,
        PROCDEF_COL_DEPLTIME,
        PROCDEF_COL_ENABLED,
        PROCDEF_COL_DEPLTMSTMP,
        PROCDEF_COL_STOPCOUNT,
        PROCDEF_COL_SINGLESTOP,
        PROCDEF_COL_DEPLVERSION,
        PROCDEF_COL_TYPE,
        f
      };
      Query q = new Query(new Vector(Arrays.asList(array)));

      // FROM tables, WHERE conditions
      q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
      
      // GROUP BY
      q.addGroupByColumn(PROCRECENT_COL_PROCKEY);
      q.addGroupByColumn(PROCRECENT_COL_STATUS);
      q.addGroupByColumn(PROCDEF_COL_DEPLTIME);
      q.addGroupByColumn(PROCDEF_COL_ENABLED);
      q.addGroupByColumn(PROCDEF_COL_STOPCOUNT);
      q.addGroupByColumn(PROCDEF_COL_SINGLESTOP);
      q.addGroupByColumn(PROCDEF_COL_DEPLVERSION);
      q.addGroupByColumn(PROCDEF_COL_TYPE);

      // PROCESS KEY
      q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
      // DEPLOYMENT VERSION
      q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", new PSParameter());

      Debug.logDebugPlus(4, 319, 120, q.toString());
      _sModelStatsVsn = q.toString();
    }

    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement(_ds, _sModelStatsVsn);
      ps.clearParameters();
      // Parameter 1 is the key and parameter 2 the deployment version, in the order the criteria
      // were added at 416 and 418.
      ps.setString(1, processKey);
      ps.setInt(2, version);
      BasicList bl = getList(ps, _liModelStatsVsn, locale);
      if (_liModelStatsVsn == null){_liModelStatsVsn=bl.getListInfo();}
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) ps.close();
    }
  }


  // Get stats for the latest version of a process definition
  private static String _sModelStats = null;
  private static ListInfo _liModelStats = null;
  public BasicList getModelStats(String processKey, Locale locale) throws SQLException
  {
    if (_sModelStats == null) {

      Function f = new Function("COUNT", PROCRECENT_COL_STATUS, "COUNT_COLUMN");

      // select list
      Object [] array =
      {
        PROCRECENT_COL_PROCKEY,
        PROCRECENT_COL_STATUS,
        PROCDEF_COL_DEPLTIME,
        PROCDEF_COL_ENABLED,
        PROCDEF_COL_DEPLTMSTMP,
        PROCDEF_COL_STOPCOUNT,
        PROCDEF_COL_SINGLESTOP,
        PROCDEF_COL_DEPLVERSION,
        PROCDEF_COL_TYPE,
        f
      };
      Query q = new Query(new Vector(Arrays.asList(array)));

      // WHERE SUBQUERY - latest deployment version
      Query q2 = new Query();
      Column c1 = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");
      Column c2 = new Column(TBL_PROCDEF2, "PROCESSKEY");
      // Select latest deployment version of the model
      Function f2 = new Function("MAX", c1);
      q2.addSelectFunction(f2);
      // Table
      q2.addFromTable(TBL_PROCDEF2);
      // WHERE
      q2.addWhereCriterion(c2,"=", PROCDEF_COL_PROCKEY);
      // Restricts the statistics to the latest deployment version of the key, using the same
      // correlated MAX subquery as getDefinitionForKey.
      q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", q2);

      // Joins instances to definitions by key. Definitions with no recent instances produce no
      // rows.
      q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);

      // GROUP BY
      q.addGroupByColumn(PROCRECENT_COL_PROCKEY);
      q.addGroupByColumn(PROCRECENT_COL_STATUS);
      q.addGroupByColumn(PROCDEF_COL_DEPLTIME);
      q.addGroupByColumn(PROCDEF_COL_ENABLED);
      q.addGroupByColumn(PROCDEF_COL_STOPCOUNT);
      q.addGroupByColumn(PROCDEF_COL_SINGLESTOP);
      q.addGroupByColumn(PROCDEF_COL_DEPLVERSION);

      q.addGroupByColumn(PROCDEF_COL_TYPE);

      // PROCESS KEY
      q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter() );

      Debug.logDebugPlus(4, 319, 120, q.toString());
      _sModelStats = q.toString();
    }

    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement(_ds, _sModelStats);
      ps.clearParameters();
      ps.setString(1, processKey);
      BasicList bl = getList(ps, _liModelStats, locale);
      if (_liModelStats == null) {_liModelStats=bl.getListInfo();}
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) ps.close();
    }
  }
  /////////////////////////////////////////////////////////////////
  //
  //  Get model details by key
  //
  //////////////////////////////////////////////////////////////////

  // Get def for latest version
  private static String _sprocPath = null;
  private static ListInfo _liprocPath = null;
  public BasicList getProcessModelDetails(String processKey) throws SQLException
  {
    if (_sprocPath == null) {
      // build query
      Query q = new Query(PROCDEF_SELECT_COLS);
      q.addSelectColumn(PROCDEF_COL_STOPCOUNT);
      q.addSelectColumn(PROCDEF_COL_SINGLESTOP);
      q.addSelectColumn(TableConstants.PROCDEF_COL_TOOL_VERSION);

      // WHERE SUBQUERY
      Query q2 = new Query();
      Column c1 = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");
      Column c2 = new Column(TBL_PROCDEF2, "PROCESSKEY");
      // Select latest deployment version of the model
      Function f2 = new Function("MAX", c1);
      q2.addSelectFunction(f2);
      // Table
      q2.addFromTable(TBL_PROCDEF2);
      // WHERE
      q2.addWhereCriterion(c2,"=", PROCDEF_COL_PROCKEY);
      // Without a version argument, the latest deployment of the key is returned.
      q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", q2);

      // PROCESS KEY
      q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());

      Debug.logDebugPlus(4, 319, 120, q.toString());
      _sprocPath = q.toString();
    }

   PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement(_ds, _sprocPath);
      ps.clearParameters();
      ps.setString(1, processKey);

      BasicList bl = getList(ps, _liprocPath);
      if (_liprocPath == null) {_liprocPath = bl.getListInfo();}
      return bl;

    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;

    } finally {
      if (ps != null) ps.close();
    }
  }
    // Get def for specific version
  private static String _sprocPathVersion = null;
  private static ListInfo _liprocPathVersion = null;
  public BasicList getProcessModelDetails(String processKey, int version) throws SQLException
  {
    if (_sprocPathVersion == null) {

      // build query
      Query q = new Query(PROCDEF_SELECT_COLS);
      q.addSelectColumn(PROCDEF_COL_STOPCOUNT);
      q.addSelectColumn(PROCDEF_COL_SINGLESTOP);
      q.addSelectColumn(TableConstants.PROCDEF_COL_TOOL_VERSION);

      // PROCESS KEY
      q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());

      // DEPLOYMENT VERSION
      q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", new PSParameter());

      Debug.logDebugPlus(4, 319, 120, q.toString());
      _sprocPathVersion = q.toString();
    }

   PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement(_ds, _sprocPathVersion);
      ps.clearParameters();
      ps.setString(1, processKey);
      ps.setInt(2, version);

      BasicList bl = getList(ps,_liprocPathVersion);
      if (_liprocPathVersion == null) {_liprocPathVersion = bl.getListInfo();}
      return bl;
    } catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) ps.close();
    }
  }
////////////////////////////////////////////////////////////////////////////
//
//  Get process XML data from the database
//
////////////////////////////////////////////////////////////////////////////
  private static String _sProcessFile = null;

  public byte[] getProcessXML(String modelId, int deploymentVersion) throws SQLException
  {

    // An empty array, not null, is returned when no row matches the key and version.
    byte [] processBytes = new byte[0];

    if (_sProcessFile == null)
    {
      Query q = new Query();
      q.addSelectColumn(PROCDEF_COL_PROCFILE);
      q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
      q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", new PSParameter());
      Debug.logDebugPlus(4, 304, 120, q.toString());
      _sProcessFile = q.toString();
    }

    PreparedStatement ps = null;
    try {
      ps = new ISPreparedStatement(_ds, _sProcessFile);
      ps.clearParameters();
      ps.setString(1, modelId);
      ps.setInt(2, deploymentVersion);


      ListInfo list = null;
      BasicList bl = getList(ps, list);

      if (list == null) { list = bl.getListInfo(); }


      // Only the first row is read. Key and version are expected to select at most one definition.
      if (bl.next())
      {
        Object [] row = bl.getRow();
        // The column is found by the name PROCESSFILE in the result, not by its position in the
        // select list.
        processBytes = (byte []) row[bl.getIndex("PROCESSFILE")];
      }
    }
    catch (SQLException e) {
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    }
    finally {
      if (ps != null) ps.close();
    }

    return processBytes;
  }

  private static String _sProcessSteps = null;
  private static ListInfo _liProcessSteps = null;

	
    // get all steps of the latest deployment of a process
    public BasicList getStepsInProcess(String processKey)
    throws SQLException
    {
        // get query
        if (_sProcessSteps == null) {
            // build base query
            Query q = new Query(STEPDEF_SELECT_COLS);
            q.addSelectColumn(STEPDEF_COL_SVR);
            q.addSelectColumn(STEPDEF_COL_COMP);
            q.addSelectColumn(STEPDEF_COL_ISSTART);
            q.addSelectColumn(STEPDEF_COL_ISSTOP);
            q.addSelectColumn(STEPDEF_COL_DEPLVERSION);
            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());
            
            
            // add MAX(DEPLOYMENTVERSION) subquery
            Query q2 = new Query();
            Table t = new Table("WMSTEPDEFINITION");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");
            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);
            q2.addFromTable(t);
            // The subquery is tied to the outer PROCESSKEY column, so the process key at position
            // 1 is the only placeholder to bind.
            q2.addWhereCriterion(c2, "=", STEPDEF_COL_PROCKEY);
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", q2);  

            
            // record query
            Debug.logDebugPlus(4, 320, 120,
                               q.toString());
            // The text depends only on constants, so building it once and keeping it in a static
            // field gives every later call the same statement. Concurrent first calls build
            // identical text.
            _sProcessSteps = q.toString();
        }
        
        // execute the query (binding parameters when necessary)
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcessSteps);
            ps.clearParameters();
            ps.setString(1, processKey);
            BasicList bl = getList(ps, _liProcessSteps);
            // The ListInfo from the first result is cached and passed to later getList calls for
            // this query. Its column set is fixed by the cached SQL.
            if (_liProcessSteps == null) {
                _liProcessSteps = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120,
                               Debug.stackTraceToString(e));
            // The failure is logged and rethrown unchanged. The finally block still closes the
            // statement.
            throw e;
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    /**
     * Gets all the stages of a given process, model version and deployment version.
     */
    
    public BasicList getProcessStages(String processKey, int deploymentVersion, String processVersion)
     throws SQLException {
       // get query
       if(_sProcessStages == null){
           // build base query
           Query q = new Query(STAGEDEF_SELECT_COLS);
           // Criterion order fixes the placeholder positions: process key 1, model version 2,
           // deployment version 3.
           q.addWhereCriterion(STAGEDEF_COL_PROCKEY,"=",new PSParameter());
           q.addWhereCriterion(STAGEDEF_COL_MODELVERSION,"=",new PSParameter());
           q.addWhereCriterion(STAGEDEF_COL_DEPLOYMENTVERSION,"=",new PSParameter());
           // record query
           Debug.logDebugPlus(4, 320, 120, q.toString());
           _sProcessStages = q.toString();
       }
           
       // execute the query (binding parameters when necessary)
       PreparedStatement ps = null;
       try{
           ps = new ISPreparedStatement(_ds, _sProcessStages);
           ps.clearParameters();
           ps.setString(1,processKey);
           // The model version is bound second, as a string, although it is the third argument.
           // This follows the criterion order, not the signature.
           ps.setString(2,processVersion);
           ps.setInt(3,deploymentVersion);
           BasicList bl = getList(ps, _liProcessStages);
           if(_liProcessStages == null){
               _liProcessStages = bl.getListInfo();
           }
           return bl;
       }
       catch(SQLException e){
           Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
           throw e ;
       }
       finally{
           if(ps != null) ps.close();
       }
   

  }
    
    private static String _sProcessStages =null;
    private static ListInfo _liProcessStages = null;
    
    
    // get all steps in a process, optionally restricted to a model version;
    // without a deployment version (-1) the latest deployment is used
    public BasicList getStepsInProcess(String processKey, int modelVersion,
                                       int deployVersion)
    throws SQLException
    {
        // get query
            // build base query
            Query q = new Query(STEPDEF_SELECT_COLS);
            q.addSelectColumn(STEPDEF_COL_SVR);
            q.addSelectColumn(STEPDEF_COL_COMP);
            q.addSelectColumn(STEPDEF_COL_ISSTART);
            q.addSelectColumn(STEPDEF_COL_ISSTOP);
            q.addSelectColumn(STEPDEF_COL_DEPLVERSION);
            q.addSelectColumn(STEPDEF_COL_MODELVERSION);
           
            // add MAX(DEPLOYMENTVERSION) subquery
            Query q2 = new Query();
            Table t = new Table("WMSTEPDEFINITION");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");
            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);
            q2.addFromTable(t);
            // The subquery compares against the outer query's process key column, not a
            // placeholder, so it adds no parameter to bind. It filters by process key only, so the
            // maximum is taken across all model versions of the process.
            q2.addWhereCriterion(c2, "=", STEPDEF_COL_PROCKEY);
            
            // Criteria are added in the same order as the parameters bound below: process key,
            // then model version, then deployment version. Moving or adding a criterion shifts
            // every later placeholder. For example, modelVersion 3 with deployVersion -1 gives two
            // placeholders: the key at 1 and 3 at 2. The deployment version then comes from the
            // subquery.
            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());
            if (modelVersion > -1) {
                q.addWhereCriterion(STEPDEF_COL_MODELVERSION, "=", new PSParameter());
            }
            if (deployVersion > -1) {
                q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", new PSParameter());
            }
            else {
                // With no deployment version, the latest deployment of the process is used. If a
                // model version is also given and it has no rows in that deployment, the result is
                // empty.
                q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", q2);
            }
            
            // record query
            Debug.logDebugPlus(4, 320, 120,
                               q.toString());
            // The SQL is rebuilt on every call instead of being built once, because the WHERE
            // clause changes with which of modelVersion and deployVersion are above -1. The field
            // only holds the text from the most recent call.
            _sProcessStepsModelDplVsns = q.toString();
        
        // execute the query (binding parameters when necessary)
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcessStepsModelDplVsns);
            ps.clearParameters();
            int paramPos = 1;
            ps.setString(paramPos++, processKey);
            // The -1 checks here must match the ones that added the criteria above. Otherwise the
            // placeholder count and the bound values disagree.
            if (modelVersion > -1) {
                ps.setInt(paramPos++, modelVersion);
            }
            if (deployVersion > -1) {
                ps.setInt(paramPos++, deployVersion);
            }
            // The selected columns do not depend on the version arguments, so one ListInfo cached
            // from the first result fits every variant of this query.
            BasicList bl = getList(ps, _liProcessStepsModelDplVsns);
            if (_liProcessStepsModelDplVsns == null) {
                _liProcessStepsModelDplVsns = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120,
                               Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    private static String _sProcessStepsModelDplVsns  = null;
    private static ListInfo _liProcessStepsModelDplVsns = null;
    
    // get all steps of a given deployment version of a process
    public BasicList getStepsInProcess(String processKey, int version)
    throws SQLException
    {
        // get query
        if (_sProcessStepsVsn == null) {
            // build base query
            Query q = new Query(STEPDEF_SELECT_COLS);
            q.addSelectColumn(STEPDEF_COL_SVR);
            q.addSelectColumn(STEPDEF_COL_COMP);
            q.addSelectColumn(STEPDEF_COL_ISSTART);
            q.addSelectColumn(STEPDEF_COL_ISSTOP);
            q.addSelectColumn(STEPDEF_COL_DEPLVERSION);

            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", new PSParameter());

            // record query
            Debug.logDebugPlus(4,
                               320,
                               120,
                               q.toString());
            _sProcessStepsVsn = q.toString();
        }
        
        // execute the query (binding parameters when necessary)
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcessStepsVsn);
            ps.clearParameters();
            ps.setString(1, processKey);
            ps.setInt(2, version);
            BasicList bl = getList(ps, _liProcessStepsVsn);
            if (_liProcessStepsVsn == null) {
                _liProcessStepsVsn = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120,
                               Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    private static String _sProcessStepsVsn  = null;
    private static ListInfo _liProcessStepsVsn = null;

    // get all steps of the latest deployment of a process
    public BasicList getStepsInProcessNoIcon(String processKey)
    throws SQLException
    {
        // get query
        if (_sProcessStepsNoIcon == null) {
            // build base query
            Query q = new Query();
            q.addSelectColumn(STEPDEF_COL_PROCKEY);
            q.addSelectColumn(STEPDEF_COL_STEPID);
            q.addSelectColumn(STEPDEF_COL_STEPLABEL);
            q.addSelectColumn(STEPDEF_COL_DESC);
            q.addSelectColumn(STEPDEF_COL_TYPE);
            q.addSelectColumn(STEPDEF_COL_ICONX);
            q.addSelectColumn(STEPDEF_COL_ICONY);
            q.addSelectColumn(STEPDEF_COL_ICONW);
            q.addSelectColumn(STEPDEF_COL_ICONH);
            q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
            q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
            q.addSelectColumn(STEPDEF_COL_REFSTEPID);
            q.addSelectColumn(STEPDEF_COL_SVR);
            q.addSelectColumn(STEPDEF_COL_COMP);           
            
            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());
           
            
            // add MAX(DEPLOYMENTVERSION) subquery
            Query q2 = new Query();
            Table t = new Table("WMSTEPDEFINITION");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");
            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);
            q2.addFromTable(t);
            q2.addWhereCriterion(c2, "=", STEPDEF_COL_PROCKEY);
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", q2); 

            // record query
            Debug.logDebugPlus(4, 320, 120,
                               q.toString());
            _sProcessStepsNoIcon = q.toString();
        }
        
        // execute the query (binding parameters when necessary)
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcessStepsNoIcon);
            ps.clearParameters();
            ps.setString(1, processKey);
            BasicList bl = getList(ps, _liProcessStepsNoIcon, true);
            if (_liProcessStepsNoIcon == null) {
                _liProcessStepsNoIcon = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120,
                               Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    private static String _sProcessStepsNoIcon  = null;
    private static ListInfo _liProcessStepsNoIcon = null;


    
    // get all steps in a process; the deployment version is not used in the query
    public BasicList getStepsInProcessNoIcon(String processKey,
                                             int deployVersion)
    throws SQLException
    {
        // get query
        if (_sProcessStepsNoIconDeployVersion == null) {
            // build base query
            Query q = new Query();
            q.addSelectColumn(STEPDEF_COL_PROCKEY);
            q.addSelectColumn(STEPDEF_COL_STEPID);
            q.addSelectColumn(STEPDEF_COL_STEPLABEL);
            q.addSelectColumn(STEPDEF_COL_DESC);
            q.addSelectColumn(STEPDEF_COL_TYPE);
            q.addSelectColumn(STEPDEF_COL_ICONX);
            q.addSelectColumn(STEPDEF_COL_ICONY);
            q.addSelectColumn(STEPDEF_COL_ICONW);
            q.addSelectColumn(STEPDEF_COL_ICONH); 
            q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
            q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
            q.addSelectColumn(STEPDEF_COL_REFSTEPID);
            q.addSelectColumn(STEPDEF_COL_SVR);
            q.addSelectColumn(STEPDEF_COL_COMP);
            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());

            // record query
            Debug.logDebugPlus(4, 320, 120,
                               q.toString());
            _sProcessStepsNoIconDeployVersion = q.toString();
        }
        
        // execute the query (binding parameters when necessary)
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcessStepsNoIconDeployVersion);
            ps.clearParameters();
            ps.setString(1, processKey);
            BasicList bl = getList(ps, _liProcessStepsNoIconDeployVersion, true);
            if (_liProcessStepsNoIconDeployVersion == null) {
                _liProcessStepsNoIconDeployVersion = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120,
                               Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    private static String _sProcessStepsNoIconDeployVersion  = null;
    private static ListInfo _liProcessStepsNoIconDeployVersion = null;
 // get stepid and corresponding names from stepdefinition table
    public BasicList getStepIDName(String modelID) throws SQLException
    {
        // get query 
        if (_sStepidName == null) 
        {   Query q = new Query();
            q.addSelectColumn(STEPDEF_COL_STEPID);
            q.addSelectColumn(STEPDEF_COL_STEPLABEL);
            q.addSelectColumn(STEPDEF_COL_INTTYPE);
            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());
            
            // add MAX(DEPLOYMENTVERSION) subquery
            Query q2 = new Query();
            Table t = new Table("WMSTEPDEFINITION");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");
            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);
            q2.addFromTable(t);
            q2.addWhereCriterion(c2, "=", STEPDEF_COL_PROCKEY);
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", q2);
            _sStepidName = q.toString();
        }
        // run the query bind params as needed
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sStepidName);
            ps.clearParameters();
            // modelID is matched against the process key column, and only rows of the latest
            // deployment for that key are returned.
            ps.setString(1, modelID);
            BasicList bl = getList(ps, _liStepidName);
            if (_liStepidName == null)
                _liStepidName = bl.getListInfo();
            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120,
                               Debug.stackTraceToString(e));
            throw e;
        }
        finally { if (ps != null) ps.close(); }
    }
    private static String _sStepidName = null;
    private static ListInfo _liStepidName = null;

    // get the stepid and corresponding names for a particular model 
    // and deployment version
    public BasicList getStepIDName(String modelID, int version)
    throws SQLException
    {
        // get the query 
        if (_sStepidNameVsn == null) 
        {   Query q = new Query();
            q.addSelectColumn(STEPDEF_COL_STEPID);
            q.addSelectColumn(STEPDEF_COL_STEPLABEL);
            q.addSelectColumn(STEPDEF_COL_INTTYPE);
            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", new PSParameter());
            _sStepidNameVsn = q.toString();
        }
        // run the query bind params as needed
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sStepidNameVsn);
            ps.clearParameters();
            // modelID is matched against the process key column, and version against the
            // deployment version.
            ps.setString(1, modelID);
            ps.setInt(2, version);
            BasicList bl = getList(ps, _liStepidNameVsn);
            if (_liStepidNameVsn == null)
                _liStepidNameVsn = bl.getListInfo();
            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120,
                               Debug.stackTraceToString(e));
            throw e;
        }
        finally { if (ps != null) ps.close(); }
    }
    private static String _sStepidNameVsn = null;
    private static ListInfo _liStepidNameVsn = null;
    
    private static String _sStepNames = null;
    private static ListInfo _liStepNames = null;
    
    // updates a stage definition
    private static String _sProcessStagesUpdate =null;
    /**
     * Rewrites every stage field except type and stage id, for the stage identified by name,
     * process key, model version and deployment version.
     */
    public void updateProcessStage(StageModel stage)throws SQLException {
    
        Connection conn = null ;
        PreparedStatement ps = null;
    
        if (_sProcessStagesUpdate == null) {
            _sProcessStagesUpdate = " UPDATE WMSTAGEDEFINITION SET " +
                "DESCRIPTION= ?, " +
                "CONDITION_= ?, " +
                "DURATION= ?, " +
                "STOPTRACKINGONBREACH = ?, " +
                "STARTMILESTONEID= ?, " +
                "STARTMILESTONENAME= ?, " +
                "STARTMILESTONESTEPID= ?, " + 
                "STARTMILESTONETYPE= ?, " + 
                "STARTMILESTONESTATE= ?, " +
                "ENDMILESTONEID= ?, " +
                "ENDMILESTONENAME= ?, "+
                "ENDMILESTONESTEPID = ?, " +
                "ENDMILESTONETYPE = ? ," +
                "ENDMILESTONESTATE = ? " +
                " WHERE " +
                "STAGENAME = ? AND PROCESSKEY = ? AND MODELVERSION = ? AND DEPLOYMENTVERSION = ? " ;
        }
                            
        Debug.logDebugPlus(4, 320, 120, _sProcessStagesUpdate);
        try {
            conn = _ds.getConnection();
            ps = conn.prepareStatement(_sProcessStagesUpdate);
            System.out.println(_sProcessStagesUpdate);
            ps.clearParameters();
            // Positions 1 to 14 follow the SET list, and 15 to 18 follow the WHERE list. Only the
            // key strings are trimmed before matching.
            ps.setString(1, stage.getDescription());
            ps.setInt(2, stage.getCondition());
            ps.setLong(3, stage.getDuration());
            ps.setInt(4, stage.getStopTracking());
            ps.setString(5, stage.getStartMilestoneId());
            ps.setString(6, stage.getStartMilestoneName());
            ps.setString(7, stage.getStartMilestoneStepId());
            ps.setInt(8, stage.getStartMilestoneType());
            ps.setInt(9, stage.getStartMilestoneState());
            ps.setString(10, stage.getEndMilestoneId());
            ps.setString(11, stage.getEndMilestoneName());
            ps.setString(12, stage.getEndMilestoneStepId());
            ps.setInt(13, stage.getEndMilestoneType());
            ps.setInt(14, stage.getEndMilestoneState());
            ps.setString(15, stage.getStageName().trim());
            ps.setString(16, stage.getModelId().trim());
            ps.setString(17, stage.getModelVersion().trim());
            ps.setInt(18, stage.getDeploymentVersion());
            int res = ps.executeUpdate();
            // Commits only when exactly one row changed. No match, or a key matching several rows,
            // is rolled back and leaves the table unchanged.
            if(res == 1)
            {
                if (conn != null) conn.commit();
            }
            else
            {   conn.rollback();
            }
        }

        catch (SQLException se)
        {
            Debug.logError(910, 119, Debug.stackTraceToString(se));
            Debug.logDebugPlus(4, 910, 119,Debug.stackTraceToString(se));
            // The exception is rethrown only after rolling back an open connection. If
            // getConnection itself failed, the error is logged and the method returns normally.
            if (conn != null) {
            conn.rollback();
            throw se;
            }
            return;
        }                 
        finally {
            if (ps != null) ps.close();
            // The statement is closed before the connection it came from.
            if (conn != null) conn.close();
        }
    }
    
    private static String _sProcessStagesInsert =null;
    /**
     * Inserts one stage row with all twenty columns. Stage id, stage name and model id are
     * trimmed; model version and description are stored as given.
     */
    public void addProcessStage(StageModel stage)throws SQLException{

        if (_sProcessStagesInsert == null) {
            _sProcessStagesInsert = "INSERT into WMSTAGEDEFINITION (PROCESSKEY ,STAGENAME,DESCRIPTION,STAGEID," +
            "MODELVERSION,DEPLOYMENTVERSION,TYPE,CONDITION_,DURATION,STOPTRACKINGONBREACH," +
            "STARTMILESTONEID,STARTMILESTONENAME,STARTMILESTONETYPE,STARTMILESTONESTEPID,STARTMILESTONESTATE," +
            "ENDMILESTONEID,ENDMILESTONENAME,ENDMILESTONETYPE,ENDMILESTONESTEPID,ENDMILESTONESTATE)" +
            " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
                               
        Debug.logDebugPlus(4, 320, 120, _sProcessStagesInsert);
        PreparedStatement ps = null; 
        Connection conn = null; 
        try
        { conn = _ds.getConnection(); 
            ps = conn.prepareStatement(_sProcessStagesInsert);
            ps.clearParameters();
            // Positions follow the column list, which puts each milestone's TYPE before its
            // STEPID. This differs from the SET order in updateProcessStage, so keep each list in
            // step with its own bindings.
            ps.setString(1, stage.getModelId().trim());
            ps.setString(2, stage.getStageName().trim());
            ps.setString(3, stage.getDescription());
            ps.setString(4, stage.getStageId().trim());
            ps.setString(5, stage.getModelVersion());
            ps.setInt(6, stage.getDeploymentVersion());
            ps.setInt(7, stage.getType());
            ps.setInt(8, stage.getCondition());
            ps.setLong(9, stage.getDuration());
            ps.setLong(10, stage.getStopTracking());
            ps.setString(11, stage.getStartMilestoneId());
            ps.setString(12, stage.getStartMilestoneName());
            ps.setInt(13, stage.getStartMilestoneType());
            ps.setString(14, stage.getStartMilestoneStepId());
            ps.setInt(15, stage.getStartMilestoneState());
            ps.setString(16, stage.getEndMilestoneId());
            ps.setString(17, stage.getEndMilestoneName());
            ps.setInt(18, stage.getEndMilestoneType());
            ps.setString(19, stage.getEndMilestoneStepId());
            ps.setInt(20, stage.getEndMilestoneState());
                                                                      
            int res = ps.executeUpdate();
            // Exactly one inserted row is committed; any other count is rolled back.
            if(res == 1)
            {
                if (conn != null) conn.commit();
            }
            else
            {   conn.rollback();
            }
                                                            
        }
                                                            
        catch (SQLException e)
        {   Debug.logError(910, 119, Debug.stackTraceToString(e));
        Debug.logDebugPlus(4, 910, 119, Debug.stackTraceToString(e));
        if (conn != null) {conn.rollback();}
        throw e;
        }
        finally
        { if (ps != null) {ps.close();}
          if (conn != null) {conn.close();}
        }
                
    }
    private static String _sProcessStagesDelete = null;
    
    public void deleteProcessStage(StageModel stage)throws SQLException{
        PreparedStatement ps = null;
        Connection conn = null;
        try{
            if (_sProcessStagesDelete == null){
                // Uses the same key columns, in the same order, as the WHERE clause of
                // updateProcessStage.
                _sProcessStagesDelete = "delete from WMSTAGEDEFINITION WHERE STAGENAME = ? AND PROCESSKEY = ? AND MODELVERSION = ? AND DEPLOYMENTVERSION = ? ";
            } 
            conn = _ds.getConnection();
            ps = conn.prepareStatement(_sProcessStagesDelete);
            System.out.println(_sProcessStagesDelete);
            ps.clearParameters();
            ps.setString(1, stage.getStageName().trim());
            ps.setString(2, stage.getModelId().trim());
            ps.setString(3, stage.getModelVersion().trim());
            ps.setInt(4, stage.getDeploymentVersion());
            int i =ps.executeUpdate();
            // Unlike the update, every matching row is deleted and committed. Only zero matches is
            // rolled back.
            if(i>0){
                    if (conn != null) conn.commit();                
            }
            else{
                conn.rollback();                
            }
        }
        catch (SQLException e)        {
            Debug.logError(910, 119, Debug.stackTraceToString(e));
            Debug.logDebugPlus(4, 910, 119, Debug.stackTraceToString(e));
            if (conn != null) conn.rollback();
            throw e ;
        }finally{
            if (ps != null) ps.close();
              if (conn != null) conn.close();
            }
    }    





    /**
     * Retrieve the names of all steps associated with the given process instance
     * @param iid process instance ID
     * @return the names of all steps associated with the given process instance
     * @throws SQLException
     */
    public BasicList getStepNames(String iid) throws SQLException{

        // The SQL is built once and kept. The instance ID is the only placeholder, so the text is
        // the same for every call.
        if(_sStepNames == null){
            Query q = new Query();
            q.addSelectColumn(STEPDEF_COL_STEPID);
            q.addSelectColumn(STEPDEF_COL_STEPLABEL);
            q.addSelectColumn(STEPDEF_COL_INTTYPE);
            q.addFromTable(TBL_PROCRECENT);
            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", PROCRECENT_COL_PROCKEY);
            q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());

            Debug.logDebugPlus(4, 320, 120, q.toString());
            _sStepNames = q.toString();
        }

        PreparedStatement ps = null;

        try{
            ps = new ISPreparedStatement(_ds, _sStepNames);

            ps.clearParameters();
            ps.setString(1, iid);

            // On the first call the cached list metadata is still null. The metadata of that first
            // result is kept and passed to every later call.
            BasicList bl = getList(ps, _liStepNames);

            if(_liStepNames == null){
                _liStepNames = bl.getListInfo();
            }

            return bl;
        }
        catch(SQLException e){
            // The exception is logged with its stack trace and rethrown unchanged. The finally
            // block still closes the statement.
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            // The statement is closed on both success and failure. It stays null only if its
            // constructor threw.
            if(ps != null) ps.close();
        }
    }

    private static String _sStepNamesCID = null;
    private static ListInfo _liStepNamesCID = null;

    /**
     * Retrieves the names of the steps of the given process instance
     * that are defined in the given deployment version
     * @param iid Process instance ID
     * @param deployVersion Model deployment version
     * @return List of step names
     * @throws SQLException
     */
    public BasicList getStepNamesCID(String iid, String modelId, int deployVersion) throws SQLException{
        // DISTINCT is used because the join through the step instance table can return the same
        // step once per instance row.
        if(_sStepNamesCID == null){
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(PROCSTEP_COL_STEPID);
            q.addSelectColumn(STEPDEF_COL_STEPLABEL);
            q.addFromTable(TBL_PROCRECENT);
            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", PROCRECENT_COL_PROCKEY);
            q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
            q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
            q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", new PSParameter());

            Debug.logDebugPlus(4, 320, 120, q.toString());
            _sStepNamesCID = q.toString();
        }

        PreparedStatement ps = null;

        try{
            ps = new ISPreparedStatement(_ds, _sStepNamesCID);

            ps.clearParameters();
            // Bind order follows the criterion order above: instance ID first, then deployment
            // version.
            ps.setString(1, iid);
            ps.setInt(2, deployVersion);

            BasicList bl = getList(ps, _liStepNamesCID);

            if(_liStepNamesCID == null){
                _liStepNamesCID = bl.getListInfo();
            }

            return bl;
        }
        catch(SQLException e){
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            if(ps != null) ps.close();
        }
    }

    /**
     * Get the step definitions of the given model that belong to the given inline step,
     * or the top-level steps when no node is given
     * @param modelID Model key
     * @param nodeID Inline step ID, or null or "0" for the top level
     * @return List of step definitions
     * @throws SQLException
     */
    public BasicList getStepsWithInline(String modelID, String nodeID) throws SQLException{
        // This query is not cached because its WHERE clause depends on nodeID. A cached text would
        // only fit one of the two shapes.
        Query q = new Query();
        q.addSelectColumn(STEPDEF_COL_PROCKEY);
        q.addSelectColumn(STEPDEF_COL_STEPID);
        q.addSelectColumn(STEPDEF_COL_STEPLABEL);
        q.addSelectColumn(STEPDEF_COL_DESC);
        q.addSelectColumn(STEPDEF_COL_TYPE);
        q.addSelectColumn(STEPDEF_COL_ICONX);
        q.addSelectColumn(STEPDEF_COL_ICONY);
        q.addSelectColumn(STEPDEF_COL_ICONW);
        q.addSelectColumn(STEPDEF_COL_ICONH);
        q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
        q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
        q.addSelectColumn(STEPDEF_COL_REFSTEPID);
        q.addSelectColumn(STEPDEF_COL_SVR);
        q.addSelectColumn(STEPDEF_COL_COMP);
        q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());

        // Both null and "0" select top-level steps, whose inline step ID is NULL. Any other value
        // becomes a second placeholder.
        if(nodeID != null
           && !nodeID.equals("0"))
            q.addWhereCriterion(STEPDEF_COL_INLNSTEPID, "=", new PSParameter());
        else
            q.addWhereCriterion(STEPDEF_COL_INLNSTEPID, "IS", new Function("NULL"));

        Debug.logDebugPlus(4, 320, 120, q.toString());

        PreparedStatement ps = null;
        try{
            ps = new ISPreparedStatement(_ds, q.toString());

            ps.clearParameters();
            ps.setString(1, modelID);
            // This must test the same condition as the WHERE clause above. Otherwise parameter 2
            // is bound with no placeholder, or a placeholder is left unbound.
            if(nodeID != null
               && !nodeID.equals("0"))
                ps.setString(2, nodeID);

            // No list metadata is cached for this query, so it is rebuilt from each result.
            ListInfo li = null;

            BasicList bl = getList(ps, li, true);

            return bl;
        }
        catch(SQLException e){
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            if(ps != null) ps.close();
        }
    }

    private static String _sGetStepsWithInLine = null;
    private static ListInfo _liStepBoundInline = null;

    /**
     * Return the top-level step definitions of the given model and deployment version
     * @param modelID Model key
     * @param deployVersion Model deployment version
     * @return List of step definitions
     * @throws SQLException
     */
    public BasicList getStepsWithInline(String modelID, int deployVersion) throws SQLException{
        // This overload always returns top-level steps. The inline step test is fixed to IS NULL,
        // so the text can be cached.
        if(_sGetStepsWithInLine == null){
            Query q = new Query();
            q.addSelectColumn(STEPDEF_COL_PROCKEY);
            q.addSelectColumn(STEPDEF_COL_STEPID);
            q.addSelectColumn(STEPDEF_COL_STEPLABEL);
            q.addSelectColumn(STEPDEF_COL_DESC);
            q.addSelectColumn(STEPDEF_COL_TYPE);
            q.addSelectColumn(STEPDEF_COL_ICONX);
            q.addSelectColumn(STEPDEF_COL_ICONY);
            q.addSelectColumn(STEPDEF_COL_ICONW);
            q.addSelectColumn(STEPDEF_COL_ICONH);
            q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
            q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
            q.addSelectColumn(STEPDEF_COL_REFSTEPID);
            q.addSelectColumn(STEPDEF_COL_SVR);
            q.addSelectColumn(STEPDEF_COL_COMP);
            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_INLNSTEPID, "IS", new Function("NULL"));

            _sGetStepsWithInLine = q.toString();
        }

        Debug.logDebugPlus(4, 320, 120, _sGetStepsWithInLine);

        PreparedStatement ps = null;
        try{
            ps = new ISPreparedStatement(_ds, _sGetStepsWithInLine);

            ps.clearParameters();
            ps.setString(1, modelID);
            ps.setInt(2, deployVersion);

            // Unlike most queries here, the metadata is not kept, so each call passes null.
            ListInfo li = null;

            BasicList bl = getList(ps, li);

            return bl;
        }
        catch(SQLException e){
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            if(ps != null) ps.close();
        }
    }

    private static String _sLogicalServers = null;
    private static ListInfo _liLogicalServers = null;

    /**
     * Retrieves the logical servers of the steps of type 1 or 7 in the process model
     * @param processKey the process key to search on, i.e. the
     * process defined in the process model
     * @return List of logical servers in the process model
     * @throws SQLException
     */
    public BasicList getLogicalServers(String processKey) throws SQLException{
        // Only steps of type 1 or 7 that have a server set are listed. DISTINCT gives each server
        // once, even when several steps share it.
        if(_sLogicalServers == null){
            Query q = new Query();
            q.addSelectColumn(STEPDEF_COL_SVR);
            q.setQueryDistinct();

            InList il = new InList();
            il.addField(new Integer(1));
            il.addField(new Integer(7));
            q.addWhereCriterion(STEPDEF_COL_TYPE, "IN", il);

            q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_SVR, "IS NOT", new Function("NULL"));

            Debug.logDebugPlus(4, 321, 120, q.toString());
            _sLogicalServers = q.toString();
        }

        PreparedStatement ps = null;

        try{
            ps = new ISPreparedStatement(_ds, _sLogicalServers);

            // In JDBC, zero means no row limit, so every distinct server is returned.
            ps.setMaxRows(0);
            ps.clearParameters();
            ps.setString(1, processKey);

            BasicList bl = getList(ps, _liLogicalServers);

            if(_liLogicalServers == null){
                _liLogicalServers = bl.getListInfo();
            }

            return bl;
        }
        catch(SQLException e){
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            if(ps != null) ps.close();
        }
    }

    private static String _sStepDetail = null;
    private static ListInfo _liStepDetail = null;

    /**
     * Retrieve the definition and instance details of a step
     * @param id process instance ID
     * @param iiter process instance iteration
     * @param stepId step ID
     * @param stepiter step iteration
     * @param status accepted status values
     * @param locale
     * @return step details
     * @throws SQLException
     */
    public BasicList getStepDetail(String id, int iiter, String stepId,
            int stepiter, int[] status, Locale locale) throws SQLException{

        // The status values are written into the SQL as an IN list rather than as placeholders.
        // They therefore become part of the cached text.
        if(_sStepDetail == null){
            Query q = new Query(STEPDEF_SELECT_COLS);
            q.addSelectColumn(PROCSTEP_COL_IID);
            q.addSelectColumn(PROCSTEP_COL_IITER);
            q.addSelectColumn(PROCSTEP_COL_STEPITER);
            q.addSelectColumn(PROCSTEP_COL_STATUS);
            q.addSelectColumn(PROCSTEP_COL_STATDECD);
            q.addSelectColumn(PROCSTEP_COL_AUDSTRING);
            q.addSelectColumn(PROC_COL_PIID);
            q.addSelectColumn(PROC_COL_PIITER);
            q.addSelectColumn(PROCSTEP_COL_PIPEFLAG);
            q.addSelectColumn(PROCSTEP_COL_SVRID);
            q.addSelectColumn(PROCSTEP_COL_USERNM);
            q.addSelectColumn(PROCSTEP_COL_ROLENM);
            q.addSelectColumn(PROCRECENT_COL_EID);
            q.addFromTable(TBL_PROC);
            // The first five criteria join the recent-process, process, step instance and step
            // definition tables. Only the four placeholder criteria below take call arguments.
            q.addWhereCriterion(PROCRECENT_COL_IID, "=",                    PROC_COL_IID);
            q.addWhereCriterion(PROCSTEP_COL_IID, "=",              PROC_COL_IID);
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=",                PROC_COL_IITER);
            q.addWhereCriterion(PROC_COL_PROCKEY, "=",                     STEPDEF_COL_PROCKEY);
            q.addWhereCriterion(STEPDEF_COL_STEPID, "=",                   PROCSTEP_COL_STEPID);
            q.addWhereCriterion(PROCSTEP_COL_IID, "=",              new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=",                new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=",             new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_STEPID, "=",                   new PSParameter());
            InList statusList = new InList();
            for(int i = 0; i < status.length; i++){
                statusList.addField(Integer.valueOf(status[i]));
            }
            q.addWhereCriterion(PROCSTEP_COL_STATUS, "IN",       statusList);

            Debug.logDebugPlus(4, 322, 120, q.toString());
            _sStepDetail = q.toString();
        }

        PreparedStatement ps = null;

        try{
            ps = new ISPreparedStatement(_ds, _sStepDetail);
            ps.clearParameters();
            ps.setString(1, id);
            ps.setInt(2, iiter);
            // The placeholder order is instance ID, instance iteration, step iteration, step ID.
            // Step iteration is bound before step ID because its criterion comes first.
            ps.setInt(3, stepiter);
            ps.setString(4, stepId);
            // The locale is passed to the list builder along with the cached metadata.
            BasicList bl = getList(ps, _liStepDetail, locale);
            if(_liStepDetail == null){
                _liStepDetail = bl.getListInfo();
            }

            return bl;
        }
        catch(SQLException e){
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            if(ps != null) ps.close();
        }
    }

    private static String _sStepDetailPipe = null;
    private static ListInfo _liStepDetailPipe = null;

    /**
     * Retrieve the definition and instance details of a step, including its pipeline
     * @param id process instance ID
     * @param iiter process instance iteration
     * @param stepId step ID
     * @param stepiter step iteration
     * @param status status value
     * @param locale
     * @return step detail info
     * @throws SQLException
     */
    public BasicList getStepDetailPipeline(String id, int iiter,
            String stepId, int stepiter, int status, Locale locale) throws SQLException{

        // This differs from getStepDetail in two ways: it selects the pipeline column instead of
        // the pipeline flag, and it matches a single status through a placeholder.
        if(_sStepDetailPipe == null){
            Query q = new Query(STEPDEF_SELECT_COLS);
            q.addSelectColumn(PROCSTEP_COL_IID);
            q.addSelectColumn(PROCSTEP_COL_IITER);
            q.addSelectColumn(PROCSTEP_COL_STEPITER);
            q.addSelectColumn(PROCSTEP_COL_STATUS);
            q.addSelectColumn(PROCSTEP_COL_STATDECD);
            q.addSelectColumn(PROCSTEP_COL_AUDSTRING);
            q.addSelectColumn(PROC_COL_PIID);
            q.addSelectColumn(PROC_COL_PIITER);
            q.addSelectColumn(PROCSTEP_COL_PIPE);
            q.addSelectColumn(PROCSTEP_COL_SVRID);
            q.addSelectColumn(PROCSTEP_COL_USERNM);
            q.addSelectColumn(PROCSTEP_COL_ROLENM);
            q.addSelectColumn(PROCRECENT_COL_EID);
            q.addFromTable(TBL_PROC);
            q.addWhereCriterion(PROCRECENT_COL_IID, "=",                    PROC_COL_IID);
            q.addWhereCriterion(PROCSTEP_COL_IID, "=",                  PROC_COL_IID);
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=",                    PROC_COL_IITER);
            q.addWhereCriterion(PROC_COL_PROCKEY, "=",                     STEPDEF_COL_PROCKEY);
            q.addWhereCriterion(STEPDEF_COL_STEPID, "=",                   PROCSTEP_COL_STEPID);
            q.addWhereCriterion(PROCSTEP_COL_IID, "=",                  new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=",                    new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=",                 new PSParameter());
            q.addWhereCriterion(STEPDEF_COL_STEPID, "=",                   new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STATUS, "=",                new PSParameter());
            // This criterion is added after the five placeholders above, so any placeholder it
            // holds is numbered from 6.
            q.addWhereCriterion(STEP_INSTANCE_STATUS_DEPLOY);

            Debug.logDebugPlus(4, 322, 120, q.toString());
            _sStepDetailPipe = q.toString();
        }

        PreparedStatement ps = null;

        try{
            ps = new ISPreparedStatement(_ds, _sStepDetailPipe);
            ps.clearParameters();
            ps.setString(1, id);
            ps.setInt(2, iiter);
            ps.setInt(3, stepiter);
            ps.setString(4, stepId);
            ps.setInt(5, status);
            // Index 6 is bound to the instance ID again. It belongs to the criterion added last,
            // not to the five above.
            ps.setString(6, id);
            BasicList bl = getList(ps, _liStepDetailPipe, locale);
            if(_liStepDetailPipe == null){
                _liStepDetailPipe = bl.getListInfo();
            }

            return bl;
        }
        catch(SQLException e){
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            if(ps != null) ps.close();
        }
    }

    private static String _sTransDef = null;
    private static ListInfo _liTransDef = null;

    /**
     * Retrieve all step transitions in the latest deployment version of the given process model
     * @param processKey Process model key
     * @return List of step transitions
     * @throws SQLException
     */
    public BasicList getStepTransitionDefinitions(String processKey) throws SQLException{
        if(_sTransDef == null){
            // The select list comes from STEPTRANS_COLS. It is read only on this first build.
            Query q = new Query(STEPTRANS_COLS);
            q.setQueryDistinct();
            q.addWhereCriterion(STEPTRANSDEF_COL_PROCKEY, "=", new PSParameter());

            // A correlated subquery picks the highest deployment version for the outer row's
            // process key. For example, if versions 1, 2 and 3 are stored, only the version 3
            // transitions are returned.
            Query q2 = new Query();
            Table t = new Table("WMSTEPTRANSITIONDEFINITION");
            q2.addFromTable(t);

            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");
            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);

            // The subquery compares against the outer column rather than a placeholder. That keeps
            // the process key as the only parameter, at index 1.
            q2.addWhereCriterion(c2, "=", STEPTRANSDEF_COL_PROCKEY);
            q.addWhereCriterion(STEPTRANSDEF_COL_DEPLVERSION, "=", q2);

            Debug.logDebugPlus(4, 323, 120, q.toString());
            _sTransDef = q.toString();
        }

        PreparedStatement ps = null;

        try{
            ps = new ISPreparedStatement(_ds, _sTransDef);
            ps.clearParameters();
            ps.setString(1, processKey);

            BasicList bl = getList(ps, _liTransDef);

            if(_liTransDef == null){
                _liTransDef = bl.getListInfo();
            }

            return bl;
        }
        catch(SQLException e){
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            if(ps != null) ps.close();
        }
    }

    private static String _sTransDefs = null;
    private static ListInfo _liTransDefs = null;

    /**
     * Retrieve all step transitions associated with a given process model and version
     * @param processKey Process model key
     * @param deployVersion Process model version
     * @return List of step transitions
     * @throws SQLException
     */
    public BasicList getStepTransitionDefinitions(String processKey,
            int deployVersion) throws SQLException{
        // This variant takes the version from the caller instead of using the latest one. Its
        // placeholders are process key, then deployment version.
        if(_sTransDefs == null){
            Query q = new Query(STEPTRANS_COLS);
            q.setQueryDistinct();
            q.addWhereCriterion(STEPTRANSDEF_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(STEPTRANSDEF_COL_DEPLVERSION, "=", new PSParameter());

            Debug.logDebugPlus(4, 323, 120, q.toString());
            _sTransDefs = q.toString();
        }

        PreparedStatement ps = null;

        try{
            ps = new ISPreparedStatement(_ds, _sTransDefs);
            ps.clearParameters();
            ps.setString(1, processKey);
            ps.setInt(2, deployVersion);

            BasicList bl = getList(ps, _liTransDefs);

            if(_liTransDefs == null){
                _liTransDefs = bl.getListInfo();
            }

            return bl;
        }
        catch(SQLException e){
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            if(ps != null) ps.close();
        }
    }

    private static String _sCustomDef = null;
    private static ListInfo _liCustomDef = null;
    private static String _sCustomDefModelVersion=null;

    /**
     * Retrieve the custom field definitions of the latest deployment version of the given process model
     * @param processKey Process model key
     * @return List of custom fields associated with Process model
     * @throws SQLException
     */
    public BasicList getCustomData(String processKey) throws SQLException{
        if(_sCustomDef == null){
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(CUSTFIELDDEF_COL_PROCKEY);
            q.addSelectColumn(CUSTFIELDDEF_COL_STEPID);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_TYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DEPLVERSION);

            // This is the same latest-version pattern as for transitions: MAX of the deployment
            // version for the outer row's process key.
            Query q2 = new Query();
            Table t = new Table("WMCUSTOMFIELDDEFINITION");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");

            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);
            q2.addFromTable(t);
            q2.addWhereCriterion(c2, "=", CUSTFIELDDEF_COL_PROCKEY);

            // The subquery criterion is added before the process key placeholder. Because the
            // subquery holds no placeholder, the process key still binds at index 1.
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", q2);
            q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY, "=", new PSParameter());

            Debug.logDebugPlus(4, 323, 120, q.toString());
            _sCustomDef = q.toString();
        }

        PreparedStatement ps = null;

        try{
            ps = new ISPreparedStatement(_ds, _sCustomDef);
            ps.clearParameters();
            ps.setString(1, processKey);

            BasicList bl = getList(ps, _liCustomDef);

            if(_liCustomDef == null){
                _liCustomDef = bl.getListInfo();
            }

            return bl;
        }
        catch(SQLException e){
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally{
            if(ps != null) ps.close();
        }
    }




	
	/**
	 * Method for retrieving all the custom data related to the specified process key.
	 *
	 *
	 * @param sProcessKey - the process key.
	 * @param modelVersion - Version of the business
	 * logic
	 * @param deployVersion- Version of the deployment
	 * @return BasicList - as resultset after quering the database.
	 */
	public BasicList getCustomData(
		String sProcessKey, int modelVersion, int deployVersion)
		throws SQLException
	{
		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(CUSTFIELDDEF_COL_PROCKEY);
		q.addSelectColumn(CUSTFIELDDEF_COL_STEPID);
		q.addSelectColumn(CUSTFIELDDEF_COL_DOCTYPE);
		q.addSelectColumn(CUSTFIELDDEF_COL_DOCNM);
		q.addSelectColumn(CUSTFIELDDEF_COL_FLDNM);
		q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
		q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
		q.addSelectColumn(CUSTFIELDDEF_COL_TYPE);
		q.addSelectColumn(CUSTFIELDDEF_COL_DEPLVERSION);
		q.addSelectColumn(CUSTFIELDDEF_COL_MODELVERSION);

        // Correlated subquery picking MAX(DEPLOYMENTVERSION) for the outer row's process key. It
        // is the deployment filter only when deployVersion is -1 or less, so the newest deployment
        // is returned. For example, with deployments 1, 2 and 3 stored, only the rows of
        // deployment 3 match.
        Query q2 = new Query();
        Table t = new Table("WMCUSTOMFIELDDEFINITION");
        Column c1 = new Column(t,"DEPLOYMENTVERSION");
        Column c2 = new Column(t,"PROCESSKEY");
        Function f = new Function("MAX",c1);
        q2.addSelectFunction(f);
        q2.addFromTable(t);
        q2.addWhereCriterion(c2,"=",CUSTFIELDDEF_COL_PROCKEY);

		q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY, "=", new PSParameter());
		if(modelVersion > -1)
		       q.addWhereCriterion(CUSTFIELDDEF_COL_MODELVERSION, "=", new PSParameter());
		if (deployVersion > -1)
		    q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", new PSParameter());
        else
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", q2);

		Debug.logDebugPlus(
			4,
			323,
			120,
			q.toString());

		// The SQL is rebuilt on every call because the number of placeholders depends on which
		// filters apply. This static is shared with getCustomData(String, String, int), which
		// overwrites it the same way.
		_sCustomDefModelVersion = q.toString();
		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sCustomDefModelVersion);
			ps.clearParameters();
			// Bind order must follow the order the criteria were added: process key, then model
			// version if it was added, then deploy version if it was added. The subquery takes no
			// parameter, so with both filters skipped only position 1 is bound.
			int paramPos = 1;
			ps.setString(paramPos++, sProcessKey);
			if(modelVersion > -1) 
                ps.setInt(paramPos++, modelVersion);
			if (deployVersion > -1) {
			    ps.setInt(paramPos++, deployVersion);
			}
			// The first call passes null and stores the ListInfo of its result. Later calls reuse
			// it, so every query using _liCustomDef must keep the same ten select columns in the
			// same order; the String-model overload shares it.
			BasicList bl = getList(ps, _liCustomDef);
			if (_liCustomDef == null) {
				_liCustomDef = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
		    // Logs the stack trace and rethrows, so callers still see the SQLException; the
		    // finally block closes the statement on both paths.
		    Debug.logDebugPlus(
		        2,
		        0,
		        120,
		        Debug.stackTraceToString(e));
		    throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
	}
    
    
    /**
     * qs string holding the custom definition prepared statement sql
     */
    private static String _sCustomDefVsn = null;
    
    
    /**
     * ListInfo holding the results collected by executing the custom definition prepared
     * statement
     */
    private static ListInfo _liCustomDefVsn = null;
    
    /**
     * Method for retrieving all the process custom field data for a specified process
     * definition version
     * @param sProcessKey
     * @param version
     * @return BasicList
     * @exception SQLException if a database error occurs
     */
    public BasicList getCustomData(String sProcessKey,int version)
    	throws SQLException
    {
        // Fixed shape with exactly two placeholders, so the SQL is built once and cached. This
        // check is not synchronized, so concurrent first calls may each build the same string.
        if (_sCustomDefVsn == null) {
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(CUSTFIELDDEF_COL_PROCKEY);
            q.addSelectColumn(CUSTFIELDDEF_COL_STEPID);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_TYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DEPLVERSION);
            q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY,"=",new PSParameter());
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION,"=",new PSParameter());
            
            Debug.logDebugPlus(
                4,
                323,
                120,
                q.toString());
                
            _sCustomDefVsn = q.toString();
        }
        
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds,_sCustomDefVsn);
            ps.clearParameters();
            
            ps.setString(1,sProcessKey);
            ps.setInt(2,version);
            
            // The first call fills the cached ListInfo from its result; later calls pass it back
            // in.
            BasicList bl = getList(ps,_liCustomDefVsn);
            if (_liCustomDefVsn == null) {
                _liCustomDefVsn = bl.getListInfo();
            }
            return bl;
        }catch (SQLException e) {
            Debug.logDebugPlus(
	            2,
		        0,
			    120,
			    Debug.stackTraceToString(e));
			    throw e;
		}finally{
    		if (ps != null) {
    			ps.close();
    		}
    	}
    }
    /**
     * qs string holding the step definition prepared statement filter criteria clause
     */
    private static String _ssProcessStepsModelDplVsns = null;

    /**
     * ListInfo holding the results collected by executing the process steps prepared
     * statement
     */
    private static ListInfo _lisProcessStepsModelDplVsns = null;

    /**
     * Method for retrieving a list of steps belonging to a specific business process
     * handle. The method accepts additional parameters i.e. model version and
     * deployed version which are added to the query object as extra filter criterion
     * parameter.
     *
     * @param sProcessKey
     * 	 - Unique identifier for each business process present in the database
     * @param modelVerson - model version
     * @param dplVsn - deployed version
     * @return BasicList - the steps of the queried business process handle
     * @exception SQLException if error occurs during
     * database operations in the method
     */
    public BasicList getStepsInProcess(
        String sProcessKey, String modelVerson, int dplVsn)
        throws SQLException
    {
        //create a query object for retrieving step in  processkey specified
        Query q = new Query(STEPDEF_SELECT_COLS);
        q.addSelectColumn(STEPDEF_COL_SVR);
        q.addSelectColumn(STEPDEF_COL_COMP);
        q.addSelectColumn(STEPDEF_COL_ISSTART);
        q.addSelectColumn(STEPDEF_COL_ISSTOP);
        q.addSelectColumn(STEPDEF_COL_DEPLVERSION);
        q.addSelectColumn(STEPDEF_COL_MODELVERSION);

        // Same MAX subquery over WMSTEPDEFINITION, used only when dplVsn is -1 or less.
        Query q2 = new Query();
        Table t = new Table("WMSTEPDEFINITION");
        Column c1 = new Column(t,"DEPLOYMENTVERSION");
        Column c2 = new Column(t,"PROCESSKEY");
        Function f = new Function("MAX",c1);
        q2.addSelectFunction(f);
        q2.addFromTable(t);
        q2.addWhereCriterion(c2,"=",STEPDEF_COL_PROCKEY);
        
        q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());

        // A null or empty model version drops this filter. The matching bind below must use the
        // same test, or the placeholder count and bound values drift apart.
        if (modelVerson != null && !modelVerson.equals(""))
            q.addWhereCriterion(STEPDEF_COL_MODELVERSION, "=", new PSParameter());
        
        if(dplVsn>-1)
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION,"=",new PSParameter());
        else
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION,"=",q2);
        
        Debug.logDebugPlus(
            4,
            320,
            120,
            q.toString());

        // Rebuilt on each call because the placeholder count varies with the filters.
        _ssProcessStepsModelDplVsns = q.toString();

        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _ssProcessStepsModelDplVsns);
            ps.clearParameters();
            int paramPos = 1;
            ps.setString(paramPos++, sProcessKey);
            if (modelVerson != null && !modelVerson.equals(""))
                ps.setString(paramPos++, modelVerson);
            if(dplVsn>-1)
                 ps.setInt(paramPos++,dplVsn);
            BasicList bl = getList(ps, _lisProcessStepsModelDplVsns);
            if (_lisProcessStepsModelDplVsns == null) {
                _lisProcessStepsModelDplVsns = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(
                2,
                0,
                120,
                Debug.stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    /**
     * Method for retrieving all the custom data related to the specified process key.
     *
     *
     * @param sProcessKey - the process key.
     * @param modelVersion - Version of the business
     * logic
     * @param deployVersion- Version of the deployment
     * @return BasicList - as resultset after quering the database.
     */
    public BasicList getCustomData(
        String sProcessKey, String modelVersion, int deployVersion)
        throws SQLException
    {
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(CUSTFIELDDEF_COL_PROCKEY);
        q.addSelectColumn(CUSTFIELDDEF_COL_STEPID);
        q.addSelectColumn(CUSTFIELDDEF_COL_DOCTYPE);
        q.addSelectColumn(CUSTFIELDDEF_COL_DOCNM);
        q.addSelectColumn(CUSTFIELDDEF_COL_FLDNM);
        q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
        q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
        q.addSelectColumn(CUSTFIELDDEF_COL_TYPE);
        q.addSelectColumn(CUSTFIELDDEF_COL_DEPLVERSION);
        q.addSelectColumn(CUSTFIELDDEF_COL_MODELVERSION);

        Query q2 = new Query();
        Table t = new Table("WMCUSTOMFIELDDEFINITION");
        Column c1 = new Column(t,"DEPLOYMENTVERSION");
        Column c2 = new Column(t,"PROCESSKEY");
        Function f = new Function("MAX",c1);
        q2.addSelectFunction(f);
        q2.addFromTable(t);
        q2.addWhereCriterion(c2,"=",CUSTFIELDDEF_COL_PROCKEY);

        q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY, "=", new PSParameter());
        // Model version is compared as a string here, unlike the int overload; null or empty skips
        // both the criterion and its bind.
        if(modelVersion != null && !modelVersion.equals(""))
               q.addWhereCriterion(CUSTFIELDDEF_COL_MODELVERSION, "=", new PSParameter());
        if (deployVersion > -1)
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", new PSParameter());
        else
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", q2);

        Debug.logDebugPlus(
            4,
            323,
            120,
            q.toString());

        _sCustomDefModelVersion = q.toString();
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sCustomDefModelVersion);
            ps.clearParameters();
            int paramPos = 1;
            ps.setString(paramPos++, sProcessKey);
            if(modelVersion != null && !modelVersion.equals(""))
                ps.setString(paramPos++, modelVersion);
            if (deployVersion > -1) {
                ps.setInt(paramPos++, deployVersion);
            }
            BasicList bl = getList(ps, _liCustomDef);
            if (_liCustomDef == null) {
                _liCustomDef = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(
                2,
                0,
                120,
                Debug.stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * qs string holding the step field custom definition prepared statement sql
     */
    private static String _sStepFieldCustomDefVsn = null;

    /**
     * Method for retrieving all custom field data for a specified business handle
     * step id and field name
     * @param sProcessKey
     * @param sStepID
     * @param sFieldName
     * @param version
     * @return BasicList
     * @exception SQLException
     */
    public BasicList getStepFieldCustomData(
        String sProcessKey, String sStepID, String sFieldName, int version)
        throws SQLException
    {
        // The shape of this query never changes, so it is built once and kept in the static
        // string.
        if (_sStepFieldCustomDefVsn == null) {
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(CUSTFIELDDEF_COL_PROCKEY);
            q.addSelectColumn(CUSTFIELDDEF_COL_STEPID);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_TYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DEPLVERSION);
            q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY,"=",new PSParameter());
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION,"=",new PSParameter());
            q.addWhereCriterion(CUSTFIELDDEF_COL_STEPID,"=",new PSParameter());
            q.addWhereCriterion(CUSTFIELDDEF_COL_FLDNM,"=",new PSParameter());
            
            Debug.logDebugPlus(
                4,
                323,
                120,
                q.toString());
                
            _sStepFieldCustomDefVsn = q.toString();
        }
        
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds,_sStepFieldCustomDefVsn);
            ps.clearParameters();
            
            // Positions follow the criterion order above: key, deployment version, step id, field
            // name.
            ps.setString(1,sProcessKey);
            ps.setInt(2,version);
            ps.setString(3,sStepID);
            ps.setString(4,sFieldName);
            
            // This reuses the ListInfo cached by getCustomData(String, int). Both queries select
            // the same nine columns in the same order, and that must stay true.
            BasicList bl = getList(ps,_liCustomDefVsn);
            if (_liCustomDefVsn == null) {
                _liCustomDefVsn = bl.getListInfo();
            }
            return bl;
        }catch (SQLException e) {
            Debug.logDebugPlus(
	            2,
		        0,
			    120,
			    Debug.stackTraceToString(e));
			    throw e;
		}finally{
    		if (ps != null) {
    			ps.close();
    		}
    	}        
    }
    
    /**
     * qs string holding the custom definition prepared statement filter criteria clause
     */
    private static String _sWSCustomDefFields = null;

    /**
     * ListInfo holding the results collected by executing the custom definition prepared
     * statement
     */
    private static ListInfo _liWSCustomDefFields = null;
    
    /**
     * Method for retrieving all the process custom field data for processKey
     * @param processKey
     * @return BasicList
     * @throws SQLException
     */
    public BasicList getWSCustomDataFields(String processKey)
        throws SQLException
    {
        // Only one placeholder, the process key; the deployment version always comes from the MAX
        // subquery, so only the newest deployment's fields are listed.
        if (_sWSCustomDefFields == null) {
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
            q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY, "=", new PSParameter());
            Query q2 = new Query();
            Table t = new Table("WMCUSTOMFIELDDEFINITION");
            Column c1 = new Column(t,"DEPLOYMENTVERSION");
            Column c2 = new Column(t,"PROCESSKEY");
            q2.addSelectFunction("MAX",c1);
            q2.addFromTable(t);
            // Operands are the reverse of the other subqueries, but the comparison is the same:
            // the subquery is correlated on the outer process key.
            q2.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY,"=",c2);
       
           q.addWhereCriterion(new Criterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", q2));

            Debug.logDebugPlus(
                4,
                323,
                120,
                q.toString());

            _sWSCustomDefFields = q.toString();
        }

        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sWSCustomDefFields);
            ps.clearParameters();
            ps.setString(1, processKey);
            BasicList bl = getList(ps, _liWSCustomDefFields);
            if (_liWSCustomDefFields == null) {
                _liWSCustomDefFields = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(
                2,
                0,
                120,
                Debug.stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
     /**
      * Inserts one process definition row with MODELVERSION "1", then a blank SVG and JPG image
      * row. The Integer arguments are unboxed, so any null one throws NullPointerException before
      * the insert.
      */
     public boolean setProcessDefinition(
     String processKey,
     Integer deploymentversion,
     Integer type,
     String processLabel,
     String processpath,
     String description,
     String createdby,
     Integer singlestop,
     Timestamp deploymentTime,
     Integer stopcount,
     Integer enabled,
     Integer toolVersion,
     Integer trackingEnabled)
     throws SQLException {
     	PreparedStatement ps = null;
        Connection conn = null;
        boolean success = false;
        
        try {
            // now construct the query.
            String sqlString = "insert into WMPROCESSDEFINITION(PROCESSKEY,DEPLOYMENTVERSION,PROCESSLABEL,PROCESSPATH,DESCRIPTION,CREATEDBY,SINGLESTOP,STOPCOUNT,ENABLED,TYPE,TOOLVERSION,DEPLOYMENTTIME,TRACKINGENABLED,MODELVERSION) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
       
           
            conn = _ds.getConnection();
            ps = conn.prepareStatement(sqlString);
            ps.clearParameters();
            ps.setString(1,processKey);
            ps.setInt(2,deploymentversion.intValue());
            ps.setString(3,processLabel);
            ps.setString(4,processpath);
            ps.setString(5,description);
            ps.setString(6,createdby);
            ps.setInt(7,(singlestop).intValue());
            ps.setInt(8,(stopcount).intValue());
            ps.setInt(9,(enabled).intValue());
            ps.setInt(10,(type).intValue());
            ps.setInt(11,(toolVersion).intValue());
            // The timestamp is interpreted in GMT via gmtCalendar.
            ps.setTimestamp(12, deploymentTime,gmtCalendar);
            ps.setInt(13,(trackingEnabled).intValue());
            // MODELVERSION is always stored as the string "1".
            ps.setString(14,"1");

            int i = ps.executeUpdate();
            if (i == 1) {
                // The image rows are inserted and committed through their own connections from _ds
                // before this connection commits. A later rollback here does not undo them.
                insertToProcessImageTable(processKey,"SVG");
                insertToProcessImageTable(processKey,"JPG");
                success = true;
                if (conn != null){
                    conn.commit();
                }
            }
            else {
                success = false;
              // Reached only when the update count is not exactly 1.
              conn.rollback();
            }
            return success;
        }
        
        catch (SQLException e) {
            Debug.logError(143, 120, Debug.stackTraceToString(e));
            success = false;
            // Rolls back on any SQL failure, including one thrown from the image inserts, then
            // rethrows to the caller.
            if (conn != null){
                conn.rollback();
            }
            throw e;
        }
        
        finally {
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.close();
            }
        }


    }
    
    
    /**
     * imageType must be "SVG" or "JPG". Any other value leaves the path null, and new File(null)
     * throws NullPointerException.
     */
    public boolean insertToProcessImageTable(String processKey,String imageType)
    throws SQLException {
    	PreparedStatement ps = null;
        Connection conn = null;
        boolean success = false;
        
        String stepId = null;
        // Image type codes written to TYPE: 1 for SVG, 2 for JPG. Width and height are always 15,
        // the deployment version is 1, and STEPID is bound as null.
        Integer imgSVGType = new Integer(1);
        Integer imgJPGType = new Integer(2);
        Integer imgWidth = new Integer(15);
        Integer imgHeight = new Integer(15);
        Integer deploymentversion = new Integer(1);
        // The images folder is resolved from the JVM working directory, for example
        // <user.dir>/packages/WmMonitor/pub/images/blank.svg.
        String HOME_DIRECTORY = System.getProperty("user.dir");
        String INPUT_DIRECTORY = HOME_DIRECTORY + "/packages/WmMonitor/pub/images";
        String svgFileName = "blank.svg";
        String jpgFileName = "blank.jpg";
        String imageFilePath = null;
        
        if (imageType.equals("SVG")) {
        	imageFilePath = INPUT_DIRECTORY + File.separator + svgFileName;
        }
        else if (imageType.equals("JPG")) {
        	imageFilePath = INPUT_DIRECTORY + File.separator + jpgFileName;
        }
        
        FileInputStream fisObject = null;
        File imageFile = null;
    	
        //	File object for storage of image to be stored into database
    	try {
    		imageFile = new File(imageFilePath);
    		fisObject = new FileInputStream(imageFile);
    	}
    	
    	catch(FileNotFoundException fex)
    	{
    		// A missing file is only logged and execution continues with fisObject still null.
    		Debug.logError(141,119,fex.toString());
    		
    	}
    	
        
        
        try {
            // now construct the query.
            String sqlString = "insert into WMPROCESSIMAGE(PROCESSKEY,STEPID,PROCESSIMAGE,TYPE,WIDTH,HEIGHT,DEPLOYMENTVERSION,MODELVERSION) values (?,?,?,?,?,?,?,?)";
       
           
            conn = _ds.getConnection();
            ps = conn.prepareStatement(sqlString);
            ps.clearParameters();
            ps.setString(1,processKey);
            ps.setString(2,stepId);
            // The stream length is the file length cast to int.
            ps.setBinaryStream(3, fisObject, (int)imageFile.length());
            
            if (imageType.equals("SVG")) {
            	 ps.setInt(4,(imgSVGType).intValue());
            }
            else if (imageType.equals("JPG")) {
            	ps.setInt(4,(imgJPGType).intValue());
            }
            
            ps.setInt(5,(imgWidth).intValue());
            ps.setInt(6,(imgHeight).intValue());
            ps.setInt(7,(deploymentversion).intValue());
            ps.setString(8,"1");
            
            int i = ps.executeUpdate();
            if (i == 1) {
                success = true;
            }
            else {
                success = false;
            }
            
            // This commits regardless of the update count; success only reports whether exactly
            // one row was written.
            conn.commit();
            ps.close();
            conn.close();
            return success;
        }
        
        catch (SQLException e) {
            Debug.logError(142, 120, Debug.stackTraceToString(e));
            success = false;
            
            if (conn != null){
                conn.close();
            }
            throw e;
        }
        
        finally {
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
    }
    
     /**
      * Inserts one step definition row whose ICON column is filled from blank.jpg and whose
      * MODELVERSION is "1". Every Integer argument is unboxed, so none may be null.
      */
     public boolean setStepDefinition (
     String processKey,
     Integer deploymentversion,
     String stepID,
     String stepLabel,
     Integer type,
     String description,
     Integer isStart,
     Integer isStop,
     Integer iconX,
     Integer iconY,
     Integer iconWidth,
     Integer iconHeight,
     String server,
     String component,
     String subprocessKey,
     String inlineStepID,
     String refStepID)
     throws SQLException
     {
      	PreparedStatement ps = null;
        Connection conn = null;
        boolean success = false;
        
        /**
        *	Get the home directory.
        */
        String HOME_DIRECTORY = System.getProperty("user.dir");
        String INPUT_DIRECTORY = HOME_DIRECTORY + "/packages/WmMonitor/pub/images";
        String jpgFileName = "blank.jpg";
        String imageFilePath = null;
        
        FileInputStream fisObject = null;
        File imageFile = null;
    	
        //	File object for storage of image to be stored into database
        
        imageFilePath = INPUT_DIRECTORY + File.separator + jpgFileName;
    	
    	// A missing blank.jpg is logged and the insert is still attempted.
    	try {
    		imageFile = new File(imageFilePath);
    		fisObject = new FileInputStream(imageFile);
    	}
    	
    	catch(FileNotFoundException fex)
    	{
    		Debug.logError(141,119,fex.toString());
    		
    	}
        
        try {
            // now construct the query.
            String sqlString = "insert into WMSTEPDEFINITION(PROCESSKEY,DEPLOYMENTVERSION,STEPID,STEPLABEL,TYPE,DESCRIPTION,IS_START,IS_STOP,ICON_X,ICON_Y,ICON_WIDTH,ICON_HEIGHT,SERVER,COMPONENT,SUBPROCESSKEY,INLINESTEPID,REFSTEPID,ICON,MODELVERSION) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


            conn = _ds.getConnection();
            ps = conn.prepareStatement(sqlString);
            ps.clearParameters();


            // Positions 1 to 19 follow the column list in the SQL above; adding a column means
            // renumbering every later bind.
            ps.setString(1,processKey);
            ps.setInt(2,deploymentversion.intValue());
            ps.setString(3,stepID);
            ps.setString(4,stepLabel);
            ps.setInt(5,type.intValue());
            ps.setString(6,description);
            ps.setInt(7,isStart.intValue());
            ps.setInt(8,isStop.intValue());
            ps.setInt(9,iconX.intValue());
            ps.setInt(10,iconY.intValue());
            ps.setInt(11,iconWidth.intValue());
            ps.setInt(12,iconHeight.intValue());
            ps.setString(13,server);
            ps.setString(14,component);
            ps.setString(15,subprocessKey);
            ps.setString(16,inlineStepID);
            ps.setString(17,refStepID);
            ps.setBinaryStream(18, fisObject, (int)imageFile.length());
            ps.setString(19,"1");
            
            // Commits only when exactly one row was inserted; otherwise the work on this
            // connection is rolled back.
            int i = ps.executeUpdate();
            if (i == 1) {
                success = true;
                
                if (conn != null){
                    conn.commit();
                }
            }
            else {
                success = false;
                conn.rollback();
            }
            
            return success;
        }
        
        catch (SQLException e) {
            Debug.logError(143, 120, Debug.stackTraceToString(e));
            success = false;
            
            if (conn != null){
                // Roll back before rethrowing so that nothing from this connection is left
                // uncommitted when it closes in finally.
                conn.rollback();
            }
            throw e;
        }
        
        finally {
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
    }
    
    


	//PROCESS CONTROL TABLE

	/**
	 * Set a custom field Definition
	 *
	 * @return true if exactly one row was inserted
	 * @throws SQLException
	 */
	public boolean setCustomFieldDefinition(String processKey,
			Integer deploymentVersion, String stepID, String documentType,
			String documentName, String fieldAlias, String fieldName,
			String fieldType, Integer type) throws SQLException {
		PreparedStatement ps = null;
		Connection conn = null;
		boolean success = false;
		try {
			String sqlString = "insert into "
					+ "WMCUSTOMFIELDDEFINITION"
					+ "(PROCESSKEY,"
					+ "DEPLOYMENTVERSION,"
					+ "STEPID,"
					+ "DOCUMENTTYPE,"
					+ "DOCUMENTNAME,"
					+ "FIELDALIAS,"
					+ "FIELDNAME,"
					+ "FIELDTYPE,"
					+ "TYPE,"
					+ "MODELVERSION) " + "values (?,?,?,?,?,?,?,?,?,?)";
			conn = _ds.getConnection();
			ps = conn.prepareStatement(sqlString);
			ps.clearParameters();

			ps.setString(1, processKey);
			// deploymentVersion and type are unboxed here, so a null throws NullPointerException.
			// That is not caught below, so nothing is logged or rolled back, but the finally block
			// still closes the statement and connection.
			ps.setInt(2, deploymentVersion);
			ps.setString(3, stepID);
			ps.setString(4, documentType);
			ps.setString(5, documentName);
			ps.setString(6, fieldAlias);
			ps.setString(7, fieldName);
			ps.setString(8, fieldType);
			ps.setInt(9, type);
			// MODELVERSION is always written as "1"; callers cannot set it.
			ps.setString(10, "1");

			int i = ps.executeUpdate();

			// The insert is committed only when exactly one row is reported. Any other count is
			// rolled back and the method returns false.
			if (i == 1) {
				success = true;
				if (conn != null)
					conn.commit();
			} else {
				success = false;
				conn.rollback();
			}
		} catch (SQLException e) {
			Debug.logError(143, 120, Debug.stackTraceToString(e));
			success = false;
			if (conn != null)
				conn.rollback();
			// The exception is rethrown after the rollback. If the rollback itself throws, that
			// exception replaces this one.
			throw e;
		} finally {
			if (ps != null)
				ps.close();
			if (conn != null)
				conn.close();

		}

		return success;

	}

	/**
	 * Set a process Filter for Process Monitoring
	 *
	 * @return true if exactly one row was inserted
	 * @throws SQLException
	 */
	public boolean setProcessFilter(String processKey, String fieldName,
			String stringValue) throws SQLException {
		PreparedStatement ps = null;
		Connection conn = null;
		boolean success = false;
		try {
			String sqlString = "insert into " + "WMPROCESSFILTER"
					+ "(PROCESSKEY," + "FIELDNAME," + "STRINGVALUE) "
					+ "values (?,?,?)";
			conn = _ds.getConnection();
			ps = conn.prepareStatement(sqlString);
			ps.clearParameters();

			ps.setString(1, processKey);
			ps.setString(2, fieldName);
			ps.setString(3, stringValue);

			int i = ps.executeUpdate();

			if (i == 1) {
				success = true;
				if (conn != null)
					conn.commit();
			} else {
				success = false;
				conn.rollback();
			}
		} catch (SQLException e) {
			Debug.logError(143, 120, Debug.stackTraceToString(e));
			success = false;
			if (conn != null)
				conn.rollback();
			throw e;
		} finally {
			if (ps != null)
				ps.close();
			if (conn != null)
				conn.close();

		}

		return success;

	}

	/**
	 * Clear a process Filter for Process Monitoring
	 *
	 * @return true if at least one row was deleted
	 * @throws SQLException
	 */
	public boolean clearProcessFilter(String processKey, String fieldName,
			String stringValue) throws SQLException {
		PreparedStatement ps = null;
		Connection conn = null;
		boolean success = false;
		try {
			String sqlString = "delete from "
					+ "WMPROCESSFILTER"
					+ " where PROCESSKEY = ? and FIELDNAME = ? and STRINGVALUE = ?";
			conn = _ds.getConnection();
			ps = conn.prepareStatement(sqlString);
			ps.clearParameters();

			ps.setString(1, processKey);
			ps.setString(2, fieldName);
			ps.setString(3, stringValue);

			int i = ps.executeUpdate();

			// Every matching row is removed in one call, so duplicate filters all go together. If
			// nothing matches, the method rolls back and returns false instead of throwing.
			if (i > 0) {
				success = true;
				if (conn != null)
					conn.commit();
			} else {
				success = false;
				conn.rollback();
			}
		} catch (SQLException e) {
			Debug.logError(143, 120, Debug.stackTraceToString(e));
			success = false;
			if (conn != null)
				conn.rollback();
			throw e;
		} finally {
			if (ps != null)
				ps.close();
			if (conn != null)
				conn.close();

		}

		return success;

	}

	private static String _sUserProcessCustomData = null;
	private static ListInfo _liUserProcessCustomData = null;

	/**
	 * A list of Process Filters with String Filters
	 *
	 * Fields: process key, field name, string value
	 */
	public BasicList getProcessFilter() throws SQLException {
		// The query text is built on the first call and reused. It has no parameters, so it is the
		// same on every call.
		if (_sUserProcessCustomData == null) {
			// get specifically requested columns
			Query q = new Query();
			q.addSelectColumn(PROCFILTER_COL_PROCKEY);
			q.addSelectColumn(PROCFILTER_COL_FLDNM);
			q.addSelectColumn(PROCFILTER_COL_STRVAL);

			// order by
			q.addOrderByColumn(PROCFILTER_COL_PROCKEY, 0);
			q.addOrderByColumn(PROCFILTER_COL_FLDNM, 0);
			q.addOrderByColumn(PROCFILTER_COL_STRVAL, 0);

			Debug.logDebugPlus(4, 302, 120, q.toString());

			_sUserProcessCustomData = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sUserProcessCustomData);

			// give list parent ListInfo to list
			BasicList bl = getList(ps, _liUserProcessCustomData);

			// if top level, save list so as to use cache in future
			if (_liUserProcessCustomData == null) {
				_liUserProcessCustomData = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null)
				ps.close();
		}
	}

	/**
	 * Initializes the error and process action table and column constants
	 * and the sort field mapping.
	 */
	public void initializeTableConstants() {

			// This rebinds static fields shared by all instances, creating new Table and Column
			// objects on every call. Calling it again only replaces them with equal definitions
			// and overwrites the same map keys.
			TBLNM_ERR = "PRA_ERROR";
			String COLNM_SITER = "STEPITERATION";
			COLNM_ERRSTACK = "ERRORSTACKTRACE";

			TBL_ERR = new Table(TBLNM_ERR);

			ERR_COL_AUDTIME = new Column(TBL_ERR, "AUDITTIMESTAMP");
			ERR_COL_INSERTTIME = new Column(TBL_ERR,
					"INSERTTIMESTAMP");
			ERR_COL_SVRID = new Column(TBL_ERR, "SERVERID");
			ERR_COL_IID = new Column(TBL_ERR, "INSTANCEID");
			ERR_COL_IITER = new Column(TBL_ERR, "INSTANCEITERATION");
			ERR_COL_SID = new Column(TBL_ERR, COLNM_SID);
			ERR_COL_SITER = new Column(TBL_ERR, COLNM_SITER);
			ERR_COL_ERRORMSG = new Column(TBL_ERR, "ERRORMESSAGE");
			ERR_COL_ERRSTACK = new Column(TBL_ERR, COLNM_ERRSTACK);

			
			ERR_COL_SVCNM = new Column(TBL_ERR, "SERVICENAME");
			
			ERR_COL_SVCSTACK = new Column(TBL_ERR, COLNM_SVCSTACK);
			ERR_COL_AUDSTRING = new Column(TBL_ERR, "AUDITTIMESTAMP",
					"AUDITTIMESTRING");

			TBLNM_CON = "PRA_PROCESS_ACTION";  
			TBL_CON = new Table(TBLNM_CON);
			CON_COL_AUDTIME = new Column(TBL_CON, "AUDITTIMESTAMP");
			CON_COL_CID = new Column(TBL_CON, "CONTEXTID");
			CON_COL_PIID = new Column(TBL_CON, "PARENTINSTANCEID");
			CON_COL_PIITER = new Column(TBL_CON, "PARENTINSTANCEITERATION");
			CON_COL_IID = new Column(TBL_CON, "INSTANCEID");
			CON_COL_IITER = new Column(TBL_CON, "INSTANCEITERATION");
			CON_COL_STEPID = new Column(TBL_CON, "STEPID");
			CON_COL_STEPITER = new Column(TBL_CON, "STEPITERATION");
			CON_COL_DOCID = new Column(TBL_CON, "DOCUMENTID");
			CON_COL_DOCNM = new Column(TBL_CON, "DOCUMENTNAME");
			CON_COL_USERNM = new Column(TBL_CON, "USERNAME");
			CON_COL_SVRID = new Column(TBL_CON, "SERVERID");
			CON_COL_SVCNM = new Column(TBL_CON, "SERVICENAME");
			CON_COL_ACTION = new Column(TBL_CON, "ACTION");  
			CON_COL_INSERTTIME = new Column(TBL_CON, "INSERTTIMESTAMP");
			CON_COL_ACTDECD = new Column(TBL_CON, "ACTION",
			"ACTIONDECODE"); 
			CON_COL_AUDSTRING = new Column(TBL_CON, "AUDITTIMESTAMP",
			"AUDITTIMESTRING");

			// The sort key "STATUS" maps to the recent-process STATUS column under the alias
			// LASTSTATUS. sortFieldMapping stays empty until this method runs.
			LASTSTATUS = new Column(TBL_PROCRECENT, "STATUS", "LASTSTATUS");
			sortFieldMapping.put("AUDITTIMESTAMP",
					PROCRECENT_COL_AUDTIME);
			sortFieldMapping.put("PROCESSLABEL",
					PROCDEF_COL_PROCLABEL);
			sortFieldMapping.put("INSTANCEID",
					PROCRECENT_COL_IID);
			sortFieldMapping.put("PARENTINSTANCEID",
					PROCRECENT_COL_PIID);

			sortFieldMapping.put("STATUS", LASTSTATUS);

			TBL_PROCDEF2 = new Table("WMPROCESSDEFINITION");

	}

	private static String _sStepActLog = null;
	private static ListInfo _liStepActLog = null;
	public BasicList getStepActLog(String iid,int iiter,String sid,int siter)
	throws SQLException {

		// get specifically requested columns
		Query q = new Query();
		// The where clause depends on the arguments. iiter and siter filter only when greater than
		// zero, and sid only when non-null and non-empty. The text is rebuilt on every call, and
		// the static field keeps only the latest version.
		q.setQueryDistinct();
		q.addSelectColumn(STEPMSG_COL_ENTRYTYPE);
		q.addSelectColumn(STEPMSG_COL_FULLMSG);
		q.addSelectColumn(STEPMSG_COL_BRIEFMSG);
		q.addSelectColumn(STEPMSG_COL_STEPLABEL);
		q.addSelectColumn(STEPMSG_COL_SVRID);
		q.addSelectColumn(STEPMSG_COL_AUDTIME);
		q.addSelectColumn(STEPMSG_COL_AUDSTRING);
		q.addSelectColumn(STEPMSG_COL_STEPID);
		
		q.addWhereCriterion(STEPMSG_COL_IID,"=",new PSParameter());
		if (iiter>0) 
			q.addWhereCriterion(STEPMSG_COL_IITER,"=",new PSParameter());
		if (sid!=null&&!sid.equals(""))
			q.addWhereCriterion(STEPMSG_COL_STEPID,"=",new PSParameter());
		if (siter>0) 
			q.addWhereCriterion(STEPMSG_COL_STEPITER,"=",new PSParameter());
		// The following is helpful for debugging
		Debug.logDebugPlus(4,200,120);
		Debug.logDebugPlus(4,201,120,q.toString());
		Debug.logDebugPlus(4,202,120);

		// ok to cache as long as dynamic where criteria values are not there
		_sStepActLog = q.toString();

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sStepActLog);
			ps.clearParameters();

			// initialize where criteria parameters here
			int i = 1;
			ps.setString(i++, iid);
			if (iiter>0) 
				ps.setInt(i++, iiter);
			if (sid!=null&&!sid.equals(""))
				ps.setString(i++, sid);
			if (siter>0) 
				ps.setInt(i++, siter);

			// give list parent ListInfo to list
			BasicList bl = getList(ps, _liStepActLog);

			// if top level, save list so as to use cache in future
			if (_liStepActLog == null) {
				_liStepActLog = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null)
				ps.close();
		}
	}

	/**
	 * This returns the stored list itself, so changes made by a caller are seen by every other
	 * user. After setCustomDataTables(null) it returns null.
	 */
	public static List<Table> getCustomDataTables() {
		return customDataTables;
	}

	public static void setCustomDataTables(List<Table> customDataTables) {
		ProcessAccess.customDataTables = customDataTables;
	}

}
