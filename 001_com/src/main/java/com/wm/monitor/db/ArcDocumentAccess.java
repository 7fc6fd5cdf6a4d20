/*
 * Archives audited documents older than a cut-off in batches, using two driver tables to track
 * which document ids are pending. buildServiceDriverTable records every distinct document id
 * audited before the cut-off in the service driver table. getDocIDBatch and buildBatchDriverTable
 * then copy a batch of those ids into the batch driver table. arcDocument and deleteDocument both
 * take their ids from the batch driver table, so it must be filled before they run;
 * deleteServiceDriverTable and deleteBatchDriverTable then clear the processed ids. The first int
 * argument of the inherited helpers selects the connection, 1 for driver tables and archive
 * inserts and 0 for document deletes.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Delete;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.QueryGenerationException;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Purpose: Data access class for archiving audited documents.
 * 
 */
public class ArcDocumentAccess extends InterDbAccess implements Constants,
		TableConstants, ArchiveConstants {
	public static Vector<Column> SVCDT_SELECT_COLS = null;

	public static Vector<Column> BATCHDT_SELECT_COLS = null;

	public static Vector<Column> DOC_SELECT_COLS = null;

	public static Vector<Column> DOC_INSERT_COLS = null;

	/**
	 * Constructor that sets up the database connection.
	 * 
	 * @exception java.sql.SQLException
	 *                thrown if the connection attempts fail.
	 */
	public ArcDocumentAccess() throws SQLException {
		super("ISCoreAudit", "Archiving");
		// The column vectors are static, so each new instance rebuilds them and all instances
		// share the latest copies.
		initialize();
	}

	/**
	 * Initializes the columns and Vectors for select/insert statement.
	 */
	private void initialize() {

		// Array order fixes the column order of the archive select, which feeds the TBL_DOC insert
		// directly.
		Column[] array = { DOC_COL_DOCID, DOC_COL_DOCNM, DOC_COL_ENQTIME,
				DOC_COL_STATUS, DOC_COL_DOC, DOC_COL_SVRID, DOC_COL_AUDTIME,
				DOC_COL_RCID, DOC_COL_MSGID, DOC_COL_INSERTTIME };
		DOC_SELECT_COLS = new Vector<Column>(Arrays.asList(array));

		Column[] inarray = { DOC_COL_DOCID, DOC_COL_DOCNM, DOC_COL_ENQTIME,
				DOC_COL_STATUS, DOC_COL_DOC, DOC_COL_SVRID, DOC_COL_AUDTIME,
				DOC_COL_RCID, DOC_COL_MSGID, DOC_COL_INSERTTIME };
		DOC_INSERT_COLS = new Vector<Column>(Arrays.asList(inarray));

		Column[] svdt_array = { SVCDT_COL_RCID, SVCDT_COL_PCID,
				SVCDT_COL_CID, SVCDT_COL_IID, SVCDT_COL_STEPID,
				SVCDT_COL_DOCID, SVCDT_COL_ACTID, SVCDT_COL_AID };
		SVCDT_SELECT_COLS = new Vector<Column>(Arrays.asList(svdt_array));

		Column[] batchdt_array = { BATCHDT_COL_DOCID };
		BATCHDT_SELECT_COLS = new Vector<Column>(Arrays.asList(batchdt_array));
	}

	/**
	 * Fills the service driver table with the distinct ids of documents
	 * audited before the given timestamp.
	 * 
	 * @param timestamp
	 *            cut-off time
	 * @exception java.sql.SQLException
	 * 
	 */
	public void buildServiceDriverTable(long timestamp) throws SQLException {
		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(DOC_COL_DOCID);
		// The comparison is strict, so a document whose audit time equals the cut-off is not
		// picked up.
		q.addWhereCriterion(DOC_COL_AUDTIME, "<",
				getDateTimeFromLong(timestamp));
		// Distinct ids read from the source connection are bulk-inserted into the service driver
		// table on connection 1.
		execBatchInsert(1, TBL_SVCDT,
				getListFromSource(q.toString()));
	}

	/**
	 * Reads a batch of distinct document ids from the service driver table.
	 * 
	 * @param batchSize
	 *            maximum number of ids to read
	 * 
	 * @return BasicList - List of document ids to be archived.
	 * @exception java.sql.SQLException
	 * 
	 */
	public BasicList getDocIDBatch(int batchSize) throws SQLException,
			QueryGenerationException {
		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(SVCDT_COL_DOCID);
		Debug.logDebugPlus(4, 200, 120);
		Debug.logDebugPlus(4, 201, 120, q.toString());
		Debug.logDebugPlus(4, 202, 120);
		// batchSize is passed to getList as the cap on rows read from connection 1.
		BasicList bl = getList(1, q.toString(), batchSize);
		return bl;
	}

	public void buildBatchDriverTable(BasicList bl) throws SQLException {
		execBatchInsert(1, TBL_BATCHDT, bl);
	}

	public void arcDocument() throws SQLException {
		Query q = new Query(DOC_SELECT_COLS);

		Query q2 = new Query();
		q2.setQueryDistinct();
		q2.addSelectColumn(BATCHDT_COL_DOCID);

		// Without this early return the query would have no criterion and would copy every
		// document row.
		InList il = getInListForSelection(q2);
		if (il.isEmpty()) {
			return;
		}
		if (!il.isEmpty()) {
			// Example: 999 ids give one IN criterion, while 1000 or more are grouped into a
			// criteria set.
			if (il.size() < 1000) {
				q.addWhereCriterion(DOC_COL_DOCID, "IN", il);				
			} else {
				// large id lists are split into several IN criteria
				CriteriaSet criteriaSet = getCriteriaSet(il, 2,
						DOC_COL_DOCID, "IN");
				q.addWhereCriteria(criteriaSet);
			}
		}
		Debug.logDebugPlus(4, 748, 120, q.toString());
		// Selected source rows are bulk-inserted into TBL_DOC on connection 1 with the
		// DOC_SELECT_COLS column order.
		execBatchInsert(1, TBL_DOC,
				getListFromSource(q.toString()));
	}

	public void deleteDocument() throws SQLException {

		Delete delete = new Delete(TBL_DOC);
		Query q = new Query();

		q.setQueryDistinct();
		q.addSelectColumn(BATCHDT_COL_DOCID);

		InList il = getInListForSelection(q);
		// An unfiltered Delete would remove every row of TBL_DOC, so an empty batch does nothing.
		if (il.isEmpty()) {
			return;
		}
		if (!il.isEmpty()) {
			
			if (il.size() < 1000) {
				delete.addWhereCriterion(DOC_COL_DOCID, "IN", il);
				Debug.logDebugPlus(4, 749, 120, delete.toString());
				execUpdate(0, delete.toString());
			} else {
				
				// Each chunk becomes its own DELETE statement on connection 0.
				List<InList> split = il.split();

				for (Iterator<InList> iterator = split.iterator(); iterator
						.hasNext();) {
					InList inList = iterator.next();
					// A fresh Delete per chunk keeps each statement limited to that chunk's ids.
					delete = new Delete(TBL_DOC);
					delete.addWhereCriterion(DOC_COL_DOCID, "IN", inList);
					Debug.logDebugPlus(4, 749, 120, delete.toString());
					execUpdate(0, delete.toString());
				}

			}
		} else {
			Debug.logDebugPlus(4, 749, 120, delete.toString());
			execUpdate(0, delete.toString());
		}
	}
	
	
	public BasicList retrieveBatchDriverTable() throws SQLException {
		
		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(BATCHDT_COL_DOCID);
		Debug.logDebugPlus(4, 200, 120);
		Debug.logDebugPlus(4, 201, 120, q.toString());
		Debug.logDebugPlus(4, 202, 120);
		// Unlike getDocIDBatch, this reads through getListFromTarget rather than by connection
		// index.
		BasicList bl = getListFromTarget(q.toString());
		return bl;
		
	}

	public void deleteServiceDriverTable() throws SQLException {
		Delete delete = new Delete(TBL_SVCDT);
		
		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(BATCHDT_COL_DOCID);	
		// The batch-driver select is embedded as a subquery, so both driver tables must be
		// reachable in the single statement run on connection 1.
		delete.addWhereCriterion(SVCDT_COL_DOCID, "IN", q);
		
		Debug.logDebugPlus(4, 200, 120);
		Debug.logDebugPlus(4, 201, 120, delete.toString());
		Debug.logDebugPlus(4, 202, 120);
		execUpdate(1, delete.toString());
	}

	public void deleteBatchDriverTable() throws SQLException {
		// No criterion is added, so every row of the batch driver table is deleted.
		Delete delete = new Delete(TBL_BATCHDT);
		Debug.logDebugPlus(4, 200, 120);
		Debug.logDebugPlus(4, 201, 120, delete.toString());
		Debug.logDebugPlus(4, 202, 120);
		execUpdate(1, delete.toString());
	}

	/**
	 * Executes the given update statement on connection type 0.
	 */
	public int execUpdate(String query) throws SQLException {
		// deleteDocument also uses connection 0 for its deletes.
		return execUpdate(0, query);
	}
}
