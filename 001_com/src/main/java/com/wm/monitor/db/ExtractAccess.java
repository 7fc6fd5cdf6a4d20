package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.DateTime;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * this class handles all aspects of ETL: data migration from the 
 * integration server AUDIT logging tables into the staging tables.
 */
public class ExtractAccess extends InterDbAccess 
implements Constants, ReportingConstants, TableConstants {
	
	
	// date for full extract
	private static long FIRSTDAY = Long.parseLong("1041408000000"); // 2003-01-01
	
	/**
	 * Reads the process audit data through the "ProcessAudit" pool and writes staging rows through
	 * the "Staging" pool.
	 */
	public ExtractAccess()
	throws SQLException {
		super("ProcessAudit", "Staging");
	}
	
	// batch generation based on sql query
	public void makeBatches()
	throws Exception {
		// The window starts at the last stored extract epoch, or at FIRSTDAY when WMSTG_LAST_RUN
		// has no row, and ends at the current time.
		Query lastrun = new Query();
		lastrun.addSelectColumn(SSLASTRUN_EXTRACT_EPOCH);
		BasicList bl = getListFromTarget(lastrun.toString());
		long end = (new Date()).getTime();
		long begin = FIRSTDAY;
		boolean hasLastRun = bl.next();
		if(hasLastRun) {
		    begin = (Long)bl.getRow()[bl.getIndex("LAST_EXTRACT_EPOCH")];
		}
		List values = new ArrayList();
		int batchsize = 500;
		String bs = MonitorUtil.getMonitorProperty("wm.monitor.etlBatchSize");
        if(bs != null && bs.length() > 0) {
            // A configured batch size counts rows, not time; a non-numeric value makes parseInt
            // throw before anything is written.
            batchsize = Integer.parseInt(bs);
        }
        Debug.logDebugPlus(3, 0, 120, "batchsize from config: " + bs);
		Debug.logDebugPlus(2, 0, 120, "batchsize: " + batchsize);
        Query q = new Query();
        q.addSelectColumn(PROC_COL_AUDTIME);
        // Bounds are formatted to whole seconds in the JVM default time zone, so any millisecond
        // part of begin and end is dropped from the query.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String beginString = sdf.format(new Timestamp(begin));
        String endString = sdf.format(new Timestamp(end));            
		q.addWhereCriterion(PROC_COL_AUDTIME, ">=", new DateTime(beginString));
		q.addWhereCriterion(PROC_COL_AUDTIME, "<", new DateTime(endString));
        q.addOrderByColumn(PROC_COL_AUDTIME, 0);       
        // A scrollable result set is required because the loop jumps with first() and relative().
        Statement stmt = _srcConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                        ResultSet.CONCUR_READ_ONLY);
		long batchbegin = begin;
		long batchend = begin;
		try {
        stmt.setFetchDirection(ResultSet.FETCH_UNKNOWN);
        stmt.setFetchSize(100 * batchsize);
		ResultSet rs = stmt.executeQuery(q.toString());
		// The cursor jumps batchsize rows at a time, and each landing row's timestamp closes one
		// batch and opens the next. The first batch starts at begin, not at the first row.
		// Example: batchsize 500 and 1200 rows give boundaries at rows 501 and 1001, and the rest
		// goes to the final batch.
		if(rs.first()) {
	        while(rs.relative(batchsize)) {
	            batchbegin = batchend;
	            batchend = rs.getTimestamp(1).getTime();
	            // Many rows can share one timestamp. Stepping forward until the timestamp changes
	            // keeps every [begin, end) batch non-empty. The next relative() jump counts from
	            // the row reached here.
	            if(batchbegin == batchend) {
	                while((batchbegin == batchend) && rs.next()) {
	                    batchend = rs.getTimestamp(1).getTime();
	                }
	            }
	            // Equal boundaries are not stored, for example when the data ends while the
	            // timestamps are still equal.
	            if(batchbegin != batchend) {
	                values.add(new Object[] {new Long(batchbegin), new Long(batchend)});
	            }	        
	        }		    
		}
		} finally {
		    // closing the statement also closes its result set
		    stmt.close();
		}
		// add last batch seperately as it might contain less rows
		if(batchend != end) {
		    // With no audit rows in the window, batchend is still begin, so this single batch
		    // covers the whole window.
		    values.add(new Object[] {new Long(batchend), new Long(end)});
		}
		String[] insertCols = {"BATCH_BEGIN", "BATCH_END"};
	
		BasicList insert = new BasicList(insertCols, values);
		execBatchInsert(1, TBL_SSDRV, insert);

		// done
		String upd = "UPDATE WMSTG_LAST_RUN SET LAST_EXTRACT_EPOCH = " + end; 
		// The epoch is advanced only after the driver rows are inserted. If the insert throws, the
		// next run rebuilds batches from the same begin.
		if(hasLastRun) {
		    execUpdate(1, upd);
		} else {
		    List lastRun = new ArrayList();
		    lastRun.add(new Object[] {new Long(end)});
		    execBatchInsert(1, TBL_SSLASTRUN, new BasicList(new String[] {"LAST_EXTRACT_EPOCH"}, lastRun));
		}
	}

	// batch generation based on fixed time intervals
    public void makeBatchesOld()
	throws Exception {
		Query q = new Query();
		q.addSelectColumn(SSLASTRUN_EXTRACT_EPOCH);
		BasicList bl = getListFromTarget(q.toString());
		long end = (new Date()).getTime();
		long begin = 0; // first run if not set otherwise
		if(bl.next()) {
		    begin = (Long)bl.getRow()[bl.getIndex("LAST_EXTRACT_EPOCH")];
		}
		List values = new ArrayList();
		Long firstday = new Long("1041408000000"); // 2003-01-01
        // This branch runs only when the stored epoch equals the first-day value; a first batch
        // then reaches from that day up to the oldest audit row.
        if(begin == firstday.longValue()) {
            // in the first run, always start with the oldest package
			// of the processes resp. batch
            begin = getFirstBeginTime();
            values.add(new Object[] {firstday, new Long(begin)});
        }
		String bs = MonitorUtil.getMonitorProperty("wm.monitor.etlBatchSize");
        if(bs == null || bs.length() <= 0) {
            bs = "28800"; // minutes
        }
        // The size is given in minutes; long arithmetic avoids int overflow. Example: the default
        // 28800 minutes gives 1,728,000,000 ms, which is 20 days.
        long batchsize = Long.parseLong(bs) * (long)1000 * (long)60;
        
		long batchbegin;
		long batchend = begin; 
		// The do-while stores at least one batch even when begin is not before end. The last batch
		// is clipped to end.
		do {
		    batchbegin = batchend;
		    if(batchend + batchsize < end) {
		        batchend += batchsize;
		    } else {
		        batchend = end;
		    }
		    
		    Debug.logDebugPlus(4, 0, 120, "batch: " + batchbegin + "/" + batchend);
		    values.add(new Object[] {new Long(batchbegin), new Long(batchend)});
		} while(batchend < end);
		String[] insertCols = {"BATCH_BEGIN", "BATCH_END"};
	
		BasicList insert = new BasicList(insertCols, values);
		execBatchInsert(1, TBL_SSDRV, insert);

		// done
		String upd = "UPDATE WMSTG_LAST_RUN SET LAST_EXTRACT_EPOCH = " + end; 
		execUpdate(1, upd);
	}

    static final Column[] BATCH_COLS = {
		SSDRV_BATCH_BEGIN,
		SSDRV_BATCH_END,
		SSDRV_COPY_RUNTIME_DATA
	};

	/**
	 * get all batches from WMSTG_DRIVER
	 * 
	 * @return list of batch data
	 * @throws SQLException
	 */
	public BasicList getBatches()
	throws SQLException {
		// Batches are returned ordered by their begin timestamp.
		Query q = new Query(Arrays.asList(BATCH_COLS));
		q.addOrderByColumn(SSDRV_BATCH_BEGIN, 0);
		BasicList bl = getListFromTarget(q.toString());		
		return bl;
	}

    /**
     * returns the audit timestamp of the oldest row in the process audit table
     * 
     * @return the audit timestamp of the oldest row in the process audit table
     * @throws SQLException
     */
    public long getFirstBeginTime()
    throws SQLException {
        // The current time is returned if the query yields no row.
        long begin = (new Date()).getTime();
        Query q = new Query();
        q.addSelectFunction(new Function("MIN", PROC_COL_AUDTIME, "AUDITTIMESTAMP"));
        q.addFromTable(TBL_PROC);
        BasicList bl = getListFromSource(q.toString());        
        Debug.logDebugPlus(3, 0, 120, bl.toString());
        if(bl.next()) {
            begin = (Long)bl.getRow()[bl.getIndex("AUDITTIMESTAMP")];
        }
        return begin;
    }

    /**
	 * stage all data for a batch
	 *
     * @param begin audit timestamp of the oldest batch to extract 
     * @param end audit timestamp of the newest batch to extract 
     * 
	 * @throws Exception
	 */
	public void stageAllTables(Long begin, Long end)
	throws Exception {
		// Every stage uses the same [begin, end) window. Definitions are selected by deployment
		// time; all other stages use audit time.
		stageProcess(begin, end);
		stageProcessSteps(begin, end);
		stageProcessTrans(begin, end);
		stageProcessControl(begin, end);
		stageDefinitions(begin, end);
	}

    static final Column[] PROC_EXTRACT_COLS = {
        PROC_COL_IID,
        PROC_COL_IITER,
        PROC_COL_PSTEPID,
        PROC_COL_PIID,
        PROC_COL_PIITER,
        PROC_COL_STATUS,
        PROC_COL_PROCKEY,
        PROC_COL_AUDTIME,
        new Column(TBL_PROCASSOC, "CUSTOMID", "EXTERNALID")
    };
    
	/**
	 * stage processes into the staging process table:
	 * 	only max AUDITTIMESTAMP, if iid occuring multiple times
	 * 	get EXTERNALID
	 * 
	 * @param begin audit timestamp of the oldest batch to extract 
     * @param end audit timestamp of the newest batch to extract 
     * 
	 * @throws SQLException
	 */
	public void stageProcess(Long begin, Long end)
	throws SQLException {
        Table t = new Table("PRA_PROCESS_CUSTOM");
        Query sub = new Query();
        // This correlated subquery picks the latest PRA_PROCESS_CUSTOM row for the process
        // instance, so only the newest EXTERNALID is joined.
        sub.addSelectFunction("MAX", new Column(t, "AUDITTIMESTAMP"));
        sub.addFromTable(t);
        sub.addWhereCriterion(PROC_COL_IID, "=", new Column(t, "INSTANCEID"));

		Query q = new Query(Arrays.asList(PROC_EXTRACT_COLS));
      
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String beginString = sdf.format(new Timestamp(begin.longValue()));
		String endString = sdf.format(new Timestamp(end.longValue()));			
		// The pair >= begin and < end makes adjacent batches meet without overlapping.
		q.addWhereCriterion(PROC_COL_AUDTIME, ">=", new DateTime(beginString));
		q.addWhereCriterion(PROC_COL_AUDTIME, "<", new DateTime(endString));
        q.addWhereCriterion(PROC_COL_IID, "=", PROCASSOC_COL_CID);
        q.addWhereCriterion(PROCASSOC_COL_AUDTIME, "=", sub);
		// DISTINCT drops duplicate rows produced by the joins.
		q.setQueryDistinct();
		
		BasicList bl = getListFromSource(q.toString());

		execBatchInsert(1, TBL_SSPROC, bl);
	}

	static final Column[] STEP_COLS = {
		PROCSTEP_COL_IID,
		PROCSTEP_COL_IITER,
		PROCSTEP_COL_STEPID,
		PROCSTEP_COL_STEPITER,
		PROCSTEP_COL_USERNM,
		PROCSTEP_COL_ROLENM,
		PROCSTEP_COL_STATUS,
		PROCSTEP_COL_SYS,
		PROCSTEP_COL_SVRID,
		PROCSTEP_COL_AUDTIME,
        new Column(TBL_PROCASSOC, "CUSTOMID", "EXTERNALID")
	};

	/** 
	 * stage processsteps into the staging step table
	 * 	only max AUDITTIMESTAMP, if iid occuring multiple times
	 * 	get EXTERNALID
	 * 
	 * @param begin audit timestamp of the oldest batch to extract 
     * @param end audit timestamp of the newest batch to extract 
     * 
	 * @throws SQLException
	 */
	public void stageProcessSteps(Long begin, Long end)
	throws SQLException {
        Table t = new Table("PRA_PROCESS_CUSTOM");
        Query sub = new Query();
        sub.addSelectFunction("MAX", new Column(t, "AUDITTIMESTAMP"));
        sub.addFromTable(t);
        sub.addWhereCriterion(PROC_COL_IID, "=", new Column(t, "INSTANCEID"));

		Query q = new Query(Arrays.asList(STEP_COLS));
        q.addSelectColumn(PROC_COL_PROCKEY);
      
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String beginString = sdf.format(new Timestamp(begin.longValue()));
		String endString = sdf.format(new Timestamp(end.longValue()));			
		q.addWhereCriterion(PROCSTEP_COL_AUDTIME, ">=", new DateTime(beginString));
		q.addWhereCriterion(PROCSTEP_COL_AUDTIME, "<", new DateTime(endString));
		// Joining the process table supplies the process key for each step.
		q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROC_COL_IID);
        q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCASSOC_COL_CID);
        q.addWhereCriterion(PROCASSOC_COL_AUDTIME, "=", sub);
		q.setQueryDistinct();
		
		BasicList bl = getListFromSource(q.toString());

		execBatchInsert(1, TBL_SSSTP, bl);
	}

	static final Column[] TRANS_COLS = {
		PROCTRANS_COL_RCID,
		PROCTRANS_COL_PCID,
		PROCTRANS_COL_CID,
		PROCTRANS_COL_IID,
		PROCTRANS_COL_IITER,
		PROCTRANS_COL_SRCSTEPID,
		PROCTRANS_COL_SRCSTEPITER,
		PROCTRANS_COL_TGTSTEPID,
		PROCTRANS_COL_AUDTIME
	};

    /**
     * stage processtransitions into the staging transition table
     * 
	 * @param begin audit timestamp of the oldest batch to extract 
     * @param end audit timestamp of the newest batch to extract 
     * 
     * @throws SQLException
     */
	public void stageProcessTrans(Long begin, Long end)
	throws SQLException {
		Query q = new Query(Arrays.asList(TRANS_COLS));
        q.addSelectColumn(PROC_COL_PROCKEY);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String beginString = sdf.format(new Timestamp(begin.longValue()));
		String endString = sdf.format(new Timestamp(end.longValue()));			
		q.addWhereCriterion(PROCTRANS_COL_AUDTIME, ">=", new DateTime(beginString));
		q.addWhereCriterion(PROCTRANS_COL_AUDTIME, "<", new DateTime(endString));
		q.addWhereCriterion(PROCTRANS_COL_IID, "=", PROC_COL_IID);
		q.setQueryDistinct();
		BasicList bl = getListFromSource(q.toString());

		execBatchInsert(1, TBL_SSTRANS, bl);
	}

	static final Column[] CONTROL_EXTRACT_COLS = {
		CON_COL_RCID,
		CON_COL_PCID,
		CON_COL_CID,
		CON_COL_IID,
		CON_COL_IITER,
		CON_COL_STEPID,
		CON_COL_STEPITER,
		CON_COL_PIID,
		CON_COL_PIITER,
		CON_COL_ACTION,
		CON_COL_USERNM,
		CON_COL_SVRID,
		CON_COL_AUDTIME,
        PROC_COL_PROCKEY
	};

	/**
	 * stage control actions into the staging control table and add
	 * corresponding date and time IDs 
	 *
     * @param begin audit timestamp of the oldest batch to extract 
     * @param end audit timestamp of the newest batch to extract 
     * 
	 * @throws SQLException
	 */
	public void stageProcessControl(Long begin, Long end)
	throws SQLException {
		Query q = new Query(Arrays.asList(CONTROL_EXTRACT_COLS));
      
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String beginString = sdf.format(new Timestamp(begin.longValue()));
		String endString = sdf.format(new Timestamp(end.longValue()));			
		q.addWhereCriterion(CON_COL_AUDTIME, ">=", new DateTime(beginString));
		q.addWhereCriterion(CON_COL_AUDTIME, "<", new DateTime(endString));
		q.addWhereCriterion(PROC_COL_IID, "=", CON_COL_IID);
		q.setQueryDistinct();
		BasicList extract = getListFromSource(q.toString());
		// The insert list holds every extracted column plus DATE_RID and TIME_RID at the end, in
		// that order.
		int extNumCols = extract.getFieldCount();
		int insNumCols = extNumCols + 2;
		int[] insTypes = new int[insNumCols];
		String[] insColnms = new String[insNumCols];
		for(int i = 0; i < insNumCols; i++) {
			if(i < extNumCols) {
				insColnms[i] = extract.getListInfo().getFieldLabel(i);
				if(insColnms[i].equals("AUDITTIMESTAMP")) {
					insTypes[i] = 5;
				} else {
					insTypes[i] = extract.getListInfo().getFieldType(i);
				}
			} else {
				// add new columns as int
				insTypes[i] = 2;
			}
		}
		insColnms[extNumCols] = "DATE_RID";
		insColnms[extNumCols + 1] = "TIME_RID";
		BasicList ins = new BasicList(insColnms, insTypes);
		// Rewinds the list so every extracted row is copied.
		extract.beforeFirst();
		while(extract.next()) {
			ArrayList row = new ArrayList(Arrays.asList(extract.getRow()));
			// The extract returns AUDITTIMESTAMP as a Long; it is replaced by a Timestamp for the
			// insert but still used as a long for the ids.
			Long timestamp = (Long)row.get(extract.getIndex("AUDITTIMESTAMP"));
			row.set(extract.getIndex("AUDITTIMESTAMP"), new Timestamp(timestamp.longValue()));		
			// generate date/time ids from timestamp
			Integer dateRid = ReportingUtil.getDateId(timestamp);
			// The two ids must be appended in the same order as the DATE_RID and TIME_RID labels.
			row.add(dateRid);
			Integer timeRid = ReportingUtil.getTimeId(timestamp);
			row.add(timeRid);
			ins.addRow(row.toArray());
		}
		execBatchInsert(1, TBL_SSCTRL, ins);
	}

    static final Column[] ASSOC_EXTRACT_COLS = {
        PROCASSOC_COL_CID,
        PROCASSOC_COL_EID,
        PROCASSOC_COL_AUDTIME
    };

    static final Column[] PROCDEF_COLS = {
        PROCDEF_COL_PROCKEY,
        PROCDEF_COL_TYPE,
        PROCDEF_COL_PROCLABEL,
        PROCDEF_COL_PROCPATH,
        PROCDEF_COL_DESC,
        PROCDEF_COL_CREATEDBY,
        PROCDEF_COL_DEPLTIME,
        PROCDEF_COL_MODELVERSION,
    };

    static final Column[] STEPDEF_COLS = {
        STEPDEF_COL_PROCKEY,
        STEPDEF_COL_STEPID,
        STEPDEF_COL_STEPLABEL,
        STEPDEF_COL_TYPE,
        STEPDEF_COL_DESC,
        STEPDEF_COL_SVR,
        STEPDEF_COL_COMP
    };
    
    static final Column[] TRANSDEF_COLS = {
        STEPTRANSDEF_COL_PROCKEY,
        STEPTRANSDEF_COL_SRCSTEPID,
        STEPTRANSDEF_COL_TGTSTEPID
    };

    /**
     * stage process, step and transition definitions for specific batch
     * 
	 * @param begin audit timestamp of the oldest batch to extract 
     * @param end audit timestamp of the newest batch to extract 
     * 
     * @throws SQLException
     */
    public void stageDefinitions(Long begin, Long end)
    throws SQLException {
    	Query q = new Query(Arrays.asList(PROCDEF_COLS));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String beginString = sdf.format(new Timestamp(begin.longValue()));
        String endString = sdf.format(new Timestamp(end.longValue()));            
        q.addWhereCriterion(PROCDEF_COL_DEPLTIME, ">=", new DateTime(beginString));
        q.addWhereCriterion(PROCDEF_COL_DEPLTIME, "<", new DateTime(endString));
        q.setQueryDistinct();

        // process definitions
        BasicList bl = getListFromSource(q.toString());
        execBatchInsert(1, TBL_SSPROCDEF, bl);

        // create subquery to use in step and trans definition
        Query q2 = new Query();
        // Selects the keys of processes deployed in this window. It is used below as an IN
        // subquery, so step and transition definitions are staged only for those processes.
        q2.addSelectColumn(PROCDEF_COL_PROCKEY);
        q2.addWhereCriterion(PROCDEF_COL_DEPLTIME, ">=", new DateTime(beginString));
        q2.addWhereCriterion(PROCDEF_COL_DEPLTIME, "<", new DateTime(endString));
        q2.setQueryDistinct();

        // step definitions
        Query q3 = new Query(Arrays.asList(STEPDEF_COLS));
        q3.addWhereCriterion(STEPDEF_COL_PROCKEY, "IN", q2);
        q3.setQueryDistinct();
        BasicList bl2 = getListFromSource(q3.toString());
        execBatchInsert(1, TBL_SSSTPDEF, bl2);
        
        // step transition definitions
        Query q4 = new Query(Arrays.asList(TRANSDEF_COLS));
        q4.addWhereCriterion(STEPTRANSDEF_COL_PROCKEY, "IN", q2);
        q4.setQueryDistinct();
        BasicList bl3 = getListFromSource(q4.toString());
        execBatchInsert(1, TBL_SSTRANSDEF, bl3);
    }

    // sql template for updateCopyRuntimetables
    private static String _sCopyRuntimeTables = null;
    
    // flag if runtime messaging data was copied for this package 
    //    into the database
    public void updateCopyRuntimeTables(Long begin, Long end)
    throws SQLException {
    	// The SQL text is built once and kept in a static field for later calls.
    	if(_sCopyRuntimeTables == null) {
    		// MessageFormat fills in table and column names only; the ? markers are left for
    		// binding.
    		String updfmt = "UPDATE {0} SET {1} = ? WHERE {2} = ? AND {3} = ?";
    		Object[] args = {"WMSTG_DRIVER", "COPY_RUNTIME_DATA", 
                "BATCH_BEGIN", 
    			"BATCH_END"
    		};
    		_sCopyRuntimeTables = MessageFormat.format(updfmt, args);
    	}
    	PreparedStatement ps = null;
		try {
			Debug.logDebugPlus(4, 201, 120, "updateCopyRuntimeTables");
			Debug.logDebugPlus(4, 0, 120, "copyRuntimeTables: " + _sCopyRuntimeTables);
			ps = new ISPreparedStatement(_tgtConn, _tgtConn.prepareStatement(_sCopyRuntimeTables));
			ps.clearParameters();
			// Sets COPY_RUNTIME_DATA to 1 on the driver row whose begin and end match exactly.
			ps.setInt(1, 1);
			ps.setLong(2, begin.longValue());
			ps.setLong(3, end.longValue());
            execUpdate(ps);
		} catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
        }
    }
}
