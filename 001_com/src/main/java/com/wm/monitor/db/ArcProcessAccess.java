/*
 * Copies process audit rows, and the step, loop, custom-data, transition, association and control
 * rows tied to them, into archive tables, then deletes the originals. The work is driven by
 * instance IDs held in two driver tables. buildProcessDriverTable and buildStepDriverTable fill
 * the process driver table, getIDBatch takes process IDs from it, and buildBatchDriverTable stores
 * one batch in the batch driver table. Each arc method reads the batch IDs, selects matching rows
 * with getListFromSource and inserts them through index 1; the paired delete method then removes
 * the same rows through index 0, so the copy has to come first. deleteBatchFromProcessDriverTable
 * and deleteBatchDriverTable clear a finished batch before the next one.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Delete;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.QueryGenerationException;
import com.wm.monitor.db.querygeneration.Table;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Declares no instance fields of its own; every public method is a single archive or cleanup step
 * built on the inherited InterDbAccess helpers.
 */
public class ArcProcessAccess extends InterDbAccess implements Constants, ArchiveConstants, TableConstants {
    /**
     * These column lists are static and public, so all instances and callers share the same
     * Vectors. They stay null until an ArcProcessAccess has been constructed, and each
     * construction replaces every one of them with a fresh Vector.
     */
    public static Vector<Column> PROC_SELECT_COLS = null;
    public static Vector<Column> STEP_SELECT_COLS = null;
    public static Vector<Column> STEPLOOP_SELECT_COLS = null;
    public static Vector<Column> PROCREC_SELECT_COLS = null;
    public static Vector<Column> CUSTPROC_SELECT_COLS = null;
    public static Vector<Column> CUSTLOOPDATA_SELECT_COLS = null;
    public static Vector<Column> CON_SELECT_COLS = null;
    public static Vector<Column> PROCDT_SELECT_COLS = null;
    public static Vector<Column> SVCDT_SELECT_COLS = null;
    public static Vector<Column> DOC_SELECT_COLS = null;
    public static Vector<Column> PROCTRANS_SELECT_COLS = null;

    /**
     * The superclass setup runs first and can throw SQLException. initialize() only runs if that
     * succeeds, so a failed construction leaves the static lists as they were.
     */
    public ArcProcessAccess() throws SQLException {
        super("ProcessAudit", "Archiving");
        initialize();
    }

    /**
     * Builds one Vector per archived table from a fixed array of column constants. The PROC,
     * PROCREC, STEP, STEPLOOP, CUSTPROC, CUSTLOOPDATA, CON and PROCTRANS lists seed the Query of
     * the matching arc method, and PROCDT_SELECT_COLS is the select list of
     * retrieveProcessDriverTable.
     */
    private void initialize() {
        // Editing one of these arrays changes which columns the matching arc method selects and
        // hands to execBatchInsert for that archive table.
        Column[] procCols = {PROC_COL_PIID, PROC_COL_IID, PROC_COL_PIITER, PROC_COL_IITER, PROC_COL_PSTEPID, PROC_COL_STATUS, PROC_COL_PROCKEY, PROC_COL_MODELVERSION, PROC_COL_AUDTIME, PROC_COL_INSERTTIME, PROC_COL_SVRID};
        PROC_SELECT_COLS = new Vector<Column>(Arrays.asList(procCols));
        Column[] stepCols = {PROCSTEP_COL_IID, PROCSTEP_COL_IITER, PROCSTEP_COL_STEPID, PROCSTEP_COL_STEPITER, PROCSTEP_COL_USERNM, PROCSTEP_COL_ROLENM, PROCSTEP_COL_STATUS, PROCSTEP_COL_SYS, PROCSTEP_COL_PIPE, PROCSTEP_COL_PIPEFLAG, PROCSTEP_COL_AUDTIME, PROCSTEP_COL_SVRID, PROCSTEP_COL_INSERTTIME};
        STEP_SELECT_COLS = new Vector<Column>(Arrays.asList(stepCols));
        Column[] stepLoopCols = {PROCSTEPLOOP_COL_RCID, PROCSTEPLOOP_COL_PCID, PROCSTEPLOOP_COL_CID, PROCSTEPLOOP_COL_AUDTIME, PROCSTEPLOOP_COL_SVRID, PROCSTEPLOOP_COL_IID, PROCSTEPLOOP_COL_IITER, PROCSTEPLOOP_COL_STEPID, PROCSTEPLOOP_COL_STEPITER, PROCSTEPLOOP_COL_LOOPITER, PROCSTEPLOOP_COL_STATUS, PROCSTEPLOOP_COL_SYS, PROCSTEPLOOP_COL_INSERTTIME, PROCSTEPLOOP_COL_MSGID};
        STEPLOOP_SELECT_COLS = new Vector<Column>(Arrays.asList(stepLoopCols));
        Column[] custProcCols = {PROCDATA_COL_RCID, PROCDATA_COL_PCID, PROCDATA_COL_CID, PROCDATA_COL_STEPID, PROCDATA_COL_IID, PROCDATA_COL_IITER, PROCDATA_COL_STEPITER, PROCDATA_COL_AUDTIME, PROCDATA_COL_DOCNM, PROCDATA_COL_FLDNM, PROCDATA_COL_FLDVALFLAG, PROCDATA_COL_STRVAL, PROCDATA_COL_NUMVAL, PROCDATA_COL_DATEVAL, PROCDATA_COL_FLDALIAS, PROCDATA_COL_INSERTTIME, PROCDATA_COL_MSGID, PROCDATA_COL_SVRID};
        CUSTPROC_SELECT_COLS = new Vector<Column>(Arrays.asList(custProcCols));
        Column[] custLoopCols = {LOOPDATA_COL_AUDTIME, LOOPDATA_COL_INSERTTIME, LOOPDATA_COL_SVRID, LOOPDATA_COL_MSGID, LOOPDATA_COL_STEPID, LOOPDATA_COL_IID, LOOPDATA_COL_IITER, LOOPDATA_COL_STEPITER, LOOPDATA_COL_LOOPITER, LOOPDATA_COL_DOCNM, LOOPDATA_COL_FLDNM, LOOPDATA_COL_FLDVALFLAG, LOOPDATA_COL_STRVAL, LOOPDATA_COL_NUMVAL, LOOPDATA_COL_DATEVAL, LOOPDATA_COL_FLDALIAS, LOOPDATA_COL_INPUTFIELD, LOOPDATA_COL_FLDVAL};
        CUSTLOOPDATA_SELECT_COLS = new Vector<Column>(Arrays.asList(custLoopCols));
        Column[] conCols = {CON_COL_RCID, CON_COL_PCID, CON_COL_CID, CON_COL_PIID, CON_COL_IID, CON_COL_PIITER, CON_COL_IITER, CON_COL_STEPITER, CON_COL_DOCNM, CON_COL_DOCID, CON_COL_STEPID, CON_COL_SVCNM, CON_COL_ACTION, CON_COL_USERNM, CON_COL_AUDTIME, CON_COL_SVRID, CON_COL_INSERTTIME, CON_COL_MSGID};
        CON_SELECT_COLS = new Vector<Column>(Arrays.asList(conCols));
        // The driver-table list holds the instance ID, CID and step ID, the three values
        // retrieveProcessDriverTable returns for each row.
        Column[] procDtCols = {PROCDT_COL_IID, PROCDT_COL_CID, PROCDT_COL_STEPID};
        PROCDT_SELECT_COLS = new Vector<Column>(Arrays.asList(procDtCols));
        Column[] svcDtCols = {PROCDT_COL_CID};
        SVCDT_SELECT_COLS = new Vector<Column>(Arrays.asList(svcDtCols));
        Column[] docCols = {PROCDT_COL_DOCID};
        DOC_SELECT_COLS = new Vector<Column>(Arrays.asList(docCols));
        Column[] transCols = {PROCTRANS_COL_RCID, PROCTRANS_COL_PCID, PROCTRANS_COL_CID, PROCTRANS_COL_IID, PROCTRANS_COL_IITER, PROCTRANS_COL_SRCSTEPID, PROCTRANS_COL_SRCSTEPITER, PROCTRANS_COL_TGTSTEPID, PROCTRANS_COL_AUDTIME, PROCTRANS_COL_INSERTTIME, PROCTRANS_COL_SVRID, PROCTRANS_COL_MSGID};
        PROCTRANS_SELECT_COLS = new Vector<Column>(Arrays.asList(transCols));
        Column[] recCols = {PROCRECENT_COL_AUDTIME, PROCRECENT_COL_IID, PROCRECENT_COL_IITER, PROCRECENT_COL_PROCKEY, PROCRECENT_COL_MODELVERSION, PROCRECENT_COL_STATUS, PROCRECENT_COL_HASPARNT, PROCRECENT_COL_PIID, PROCRECENT_COL_EID, PROCRECENT_COL_FIRSTTIME, PROCRECENT_COL_FIRSTSTATUS};
        PROCREC_SELECT_COLS = new Vector<Column>(Arrays.asList(recCols));
    }

    /**
     * Fills the process driver table in two passes. The first pass adds the IDs of top-level
     * processes that qualify at the cutoff; the second adds the direct children of the instances
     * listed in WMPROCESS_DRIVER. The parent list is read only once, so a child of a child is not
     * added by this call. timestamp is converted with getDateTimeFromLong, and status selects the
     * status codes through createStatusList.
     */
    public void buildProcessDriverTable(long timestamp, String status) throws SQLException {
        // add top level archives to driver table
        InList il = createStatusList(status);
        // The outer query returns distinct process instance IDs, limited by the subquery q2 and
        // the three conditions added below.
        Query q = new Query();
        q.addSelectColumn(PROC_COL_IID);
        Table tbl1 = new Table("PRA_PROCESS");
        Column col1 = new Column(tbl1, "AUDITTIMESTAMP");
        Column col2 = new Column(tbl1, "INSTANCEID");
        // q2 is a correlated subquery that returns MAX(AUDITTIMESTAMP) from PRA_PROCESS for the
        // instance on the outer row. Only the latest audit row of each instance is then tested
        // against the cutoff and status. For example, an instance with rows at 10:00 and 11:00 is
        // judged only by its 11:00 row, so with a cutoff of 10:30 it is not selected at all.
        Query q2 = new Query();
        q2.addSelectFunction("MAX", col1);
        q2.addFromTable(tbl1);
        q2.addWhereCriterion(PROC_COL_IID, "=", col2);
        q.addWhereCriterion(PROC_COL_AUDTIME, "=", q2);
        q.addWhereCriterion(PROC_COL_AUDTIME, "<=", getDateTimeFromLong(timestamp));
        q.addWhereCriterion(PROC_COL_STATUS, "IN", il);
        // A null parent instance ID marks a top-level process; children are handled in the second
        // pass.
        q.addWhereCriterion(PROC_COL_PIID, "IS", new Function("NULL"));
        q.setQueryDistinct();
        // getListFromSource runs the query, and execBatchInsert writes the resulting IDs to the
        // process driver table through index 1.
        execBatchInsert(1, TBL_PROCDT, getListFromSource(q.toString()));
        // add child archives to driver tables
        tbl1 = new Table("WMPROCESS_DRIVER");
        col1 = new Column(tbl1, "INSTANCEID");
        q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(col1);
        // The parent list is read from WMPROCESS_DRIVER only after the top-level insert has
        // finished, and only once.
        InList il1 = getInListForSelection(q2);
        if (!il1.isEmpty()) {
            // Below 1000 IDs a single statement is built; for example, 999 IDs go into one IN
            // list. With 1000 or more IDs, the else branch uses split(), and each resulting InList
            // gets its own query and insert.
            if (il1.size() < 1000) {
                q = new Query();
                q.setQueryDistinct();
                q.addSelectColumn(PROC_COL_IID);
                q.addWhereCriterion(PROC_COL_PIID, "IN", il1);
                // NOT IN leaves out a child whose own ID is already in the list, so that ID is not
                // inserted again.
                q.addWhereCriterion(PROC_COL_IID, "NOT IN", il1);
                execBatchInsert(1, TBL_PROCDT, getListFromSource(q.toString()));
            } else {
                List<InList> split = il1.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    q = new Query();
                    q.setQueryDistinct();
                    q.addSelectColumn(PROC_COL_IID);
                    q.addWhereCriterion(PROC_COL_PIID, "IN", inList);
                    q.addWhereCriterion(PROC_COL_IID, "NOT IN", inList);
                    execBatchInsert(1, TBL_PROCDT, getListFromSource(q.toString()));
                }
            }
        }
    }

    /**
     * Adds instance ID and step ID pairs from the step table to the process driver table for every
     * instance already there. getIDBatch reads only driver rows whose step ID is null, and
     * getStepBatch reads only rows that have one, so these rows are picked up by getStepBatch.
     */
    public void buildStepDriverTable() throws SQLException {
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(PROCSTEP_COL_IID);
        q.addSelectColumn(PROCSTEP_COL_STEPID);
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(PROCDT_COL_IID);
        // The instance IDs come from the process driver table itself, so buildProcessDriverTable
        // has to run first.
        InList il = getInListForSelection(q2);
        Table tbl1 = new Table("PRA_PROCESS_STEP");
        Column col1 = new Column(tbl1, "AUDITTIMESTAMP");
        Column col2 = new Column(tbl1, "INSTANCEID");
        Column col3 = new Column(tbl1, "STEPID");
        Query q3 = new Query();
        q3.addFromTable(tbl1);
        q3.addSelectFunction("MAX", col1);
        q3.addWhereCriterion(col2, "=", PROCSTEP_COL_IID);
        q3.addWhereCriterion(col3, "=", PROCSTEP_COL_STEPID);
        // With an empty driver table no step query is run.
        if (!il.isEmpty()) {
            // getCriteriaSet is used here for every list size, with the same arguments the arc
            // methods pass for lists of 1000 or more.
            q.addWhereCriteria(getCriteriaSet(il, 2, PROCSTEP_COL_IID, "IN"));
            Debug.logDebugPlus(4, 703, 120, q.toString());
            execBatchInsert(1, TBL_PROCDT, getListFromSource(q.toString()));
        }
    }

    /**
     * Returns distinct instance IDs of process driver rows that have no step ID, read through
     * index 1 with batchSize passed on to getList. The caller stores the result with
     * buildBatchDriverTable. Once deleteBatchFromProcessDriverTable has removed those IDs, later
     * calls no longer return them.
     */
    public BasicList getIDBatch(int batchSize) throws SQLException, QueryGenerationException {
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(PROCDT_COL_IID);
        q.addWhereCriterion(PROCDT_COL_STEPID, "IS", new Function("NULL"));
        Debug.logDebugPlus(4, 200, 120);
        Debug.logDebugPlus(4, 201, 120, q.toString());
        Debug.logDebugPlus(4, 202, 120);
        BasicList bl = getList(1, q.toString(), batchSize);
        return bl;
    }

    /**
     * Returns the CID of each driver row that has a step ID and belongs to an instance in the
     * current batch. The batch is embedded as an IN subquery in the SQL rather than expanded into
     * a Java list, and the result is read with getListFromTarget.
     */
    public BasicList getStepBatch() throws SQLException, QueryGenerationException {
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(PROCDT_COL_CID);
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(BATCHDT_COL_IID);
        q.addWhereCriterion(PROCDT_COL_IID, "IN", q2);
        q.addWhereCriterion(PROCDT_COL_STEPID, "IS NOT", new Function("NULL"));
        Debug.logDebugPlus(4, 200, 120);
        Debug.logDebugPlus(4, 201, 120, q.toString());
        Debug.logDebugPlus(4, 202, 120);
        BasicList bl = getListFromTarget(q.toString());
        return bl;
    }

    /**
     * Writes one batch of IDs into the batch driver table through index 1. Every arc and delete
     * method other than the service and document control ones takes its IDs from this table, so it
     * has to be filled before them; deleteBatchDriverTable empties it again.
     */
    public void buildBatchDriverTable(BasicList bl) throws SQLException {
        execBatchInsert(1, TBL_BATCHDT, bl);

    }

    /**
     * Reads the distinct batch instance IDs, limits the PROC_SELECT_COLS query to them, and
     * inserts the result into the process archive table through index 1. Below 1000 IDs a plain IN
     * criterion is used; from 1000 on, the condition comes from getCriteriaSet instead.
     * deleteProcess removes the same rows afterwards.
     */
    public void arcProcess() throws SQLException {
        Query q = new Query(PROC_SELECT_COLS);
        q.setQueryDistinct();
        Query q2 = new Query();
        q2.addSelectColumn(BATCHDT_COL_IID);
        InList il = getInListForSelection(q2);
        if (!il.isEmpty()) {
            if (il.size() < 1000) {
                q.addWhereCriterion(PROC_COL_IID, "IN", il);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(il, 2, PROC_COL_IID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 704, 120, q.toString());
        execBatchInsert(1, TBL_PROC, getListFromSource(q.toString()));
    }

    /**
     * Follows the same pattern as arcProcess for the recent-process table. It is keyed on
     * PROCRECENT_COL_IID, copies PROCREC_SELECT_COLS, and pairs with deleteProcessRecent.
     */
    public void arcProcessRecent() throws SQLException {
        Query q = new Query(PROCREC_SELECT_COLS);
        q.setQueryDistinct();
        Query q2 = new Query();
        q2.addSelectColumn(BATCHDT_COL_IID);
        InList il = getInListForSelection(q2);
        if (!il.isEmpty()) {
            if (il.size() < 1000) {
                q.addWhereCriterion(PROCRECENT_COL_IID, "IN", il);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(il, 2, PROCRECENT_COL_IID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 704, 120, q.toString());
        execBatchInsert(1, TBL_PROCRECENT, getListFromSource(q.toString()));
    }

    /**
     * Copies the step rows of the batch instances. Unlike arcProcess, the outer query is not
     * DISTINCT, so every matching step row is copied exactly as read.
     */
    public void arcProcessstep() throws SQLException {
        Query q = new Query(STEP_SELECT_COLS);
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(BATCHDT_COL_IID);
        InList il = getInListForSelection(q2);
        if (!il.isEmpty()) {
            if (il.size() < 1000) {
                q.addWhereCriterion(PROCSTEP_COL_IID, "IN", il);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(il, 2, PROCSTEP_COL_IID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 705, 120, q.toString());
        execBatchInsert(1, TBL_PROCSTEP, getListFromSource(q.toString()));
    }

    /**
     * Step-loop counterpart of arcProcessstep. It filters on PROCSTEPLOOP_COL_IID and also has no
     * DISTINCT on the outer query.
     */
    public void arcProcessstepLoop() throws SQLException {
        Query q = new Query(STEPLOOP_SELECT_COLS);
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(BATCHDT_COL_IID);
        InList il = getInListForSelection(q2);
        if (!il.isEmpty()) {
            if (il.size() < 1000) {
                q.addWhereCriterion(PROCSTEPLOOP_COL_IID, "IN", il);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(il, 2, PROCSTEPLOOP_COL_IID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 705, 120, q.toString());
        execBatchInsert(1, TBL_PROCSTEPLOOP, getListFromSource(q.toString()));
    }

    /**
     * Copies the custom process data rows of the batch instances, filtered on PROCDATA_COL_IID,
     * with no DISTINCT on the outer query.
     */
    public void arcCustomProcessData() throws SQLException {
        Query q = new Query(CUSTPROC_SELECT_COLS);
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(BATCHDT_COL_IID);
        InList il = getInListForSelection(q2);
        if (!il.isEmpty()) {
            if (il.size() < 1000) {
                q.addWhereCriterion(PROCDATA_COL_IID, "IN", il);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(il, 2, PROCDATA_COL_IID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 706, 120, q.toString());
        // This copy and arcCustomLoopData pass extra flags to getListFromSource. Keep them when
        // editing either method.
        execBatchInsert(1, TBL_PROCDATA, getListFromSource(q.toString(), false, true));
    }

    /**
     * Loop-data counterpart of arcCustomProcessData, filtered on LOOPDATA_COL_IID;
     * deleteCustomLoopData removes the same rows afterwards.
     */
    public void arcCustomLoopData() throws SQLException {
        Query q = new Query(CUSTLOOPDATA_SELECT_COLS);
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q2);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                q.addWhereCriterion(LOOPDATA_COL_IID, "IN", li);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(li, 2, LOOPDATA_COL_IID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 706, 120, q.toString());
        execBatchInsert(1, TBL_LOOPDATA, getListFromSource(q.toString(), false, true));
    }

    /**
     * Copies the transition rows of the batch instances, filtered on PROCTRANS_COL_IID. Like the
     * step copies, it keeps duplicate rows because the outer query is not DISTINCT.
     */
    public void arcProcessTransition() throws SQLException {
        Query q = new Query(PROCTRANS_SELECT_COLS);
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q2);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                q.addWhereCriterion(PROCTRANS_COL_IID, "IN", li);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(li, 2, PROCTRANS_COL_IID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 705, 120, q.toString());
        execBatchInsert(1, TBL_PROCTRANS, getListFromSource(q.toString()));
    }

    /**
     * Builds its select list inline rather than from a static Vector. It filters on
     * PROCASSOC_COL_CID, matching that column against the batch's instance IDs; deleteProcessAssoc
     * uses the same column.
     */
    public void arcProcessAssoc() throws SQLException {
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(PROCASSOC_COL_CID);
        q.addSelectColumn(PROCASSOC_COL_EID);
        q.addSelectColumn(PROCASSOC_COL_AUDTIME);
        q.addSelectColumn(PROCASSOC_COL_INSERTTIME);
        q.addSelectColumn(PROCASSOC_COL_SVRID);
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q2);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                q.addWhereCriterion(PROCASSOC_COL_CID, "IN", li);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(li, 2, PROCASSOC_COL_CID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 707, 120, q.toString());
        execBatchInsert(1, TBL_PROCASSOC, getListFromSource(q.toString()));
    }

    /**
     * Copies control rows whose instance ID is in the batch. arcServiceControl and
     * arcDocumentControl also insert into TBL_CON, each selecting rows by a different column.
     */
    public void arcControl() throws SQLException {
        Query q = new Query(CON_SELECT_COLS);
        q.setQueryDistinct();
        Query q2 = new Query();
        q2.addSelectColumn(BATCHDT_COL_IID);
        q2.setQueryDistinct();
        InList li = getInListForSelection(q2);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                q.addWhereCriterion(CON_COL_IID, "IN", li);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(li, 2, CON_COL_IID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 708, 120, q.toString());
        execBatchInsert(1, TBL_CON, getListFromSource(q.toString()));
    }

    /**
     * Selects control rows by CID rather than instance ID. The CIDs come from the whole process
     * driver table, not the batch driver table, so this step covers every CID that
     * buildServiceDriverTable or the other driver inserts put there.
     */
    public void arcServiceControl() throws SQLException {
        Query q = new Query(CON_SELECT_COLS);
        q.setQueryDistinct();
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(PROCDT_COL_CID);
        InList li = getInListForSelection(q2);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                q.addWhereCriterion(CON_COL_CID, "IN", li);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(li, 2, CON_COL_CID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 709, 120, q.toString());
        execBatchInsert(1, TBL_CON, getListFromSource(q.toString()));
    }

    /**
     * Removes the batch's process rows through index 0 once arcProcess has copied them. Below 1000
     * IDs a single DELETE with an IN list runs. At 1000 or more, split() breaks the list and one
     * DELETE runs per piece, each built on a fresh Delete so that earlier criteria are not carried
     * over.
     */
    public void deleteProcess() throws SQLException {
        Delete delete = new Delete(TBL_PROC);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);
        // Uses the same distinct batch-ID query as the arc methods, so both see the same ID set as
        // long as the batch driver table is unchanged in between.
        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(PROC_COL_IID, "IN", li);
                Debug.logDebugPlus(4, 710, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_PROC);
                    delete.addWhereCriterion(PROC_COL_IID, "IN", inList);
                    Debug.logDebugPlus(4, 710, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 710, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Recent-process counterpart of deleteProcess, removing the rows arcProcessRecent copied. The
     * Delete is rebuilt for each split piece for the same reason.
     */
    public void deleteProcessRecent() throws SQLException {

        Delete delete = new Delete(TBL_PROCRECENT);

        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);

        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(PROCRECENT_COL_IID, "IN", li);
                Debug.logDebugPlus(4, 710, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_PROCRECENT);
                    delete.addWhereCriterion(PROCRECENT_COL_IID, "IN", inList);
                    Debug.logDebugPlus(4, 710, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 710, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Removes the batch's step rows after arcProcessstep. The log code 711 is shared with the
     * step-loop and transition deletes.
     */
    public void deleteProcessstep() throws SQLException {
        Delete delete = new Delete(TBL_PROCSTEP);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(PROCSTEP_COL_IID, "IN", li);
                Debug.logDebugPlus(4, 711, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_PROCSTEP);
                    delete.addWhereCriterion(PROCSTEP_COL_IID, "IN", inList);
                    Debug.logDebugPlus(4, 711, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 711, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Removes the batch's step-loop rows after arcProcessstepLoop, with the same size split as
     * deleteProcess.
     */
    public void deleteProcessstepLoop() throws SQLException {
        Delete delete = new Delete(TBL_PROCSTEPLOOP);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(PROCSTEPLOOP_COL_IID, "IN", li);
                Debug.logDebugPlus(4, 711, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_PROCSTEPLOOP);
                    delete.addWhereCriterion(PROCSTEPLOOP_COL_IID, "IN", inList);
                    Debug.logDebugPlus(4, 711, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 711, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Removes the batch's custom process data rows after arcCustomProcessData.
     */
    public void deleteCustomProcessData() throws SQLException {
        Delete delete = new Delete(TBL_PROCDATA);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(PROCDATA_COL_IID, "IN", li);
                Debug.logDebugPlus(4, 712, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_PROCDATA);
                    delete.addWhereCriterion(PROCDATA_COL_IID, "IN", inList);
                    Debug.logDebugPlus(4, 712, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 712, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Removes the batch's loop-data rows after arcCustomLoopData.
     */
    public void deleteCustomLoopData() throws SQLException {
        Delete delete = new Delete(TBL_LOOPDATA);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(LOOPDATA_COL_IID, "IN", li);
                Debug.logDebugPlus(4, 712, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_LOOPDATA);
                    delete.addWhereCriterion(LOOPDATA_COL_IID, "IN", inList);
                    Debug.logDebugPlus(4, 712, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 712, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Removes the batch's transition rows after arcProcessTransition.
     */
    public void deleteProcessTransition() throws SQLException {
        Delete delete = new Delete(TBL_PROCTRANS);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(PROCTRANS_COL_IID, "IN", li);
                Debug.logDebugPlus(4, 711, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_PROCTRANS);
                    delete.addWhereCriterion(PROCTRANS_COL_IID, "IN", inList);
                    Debug.logDebugPlus(4, 711, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 711, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Matches PROCASSOC_COL_CID against the batch instance IDs, the same filter arcProcessAssoc
     * used for its copy.
     */
    public void deleteProcessAssoc() throws SQLException {
        Delete delete = new Delete(TBL_PROCASSOC);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(PROCASSOC_COL_CID, "IN", li);
                Debug.logDebugPlus(4, 713, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_PROCASSOC);
                    delete.addWhereCriterion(PROCASSOC_COL_CID, "IN", inList);
                    Debug.logDebugPlus(4, 713, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 713, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Pairs with arcControl and removes control rows by instance ID through index 0.
     */
    public void deleteControl() throws SQLException {
        Delete delete = new Delete(TBL_CON);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);
        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(CON_COL_IID, "IN", li);
                Debug.logDebugPlus(4, 714, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_CON);
                    delete.addWhereCriterion(CON_COL_IID, "IN", inList);
                    Debug.logDebugPlus(4, 714, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 714, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Takes its CIDs from the process driver table, like arcServiceControl, so the two see the
     * same set as long as the driver table is not changed between them.
     */
    public void deleteServiceControl() throws SQLException {
        Delete delete = new Delete(TBL_CON);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(PROCDT_COL_CID);
        InList li = getInListForSelection(q);
        if (!li.isEmpty()) {
            if (li.size() < 1000) {
                delete.addWhereCriterion(CON_COL_CID, "IN", li);
                Debug.logDebugPlus(4, 715, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = li.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_CON);
                    delete.addWhereCriterion(CON_COL_CID, "IN", inList);
                    Debug.logDebugPlus(4, 715, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 715, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Selects control rows whose document ID appears in the DOCID column of the process driver
     * table, the table that buildDocumentDriverTable inserts into.
     */
    public void arcDocumentControl() throws SQLException {
        Query q = new Query(CON_SELECT_COLS);
        q.setQueryDistinct();
        Query q2 = new Query();
        q2.setQueryDistinct();
        q2.addSelectColumn(PROCDT_COL_DOCID);
        InList il = getInListForSelection(q2);
        if (!il.isEmpty()) {
            if (il.size() < 1000) {
                q.addWhereCriterion(CON_COL_DOCID, "IN", il);
            } else {
                CriteriaSet criteriaSet = getCriteriaSet(il, 2, CON_COL_DOCID, "IN");
                q.addWhereCriteria(criteriaSet);
            }
        }
        Debug.logDebugPlus(4, 716, 120, q.toString());
        execBatchInsert(1, TBL_CON, getListFromSource(q.toString()));
    }

    /**
     * Deletes the control rows arcDocumentControl copied, using the same DOCID filter from the
     * process driver table.
     */
    public void deleteDocumentControl() throws SQLException {
        Delete delete = new Delete(TBL_CON);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(PROCDT_COL_DOCID);
        InList il = getInListForSelection(q);
        if (!il.isEmpty()) {
            if (il.size() < 1000) {
                delete.addWhereCriterion(CON_COL_DOCID, "IN", il);
                Debug.logDebugPlus(4, 717, 120, delete.toString());
                execUpdate(0, delete.toString());
            } else {
                List<InList> split = il.split();
                Iterator<InList> iterator = split.iterator();
                while (iterator.hasNext()) {
                    InList inList = iterator.next();
                    delete = new Delete(TBL_CON);
                    delete.addWhereCriterion(CON_COL_DOCID, "IN", inList);
                    Debug.logDebugPlus(4, 717, 120, delete.toString());
                    execUpdate(0, delete.toString());
                }
            }
        } else {
            Debug.logDebugPlus(4, 717, 120, delete.toString());
            execUpdate(0, delete.toString());
        }
    }

    /**
     * Inserts caller-supplied rows into the process driver table through index 1;
     * arcServiceControl and deleteServiceControl later read the CID column of that table.
     */
    public void buildServiceDriverTable(BasicList bl) throws SQLException {
        execBatchInsert(1, TBL_PROCDT, bl);

    }

    /**
     * Inserts caller-supplied rows into the process driver table through index 1;
     * arcDocumentControl and deleteDocumentControl later read its DOCID column.
     */
    public void buildDocumentDriverTable(BasicList bl) throws SQLException {
        execBatchInsert(1, TBL_PROCDT, bl);

    }

    /**
     * Reads the instance id, CID and step id of every driver row. It reads through index 1, the
     * same index the driver tables are written through.
     */
    public BasicList retrieveProcessDriverTable() throws SQLException {
        Query q = new Query(PROCDT_SELECT_COLS);
        q.setQueryDistinct();
        Debug.logDebugPlus(4, 720, 120, q.toString());
        BasicList bl = getList(1, q.toString());
        return bl;
    }

    /**
     * Removes every row from the process driver table, process or step, whose instance ID is in
     * the batch driver table. It uses a subquery, so no ID list is built in Java, and afterwards
     * getIDBatch no longer returns those IDs. It has to run before deleteBatchDriverTable, because
     * once that table is empty the subquery matches nothing.
     */
    public void deleteBatchFromProcessDriverTable() throws SQLException {
        Delete delete = new Delete(TBL_PROCDT);
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(BATCHDT_COL_IID);
        delete.addWhereCriterion(PROCDT_COL_IID, "IN", q);
        execUpdate(1, delete.toString());
    }

    /**
     * Empties the whole batch driver table through index 1, which ends one batch.
     */
    public void deleteBatchDriverTable() throws SQLException {
        Delete delete = new Delete(TBL_BATCHDT);
        execUpdate(1, delete.toString());

    }

    /**
     * Empties the whole process driver table through index 1.
     */
    public void deleteProcessDriverTable() throws SQLException {
        Delete delete = new Delete(TBL_PROCDT);
        execUpdate(1, delete.toString());

    }

    /**
     * This overload always runs the statement through index 0, the same index the archive delete
     * methods use.
     */
    public int execUpdate(String query) throws SQLException {
        return execUpdate(0, query);
    }

    /**
     * Maps a status name to the status codes used by buildProcessDriverTable. The code 2 is always
     * included, so a null or unrecognised status yields just [2]. For example, "completed" yields
     * [2, 32777], "Completed-Failed" yields [2, 4, 1024, 32768, 32777], and "ALL" yields eleven
     * codes.
     */
    public InList createStatusList(String status) {
        InList inlist = new InList();
        inlist.addField(Integer.valueOf(2));
        // This check, like the two below, compares the upper-cased status.
        if (status != null && status.toUpperCase().equals("COMPLETED")) {
            inlist.addField(Integer.valueOf(32777));
        }
        if (status != null && status.toUpperCase().equals("COMPLETED-FAILED")) {
            inlist.addField(Integer.valueOf(4));
            inlist.addField(Integer.valueOf(1024));
            inlist.addField(Integer.valueOf(32768));
            inlist.addField(Integer.valueOf(32777));
        }
        if (status != null && status.toUpperCase().equals("ALL")) {
            inlist.addField(Integer.valueOf(1));
            inlist.addField(Integer.valueOf(4));
            inlist.addField(Integer.valueOf(1024));
            inlist.addField(Integer.valueOf(64));
            inlist.addField(Integer.valueOf(8));
            inlist.addField(Integer.valueOf(2048));
            inlist.addField(Integer.valueOf(16));
            inlist.addField(Integer.valueOf(32768));
            inlist.addField(Integer.valueOf(32777));
            inlist.addField(Integer.valueOf(12288));
        }
        return inlist;
    }

    /**
     * Reads the configured archive action from OPERATION_PARAMETER through index 1 and returns the
     * first column of the first row as text.
     */
    public String getArchiveAction() throws SQLException {
        BasicList list = getList(1, "SELECT PARAMETER_VALUE FROM OPERATION_PARAMETER WHERE PARAMETER_CD='PROCESS_ARCHIVE_ACTION' ");
        // Calling beforeFirst and then next puts the cursor on the first row before getRow reads
        // it.
        list.beforeFirst();
        list.next();
        Object[] row = list.getRow();
        return row[0].toString();
    }
}
