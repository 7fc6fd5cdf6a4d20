package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Range;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Reads process step data for the monitor. Each fixed query is built once, kept as static SQL
 * text, and its ListInfo is kept after the first result so later calls can reuse it.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants {
    /** An instance that represents the GMT calendar: used for setting
     * Timestamp values. */
    public static final Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

    /** Columns required by the retrieve step info query. */
    public static Vector<Column> STEP_SELECT_COLS = null;
    /**
     * getFailedSteps adds this to every query it builds.
     */
    public static Criterion STEP_CURRENT_STATUS = null;

    private static String _sWSStepDetail = null;
    private static ListInfo _liWSStepDetail = null;

    /** Columns required by the retrieve step definition info query. */
    public static Vector<Column> STEPDEF_SELECT_COLS = null;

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

}
