/*
 * Reads error records from an audit table and returns them as BasicList results from
 * SingleAccess.getList. The constructor chooses the layout: the no-argument form uses the
 * "ISCoreAudit" pool with the WMERROR columns, and the pool-name form uses PRA_ERROR columns.
 * Either way, ERR_SELECT_COLS and the ERR_COL_* fields are filled in before any query runs. Each
 * query method builds SQL with the querygeneration Query class, binds its parameters in
 * placeholder order, runs the statement and closes it in finally. Each method keeps the first
 * result's ListInfo in a field so later calls reuse the column layout.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

/**
 * Column and table fields are per object, not static, because the two constructors give them
 * different table and column names.
 */
public class ProcessErrorAccess extends SingleAccess
    implements Constants, TableConstants
{
  //
  //  CTOR
  //
  public ProcessErrorAccess() {
    super("ISCoreAudit");
    initialize();
  }

  /**
   * The pool name is passed to SingleAccess, and the PRA_ERROR layout is used instead of WMERROR.
   */
  public ProcessErrorAccess(String poolName) {
    super(poolName);
    initializeNew();
  }

  /**
   * The fields set here belong to this object, so each object keeps the layout of its own
   * constructor.
   */
  private void initialize() {
    TBLNM_ERR = "WMERROR";
    TBL_ERR = new Table(TBLNM_ERR);

    COLNM_ERRSTACK = "ERRSTACKTRACE";
    ERR_COL_RCID = new Column(TBL_ERR, "ROOTCONTEXTID");
    ERR_COL_PCID = new Column(TBL_ERR, "PARENTCONTEXTID");
    ERR_COL_CID = new Column(TBL_ERR, "CONTEXTID");
    ERR_COL_AUDTIME = new Column(TBL_ERR, "AUDITTIMESTAMP");
    ERR_COL_SVRID = new Column(TBL_ERR, "SERVERID");
    ERR_COL_ERRORMSG = new Column(TBL_ERR, "ERRORMESSAGE");
    ERR_COL_ERRSTACK = new Column(TBL_ERR, COLNM_ERRSTACK);
    ERR_COL_SVCNM = new Column(TBL_ERR, "SERVICENAME");
    ERR_COL_MSGID = new Column(TBL_ERR, "MSGID");
    ERR_COL_INSERTTIME = new Column(TBL_ERR, "INSERTTIMESTAMP");
    ERR_COL_IID = new Column(TBL_ERR, "INSTANCEID");
    ERR_COL_IITER = new Column(TBL_ERR, "INSTANCEITERATION");
    ERR_COL_SID = new Column(TBL_ERR, COLNM_SID);
    ERR_COL_SITER = new Column(TBL_ERR, COLNM_SITER);
    // The same AUDITTIMESTAMP column is set up a second time under the alias AUDITTIMESTRING, so
    // each row carries the timestamp twice under two result names.
    ERR_COL_AUDSTRING = new Column(TBL_ERR, "AUDITTIMESTAMP", "AUDITTIMESTRING");

    // The order of this array is the order of the selected columns and of the ListInfo built from
    // them.
    Object[] array = 
      {
        ERR_COL_RCID,
        ERR_COL_PCID,
        ERR_COL_CID,
        ERR_COL_SVRID,
        ERR_COL_SVCNM,
        ERR_COL_ERRORMSG,
        ERR_COL_ERRSTACK,
        ERR_COL_AUDTIME,
        ERR_COL_AUDSTRING,
        ERR_COL_MSGID
      };
    ERR_SELECT_COLS = new Vector<>(Arrays.asList(array));
  }

  private void initializeNew() {
    // This layout never sets ERR_COL_RCID, ERR_COL_PCID or ERR_COL_CID, so those fields stay null
    // on objects built with a pool name.
    TBLNM_ERR = "PRA_ERROR";
    TBL_ERR = new Table(TBLNM_ERR);

    COLNM_ERRSTACK = "ERRORSTACKTRACE";
    ERR_COL_AUDTIME = new Column(TBL_ERR, "AUDITTIMESTAMP");
    ERR_COL_SVRID = new Column(TBL_ERR, "SERVERID");
    ERR_COL_ERRORMSG = new Column(TBL_ERR, "ERRORMESSAGE");
    ERR_COL_ERRSTACK = new Column(TBL_ERR, COLNM_ERRSTACK);
    ERR_COL_SVCNM = new Column(TBL_ERR, "SERVICENAME");
    ERR_COL_MSGID = new Column(TBL_ERR, "MSGID");
    ERR_COL_INSERTTIME = new Column(TBL_ERR, "INSERTTIMESTAMP");
    ERR_COL_IID = new Column(TBL_ERR, "INSTANCEID");
    ERR_COL_IITER = new Column(TBL_ERR, "INSTANCEITERATION");
    ERR_COL_SID = new Column(TBL_ERR, COLNM_SID);
    ERR_COL_SITER = new Column(TBL_ERR, COLNM_SITER);
    ERR_COL_AUDSTRING = new Column(TBL_ERR, "AUDITTIMESTAMP", "AUDITTIMESTRING");

    // This column list starts with instance and step identifiers instead of root, parent and
    // context ids.
    Object[] array = 
      {
        ERR_COL_IID,
        ERR_COL_IITER,
        ERR_COL_SID,
        ERR_COL_SITER,
        ERR_COL_SVRID,
        ERR_COL_SVCNM,
        ERR_COL_ERRORMSG,
        ERR_COL_ERRSTACK,
        ERR_COL_AUDTIME,
        ERR_COL_AUDSTRING
      };
    ERR_SELECT_COLS = new Vector<>(Arrays.asList(array));
  }

  //
  //  --  GIVEN INSTANCE ID --
  //
  //  Execute a query for a set of process errors
  //  associated with the given process instance ID.
  //
  private Vector ERR_SELECT_COLS = null;

  /**
   * Cached SQL for getByInstanceID. It is built on the first call and reused after that, because
   * its shape does not depend on the arguments.
   */
  private String _sContextID = null;

  /**
   * Overwritten on every getStepErrors call, because that query's shape changes with which filters
   * are supplied.
   */
  private String _sStepErrors = null;

  /**
   * Also used by getStepErrors. That works because both queries select ERR_SELECT_COLS plus the
   * step label and process key.
   */
  private ListInfo _liContextID = null;

  public BasicList getByInstanceID(String instanceID)
      throws SQLException {
    //
    //  Construct a SQL query that retrieves the errors for
    //  a specific process instance
    //
    if (_sContextID == null) {
      Query q = new Query(ERR_SELECT_COLS);
      q.addSelectColumn(STEPDEF_COL_STEPLABEL);
      q.addSelectColumn(ProcessAccess.PROCRECENT_COL_PROCKEY);
      q.setQueryDistinct();
      // The only placeholder in this query, so the instance id is bound at index 1.
      q.addWhereCriterion(ERR_COL_IID, "=", new PSParameter());
      // These criteria join the error rows to the recent-process row for the same instance, and to
      // the step definition whose step id, process key and model version match.
      q.addWhereCriterion(ERR_COL_IID, "=", ProcessAccess.PROCRECENT_COL_IID);
      q.addWhereCriterion(ERR_COL_SID, "=", STEPDEF_COL_STEPID);
      q.addWhereCriterion(ProcessAccess.PROCRECENT_COL_PROCKEY, "=",
                          STEPDEF_COL_PROCKEY);
      q.addWhereCriterion(ProcessAccess.PROCRECENT_COL_MODELVERSION, "=",
                          STEPDEF_COL_MODELVERSION);

      // The subquery finds the greatest DEPLOYMENTVERSION for the process key and model version
      // among definitions deployed before the instance's first time. The outer query then keeps
      // only the step definition with that deployment version.
      Table tblVersion = new Table("WMPROCESSDEFINITION");
      Query queryVersion = new Query();
      queryVersion.addSelectFunction("MAX",
                                     new Column(tblVersion,
                                                "DEPLOYMENTVERSION"));
      queryVersion.addFromTable(tblVersion);
      queryVersion.addWhereCriterion(ProcessAccess.PROCRECENT_COL_PROCKEY, "=",
                                     new Column(tblVersion, "PROCESSKEY"));
      queryVersion.addWhereCriterion(ProcessAccess.PROCRECENT_COL_MODELVERSION,
                                     "=",
                                     new Column(tblVersion, "MODELVERSION"));
      queryVersion.addWhereCriterion(ProcessAccess.PROCRECENT_COL_FIRSTTIME,
                                     ">",
                                     new Column(tblVersion,
                                                "DEPLOYMENTTIME"));
      q.addWhereCriterion(ProcessAccess.STEPDEF_COL_DEPLVERSION, "=",
                          queryVersion);

      q.addOrderByColumn(ERR_COL_AUDTIME, 1);
      // The string is rendered only once, so later calls reuse the same SQL text.
      _sContextID = q.toString();
    }
    PreparedStatement ps = null;
    try {
      Debug.logDebugPlus(4, 201, 120, "get errors by instance id");
      ps = new ISPreparedStatement(_ds, _sContextID);
      ps.clearParameters();
      //
      //  set the query parameter
      //
      ps.setString(1, instanceID);
      //  execute the query, let the caller handle exceptions
      BasicList bl = getList(ps, _liContextID);
      //  sub-sequent executions will reuse the ListInfo so
      //  we don't have to discover the table column content
      if (_liContextID == null) {
        // The first successful call stores the column layout, and later calls pass it to getList
        // instead of null.
        _liContextID = bl.getListInfo();
      }
      return bl;
    } catch (SQLException e) {
      // The stack trace is logged before the same exception is rethrown to the caller.
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    } finally {
      if (ps != null) {
        // Closing in finally releases the statement both after a return and after a rethrow.
        ps.close();
      }
    }
  }

  //  -- GIVEN INSTANCE/STEP ID --
  //
  //  Execute a query for a set of process / step errors
  //  associated with the given process instance id
  //  and step id.
  //
  public BasicList getStepErrors(String instanceID, String stepID)
      throws SQLException {
    // Passing 0 for both iterations turns off the iteration filters, so every iteration of the
    // instance and step matches.
    return getStepErrors(instanceID, 0, stepID, 0);
  }

  /**
   * Iteration values of 0 or less, and a null or empty step id, leave out their filters.
   */
  public BasicList getStepErrors(String instanceID, int instanceIter,
                                 String stepID, int stepIter)
      throws SQLException {
    Query q = new Query(ERR_SELECT_COLS);
    q.addSelectColumn(STEPDEF_COL_STEPLABEL);
    q.addSelectColumn(ProcessAccess.PROCRECENT_COL_PROCKEY);
    q.setQueryDistinct();
    q.addWhereCriterion(ERR_COL_IID, "=", new PSParameter());
    // Placeholders are added in a fixed order: instance, step, instance iteration, step iteration.
    // The binding code below must keep this same order.
    if (stepID != null && !stepID.equals(""))
      q.addWhereCriterion(ERR_COL_SID, "=", new PSParameter());    
    if (instanceIter > 0)
      q.addWhereCriterion(ERR_COL_IITER, "=", new PSParameter());
    if (stepIter > 0)
      q.addWhereCriterion(ERR_COL_SITER, "=", new PSParameter());  
      
    // Apart from the optional filters, the joins and the deployment-version subquery are the same
    // as in getByInstanceID.
    q.addWhereCriterion(ERR_COL_IID, "=", ProcessAccess.PROCRECENT_COL_IID);
    q.addWhereCriterion(ERR_COL_SID, "=", STEPDEF_COL_STEPID);
    q.addWhereCriterion(ProcessAccess.PROCRECENT_COL_PROCKEY, "=",
                        STEPDEF_COL_PROCKEY);
    q.addWhereCriterion(ProcessAccess.PROCRECENT_COL_MODELVERSION, "=",
                        STEPDEF_COL_MODELVERSION);

    Table tblVersion = new Table("WMPROCESSDEFINITION");
    Query queryVersion = new Query();
    queryVersion.addSelectFunction("MAX",
                                   new Column(tblVersion, "DEPLOYMENTVERSION"));
    queryVersion.addFromTable(tblVersion);
    queryVersion.addWhereCriterion(ProcessAccess.PROCRECENT_COL_PROCKEY, "=",
                                   new Column(tblVersion, "PROCESSKEY"));
    queryVersion.addWhereCriterion(ProcessAccess.PROCRECENT_COL_MODELVERSION,
                                   "=",
                                   new Column(tblVersion, "MODELVERSION"));
    queryVersion.addWhereCriterion(ProcessAccess.PROCRECENT_COL_FIRSTTIME,
                                   ">",
                                   new Column(tblVersion, "DEPLOYMENTTIME"));
    q.addWhereCriterion(ProcessAccess.STEPDEF_COL_DEPLVERSION, "=",
                        queryVersion);

    q.addOrderByColumn(ERR_COL_AUDTIME, 1);
    // Built fresh on every call, because the number of placeholders depends on the arguments.
    _sStepErrors = q.toString();

    PreparedStatement ps = null;
    try {
      Debug.logDebugPlus(4, 201, 120, "get errors by context id");
      ps = new ISPreparedStatement(_ds, _sStepErrors);
      ps.clearParameters();
      //
      //  set query parameters
      //
      int i = 1;
      // Each index is taken only when its filter was added. For example, with step id "" and
      // instanceIter 2, the instance id goes to index 1 and instanceIter to index 2.
      ps.setString(i++, instanceID);
      if (stepID != null && !stepID.equals(""))
        ps.setString(i++, stepID);      
      if (instanceIter > 0)
        ps.setInt(i++, instanceIter);
      if (stepIter > 0)
        ps.setInt(i++, stepIter);          
            
      //  execute the query, let the caller handle exceptions
      BasicList bl = getList(ps, _liContextID);
      //  sub-sequent executions will reuse the ListInfo so
      //  we don't have to discover the table column content
      if (_liContextID == null) {
        // This stores into the same cache as getByInstanceID, so whichever method runs first sets
        // the layout for both.
        _liContextID = bl.getListInfo();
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

  //  -- GIVEN PARENT CONTEXT ID --
  //
  //  Execute a query for a set of errors
  //  associated with the given parent context.
  //
  private String _sParentContextID = null;

  private ListInfo _liParentContextID = null;

  /**
   * Unlike the instance queries, this one reads only the error table, with no joins.
   */
  public BasicList getByParentContextID(String parentContextID)
      throws SQLException {
    //
    //  Construct a SQL query that retrieves the errors recorded
    //  under a specific parent context
    //
    if (_sParentContextID == null) {
      Query q = new Query(ERR_SELECT_COLS);
      // ERR_COL_PCID is set only by the no-argument constructor's layout.
      q.addWhereCriterion(ERR_COL_PCID, "=", new PSParameter());
      //
      //  sort by audit timestamp
      //
      q.addOrderByColumn(ERR_COL_AUDTIME, 1);
      _sParentContextID = q.toString();
    }
    PreparedStatement ps = null;
    try {
      Debug.logDebugPlus(4, 201, 120, "get errors by parent context id");
      // The parent-context SQL is built lazily once, the same way as in getByInstanceID.
      ps = new ISPreparedStatement(_ds, _sParentContextID);
      ps.clearParameters();
      //
      //  set the query parameter
      //
      ps.setString(1, parentContextID);
      //  execute the query, let the caller handle exceptions
      BasicList bl = getList(ps, _liParentContextID);
      //  sub-sequent executions will reuse the ListInfo so
      //  we don't have to discover the table column content
      if (_liParentContextID == null) {
        // This query has its own layout cache because it selects only ERR_SELECT_COLS, without the
        // step label or process key.
        _liParentContextID = bl.getListInfo();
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

  private String _sRootContextID = null;

  private ListInfo _liRootContextID = null;

  //  table, column names
  //
  public String TBLNM_ERR = null;

  /**
   * Created by the constructor's layout method from TBLNM_ERR, and shared by every ERR_COL_*
   * column of this object.
   */
  public Table TBL_ERR = null;

  /**
   * These step column names are static and the same in both layouts, unlike the per-object
   * stack-trace column name.
   */
  public static String COLNM_SID = "STEPID";

  public static String COLNM_SITER = "STEPITERATION";

  /**
   * The stack-trace column is named ERRSTACKTRACE in the WMERROR layout and ERRORSTACKTRACE in the
   * PRA_ERROR layout.
   */
  public String COLNM_ERRSTACK = null;

  public Column ERR_COL_RCID = null;

  public Column ERR_COL_PCID = null;

  public Column ERR_COL_CID = null;

  public Column ERR_COL_AUDTIME = null;

  public Column ERR_COL_SVRID = null;

  public Column ERR_COL_ERRORMSG = null;

  public Column ERR_COL_ERRSTACK = null;

  public Column ERR_COL_SVCNM = null;

  public Column ERR_COL_MSGID = null;

  public Column ERR_COL_INSERTTIME = null;

  /**
   * Used in every instance-based query, both as the bound filter and as the join to the
   * recent-process instance id.
   */
  public Column ERR_COL_IID = null;

  public Column ERR_COL_IITER = null;

  public Column ERR_COL_SID = null;

  public Column ERR_COL_SITER = null;

  public Column ERR_COL_AUDSTRING = null;
}
