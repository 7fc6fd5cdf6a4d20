package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Delete;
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
 * This class handles all the database operations related to Service, Error and
 * Action Log tables.
 */
public class ArcServiceAccess extends InterDbAccess implements ArchiveConstants, Constants, TableConstants {

  static public Vector<Column> SVC_SELECT_COLS = null;
  static public Vector<Column> SVCMINMAX_SELECT_COLS = null;
  static public Vector<Column> SVCDT_SELECT_COLS = null;
  static public Vector<Column> ERR_SELECT_COLS = null;
  static public Vector<Column> ACT_SELECT_COLS = null;
  /* Process based columns */
  static public Vector<Column> PROCDT_SELECT_COLS = null;

  /* Batch based columns */
  static public Vector<Column> BATCHDT_SELECT_COLS = null;
  static public Vector<Column> CON_SELECT_COLS = null;

  public ArcServiceAccess() throws SQLException {
    super("ISCoreAudit", "Archiving");
    initialize();
  }

  /**
   * Runs from the constructor, so each new instance replaces the shared static vectors with fresh
   * ones holding the same columns. They stay null until the first ArcServiceAccess is constructed,
   * and every instance sees the latest set.
   */
  private void initialize() {
    Column array[] = {SVC_COL_RCID, SVC_COL_PCID, SVC_COL_CID,
        SVC_COL_AUDTIME, SVC_COL_USRID, SVC_COL_RESUBMIT, SVC_COL_DURATION,
        SVC_COL_SVCNM, SVC_COL_STATUS, SVC_COL_ERRMSG, SVC_COL_PIPE,
        SVC_COL_PIPEFLAG, SVC_COL_SYSDATA, SVC_COL_SYSDATAFLAG, SVC_COL_SVRID,
        SVC_COL_INSERTTIME, SVC_COL_MSGID, SVC_COL_CCID};
    // Arrays.asList keeps the array order, so the vector lists the columns in the order written
    // above.
    SVC_SELECT_COLS = new Vector<Column>(Arrays.asList(array));

    Column mmarray[] = {SVC_MINMAX_COL_CID, SVC_MINMAX_FIRSTTIME,
                        SVC_MINMAX_FIRSTSTATUS, SVC_MINMAX_LASTTIME,
                        SVC_MINMAX_LASTSTATUS, SVC_MINMAX_DURATION};
    SVCMINMAX_SELECT_COLS = new Vector<Column>(Arrays.asList(mmarray));

    Column earray[] = {ERR_COL_RCID, ERR_COL_PCID, ERR_COL_CID,
        ERR_COL_AUDTIME, ERR_COL_SVRID, ERR_COL_ERRORMSG, ERR_COL_ERRSTACK,
        ERR_COL_SVCNM, ERR_COL_MSGID, ERR_COL_INSERTTIME};
    ERR_SELECT_COLS = new Vector<Column>(Arrays.asList(earray));

    Column actarray[] = {ACTLOG_COL_RCID, ACTLOG_COL_PCID, ACTLOG_COL_CID,
        ACTLOG_COL_AUDTIME, ACTLOG_COL_ENTRYTYPE, ACTLOG_COL_FULLMSG,
        ACTLOG_COL_BRIEFMSG, ACTLOG_COL_USR, ACTLOG_COL_SVRID,
        ACTLOG_COL_PROCSTEPCID, ACTLOG_COL_INSERTTIME, ACTLOG_COL_MSGID};
    ACT_SELECT_COLS = new Vector<Column>(Arrays.asList(actarray));

    Column svdt_array[] = {SVCDT_COL_RCID, SVCDT_COL_PCID, SVCDT_COL_CID,
        SVCDT_COL_IID, SVCDT_COL_STEPID, SVCDT_COL_DOCID, SVCDT_COL_ACTID,
        SVCDT_COL_AID};
    SVCDT_SELECT_COLS = new Vector<Column>(Arrays.asList(svdt_array));

    Column procdt_array[] = {SVCDT_COL_IID, SVCDT_COL_CID, SVCDT_COL_STEPID};
    PROCDT_SELECT_COLS = new Vector<Column>(Arrays.asList(procdt_array));

    Column batchdt_array[] = {BATCHDT_COL_CID};
    BATCHDT_SELECT_COLS = new Vector<Column>(Arrays.asList(batchdt_array));

    Column con[] = {CON_COL_RCID, CON_COL_PCID, CON_COL_CID, CON_COL_PIID,
                    CON_COL_IID, CON_COL_PIITER, CON_COL_IITER,
                    CON_COL_STEPITER, CON_COL_DOCNM, CON_COL_DOCID,
                    CON_COL_STEPID, CON_COL_SVCNM, CON_COL_ACTION,
                    CON_COL_USERNM, CON_COL_AUDTIME, CON_COL_SVRID,
                    CON_COL_INSERTTIME, CON_COL_MSGID};
    CON_SELECT_COLS = new Vector<Column>(Arrays.asList(con));
  }

  public void buildProcessDriverTable(BasicList bl) throws SQLException {
    execBatchInsert(1, TBL_SVCDT, bl);
  }

  public void arcProcessServices() throws SQLException {
    int rc = 1;
    Debug.logDebugPlus(4,751,120,Integer.toString(rc));
    Query q = new Query();
    q.addSelectColumn(SVC_COL_RCID);
    q.addSelectColumn(SVC_COL_PCID);
    q.addSelectColumn(SVC_COL_CID);

    /*
    Get the distinct context IDs from the service driver table
    */
    Query q2 = new Query();
    // q2 and q3 read the same distinct CONTEXTID column from WMSERVICE_DRIVER. Each gets its own
    // Table, Column and Query instance.
    Table tbl1 = new Table("WMSERVICE_DRIVER");
    Column col1 = new Column(tbl1, "CONTEXTID");
    q2.addFromTable(tbl1);
    q2.addSelectColumn(col1);
    q2.setQueryDistinct();

    Query q3 = new Query();
    Table tbl2 = new Table("WMSERVICE_DRIVER");
    Column col2 = new Column(tbl2, "CONTEXTID");
    q3.setQueryDistinct();
    q3.addFromTable(tbl2);
    q3.addSelectColumn(col2);

    InList il1 = getInListForSelection(q2);
    InList il2 = getInListForSelection(q3);
    // When the driver list is empty, no PCID criterion is added and the selection is not limited
    // by parent.
    if (!il1.isEmpty()) {
    	// A list under 1000 entries goes into one IN criterion. Larger lists go through
    	// getCriteriaSet. In this class its second argument is always 2 with "IN" and 1 with "NOT
    	// IN"; keep that pairing when adding criteria.
    	if(il1.size() < 1000){
    		q.addWhereCriterion(SVC_COL_PCID, "IN", il1);
    	}
    	else{
    		CriteriaSet criteriaSet = getCriteriaSet(il1,2,SVC_COL_PCID,"IN");
			q.addWhereCriteria(criteriaSet);
    	}
    }

    // Services whose parent is in the driver table but whose own CID is not there yet. The NOT IN
    // keeps the insert below from adding CIDs the driver table already holds.
    if (!il2.isEmpty()) {
    	if(il2.size() < 1000){
    		q.addWhereCriterion(SVC_COL_CID, "NOT IN", il2);
    	}
    	else{
    		CriteriaSet criteriaSet = getCriteriaSet(il2,1,SVC_COL_CID,"NOT IN");
			q.addWhereCriteria(criteriaSet);
    	}
    }

    // Builds driver table.
    execBatchInsert(1, TBL_SVCDT, getListFromSource(q.toString()));

    // The driver insert above must finish before the list below is read. That way the child CIDs
    // just added are included in the services copied to TBL_SVC.
    q = new Query(SVC_SELECT_COLS);

    /* Archive the service data whose parent is one of the CIDs in the driver table */
    q2 = new Query();
    q2.setQueryDistinct();
    q2.addSelectColumn(SVCDT_COL_CID);

    il1 = getInListForSelection(q2);
    // If the driver table is empty, no criterion is added and the copy is not restricted to any
    // parent CID.
    if (!il1.isEmpty()) {
    	if(il1.size() < 1000){
    		q.addWhereCriterion(SVC_COL_PCID, "IN", il1);
    	}
    	else{
    		CriteriaSet criteriaSet = getCriteriaSet(il1,2,SVC_COL_PCID,"IN");
	    	q.addWhereCriteria(criteriaSet);
    	}
    }
    Debug.logDebugPlus(4,722,120,q.toString());
    execBatchInsert(1, TBL_SVC, getListFromSource(q.toString()));
  }

  /**
   * This runs two passes over the same driver CIDs: one matches the error row's own CID, the other
   * its PCID. Each pass is DISTINCT on its own, and both insert into TBL_ERR.
   */
  public void arcProcessErrors() throws SQLException {
	/********* Select based on CID **************/
    //Build a query for distinct Errors with the selected columns
    Query q = new Query(ERR_SELECT_COLS);
    q.setQueryDistinct();
    //Build a query for distinct service CIDs
    Query q2 = new Query();
    q2.setQueryDistinct();
    q2.addSelectColumn(SVCDT_COL_CID);
    q2.setQueryDistinct();
    //Get list of distinct service CIDs
    InList il = getInListForSelection(q2);
    //Use the set of distinct service CIDs in the original query by IN operator
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		q.addWhereCriterion(ERR_COL_CID, "IN", il);
    	}
    	else{
    		CriteriaSet criteriaSet = getCriteriaSet(il,2,ERR_COL_CID,"IN");
	    	q.addWhereCriteria(criteriaSet);
    	}
    }
    Debug.logDebugPlus(4,723,120,q.toString());
    execBatchInsert(1, TBL_ERR, getListFromSource(q.toString()));

    /********** Select based on PCID *************/
    //Build a query for distinct Errors with the selected columns
    q = new Query(ERR_SELECT_COLS);
    q.setQueryDistinct();
    //Build a query for distinct process step CIDs
    q2 = new Query();
    q2.setQueryDistinct();
    q2.addSelectColumn(SVCDT_COL_CID);
    //Get list of distinct process step CIDs
    il = getInListForSelection(q2);
    //Use the set of distinct process step CIDs in the original query by IN operator
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		q.addWhereCriterion(ERR_COL_PCID, "IN", il);
    	}
    	else{
    		CriteriaSet criteriaSet = getCriteriaSet(il,2,ERR_COL_PCID,"IN");
	    	q.addWhereCriteria(criteriaSet);
    	}
    }
    Debug.logDebugPlus(4,724,120,q.toString());
    execBatchInsert(1, TBL_ERR, getListFromSource(q.toString()));
  }

  /**
   * Action log rows are matched on their process step CID, not on their own CID.
   */
  public void arcActLogProcess() throws SQLException {
	//Build a query for distinct Actlog entries with the selected columns.
    Query q = new Query(ACT_SELECT_COLS);
    q.setQueryDistinct();
    //Build a query for distinct process step CIDs in the batch mode
    Query q2 = new Query();
    q2.setQueryDistinct();
    q2.addSelectColumn(SVCDT_COL_CID);
    //Get the list of distinct process step CIDs.
    InList il = getInListForSelection(q2);
    //Use the set of distinct process step CIDs in the original query by IN operator
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		q.addWhereCriterion(ACTLOG_COL_PROCSTEPCID, "IN", il);
    	}
    	else{
    		CriteriaSet criteriaSet = getCriteriaSet(il,2,ACTLOG_COL_PROCSTEPCID,"IN");
	    	q.addWhereCriteria(criteriaSet);
    	}
    }
    Debug.logDebugPlus(4,725,120,q.toString());
    execBatchInsert(1, TBL_ACTLOG, getListFromSource(q.toString(), false, true));
  }

  /**
   * The list holds the distinct PCIDs recorded in the driver table, and they are matched against
   * the service row's own CID.
   */
  public void deleteProcessServices() throws SQLException {
	//Build a delete query for deleting service entries.
	Delete delete = new Delete(TBL_SVC);

	//Build a query for distinct process step CIDs in the batch mode
    Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(SVCDT_COL_PCID);
    //Get a list of distinct process step CIDs based on the query.
    InList il = getInListForSelection(q);
    //Add WHERE criterion to the delete query based on the IN operator.
    if (!il.isEmpty()) {
    	// Lists of 1000 or more are split with InList.split(), and one DELETE runs per chunk.
    	if(il.size() < 1000){
    		delete.addWhereCriterion(SVC_COL_CID, "IN", il);
    		//Execute the delete query
    		Debug.logDebugPlus(4,727,120,delete.toString());
    		execUpdate(0, delete.toString());
    	}
    	else{
    		List<InList> split = il.split();
    		Iterator<InList> iterator = split.iterator();
    		while(iterator.hasNext()){
    			InList inList = iterator.next();
    			// A new Delete is built for each chunk so the statement carries only that chunk's
    			// criterion, not the previous chunk's as well.
    			delete = new Delete(TBL_SVC);
    			delete.addWhereCriterion(SVC_COL_CID, "IN", inList);
    			//Execute the delete query
        		Debug.logDebugPlus(4,727,120,delete.toString());
        		execUpdate(0, delete.toString());
    		}
    	}
    }
    else{
    	//Execute the delete query
		Debug.logDebugPlus(4,727,120,delete.toString());
		execUpdate(0, delete.toString());
    }
  }

  public void deleteProcessErrors() throws SQLException {
	//Build a delete query for deleting error entries.
	Delete delete = new Delete(TBL_ERR);
	//Build a query for distinct service CIDs in the batch mode
	Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(SVCDT_COL_CID);
    //Get a list of distinct service CIDs.
    InList il = getInListForSelection(q);
    if (!il.isEmpty()) {
    	//Add WHERE criterion to the delete query based on the IN operator.
    	if(il.size() < 1000){
    		delete.addWhereCriterion(ERR_COL_CID, "IN", il);
    		Debug.logDebugPlus(4,728,120,delete.toString());
    		execUpdate(0, delete.toString());
    	}
    	else{
    		List<InList> split = il.split();
    		Iterator<InList> iterator = split.iterator();
    		while(iterator.hasNext()){
    			InList inList = iterator.next();
    			delete = new Delete(TBL_ERR);
    			delete.addWhereCriterion(ERR_COL_CID, "IN", inList);
        		Debug.logDebugPlus(4,728,120,delete.toString());
        		execUpdate(0, delete.toString());
    		}
    	}
    }
    else{
    	//Execute the delete query
		Debug.logDebugPlus(4,728,120,delete.toString());
		execUpdate(0, delete.toString());
    }

    //Build a delete query for deleting error entries.
	delete = new Delete(TBL_ERR);
	//Build a query for distinct process step CIDs in the batch mode
	q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(SVCDT_COL_CID);
    //Get a list of distinct process CIDs.
    il = getInListForSelection(q);
    if (!il.isEmpty()) {
    	//Add WHERE criterion to the delete query based on the IN operator.
    	if(il.size() < 1000){
    		delete.addWhereCriterion(ERR_COL_PCID, "IN", il);
            Debug.logDebugPlus(4,729,120,delete.toString());
            execUpdate(0, delete.toString());
    	}
    	else{
    		List<InList> split = il.split();
    		Iterator<InList> iterator = split.iterator();
    		while(iterator.hasNext()){
    			InList inList = iterator.next();
    			delete = new Delete(TBL_ERR);
    			delete.addWhereCriterion(ERR_COL_PCID, "IN", inList);
    			Debug.logDebugPlus(4,729,120,delete.toString());
                execUpdate(0, delete.toString());
    		}
    	}
    }
    else{
    	//Execute the delete query
		Debug.logDebugPlus(4,729,120,delete.toString());
		execUpdate(0, delete.toString());
    }
  }

  public void deleteActLogProcess() throws SQLException {
	//Build a delete query for deleting actlog entries.
	Delete delete = new Delete(TBL_ACTLOG);
	//Build a query for distinct service CIDs in the batch mode
	Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(SVCDT_COL_CID);
    //Get a list of distinct service CIDs.
    InList il = getInListForSelection(q);
    if (!il.isEmpty()) {
    	//Add WHERE criterion to the delete query based on the IN operator.
    	if(il.size() < 1000){
    		delete.addWhereCriterion(ACTLOG_COL_PROCSTEPCID, "IN", il);
    		Debug.logDebugPlus(4,730,120,delete.toString());
    		execUpdate(0, delete.toString());
    	}
    	else{
    		List<InList> split = il.split();
    		Iterator<InList> iterator = split.iterator();
    		while(iterator.hasNext()){
    			InList inList = iterator.next();
    			delete = new Delete(TBL_ACTLOG);
    			delete.addWhereCriterion(ACTLOG_COL_PROCSTEPCID, "IN", inList);
    			Debug.logDebugPlus(4,730,120,delete.toString());
    			execUpdate(0, delete.toString());
    		}
    	}
    }
    else{
    	//Execute the delete query
		Debug.logDebugPlus(4,730,120,delete.toString());
		execUpdate(0, delete.toString());
    }
  }

  /**
   * This selects contexts whose latest WMSERVICE row has a status in the list and is older than
   * timestamp. A context with any newer row fails the MAX match and is left out entirely.
   */
  public void buildServiceDriverTable(long timestamp, String status) throws SQLException {
    // A null or unrecognised status still yields the default codes 2 and 32776.
    InList il = createStatusList(status);

    Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(SVC_COL_RCID);
    q.addSelectColumn(SVC_COL_PCID);
    q.addSelectColumn(SVC_COL_CID);

    Table tbl2 = new Table("WMSERVICE");
    Column time = new Column(tbl2, "AUDITTIMESTAMP");
    Column cid = new Column(tbl2, "CONTEXTID");

    /* Get the latest timestamp for archiving */
    Query q2 = new Query();
    q2.addSelectFunction("MAX", time);
    q2.addFromTable(tbl2);
    q2.addWhereCriterion(cid, "=", SVC_COL_CID);

    q.addWhereCriterion(SVC_COL_STATUS, "IN", il);
    q.addWhereCriterion(SVC_COL_AUDTIME, "<", getDateTimeFromLong(timestamp));
    // Only the row holding that maximum timestamp qualifies, so the status test applies to the
    // latest entry of each context.
    q.addWhereCriterion(SVC_COL_AUDTIME, "=", q2);
    // Builds driver table
    execBatchInsert(1, TBL_SVCDT, getListFromSource(q.toString()));
  }

  /**
   * batchSize is passed through to getList unchanged.
   */
  public BasicList getCIDBatch(int batchSize) throws SQLException, QueryGenerationException {
    Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(SVCDT_COL_CID);
    Debug.logDebugPlus(4,200,120);
    Debug.logDebugPlus(4,201,120,q.toString());
    Debug.logDebugPlus(4,202,120);
    BasicList bl = getList(1, q.toString(), batchSize);
    return bl;
  }

  public void buildBatchDriverTable(BasicList bl) throws SQLException {
    execBatchInsert(1, TBL_BATCHDT, bl);
  }

  /**
   * The same batch CID list restricts both the service copy and the min/max copy, so the two
   * tables are archived for the same contexts.
   */
  public void arcService() throws SQLException {
	//Build a query for distinct wmservice entries with the selected columns
    Query q = new Query(SVC_SELECT_COLS);
    //Build a query for wmservice_minmax entries with the selected columns
    Query q1 = new Query(SVCMINMAX_SELECT_COLS);
    //Build a query for distinct contextIDs in the batch mode
    Query q2 = new Query();
    q2.setQueryDistinct();
    q2.addSelectColumn(BATCHDT_COL_CID);
    //Get the list of distinct contextIDs
    InList il = getInListForSelection(q2);
    // With no batch CIDs, neither query is restricted and both copy every row.
    if (!il.isEmpty()) {
    	//Use the set of distinct contextIDs in the original query by IN operator
    	if(il.size() < 1000){
    		q.addWhereCriterion(SVC_COL_CID, "IN", il);
    		q1.addWhereCriterion(SVC_MINMAX_COL_CID, "IN", il);
    	}
    	else{
    		// Each query needs its own CriteriaSet because each one is built on a different
    		// column.
    		CriteriaSet criteriaSet = getCriteriaSet(il,2,SVC_COL_CID,"IN");
    		q.addWhereCriteria(criteriaSet);
    		criteriaSet = getCriteriaSet(il,2,SVC_MINMAX_COL_CID,"IN");
    		q1.addWhereCriteria(criteriaSet);
    	}
    }
    Debug.logDebugPlus(4,733,120,q.toString());
    execBatchInsert(1, TBL_SVC, getListFromSource(q.toString()));
    execBatchInsert(1, TBL_SVC_MINMAX, getListFromSource(q1.toString()));
  }

  /**
   * Error rows are matched on their own CID here; arcErrorPCID covers the PCID side.
   */
  public void arcError() throws SQLException {
	//Build a query for distinct Error entries with the selected columns
    Query q = new Query(ERR_SELECT_COLS);
    q.setQueryDistinct();
    //Build a query for distinct contextIDs in the batch mode
    Query q2 = new Query();
    q2.setQueryDistinct();
    q2.addSelectColumn(BATCHDT_COL_CID);
    //Get the list of contextIDs
    InList il = getInListForSelection(q2);
    //Use the set of distinct contextIDs in the original query by IN operator
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		q.addWhereCriterion(ERR_COL_CID, "IN", il);
    	}
    	else{
    		CriteriaSet criteriaSet = getCriteriaSet(il,2,ERR_COL_CID,"IN");
	    	q.addWhereCriteria(criteriaSet);
    	}
    }
    Debug.logDebugPlus(4,734,120,q.toString());
    execBatchInsert(1, TBL_ERR, getListFromSource(q.toString()));
  }

  public void arcErrorPCID() throws SQLException {
	//Build a query for distinct Error entries with the selected columns
	    Query q = new Query(ERR_SELECT_COLS);
	    q.setQueryDistinct();
	    //Build a query for distinct contextIDs in the batch mode
	    Query q2 = new Query();
	    q2.setQueryDistinct();
	    q2.addSelectColumn(BATCHDT_COL_CID);
	    //Get the list of contextIDs
	    InList il = getInListForSelection(q2);
	    //Use the set of distinct contextIDs in the original query by IN operator
	    if (!il.isEmpty()) {
	    	if(il.size() < 1000){
	    		q.addWhereCriterion(ERR_COL_PCID, "IN", il);
	    	}
	    	else{
	    		CriteriaSet criteriaSet = getCriteriaSet(il,2,ERR_COL_PCID,"IN");
		    	q.addWhereCriteria(criteriaSet);
	    	}
	    }
	    // This second selection is not DISTINCT and has no explicit table. It lists MSGIDs
	    // returned for ERR_COL_MSGID.
	    q2 = new Query();
	    q2.addSelectColumn(ERR_COL_MSGID);
	    //Get the list of error message IDs
	    il = getInListForSelection(q2);
	    //Exclude those message IDs from the original query by NOT IN operator
	    if (!il.isEmpty()) {
	    	if(il.size() < 1000){
	    		q.addWhereCriterion(ERR_COL_MSGID, "NOT IN", il);
	    	}
	    	else{
	    		CriteriaSet criteriaSet = getCriteriaSet(il,1,ERR_COL_MSGID,"NOT IN");
		    	q.addWhereCriteria(criteriaSet);
	    	}
	    }
	    Debug.logDebugPlus(4,734,120,q.toString());
	    execBatchInsert(1, TBL_ERR, getListFromSource(q.toString()));
	  }

  /**
   * The CID list here is not DISTINCT. getListFromSource is called with the extra flags (false,
   * true), as in arcActLogProcess.
   */
  public void arcActLogService() throws SQLException {
	// ACTLOG_COL_CID is used as the condition instead of ACTLOG_COL_PROCSTEPCID.

	//Build a query for ActLog entries with the selected columns
    Query q = new Query(ACT_SELECT_COLS);
    //Build a query for contextIDs in the batch mode
    Query q2 = new Query();
    q2.addSelectColumn(BATCHDT_COL_CID);
    //Get the list of contextIDs
    InList il = getInListForSelection(q2);
  //Use the set of contextIDs in the original query by IN operator
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		q.addWhereCriterion(ACTLOG_COL_CID, "IN", il);
    	}
    	else{
    		CriteriaSet criteriaSet = getCriteriaSet(il,2,ACTLOG_COL_CID,"IN");
	    	q.addWhereCriteria(criteriaSet);
    	}
    }
    Debug.logDebugPlus(4,735,120,q.toString());
    execBatchInsert(1, TBL_ACTLOG, getListFromSource(q.toString(), false, true));
  }

  public void deleteService() throws SQLException {
	//Build a delete query for deleting service entries
	Delete delete = new Delete(TBL_SVC);
	//Build a query for distinct contextIDs in the batch mode
	Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(BATCHDT_COL_CID);
    //Get a list of distinct contextIDs based on the query.
    InList il = getInListForSelection(q);
  //Add WHERE criterion to the delete query based on the IN operator.
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		delete.addWhereCriterion(SVC_COL_CID, "IN", il);
    		//Execute the delete query
    		Debug.logDebugPlus(4,736,120,delete.toString());
    		execUpdate(0, delete.toString());
    	}
    	else{
    		List<InList> split = il.split();
    		Iterator<InList> iterator = split.iterator();
    		while(iterator.hasNext()){
    			InList inList = iterator.next();
    			delete = new Delete(TBL_SVC);
    			delete.addWhereCriterion(SVC_COL_CID, "IN", inList);
    			//Execute the delete query
        		Debug.logDebugPlus(4,736,120,delete.toString());
        		execUpdate(0, delete.toString());
    		}
    	}
    }
    else{
    	//Execute the delete query
		Debug.logDebugPlus(4,736,120,delete.toString());
		execUpdate(0, delete.toString());
    }

    //Build a delete query for deleting service_minmax entries
    Delete deleteMinmax = new Delete(TBL_SVC_MINMAX);
  //Add WHERE criterion to the delete query based on the IN operator.
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		deleteMinmax.addWhereCriterion(SVC_MINMAX_COL_CID, "IN", il);
    		//Execute the delete query
    		Debug.logDebugPlus(4,740,120,deleteMinmax.toString());
            execUpdate(0, deleteMinmax.toString());
    	}
    	else{
    		List<InList> split = il.split();
    		Iterator<InList> iterator = split.iterator();
    		while(iterator.hasNext()){
    			InList inList = iterator.next();
    			deleteMinmax = new Delete(TBL_SVC_MINMAX);
    			deleteMinmax.addWhereCriterion(SVC_MINMAX_COL_CID, "IN", inList);
    			//Execute the delete query
        		Debug.logDebugPlus(4,740,120,deleteMinmax.toString());
                execUpdate(0, deleteMinmax.toString());
    		}
    	}
    }
    else{
    	//Execute the delete query
		Debug.logDebugPlus(4,740,120,deleteMinmax.toString());
		execUpdate(0, deleteMinmax.toString());
    }
  }

  public void deleteErrors() throws SQLException {
	//Build a delete query for deleting error entries
	Delete delete = new Delete(TBL_ERR);
	//Build a query for distinct contextIDs in the batch mode
	Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(BATCHDT_COL_CID);
  //Get a list of distinct contextIDs based on the query.
    InList il = getInListForSelection(q);
  //Add WHERE criterion to the delete query based on the IN operator.
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		delete.addWhereCriterion(ERR_COL_CID, "IN", il);
    		Debug.logDebugPlus(4,737,120,delete.toString());
            execUpdate(0, delete.toString());
    	}
    	else{
    		List<InList> split = il.split();
    		Iterator<InList> iterator = split.iterator();
    		while(iterator.hasNext()){
    			InList inList = iterator.next();
    			delete = new Delete(TBL_ERR);
    			delete.addWhereCriterion(ERR_COL_CID, "IN", inList);
    			Debug.logDebugPlus(4,737,120,delete.toString());
                execUpdate(0, delete.toString());
    		}
    	}
    }
    else{
    	//Execute the delete query
		Debug.logDebugPlus(4,737,120,delete.toString());
		execUpdate(0, delete.toString());
    }
  }

  /**
   * This is the same as deleteErrors, except the batch CIDs are matched against the error row's
   * PCID.
   */
  public void deleteErrorsPCID() throws SQLException {
	//Build a delete query for deleting error entries
	Delete delete = new Delete(TBL_ERR);
	//Build a query for distinct contextIDs in the batch mode
	Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(BATCHDT_COL_CID);
    //Get a list of distinct contextIDs based on the query.
    InList il = getInListForSelection(q);
    //Add WHERE criterion to the delete query based on the IN operator.
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		delete.addWhereCriterion(ERR_COL_PCID, "IN", il);
    		Debug.logDebugPlus(4,737,120,delete.toString());
            execUpdate(0, delete.toString());
    	}
    	else{
    		List<InList> split = il.split();
    		Iterator<InList> iterator = split.iterator();
    		while(iterator.hasNext()){
    			InList inList = iterator.next();
    			delete = new Delete(TBL_ERR);
    			delete.addWhereCriterion(ERR_COL_PCID, "IN", inList);
    			Debug.logDebugPlus(4,737,120,delete.toString());
                execUpdate(0, delete.toString());
    		}
    	}
    }
    else{
    	//Execute the delete query
		Debug.logDebugPlus(4,737,120,delete.toString());
		execUpdate(0, delete.toString());
    }
  }

  public void deleteActLogService() throws SQLException {
	//Build a delete query for deleting actlog entries
	Delete delete = new Delete(TBL_ACTLOG);
	//Build a query for distinct contextIDs in the batch mode
	Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(BATCHDT_COL_CID);
    //Get a list of distinct contextIDs
    InList il = getInListForSelection(q);
  // Add WHERE criterion to the delete query based on the IN operator.
    if (!il.isEmpty()) {
    	if(il.size() < 1000){
    		delete.addWhereCriterion(ACTLOG_COL_CID, "IN", il);
    		Debug.logDebugPlus(4,738,120,delete.toString());
            execUpdate(0, delete.toString());
    	}
    	else{
    		List<InList> split = il.split();
    		Iterator<InList> iterator = split.iterator();
    		while(iterator.hasNext()){
    			InList inList = iterator.next();
    			delete = new Delete(TBL_ACTLOG);
    			delete.addWhereCriterion(ACTLOG_COL_CID, "IN", inList);
    			Debug.logDebugPlus(4,738,120,delete.toString());
                execUpdate(0, delete.toString());
    		}
    	}
    }
    else{
  	//Execute the delete query
		Debug.logDebugPlus(4,738,120,delete.toString());
		execUpdate(0, delete.toString());
    }
  }

  /**
   * This uses index 0, the same one the source-table deletes above pass.
   */
  public int execUpdate(String query) throws SQLException {
    return execUpdate(0, query);
  }

  /**
   * This reads through getListFromTarget, while the other driver reads go through
   * getInListForSelection or getList.
   */
  public BasicList retrieveServiceDriverTable() throws SQLException {
    Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(SVCDT_COL_CID);
    Debug.logDebugPlus(4,739,120,q.toString());
    BasicList bl = getListFromTarget(q.toString());
    return bl;
  }

  /**
   * The batch CIDs go in as a subquery, not an InList, so the 1000-entry split is not needed. This
   * must run before deleteBatchDriverTable, because it reads the batch driver table.
   */
  public void deleteServiceDriverTable() throws SQLException {
    Delete delete = new Delete(TBL_SVCDT);
    Query q = new Query();
    q.setQueryDistinct();
    q.addSelectColumn(BATCHDT_COL_CID);
    // Only driver rows whose CID is in the current batch are removed; the rest stay for later
    // batches.
    delete.addWhereCriterion(SVCDT_COL_CID, "IN", q);
    Debug.logDebugPlus(4,200,120);
    Debug.logDebugPlus(4,201,120,delete.toString());
    Debug.logDebugPlus(4,202,120);
    // Driver-table statements use index 1, like the inserts into the driver tables. Deletes on the
    // service, error, log and control tables use 0.
    execUpdate(1, delete.toString());
  }

  public void deleteBatchDriverTable() throws SQLException {
    // This has no WHERE clause, so the whole batch driver table is emptied.
    Delete delete = new Delete(TBL_BATCHDT);
    Debug.logDebugPlus(4,200,120);
    Debug.logDebugPlus(4,201,120,delete.toString());
    Debug.logDebugPlus(4,202,120);
    execUpdate(1, delete.toString());
  }

  /*
     This function creates the list of service status codes that need to be
   moved to the archive. "COMPLETED-FAILED" and "ALL" add further codes to
   the default set.
  */
  public InList createStatusList(String status) {
    // Codes 2 and 32776 are always included. COMPLETED-FAILED adds 4 and 32768. ALL adds 1, 4,
    // 32768 and 32772, giving six codes: 1, 2, 4, 32768, 32772, 32776.
    InList inlist = new InList();
    inlist.addField(new Integer(2));
    inlist.addField(new Integer(32776));
    // The comparison ignores case, so "all" and "All" behave like "ALL". The two values exclude
    // each other, so 4 and 32768 are never added twice.
    if ((status != null) && (status.toUpperCase().equals("COMPLETED-FAILED"))) {
      inlist.addField(new Integer(4));
      inlist.addField(new Integer(32768));
    }
    if ((status != null) && (status.toUpperCase().equals("ALL"))) {
      inlist.addField(new Integer(1));
      inlist.addField(new Integer(4));
      inlist.addField(new Integer(32768));
      inlist.addField(new Integer(32772));
    }
    return inlist;
  }

  /**
   * This function is used to populate the process driver table.
   *
   * @param bl - BasicList that holds the rows of the driver table.
   *
   * @throws SQLException
   *
   */
  public void buildServiceDriverTable(BasicList bl) throws SQLException {
    // This overload fills TBL_PROCDT; buildProcessDriverTable is the one that fills TBL_SVCDT.
    execBatchInsert(1, TBL_PROCDT, bl);
  }

  /**
   *
   * This function is used to Archive process step service data in the table WMSERVICE_CONTROL
   * based on the process step service CIDs in the service driver table.
   *
   * @throws SQLException
   */
  public void arcServiceControl() throws SQLException{
	Query q = new Query(CON_SELECT_COLS);
	q.setQueryDistinct();
	Query q2 = new Query();
	q2.setQueryDistinct();
	// The CIDs come from the TBL_PROCDT column, which the BasicList overload of
	// buildServiceDriverTable fills.
	q2.addSelectColumn(PROCDT_COL_CID);
	InList li = getInListForSelection(q2);
	// With an empty list the control query is not restricted and copies every row.
	if(! li.isEmpty()){
		if(li.size() < 1000){
			q.addWhereCriterion(CON_COL_CID, "IN", li);
		}
		else{
			CriteriaSet criteriaSet = getCriteriaSet(li,2,CON_COL_CID,"IN");
			q.addWhereCriteria(criteriaSet);
		}
	}
	Debug.logDebugPlus(4,709,120,q.toString());
	execBatchInsert(1, TBL_CON, getListFromSource(q.toString()));
  }
  /**
   *
   * This function is used to delete process step service data from WMSERVICE_CONTROL table
   * based on the process in the service driver table.
   *
   * @throws SQLException
   */
  public void deleteServiceControl() throws SQLException {
	Delete delete = new Delete(TBL_CON);
	Query q = new Query();
	q.setQueryDistinct();
	q.addSelectColumn(PROCDT_COL_CID);
	InList li = getInListForSelection(q);
	if(! li.isEmpty()){
		if(li.size() < 1000){
			delete.addWhereCriterion(CON_COL_CID, "IN", li);
			Debug.logDebugPlus(4,715,120,delete.toString());
			execUpdate(0, delete.toString());
		}
		else{
			List<InList> split = li.split();
			Iterator<InList> iterator = split.iterator();
			while(iterator.hasNext()){
				InList inList = iterator.next();
				delete = new Delete(TBL_CON);
				delete.addWhereCriterion(CON_COL_CID, "IN", inList);
				Debug.logDebugPlus(4,715,120,delete.toString());
				execUpdate(0, delete.toString());
			}
		}
	}
	else{
		//Execute the delete query
		Debug.logDebugPlus(4,715,120,delete.toString());
		execUpdate(0, delete.toString());
	}
  }
}
