package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

/**
 * Reads process, step, loop and case data for monitoring views. Each query's SQL text and result
 * layout (ListInfo) are built on first use and kept in static fields, so every instance of this
 * class shares them.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants {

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

  public static Vector<Column> CUSTPROC_SELECT_COLS = null;
  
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

  public static Vector<Column> CUSTLOOP_SELECT_COLS = null;
  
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
  public static Vector<Column> RS_CUSTLOOP_SELECT_COLS = null;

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

  private static String _sWSStepDetail = null;
  private static ListInfo _liWSStepDetail = null;


}
