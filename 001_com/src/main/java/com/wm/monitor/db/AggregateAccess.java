/*
 * Rolls staging and reporting data up into per-day aggregate rows for process instances and
 * process steps. Each aggregate method runs several grouped SQL queries over a half-open date-id
 * range and folds their result rows into a Hashtable keyed by the grouping ids. The separate
 * counts and durations for one day and model, or for one day, model, step, role and user, end up
 * in a single row, and all rows are then batch-inserted into one target table. Separate getters
 * read the last-run record, the earliest batch not yet rolled up and the highest date id at or
 * before an extract time, and updateLastRunTable writes a new day-aggregate date id. On the
 * instance path, the control counts are read before deleteControlRows clears those SSCTRL rows.
 */
package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Delete;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The constructor passes two database names to InterDbAccess. In this class, queries on SS and
 * WMSTG tables and the last-run update pass index 0 to getList and execUpdate, while queries and
 * inserts on RF and RD tables pass index 1.
 */
public class AggregateAccess extends InterDbAccess
    implements Constants, ReportingConstants, TableConstants
{
    /* status codes */
    private static final int
        STATUS_STRT = 1,
        STATUS_COMP = 2,
        STATUS_FAIL = 3,
        STATUS_SUSP = 4,
        STATUS_RESM = 5,
        STATUS_CANC = 6,
        STATUS_RSUB = 7,
        STATUS_WAIT = 8;

    /**
     * COUNT_INST limits instance queries to rows whose iteration number is exactly 1, and
     * COUNT_ITER limits them to iteration numbers above 1, so a first run is never counted as an
     * iteration.
     */
    private static final int
        COUNT_INST = 1,
        COUNT_ITER = 2;

    /**
     * EXCP, EXPR and RTRY equal the FAIL_TYPE_RID values 1, 2 and 3 that the step queries filter
     * on. NONE and ALL add no fail-type filter, so a FAILTYPE_ALL failure query counts every
     * failed step whatever its type.
     */
    private static final int
        FAILTYPE_ALL = -1,
        FAILTYPE_NONE = 0,
        FAILTYPE_EXCP = 1,
        FAILTYPE_EXPR = 2,
        FAILTYPE_RTRY = 3;
    /**
     * Creates a new AggregateAccess object.
     *
     * @throws SQLException 
     */
    public AggregateAccess()
        throws SQLException
    {
        super("Staging", "Reporting");
    } // end constructor

    /**
     * These two columns are the whole select list for getLastRunInfo.
     */
    private static Column[] LASTRUN_COLS =
        { AggregateAccess.SSLASTRUN_EXTRACT_EPOCH,
          AggregateAccess.SSLASTRUN_DAYAGG_DATE_RID };
    /**
     * Gets the last run information.
     *
     * @exception SQLException
     */
    public BasicList getLastRunInfo()
        throws SQLException
    {
        // No where criteria are added, so every row the query yields comes back in the list.
        Query q = new Query(Arrays.asList(LASTRUN_COLS));
        return getList(0, q.toString());
    } // end getLastRunInfo


   /**
    * Return the earliest batch begin time which has not
    * successfully rolled up to daily.  The caller should not exceed this
    * time when selecting records to daily-aggregate.
    *
    * @return  Long  The bottom-limit batch_begin that can be rolled up
    *                to daily; Returns 0 if the query returns no row. 
    */
    public Long getFirstIncompleteBatch()
        throws SQLException
    {
        Long begin = new Long(0);
        Query q = new Query();
        Function f = new Function("MIN", SSDRV_BATCH_BEGIN, "BATCH_BEGIN");
        q.addSelectFunction(f);
        q.addFromTable(TBL_SSDRV);
        // Only driver rows whose SSDRV_UPDATE_INST_ACCUM is NULL take part, so MIN gives the
        // earliest BATCH_BEGIN among those rows.
        q.addWhereCriterion(SSDRV_UPDATE_INST_ACCUM, "IS",
                            new Function("NULL"));

        BasicList bl = getList(0, q.toString());
        // Without a result row, or with no pending batch, the initial 0 is returned.
        if (bl.next() && bl.getRow()[bl.getIndex("BATCH_BEGIN")] != null)
        {
            begin = (Long)(bl.getRow()[bl.getIndex("BATCH_BEGIN")]);
        }
        return begin;
    }

    /**
     * Return the DATE_RID that is closest to, without exceeding, the
     * last extract time.
     *
     * @param lastExtract
     * @return the date id, or null if none was found
     */
    public Integer getEndDateId(Long lastExtract)
        throws SQLException
    {
        Integer dateid = null;

        Query q = new Query();
        q.addSelectFunction(new Function("MAX", RDDATE_DATE_RID, "DATE_RID"));
        q.addFromTable(TBL_RDDATE);
        // Example: if date ids 10, 11 and 12 have midnight epochs 1000, 2000 and 3000 and
        // lastExtract is 2500, only 10 and 11 qualify, and MAX returns 11.
        q.addWhereCriterion(RDDATE_MIDNITE_EPOCH, "<=", lastExtract);
        BasicList bl = getList(1, q.toString());

        /* Expecting single row with maximum value.  If query returns
         * nothing, null is returned.
         */
        if (bl.next())
        {
            Object[] row = bl.getRow();
            // In standard SQL, MAX over no matching rows still yields one row holding NULL. A null
            // entry casts to a null Integer, so null is returned in that case as well.
            dateid = (Integer)(row[bl.getIndex("DATE_RID")]);
        }
        return dateid;
    }

    /**
     * Column order of the RFMDLDY insert. Position n must match InstanceAggregateRow index n and
     * the type of sampleRow[n], so all three must change together.
     */
    private static final String[] INS_COLS =
        { "DATE_RID",
          "MODEL_RID",
          "MODEL_STRT_INST_QTY",
          "MODEL_COMP_INST_QTY",
          "MODEL_FAIL_INST_QTY",
          "MODEL_CANC_QTY",
          "MODEL_SUSP_QTY",
          "MODEL_RESM_QTY",
          "MODEL_RSUB_QTY",
          "MODEL_COMP_INST_MIN_DUR",
          "MODEL_COMP_INST_MAX_DUR",
          "MODEL_COMP_INST_SUM_DUR",
          "MODEL_FAIL_INST_MIN_DUR",
          "MODEL_FAIL_INST_MAX_DUR",
          "MODEL_FAIL_INST_SUM_DUR",
          "MODEL_STRT_ITER_QTY",
          "MODEL_COMP_ITER_QTY",
          "MODEL_FAIL_ITER_QTY",
          "MODEL_COMP_ITER_MIN_DUR",
          "MODEL_COMP_ITER_MAX_DUR",
          "MODEL_COMP_ITER_SUM_DUR",
          "MODEL_FAIL_ITER_MIN_DUR",
          "MODEL_FAIL_ITER_MAX_DUR",
          "MODEL_FAIL_ITER_SUM_DUR"
        };

    /**
     * Aggregates the data for the specified range of reporting date ids.
     *
     * @param begin - the beginning date_rid (inclusive)
     * @param end - the ending date_rid (exclusive)
     *
     * @exception SQLException
     * @exception Exception
     */
    public void aggregateInstancesByDay(Integer begin, Integer end)
        throws SQLException, Exception
    {
        // Keyed by "dateRid/modelRid". Each metric query below fills different slots of the same
        // InstanceAggregateRow, so a day/model pair seen by several queries ends up as one insert
        // row.
        Hashtable rows = new Hashtable();

        /* accumulate the results here */

        BasicList strtinst = getInstanceCountMetricsByDay(begin, end,
                                                          STATUS_STRT,
                                                          COUNT_INST);
        // Start counts pass -1 for min, max and sum because the count query selects no duration
        // columns.
        addInstStatsToHash(strtinst, rows,
                           InstanceAggregateRow.STRT_INST_QTY, -1, -1, -1);

        BasicList strtiter = getInstanceCountMetricsByDay(begin, end,
                                                          STATUS_STRT,
                                                          COUNT_ITER);
        addInstStatsToHash(strtiter, rows,
                           InstanceAggregateRow.STRT_ITER_QTY, -1, -1, -1);

        // A day/model pair first seen here, with completions but no starts that day, gets a fresh
        // row whose start quantities stay 0 from the constructor.
        BasicList compinst = getInstanceTimeMetricsByDay(begin, end,
                                                         STATUS_COMP,
                                                         COUNT_INST);
        addInstStatsToHash(compinst, rows,
                           InstanceAggregateRow.COMP_INST_QTY,
                           InstanceAggregateRow.COMP_INST_MIN_DUR,
                           InstanceAggregateRow.COMP_INST_MAX_DUR,
                           InstanceAggregateRow.COMP_INST_SUM_DUR);

        // Completed iterations get their own count and duration slots, separate from completed
        // first runs.
        BasicList compiter = getInstanceTimeMetricsByDay(begin, end,
                                                         STATUS_COMP,
                                                         COUNT_ITER);
        addInstStatsToHash(compiter, rows,
                           InstanceAggregateRow.COMP_ITER_QTY,
                           InstanceAggregateRow.COMP_ITER_MIN_DUR,
                           InstanceAggregateRow.COMP_ITER_MAX_DUR,
                           InstanceAggregateRow.COMP_ITER_SUM_DUR);

        BasicList failinst = getInstanceTimeMetricsByDay(begin, end,
                                                         STATUS_FAIL,
                                                         COUNT_INST);
        addInstStatsToHash(failinst, rows,
                           InstanceAggregateRow.FAIL_INST_QTY,
                           InstanceAggregateRow.FAIL_INST_MIN_DUR,
                           InstanceAggregateRow.FAIL_INST_MAX_DUR,
                           InstanceAggregateRow.FAIL_INST_SUM_DUR);

        // Failed iterations use the same range but only iteration numbers above 1, which keeps
        // them out of FAIL_INST_QTY.
        BasicList failiter = getInstanceTimeMetricsByDay(begin, end,
                                                         STATUS_FAIL,
                                                         COUNT_ITER);
        addInstStatsToHash(failiter, rows,
                           InstanceAggregateRow.FAIL_ITER_QTY,
                           InstanceAggregateRow.FAIL_ITER_MIN_DUR,
                           InstanceAggregateRow.FAIL_ITER_MAX_DUR,
                           InstanceAggregateRow.FAIL_ITER_SUM_DUR);

        // Control counts are merged last and touch only the CANC, SUSP, RESM and RSUB slots, so
        // they never overwrite the metric values set above.
        BasicList ctrls = getControlMetricsByDay(begin, end);
        addCtrlStatsToHash(ctrls, rows);

        Integer i = new Integer(0);
        Float f = new Float(0);
        // One value per INS_COLS column: Integer for ids and counts, Float for durations. That is
        // 9 Integers, 6 Floats, 3 Integers and 6 Floats, 24 in all.
        Object[] sampleRow =
            { i, i, i, i, i, i, i, i, i, f, f, f, f, f, f, i, i, i, f, f, f, f, f, f };
        BasicList insert = new BasicList(INS_COLS, sampleRow);
        // Hashtable enumeration order is unspecified, so rows reach the batch insert in no
        // particular order.
        Enumeration e = rows.keys();
        while (e.hasMoreElements())
        {
            String key = (String)e.nextElement();
            InstanceAggregateRow aggrow = (InstanceAggregateRow)rows.get(key);
            if (!insert.addRow(aggrow.getRow()))
            {
                // Throwing here ends the run before execBatchInsert, so nothing is written and the
                // control rows are not deleted.
                throw new Exception("couldn't add row " + key);
            }
        }
        // The message concatenation, including the insert list's toString, is evaluated on every
        // call before the log method can decide anything.
        Debug.logDebugPlus(3,
                           0,
                           120,
                           "bl to insert: " + insert);

        /* Write out the aggregated information */
        execBatchInsert(1, TBL_RFMDLDY, insert);

        // Runs only after getControlMetricsByDay has read the same range into rows. Moving the
        // delete earlier would leave the control counts at zero. Every SSCTRL row with begin <=
        // DATE_RID < end is removed once the insert above has run.
        deleteControlRows(begin, end);
    } // end aggregateInstancesByDay

    /**
     * Column order of the RFSTEPDY insert: five ids, six quantities, then min/max/sum triples for
     * COMP, FAIL, EXCP, RTRY and EXPR. It must match the StepAggregateRow indexes and the
     * sampleRow types.
     */
    private static final String[] STP_COLS =
        { "DATE_RID", "MODEL_RID", "STEP_RID", "ROLE_RID", "USER_RID",
          "STEP_STRT_QTY", "STEP_COMP_QTY", "STEP_FAIL_QTY",
          "STEP_EXCP_QTY", "STEP_RTRY_QTY", "STEP_EXPR_QTY",
          "STEP_COMP_MIN_DUR", "STEP_COMP_MAX_DUR", "STEP_COMP_SUM_DUR",
          "STEP_FAIL_MIN_DUR", "STEP_FAIL_MAX_DUR", "STEP_FAIL_SUM_DUR",
          "STEP_EXCP_MIN_DUR", "STEP_EXCP_MAX_DUR", "STEP_EXCP_SUM_DUR",
          "STEP_RTRY_MIN_DUR", "STEP_RTRY_MAX_DUR", "STEP_RTRY_SUM_DUR",
          "STEP_EXPR_MIN_DUR", "STEP_EXPR_MAX_DUR", "STEP_EXPR_SUM_DUR"
        };

    /**
     * Aggregates the data for the specified range of daterids.
     *
     * @param begin - the beginning daterid
     * @param end - the ending daterid
     *
     * @exception SQLException
     * @exception Exception
     */
    public void aggregateStepsByDay(Integer begin, Integer end)
        throws SQLException, Exception
    {
        // Keyed by date, model, step, role and user ids. Unlike the instance path, no control rows
        // are read or deleted here.
        Hashtable rows = new Hashtable();

        /* accumulate the results */
        BasicList strtstep = getStepCountMetricsByDay(begin, end,
                                                      STATUS_STRT, FAILTYPE_NONE);
        // Step starts come from the count-only query with no fail-type filter, so the duration
        // indexes are -1.
        addStepStatsToHash(strtstep, rows,
                           StepAggregateRow.STRT_QTY, -1, -1, -1);

        BasicList compinst = getStepTimeMetricsByDay(begin, end,
                                                     STATUS_COMP, FAILTYPE_NONE);
        addStepStatsToHash(compinst, rows,
                           StepAggregateRow.COMP_QTY,
                           StepAggregateRow.COMP_MIN_DUR,
                           StepAggregateRow.COMP_MAX_DUR,
                           StepAggregateRow.COMP_SUM_DUR);

        // FAILTYPE_ALL leaves fail type unfiltered, so FAIL_QTY covers every failure while the
        // three queries below split it by type 1, 2 and 3. A failed step with any other type id is
        // counted only here.
        BasicList failinst = getStepTimeMetricsByDay(begin, end,
                                                     STATUS_FAIL, FAILTYPE_ALL);
        addStepStatsToHash(failinst, rows,
                           StepAggregateRow.FAIL_QTY,
                           StepAggregateRow.FAIL_MIN_DUR,
                           StepAggregateRow.FAIL_MAX_DUR,
                           StepAggregateRow.FAIL_SUM_DUR);

        BasicList excpinst = getStepTimeMetricsByDay(begin, end,
                                                     STATUS_FAIL, FAILTYPE_EXCP);
        addStepStatsToHash(excpinst, rows,
                           StepAggregateRow.EXCP_QTY,
                           StepAggregateRow.EXCP_MIN_DUR,
                           StepAggregateRow.EXCP_MAX_DUR,
                           StepAggregateRow.EXCP_SUM_DUR);

        BasicList rtryinst = getStepTimeMetricsByDay(begin, end,
                                                     STATUS_FAIL, FAILTYPE_RTRY);
        addStepStatsToHash(rtryinst, rows,
                           StepAggregateRow.RTRY_QTY,
                           StepAggregateRow.RTRY_MIN_DUR,
                           StepAggregateRow.RTRY_MAX_DUR,
                           StepAggregateRow.RTRY_SUM_DUR);

        BasicList exprinst = getStepTimeMetricsByDay(begin, end,
                                                     STATUS_FAIL, FAILTYPE_EXPR);
        addStepStatsToHash(exprinst, rows,
                           StepAggregateRow.EXPR_QTY,
                           StepAggregateRow.EXPR_MIN_DUR,
                           StepAggregateRow.EXPR_MAX_DUR,
                           StepAggregateRow.EXPR_SUM_DUR);

        Integer i = new Integer(0);
        Float f = new Float(0);
        // 11 Integers (5 ids and 6 quantities) then 15 Floats (5 min/max/sum triples), 26 in all,
        // one per STP_COLS entry.
        Object[] sampleRow =
            { i, i, i, i, i, i, i, i, i, i, i, f, f, f, f, f, f, f, f, f, f, f, f, f, f, f };
        BasicList insert = new BasicList(STP_COLS, sampleRow);
        Enumeration e = rows.keys();
        while (e.hasMoreElements())
        {
            String key = (String)e.nextElement();
            StepAggregateRow aggrow = (StepAggregateRow)rows.get(key);
            if (!insert.addRow(aggrow.getRow()))
            {
                throw new Exception("couldn't add row " + key);
            }
        }
        Debug.logDebugPlus(3,
                           0,
                           120,
                           "bl to insert: " + insert);

        // Written with index 1 like the reporting reads. No SSCTRL cleanup follows on the step
        // path.
        execBatchInsert(1, TBL_RFSTEPDY, insert);

    } // end aggregateStepsByDay

    /**
     * Gets the instance counts for the given status in the specified
     * daterid range.
     *
     * @param begin - beginning daterid
     * @param end - ending daterid
     *
     * @exception SQLException
     */
    private BasicList getInstanceCountMetricsByDay(Integer begin, Integer end,
                                                   int status, int counttype)
        throws SQLException
    {
        Column statcol;
        // Any status other than start or complete, including an unknown code, falls through to the
        // failure date column.
        switch (status)
        {
            case STATUS_STRT:
                // Each choice is aliased DATE_RID, so addInstStatsToHash reads the date under one
                // name whatever status was requested.
                statcol = new Column(TBL_RFINST, "INST_STRT_DATE_RID", "DATE_RID");
                break;
            case STATUS_COMP:
                statcol = new Column(TBL_RFINST, "INST_COMP_DATE_RID", "DATE_RID");
                break;
            case STATUS_FAIL:
            default:
                statcol = new Column(TBL_RFINST, "INST_FAIL_DATE_RID", "DATE_RID");
                break;
        }

        // select rfinst.daterid, rfinst.model_rid from rfinst
        Column[] cols = { statcol, RFINST_MODEL_RID };
        // The select list starts with the aliased date column and MODEL_RID, which
        // addInstStatsToHash later reads as DATE_RID and MODEL_RID.
        Query q = new Query(Arrays.asList(cols));

        // select count(rfinst.daterid)
        q.addSelectFunction(new Function("COUNT", statcol, "COUNT_COLUMN"));

        // Any counttype other than COUNT_ITER gets the iteration-equals-1 filter.
        if (COUNT_ITER == counttype)
        {
            q.addWhereCriterion(RFINST_INST_ITER, ">", new Integer(1));
        }
        else
        {
            q.addWhereCriterion(RFINST_INST_ITER, "=", new Integer(1));
        }

        // where rfinst.daterid >= begin
        q.addWhereCriterion(statcol, ">=", begin);

        // and rfinst.daterid < end
        q.addWhereCriterion(statcol, "<", end);
        
        // group by rfinst.daterid
        q.addGroupByColumn(statcol);

        // group by rfinst.model_rid
        q.addGroupByColumn(RFINST_MODEL_RID);

        return getList(1, q.toString());
    } // end getInstanceCountMetricsByDay

    /**
     * Gets the instance duration metrics for completed/failed instances
     * in the specified daterid range.
     *
     * @param begin - beginning daterid
     * @param end - ending daterid
     *
     * @exception SQLException
     */
    private BasicList getInstanceTimeMetricsByDay(Integer begin, Integer end,
                                                  int status, int counttype)
        throws SQLException
    {
        Column statcol, durcol;
        // There is no STATUS_STRT case, so a start status would fall to the failure columns.
        // aggregateInstancesByDay passes only COMP or FAIL here.
        switch (status)
        {
            case STATUS_COMP:
                statcol = new Column(TBL_RFINST, "INST_COMP_DATE_RID", "DATE_RID");
                // The duration column follows the status, so min, max and sum describe only
                // completions or only failures, never a mix.
                durcol = RFINST_COMP_DUR;
                break;
            case STATUS_FAIL:
            default:
                statcol = new Column(TBL_RFINST, "INST_FAIL_DATE_RID", "DATE_RID");
                durcol = RFINST_FAIL_DUR;
                break;
        }

        // select rfinst.daterid, rfinst.model_rid from rfinst
        Column[] cols = { statcol, RFINST_MODEL_RID };
        Query q = new Query(Arrays.asList(cols));

        // select count(rfinst.daterid)
        q.addSelectFunction(new Function("COUNT", statcol, "COUNT_COLUMN"));

        // and min(rfinst.duration)
        q.addSelectFunction(new Function("MIN", durcol, "MINDURATION"));

        // and max(rfinst.duration)
        q.addSelectFunction(new Function("MAX", durcol, "MAXDURATION"));

        // and sum(rfinst.duration)
        q.addSelectFunction(new Function("SUM", durcol, "SUMDURATION"));

        if (COUNT_ITER == counttype)
        {
            q.addWhereCriterion(RFINST_INST_ITER, ">", new Integer(1));
        }
        else
        {
            q.addWhereCriterion(RFINST_INST_ITER, "=", new Integer(1));
        }

        // where rfinst.daterid >= begin
        q.addWhereCriterion(statcol, ">=", begin);

        // and rfinst.daterid < end
        q.addWhereCriterion(statcol, "<", end);
        
        // group by rfinst.daterid
        q.addGroupByColumn(statcol);

        // group by rfinst.model_rid
        q.addGroupByColumn(RFINST_MODEL_RID);

        return getList(1, q.toString());
    } // end getInstanceTimeMetricsByDay

    /**
     * Gets the control actions in a given daterange. Uses the SSCTRL
     * table to get info on which model was being aggregated.
     *
     * @param begin - beginning daterid
     * @param end - ending daterid
     *
     * @return a basic list containing the control metrics
     *
     * @exception SQLException
     */
    public BasicList getControlMetricsByDay(Integer begin, Integer end)
        throws SQLException
    {

        // no table alias sub query; selects the highest model_rid
        // for the specified process key that was deployed before the
        // audit time.
        Query sub = new Query();
        Table t = new Table("WMSTG_MODEL_XREF");
        Column cmr = new Column(t, "MODEL_RID");
        Column cpk = new Column(t, "PROCESS_KEY");
        Function f = new Function("MAX", cmr);
        sub.addSelectFunction(f);
        sub.addFromTable(t);
        // Because these criteria compare against SSCTRL_AUDTIME and SSCTRL_PROCKEY, the subquery
        // is correlated. Each control action is charged to the highest MODEL_RID for its process
        // key whose deployment time is earlier than the action's audit time.
        sub.addWhereCriterion(new Column(t, "DEPLOYMENTTIME"), "<", SSCTRL_AUDTIME);
        sub.addWhereCriterion(cpk, "=", SSCTRL_PROCKEY);

        // The grouping ids and the action code come back beside the count. addCtrlStatsToHash
        // reads them as DATE_RID, MODEL_RID, ACTION and COUNT_COLUMN.
        Column[] cols =
            { SSCTRL_DATE_RID, SSCTRL_PROCKEY,
              SXMDL_MODEL_RID, SSCTRL_ACTION };
        Query q = new Query(Arrays.asList(cols));
        q.addSelectFunction(new Function("COUNT", SSCTRL_ACTION, "COUNT_COLUMN"));

        // Joining SXMDL on process key and then requiring its MODEL_RID to equal the subquery
        // result keeps only the model row the subquery picked.
        q.addWhereCriterion(SSCTRL_PROCKEY, "=", SXMDL_PROCESS_KEY);

            // where MODEL_RID = (subquery)
        q.addWhereCriterion(SXMDL_MODEL_RID, "=", sub);

            // where ssctrl.daterid >= begin
        q.addWhereCriterion(SSCTRL_DATE_RID, ">=", begin);

            // and ssctrl.daterid < end
        q.addWhereCriterion(SSCTRL_DATE_RID, "<", end);
        
            // group by ssctrl.daterid
        q.addGroupByColumn(SSCTRL_DATE_RID);

            // group by ssctrl.process_key
        q.addGroupByColumn(SSCTRL_PROCKEY);

            // group by "modelrid(sub query)"
        q.addGroupByColumn(SXMDL_MODEL_RID);
            // group by ssctrl.action
        q.addGroupByColumn(SSCTRL_ACTION);

        // Uses index 0, the same as deleteControlRows, which later clears these SSCTRL rows.
        return getList(0, q.toString());
    } // end getControlMetricsByDay

    /**
     * Gets the step counts for steps in the specified daterid range.
     *
     * @param begin - beginning daterid
     * @param end - ending daterid
     *
     * @exception SQLException
     */
    private BasicList getStepCountMetricsByDay(Integer begin,
                                               Integer end,
                                               int status,
                                               int failtype)
        throws SQLException
    {
        Column statcol;
        // STATUS_FAIL and any unknown status select the failure date column. Each choice is
        // aliased DATE_RID for addStepStatsToHash.
        switch (status)
        {
            case STATUS_STRT:
                statcol = new Column(TBL_RFSTEP, "STEP_STRT_DATE_RID", "DATE_RID");
                break;
            case STATUS_COMP:
                statcol = new Column(TBL_RFSTEP, "STEP_COMP_DATE_RID", "DATE_RID");
                break;
            case STATUS_FAIL:
            default:
                statcol = new Column(TBL_RFSTEP, "STEP_FAIL_DATE_RID", "DATE_RID");
                break;
        }
        // select rfstep.daterid, rfstep.model_rid, rfstep.step_rid, rfstep.role_rid, rfstep.user_rid
        Column[] cols = { statcol, RFSTEP_MODEL_RID, RFSTEP_STEP_RID, RFSTEP_ROLE_RID, RFSTEP_USER_RID };
        Query q = new Query(Arrays.asList(cols));

        // select count(rfstep.daterid)
        q.addSelectFunction(new Function("COUNT", statcol, "COUNT_COLUMN"));

        // Only EXCP, EXPR and RTRY add a filter. aggregateStepsByDay calls this method only with
        // FAILTYPE_NONE, for starts.
        switch (failtype)
        {
            case FAILTYPE_EXCP:
                q.addWhereCriterion(RFSTEP_FAIL_TYPE_RID, "=", new Integer(1));
                break;
            case FAILTYPE_EXPR:
                q.addWhereCriterion(RFSTEP_FAIL_TYPE_RID, "=", new Integer(2));
                break;
            case FAILTYPE_RTRY:
                q.addWhereCriterion(RFSTEP_FAIL_TYPE_RID, "=", new Integer(3));
                break;
            case FAILTYPE_NONE:
            case FAILTYPE_ALL:
            default:
                break;
        }

        // where rfstep.daterid >= begin
        q.addWhereCriterion(statcol, ">=", begin);

        // and rfstep.daterid < end
        q.addWhereCriterion(statcol, "<", end);
        
        // group by rfstep.daterid
        q.addGroupByColumn(statcol);

        // group by rfstep.model_rid
        // group by rfstep.step_rid
        // group by rfstep.role_rid
        // group by rfstep.user_rid
        q.addGroupByColumn(RFSTEP_MODEL_RID);
        // Every non-aggregate select column is also grouped, so each result row is one
        // date/model/step/role/user combination, matching the hash key built in
        // addStepStatsToHash.
        q.addGroupByColumn(RFSTEP_STEP_RID);
        q.addGroupByColumn(RFSTEP_ROLE_RID);
        q.addGroupByColumn(RFSTEP_USER_RID);

        return getList(1, q.toString());
    } // end getStepCountMetricsByDay

    /**
     * Gets the step duration metrics for completed/failed steps in the
     * specified daterid range.
     *
     * @param begin - beginning daterid
     * @param end - ending daterid
     *
     * @exception SQLException
     */
    private BasicList getStepTimeMetricsByDay(Integer begin, Integer end,
                                              int status, int failtype)
        throws SQLException
    {
        Column statcol, durcol;
        // There is no STATUS_STRT case here, because start metrics come from
        // getStepCountMetricsByDay. Any other status uses the failure columns.
        switch (status)
        {
            case STATUS_COMP:
                statcol = new Column(TBL_RFSTEP, "STEP_COMP_DATE_RID", "DATE_RID");
                durcol = RFSTEP_COMP_DUR;
                break;
            case STATUS_FAIL:
            default:
                statcol = new Column(TBL_RFSTEP, "STEP_FAIL_DATE_RID", "DATE_RID");
                durcol = RFSTEP_FAIL_DUR;
                break;
        }

        // select rfstep.daterid, rfstep.model_rid, rfstep.step_rid, rfstep.role_rid, rfstep.user_rid from rfstep
        Column[] cols = { statcol, RFSTEP_MODEL_RID, RFSTEP_STEP_RID, RFSTEP_ROLE_RID, RFSTEP_USER_RID };
        Query q = new Query(Arrays.asList(cols));

        // select count(rfstep.daterid)
        q.addSelectFunction(new Function("COUNT", statcol, "COUNT_COLUMN"));

        // and min(rfstep.duration)
        q.addSelectFunction(new Function("MIN", durcol, "MINDURATION"));

        // and max(rfstep.duration)
        q.addSelectFunction(new Function("MAX", durcol, "MAXDURATION"));

        // and sum(rfstep.duration)
        q.addSelectFunction(new Function("SUM", durcol, "SUMDURATION"));

        // The fail-type filter narrows rows before grouping, so the EXCP, EXPR and RTRY totals are
        // subsets of the FAILTYPE_ALL totals for the same keys.
        switch (failtype)
        {
            case FAILTYPE_EXCP:
                q.addWhereCriterion(RFSTEP_FAIL_TYPE_RID, "=", new Integer(1));
                break;
            case FAILTYPE_EXPR:
                q.addWhereCriterion(RFSTEP_FAIL_TYPE_RID, "=", new Integer(2));
                break;
            case FAILTYPE_RTRY:
                q.addWhereCriterion(RFSTEP_FAIL_TYPE_RID, "=", new Integer(3));
                break;
            case FAILTYPE_NONE:
            case FAILTYPE_ALL:
            default:
                break;
        }

        // where rfstep.daterid >= begin
        q.addWhereCriterion(statcol, ">=", begin);

        // and rfstep.daterid < end
        q.addWhereCriterion(statcol, "<", end);
        
        // group by rfstep.daterid
        q.addGroupByColumn(statcol);

        // group by rfstep.model_rid
        // group by rfstep.step_rid
        // group by rfstep.role_rid
        // group by rfstep.user_rid
        q.addGroupByColumn(RFSTEP_MODEL_RID);
        q.addGroupByColumn(RFSTEP_STEP_RID);
        q.addGroupByColumn(RFSTEP_ROLE_RID);
        q.addGroupByColumn(RFSTEP_USER_RID);

        return getList(1, q.toString());
    } // end getStepTimeMetricsByDay

    /**
     * Updates the last run table with the specified reporting date id.
     *
     * @param end - the date id
     *
     * @exception SQLException
     */
    public void updateLastRunTable(Integer end)
        throws SQLException
    {
        // There is no WHERE clause, so every row of WMSTG_LAST_RUN gets the new value. end is
        // concatenated into the SQL text as its decimal string.
        String upd = "UPDATE WMSTG_LAST_RUN SET LAST_DAYAGG_DATE_RID = " + end;
        execUpdate(0, upd);
    } // end updateLastRunTable
    
    /**
     * Mutable holder for one RFMDLDY row, whose index constants are the column positions in
     * INS_COLS. As an inner class, each instance holds a reference to the enclosing
     * AggregateAccess.
     */
    class InstanceAggregateRow {
        static final int DATE_RID = 0;
        static final int MODEL_RID = 1;
        static final int STRT_INST_QTY = 2;
        static final int COMP_INST_QTY = 3;
        static final int FAIL_INST_QTY = 4;
        static final int CANC_QTY = 5;
        static final int SUSP_QTY = 6;
        static final int RESM_QTY = 7;
        static final int RSUB_QTY = 8;
        static final int COMP_INST_MIN_DUR = 9;
        static final int COMP_INST_MAX_DUR = 10;
        static final int COMP_INST_SUM_DUR = 11;
        static final int FAIL_INST_MIN_DUR = 12;
        static final int FAIL_INST_MAX_DUR = 13;
        static final int FAIL_INST_SUM_DUR = 14;
        static final int STRT_ITER_QTY = 15;
        static final int COMP_ITER_QTY = 16;
        static final int FAIL_ITER_QTY = 17;
        static final int COMP_ITER_MIN_DUR = 18;
        static final int COMP_ITER_MAX_DUR = 19;
        static final int COMP_ITER_SUM_DUR = 20;
        static final int FAIL_ITER_MIN_DUR = 21;
        static final int FAIL_ITER_MAX_DUR = 22;
        static final int FAIL_ITER_SUM_DUR = 23;
        
        private Object[] _row = null;
        
        public InstanceAggregateRow() {
            // Quantity slots start at Integer 0, so a count that no query reports is inserted as
            // zero. DATE_RID, MODEL_RID and all twelve duration slots stay null until set.
            _row = new Object[24];
            _row[STRT_INST_QTY] = new Integer(0);
            _row[STRT_ITER_QTY] = new Integer(0);
            _row[COMP_INST_QTY] = new Integer(0);
            _row[COMP_ITER_QTY] = new Integer(0);
            _row[FAIL_INST_QTY] = new Integer(0);
            _row[FAIL_ITER_QTY] = new Integer(0);
            _row[CANC_QTY] = new Integer(0);
            _row[SUSP_QTY] = new Integer(0);
            _row[RESM_QTY] = new Integer(0);
            _row[RSUB_QTY] = new Integer(0);
        }
        
        /**
         * Stores the query value as-is, so the slot holds whatever type getList produced for that
         * column.
         */
        public void setField(int index, Object value) {
            _row[index] = value;
        }
        
        public void setDateRid(Integer dateRid) {
            _row[DATE_RID] = dateRid;
        }
        
        public void setModelRid(Integer modelRid) {
            _row[MODEL_RID] = modelRid;
        }
        
        /**
         * Returns the backing array itself, so a later setField call also changes a row already
         * handed out.
         */
        public Object[] getRow() {
            return _row;
        }
    } // end InstanceAggregateRow
    
    /**
     * Holder for one RFSTEPDY row laid out as STP_COLS. Only the six quantity slots get a zero
     * default, and the ids and the fifteen duration slots start null.
     */
    class StepAggregateRow {
        static final int DATE_RID = 0;
        static final int MODEL_RID = 1;
        static final int STEP_RID = 2;
        static final int ROLE_RID = 3;
        static final int USER_RID = 4;
        static final int STRT_QTY = 5;
        static final int COMP_QTY = 6;
        static final int FAIL_QTY = 7;
        static final int EXCP_QTY = 8;
        static final int RTRY_QTY = 9;
        static final int EXPR_QTY = 10;
        static final int COMP_MIN_DUR = 11;
        static final int COMP_MAX_DUR = 12;
        static final int COMP_SUM_DUR = 13;
        static final int FAIL_MIN_DUR = 14;
        static final int FAIL_MAX_DUR = 15;
        static final int FAIL_SUM_DUR = 16;
        static final int EXCP_MIN_DUR = 17;
        static final int EXCP_MAX_DUR = 18;
        static final int EXCP_SUM_DUR = 19;
        static final int RTRY_MIN_DUR = 20;
        static final int RTRY_MAX_DUR = 21;
        static final int RTRY_SUM_DUR = 22;
        static final int EXPR_MIN_DUR = 23;
        static final int EXPR_MAX_DUR = 24;
        static final int EXPR_SUM_DUR = 25;
        
        private Object[] _row = null;
        
        public StepAggregateRow() {
            _row = new Object[26];
            _row[STRT_QTY] = new Integer(0);
            _row[COMP_QTY] = new Integer(0);
            _row[FAIL_QTY] = new Integer(0);
            _row[EXCP_QTY] = new Integer(0);
            _row[RTRY_QTY] = new Integer(0);
            _row[EXPR_QTY] = new Integer(0);
        }
        
        public void setField(int index, Object value) {
            _row[index] = value;
        }
        
        public void setDateRid(Integer dateRid) {
            _row[DATE_RID] = dateRid;
        }
        
        public void setModelRid(Integer modelRid) {
            _row[MODEL_RID] = modelRid;
        }
        
        public void setStepRid(Integer stepRid) {
            _row[STEP_RID] = stepRid;
        }
        
        public void setRoleRid(Integer roleRid) {
            _row[ROLE_RID] = roleRid;
        }
        
        public void setUserRid(Integer userRid) {
            _row[USER_RID] = userRid;
        }
        
        public Object[] getRow() {
            return _row;
        }
    } // end StepAggregateRow

    /**
     * Merges one metric result list into the hash, where the idx arguments name the target slots.
     * A negative index skips that value, which is how count-only queries avoid reading duration
     * columns they never selected.
     */
    private void addInstStatsToHash(BasicList bl, Hashtable h, int idxCount, int idxMin, int idxMax, int idxSum) {
        // beforeFirst is called so the next() loop starts from the list's first row.
        bl.beforeFirst();
        while (bl.next()) {
            Object[] row = bl.getRow();
            Integer date_rid = (Integer)row[bl.getIndex("DATE_RID")];
            // Rows with a non-positive date id are skipped and create no aggregate row. The hash
            // key is the decimal date id, a "/" separator and the decimal model id.
            if (date_rid.intValue() > 0) {
                Integer model_rid = (Integer)row[bl.getIndex("MODEL_RID")];
                String hashkey = date_rid.toString() + "/" + model_rid.toString();
    
                InstanceAggregateRow iar = null;
                // An existing row for the key collects this query's values. Otherwise a new row is
                // made with its date and model ids set.
                if (h.containsKey(hashkey)) {
                    iar = (InstanceAggregateRow)h.get(hashkey);
                }
                else {
                    iar = new InstanceAggregateRow();
                    iar.setDateRid(date_rid);
                    iar.setModelRid(model_rid);
                }
                if (idxCount >= 0) {
                    iar.setField(idxCount, row[bl.getIndex("COUNT_COLUMN")]);
                }
                if (idxMin >= 0) {
                    iar.setField(idxMin, row[bl.getIndex("MINDURATION")]);
                }
                if (idxMax >= 0) {
                    iar.setField(idxMax, row[bl.getIndex("MAXDURATION")]);
                }
                if (idxSum >= 0) {
                    iar.setField(idxSum, row[bl.getIndex("SUMDURATION")]);
                }
                // put is needed for a new row. For an existing key it stores the same object
                // again.
                h.put(hashkey, iar);
            }
        }
    } // end addInstStatsToHash

    /**
     * Folds grouped SSCTRL action counts into the same date/model rows as the instance metrics.
     * The model id here is the one chosen by the subquery in getControlMetricsByDay.
     */
    private void addCtrlStatsToHash(BasicList bl, Hashtable h) {
        bl.beforeFirst();
        while (bl.next())
        {
            Object[] row = bl.getRow();
            Integer date_rid = (Integer)row[bl.getIndex("DATE_RID")];
            // As on the instance path, only a positive date id creates or updates a row.
            if (date_rid.intValue() > 0) {
                Integer model_rid = (Integer)row[bl.getIndex("MODEL_RID")];
                String hashkey = date_rid.toString() + "/" + model_rid.toString();

                Integer action = (Integer)row[bl.getIndex("ACTION")];
                Integer count = (Integer)row[bl.getIndex("COUNT_COLUMN")];
        
                InstanceAggregateRow iar = null;
                if (h.containsKey(hashkey)) {
                    iar = (InstanceAggregateRow)h.get(hashkey);
                }
                else {
                    iar = new InstanceAggregateRow();
                    iar.setDateRid(date_rid);
                    iar.setModelRid(model_rid);
                }
        
                // PROC_RESUBMIT comes from ProcessConstants, while suspend, resume and cancel use
                // this class's status codes. Any other action changes no slot but the row is still
                // put, so a new key gets a row with all quantities at zero.
                switch (action.intValue()) {
                    case ProcessConstants.PROC_RESUBMIT:
                        iar.setField(InstanceAggregateRow.RSUB_QTY, count);
                        break;
                    case STATUS_SUSP:
                        iar.setField(InstanceAggregateRow.SUSP_QTY, count);
                        break;
                    case STATUS_RESM:
                        iar.setField(InstanceAggregateRow.RESM_QTY, count);
                        break;
                    case STATUS_CANC:
                        iar.setField(InstanceAggregateRow.CANC_QTY, count);
                        break;
                    default:
                        break;
                }
                h.put(hashkey, iar);
            }
        }
    } // end addCtrlStatsToHash

    /**
     * Same merge as addInstStatsToHash, but on the five-part step key. Role and user ids are read
     * under the column names STEP_ROLE_RID and STEP_USER_RID.
     */
    private void addStepStatsToHash(BasicList bl, Hashtable h, int idxCount, int idxMin, int idxMax, int idxSum) {
        bl.beforeFirst();
        while (bl.next())
        {
            Object[] row = bl.getRow();
            Integer date_rid = (Integer)row[bl.getIndex("DATE_RID")];
            if (date_rid.intValue() > 0) {
                Integer model_rid = (Integer)row[bl.getIndex("MODEL_RID")];
                Integer step_rid  = (Integer)row[bl.getIndex("STEP_RID")];
                Integer role_rid  = (Integer)row[bl.getIndex("STEP_ROLE_RID")];
                Integer user_rid  = (Integer)row[bl.getIndex("STEP_USER_RID")];
                // The key joins date, model, step, role and user ids as "/"-separated decimal
                // strings, one entry per grouping of the step queries.
                String hashkey = date_rid.toString() + "/" +
                    model_rid.toString() + "/" +
                    step_rid.toString() + "/" +
                    role_rid.toString() + "/" +
                    user_rid.toString();
        
                StepAggregateRow sar = null;
                if (h.containsKey(hashkey)) {
                    sar = (StepAggregateRow)h.get(hashkey);
                }
                else {
                    // A new row copies all five key ids, so the insert carries them without
                    // parsing the hash key.
                    sar = new StepAggregateRow();
                    sar.setDateRid(date_rid);
                    sar.setModelRid(model_rid);
                    sar.setStepRid(step_rid);
                    sar.setRoleRid(role_rid);
                    sar.setUserRid(user_rid);
                }
                // Each query writes distinct slots, so the order of the calls in
                // aggregateStepsByDay does not change the final values.
                if (idxCount >= 0) {
                    sar.setField(idxCount, row[bl.getIndex("COUNT_COLUMN")]);
                }
                if (idxMin >= 0) {
                    sar.setField(idxMin, row[bl.getIndex("MINDURATION")]);
                }
                if (idxMax >= 0) {
                    sar.setField(idxMax, row[bl.getIndex("MAXDURATION")]);
                }
                if (idxSum >= 0) {
                    sar.setField(idxSum, row[bl.getIndex("SUMDURATION")]);
                }
                h.put(hashkey, sar);
            }
        }
    } // end addStepStatsToHash

    /**
     * Removes SSCTRL rows with begin <= DATE_RID < end through index 0. It runs only after the
     * RFMDLDY insert, so a failed aggregation leaves the control data in place.
     */
    private void deleteControlRows(Integer begin, Integer end) throws SQLException {
        // delete from ssctrl
        Delete del = new Delete(TBL_SSCTRL);

        // where ssctrl.daterid >= begin
        del.addWhereCriterion(SSCTRL_DATE_RID, ">=", begin);

        // and ssctrl.daterid < end
        del.addWhereCriterion(SSCTRL_DATE_RID, "<", end);
        
        execUpdate(0, del.toString());
    } // end deleteControlRows
} // end AggregateAccess
