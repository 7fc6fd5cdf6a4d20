package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.common.util.PkgUtil;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;

import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Reporting queries over the model, step, user, role and date dimensions and the instance and step
 * fact tables. The *_SELECT_COLS vectors stay null until the first ReportAccess is constructed.
 */
public class ReportAccess extends SingleAccess implements ReportingConstants {
	// static Vector for querying dimension detail records
	public static Vector MOD_DIM_SELECT_COLS = null;
	public static Vector STEP_DIM_SELECT_COLS = null;
    
	// static Vector for querying instance/step instance records
	public static Vector INST_SELECT_COLS = null;
	public static Vector STEP_INST_SELECT_COLS = null;
	
	public ReportAccess() {
		super("Reporting");
		// Reassigns the shared static column vectors on every construction. The cached SQL strings
		// keep whatever was built on first use.
		initialize();
	}
	
	/**
	 * Initialize the Column Vectors
	 *
	 */
	private void initialize() {
		// model dimension
		Object[] cols1 = {RDMDL_MODEL_RID,
			RDMDL_PROCESS_KEY,RDMDL_NAME,
			RDMDL_DESC,RDMDL_TYPE,
			RDMDL_TYPE_DESC,RDMDL_USER_RID,
			RDMDL_DEPL_DATE_RID,RDMDL_DEPL_TIME_RID,
			RDMDL_DEPL_EPOCH,RDMDL_DEPL_EPOCH_STRING,
			RDMDL_STEP_QTY,RDMDL_AUTO_STEP_QTY,
			RDMDL_WF_STEP_QTY,RDMDL_LOGC_SRVR_QTY
		};
		MOD_DIM_SELECT_COLS = new Vector(Arrays.asList(cols1));
		
		// step dimension
		Object[] cols2 = {RDSTP_STEP_RID,
			RDSTP_MODEL_RID,
			RDSTP_PROCESS_KEY,RDSTP_MODEL_NAME,
			RDSTP_STEP_ID,RDSTP_NAME,
			RDSTP_DESC,RDSTP_TYPE,
			RDSTP_TYPE_DESC,RDSTP_LOGC_SRVR,
			RDSTP_CMPN
		};
		STEP_DIM_SELECT_COLS = new Vector(Arrays.asList(cols2));

		// model instance fact table
		Object[] cols3 = {RFINST_INST_ID,
			RFINST_INST_ITER,RFINST_MODEL_RID,
			RFINST_CUSTOM_ID,RFINST_PAR_INST_ID,
			RFINST_PAR_INST_ITER,RFINST_STEP_INST_QTY,
			RFINST_STEP_ITER_QTY,RFINST_AUTO_STEP_INST_QTY,
			RFINST_AUTO_STEP_ITER_QTY,RFINST_WF_STEP_INST_QTY,
			RFINST_WF_STEP_ITER_QTY,RFINST_STRT_TIME_RID,
			RFINST_STRT_DATE_RID,RFINST_STRT_EPOCH,
			RFINST_COMP_TIME_RID,RFINST_COMP_DATE_RID,
			RFINST_COMP_EPOCH,RFINST_COMP_DUR,
			RFINST_FAIL_TYPE_RID,RFINST_FAIL_TIME_RID,
			RFINST_FAIL_DATE_RID,RFINST_FAIL_EPOCH,
			RFINST_FAIL_DUR,
			RFINST_CANC_QTY,RFINST_RSUB_QTY,
			RFINST_SUSP_QTY,RFINST_RESM_QTY,
			RFINST_STRT_EPOCH_STRING,RFINST_COMP_EPOCH_STRING,
			RFINST_FAIL_EPOCH_STRING
		};
		INST_SELECT_COLS = new Vector(Arrays.asList(cols3));

		// step instance fact table
		Object[] cols4 = {RFSTEP_INST_ID,
			RFSTEP_INST_ITER,RFSTEP_STEP_RID,
			RFSTEP_STEP_ITER,RFSTEP_MODEL_RID,
			RFSTEP_CUSTOM_ID,RFSTEP_PHYS_SRVR,
			RFSTEP_USER_RID,RFSTEP_ROLE_RID,
			RFSTEP_WAIT_TIME_RID,RFSTEP_WAIT_DATE_RID,
			RFSTEP_WAIT_EPOCH,RFSTEP_WAIT_DUR,
			RFSTEP_STRT_TIME_RID,RFSTEP_STRT_DATE_RID,
			RFSTEP_STRT_EPOCH,RFSTEP_COMP_TIME_RID,
			RFSTEP_COMP_DATE_RID,RFSTEP_COMP_EPOCH,
			RFSTEP_COMP_DUR,RFSTEP_FAIL_TYPE_RID,
			RFSTEP_FAIL_TIME_RID,RFSTEP_FAIL_DATE_RID,
			RFSTEP_FAIL_EPOCH,RFSTEP_FAIL_DUR
		};
		STEP_INST_SELECT_COLS = new Vector(Arrays.asList(cols4));

	}
	
	/**
	 * Get the model dimension details of a model.
	 *
	 * @param	modelRID id of model
	 */
	private static String _sModelDetail = null;
	/**
	 * Holds the list layout taken from the first result and is passed to later getList calls.
	 */
	private static ListInfo _liModelDetail = null;
	public BasicList getModelDetail(int modelRID,
		Locale locale) throws Exception {
		
		// build query string if necessary
		if (_sModelDetail == null) {
			// The SQL text is built once and cached in a static field shared by all instances.
			// Later calls only bind the model id.
			Query q = new Query(MOD_DIM_SELECT_COLS);
			q.setQueryDistinct();
			q.addWhereCriterion(RDMDL_MODEL_RID,"=",new PSParameter());
			Debug.logDebugPlus(4,802,120,q.toString());
			_sModelDetail = q.toString();
		}
		
		// execute statement
		PreparedStatement ps = null;
		try {
			// ps is closed in finally before the list is returned, so getList must have read every
			// row it needs by then.
			ps = new ISPreparedStatement(_ds,_sModelDetail);

			// clear parameters
			ps.clearParameters();

			// set parameter
			ps.setInt(1,modelRID);
					
			// get the list
			BasicList bl = this.getList(ps,_liModelDetail,locale);
			
			// create listinfo if necessary
			if (_liModelDetail == null)
				_liModelDetail = bl.getListInfo();
				
			// The list is returned only after its ListInfo has been cached for the next call.
			return bl;
		}
		catch (Exception e) {
			// Logs the full stack trace and rethrows. Callers see the original exception, and the
			// finally block still closes the statement.
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		} finally {
			// close the statement
			if (ps != null) ps.close();
		}		
	}
	
	/**
	 * Get the step dimension details of the steps of a model.
	 *
	 * @param	modelRID id of model
	 */
	private static String _sStepDetail = null;
	private static ListInfo _liStepDetail = null;
	public BasicList getStepDetail(int modelRID,
		Locale locale) throws Exception {
		
		// build query string if necessary
		if (_sStepDetail == null) {
			Query q = new Query(STEP_DIM_SELECT_COLS);
			q.setQueryDistinct();
			q.addWhereCriterion(RDSTP_MODEL_RID,"=",new PSParameter());
			Debug.logDebugPlus(4,803,120,q.toString());
			_sStepDetail = q.toString();
		}
		
		// execute statement
		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds,_sStepDetail);

			// clear parameters
			ps.clearParameters();

			// set parameter
			ps.setInt(1,modelRID);
					
			// get the list
			BasicList bl = this.getList(ps,_liStepDetail,locale);
			
			// create listinfo if necessary
			if (_liStepDetail == null)
				_liStepDetail = bl.getListInfo();
				
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		} finally {
			// close the statement
			if (ps != null) ps.close();
		}		
	}
	
	/**
	 * Get a list of models that have the characteristics
	 * specified as a method arguments.
	 *
	 * @param	il	limit to specific models
	 */
	private static ListInfo _liModelSummary = null;
	public BasicList getModelSummary(InList il,Locale locale) throws Exception {
		try {
			// build query string
			Query q = new Query(MOD_DIM_SELECT_COLS);
			q.setQueryDistinct();
			if (il != null && !il.isEmpty()) 
				q.addWhereCriterion(RDMDL_MODEL_RID,"IN",il);
			Debug.logDebugPlus(4,804,120,q.toString());
			// The column layout is fixed, but the IN list varies, so the SQL is rebuilt on each
			// call and only the ListInfo is cached.
			BasicList bl = this.getList(q.toString(),_liModelSummary,0,null);
			
			// add up the step counts
			int wf_step_count = 0;
			// These totals are summed over every returned model. They are not stored or returned.
			int auto_step_count = 0;
			int step_count = 0;
			
			// loop through the list
			while (bl.next()) {
				Object[] data = bl.getRow();
				// A null quantity in any row makes the unboxing throw, and the whole call fails.
				Integer qty = (Integer)data[bl.getIndex("AUTO_STEP_QTY")];
                auto_step_count += qty.intValue();
				qty = (Integer)data[bl.getIndex("WF_STEP_QTY")];
                wf_step_count += qty.intValue();
                Integer totalQty = (Integer)data[bl.getIndex("STEP_QTY")];
                step_count += totalQty.intValue();
			}
			// Rewinds after the counting pass, so the caller reads the list from the first row.
			bl.beforeFirst();
			
			// create listinfo if necessary
			if (_liModelSummary == null)
				_liModelSummary = bl.getListInfo();
				
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}
	}

	/**
	 * Get a list of models filtering out dups
	 *
	 */
	private static String _sModelList = null;
	private static ListInfo _liModelList = null;
	public BasicList getModelList() throws Exception {
		// build static sql string if necessary
		if (_sModelList == null) {
			// No criteria, so the cached SQL needs no parameters and clearParameters is not
			// called.
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(RDMDL_MODEL_RID);
			q.addSelectColumn(RDMDL_NAME);
			q.addSelectColumn(RDMDL_PROCESS_KEY);
			q.addSelectColumn(RDMDL_DEPL_EPOCH_STRING);
			
			Debug.logDebugPlus(4,805,120,q.toString());
			
			_sModelList = q.toString();
		}
		
		// execute statement
		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds,_sModelList);
					
			// get the list
			BasicList bl = this.getList(ps,_liModelList);
			
			// create listinfo if necessary
			if (_liModelList == null)
				_liModelList = bl.getListInfo();
				
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		} finally {
			// close the statement
			if (ps != null) ps.close();
		}
	}
	
	/**
	 * Get a list of steps that have the characteristics
	 * specified as a method arguments.
	 *
	 * @param	il	limit to specific models
	 */
	private static ListInfo _liStepList = null;
	public BasicList getStepList(InList il) throws Exception {
		try {
			// build query string
			Query q = new Query();
			q.setQueryDistinct();
			// add select columns
			q.addSelectColumn(RDSTP_STEP_RID);
			q.addSelectColumn(RDSTP_NAME);
			q.addSelectColumn(RDSTP_STEP_ID);
			
			if (il != null && !il.isEmpty())
				q.addWhereCriterion(RDSTP_MODEL_RID,"IN",il);
			Debug.logDebugPlus(4,806,120,q.toString());
			BasicList bl = this.getList(q.toString(),_liStepList,0,null);
			// create listinfo if necessary
			if (_liStepList == null)
				_liStepList = bl.getListInfo();
				
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}
	}
	
	/**
	 * Get a list of all users in user dimension
	 *
	 */
	private static String _sUserList = null;
	private static ListInfo _liUserList = null;
	public BasicList getUserList() throws Exception {
		// build query string if necessary
		if (_sUserList == null) {
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(RDUSER_USER_RID);
			q.addSelectColumn(RDUSER_NAME);
			Debug.logDebugPlus(4,807,120,q.toString());
			_sUserList = q.toString();
		}
		
		// execute statement
		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds,_sUserList);

			// get the list
			BasicList bl = this.getList(ps,_liUserList);
			
			// create listinfo if necessary
			if (_liUserList == null)
				_liUserList = bl.getListInfo();
				
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		} finally {
			// close the statement
			if (ps != null) ps.close();
		}
	}
	
	
	/**
	 * Get a list of all roles in role dimension
	 *
	 */
	private static String _sRoleList = null;
	private static ListInfo _liRoleList = null;
	public BasicList getRoleList() throws Exception {
		// build query string if necessary
		if (_sRoleList == null) {
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(RDROLE_ROLE_RID);
			q.addSelectColumn(RDROLE_NAME);
			Debug.logDebugPlus(4,808,120,q.toString());
			_sRoleList = q.toString();
		}
		
		// execute statement
		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds,_sRoleList);

			// get the list
			BasicList bl = this.getList(ps,_liRoleList);
			
			// create listinfo if necessary
			if (_liRoleList == null)
				_liRoleList = bl.getListInfo();
				
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		} finally {
			// close the statement
			if (ps != null) ps.close();
		}
	}
	
	/**
	 * Get the step instance details of a model instance.
	 *
	 * @param	iid  instance id
	 * @param	iter instance iteration
	 */
	private static String _sInstStepDetail = null;
	private static ListInfo _liInstStepDetail = null;
	public BasicList getInstanceStepDetail(String iid,int iter,
		Locale locale) throws Exception {

		// build query string if necessary
		if (_sInstStepDetail == null) {
			Query q = new Query(STEP_INST_SELECT_COLS);
			// add select columns
			q.addSelectColumn(RDSTP_NAME);
			q.addSelectColumn(RDSTP_DESC);
			q.addSelectColumn(RDSTP_TYPE);
			q.addSelectColumn(RDSTP_TYPE_DESC);
			q.addSelectColumn(RFINST_STEP_INST_QTY);
			q.addSelectColumn(RFINST_AUTO_STEP_INST_QTY);
			q.addSelectColumn(RFINST_WF_STEP_INST_QTY);
			q.addSelectColumn(RDMDL_NAME);
			// add in model and step table
			q.setQueryDistinct();
			// Placeholders are numbered in the order they are added: instance id is 1, iteration
			// is 2. The setString/setInt calls below must follow the same order.
			q.addWhereCriterion(RFSTEP_INST_ID,"=",new PSParameter());
			q.addWhereCriterion(RFSTEP_INST_ITER,"=",new PSParameter());
			q.addWhereCriterion(RFSTEP_STEP_RID,"=",RDSTP_STEP_RID);
			// join to instance table
			q.addWhereCriterion(RFSTEP_INST_ID,"=",RFINST_INST_ID);
			q.addWhereCriterion(RFSTEP_INST_ITER,"=",RFINST_INST_ITER);
			q.addWhereCriterion(RFSTEP_MODEL_RID,"=",RDMDL_MODEL_RID);
			Debug.logDebugPlus(4,809,120,q.toString());
			_sInstStepDetail = q.toString();
		}
		
		// execute statement
		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds,_sInstStepDetail);

			// clear parameters
			ps.clearParameters();

			// set parameter
			ps.setString(1,iid);
			// The remaining criteria compare columns to columns and take no parameter.
			ps.setInt(2,iter);
					
			// get the list
			BasicList bl = this.getList(ps,_liInstStepDetail,locale);
			
			// create listinfo if necessary
			if (_liInstStepDetail == null)
				_liInstStepDetail = bl.getListInfo();
				
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		} finally {
			// close the statement
			if (ps != null) ps.close();
		}		
	}


	/**
	 * Get a list of instance summaries that have the characteristics
	 * specified as a method arguments.
	 *
	 * @param	modelrid	ids of models
	 * @param   aggregation time aggregation
	 * @param   fromDate    date range
	 * @param   toDate      date range
	 * @param   daterange   date range
	 */
	public BasicList getInstanceSummary(InList modelrid,int aggregation,
		Long fromDate,Long toDate,String daterange,Locale locale) throws Exception {
		try {
			// Set whenever a criterion or column refers to the date dimension. The date table and
			// its join to the fact table are then added once at the end; without them those
			// references would name a table missing from FROM.
			boolean addInTable = false;
			// build query string
			Query q = new Query();
			q.setQueryDistinct();
			// add select columns
			q.addSelectColumn(RFMDLDY_MODEL_RID);
			q.addSelectFunction(new Function("SUM",RFMDLDY_STRT_INST_QTY,"STARTED"));
			q.addSelectFunction(new Function("SUM",RFMDLDY_COMP_INST_QTY,"COMPLETED"));
			q.addSelectFunction(new Function("SUM",RFMDLDY_FAIL_INST_QTY,"FAILED"));
			q.addSelectFunction(new Function("SUM",RFMDLDY_CANC_QTY,"CANCELED"));
			q.addSelectFunction(new Function("SUM",RFMDLDY_SUSP_QTY,"SUSPENDED"));
			q.addSelectFunction(new Function("SUM",RFMDLDY_RESM_QTY,"RESUMED"));
			q.addSelectFunction(new Function("SUM",RFMDLDY_RSUB_QTY,"RESUBMITTED"));
			q.addSelectFunction(new Function("MIN",RFMDLDY_COMP_INST_MIN_DUR,"MINDURATION"));
			q.addSelectFunction(new Function("MAX",RFMDLDY_COMP_INST_MAX_DUR,"MAXDURATION"));
			// Aliased AVGDURATION but holds the summed duration. createInstanceRecord divides it
			// by COMPLETED.
			q.addSelectFunction(new Function("SUM",RFMDLDY_COMP_INST_SUM_DUR,"AVGDURATION"));
			// Aliased SUCCESSRATE but holds the completed count. createInstanceRecord replaces it
			// with a percentage.
			q.addSelectFunction(new Function("SUM",RFMDLDY_COMP_INST_QTY,"SUCCESSRATE"));
			// Model first, then the time id, so each model's periods come back contiguous and in
			// time order for createInstanceRecord.
			q.addOrderByColumn(RFMDLDY_MODEL_RID);
			// limit by models
			if (modelrid != null && !modelrid.isEmpty())
				q.addWhereCriterion(RFMDLDY_MODEL_RID,"IN",modelrid);
			// limit by date range
			if (daterange != null && !daterange.equals("")) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"BETWEEN",MonitorUtil.createDateRangeString(daterange));
			}
			// limit by time range
			if (fromDate.longValue() > 0) {
				// fromDate and toDate must not be null, since they are unboxed here. 0 or less
				// means no bound on that side.
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,">=",fromDate);
			}
			if (toDate.longValue() > 0) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"<=",toDate);
			}
			Column[] cols = getAggColSummary(aggregation);
			if (cols != null) {
				addInTable = true;
				q.addSelectColumn(cols[0]);
				// The label is wrapped in MAX so it can be selected while only the id column is
				// grouped. Its alias is the column's own name, which getAggColNameSummary must
				// match.
				q.addSelectFunction(new Function("MAX",cols[1],cols[1].getColumnName()));
				q.addFromTable(cols[1].getTable());
				q.addGroupByColumn(cols[0]);
				// add to orderby
				q.addOrderByColumn(cols[0]);
			}
			// Joins the date dimension to the daily fact rows only when something above needs it.
			if (addInTable) {
				q.addFromTable(TBL_RDDATE);
				q.addWhereCriterion(RDDATE_DATE_RID,"=",RFMDLDY_DATE_RID);
			}
			// Model id is always grouped; the time id is grouped too when an aggregation was
			// chosen. The result has one row per model, or one per model and period.
			q.addGroupByColumn(RFMDLDY_MODEL_RID);
			Debug.logDebugPlus(4,810,120,q.toString());
			BasicList bl = this.getList(q.toString(),0,locale);
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}		
	}
	
	/**
	 * Get a hashmap of BasicLists with summarized instance data for each
	 * model specified as a method argument.  The key of the hashmap is
	 * the model and the value is the list of data broken out by the
	 * time aggregation specified.
	 *
	 * @param	modelrid	ids of models
	 * @param   aggregation time aggregation
	 */  
	public HashMap getInstanceSummarySet(InList modelrid,int aggregation,
		Long fromDate,Long toDate,String daterange,Locale locale) throws Exception {

		// create a hashmap
		HashMap summarySet = new HashMap();
	
		try {
			// get the data for the instance summary call
			BasicList bl = getInstanceSummary(modelrid,aggregation,fromDate,
				toDate,daterange,locale);
			Debug.logDebugPlus(4,811,120,bl);
			
			// declare some variables
			BasicList sl = null;
			// Null for an aggregation outside 1 to 5. Each model then gets a single row with time
			// id 0.
			String[] sNames = getAggColNameSummary(aggregation);
			String timecol = null;
			String timecol_name = null;
			if (sNames != null) {
				timecol = sNames[0];
				timecol_name = sNames[1];
			}
		
			// loop through the basiclist
			while (bl.next()) {
				
				Object[] data = bl.getRow();
				int model_rid = ((Integer)data[bl.getIndex("MODEL_RID")]).intValue();
				// bl is already positioned on this model's first row; createInstanceRecord
				// rewinds, consumes that model's rows and rewinds again. If a model's rows were
				// not contiguous, a later group would replace the earlier one under the same key.
				Debug.logDebugPlus(4,812,120,new Integer(model_rid));
				
				// create the list
				sl = createInstanceRecord(bl,timecol,timecol_name);
				Debug.logDebugPlus(4,813,120,sl);
						
				// add it to the summary set.
				summarySet.put(ReportingUtil.getModel(model_rid),sl);
				
			}
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}
		
		Debug.logDebugPlus(4,814,120,summarySet);
		return summarySet;
	}
	
	/**
	 * Creates a basic list for a single model from the data set returned
	 * by the query passed in as a method argument.
	 *
 	 */  
	public BasicList createInstanceRecord(BasicList bl,
			String timecol,String timecol_name) {
	
		// Consumes the leading run of rows that share one MODEL_RID and returns them reshaped into
		// colNames order. This only works if rows of one model are contiguous, which the ORDER BY
		// on MODEL_RID in getInstanceSummary guarantees. Returns null only if bl has no rows.
		BasicList sl = null;
		// columns of the returned list
		String[] colNames = {"TIMEID","TIMEPERIOD","STARTED","COMPLETED",
								"FAILED","CANCELED","SUSPENDED","RESUMED","RESUBMITTED",
								"SUCCESSRATE","MINDURATION","MAXDURATION","AVGDURATION"};
	
		// running totals
		long startedtot = 0;
		long completedtot = 0;
		long failedtot = 0;
		long canceledtot = 0;
		long suspendedtot = 0;
		long resumedtot = 0;
		long resubmittedtot = 0;
	    
		// -1 means no model has been seen yet, so the first row never triggers the break. A real
		// MODEL_RID of -1 would never end a group.
		int currModelRID = -1;
		// loop and populate list
		Debug.logDebugPlus(4,815,120,bl);
		bl.beforeFirst();
		while (bl.next()) {

			Object[] data = bl.getRow();
			
			int model_rid = ((Integer)data[bl.getIndex("MODEL_RID")]).intValue();
	        Debug.logDebugPlus(4,816,120,new Integer(model_rid),new Integer(currModelRID));
	    	// quit if we've reaching the end of the model
	    	if (model_rid != currModelRID && currModelRID != -1) {
	    		// The first row of the next model is read but not removed, because the break comes
	    		// before previous/remove. It stays in bl as the first row the caller's next()
	    		// finds.
	    		Debug.logDebugPlus(4,817,120,bl);
	    		break;
	    	}
	    	currModelRID = model_rid;
	    	
	    	int timeid = 0;
	    	if (timecol != null) timeid = ((Integer)data[bl.getIndex(timecol)]).intValue();
	    	// When no aggregation is chosen (timecol is null), every row gets time id 0 and this
	    	// fixed message as its period label.
	    	String timeperiod = PkgUtil.msg(1445);
	    	if (timecol_name != null) timeperiod = (String)data[bl.getIndex(timecol_name)];

			long started = ((Long)data[bl.getIndex("STARTED")]).longValue(); 
			long completed = ((Long)data[bl.getIndex("COMPLETED")]).longValue(); 
			long failed = ((Long)data[bl.getIndex("FAILED")]).longValue();
			long canceled = ((Long)data[bl.getIndex("CANCELED")]).longValue();
			long suspended = ((Long)data[bl.getIndex("SUSPENDED")]).longValue();
			long resumed = ((Long)data[bl.getIndex("RESUMED")]).longValue();
			long resubmitted = ((Long)data[bl.getIndex("RESUBMITTED")]).longValue();
			startedtot += started;
			completedtot += completed;
			failedtot += failed;
			canceledtot += canceled;
			suspendedtot += suspended;
			resumedtot += resumed;
			resubmittedtot += resubmitted;
					
			float min = ((Float)data[bl.getIndex("MINDURATION")]).floatValue(); 
			float max = ((Float)data[bl.getIndex("MAXDURATION")]).floatValue(); 
			float avg = ((Float)data[bl.getIndex("AVGDURATION")]).floatValue(); 
			// AVGDURATION holds the SUM of completed durations (see getInstanceSummary), so
			// dividing by completed gives the mean. For example, a sum of 120 over 4 completions
			// gives 30. With no completions the average is 0.
			if (completed > 0)
				avg = avg / (float) completed;
			else
				avg = 0f; 
			// SUCCESSRATE arrives as a sum of completed quantities and is only a placeholder; it
			// is replaced by completed / (completed + failed) * 100. For example, 3 completed and
			// 1 failed give 75.0. -1 marks a period with neither.
			float succrate = ((Float)data[bl.getIndex("SUCCESSRATE")]).floatValue(); 
			if (completed + failed > 0)
				succrate = ((float)(completed) / ((float)completed + (float)failed)) * 100;
			else
				succrate = -1f; 
			Object[] sData = {
				new Integer(timeid), timeperiod,
				new Long(started), new Long(completed),
				new Long(failed), new Long(canceled),
				new Long(suspended),new Long(resumed),
				new Long(resubmitted),
				new Float(succrate), new Float(min),
				new Float(max), new Float(avg)
			};
	    	
			// continue reducing the basic list
 			for (int i=0;i<sData.length;i++)
 				Debug.logDebugPlus(6,818,120,new Integer(i),sData[i]);
                
			// The list is created from the first row's shape; each row, including the first, is
			// then added through addRow.
			if (sl == null) {
				sl = new BasicList(colNames,sData);
			}
			// add the row
			sl.addRow(sData);
				
			// Each row read is taken out of bl here, as the inline comment says, so bl shrinks by
			// one group per call. The caller's loop only ends because of this: without the
			// removal, the beforeFirst below would send the caller back to the same model's first
			// row forever.
			bl.previous();
			bl.remove(); // remove current
		}

		// Rewinds the shrunken list, so the caller's next() lands on the first row of the
		// following model.
		bl.beforeFirst();

		return sl;
    
	}
	
	/**
	 * Get a list of step summaries that have the characteristics
	 * specified as a method arguments.
	 *
	 * @param	modelRID	id of model
	 * @param   aggregation time aggregation
	 * @param   fromDate    date range
	 * @param   toDate      date range
	 * @param   daterange   date range
	 */
	public BasicList getStepSummary(int modelRID,int aggregation,
		Long fromDate,Long toDate,String daterange,Locale locale) throws Exception {
		try {
			// Same date and aggregation handling as getInstanceSummary, grouped by step instead of
			// model and restricted to one model.
			boolean addInTable = false;
			// build query string
			Query q = new Query();
			q.setQueryDistinct();
			// add select columns
			q.addSelectColumn(RFSTEPDY_STEP_RID);
			q.addSelectFunction(new Function("MAX",RDSTP_NAME,"STEP_NAME"));
			q.addSelectFunction(new Function("MAX",RDSTP_DESC,"STEP_DESC"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_STRT_QTY,"STARTED"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_COMP_QTY,"COMPLETED"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_FAIL_QTY,"FAILED"));
			q.addSelectFunction(new Function("MIN",RFSTEPDY_COMP_MIN_DUR,"MINDURATION"));
			q.addSelectFunction(new Function("MAX",RFSTEPDY_COMP_MAX_DUR,"MAXDURATION"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_COMP_SUM_DUR,"AVGDURATION"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_COMP_QTY,"SUCCESSRATE"));
			// The step dimension is always joined so the step name and description can be read
			// with MAX per step.
			q.addFromTable(TBL_RDSTP);
			q.addWhereCriterion(RFSTEPDY_STEP_RID,"=",RDSTP_STEP_RID);
			q.addOrderByColumn(RFSTEPDY_STEP_RID);
			// limit by model
			q.addWhereCriterion(RFSTEPDY_MODEL_RID,"=",new Integer(modelRID));
			// limit by date range
			if (daterange != null && !daterange.equals("")) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"BETWEEN",MonitorUtil.createDateRangeString(daterange));
			}
			// limit by time range
			if (fromDate.longValue() > 0) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,">=",fromDate);
			}
			if (toDate.longValue() > 0) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"<=",toDate);
			}
			Column[] cols = getAggColSummary(aggregation);
			if (cols != null) {
				addInTable = true;
				q.addSelectColumn(cols[0]);
				q.addSelectFunction(new Function("MAX",cols[1],cols[1].getColumnName()));
				q.addFromTable(cols[1].getTable());
				q.addGroupByColumn(cols[0]);
				// add to orderby
				q.addOrderByColumn(cols[0]);
			}
			if (addInTable) {
				q.addFromTable(TBL_RDDATE);
				q.addWhereCriterion(RDDATE_DATE_RID,"=",RFSTEPDY_DATE_RID);
			}
			q.addGroupByColumn(RFSTEPDY_STEP_RID);
			Debug.logDebugPlus(4,819,120,q.toString());
			BasicList bl = this.getList(q.toString(),0,locale);
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}		
	}
	
	/**
	 * Get a hashmap of BasicLists with summarized step data for each
	 * step of the model specified as a method argument.  The key of the
	 * hashmap is the step and the value is the list of data broken out by the
	 * time aggregation specified.
	 *
	 * @param	modelRID	id of model
	 * @param   aggregation time aggregation
	 *
	 * @return  HashMap
	 */  
	public HashMap getStepSummarySet(int modelRID,int aggregation,
		Long fromDate,Long toDate,String daterange,Locale locale) throws Exception {

		// create a hashmap
		HashMap summarySet = new HashMap();
	
		try {
			// get the data for the step summary call
			BasicList bl = getStepSummary(modelRID,aggregation,fromDate,
				toDate,daterange,locale);
			Debug.logDebugPlus(4,820,120,bl);
			
			// declare some variables
			BasicList sl = null;
			String[] sNames = getAggColNameSummary(aggregation);
			String timecol = null;
			String timecol_name = null;
			if (sNames != null) {
				timecol = sNames[0];
				timecol_name = sNames[1];
			}
		
			// loop through the basiclist
			while (bl.next()) {
				
				Object[] data = bl.getRow();
				// Same consumption pattern as the instance set: createStepRecord removes this
				// step's rows and leaves bl rewound at the next step.
				int step_rid = ((Integer)data[bl.getIndex("STEP_RID")]).intValue();
				Debug.logDebugPlus(4,821,120,new Integer(step_rid));
				
				// create the list
				sl = createStepRecord(bl,timecol,timecol_name);
				Debug.logDebugPlus(4,822,120,sl);
						
				// add it to the summary set.
				summarySet.put(ReportingUtil.getStep(step_rid),sl);
				
			}
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}
		
		Debug.logDebugPlus(4,823,120,summarySet);
		return summarySet;
	}
	
	/**
	 * Creates a basic list for a single step from the data set returned
	 * by the query passed in as a method argument.
	 *
 	 */  
	public BasicList createStepRecord(BasicList bl,
			String timecol,String timecol_name) {
	
		// Same per-group consumption as createInstanceRecord, keyed on STEP_RID. getStepSummary
		// orders by STEP_RID to keep each step's rows adjacent.
		BasicList sl = null;
		// columns of the returned list
		String[] colNames = {"TIMEID","TIMEPERIOD","STARTED","COMPLETED",
								"FAILED","SUCCESSRATE","MINDURATION","MAXDURATION",
								"AVGDURATION"};
	
		// running totals
		long startedtot = 0;
		long completedtot = 0;
		long failedtot = 0;
	    
		int currStepRID = -1;
		// loop and populate list
		Debug.logDebugPlus(4,824,120,bl);
		bl.beforeFirst();
		while (bl.next()) {

			Object[] data = bl.getRow();
			
			int step_rid = ((Integer)data[bl.getIndex("STEP_RID")]).intValue();
	        Debug.logDebugPlus(4,825,120,new Integer(step_rid),new Integer(currStepRID));
	    	// quit if we've reaching the end of the step
	    	if (step_rid != currStepRID && currStepRID != -1) {
	    		Debug.logDebugPlus(4,834,120,bl);
	    		break;
	    	}
	    	currStepRID = step_rid;
	    	
	    	int timeid = 0;
	    	if (timecol != null) timeid = ((Integer)data[bl.getIndex(timecol)]).intValue();
	    	String timeperiod = PkgUtil.msg(1445);
	    	if (timecol_name != null) timeperiod = (String)data[bl.getIndex(timecol_name)];

			long started = ((Long)data[bl.getIndex("STARTED")]).longValue(); 
			long completed = ((Long)data[bl.getIndex("COMPLETED")]).longValue(); 
			long failed = ((Long)data[bl.getIndex("FAILED")]).longValue();
			startedtot += started;
			completedtot += completed;
			failedtot += failed;
					
			float min = ((Float)data[bl.getIndex("MINDURATION")]).floatValue(); 
			float max = ((Float)data[bl.getIndex("MAXDURATION")]).floatValue(); 
			float avg = ((Float)data[bl.getIndex("AVGDURATION")]).floatValue(); 
			float succrate = ((Float)data[bl.getIndex("SUCCESSRATE")]).floatValue(); 
			if (completed > 0)
				avg = avg / (float) completed;
			else
				avg = 0f; 
			if (completed + failed > 0)
				succrate = ((float)(completed) / ((float)completed + (float)failed)) * 100;
			else
				succrate = -1f; 
			Object[] sData = {
				new Integer(timeid), timeperiod,
				new Long(started), new Long(completed),
				new Long(failed), new Float(succrate),
				new Float(min), new Float(max), new Float(avg)
			};
	    	
			// continue reducing the basic list
 			for (int i=0;i<sData.length;i++)
 				Debug.logDebugPlus(5,818,120,new Integer(i),sData[i]);
                
			if (sl == null) {
				sl = new BasicList(colNames,sData);
			}
			// add the row
			sl.addRow(sData);
				
			bl.previous();
			bl.remove(); // remove current
		}

		bl.beforeFirst();

		return sl;
    
	}
	
	/**
	 * Returns a basiclist of all instances
	 *
 	 */
	public BasicList getInstanceList(int modelRID,int status,int agg,int timeid,
		Long fromDate,Long toDate,String daterange,Locale locale) throws Exception {

		try {
			Query q = new Query(INST_SELECT_COLS);
			// selet distinct
			q.setQueryDistinct();
			// limit to model RID
			q.addWhereCriterion(RFINST_MODEL_RID,"=",new Integer(modelRID));
			// limit to current instance
			q.addWhereCriterion(RFINST_INST_ITER,"=",new Integer(1));
			// limit to status type
			switch (status) {
				// Status 1, 2 and 4 tie the date dimension to the instance's start, completion or
				// failure date. Other values add no such join.
				case 1:
					q.addWhereCriterion(RFINST_STRT_DATE_RID,"=",RDDATE_DATE_RID);
					break;
				case 2:
					q.addWhereCriterion(RFINST_COMP_DATE_RID,"=",RDDATE_DATE_RID);
					break;
				case 4:
					q.addWhereCriterion(RFINST_FAIL_DATE_RID,"=",RDDATE_DATE_RID);
					break;
			}
			// limit by date range
			if (daterange != null && !daterange.equals("")) {
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"BETWEEN",MonitorUtil.createDateRangeString(daterange));
			}
			// limit by time range
			if (fromDate.longValue() > 0) {
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,">=",fromDate);
			}
			if (toDate.longValue() > 0) {
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"<=",toDate);
			}
			// limit to time period clicked
			if (timeid != 0) {
				// A nonzero timeid is a period id for the given aggregation and filters on that
				// period's id column. An aggregation outside 1 to 5 adds no period filter.
				Column[] cols = getAggColSummary(agg);
				if (cols != null) {
					q.addWhereCriterion(cols[0],"=",new Integer(timeid));
				}
			} else {
				// Without a period, only date rows with a positive id are kept.
				q.addWhereCriterion(RDDATE_DATE_RID,">",new Integer(0));
			}
			// The date table is always in FROM here, because status, period and date filters all
			// refer to it.
			q.addFromTable(TBL_RDDATE);

			Debug.logDebugPlus(4,826,120,q.toString());			
			BasicList bl = this.getList(q.toString(),50000,locale);
			// The list is returned in pages of 1000 rows.
			bl.setPageSize(1000);
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}
			
	}

	/**
	 * Returns a basiclist of all instances
	 *
 	 */
	public BasicList getWSInstanceList(int modelRID,int status,int agg,int timeid,
		Long fromDate,Long toDate,String daterange,Locale locale) throws Exception {

		try {
			// Same filters as getInstanceList, but with a narrower, explicit column set.
			Query q = new Query();
			// add select columns
			q.addSelectColumn(RFINST_MODEL_RID);
            q.addSelectColumn(RFINST_INST_ID);
            q.addSelectColumn(RFINST_INST_ITER);
            q.addSelectColumn(RFINST_PAR_INST_ID);
            q.addSelectColumn(RFINST_PAR_INST_ITER);
            q.addSelectColumn(RFINST_CUSTOM_ID);
            q.addSelectColumn(RFINST_COMP_DUR);
            q.addSelectColumn(RFINST_FAIL_DUR);
            q.addSelectColumn(RFINST_STRT_EPOCH);
            q.addSelectColumn(RFINST_COMP_EPOCH);
            q.addSelectColumn(RFINST_FAIL_EPOCH);
			// selet distinct
			q.setQueryDistinct();
			// limit to model RID
			q.addWhereCriterion(RFINST_MODEL_RID,"=",new Integer(modelRID));
			// limit to current instance
			q.addWhereCriterion(RFINST_INST_ITER,"=",new Integer(1));
			// limit to status type
			switch (status) {
				case 1:
					q.addWhereCriterion(RFINST_STRT_DATE_RID,"=",RDDATE_DATE_RID);
					break;
				case 2:
					q.addWhereCriterion(RFINST_COMP_DATE_RID,"=",RDDATE_DATE_RID);
					break;
				case 4:
					q.addWhereCriterion(RFINST_FAIL_DATE_RID,"=",RDDATE_DATE_RID);
					break;
			}
			// limit by date range
			if (daterange != null && !daterange.equals("")) {
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"BETWEEN",MonitorUtil.createDateRangeString(daterange));
			}
			// limit by time range
			if (fromDate.longValue() > 0) {
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,">=",fromDate);
			}
			if (toDate.longValue() > 0) {
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"<=",toDate);
			}
			// limit to time period clicked
			if (timeid != 0) {
				Column[] cols = getAggColSummary(agg);
				if (cols != null) {
					q.addWhereCriterion(cols[0],"=",new Integer(timeid));
				}
			} else {
				q.addWhereCriterion(RDDATE_DATE_RID,">",new Integer(0));
			}
			q.addFromTable(TBL_RDDATE);

			Debug.logDebugPlus(4,826,120,q.toString());			
			BasicList bl = this.getList(q.toString(),50000,locale);
			bl.setPageSize(1000);
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}
			
	}

	/**
	 * Get a list of step users that have the characteristics
	 * specified as a method arguments.
	 *
	 * @param	modelrid	limit to specific models
	 */
	public BasicList getUserSummary(InList modelrid,int aggregation, 
		Long fromDate, Long toDate, String daterange,
		InList stepid,InList userid,InList roleid,
		Locale locale) throws Exception {
		try {
			boolean addInTable = false;
			// build query string
			Query q = new Query();
			q.setQueryDistinct();
			
			// add select columns
			q.addSelectColumn(RFSTEPDY_USER_RID);
			q.addSelectColumn(RFSTEPDY_MODEL_RID);
			q.addSelectFunction(new Function("MAX",RDSTP_NAME,"STEP_NAME"));
			q.addSelectColumn(RFSTEPDY_STEP_RID);
			q.addSelectFunction(new Function("MAX",RDUSER_NAME,"USER_NAME"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_STRT_QTY,"STARTED"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_COMP_QTY,"COMPLETED"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_FAIL_QTY,"FAILED"));
			q.addSelectFunction(new Function("MIN",RFSTEPDY_COMP_MIN_DUR,"MINDURATION"));
			q.addSelectFunction(new Function("MAX",RFSTEPDY_COMP_MAX_DUR,"MAXDURATION"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_COMP_SUM_DUR,"AVGDURATION"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_COMP_QTY,"SUCCESSRATE"));

			q.addFromTable(TBL_RDSTP);
			q.addFromTable(TBL_RDUSER);
			q.addWhereCriterion(RDUSER_USER_RID,"=",RFSTEPDY_USER_RID);
			q.addWhereCriterion(RFSTEPDY_STEP_RID,"=",RDSTP_STEP_RID);
			// limit to users with a positive RID
			q.addWhereCriterion(RFSTEPDY_USER_RID,">",new Integer(0));
			// order by 
			q.addOrderByColumn(RFSTEPDY_USER_RID);    
			// This ordering makes each user/model/step group's rows contiguous, which
			// createUserRecord relies on to split the result.
			q.addOrderByColumn(RFSTEPDY_MODEL_RID);    
			q.addOrderByColumn(RFSTEPDY_STEP_RID);    
			// limit by models
			if (modelrid != null && !modelrid.isEmpty())
				q.addWhereCriterion(RFSTEPDY_MODEL_RID,"IN",modelrid);
			// limit by date range
			if (daterange != null && !daterange.equals("")) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"BETWEEN",MonitorUtil.createDateRangeString(daterange));
			}
			// limit by time range
			if (fromDate.longValue() > 0) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,">=",fromDate);
			}
			if (toDate.longValue() > 0) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"<=",toDate);
			}
			// limit by steps
			if (stepid != null && !stepid.isEmpty())
				q.addWhereCriterion(RDSTP_STEP_RID,"IN",stepid);
				
			// limit by users
			if (userid != null && !userid.isEmpty())
				q.addWhereCriterion(RDUSER_USER_RID,"IN",userid);			
			// limit by roles
			if (roleid != null && !roleid.isEmpty()) {
				// The role column and role GROUP BY are added only with a role filter. That is why
				// createUserRecord treats ROLE_RID as optional.
				q.addSelectColumn(RDROLE_ROLE_RID);
				q.addWhereCriterion(RDROLE_ROLE_RID,"IN",roleid);
				q.addFromTable(TBL_RDROLE);
				q.addWhereCriterion(RFSTEPDY_ROLE_RID,"=",RDROLE_ROLE_RID);
				q.addOrderByColumn(RDROLE_ROLE_RID);
				// group by 
				q.addGroupByColumn(RDROLE_ROLE_RID);    
			}
			// synchronize to agg column
			Column[] cols = getAggColSummary(aggregation);
			if (cols != null) {
				addInTable = true;
				q.addSelectColumn(cols[0]);
				q.addSelectFunction(new Function("MAX",cols[1],cols[1].getColumnName()));
				q.addFromTable(cols[1].getTable());
				q.addGroupByColumn(cols[0]);    
				// add to orderby
				q.addOrderByColumn(cols[0]);
			}
			if (addInTable) {
				q.addFromTable(TBL_RDDATE);
				q.addWhereCriterion(RDDATE_DATE_RID,"=",RFSTEPDY_DATE_RID);
			}
			 // more group by 
			q.addGroupByColumn(RFSTEPDY_USER_RID);    
			q.addGroupByColumn(RFSTEPDY_MODEL_RID);    
			q.addGroupByColumn(RFSTEPDY_STEP_RID);    

			Debug.logDebugPlus(4,827,120,q.toString());
			BasicList bl = this.getList(q.toString(),0,locale);
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}		
	}
	
	/**
	 * Get a vector of BasicLists with summarized user step data, one list
	 * per user/role/model/step group, each broken out by the
	 * time aggregation specified.
	 *
	 * @param	modelrid	ids of models
	 * @param   aggregation time aggregation
	 */  
	public Vector getUserSummarySet(InList modelrid,int aggregation,
		Long fromDate,Long toDate,String daterange,
		InList stepid,InList userid,InList roleid,
		Locale locale) throws Exception {

		// A Vector rather than a map, because one user can yield several groups (per role, model
		// and step).
		Vector summarySet = new Vector();
	
		try {
			// get the data for the user summary call
			BasicList bl = getUserSummary(modelrid,aggregation,fromDate,
				toDate,daterange,stepid,userid,roleid,locale);
			Debug.logDebugPlus(4,828,120,bl);
			
			// declare some variables
			BasicList sl = null;
			String[] sNames = getAggColNameSummary(aggregation);
			String timecol = null;
			String timecol_name = null;
			if (sNames != null) {
				timecol = sNames[0];
				timecol_name = sNames[1];
			}
		
			// loop through the basiclist
			while (bl.next()) {
				
				Object[] data = bl.getRow();
				int user_rid = ((Integer)data[bl.getIndex("USER_RID")]).intValue();
				Debug.logDebugPlus(4,829,120,new Integer(user_rid));
				
				// create the list
				sl = createUserRecord(bl,timecol,timecol_name);
				Debug.logDebugPlus(4,830,120,sl);
						
				// add it to the summary set.
				summarySet.addElement(sl);
				
			}
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}
		
		Debug.logDebugPlus(4,831,120,summarySet);
		return summarySet;
	}
	
	/**
	 * Creates a basic list for a single user/role/model/step group from the
	 * data set returned by the query passed in as a method argument.
	 *
 	 */  
	public BasicList createUserRecord(BasicList bl,
			String timecol,String timecol_name) {
	
		BasicList sl = null;
		// columns of the returned list
		String[] colNames = {"TIMEID","TIMEPERIOD","USER_NAME","ROLE_NAME","MODEL_NAME",
								"STEP_NAME","USER_RID","ROLE_RID","MODEL_RID","STEP_RID","STARTED",
								"COMPLETED","FAILED","SUCCESSRATE","MINDURATION","MAXDURATION",
								"AVGDURATION"};
	
		// running totals
		long startedtot = 0;
		long completedtot = 0;
		long failedtot = 0;
	    
		// The group key is user/role/model/step. -1 means "not yet seen", so the first row starts
		// the group. The source query must keep each group's rows adjacent for this to work.
		int currUserRID = -1;
		int currRoleRID = -1;
		int currModelRID = -1;
		int currStepRID = -1;
		// loop and populate list
		Debug.logDebugPlus(4,832,120,bl);
		bl.beforeFirst();
		while (bl.next()) {

			Object[] data = bl.getRow();
			
			int user_rid = ((Integer)data[bl.getIndex("USER_RID")]).intValue();
			// ROLE_RID is only selected when getUserSummary was given a role filter. The guarded
			// read leaves -1 in any other case, and -1 then never ends a group and selects the
			// default role label below.
			int role_rid = -1;
			try {
				role_rid = ((Integer)data[bl.getIndex("ROLE_RID")]).intValue();
			} catch (Exception e) {
				role_rid = -1;
			}
			int model_rid = ((Integer)data[bl.getIndex("MODEL_RID")]).intValue();
			int step_rid = ((Integer)data[bl.getIndex("STEP_RID")]).intValue();
	        Debug.logDebugPlus(4,833,120,new Integer(user_rid),new Integer(currUserRID));
	        Debug.logDebugPlus(4,816,120,new Integer(model_rid),new Integer(currModelRID));
	        Debug.logDebugPlus(4,825,120,new Integer(step_rid),new Integer(currStepRID));
	    	// quit if we've reaching the end of the group
	    	if ((user_rid != currUserRID && currUserRID != -1) ||
					(role_rid != currRoleRID && currRoleRID != -1) ||
					(model_rid != currModelRID && currModelRID != -1) ||
					(step_rid != currStepRID && currStepRID != -1)) {
	    		// Leaves the first row of the next group in bl for the caller's next call.
	    		Debug.logDebugPlus(4,834,120,bl);
	    		break;
	    	}

	    	currUserRID = user_rid;
			currRoleRID = role_rid;
			currModelRID = model_rid;
			currStepRID = step_rid;
	    	
	    	int timeid = 0;
	    	if (timecol != null) timeid = ((Integer)data[bl.getIndex(timecol)]).intValue();
	    	String timeperiod = PkgUtil.msg(1445);
	    	if (timecol_name != null) timeperiod = (String)data[bl.getIndex(timecol_name)];

			String username = ReportingUtil.getUserName(user_rid);
			// Used when no role column was present (role_rid is -1).
			String rolename = PkgUtil.msg(1464);
			if (role_rid != -1)
				rolename = ReportingUtil.getRoleName(role_rid);
			String modelname = ReportingUtil.getModelName(model_rid);
			String stepname = (String)data[bl.getIndex("STEP_NAME")];
				
			long started = ((Long)data[bl.getIndex("STARTED")]).longValue(); 
			long completed = ((Long)data[bl.getIndex("COMPLETED")]).longValue(); 
			long failed = ((Long)data[bl.getIndex("FAILED")]).longValue(); 
			startedtot += started;
			completedtot += completed;
			failedtot += failed;
					
			float min = ((Float)data[bl.getIndex("MINDURATION")]).floatValue(); 
			float max = ((Float)data[bl.getIndex("MAXDURATION")]).floatValue(); 
			float avg = ((Float)data[bl.getIndex("AVGDURATION")]).floatValue(); 
			if (completed > 0)
				avg = avg / (float) completed;
			else
				avg = 0f; 
			float succrate = ((Float)data[bl.getIndex("SUCCESSRATE")]).floatValue(); 
			if (completed + failed > 0)
				succrate = ((float)(completed) / ((float)completed + (float)failed)) * 100;
			else
				succrate = -1f; 
			Object[] uData = {
				new Integer(timeid), timeperiod,
				username, rolename, modelname, stepname, 
				new Integer(user_rid), new Integer(role_rid),
				new Integer(model_rid), new Integer(step_rid),
				new Long(started), new Long(completed),
				new Long(failed), new Float(succrate),
				new Float(min), new Float(max), new Float(avg)
			};
	    	
			// continue reducing the basic list
 			for (int i=0;i<uData.length;i++)
 				Debug.logDebugPlus(5,818,120,new Integer(i),uData[i]);
                
			if (sl == null) {
				sl = new BasicList(colNames,uData);
			}
			// add the row
			sl.addRow(uData);
				
			bl.previous();
			bl.remove(); // remove current
		}

		bl.beforeFirst();

		return sl;
    
	}

	/**
	 * Get a list of step roles that have the characteristics
	 * specified as a method arguments.
	 *
	 * @param	modelrid	limit to specific models
	 */
	public BasicList getRoleSummary(InList modelrid, int aggregation, Long fromDate, Long toDate,
		String daterange, InList stepid, InList userid, InList roleid, Locale locale) throws Exception {
		try {
			boolean addInTable = false;
			// build query string
			Query q = new Query();
			q.setQueryDistinct();
			
			// add select columns
			q.addSelectColumn(RFSTEPDY_MODEL_RID);
			q.addSelectColumn(RFSTEPDY_STEP_RID);
			q.addSelectFunction(new Function("MAX",RDSTP_NAME,"STEP_NAME"));			
			q.addSelectFunction(new Function("MAX",RDROLE_NAME,"ROLE_NAME"));
			q.addSelectColumn(RFSTEPDY_ROLE_RID);
			q.addSelectFunction(new Function("SUM",RFSTEPDY_STRT_QTY,"STARTED"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_COMP_QTY,"COMPLETED"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_FAIL_QTY,"FAILED"));
			q.addSelectFunction(new Function("MIN",RFSTEPDY_COMP_MIN_DUR,"MINDURATION"));
			q.addSelectFunction(new Function("MAX",RFSTEPDY_COMP_MAX_DUR,"MAXDURATION"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_COMP_SUM_DUR,"AVGDURATION"));
			q.addSelectFunction(new Function("SUM",RFSTEPDY_COMP_QTY,"SUCCESSRATE"));

			q.addFromTable(TBL_RDSTP);
			q.addFromTable(TBL_RDROLE);
			q.addWhereCriterion(RDROLE_ROLE_RID,"=",RFSTEPDY_ROLE_RID);
			q.addWhereCriterion(RFSTEPDY_STEP_RID,"=",RDSTP_STEP_RID);
			// limit to roles with a positive RID
			q.addWhereCriterion(RFSTEPDY_ROLE_RID,">",new Integer(0));
			// order by 
			q.addOrderByColumn(RFSTEPDY_ROLE_RID);    
			// Role, then model, then step ordering keeps each group contiguous for
			// createRoleRecord.
			q.addOrderByColumn(RFSTEPDY_MODEL_RID);    
			q.addOrderByColumn(RFSTEPDY_STEP_RID);    
			
			// limit by models
			if (modelrid != null && !modelrid.isEmpty())
				q.addWhereCriterion(RFSTEPDY_MODEL_RID,"IN",modelrid);
			// limit by date range
			if (daterange != null && !daterange.equals("")) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"BETWEEN",MonitorUtil.createDateRangeString(daterange));
			}
			// limit by time range
			if (fromDate.longValue() > 0) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,">=",fromDate);
			}
			if (toDate.longValue() > 0) {
				addInTable = true;
				q.addWhereCriterion(RDDATE_MIDNITE_EPOCH,"<=",toDate);
			}
			// synchronize to agg column
			Column[] cols = getAggColSummary(aggregation);
			if (cols != null) {
				addInTable = true;
				q.addSelectColumn(cols[0]);
				q.addSelectFunction(new Function("MAX",cols[1],cols[1].getColumnName()));
				q.addFromTable(cols[1].getTable());
				q.addGroupByColumn(cols[0]);    
			}
			// limit by steps
			if (stepid != null && !stepid.isEmpty())
				q.addWhereCriterion(RDSTP_STEP_RID,"IN",stepid);
				
			// limit by users
			if (userid != null && !userid.isEmpty()) {
				// The user column is present only when a user filter is given, which is why
				// createRoleRecord treats USER_RID as optional.
				q.addSelectColumn(RDUSER_USER_RID);
				q.addOrderByColumn(RDUSER_USER_RID);
				q.addWhereCriterion(RDUSER_USER_RID,"IN",userid);
				q.addFromTable(TBL_RDUSER);
				q.addWhereCriterion(RDUSER_USER_RID,"=",RFSTEPDY_USER_RID);			
				// group by 
				q.addGroupByColumn(RDUSER_USER_RID);    
			}	
				
			// limit by roles
			if (roleid != null && !roleid.isEmpty())
				q.addWhereCriterion(RDROLE_ROLE_RID,"IN",roleid);
			// add to orderby
			if (cols != null)
				q.addOrderByColumn(cols[0]);
			if (addInTable) {
				q.addFromTable(TBL_RDDATE);
				q.addWhereCriterion(RDDATE_DATE_RID,"=",RFSTEPDY_DATE_RID);
			}
			 // more group by 
			q.addGroupByColumn(RFSTEPDY_ROLE_RID);    
			q.addGroupByColumn(RFSTEPDY_MODEL_RID);    
            		q.addGroupByColumn(RFSTEPDY_STEP_RID);    


			Debug.logDebugPlus(4,835,120,q.toString());
			BasicList bl = this.getList(q.toString(),0,locale);
			return bl;
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}		
	}
	
	/**
	 * Get a vector of BasicLists with summarized role step data, one list
	 * per role/user/model/step group, each broken out by the
	 * time aggregation specified.
	 *
	 * @param	modelrid	ids of models
	 * @param   aggregation time aggregation
	 */  
	public Vector getRoleSummarySet(InList modelrid,int aggregation,
		Long fromDate,Long toDate,String daterange,
		InList stepid,InList userid,InList roleid,
		Locale locale) throws Exception {

		Vector summarySet = new Vector();
	
		try {
			// get the data for the role summary call
			BasicList bl = getRoleSummary(modelrid,aggregation,fromDate,
				toDate,daterange,stepid,userid,roleid,locale);
			Debug.logDebugPlus(4,836,120,bl);
			
			// declare some variables
			BasicList sl = null;
			String[] sNames = getAggColNameSummary(aggregation);
			String timecol = null;
			String timecol_name = null;
			if (sNames != null) {
				timecol = sNames[0];
				timecol_name = sNames[1];
			}
		
			// loop through the basiclist
			while (bl.next()) {
				
				Object[] data = bl.getRow();
				int role_rid = ((Integer)data[bl.getIndex("ROLE_RID")]).intValue();
				Debug.logDebugPlus(4,837,120,new Integer(role_rid));
				
				// create the list
				sl = createRoleRecord(bl,timecol,timecol_name);
				Debug.logDebugPlus(4,838,120,sl);
						
				// add it to the summary set.
				summarySet.addElement(sl);
				
			}
		}
		catch (Exception e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			// throw it up the chain
			throw e;
		}
		
		Debug.logDebugPlus(4,839,120,summarySet);
		return summarySet;
	}
	
	/**
	 * Creates a basic list for a single role/user/model/step group from the
	 * data set returned by the query passed in as a method argument.
	 *
 	 */  
	public BasicList createRoleRecord(BasicList bl,String timecol,String timecol_name) {
	
		BasicList sl = null;
		// columns of the returned list
		String[] colNames = {"TIMEID","TIMEPERIOD","ROLE_NAME","USER_NAME","MODEL_NAME",
								"STEP_NAME","ROLE_RID","USER_RID","MODEL_RID","STEP_RID",
								"STARTED","COMPLETED","FAILED","SUCCESSRATE","MINDURATION",
								"MAXDURATION","AVGDURATION"};
	
		// running totals
		long startedtot = 0;
		long completedtot = 0;
		long failedtot = 0;
	    
		int currRoleRID = -1;
		int currUserRID = -1;
		int currModelRID = -1;
		int currStepRID = -1;
		// loop and populate list
		Debug.logDebugPlus(4,840,120,bl);
		bl.beforeFirst();
		while (bl.next()) {

			Object[] data = bl.getRow();
			
			int role_rid = ((Integer)data[bl.getIndex("ROLE_RID")]).intValue();
			// USER_RID is only selected when getRoleSummary was given a user filter. Without it,
			// user_rid stays -1 and the default user label is used.
			int user_rid = -1;
			try {
				user_rid = ((Integer)data[bl.getIndex("USER_RID")]).intValue();
			} catch (Exception e) {
				user_rid = -1;
			}
			int model_rid = ((Integer)data[bl.getIndex("MODEL_RID")]).intValue();
			int step_rid = ((Integer)data[bl.getIndex("STEP_RID")]).intValue();
	        Debug.logDebugPlus(4,841,120,new Integer(role_rid),new Integer(currRoleRID));
	        Debug.logDebugPlus(4,816,120,new Integer(model_rid),new Integer(currModelRID));
	        Debug.logDebugPlus(4,825,120,new Integer(step_rid),new Integer(currStepRID));
	    	// quit if we've reaching the end of the group
	    	if ((role_rid != currRoleRID && currRoleRID != -1) ||
					(user_rid != currUserRID && currUserRID != -1) ||
					(model_rid != currModelRID && currModelRID != -1) ||
					(step_rid != currStepRID && currStepRID != -1)) {
	    		Debug.logDebugPlus(4,834,120,bl);
	    		break;
	    	}

	    	currRoleRID = role_rid;
			currUserRID = user_rid;
			currModelRID = model_rid;
			currStepRID = step_rid;
	    	
	    	int timeid = 0;
	    	if (timecol != null) timeid = ((Integer)data[bl.getIndex(timecol)]).intValue();
	    	String timeperiod = PkgUtil.msg(1445);
	    	if (timecol_name != null) timeperiod = (String)data[bl.getIndex(timecol_name)];

			String rolename = ReportingUtil.getRoleName(role_rid);
			String username = PkgUtil.msg(1464);
			if (user_rid != -1)
				username = ReportingUtil.getUserName(user_rid);
			String modelname = ReportingUtil.getModelName(model_rid);
			String stepname = (String)data[bl.getIndex("STEP_NAME")];
				
			long started = ((Long)data[bl.getIndex("STARTED")]).longValue(); 
			long completed = ((Long)data[bl.getIndex("COMPLETED")]).longValue(); 
			long failed = ((Long)data[bl.getIndex("FAILED")]).longValue(); 
			startedtot += started;
			completedtot += completed;
			failedtot += failed;
					
			float min = ((Float)data[bl.getIndex("MINDURATION")]).floatValue(); 
			float max = ((Float)data[bl.getIndex("MAXDURATION")]).floatValue(); 
			float avg = ((Float)data[bl.getIndex("AVGDURATION")]).floatValue(); 
			float succrate = ((Float)data[bl.getIndex("SUCCESSRATE")]).floatValue(); 
			if (completed > 0)
				avg = avg / (float) completed;
			else
				avg = 0f; 
			if (completed + failed > 0)
				succrate = ((float)(completed) / ((float)completed + (float)failed)) * 100;
			else
				succrate = -1f; 
			Object[] uData = {
				new Integer(timeid), timeperiod,
				rolename, username, modelname, stepname, 
				new Integer(role_rid), new Integer(user_rid),
				new Integer(model_rid), new Integer(step_rid),
				new Long(started), new Long(completed),
				new Long(failed), new Float(succrate),
				new Float(min), new Float(max), new Float(avg)
			};
	    	
			// continue reducing the basic list
 			for (int i=0;i<uData.length;i++)
 				Debug.logDebugPlus(5,818,120,new Integer(i),uData[i]);
                
			if (sl == null) {
				sl = new BasicList(colNames,uData);
			}
			// add the row
			sl.addRow(uData);
				
			bl.previous();
			bl.remove(); // remove current
		}

		bl.beforeFirst();

		return sl;
    
	}


	/**
	 * Helper function for Reporting query to return aggregation columns
	 * 
	 * @param	agg	aggregation type constant
	 * @return	id and name columns for aggregation type
	 */
	public Column[] getAggColSummary(int agg) {
		
		// Returns {id column, label column} for aggregation 1 to 5 (day, week, month, quarter,
		// year); any other value returns null, meaning no time breakdown. The label column's name
		// is used as its select alias. It must match the second name from getAggColNameSummary for
		// the same agg, or the record builders cannot find it.
		switch (agg) {
			case 1:
				Column[] daycols = {RDDATE_DAY_ID,RDDATE_YYYY_MM_DD};
				return daycols;
			case 2:
				Column[] weekcols = {RDDATE_WEEK_ID,RDDATE_WW_YY};
				return weekcols;
			case 3:
				Column[] monthcols = {RDDATE_MONTH_ID,RDDATE_MON_YY};
				return monthcols;
			case 4:
				Column[] qtrcols = {RDDATE_QTR_ID,RDDATE_Q_YY};
				return qtrcols;
			case 5:
				Column[] yearcols = {RDDATE_YEAR_ID,RDDATE_YYYY};
				return yearcols;
			default:
				return null;
		}
	
	}

	/**
	 * Helper function for Reporting query to return aggregation column names
	 * 
	 * @param	agg	aggregation type constant
	 * @return	names of id and name columns for aggregation type
	 */
	public String[] getAggColNameSummary(int agg) {
		
		// Must stay in step with getAggColSummary. These names are how the record builders look up
		// the id and label columns in the query result.
		switch (agg) {
			case 1:
				String[] daycols = {"DAY_ID","YYYY_MM_DD"};
				return daycols;
			case 2:
				String[] weekcols = {"WEEK_ID","WW_YY"};
				return weekcols;
			case 3:
				String[] monthcols = {"MONTH_ID","MON_YY"};
				return monthcols;
			case 4:
				String[] qtrcols = {"QTR_ID","Q_YY"};
				return qtrcols;
			case 5:
				String[] yearcols = {"YEAR_ID","YYYY"};
				return yearcols;
			default:
				return null;
		}
	
	}

}
