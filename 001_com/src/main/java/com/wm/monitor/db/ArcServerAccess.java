/*
 * Archives audit rows older than a cutoff timestamp, copying them from source tables into
 * same-named archive tables and then deleting them from the source. Each arc* method builds a
 * Query from a static column list, a timestamp criterion and sometimes RCID exclusions, logs the
 * SQL, reads matching rows with getListFromSource and writes them with execBatchInsert. The
 * matching delete* method removes rows by the same criteria through execUpdate, so running it
 * before its arc* counterpart would leave nothing to copy. Error and activity-log methods exclude
 * RCIDs found in the service driver table (SVCDT) or in a caller-supplied batch list. The
 * driver-table methods build that table, read it in batches and clear it.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Delete;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.Query;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The inherited constants supply the table names, the Column objects and the first argument passed
 * to execBatchInsert and execUpdate.
 */
public class ArcServerAccess extends InterDbAccess implements
		Constants, ArchiveConstants, TableConstants, ServerConstants {
	
	/**
	 * These static lists stay null until the first instance is constructed, and every construction
	 * replaces all seven, so they are shared by all instances.
	 */
	public static Vector<Column> SESS_SELECT_COLS = null;
	public static Vector<Column> TXIN_SELECT_COLS = null;
	public static Vector<Column> TXOUT_SELECT_COLS = null;
	public static Vector<Column> ERR_SELECT_COLS = null;
	public static Vector<Column> ACT_SELECT_COLS = null;
	public static Vector<Column> RCID_COLS = null;
	public static Vector<Column> SECURITY_SELECT_COLS = null;

	/**
	 * Passes the two names to InterDbAccess, then fills the static column lists that every arc*
	 * query is built from.
	 */
	public ArcServerAccess() throws java.sql.SQLException {
		super("ISCoreAudit", "Archiving");
		initialize();
	}
	
	/**
	 * Each array is wrapped in a new Vector; RCID_COLS holds only the SVCDT RCID column.
	 */
	private void initialize() {
		Column[] array = { SESS_COL_RCID, SESS_COL_PCID, SESS_COL_CID, SESS_COL_AUDTIME, 
				           SESS_COL_SVRID, SESS_COL_SESSSTE, SESS_COL_USRID, SESS_COL_SESSNM, SESS_COL_RPCS,
				           SESS_COL_AGE, SESS_COL_SESSID, SESS_COL_INSERTTIME, SESS_COL_MSGID };  
		SESS_SELECT_COLS = new Vector<Column>(Arrays.asList(array));
	
		Column[] tarray = { TXIN_COL_RCID, TXIN_COL_PCID, TXIN_COL_CID, TXIN_COL_AUDTIME,
				TXIN_COL_SVRID, TXIN_COL_TXSTAT, TXIN_COL_TXMSG, TXIN_COL_TXERRMSG, TXIN_COL_INSERTTIME, TXIN_COL_MSGID };
		
		TXIN_SELECT_COLS = new Vector<Column>(Arrays.asList(tarray));
		
		Column[] toarray = { TXOUT_COL_RCID, TXOUT_COL_PCID, TXOUT_COL_CID, TXOUT_COL_AUDTIME,
				TXOUT_COL_SVRID, TXOUT_COL_TXSTAT, TXOUT_COL_TXMSG, TXOUT_COL_TXERRMSG, TXOUT_COL_INSERTTIME, TXOUT_COL_MSGID };
		
		TXOUT_SELECT_COLS = new Vector<Column>(Arrays.asList(toarray));

		Column[] secarray = { SECURITY_COL_RCID, SECURITY_COL_PCID, SECURITY_COL_CID, SECURITY_COL_AUDTIME,
				SECURITY_COL_SVRID, SECURITY_COL_CLIENTID, SECURITY_COL_USRID, SECURITY_COL_TYPE, SECURITY_COL_MSG, SECURITY_COL_RESULT,
				SECURITY_COL_INSERTTIME, SECURITY_COL_MSGID};
		
		SECURITY_SELECT_COLS = new Vector<Column>(Arrays.asList(secarray));

		Column[] earray = { ERR_COL_RCID, ERR_COL_PCID, ERR_COL_CID, ERR_COL_AUDTIME, 
				            ERR_COL_SVRID, ERR_COL_ERRORMSG, ERR_COL_ERRSTACK, ERR_COL_SVCNM, 
				            ERR_COL_MSGID, ERR_COL_INSERTTIME };  
		
		ERR_SELECT_COLS = new Vector<Column>(Arrays.asList(earray));
		
		Column[] actarray = { ACTLOG_COL_RCID, ACTLOG_COL_PCID, ACTLOG_COL_CID, ACTLOG_COL_AUDTIME, 
							  ACTLOG_COL_ENTRYTYPE, ACTLOG_COL_FULLMSG, ACTLOG_COL_BRIEFMSG, ACTLOG_COL_USR,
							  ACTLOG_COL_PROCSTEPCID, ACTLOG_COL_SVRID };  
		
		ACT_SELECT_COLS = new Vector<Column>(Arrays.asList(actarray));
		
		Column[] rcidarray = { SVCDT_COL_RCID };
		
		RCID_COLS = new Vector<Column>(Arrays.asList(rcidarray));
		
	}
	
	/**
	 * Copies every distinct session row whose audit time is before ts; the long is turned into a
	 * date-time value by getDateTimeFromLong before it goes into the criterion.
	 */
	public void arcSession(long ts) throws java.sql.SQLException {
		Query q = new Query(SESS_SELECT_COLS);
		q.setQueryDistinct();
		q.addWhereCriterion(SESS_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 752,
				120, q.toString());
		// The arc* inserts and the driver-table methods pass 1 as the first argument, while the
		// delete* methods on audit tables pass 0.
		execBatchInsert(1, TBL_SESS, getListFromSource(q.toString()));
	}
	
	public void arcErrors(long ts) throws java.sql.SQLException {
		Query q = new Query(ERR_SELECT_COLS);
		q.setQueryDistinct();
		// Only rows whose CID equals their RCID and whose PCID is null are copied; deleteErrors
		// uses the same three conditions, so both touch the same rows.
		q.addWhereCriterion(ERR_COL_CID, "=", ERR_COL_RCID);
		q.addWhereCriterion(ERR_COL_PCID, "IS", new Function("NULL"));
		q.addWhereCriterion(ERR_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 753,
				120, q.toString());
		execBatchInsert(1, TBL_ERR, getListFromSource(q.toString()));
	}

	/**
	 * Reads the distinct RCIDs currently in SVCDT into an InList and copies error rows older than
	 * ts whose RCID equals their PCID and is not in that list.
	 */
	public void arcErrorsTriggers(long ts) throws java.sql.SQLException {
		Query q3 = new Query();
		q3.setQueryDistinct();
		q3.addSelectColumn(SVCDT_COL_RCID);
		InList il = getInListForSelection(q3);
		Query q = new Query(ERR_SELECT_COLS);
		q.setQueryDistinct();
		
		// large ID lists are turned into a set of criteria instead of a single IN list
		if (!il.isEmpty()) {
			// With 999 IDs a single NOT IN criterion is added; with 1000 or more, getCriteriaSet
			// builds the criteria instead. With an empty list no exclusion is added, so every row
			// meeting the other conditions is copied.
			if (il.size() < 1000) {
				q.addWhereCriterion(ERR_COL_RCID, "NOT IN", il);
			} else {		
				CriteriaSet criteriaSet = getCriteriaSet(il, 1 , ERR_COL_RCID, "NOT IN");
				q.addWhereCriteria(criteriaSet);		
			}
		} 
		// deleteErrorsTriggers(long) removes rows by this same RCID = PCID condition and the same
		// exclusion.
		q.addWhereCriterion(ERR_COL_RCID, "=", ERR_COL_PCID);
		q.addWhereCriterion(ERR_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 753,
				120, q.toString());
		execBatchInsert(1, TBL_ERR, getListFromSource(q.toString()));
	}
	
	/**
	 * Same flow as the single-argument version, but the excluded IDs come from the caller's batch
	 * list instead of a read of SVCDT.
	 */
	public void arcErrorsTriggers(long ts, BasicList batchList) throws java.sql.SQLException {
		InList il = getInListFromBasicList(batchList);
		Query q = new Query(ERR_SELECT_COLS);
		q.setQueryDistinct();
		
		if (!il.isEmpty()) {
			if (il.size() < 1000) {
				q.addWhereCriterion(ERR_COL_RCID, "NOT IN", il);
			} else {
				CriteriaSet criteriaSet = getCriteriaSet(il, 1 , ERR_COL_RCID, "NOT IN");
				q.addWhereCriteria(criteriaSet);	
			}
		} 
		
		// This overload selects rows whose CID differs from their RCID rather than rows whose RCID
		// equals their PCID; deleteErrorsTriggers(long, BasicList) uses the same condition.
		q.addWhereCriterion(ERR_COL_CID, "<>", ERR_COL_RCID);
		q.addWhereCriterion(ERR_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 753,
				120, q.toString());
		execBatchInsert(1, TBL_ERR, getListFromSource(q.toString()));
	}

	
	/**
	 * Copies activity-log rows older than ts whose RCID is not among the distinct RCIDs in SVCDT,
	 * using the same 1000-entry threshold as the error methods.
	 */
	public void arcActivityLogTopLevel(long ts) throws java.sql.SQLException {
		Query q3 = new Query();
		q3.setQueryDistinct();
		q3.addSelectColumn(SVCDT_COL_RCID);
		InList il = getInListForSelection(q3);
		Query q = new Query(ACT_SELECT_COLS);
		q.setQueryDistinct();
		
		if (!il.isEmpty()) {
			if (il.size() < 1000) {
				
				q.addWhereCriterion(ACTLOG_COL_RCID, "NOT IN", il);
			} else {		
				CriteriaSet criteriaSet = getCriteriaSet(il, 1 , ACTLOG_COL_RCID, "NOT IN");
				q.addWhereCriteria(criteriaSet);	
			}
		} 
		q.addWhereCriterion(ACTLOG_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 753,
				120, q.toString());
		// Unlike the other arc* methods, this call passes the extra false and true arguments to
		// getListFromSource.
		execBatchInsert(1, TBL_ACTLOG, getListFromSource(q.toString(), false, true));
	}
	

	/**
	 * Batch form of the activity-log copy: the exclusion list comes from batchList and no read of
	 * SVCDT is made.
	 */
	public void arcActivityLogTopLevel(long ts, BasicList batchList) throws java.sql.SQLException {
		InList il = getInListFromBasicList(batchList);
		Query q = new Query(ACT_SELECT_COLS);
		q.setQueryDistinct();
		
		if (!il.isEmpty()) {
			if (il.size() < 1000) {
				
				q.addWhereCriterion(ACTLOG_COL_RCID, "NOT IN", il);
			} else {
				CriteriaSet criteriaSet = getCriteriaSet(il, 1 , ACTLOG_COL_RCID, "NOT IN");
				q.addWhereCriteria(criteriaSet);	
				
			}
		} 
		q.addWhereCriterion(ACTLOG_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 753,
				120, q.toString());
		execBatchInsert(1, TBL_ACTLOG, getListFromSource(q.toString(), false, true));
	}

	/**
	 * No DISTINCT is set here, so duplicate rows are copied as they are read; the same holds for
	 * arcTxOut and arcSecurity.
	 */
	public void arcTxIn(long ts) throws java.sql.SQLException {
		Query q = new Query(TXIN_SELECT_COLS);
		q.addWhereCriterion(TXIN_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 754,
				120, q.toString());
		execBatchInsert(1, TBL_TXIN, getListFromSource(q.toString()));
	}
	
	public void arcTxOut(long ts) throws java.sql.SQLException {
		Query q = new Query(TXOUT_SELECT_COLS);
		q.addWhereCriterion(TXOUT_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 755,
				120, q.toString());
		execBatchInsert(1, TBL_TXOUT, getListFromSource(q.toString()));
	}
	
	public void arcSecurity(long ts) throws java.sql.SQLException {
		Query q = new Query(SECURITY_SELECT_COLS);
		q.addWhereCriterion(SECURITY_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 755,
				120, q.toString());
		execBatchInsert(1, TBL_SECURITY, getListFromSource(q.toString()));
	}

	/**
	 * Inserts the caller's rows into SVCDT with execBatchInsert, through the same path the arc*
	 * methods use.
	 */
	public void buildServerErrorDriverTable(BasicList bl) throws java.sql.SQLException {
		execBatchInsert(1, TBL_SVCDT, bl);
	}
	
	/**
	 * Runs the given SQL with first argument 0, the value the audit-table deletes use, and returns
	 * the count reported by the inherited execUpdate.
	 */
	public int execUpdate(String query) throws java.sql.SQLException {
		return execUpdate (0, query);
	}
	
	/**
	 * Deletes SVCDT rows whose RCID appears in a distinct selection of that same RCID column.
	 */
	public void deleteBatchFromServiceDriverTable () throws java.sql.SQLException {
		Delete delete = new Delete(TBL_SVCDT);
		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(SVCDT_COL_RCID);
		delete.addWhereCriterion(SVCDT_COL_RCID,"IN",q);
		execUpdate (1, delete.toString());
	}
	
	/**
	 * Removes the batch's RCIDs from SVCDT, using one statement for fewer than 1000 IDs and one
	 * statement per chunk from il.split() otherwise.
	 */
	public void deleteBatchFromServiceDriverTable (BasicList batchList) throws java.sql.SQLException {
		InList il = getInListFromBasicList(batchList);
		Delete delete = new Delete(TBL_SVCDT);
		// If the batch list is empty, the Delete is executed with no criteria added.
		if (!il.isEmpty()) {
			if (il.size() < 1000) {
				delete.addWhereCriterion(SVCDT_COL_RCID,"IN",il);
				execUpdate (1, delete.toString());
			} else {
				// one delete statement per chunk of the ID list
				List<InList> split = il.split();
				Iterator<InList> iterator = split.iterator();
				while (iterator.hasNext()) {
					InList inList = iterator.next();
			 		// A fresh Delete is made for each chunk so that each statement carries only
			 		// that chunk's IN list; IN chunks can run separately because each removes its
			 		// own rows.
			 		delete = new Delete(TBL_SVCDT);
					delete.addWhereCriterion(SVCDT_COL_RCID,"IN",inList);
					execUpdate (1, delete.toString());
				}
			}
		} else 
			execUpdate (1, delete.toString());
	}
	
	/**
	 * Runs a Delete on the batch driver table with no criteria added.
	 */
	public void deleteBatchDriverTable () throws java.sql.SQLException {
		Delete delete = new Delete(TBL_BATCHDT);
		execUpdate (1, delete.toString());
	}
	
	public void buildBatchDriverTable(BasicList bl) throws java.sql.SQLException {
		execBatchInsert(1, TBL_BATCHDT, bl);
	}
	
	/**
	 * Reads distinct RCIDs from SVCDT, passing batchSize to getList as its third argument; the
	 * three debug calls bracket the logged query text.
	 */
	public BasicList getIDBatch (int batchSize) throws java.sql.SQLException, com.wm.monitor.db.querygeneration.QueryGenerationException {
		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(SVCDT_COL_RCID);
		Debug.logDebugPlus(4, 200, 120);
		Debug.logDebugPlus(4, 201,120, q.toString());
		Debug.logDebugPlus(4, 202,120);
		BasicList bl = getList(1,q.toString(), batchSize);	
		return bl;
	}
	
	/**
	 * Fills SVCDT with the distinct RCID values read from the service table through
	 * getListFromSource.
	 */
	public void buildServerDriverTableWmService () throws java.sql.SQLException {
		Query q2 = new Query();
		q2.setQueryDistinct();
		q2.addSelectColumn(SVC_COL_RCID);
		execBatchInsert(1, TBL_SVCDT, getListFromSource(q2.toString()));
	}

	/**
	 * Removes session rows by the same timestamp condition that arcSession copies; the first
	 * argument 0 matches execUpdate(String).
	 */
	public void deleteSession(long ts) throws java.sql.SQLException {
		Delete delete = new Delete(TBL_SESS);
		delete.addWhereCriterion(SESS_COL_AUDTIME, "<",
				getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 756,
				120, delete.toString());
		execUpdate(0, delete.toString());
	}

	/**
	 * The three criteria mirror arcErrors, so only rows that method could have copied are deleted.
	 */
	public void deleteErrors(long ts) throws java.sql.SQLException {
		Delete delete = new Delete(TBL_ERR);
		delete.addWhereCriterion(ERR_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		delete.addWhereCriterion(ERR_COL_RCID, "=", ERR_COL_CID);
		delete.addWhereCriterion(ERR_COL_PCID, "IS", new Function("NULL"));
		Debug.logDebugPlus(4, 757,
				120, delete.toString());
		execUpdate(0, delete.toString());
	}

	/**
	 * Deletes error rows older than ts whose RCID equals their PCID, keeping those whose RCID is
	 * still listed in SVCDT.
	 */
	public void deleteErrorsTriggers(long ts) throws java.sql.SQLException {
		Delete delete = new Delete(TBL_ERR);
		delete.addWhereCriterion(ERR_COL_RCID, "=", ERR_COL_PCID);
		
		Query q3 = new Query();
		q3.setQueryDistinct();
		q3.addSelectColumn(SVCDT_COL_RCID);
		InList il = getInListForSelection(q3);

		// With an empty driver table the final else applies, and every error row older than ts
		// whose RCID equals its PCID is deleted.
		if (!il.isEmpty()) {
			if (il.size() < 1000) {
				delete.addWhereCriterion(ERR_COL_RCID, "NOT IN", il);
				delete.addWhereCriterion(ERR_COL_AUDTIME, "<",
						getDateTimeFromLong(ts));
				Debug.logDebugPlus(4, 757,
						120, delete.toString());
				execUpdate(0, delete.toString());
			} else {
				// Every chunk's NOT IN criterion is added to the same Delete and a single
				// statement runs, because a row must be kept if any chunk names it. Running one
				// statement per chunk would delete rows protected by the other chunks.
				List<InList> split = il.split();
				Iterator<InList> iterator = split.iterator();
				while (iterator.hasNext()) {
					InList inList = iterator.next();
					delete.addWhereCriterion(ERR_COL_RCID, "NOT IN", inList);
				}
				delete.addWhereCriterion(ERR_COL_AUDTIME, "<",
						getDateTimeFromLong(ts));
				Debug.logDebugPlus(4, 757,
						120, delete.toString());
				execUpdate(0, delete.toString());
			}
		} else {
			delete.addWhereCriterion(ERR_COL_AUDTIME, "<",
					getDateTimeFromLong(ts));
			Debug.logDebugPlus(4, 757,
					120, delete.toString());
			execUpdate(0, delete.toString());
		}
	}
	
	/**
	 * Batch form: keeps rows whose RCID is in batchList and deletes older rows whose CID differs
	 * from their RCID, matching arcErrorsTriggers(long, BasicList).
	 */
	public void deleteErrorsTriggers(long ts, BasicList batchList) throws java.sql.SQLException {
		Delete delete = new Delete(TBL_ERR);
		InList il = getInListFromBasicList(batchList);
		if (!il.isEmpty()) {
			if (il.size() < 1000) {
			delete.addWhereCriterion(ERR_COL_RCID, "NOT IN", il);
			delete.addWhereCriterion(ERR_COL_CID, "<>", ERR_COL_RCID);
			delete.addWhereCriterion(ERR_COL_AUDTIME, "<", getDateTimeFromLong(ts));
			Debug.logDebugPlus(4, 757, 120, delete.toString());
			execUpdate(0, delete.toString());
			} else {
				// As in the single-argument version, all chunks go into one statement so that a
				// row is deleted only when no chunk names its RCID.
				List<InList> split = il.split();
				Iterator<InList> iterator = split.iterator();
				while (iterator.hasNext()) {
					InList inList = iterator.next();
			 		delete.addWhereCriterion(ERR_COL_RCID, "NOT IN", inList);
				}
				delete.addWhereCriterion(ERR_COL_CID, "<>", ERR_COL_RCID);
				delete.addWhereCriterion(ERR_COL_AUDTIME, "<", getDateTimeFromLong(ts));
				Debug.logDebugPlus(4, 757, 120, delete.toString());
				execUpdate(0, delete.toString());
			}
		} else {
				// With an empty batch list only the CID and timestamp conditions apply, so every
				// older row whose CID differs from its RCID is deleted.
				delete.addWhereCriterion(ERR_COL_CID, "<>", ERR_COL_RCID);
				delete.addWhereCriterion(ERR_COL_AUDTIME, "<", getDateTimeFromLong(ts));
				Debug.logDebugPlus(4, 757, 120, delete.toString());
				execUpdate(0, delete.toString());	
			}
	}
		
	/**
	 * Deletes activity-log rows older than ts whose RCID is not in SVCDT; with an empty SVCDT
	 * read, only the timestamp condition is left.
	 */
	public void deleteActivityLogTopLevel(long ts) throws java.sql.SQLException {
		Delete delete = new Delete(TBL_ACTLOG);
		
		Query q3 = new Query();
		q3.setQueryDistinct();
		q3.addSelectColumn(SVCDT_COL_RCID);
		InList il = getInListForSelection(q3);
		
		if (!il.isEmpty()) {
			if (il.size() < 1000) {
				delete.addWhereCriterion(ACTLOG_COL_RCID, "NOT IN", il);
				delete.addWhereCriterion(ACTLOG_COL_AUDTIME, "<",
						getDateTimeFromLong(ts));
				Debug.logDebugPlus(4, 757,
						120, delete.toString());
				execUpdate(0, delete.toString());
			} else {
				// The NOT IN chunks are combined into one Delete for the same reason as in
				// deleteErrorsTriggers: each chunk names rows that must survive.
				List<InList> split = il.split();
				Iterator<InList> iterator = split.iterator();
				while (iterator.hasNext()) {
					InList inList = iterator.next();
					delete.addWhereCriterion(ACTLOG_COL_RCID, "NOT IN", inList);
				}
				delete.addWhereCriterion(ACTLOG_COL_AUDTIME, "<",
						getDateTimeFromLong(ts));
				Debug.logDebugPlus(4, 757,
						120, delete.toString());
				execUpdate(0, delete.toString());
			}
		} else {
			delete.addWhereCriterion(ACTLOG_COL_AUDTIME, "<",
					getDateTimeFromLong(ts));
			Debug.logDebugPlus(4, 757,
					120, delete.toString());
			execUpdate(0, delete.toString());
		}
	}
	
	/**
	 * Batch counterpart of deleteActivityLogTopLevel(long); the excluded RCIDs come from batchList
	 * rather than from a read of SVCDT.
	 */
	public void deleteActivityLogTopLevel(long ts, BasicList batchList) throws java.sql.SQLException {
		Delete delete = new Delete(TBL_ACTLOG);
		InList il = getInListFromBasicList(batchList);
		if (!il.isEmpty()) {
			if (il.size() < 1000) {
				delete.addWhereCriterion(ACTLOG_COL_RCID, "NOT IN", il);
				delete.addWhereCriterion(ACTLOG_COL_AUDTIME, "<", getDateTimeFromLong(ts));
				Debug.logDebugPlus(4, 757, 120, delete.toString());
				execUpdate(0, delete.toString());
			} else {
				List<InList> split = il.split();
				Iterator<InList> iterator = split.iterator();
				while (iterator.hasNext()) {
					InList inList = iterator.next();
			 		delete.addWhereCriterion(ACTLOG_COL_RCID, "NOT IN", inList);
				}
				delete.addWhereCriterion(ACTLOG_COL_AUDTIME, "<", getDateTimeFromLong(ts));
				Debug.logDebugPlus(4, 757, 120, delete.toString());
				execUpdate(0, delete.toString());
			}
		} else {
				delete.addWhereCriterion(ACTLOG_COL_AUDTIME, "<", getDateTimeFromLong(ts));
				Debug.logDebugPlus(4, 757, 120, delete.toString());
				execUpdate(0, delete.toString());
			}
	}
	
	
	/**
	 * Removes inbound transaction rows by the same timestamp condition arcTxIn copies.
	 */
	public void deleteTxIn(long ts) throws java.sql.SQLException {
		Delete delete = new Delete(TBL_TXIN);
		delete.addWhereCriterion(TXIN_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 758, 120, delete.toString());
		execUpdate(0, delete.toString());
	}
	
	public void deleteTxOut(long ts) throws java.sql.SQLException {
		Delete delete = new Delete(TBL_TXOUT);
		delete.addWhereCriterion(TXOUT_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 759, 120, delete.toString());
		execUpdate(0, delete.toString());
	}
	
	/**
	 * Removes security rows older than ts, matching the condition used by arcSecurity.
	 */
	public void deleteSecurity(long ts) throws java.sql.SQLException {
		Delete delete = new Delete(TBL_SECURITY);
		delete.addWhereCriterion(SECURITY_COL_AUDTIME, "<", getDateTimeFromLong(ts));
		Debug.logDebugPlus(4, 758, 120, delete.toString());
		execUpdate(0, delete.toString());
	}
	
}
