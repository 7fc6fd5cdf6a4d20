package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

/**
 * Data access for process steps, step transitions and custom field definitions. Most queries are
 * built once into a static SQL string on first use and reused by every later call, so any value
 * read while building a query is fixed from then on.
 */
public class ProcessAccess extends SingleAccess
        implements Constants, TableConstants, ProcessConstants {

    /**
     * Read only when the pipeline step detail query is first built. Assign it before the first
     * call of getStepDetailPipeline, since later changes do not reach the cached SQL.
     */
    public static Criterion STEP_INSTANCE_STATUS_DEPLOY = null;

    /**
     * Select list for both step detail queries. Like the criterion above, it is read only on the
     * first build of each query.
     */
    public static Vector<Column> STEPDEF_SELECT_COLS = null;

    private static String _sStepNames = null;
    private static ListInfo _liStepNames = null;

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

    private static Vector<Column> STEPTRANS_COLS = null;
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

    public static Vector<Column> CUSTDEF_SELECT_COLS = null;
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

}
