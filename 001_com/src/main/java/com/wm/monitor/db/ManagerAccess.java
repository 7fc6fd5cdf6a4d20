package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Runs count and list queries over the process and step audit tables, using the pool name
 * "ProcessAudit" passed to the superclass.
 */
public class ManagerAccess extends SingleAccess
    implements Constants
{
  //
  //  CTOR
  //

  public ManagerAccess()
  {
    super("ProcessAudit");
  }

  //
  //  Execute a COUNT query for the number of process instances in a given
  //  model and a given status (if supplied)
  //
  private static String COUNT_FMT = 
    "SELECT COUNT(*) COUNT FROM ({0}) instances ";

  /**
   * The subquery yields the latest AUDITTIMESTAMP of each instance iteration, and the WHERE keeps
   * rows logged at one of those times, so the status read is a last-logged status. DISTINCT drops
   * identical rows written at the same moment. The query ends in a space after WHERE so AND
   * clauses can be appended.
   */
  private static String PROC_INST_STATUS_QUERY = 
    "SELECT DISTINCT p.INSTANCEID, p.INSTANCEITERATION, p.STATUS " +
    "FROM WMPROCESS p, " +
    "(SELECT MAX(AUDITTIMESTAMP) TIME " +
    "FROM WMPROCESS " +
    "GROUP BY INSTANCEID, INSTANCEITERATION) lastlog " +
    "WHERE p.AUDITTIMESTAMP = lastlog.TIME ";

  /**
   * A null modelID counts every model and a status of 0 counts every status. Each appended clause
   * starts with AND and ends with a space, because the base query already ends in an open WHERE.
   */
  public int countInstanceIterationStatus(String modelID, int status)
    throws SQLException
  {
    //
    //  create the SQL straight from a string
    //
    StringBuffer sql = new StringBuffer(PROC_INST_STATUS_QUERY);
    if (modelID != null)
    {
      // Doubling single quotes keeps the value inside the SQL literal. For example, a'b becomes
      // 'a''b'. Without this, a quote in the value would end the literal early.
      sql.append("AND p.PROCESSKEY = '" + modelID.replace("'", "''") + "' ");
    }
    if (status != 0)
    {
      if (status == 1)
      {
        //  status 1 also covers status 2048, so both are
        //  checked explicitly
        sql.append("AND p.STATUS IN (1, 2048) ");
      }
      else if (status == 4)
      {
        //  status 4 also covers status 1024, so both are
        //  checked explicitly
        sql.append("AND p.STATUS IN (4, 1024) ");
      }
      else
      {
        // Status is an int, so it goes into the SQL unquoted and needs no escaping.
        sql.append("AND p.STATUS = " + status + " ");
      }
    }
    //
    //  create the count SQL from the query
    //
    String countSQL = MessageFormat.format(COUNT_FMT, sql.toString());
    // COUNT_FMT wraps the filtered query as a derived table. MessageFormat applies quote rules
    // only to the pattern and inserts the argument text unchanged, so the doubled quotes reach the
    // database intact.
    return getCount(countSQL);
  }

  //
  //  Execute a COUNT query for the number of step iterations in a given
  //  model, step, and a given status (if supplied)
  //
  private static String STEP_INST_STATUS_QUERY = 
    "SELECT DISTINCT s.INSTANCEID, s.INSTANCEITERATION, s.STEPID, s.STEPITERATION, " +
    "s.STATUS " +
    "FROM WMPROCESSSTEP s, WMPROCESS p, " +
    "(SELECT MAX(AUDITTIMESTAMP) TIME " +
    "FROM WMPROCESSSTEP " +
    "GROUP BY INSTANCEID, INSTANCEITERATION, STEPID, STEPITERATION) lastlog " +
    "WHERE s.AUDITTIMESTAMP = lastlog.TIME ";

  /**
   * A null modelID or stepID drops that filter, and a status of 0 drops the status filter. Step
   * status 4 is widened to 4, 64 and 512.
   */
  public int countStepIterationStatus(String modelID, String stepID, int status)
    throws SQLException
  {
    //
    //  create the SQL straight from a string
    //
    StringBuffer sql = new StringBuffer(STEP_INST_STATUS_QUERY);
    if (modelID != null)
    {
      // This links step rows to process rows by INSTANCEID so PROCESSKEY can be filtered. The link
      // is added only when a model is given.
      sql.append("AND s.INSTANCEID = p.INSTANCEID ");
      sql.append("AND p.PROCESSKEY = '" + modelID.replace("'", "''") + "' ");
    }
    if (stepID != null)
    {
      sql.append("AND s.STEPID = '" + stepID.replace("'", "''") + "' ");
    }
    if (status != 0)
    {
      if (status == 4)
      {
        //  status 4 also covers statuses 64 and 512, so they
        //  are checked explicitly
        sql.append("AND s.STATUS IN (4, 64, 512) ");
      }
      else
      {
        sql.append("AND s.STATUS = " + status + " ");
      }
    }
    //
    //  create the count SQL from the query
    //
    String countSQL = MessageFormat.format(COUNT_FMT, sql.toString());
    return getCount(countSQL);
  }

  //
  //  Execute a query to retrieve a list of recent failed 
  //  process instance iterations
  //
  private static String _sRecentFailedInstanceIterations =
    "SELECT DISTINCT p.PROCESSKEY, p.INSTANCEID, p.INSTANCEITERATION, " +
    "p.STATUS, p.AUDITTIMESTAMP " +
    "FROM WMPROCESS p, " +
    "(SELECT MAX(AUDITTIMESTAMP) TIME " +
      "FROM WMPROCESS " +
      "GROUP BY INSTANCEID, INSTANCEITERATION) lastlog " +
    "WHERE p.AUDITTIMESTAMP > ? " +
    "AND p.AUDITTIMESTAMP = lastlog.TIME " +
    "AND p.STATUS IN (4, 1024) " +
    "ORDER BY p.AUDITTIMESTAMP ";
      
  private static ListInfo _liRecentFailedInstanceIterations = null;

  /**
   * The test is AUDITTIMESTAMP > sinceTime, so a row stamped exactly at sinceTime is excluded.
   * Rows come in ascending time order. Passing the last row's timestamp as the next sinceTime
   * therefore returns only newer failures, for example 5000 and then > 5000.
   */
  public BasicList getRecentFailedInstanceIterations(long sinceTime)
      throws SQLException
  {
    PreparedStatement ps = null;
    try
    {
      ps = new ISPreparedStatement(_ds, _sRecentFailedInstanceIterations);
      ps.clearParameters();
      //
      //  set the query parameter
      //
      ps.setLong(1, sinceTime);
      //  execute the query, let the caller handle exceptions 
      BasicList bl = getList(ps, _liRecentFailedInstanceIterations);
      //  sub-sequent executions will reuse the ListInfo so
      //  we don't have to discover the table column content
      if (_liRecentFailedInstanceIterations == null)
      {
        _liRecentFailedInstanceIterations  = bl.getListInfo();
      }
      return bl;
    }
    catch (SQLException e)
    {
      // The stack trace is logged and the same exception is rethrown, so the caller still receives
      // the original SQLException.
      Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
      throw e;
    }
    finally
    {
      if (ps != null)
      {
        // The close in finally runs on both the success and the failure path, so each call's
        // statement is always released.
        ps.close();
      }
    }
  }

  //
  //  Execute a query to retrieve a list of recent failed 
  //  step iterations
  //
  private static String _sRecentFailedStepIterations =
    "SELECT DISTINCT p.PROCESSKEY, s.INSTANCEID, s.INSTANCEITERATION, " +
    "s.STEPID, s.STEPITERATION, s.STATUS, s.AUDITTIMESTAMP " +
    "FROM WMPROCESSSTEP s, WMPROCESS p, " +
    "(SELECT MAX(AUDITTIMESTAMP) TIME " +
      "FROM WMPROCESSSTEP " +
      "GROUP BY INSTANCEID, INSTANCEITERATION, STEPID, STEPITERATION) lastlog " +
    "WHERE s.AUDITTIMESTAMP > ? " +
    "AND s.AUDITTIMESTAMP = lastlog.TIME " +
    "AND s.INSTANCEID = p.INSTANCEID " +
    "AND s.INSTANCEITERATION = p.INSTANCEITERATION " +
    "AND s.STATUS IN (4, 64, 512) " +
    "ORDER BY s.AUDITTIMESTAMP ";

  private static ListInfo _liRecentFailedStepIterations = null;

  /**
   * This follows the same > sinceTime rule as the instance version. The join to WMPROCESS supplies
   * PROCESSKEY, and failed steps are statuses 4, 64 and 512.
   */
  public BasicList getRecentFailedStepIterations(long sinceTime)
      throws SQLException
  {
    PreparedStatement ps = null;
    try
    {
      ps = new ISPreparedStatement(_ds, _sRecentFailedStepIterations);
      ps.clearParameters();
      //
      //  set the query parameter
      //
      ps.setLong(1, sinceTime);
      //  execute the query, let the caller handle exceptions 
      BasicList bl = getList(ps, _liRecentFailedStepIterations);
      //  sub-sequent executions will reuse the ListInfo so
      //  we don't have to discover the table column content
      if (_liRecentFailedStepIterations == null)
      {
        _liRecentFailedStepIterations  = bl.getListInfo();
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
      if (ps != null)
      {
        ps.close();
      }
    }
  }

  //
  //  Execute a query to retrieve the total amount of processing
  //  time spent in process instance iterations for every model
  //  we find in the audit log
  //
  private static String _sTotalTimeByModel =
    "SELECT prociter.PROCESSKEY, COUNT(prociter.PROCESSKEY) ITERATIONS, " +
      "SUM(prociter.DURATION) TOTALTIME " +
    "FROM ( " +
      "SELECT DISTINCT p.PROCESSKEY, p.INSTANCEID, p.INSTANCEITERATION, " +
      "(lastlog.TIME - firstlog.TIME) DURATION " +
      "FROM WMPROCESS p, " +
      "(SELECT DISTINCT INSTANCEID, INSTANCEITERATION, MIN(AUDITTIMESTAMP) TIME " +
        "FROM WMPROCESS " +
        "GROUP BY INSTANCEID, INSTANCEITERATION " +
      ") firstlog, " +
      "(SELECT DISTINCT INSTANCEID, INSTANCEITERATION, MAX(AUDITTIMESTAMP) TIME " +
        "FROM WMPROCESS " +
        "GROUP BY INSTANCEID, INSTANCEITERATION " +
      ") lastlog " +
      "WHERE p.INSTANCEID = firstlog.INSTANCEID " +
      "AND p.INSTANCEITERATION = firstlog.INSTANCEITERATION " +
      "AND p.INSTANCEID = lastlog.INSTANCEID " +
      "AND p.INSTANCEITERATION = lastlog.INSTANCEITERATION " +
    ") prociter "+
    "GROUP BY prociter.PROCESSKEY ";

  private static ListInfo _liTotalTimeByModel = null;

  /**
   * DURATION is the last minus the first audit timestamp of each instance iteration. For example,
   * first 1000 and last 4500 give 3500. ITERATIONS counts iterations per model and TOTALTIME sums
   * them. An iteration with a single log row adds 0.
   */
  public BasicList getTotalTimeByModel()
      throws SQLException
  {
    PreparedStatement ps = null;
    try
    {
      // The query has no placeholder, so no parameters are cleared or set.
      ps = new ISPreparedStatement(_ds, _sTotalTimeByModel);
      //  execute the query, let the caller handle exceptions 
      BasicList bl = getList(ps, _liTotalTimeByModel);
      //  sub-sequent executions will reuse the ListInfo so
      //  we don't have to discover the table column content
      if (_liTotalTimeByModel == null)
      {
        _liTotalTimeByModel  = bl.getListInfo();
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
      if (ps != null)
      {
        ps.close();
      }
    }
  }

  //
  //  Execute a query to retrieve the total amount of processing
  //  time spent in various step iterations for every step in the
  //  given process model
  //
  private static String _sTotalTimeByStep =
    "SELECT stepiter.PROCESSKEY, stepiter.STEPID, COUNT(*) ITERATIONS, " +
      "SUM(stepiter.DURATION) TOTALTIME " +
    "FROM ( " +
      "SELECT DISTINCT p.PROCESSKEY, s.INSTANCEID, s.INSTANCEITERATION " +
      ",s.STEPID, s.STEPITERATION, (lastlog.TIME - firstlog.TIME) DURATION " +
      "FROM WMPROCESS p, WMPROCESSSTEP s, " +
      "(SELECT DISTINCT INSTANCEID, INSTANCEITERATION, STEPID, STEPITERATION, " +
       "MIN(AUDITTIMESTAMP) TIME " +
        "FROM WMPROCESSSTEP " +
        "GROUP BY INSTANCEID, INSTANCEITERATION, STEPID, STEPITERATION " +
      ") firstlog, " +
      "(SELECT DISTINCT INSTANCEID, INSTANCEITERATION, STEPID, STEPITERATION, " +
      "MAX(AUDITTIMESTAMP) TIME " +
        "FROM WMPROCESSSTEP " +
        "GROUP BY INSTANCEID, INSTANCEITERATION, STEPID, STEPITERATION " +
      ") lastlog " +
      "WHERE p.PROCESSKEY = ? " +
      "AND p.INSTANCEID = firstlog.INSTANCEID " +
      "AND p.INSTANCEITERATION = firstlog.INSTANCEITERATION " +
      "AND p.INSTANCEID = lastlog.INSTANCEID " +
      "AND p.INSTANCEITERATION = lastlog.INSTANCEITERATION " +
      "AND s.INSTANCEID = firstlog.INSTANCEID " +
      "AND s.INSTANCEITERATION = firstlog.INSTANCEITERATION " +
      "AND s.INSTANCEID = lastlog.INSTANCEID " +
      "AND s.INSTANCEITERATION = lastlog.INSTANCEITERATION " +
      "AND s.STEPID = firstlog.STEPID " +
      "AND s.STEPITERATION = firstlog.STEPITERATION " +
      "AND s.STEPID = lastlog.STEPID " +
      "AND s.STEPITERATION = lastlog.STEPITERATION " +
    ") stepiter "+
    "GROUP BY stepiter.PROCESSKEY, stepiter.STEPID ";

  private static ListInfo _liTotalTimeByStep = null;

  /**
   * Durations are per step iteration and grouped by model and step. modelID is bound to PROCESSKEY
   * = ?, and a null never equals anything in SQL, so null returns no rows.
   */
  public BasicList getTotalTimeByStep(String modelID)
      throws SQLException
  {
    PreparedStatement ps = null;
    try
    {
      ps = new ISPreparedStatement(_ds, _sTotalTimeByStep);
      ps.clearParameters();
      //
      //  set the query parameter
      //
      ps.setString(1, modelID);
      //  execute the query, let the caller handle exceptions 
      BasicList bl = getList(ps, _liTotalTimeByStep);
      //  sub-sequent executions will reuse the ListInfo so
      //  we don't have to discover the table column content
      if (_liTotalTimeByStep == null)
      {
        _liTotalTimeByStep  = bl.getListInfo();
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
      if (ps != null)
      {
        ps.close();
      }
    }
  }  
}
