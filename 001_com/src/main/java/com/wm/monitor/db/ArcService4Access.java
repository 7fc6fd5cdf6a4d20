package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.DateTime;
import com.wm.monitor.db.querygeneration.Delete;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.QueryGenerationException;
import com.wm.monitor.db.querygeneration.Table;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Static column lists stay null until an instance is built, and every construction replaces them
 * for all instances.
 */
public class ArcService4Access extends InterDbAccess implements TableConstants, ArchiveConstants, Constants {

	// These vectors will hold the columns we wish to select from the database
	// by default.  If there are columns that are not to be used in your
	// database or that need to be populated with hard coded data, modify
	// them in the initialize() method.  If you do not want the default
	// columns at all, create a new Vector array where you want the columns
	// to be.
	
	// the columns of the wmservice4x table
	public static Vector<Column> SVC4_SELECT_COLS = null ;
	
	public static Vector<Column> SVCDT_SELECT_COLS = null ;

	public static Vector<Column> BATCHDT_SELECT_COLS = null ;

	public static Vector<Column> CUST4_SELECT_COLS = null ;
	
	public static Vector<Column> ASOC_SELECT_COLS = null;
	
	public ArcService4Access() throws SQLException {
		super("ISCoreAudit", "Archiving");
		initialize();
	}

	/**
	 * Fixes the column order of every archive select, so each list must match the column order of
	 * its archive target table.
	 */
	private void initialize() {
		
		Column[] svc4Cols = {SVC4_COL_ACTID
							, SVC4_COL_AID
							, SVC4_COL_AUDTYPE
							, SVC4_COL_INTNM
							, SVC4_COL_CMPNTNM
							, SVC4_COL_ADPTNM
							, SVC4_COL_ADPTTYPE
							, SVC4_COL_DOCID
							, SVC4_COL_ENQTIME 
							, SVC4_COL_SVRID
							, SVC4_COL_BRIEFMSG
							, SVC4_COL_FULLMSG
							, SVC4_COL_AUDTIME
							};
		SVC4_SELECT_COLS = new Vector<Column>(Arrays.asList(svc4Cols));
		
		// colums to identify we can bring in all the services belonging to an activation id
		Column[] svcdtCols = {SVCDT_COL_RCID
				, SVCDT_COL_PCID
				, SVCDT_COL_CID
				, SVCDT_COL_IID
				, SVCDT_COL_STEPID
				, SVCDT_COL_DOCID
				, SVCDT_COL_ACTID
				, SVCDT_COL_AID
		};
		SVCDT_SELECT_COLS = new Vector<Column>(Arrays.asList(svcdtCols));

		// all columns from wmcustomdata4x table
		Column[] cust4Cols = {CUST4_COL_AID
				, CUST4_COL_FLDNM
				, CUST4_COL_FLDVAL
				, CUST4_COL_STRVAL
				, CUST4_COL_NUMVAL
				, CUST4_COL_DATEVAL
				, CUST4_COL_AUDTIME
		};
		CUST4_SELECT_COLS = new Vector<Column>(Arrays.asList(cust4Cols));
		
		// All columns from the wmserviceAssoc table
		Column[] svcassocCols = {SVCASSOC_COL_CID
		 , SVCASSOC_COL_EXTID
		 , SVCASSOC_COL_SVRID 
		};
		
		ASOC_SELECT_COLS = new Vector<Column>(Arrays.asList(svcassocCols));
		
		
		// only use this if doing a batching of the batch driver table
		Column[] batchdtCols = {BATCHDT_COL_DOCID
				};
		BATCHDT_SELECT_COLS = new Vector<Column>(Arrays.asList(batchdtCols));
	}
	
	
	
	// start method buildServiceDriverTable	
	public void buildServiceDriverTable(long lastModifyTimestamp, String lastModifyStatus) throws SQLException {
		
		// the status decides which audit types are archived/purged
		InList il = createStatusList (lastModifyStatus);
		
		Query q = new Query();
					
		q.setQueryDistinct(); // don't allow duplicates
		
		q.addSelectColumn(SVC4_COL_ACTID);
		q.addSelectColumn(SVC4_COL_AID);
		q.addSelectColumn(SVC4_COL_DOCID);
		
		// subquery:
		// select max(AUDITTIMESTAMP) from WMSERVICE4X where ACTIVATIONID = x
		Table tbl2 = new Table ("WMSERVICE4X");
		Column time = new Column(tbl2 ,"AUDITTIMESTAMP");
		Column actid = new Column(tbl2 ,"ACTIVATIONID");
		
		Query q2 = new Query();
		q2.addSelectFunction("MAX", time);
		q2.addFromTable(tbl2);
		// Ties the subquery to the outer row's activation id, so it yields the newest audit time
		// of that activation.
		q2.addWhereCriterion(SVC4_COL_ACTID, "=", actid);
		
		// add in criteria of audittype
		q.addWhereCriterion(SVC4_COL_AUDTYPE, "IN", il);
		
		// add in q2 into the full query
		q.addWhereCriterion(SVC4_COL_AUDTIME, "=", q2); 
		
		// add in time critierion
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeString = sdf.format(new Timestamp(lastModifyTimestamp));
		
		// Strictly earlier: a row stamped exactly at the formatted second is excluded.
		q.addWhereCriterion(SVC4_COL_AUDTIME, "<", new DateTime(timeString));
		
		// execute the insert into wmservicedriver table
		execBatchInsert(1, TBL_SVCDT, getListFromSource(q.toString()));
			
	}	// end method buildServiceDriverTable
		
	// getActivationIDBatch - retrieve activation ids and audit ids in batches
	public BasicList getActivationIDBatch(int arcBatchSize) throws SQLException, QueryGenerationException {

		// reads the service driver table filled by buildServiceDriverTable
		Query q = new Query();
		q.setQueryDistinct(); // don't allow duplicates

		q.addSelectColumn(SVCDT_COL_ACTID);
		q.addSelectColumn(SVCDT_COL_AID);

		Debug.logDebugPlus(4, 200, 120);
		Debug.logDebugPlus(4, 201, 120, q.toString());
		Debug.logDebugPlus(4, 202, 120);

		// At most arcBatchSize distinct activation and audit id pairs come back per call.
		BasicList bl = getList(1, q.toString(), arcBatchSize);
		
		return bl;
	}

	// buildBatchDriverTable
	public void buildBatchDriverTable(BasicList bl) throws SQLException {

		// inserts the rows of the given BasicList
		execBatchInsert(1, TBL_BATCHDT, bl);

	}

	// START QUERY: Insert from source to archive database
	public void arcService4x() throws SQLException {

		// equivalent query
		// SELECT *
		// FROM WMSERVICE4x
		// WHERE ACTIVATIONID
		// IN (SELECT DISTINCT ACTIVATIONID FROM BATCHDT)

		Query q = new Query(SVC4_SELECT_COLS);
		q.setQueryDistinct(); // don't allow duplicates

		Query q2 = new Query();
		q2.setQueryDistinct();
		q2.addSelectColumn(BATCHDT_COL_ACTID);
		// Selects from the batch driver table, so only activations of the current batch are
		// copied.
		InList il = getInListForSelection(q2);
		if (il.isEmpty()) return;

		if(!il.isEmpty())
		{
			q.addWhereCriterion(SVC4_COL_ACTID, "IN", il);
		}

		// use for testing purposes
		Debug.logDebugPlus(4, 741, 120, q.toString());

		// Reads from the source and writes to the archive table, so this must run before
		// deleteService4x removes the same rows.
		execBatchInsert(1, TBL_ASVC4, getListFromSource(q.toString()));


	} // end

	// START:Custom Data Insert from source to archive database - CUSTOM COLS
	public void arcCustomData4x() throws SQLException {

		// equivalent query
		// SELECT *
		// FROM WMCUSTOMDATA4X
		// WHERE AUDIT_ID
		// IN (SELECT DISTINCT AUDIT_ID FROM BATCHDT)

		Query q = new Query(CUST4_SELECT_COLS);
		Query q2 = new Query();
		q2.setQueryDistinct();
		// Custom data is matched by audit id, not activation id, unlike the service and
		// association tables.
		q2.addSelectColumn(BATCHDT_COL_AID);
		InList il = getInListForSelection(q2);
		if (il.isEmpty()) return;

		if(!il.isEmpty())
		{
			q.addWhereCriterion(CUST4_COL_AID, "IN", il);
		}

		// use for testing purposes
		Debug.logDebugPlus(4, 742, 120, q.toString());

		execBatchInsert(1, TBL_ACUST4, getListFromSource(q.toString(), false, true));


	} // END:Custom Data Insert from source to archive database - CUSTOM COLS

	// START arcServiceAssoc: insert to arcservicesassoc
	public void arcServiceAssoc() throws SQLException {

		// equivalent query
		// INSERT INTO WMSERVICEASSOC
		// SELECT *
		// FROM WMSERVICEASSOC
		// WHERE EXTERNAL_ID IN
		// (SELECT DISTINCT ACTIVATIONID FROM BATCHDT)

		Query q = new Query(ASOC_SELECT_COLS);
		q.setQueryDistinct();

		// get this out of the batch driver table
		Query q2 = new Query();
		q2.setQueryDistinct();
		q2.addSelectColumn(BATCHDT_COL_ACTID);

		InList il = getInListForSelection (q2);
		if (il.isEmpty()) return;

		if (!il.isEmpty()){
			// Association rows keep the activation id in their external id column.
			q.addWhereCriterion(SVCASSOC_COL_EXTID, "IN", il);
		}

		// use for testing purposes
		Debug.logDebugPlus(4, 743, 120, q.toString());

		execBatchInsert(1, TBL_ASVCASSOC,
				getListFromSource(q.toString()));

	} // end arcServiceAssoc



	// DELETE QUERY: Deleting from source database

	// START DELETE QUERY: delete from WMSERVICE4X
	public void deleteService4x() throws SQLException {

		Delete delete = new Delete(TBL_SVC4);

		// equivalent query
		// delete from WMSERVICE4X
		// where ACTIVATIONID
		// IN (SELECT ACTIVATIONID FROM BATCHDT)

		Query q = new Query();

		q.addSelectColumn(BATCHDT_COL_ACTID);
		
		InList il = getInListForSelection(q);
		if (il.isEmpty()) return;
		
		if (! il.isEmpty()){
		delete.addWhereCriterion(SVC4_COL_ACTID, "IN", il);
		}

		// use for testing purposes
		Debug.logDebugPlus(4, 744, 120, delete.toString());


		// Source deletes go through 0 while the driver tables use 1.
		execUpdate(0, delete.toString());

	} // end delete from wmservice4x table


	// START DELETE QUERY: delete from WMCUSTOMDATA4X
	public void deleteCustomData4x() throws SQLException {

		Delete delete = new Delete(TBL_CUST4);

		// equivalent query
		// DELETE FROM WMCUSTOMDATA4X
		// WHERE AUDIT_ID
		// IN (SELECT AUDIT_ID from BATCHDT)

		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(BATCHDT_COL_AID);


		InList il = getInListForSelection (q);
		if (il.isEmpty()) return;

		if (! il.isEmpty()){

			delete.addWhereCriterion(CUST4_COL_AID, "IN", il);
		}

		// use for testing purposes
		Debug.logDebugPlus(4, 745, 120, delete.toString());

		execUpdate(0, delete.toString());

	} // end delete from wmcustomdata4x table


	// START DELETE QUERY: delete from WMSERVICEASSOC
	public void deleteServiceAssoc() throws SQLException {

		Delete delete = new Delete(TBL_SVCASSOC);

		// equivalent query
		// delete from WMSERVICEASSOC
		//WHERE EXTERNAL_ID
		//IN (select ACTIVATIONID from BATCHDT)

		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(BATCHDT_COL_ACTID);

		InList il = getInListForSelection (q);
		if (il.isEmpty()) return;

		if (! il.isEmpty()){

			delete.addWhereCriterion(SVCASSOC_COL_EXTID, "IN", il);
		}

		// use for testing purposes
		Debug.logDebugPlus(4, 746, 120, delete.toString());


		execUpdate(0, delete.toString());

	} // end delete from WMSERVICEASSOC

	public BasicList retrieveServiceDriverTable () throws SQLException	{
		//	select * from WMSERVICEDRIVER
		Query q = new Query(SVCDT_SELECT_COLS);
		q.setQueryDistinct(); // don't allow duplicates
	
		Debug.logDebugPlus(4, 739, 120, q.toString());
		 
		BasicList bl = getListFromSource(q.toString());
		
		return bl;
	}// end retrieve
	
	// Delete from wmServicedriver - the driver table for archive only services
	public void deleteServiceDriverTable ()throws SQLException {
		
		// DELETE FROM wmServiceDriver WHERE wmServiceDriver.ACTIVATIONID
		// IN (SELECT ACTIVATIONID FROM wmBatchDriver)
			
				Delete delete = new Delete(TBL_SVCDT);
			
				Query q = new Query();
			
				q.setQueryDistinct();
				q.addSelectColumn(BATCHDT_COL_ACTID);
			
				// Passes the subquery itself rather than a fetched list, so the database evaluates
				// it inside the delete.
				delete.addWhereCriterion(SVCDT_COL_ACTID, "IN", q);
			
				Debug.logDebugPlus(4, 200, 120);
				Debug.logDebugPlus(4, 201, 120, delete.toString());
				Debug.logDebugPlus(4, 202, 120);
			
				execUpdate(1, delete.toString());
		
	} // end deleteServiceDriverTable
	
	// Delete from wmBatchDriver - the driver table that holds the current batch of activation ids
	public void deleteBatchDriverTable ()throws SQLException {
		
		// DELETE FROM wmBatchDriver
			
				Delete delete = new Delete(TBL_BATCHDT);
			
				Debug.logDebugPlus(4, 200, 120);
				Debug.logDebugPlus(4, 201, 120, delete.toString());
				Debug.logDebugPlus(4, 202, 120);
			
				execUpdate(1, delete.toString());
		
	} // end deleteBatchDriverTable
	
	public int execUpdate(String aSql) throws SQLException {
		return execUpdate(0, aSql);
	}

	/**
	 * Matching is case-insensitive. Null or any other text yields only {2}.
	 */
	public InList createStatusList (String status ) {

		// builds the list of audit status values to select, depending on
		// the status option chosen by the user

		InList inlist = new InList();
		// always included

		inlist.addField(new Integer(2));

		// "completed-failed" yields {2, 4, 32768}.
		if (status != null && status.toUpperCase().equals("COMPLETED-FAILED")) {
			inlist.addField(new Integer(4));
			inlist.addField(new Integer(32768));
		}

		// ALL , so if the user wants to archive anything

		if (status != null && status.toUpperCase().equals("ALL")) {
			inlist.addField(new Integer(1));
			inlist.addField(new Integer(4));
			inlist.addField(new Integer(128));
			inlist.addField(new Integer(256));
			inlist.addField(new Integer(32768));
		}

		return inlist;
	}

}
