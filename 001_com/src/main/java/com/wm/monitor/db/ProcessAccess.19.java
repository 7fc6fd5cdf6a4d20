package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.talrero.bpo.common.service.mon.StageModel;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class ProcessAccess extends SingleAccess
	implements Constants, TableConstants, ProcessConstants
{
	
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
    private static String _sProcessSteps  = null;
    private static ListInfo _liProcessSteps = null;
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
    
/**
 * Queries built from these column lists read them only when the SQL is first built. The cached SQL
 * keeps whatever columns the lists held at that moment.
 */
public static Vector<Column> STEPDEF_SELECT_COLS    = null;
    public static Vector<Column> STAGEDEF_SELECT_COLS    = null;
    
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

}
