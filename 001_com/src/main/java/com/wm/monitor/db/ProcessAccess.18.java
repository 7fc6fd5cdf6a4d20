package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

/**
 * Cached query builders and lookups for process definitions, models, steps and documents.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants {

  public static Table TBL_PROCDEF2 = null;
  public static Vector<Column> CUSTLOOP_SELECT_COLS = null;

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
  public static Vector<Column> PROCDEF_SELECT_COLS = null;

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
          // with 0 using "<>".
          q.addWhereCriterion(PROCDEF_COL_ENABLED, "<>", new PSParameter()); 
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

  public static Vector<Column> STEPDEF_SELECT_COLS = null;
  private static String _sProcessSteps = null;
  private static ListInfo _liProcessSteps = null;

}
