/*
 * Copies audit data gathered in staging tables into reporting dimension and fact tables for a time
 * window given as begin and end epoch milliseconds, with begin inclusive and end exclusive. Model
 * definitions become cross-reference and dimension rows for models, steps and transitions.
 * Process, step and transition audit rows become fact rows: all rows of one instance or step
 * instance are folded into a single record. That record is batch-inserted when new and
 * batch-updated when a fact row already exists. After a fact load succeeds, the staging rows of
 * that window are deleted, and surrogate ids and date and time ids come from ReportingUtil.
 */
package com.wm.monitor.db;

import com.wm.app.b2b.server.AuditLogManager;
import com.wm.monitor.common.util.DbMsgUtil;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.DateTime;
import com.wm.monitor.db.querygeneration.Delete;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.Query;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads, batch inserts and updates take a store index as their first argument, and every read of a
 * WMRPT_ reporting table here passes 1. Staging reads go through getListFromSource, and the
 * prepared statements use _srcConn for staging tables and _tgtConn for reporting tables. The only
 * state kept across calls is transitionListRow.
 */
public class TransformAccess extends InterDbAccess
			implements Constants, ReportingConstants, TableConstants
{
	/**
	 * Kinds of surrogate id passed to ReportingUtil.getId; this class calls getId once for each
	 * model, kept step and transition row it builds, before any lookup of existing rows.
	 */
	public static final int MODEL_ID_TYPE = 1;
	public static final int STEP_ID_TYPE = 2;
	public static final int USER_ID_TYPE = 3;
	public static final int ROLE_ID_TYPE = 4;
	public static final int TRANS_ID_TYPE = 5;
	
	/**
	 * Holds every TransitionRow written by transformTransitionData on this object, and this class
	 * only ever adds to it. A transition fact with the same transition id, instance id, instance
	 * iteration and source step iteration is therefore skipped for the life of the object, even in
	 * later windows. A new TransformAccess starts with an empty list, and no check against the
	 * reporting table is made.
	 */
	public final List<TransitionRow> transitionListRow = new ArrayList<TransitionRow>();
	
	public TransformAccess() throws SQLException
	{
		// Passes the staging and reporting store names to the superclass; an SQLException raised
		// there reaches the caller, so no half-built object is returned.
		super( "Staging", "Reporting" );
	}


	/**--------------------------------------------------------------------------
	 * Batch Access
	 */

	static final Column[] BATCH_COLS = {
			SSDRV_BATCH_BEGIN, SSDRV_BATCH_END,
			SSDRV_COPY_RUNTIME_DATA, SSDRV_STAGE_METADATA,
			SSDRV_UPDATE_INST_ACCUM, SSDRV_UPDATE_STEP_ACCUM };
	
	public BasicList getBatches( ) throws SQLException
	{
		// Reads every driver row with the six batch and flag columns, ordered by batch begin, and
		// returns the list as read, with no filtering on the flags.
		Query q = new Query( Arrays.asList( BATCH_COLS ));
		q.addOrderByColumn( SSDRV_BATCH_BEGIN, 0 );
		BasicList bl = getListFromSource( q.toString( ) );
		return bl;
	}
	
	public void deleteBatches() throws SQLException
	{
		// Removes driver rows whose instance-accumulation flag column equals 1, the value
		// updateDriverTable writes into whichever flag column it is given; rows holding any other
		// value there, including NULL, stay.
		Delete del = new Delete( TBL_SSDRV );
		del.addWhereCriterion(SSDRV_UPDATE_INST_ACCUM, "=", new Integer(1));
		execUpdate( 0, del.toString( ) );
	}
	
	
	/**--------------------------------------------------------------------------
	 * Model Metadata
	 */

	static final Column[] PROCDEF_COLS = { 
				SSPROCDEF_PROCKEY, SSPROCDEF_TYPE,
				SSPROCDEF_LABEL, SSPROCDEF_PATH, SSPROCDEF_DESC,
				SSPROCDEF_CREATEDBY, SSPROCDEF_DEPLTIME, SSPROCDEF_MODELVERSION };
	/**
	 * Each name lines up with the value at the same index of modelXrefRow in
	 * transformModelMetadata, so adding or reordering a column means changing both.
	 */
	static final String[] MODELXREF_COLNMS = {
				"MODEL_RID", "PROCESS_KEY", "DEPL_EPOCH",
				"DEPLOYMENTTIME" };
	/**
	 * Fifteen names matching modelDimRow position by position; the four counts returned by
	 * transformStepMetadata fill AUTO_STEP_QTY, WF_STEP_QTY, STEP_QTY and LOGC_SRVR_QTY in that
	 * order.
	 */
	static final String[] MODELDIM_COLNMS = {	
				"MODEL_RID", "PROCESS_KEY", "MODEL_NAME",
				"MODEL_DESC", "MODEL_TYPE", "MODEL_TYPE_DESC",
				"MODEL_USER_RID", "DEPL_DATE_RID", "DEPL_TIME_RID",
				"DEPL_EPOCH", "AUTO_STEP_QTY", "WF_STEP_QTY",
				"STEP_QTY", "LOGC_SRVR_QTY","MODELVERSION"
				};
	/**
	 * Matches stepXrefRow in transformStepMetadata: new step id, model id, process key and the
	 * step's own id string.
	 */
	static final String[] STEPXREF_COLNMS = {
				"STEP_RID", "MODEL_RID", "PROCESS_KEY",
				"STEP_ID" };
	/**
	 * Twelve names matching stepDimRow; STEP_TYPE holds the reporting type 1 or 2 from
	 * getReportingStepType, not the audit type read from the source.
	 */
	static final String[] STEPDIM_COLNMS = {
				"STEP_RID", "MODEL_RID", "PROCESS_KEY", "MODEL_NAME",
				"STEP_ID", "STEP_NAME", "STEP_DESC", "STEP_TYPE",
				"STEP_TYPE_DESC", "LOGC_SRVR", "STEP_CMPN", "MODELVERSION" };
	/**
	 * Matches transXrefRow; the dimension variant below drops PROCESS_KEY and keeps the other four
	 * in the same order.
	 */
	static final String[] TRANSXREF_COLNMS = {
				"TRANSITION_RID", "MODEL_RID", "PROCESS_KEY",
				"SRC_STEP_ID", "TGT_STEP_ID" };
	static final String[] TRANSDIM_COLNMS = {
				"TRANSITION_RID", "MODEL_RID",
				"SRC_STEP_ID", "TGT_STEP_ID" };

	/**
	 * Loads metadata for every model deployed in [begin, end). For each distinct model row it
	 * draws a model id and resolves the user, date and time ids. It then calls
	 * transformStepMetadata and transformTransMetadata to collect that model's step and transition
	 * rows into shared lists. Nothing is written until all models are read. Then each non-empty
	 * group is inserted in the order models, steps, transitions: cross-reference rows through
	 * store 0, dimension rows through store 1. Staging rows are not deleted here.
	 */
	public void transformModelMetadata( Long begin, Long end ) throws SQLException
	{
		try
		{
			Query q = new Query( Arrays.asList( PROCDEF_COLS ));
			// The bounds are formatted to whole seconds in the default time zone, so milliseconds
			// are dropped: a begin of 12:00:00.750 is sent as 12:00:00.
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			String beginString = sdf.format(new Timestamp(begin.longValue()));
			String endString = sdf.format(new Timestamp(end.longValue()));
			q.addWhereCriterion( SSPROCDEF_DEPLTIME, ">=", new DateTime(beginString));
			q.addWhereCriterion( SSPROCDEF_DEPLTIME, "<", new DateTime(endString));
			// Distinct removes exact duplicate rows only; two rows for one process key with
			// different deployment times are two models, and each gets its own id.
			q.setQueryDistinct( );
			BasicList modelList = getListFromSource( q.toString( ));

			/// add to model list
			Object[] modelRow = null;
			///setup ArrayLists for inserting table data
			ArrayList modelXrefVals = new ArrayList( );
			ArrayList modelDimVals = new ArrayList( );
			ArrayList stepXrefVals = new ArrayList( );
			ArrayList stepDimVals = new ArrayList( );
			ArrayList transXrefVals = new ArrayList( );
			ArrayList transDimVals = new ArrayList( );
			// Each pass handles one model; the step and transition lists are shared across models,
			// so after the loop they hold the rows of every model in the window.
			while( modelList.next( ))
			{
				modelRow = modelList.getRow( );

				/// extract model data
				Integer id = new Integer( ReportingUtil.getId( MODEL_ID_TYPE ));
				String key = (String)modelRow[modelList.getIndex( "PROCESSKEY" )];
				String nm = (String)modelRow[modelList.getIndex( "PROCESSLABEL" )];
				String desc = (String)modelRow[modelList.getIndex( "DESCRIPTION" )];
				Integer tp = (Integer)modelRow[modelList.getIndex( "TYPE" )];
				// The text description is derived from the numeric type and stored beside it as
				// MODEL_TYPE_DESC.
				String tpDesc = DbUtil.getModelTypeDecode( tp );
				String user = (String)modelRow[modelList.getIndex("CREATEDBY")];
				// The deployment time is epoch milliseconds; it feeds the Timestamp in the
				// cross-reference row, the date and time ids, and DEPL_EPOCH.
				Long depl = (Long)modelRow[modelList.getIndex("DEPLOYMENTTIME")];
				Timestamp depltime = new Timestamp( depl.longValue( ));
				String modelversion = (String)modelRow[modelList.getIndex("MODELVERSION")];

				Integer dateid = ReportingUtil.getDateId( depl );
				Integer timeid = ReportingUtil.getTimeId( depl );
				/// get user rid
				Integer userid = ReportingUtil.getUserId( user );
				// A creator not yet known is added to the user dimension on the spot, and the
				// model row carries the id insertUser returns.
				if( userid == null )
					userid = ReportingUtil.insertUser( user );
				
				// The returned array holds, in order, automated steps, human steps, all kept steps
				// and distinct logical servers; the step and transition rows are appended to the
				// shared lists as a side effect.
				int stepResults[] =
						transformStepMetadata( key, id, nm, stepXrefVals, stepDimVals,modelversion );
				transformTransMetadata( key, id, transXrefVals, transDimVals );

				Debug.logDebugPlus( 5, 0, 120,
							"model data: " + id + ", " + key + ", " + nm + ", " + desc + ", " + tp +
							", " + tpDesc + ", " + userid + ", " + dateid + ", " + timeid +
							", " + depl +
							", " + stepResults[0] + ", " + stepResults[1] + ", " + stepResults[2] +
							", " + stepResults[3] );

				// The cross-reference row carries the deployment time twice, as epoch milliseconds
				// and as a Timestamp.
				Object[] modelXrefRow = { id, key, depl, depltime };
				modelXrefVals.add( modelXrefRow );
				Object[] modelDimRow = { id, key, nm,
						desc, tp, tpDesc, userid, dateid, timeid, depl,
						new Integer(stepResults[0]), new Integer(stepResults[1]),
						new Integer(stepResults[2]), new Integer(stepResults[3]),modelversion};
				modelDimVals.add( modelDimRow );
			}
			/// if there are models, then fill tables
			if( ! modelXrefVals.isEmpty( ))
			{
				BasicList modelXref = new BasicList( MODELXREF_COLNMS, modelXrefVals );
				execBatchInsert( 0, TBL_SXMDL, modelXref );
				BasicList modelDim = new BasicList( MODELDIM_COLNMS, modelDimVals );
				execBatchInsert( 1, TBL_RDMDL, modelDim );
			}
			/// if there are steps, then fill tables
			if( ! stepXrefVals.isEmpty( ))
			{
				BasicList stepXref = new BasicList( STEPXREF_COLNMS, stepXrefVals );
				execBatchInsert( 0, TBL_SXSTP, stepXref );
				BasicList stepDim = new BasicList( STEPDIM_COLNMS, stepDimVals );
				execBatchInsert( 1, TBL_RDSTP, stepDim );
			}
			/// if there are transitions, then fill tables
			if( ! transXrefVals.isEmpty( ))
			{
				BasicList transXref = new BasicList( TRANSXREF_COLNMS, transXrefVals );
				execBatchInsert( 0, TBL_SXTRANS, transXref );
				BasicList transDim = new BasicList( TRANSDIM_COLNMS, transDimVals );
				execBatchInsert( 1, TBL_RDTRANS, transDim );
			}
			// Reached only when all inserts succeed; on an SQLException the caches are left
			// untouched.
			ReportingUtil.clearCaches( );
		}
		catch( SQLException s )
		{
			// The stack trace is logged and the same exception rethrown, so callers still see the
			// failure.
			Debug.logDebug( 0, 120, Debug.stackTraceToString( s ));
			throw s;
		}
	}

	static final Column[] STEPDEF_COLS = { 
				SSSTPDEF_PROCKEY, SSSTPDEF_STEPID,
				SSSTPDEF_LABEL, SSSTPDEF_TYPE, SSSTPDEF_DESC,
				SSSTPDEF_LOGSVR, SSSTPDEF_COMP };

	/**
	 * Reads the distinct step definitions of one process key and keeps only audit types 1, 2, 3
	 * and 7. For each kept step it appends one cross-reference row and one dimension row to the
	 * caller's lists. For example, steps "a" of type 1, "b_c" of type 7 and "d" of type 5 give two
	 * rows. "a" becomes reporting type 1 and "b_c" type 2, while "d" is skipped, so the result
	 * starts {1, 1, 2, ...}.
	 */
	int[] transformStepMetadata(
				String processKey,
				Integer modelRid,
				String modelNm,
				List stepXrefVals,
				List stepDimVals,
				String modelversion) throws SQLException
	{
		/// run query to get step data
		Query q2 = new Query( Arrays.asList( STEPDEF_COLS ));
		q2.addWhereCriterion( SSSTPDEF_PROCKEY, "=", processKey );
		q2.setQueryDistinct( );
		BasicList stepList = getListFromSource( q2.toString( ));

		Object[] stepRow = null;
		// Every kept step ends up with reporting type 1 or 2, so the total stepQty always equals
		// autoStepQty plus wfStepQty.
		int autoStepQty = 0;
		int wfStepQty = 0;
		/// step qty is total # of steps of certain types
		int stepQty = 0;
		// Distinct non-null logical server names among kept steps; its size becomes the fourth
		// result.
		ArrayList logsvrs = new ArrayList( );
		while( stepList.next( ))
		{
			stepRow = stepList.getRow( );
	
			/// skip step types other than 1, 2, 3 and 7
			Integer tmpStpTp = (Integer)stepRow[stepList.getIndex( "TYPE" )];
			int itp = tmpStpTp.intValue( );
			// Other types continue before an id is drawn, so they take no step id and are not
			// counted.
			switch( itp )
			{
				case 1:
				case 2:
				case 3:
				case 7:
					break;
				default:
					continue;
			}
			stepQty++;
			
			Integer stpId = new Integer(ReportingUtil.getId(STEP_ID_TYPE));
			String stpKey = (String)stepRow[stepList.getIndex( "STEPID" )];
			String stpNm = (String)stepRow[stepList.getIndex( "STEPLABEL" )];
			String stpDesc = (String)stepRow[stepList.getIndex( "DESCRIPTION" )];
			// The reporting type depends on both the step id and the audit type; a step id with an
			// underscore is type 2 whatever its audit type, so a type 1 step named "x_y" counts as
			// human, not automated.
			Integer stpTp = getReportingStepType( stpKey, (Integer)stepRow[stepList.getIndex( "TYPE" )]);
			if( stpTp.intValue() == 1 )
				autoStepQty++;
			else if ( stpTp.intValue() == 2 )
				wfStepQty++;
			// After the filter above the type here is only 1 or 2, so the description is
			// "Automated" or "Human".
			String stpTpDesc = getReportingStepTypeDesc( stpTp );
			String stpLogSvr = (String)stepRow[stepList.getIndex( "SERVER" )];
			String stpComp = (String)stepRow[stepList.getIndex( "COMPONENT" )];
			// Null names are never added, and a name already present is not added twice.
			if( ! logsvrs.contains( stpLogSvr ) && stpLogSvr != null )
				logsvrs.add( stpLogSvr );
	
			Debug.logDebugPlus( 5, 0, 120,
						"step data: " + stpId + ", " + stpKey + ", " + stpNm + ", " + stpDesc +
						", " + stpTp + ", " + stpTpDesc + ", " + stpLogSvr + ", " + stpComp );
	
			// Each row carries the caller's model id and model name, which tell each model's steps
			// apart inside the shared lists.
			Object[] stepXrefRow = { stpId, modelRid, processKey, stpKey };
			stepXrefVals.add( stepXrefRow );
			Object[] stepDimRow = { stpId, modelRid, processKey, modelNm, stpKey,
									stpNm, stpDesc, stpTp, stpTpDesc, stpLogSvr, stpComp,modelversion };
			stepDimVals.add( stepDimRow );
		}
		// Index 0 automated, 1 human, 2 all kept steps, 3 distinct servers; transformModelMetadata
		// reads them in this order.
		int[] results = new int[4];
		results[0] = autoStepQty;
		results[1] = wfStepQty;
		results[2] = stepQty;
		results[3] = logsvrs.size( );
		return results;
	}
	

	static final Column[] TRANSDEF_COLS = {
			SSTRANSDEF_PROCKEY, SSTRANSDEF_SOURCE_STEPID, SSTRANSDEF_TARGET_STEPID };
	
	/**
	 * Reads the distinct source and target step pairs of one process key and gives each pair a new
	 * transition id; one cross-reference row and one dimension row per pair are appended to the
	 * caller's lists, and no count is returned.
	 */
	void transformTransMetadata(
				String processKey,
				Integer modelRid,
				List transXrefVals,
				List transDimVals ) throws SQLException
	{
		Query q3 = new Query( Arrays.asList( TRANSDEF_COLS ));
		q3.addWhereCriterion( SSTRANSDEF_PROCKEY, "=", processKey );
		q3.setQueryDistinct( );
		BasicList transList = getListFromSource( q3.toString( ));

		Object[] transRow = null;
		while( transList.next( ))
		{
			transRow = transList.getRow( );
	 
			String sourceStepKey = (String)transRow[transList.getIndex( "SOURCESTEPID" )];
			String targetStepKey = (String)transRow[transList.getIndex( "TARGETSTEPID" )];

			Integer transID = new Integer(ReportingUtil.getId(TRANS_ID_TYPE));
			
			Debug.logDebugPlus( 5, 0, 120, "trans data: " + transID + ", " + sourceStepKey + ", " + targetStepKey );
			
			Object[] transXrefRow = { transID, modelRid, processKey, sourceStepKey, targetStepKey };
			transXrefVals.add( transXrefRow );
			Object[] transDimRow = { transID, modelRid, sourceStepKey, targetStepKey };
			transDimVals.add( transDimRow );
		}
	}


	/**--------------------------------------------------------------------------
	 * Processes
	 */

	static final Column[] STG_PROC_COLS = {
				SSPROC_RCID, SSPROC_PCID, SSPROC_CID, SSPROC_EXTID, SSPROC_IID, SSPROC_IITER,
				SSPROC_PSTEPID, SSPROC_PIID, SSPROC_PIITER,
				SSPROC_STATUS, SSPROC_PROCKEY,
				SSPROC_AUDTIME };
	/**
	 * Columns read back from an existing instance fact row, so that times and counts already
	 * stored there are carried into the update instead of being overwritten with blanks.
	 */
	static final Column[] RPT_INSTACCUM_COLS = {
				RFINST_INST_ID, RFINST_INST_ITER, RFINST_MODEL_RID, RFINST_CUSTOM_ID, RFINST_PAR_INST_ID,
				RFINST_PAR_INST_ITER, RFINST_STEP_INST_QTY, RFINST_STEP_ITER_QTY,
				RFINST_AUTO_STEP_INST_QTY, RFINST_AUTO_STEP_ITER_QTY,
				RFINST_WF_STEP_INST_QTY, RFINST_WF_STEP_ITER_QTY,
				RFINST_STRT_TIME_RID, RFINST_STRT_DATE_RID, RFINST_STRT_EPOCH,
				RFINST_COMP_TIME_RID, RFINST_COMP_DATE_RID, RFINST_COMP_EPOCH,
				RFINST_COMP_DUR, RFINST_FAIL_TYPE_RID,
				RFINST_FAIL_TIME_RID, RFINST_FAIL_DATE_RID, RFINST_FAIL_EPOCH, RFINST_FAIL_DUR,
				RFINST_END_TIME_RID, RFINST_END_DATE_RID,
				RFINST_CANC_QTY, RFINST_RSUB_QTY, RFINST_SUSP_QTY, RFINST_RESM_QTY };
	/**
	 * Only model, key and start epoch are needed to compute START_DIFF across the whole instance
	 * fact table.
	 */
	static final Column[] RPT_STARTDIFF_COLS = {
				RFINST_MODEL_RID, RFINST_INST_ID, RFINST_INST_ITER, RFINST_STRT_EPOCH };
	static final String[] UPD_STARTDIFF_COLNMS = {
				"WMRPT_INST_ACCUM", "INST_ID", "INST_ITER", "START_DIFF" };
	/**
	 * Parameter 1 is the start gap; 2 and 3 are the instance id and iteration that pick the row.
	 */
	static final String UPD_STARTDIFF_SQL =
		"UPDATE WMRPT_INST_ACCUM" +
		" SET START_DIFF = ? WHERE INST_ID = ? AND INST_ITER = ?";
	/**
	 * Thirty-three names, in the order of newrow in transformProcessData and of insSample; the
	 * last three are Timestamp copies of the start, completion and failure epochs.
	 */
	static final String[] INS_INSTACCUM_COLNMS = {
				"INST_ID", "INST_ITER", "MODEL_RID", "CUSTOM_ID", "PAR_INST_ID", "PAR_INST_ITER",
				"INST_STEP_INST_QTY", "INST_STEP_ITER_QTY", "INST_AUTO_STEP_INST_QTY",
				"INST_AUTO_STEP_ITER_QTY", "INST_WF_STEP_INST_QTY", "INST_WF_STEP_ITER_QTY",
				"INST_STRT_TIME_RID", "INST_STRT_DATE_RID", "INST_STRT_EPOCH",
				"INST_COMP_TIME_RID", "INST_COMP_DATE_RID", "INST_COMP_EPOCH",
				"INST_COMP_DUR", "INST_FAIL_TYPE_RID",
				"INST_FAIL_TIME_RID", "INST_FAIL_DATE_RID", "INST_FAIL_EPOCH", "INST_FAIL_DUR",
				"INST_END_TIME_RID", "INST_END_DATE_RID",
				"INST_CANC_QTY", "INST_RSUB_QTY", "INST_SUSP_QTY", "INST_RESM_QTY",
				"INST_STRT_DATE", "INST_COMP_DATE", "INST_FAIL_DATE" };
	static final String[] UPD_INSTACCUM_COLNMS = {
				"WMRPT_INST_ACCUM", "INST_ID", "INST_ITER", "MODEL_RID", "CUSTOM_ID", "PAR_INST_ID", "PAR_INST_ITER",
				"INST_STEP_INST_QTY", "INST_STEP_ITER_QTY", "INST_AUTO_STEP_INST_QTY",
				"INST_AUTO_STEP_ITER_QTY", "INST_WF_STEP_INST_QTY", "INST_WF_STEP_ITER_QTY",
				"INST_STRT_TIME_RID", "INST_STRT_DATE_RID", "INST_STRT_EPOCH",
				"INST_COMP_TIME_RID", "INST_COMP_DATE_RID", "INST_COMP_EPOCH",
				"INST_COMP_DUR", "INST_FAIL_TYPE_RID",
				"INST_FAIL_TIME_RID", "INST_FAIL_DATE_RID", "INST_FAIL_EPOCH", "INST_FAIL_DUR",
				"INST_END_TIME_RID", "INST_END_DATE_RID",
				"INST_CANC_QTY", "INST_RSUB_QTY", "INST_SUSP_QTY", "INST_RESM_QTY",
				"INST_STRT_DATE", "INST_COMP_DATE", "INST_FAIL_DATE" };
	/**
	 * Parameters 1 to 28 follow the SET list from MODEL_RID to INST_RESM_QTY, 29 to 31 are the
	 * three date columns, and 32 and 33 are the key. The setter calls in transformProcessData use
	 * these numbers, for example 13 with 29 for the start epoch and its Timestamp.
	 */
	static final String UPD_INSTACCUM_SQL =
		"UPDATE WMRPT_INST_ACCUM" +
		" SET MODEL_RID = ?, CUSTOM_ID = ?, PAR_INST_ID = ?, PAR_INST_ITER = ?," +
		" INST_STEP_INST_QTY = ?, INST_STEP_ITER_QTY = ?," +
		" INST_AUTO_STEP_INST_QTY = ?, INST_AUTO_STEP_ITER_QTY = ?," +
		" INST_WF_STEP_INST_QTY = ?, INST_WF_STEP_ITER_QTY = ?," +
		" INST_STRT_TIME_RID = ?, INST_STRT_DATE_RID = ?, INST_STRT_EPOCH = ?," +
		" INST_COMP_TIME_RID = ?, INST_COMP_DATE_RID = ?, INST_COMP_EPOCH = ?," +
		" INST_COMP_DUR = ?, INST_FAIL_TYPE_RID = ?," +
		" INST_FAIL_TIME_RID = ?, INST_FAIL_DATE_RID = ?, INST_FAIL_EPOCH = ?, INST_FAIL_DUR = ?," +
		" INST_END_TIME_RID = ?, INST_END_DATE_RID = ?," +
		" INST_CANC_QTY = ?, INST_RSUB_QTY = ?, INST_SUSP_QTY = ?, INST_RESM_QTY = ?," +
		" INST_STRT_DATE = ?, INST_COMP_DATE = ?, INST_FAIL_DATE = ?" +
		" WHERE INST_ID = ? AND INST_ITER = ?";

	/**
	 * Folds process status rows of [begin, end) into one fact row per instance id and iteration.
	 * Rows arrive sorted by instance, iteration and audit time. Whenever the key changes, the
	 * record built for the previous key is flushed: into insert rows when no fact row existed, or
	 * into the update batch when one did. After the last flush, inserts run, then updates. Then
	 * START_DIFF is recomputed for every instance fact row, and finally the staging process rows
	 * of the window are deleted.
	 */
	public void transformProcessData( Long begin, Long end ) throws SQLException
	{
		// these values are inserted when creating and updating a new row
		// they are meant to instantiate the datatype for whichever object
		// is being inserted/updated
		Integer sampleInt = new Integer(0);
		Long sampleLong = new Long(0);
		Float sampleFloat = new Float(0);
		Timestamp sampleTimestamp = new Timestamp(0);
		// Position i of this sample matches column i of INS_INSTACCUM_COLNMS: index 14 is a Long
		// for INST_STRT_EPOCH, index 18 a Float for INST_COMP_DUR, and nulls sit at the string
		// columns 0, 3 and 4.
		Object[] insSample = { null,
								sampleInt, sampleInt, null, null, sampleInt, sampleInt,
								sampleInt, sampleInt, sampleInt, sampleInt, sampleInt,
								sampleInt, sampleInt, sampleLong, sampleInt, sampleInt,
								sampleLong, sampleFloat, sampleInt, sampleInt,
								sampleInt, sampleLong, sampleFloat, sampleInt, sampleInt,
								sampleInt, sampleInt, sampleInt, sampleInt,
								sampleTimestamp, sampleTimestamp, sampleTimestamp
								};
		
		// Declared outside the try so the finally block can close whichever statements were
		// created, even after a failure.
		PreparedStatement updInsts = null;
		PreparedStatement updStartDiff = null;
		try
		{
			/// run initial query, get all new instances
			Query q = new Query( Arrays.asList( STG_PROC_COLS ));
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			String beginString = sdf.format(new Timestamp(begin.longValue()));
			String endString = sdf.format(new Timestamp(end.longValue()));
			q.addWhereCriterion( SSPROC_AUDTIME, ">=", new DateTime(beginString));
			q.addWhereCriterion( SSPROC_AUDTIME, "<", new DateTime(endString));
			// This order lets the key-change test below work: all rows of one instance iteration
			// are adjacent, and within them status rows follow audit time.
			q.addOrderByColumn( SSPROC_IID );
			q.addOrderByColumn( SSPROC_IITER );
			q.addOrderByColumn( SSPROC_AUDTIME );
			q.setQueryDistinct( );
			BasicList instList = getListFromSource( q.toString( ));

			Debug.logDebugPlus( 4, 0, 120, "instlist: " + instList );
	
			/// if a status change has been recorded, process.
			if( instList.getRowCount( ) > 0 )
			{
				/// iteration through result set of instances as follows
				/// * if there is a new instance and a last instance, aggregate the info
				/// * then reset the process variables
				/// * obtain info of new instance
				/// when done iterating, aggregate the final instance's data
				String curriid = null; 
				String lastiid = null;
				Integer curriiter = null;
				Integer lastiiter = null;
				String tmpKey = null;
				Integer tmpMRid = null;
				/// batched inserts
				BasicList insInsts = new BasicList( INS_INSTACCUM_COLNMS, insSample );
				// One prepared update is reused for every existing instance; each flush binds all
				// 33 parameters and adds one batch entry.
				updInsts = new ISPreparedStatement( _tgtConn, _tgtConn.prepareStatement( UPD_INSTACCUM_SQL ));
				Debug.logDebugPlus( 4, 25, 120, UPD_INSTACCUM_SQL );
				
				/// values for aggregating
				// unique key
				String iid = null;
				Integer iiter = null;
				// Dimension keys
				Integer modelrid = null;
				Integer lastmodelrid = new Integer( 0 );
				// text attributes
				String customid = null;
				String pariid = null;
				Integer pariiter = null;
				// fact stats
				int stepinsts = 0;
				int stepiters = 0;
				int autostepinsts = 0;
				int autostepiters = 0;
				int wfstepinsts = 0;
				int wfstepiters = 0;
				// -1 marks a date or time id not yet seen and null an epoch not yet seen; the
				// update path tests the date id for -1 to decide whether to bind the epoch and its
				// Timestamp as NULL.
				Integer starttime = new Integer( -1 );
				Integer startdate = new Integer( -1 );
				Long startepoch = null;
				Integer comptime = new Integer( -1 );
				Integer compdate = new Integer( -1 );
				Long compepoch = null;
				Float compdur = null;
				// 0 is the fail type kept when no status 4 row is seen.
				Integer failtype = new Integer( 0 );
				Integer failtime = new Integer( -1 );
				Integer faildate = new Integer( -1 );
				Long failepoch = null;
				Float faildur = null;
				Integer endtime = new Integer( -1 );
				Integer enddate = new Integer( -1 );
				
				Long startdiff = null;
				Long laststartepoch = new Long( 0 );

				int cancqty = 0;
				int rsubqty = 0;
				int suspqty = 0;
				int resmqty = 0;
				/// flag
				int upd = 0;
				while( instList.next( ))
				{
					Object[] row = instList.getRow( );
		
					tmpKey = (String)row[instList.getIndex( "PROCESSKEY" )];
					// Looked up for every row from the process key and that row's own audit time;
					// only the value from the first accepted row of an instance is kept in
					// modelrid.
					tmpMRid = ReportingUtil.getModelId( tmpKey, (Long)row[instList.getIndex( "AUDITTIMESTAMP" )] );
					// A row whose model cannot be resolved is logged and skipped entirely: its
					// status is not applied and the current key does not change.
					if ( tmpMRid == null )
					{
						Debug.logError( 856, 120, (String)row[instList.getIndex( "INSTANCEID" )], tmpKey );
						AuditLogManager.errorLog( "", DbMsgUtil.msg( "120.856", (String)row[instList.getIndex( "INSTANCEID" )], tmpKey ),
												  "pub.monitor.reporting.processDataMart:extractAndLoad");
					}
					else
					{
						// The keys are shifted before comparing; on the first accepted row lastiid
						// is null, so the key always counts as new.
						lastiid = curriid;
						curriid = (String)row[instList.getIndex( "INSTANCEID" )];
						lastiiter = curriiter;
						curriiter = (Integer)row[instList.getIndex( "INSTANCEITERATION" )];
											
						Debug.logDebugPlus( 3, 0, 120,
									"instance comparison: " + curriid + "/" + lastiid + ", " + 
									 curriiter + "/" + lastiiter );
				
						/// coming to a new instance or first/only instance (lastinstance is null)
						if( ! ( curriid.equals( lastiid ) && curriiter.equals( lastiiter )) )
						{
							/// compute fact values
							if( lastiid != null )
							{
								// Durations are in seconds with fractions: a start at 1,000,000 ms
								// and completion at 1,090,500 ms give 90.5. Both epochs must be
								// positive; otherwise the duration keeps its current value, which
								// for an existing row is the one read from the reporting table.
								if( startepoch != null )
								{
									if( compepoch != null && compepoch > 0 && startepoch > 0 )
										compdur = new Float(((new Float(compepoch.longValue() - startepoch.longValue())).floatValue()/1000));
									if( failepoch != null && failepoch > 0 && startepoch > 0 )
										faildur = new Float(((new Float(failepoch.longValue() - startepoch.longValue())).floatValue()/1000));
								}

								/// if upd flag false, add to batch
								if( upd == 0 )
								{
									// Values follow INS_INSTACCUM_COLNMS order; the last three
									// Timestamps are built from the epochs and stay null when the
									// epoch is null.
									Object[] newrow = {
												iid, iiter, modelrid, customid, pariid, pariiter,
												new Integer(stepinsts), new Integer(stepiters),
												new Integer(autostepinsts), new Integer(autostepiters),
												new Integer(wfstepinsts), new Integer(wfstepiters),
												starttime, startdate, startepoch, comptime, compdate,
												compepoch, compdur, failtype, failtime, faildate,
												failepoch, faildur, endtime, enddate,
												new Integer(cancqty), new Integer(rsubqty), 
												new Integer(suspqty), new Integer(resmqty),
												(startepoch==null?null:new Timestamp(startepoch.longValue())),
												(compepoch==null?null:new Timestamp(compepoch.longValue())),
												(failepoch==null?null:new Timestamp(failepoch.longValue()))
												};
									insInsts.addRow( newrow );
								}
								/// else add to update batch
								else
								{
									// modelrid holds a resolved model id on this path, so unboxing
									// it here does not see null.
									updInsts.setInt( 1, modelrid.intValue());
									updInsts.setString( 2, customid );
									updInsts.setString( 3, pariid );
									// The parent iteration may be null, so it is bound as SQL NULL
									// instead of unboxed.
									if( pariiter == null )
										updInsts.setNull( 4, java.sql.Types.INTEGER );
									else
										updInsts.setInt( 4, pariiter.intValue());
									updInsts.setInt( 5, stepinsts );
									updInsts.setInt( 6, stepiters );
									updInsts.setInt( 7, autostepinsts );
									updInsts.setInt( 8, autostepiters );
									updInsts.setInt( 9, wfstepinsts );
									updInsts.setInt( 10, wfstepiters );
									updInsts.setInt( 11, starttime.intValue() );
									updInsts.setInt( 12, startdate.intValue() );
									// The start date id decides: -1 binds both the epoch (13) and
									// its Timestamp (29) as NULL, and any other value uses
									// startepoch, which a status 1 row or the stored row sets
									// together with the date id.
									if( startdate.intValue() == -1 )
									{
										updInsts.setNull( 13, java.sql.Types.BIGINT );
										updInsts.setNull( 29, java.sql.Types.TIMESTAMP );
									}
									else
									{
										updInsts.setLong( 13, startepoch.longValue( ));
											updInsts.setTimestamp( 29, new Timestamp(startepoch.longValue( )));
									}
									updInsts.setInt( 14, comptime.intValue() );
									updInsts.setInt( 15, compdate.intValue() );
									// Same rule for completion with parameters 16 and 30.
									if( compdate.intValue() == -1 )
									{
										updInsts.setNull( 16, java.sql.Types.BIGINT );
										updInsts.setNull( 30, java.sql.Types.TIMESTAMP );
									}
									else
									{
										updInsts.setLong( 16, compepoch.longValue( ));
										updInsts.setTimestamp( 30, new Timestamp(compepoch.longValue( )));
									}
									// A missing duration is bound as SQL NULL rather than 0.
									if(compdur == null)
										updInsts.setNull(17, java.sql.Types.FLOAT);
									else								
										updInsts.setFloat( 17, compdur.floatValue() );
									updInsts.setInt( 18, failtype.intValue() );
									updInsts.setInt( 19, failtime.intValue() );
									updInsts.setInt( 20, faildate.intValue() );
									// Failure fields follow the same pattern with parameters 21
									// and 31.
									if( faildate.intValue() == -1 )
									{
										updInsts.setNull( 21, java.sql.Types.BIGINT );
										updInsts.setNull( 31, java.sql.Types.TIMESTAMP );
									}
									else
									{
										updInsts.setLong( 21, failepoch.longValue( ));
										updInsts.setTimestamp( 31, new Timestamp(failepoch.longValue( )));
									}
									if(faildur == null)
										updInsts.setNull(22, java.sql.Types.FLOAT);
									else								
										updInsts.setFloat( 22, faildur.floatValue() );
									updInsts.setInt( 23, endtime.intValue() );
									updInsts.setInt( 24, enddate.intValue() );
									updInsts.setInt( 25, cancqty );
									updInsts.setInt( 26, rsubqty );
									updInsts.setInt( 27, suspqty );
									updInsts.setInt( 28, resmqty );									

									// The key goes last, matching the WHERE clause of
									// UPD_INSTACCUM_SQL.
									updInsts.setString( 32, iid );
									updInsts.setInt( 33, iiter.intValue());
									Debug.logDebugPlus( 5, 0, 120,
										"updating instanceID/instanceIteration: " + iid + "/" + iiter);
				
									// Only queued here; the batch runs once after the loop.
									updInsts.addBatch();
								}
								/// reset values and flag
								modelrid = null;
								customid = null;
								pariid = null;
								pariiter = null;
								stepinsts = 0;
								stepiters = 0;
								autostepinsts = 0;
								autostepiters = 0;
								wfstepinsts = 0;
								wfstepiters = 0;
								starttime = new Integer( -1 );
								startdate = new Integer( -1 );
								startepoch = null;
								comptime = new Integer( -1 );
								compdate = new Integer( -1 );
								compepoch = null;
								compdur = null;
								failtype = new Integer( 0 );
								failtime = new Integer( -1 );
								faildate = new Integer( -1 );
								failepoch = null;
								faildur = null;
								endtime = new Integer( -1 );
								enddate = new Integer( -1 );
								cancqty = 0;
								rsubqty = 0;
								suspqty = 0;
								resmqty = 0;
								
								upd = 0;
							}
							// Key and text attributes of the new instance come from its first
							// accepted row; the same columns on its later rows are not read.
							iid = curriid;
							iiter = curriiter;
							modelrid = tmpMRid;
							customid = (String)row[instList.getIndex( "EXTERNALID" )];
							pariid = (String)row[instList.getIndex( "PARENTINSTANCEID" )];
							pariiter = (Integer)row[instList.getIndex( "PARENTINSTANCEITERATION" )];
							
							// check db to see if there's already an instance created for post processed instance
							Query qRptInst = new Query( Arrays.asList( RPT_INSTACCUM_COLS ));
							qRptInst.addWhereCriterion(RFINST_INST_ID,"=",curriid);
							qRptInst.addWhereCriterion(RFINST_INST_ITER,"=",curriiter);
				
							BasicList rptInst = getList( 1, qRptInst.toString( ));
							if(rptInst.next( ))
							{
								/// found a record -> update
								upd = 1;
								Object[] rptRow = rptInst.getRow( );
								if ( customid == null )
									customid = (String)rptRow[rptInst.getIndex( "CUSTOM_ID" )];
								if ( modelrid == null )
									modelrid = (Integer)rptRow[rptInst.getIndex( "MODEL_RID" )];
								if( pariid == null)
									pariid = (String)rptRow[rptInst.getIndex( "PAR_INST_ID" )];
								if( pariiter == null)
									pariiter = (Integer)rptRow[rptInst.getIndex( "PAR_INST_ITER" )];
								starttime = (Integer)rptRow[rptInst.getIndex( "INST_STRT_TIME_RID" )];
								startdate = (Integer)rptRow[rptInst.getIndex( "INST_STRT_DATE_RID" )];
								startepoch = (Long)rptRow[rptInst.getIndex( "INST_STRT_EPOCH" )];
								comptime = (Integer)rptRow[rptInst.getIndex( "INST_COMP_TIME_RID" )];
								compdate = (Integer)rptRow[rptInst.getIndex( "INST_COMP_DATE_RID" )];
								compepoch = (Long)rptRow[rptInst.getIndex( "INST_COMP_EPOCH" )];
								compdur = (Float)rptRow[rptInst.getIndex( "INST_COMP_DUR" )];
								failtype = (Integer)rptRow[rptInst.getIndex( "INST_FAIL_TYPE_RID" )];
								failtime = (Integer)rptRow[rptInst.getIndex( "INST_FAIL_TIME_RID" )];
								faildate = (Integer)rptRow[rptInst.getIndex( "INST_FAIL_DATE_RID" )];
								failepoch = (Long)rptRow[rptInst.getIndex( "INST_FAIL_EPOCH" )];
								faildur = (Float)rptRow[rptInst.getIndex( "INST_FAIL_DUR" )];
								endtime = (Integer)rptRow[rptInst.getIndex( "INST_END_TIME_RID" )];
								enddate = (Integer)rptRow[rptInst.getIndex( "INST_END_DATE_RID" )];
								cancqty = (Integer)rptRow[rptInst.getIndex( "INST_CANC_QTY" )];
								rsubqty = (Integer)rptRow[rptInst.getIndex( "INST_RSUB_QTY" )];
								suspqty = (Integer)rptRow[rptInst.getIndex( "INST_SUSP_QTY" )];
								resmqty = (Integer)rptRow[rptInst.getIndex( "INST_RESM_QTY" )];
							}
							/// run queries to aggregate data
							stepinsts = getStepInstanceQty( iid, iiter, null );
							stepiters = getStepIterationQty( iid, iiter, null );
							autostepinsts = getStepInstanceQty( iid, iiter, STEPTYPE_AUTO );
							autostepiters = getStepIterationQty( iid, iiter, STEPTYPE_AUTO );
							wfstepinsts = getStepInstanceQty( iid, iiter, STEPTYPE_WF );
							wfstepiters = getStepIterationQty( iid, iiter, STEPTYPE_WF );
							
							// agg qtys for the control actions 6, 3, 4 and 5
							cancqty = cancqty + getControlQty( begin, end, iid, iiter, null, null, 6 );
							rsubqty = rsubqty + getControlQty( begin, end, iid, iiter, null, null, 3 );
							suspqty = suspqty + getControlQty( begin, end, iid, iiter, null, null, 4 );
							resmqty = resmqty + getControlQty( begin, end, iid, iiter, null, null, 5 );							
						}
									
						/// get status change
						int status = ((Integer)row[instList.getIndex( "STATUS" )]).intValue();
						long audtime = ((Long)row[instList.getIndex( "AUDITTIMESTAMP" )]).longValue();
							switch( status )
							{
								case 1:
									starttime = ReportingUtil.getTimeId( audtime );
									startdate = ReportingUtil.getDateId( audtime );
									/// epoch designated fact (not a surrogate lookup value)
									startepoch = new Long( audtime );
									break;
								case 2:
									comptime = ReportingUtil.getTimeId( audtime );
									compdate = ReportingUtil.getDateId( audtime );
									compepoch = new Long( audtime );
									endtime = comptime;
									enddate = compdate;
									break;
								case 4:
									failtype = ReportingUtil.getFailTypeId( new Integer(status) );
									failtime = ReportingUtil.getTimeId( audtime );
									faildate = ReportingUtil.getDateId( audtime );
									failepoch = new Long( audtime );
									endtime = failtime;
									enddate = faildate;
									break;
								default:
									break;
							}
						}
				}
						/// record for last instance
				if ( curriid != null)
				{
									/// compute fact values
							if( startepoch != null )
							{
								if( compepoch != null && compepoch > 0 && startepoch > 0 )
									compdur = new Float(((new Float(compepoch.longValue() - startepoch.longValue())).floatValue()/1000));
								if( failepoch != null && failepoch > 0 && startepoch > 0 )
									faildur = new Float(((new Float(failepoch.longValue() - startepoch.longValue())).floatValue()/1000));
							}			
					if( upd == 0 )
					{
						Object[] newrow = {
									iid, iiter, modelrid, customid, pariid, pariiter,
									new Integer(stepinsts), new Integer(stepiters),
									new Integer(autostepinsts), new Integer(autostepiters),
									new Integer(wfstepinsts), new Integer(wfstepiters),
									starttime, startdate, startepoch, comptime, compdate,
									compepoch, compdur, failtype, failtime, faildate,
									failepoch, faildur, endtime, enddate, 
									new Integer(cancqty), new Integer(rsubqty), 
									new Integer(suspqty), new Integer(resmqty),
									(startepoch==null?null:new Timestamp(startepoch.longValue())),
									(compepoch==null?null:new Timestamp(compepoch.longValue())),
									(failepoch==null?null:new Timestamp(failepoch.longValue()))
									};
						insInsts.addRow( newrow );
					}
					/// else add to update batch
					else
					{
						// Same 33 parameters as in the loop, for the last record.
						updInsts.setInt( 1, modelrid.intValue());
						updInsts.setString( 2, customid );
						updInsts.setString( 3, pariid );
						if( pariiter == null )
							updInsts.setNull( 4, java.sql.Types.INTEGER );
						else
							updInsts.setInt( 4, pariiter.intValue());
						updInsts.setInt( 5, stepinsts );
						updInsts.setInt( 6, stepiters );
						updInsts.setInt( 7, autostepinsts );
						updInsts.setInt( 8, autostepiters );
						updInsts.setInt( 9, wfstepinsts );
						updInsts.setInt( 10, wfstepiters );
						updInsts.setInt( 11, starttime.intValue() );
						updInsts.setInt( 12, startdate.intValue() );
						if( startdate.intValue() == -1 )
						{
							updInsts.setNull( 13, java.sql.Types.BIGINT );
							updInsts.setNull( 29, java.sql.Types.TIMESTAMP );
						}
						else
						{
							updInsts.setLong( 13, startepoch.longValue( ));
							updInsts.setTimestamp( 29, new Timestamp(startepoch.longValue( )));
						}
						updInsts.setInt( 14, comptime.intValue() );
						updInsts.setInt( 15, compdate.intValue() );
						if( compdate.intValue() == -1 )
						{
							updInsts.setNull( 16, java.sql.Types.BIGINT );
							updInsts.setNull( 30, java.sql.Types.TIMESTAMP );
						}
						else
						{
							updInsts.setLong( 16, compepoch.longValue( ));
							updInsts.setTimestamp( 30, new Timestamp(compepoch.longValue( )));
						}
						if(compdur == null)
							updInsts.setNull(17, java.sql.Types.FLOAT);
						else								
							updInsts.setFloat( 17, compdur.floatValue() );
						updInsts.setInt( 18, failtype.intValue() );
						updInsts.setInt( 19, failtime.intValue() );
						updInsts.setInt( 20, faildate.intValue() );
						if( faildate.intValue() == -1 )
						{	
							updInsts.setNull( 21, java.sql.Types.BIGINT );
							updInsts.setNull( 31, java.sql.Types.TIMESTAMP );
						}
						else
						{
							updInsts.setLong( 21, failepoch.longValue( ));
							updInsts.setTimestamp( 31, new Timestamp(failepoch.longValue( )));
						}
						if(faildur == null)
							updInsts.setNull(22, java.sql.Types.FLOAT);
						else								
							updInsts.setFloat( 22, faildur.floatValue() );
						updInsts.setInt( 23, endtime.intValue() );
						updInsts.setInt( 24, enddate.intValue() );
						updInsts.setInt( 25, cancqty );
						updInsts.setInt( 26, rsubqty );
						updInsts.setInt( 27, suspqty );
						updInsts.setInt( 28, resmqty );									
						updInsts.setString( 32, iid );
						updInsts.setInt( 33, iiter.intValue());
						Debug.logDebugPlus( 5, 0, 120,
							"updating instanceID/instanceIteration: " + iid + "/" + iiter);
						updInsts.addBatch();
					}
					Debug.logDebugPlus( 5, 0, 120, "inserting: " + insInsts );		
					// New rows go in before the update batch runs; both are issued only here, so a
					// failure in either skips the START_DIFF pass and the staging delete.
					execBatchInsert( 1, TBL_RFINST, insInsts );
					updInsts.executeBatch( );
					updInsts.clearBatch( );
					
					// calculate start diff
					//get db info of all instances being transformed
					Query qStartDiff = new Query( Arrays.asList( RPT_STARTDIFF_COLS ));
					qStartDiff.addOrderByColumn(RFINST_MODEL_RID);
					qStartDiff.addOrderByColumn(RFINST_STRT_EPOCH);
					BasicList blStartDiff = getList( 1, qStartDiff.toString( ));
					
					updStartDiff = new ISPreparedStatement( _tgtConn, _tgtConn.prepareStatement( UPD_STARTDIFF_SQL ));
					Debug.logDebugPlus( 4, 25, 120, UPD_STARTDIFF_SQL );		
					
					while(blStartDiff.next( ))
					{
						Object[] rowStartDiff = blStartDiff.getRow( );
						modelrid = (Integer)rowStartDiff[blStartDiff.getIndex( "MODEL_RID" )];
						curriid = (String)rowStartDiff[blStartDiff.getIndex( "INST_ID" )];
						curriiter = (Integer)rowStartDiff[blStartDiff.getIndex( "INST_ITER" )];
						startepoch = (Long)rowStartDiff[blStartDiff.getIndex( "INST_STRT_EPOCH" )];
						// check if its a new model rid
						if(modelrid.intValue() == lastmodelrid.intValue() && startepoch != null && laststartepoch != null)
						{
							//start diff = curr epoch - last epoch for that model
							startdiff = (startepoch - laststartepoch);	
							laststartepoch = startepoch;
						}
						else 
						{
							lastmodelrid = modelrid;
							laststartepoch = startepoch;
							startdiff = new Long(0);
						}
						updStartDiff.setLong(1,startdiff);
						updStartDiff.setString( 2, curriid );
						updStartDiff.setInt( 3, curriiter.intValue());
										
						// Queued and run as one batch after the pass.
						updStartDiff.addBatch();
						

						Debug.logDebugPlus( 5, 0, 119,
											"Start Diff: " + modelrid + ":" + lastmodelrid + ":" + startepoch + ":" + laststartepoch + ":" + startdiff );
					}
					updStartDiff.executeBatch( );
					updStartDiff.clearBatch( );
					
					// Runs only after inserts, updates and START_DIFF all succeed;
					// deleteTransformedData trims the bounds to whole seconds.
					deleteTransformedData( "WMSTG_PROCESS", begin, end );
				}
			}
		}
		catch( SQLException s )
		{
			Debug.logDebug( 0, 120, Debug.stackTraceToString( s ));
			throw s;
		}
		finally
		{
			// Closing here covers both the normal path and an SQLException.
			if( updInsts != null )
				updInsts.close( );
			if( updStartDiff != null )
				updStartDiff.close( );
		}
	}


	static final Column[] STG_STEP_COLS = {	
				SSSTP_RCID, SSSTP_PCID, SSSTP_CID, SSSTP_EXTID, SSSTP_IID, SSSTP_IITER,
				SSSTP_STEPID, SSSTP_STEPITER, SSSTP_USERNM, SSSTP_ROLENM,
				SSSTP_STATUS, SSSTP_PROCKEY, SSSTP_PHYSVR, SSSTP_AUDTIME};
	static final Column[] RPT_STEPACCUM_COLS = {	
				RFSTEP_STEP_INST_ID, RFSTEP_STEP_ITER, RFSTEP_CUSTOM_ID, RFSTEP_INST_ID,
				RFSTEP_INST_ITER, RFSTEP_MODEL_RID, RFSTEP_STEP_RID, RFSTEP_PHYS_SRVR,
				RFSTEP_USER_RID, RFSTEP_ROLE_RID,RFSTEP_WAIT_TIME_RID, RFSTEP_WAIT_DATE_RID, RFSTEP_WAIT_EPOCH,
				RFSTEP_WAIT_DUR, RFSTEP_STRT_TIME_RID, RFSTEP_STRT_DATE_RID,
				RFSTEP_STRT_EPOCH, RFSTEP_COMP_TIME_RID, RFSTEP_COMP_DATE_RID, 
				RFSTEP_COMP_EPOCH, RFSTEP_COMP_DUR, RFSTEP_FAIL_TYPE_RID,
				RFSTEP_FAIL_TIME_RID, RFSTEP_FAIL_DATE_RID, RFSTEP_FAIL_EPOCH, RFSTEP_FAIL_DUR,
				RFSTEP_END_TIME_RID, RFSTEP_END_DATE_RID, RFSTEP_RSUB_QTY };
	static final String[] INS_STEPACCUM_COLNMS = {
				"STEP_INST_ID", "STEP_ITER", "CUSTOM_ID", "INST_ID",
				"INST_ITER", "MODEL_RID", "STEP_RID", "STEP_PHYS_SRVR",
				"STEP_USER_RID", "STEP_ROLE_RID", "STEP_WAIT_TIME_RID", "STEP_WAIT_DATE_RID", "STEP_WAIT_EPOCH",
				"STEP_WAIT_DUR", "STEP_STRT_TIME_RID", "STEP_STRT_DATE_RID", "STEP_STRT_EPOCH",
				"STEP_COMP_TIME_RID", "STEP_COMP_DATE_RID", 
				"STEP_COMP_EPOCH", "STEP_COMP_DUR", "STEP_FAIL_TYPE_RID",
				"STEP_FAIL_TIME_RID", "STEP_FAIL_DATE_RID", "STEP_FAIL_EPOCH", "STEP_FAIL_DUR",
				"STEP_END_TIME_RID", "STEP_END_DATE_RID", "STEP_RSUB_QTY",
				"STEP_WAIT_DATE", "STEP_STRT_DATE", "STEP_COMP_DATE", "STEP_FAIL_DATE" };
	static final String[] UPD_STEPACCUM_COLNMS = {	
				"WMRPT_STEP_ACCUM", "STEP_INST_ID", "STEP_ITER", "CUSTOM_ID", "INST_ID",
				"INST_ITER", "MODEL_RID", "STEP_RID", "STEP_PHYS_SRVR",
				"STEP_USER_RID", "STEP_ROLE_RID", "STEP_WAIT_TIME_RID", "STEP_WAIT_DATE_RID", "STEP_WAIT_EPOCH",
				"STEP_WAIT_DUR", "STEP_STRT_TIME_RID", "STEP_STRT_DATE_RID",
				"STEP_STRT_EPOCH", "STEP_COMP_TIME_RID", "STEP_COMP_DATE_RID", 
				"STEP_COMP_EPOCH", "STEP_COMP_DUR", "STEP_FAIL_TYPE_RID",
				"STEP_FAIL_TIME_RID", "STEP_FAIL_DATE_RID", "STEP_FAIL_EPOCH", "STEP_FAIL_DUR",
				"STEP_END_TIME_RID", "STEP_END_DATE_RID", "STEP_RSUB_QTY",
				"STEP_WAIT_DATE", "STEP_STRT_DATE", "STEP_COMP_DATE", "STEP_FAIL_DATE"
				 };
	static final String UPD_STEPACCUM_SQL =
		"UPDATE WMRPT_STEP_ACCUM" +
		" SET CUSTOM_ID = ?, INST_ID = ?, INST_ITER = ?, MODEL_RID = ?," +
		" STEP_RID = ?, STEP_PHYS_SRVR = ?, STEP_USER_RID = ?, STEP_ROLE_RID = ?," +
		" STEP_WAIT_TIME_RID = ?, STEP_WAIT_DATE_RID = ?, STEP_WAIT_EPOCH = ?, STEP_WAIT_DUR = ?," +
		" STEP_STRT_TIME_RID = ?, STEP_STRT_DATE_RID = ?, STEP_STRT_EPOCH = ?," +
		" STEP_COMP_TIME_RID = ?, STEP_COMP_DATE_RID = ?," +	
		" STEP_COMP_EPOCH = ?, STEP_COMP_DUR = ?, STEP_FAIL_TYPE_RID = ?," +
		" STEP_FAIL_TIME_RID = ?, STEP_FAIL_DATE_RID = ?, STEP_FAIL_EPOCH = ?, STEP_FAIL_DUR = ?," +
		" STEP_END_TIME_RID = ?, STEP_END_DATE_RID = ?, STEP_RSUB_QTY = ?," +
		" STEP_WAIT_DATE = ?, STEP_STRT_DATE = ?, STEP_COMP_DATE = ?, STEP_FAIL_DATE = ?" +
		" WHERE STEP_INST_ID = ? AND STEP_ITER = ?";

	/**
	 * Folds step status rows of [begin, end) into one fact row per step instance and step
	 * iteration, with the same flush-on-key-change pattern as transformProcessData. The step
	 * instance key joins instance id, instance iteration and the step id from the step dimension,
	 * such as "A:1:42". Besides start, completion and failure it tracks a wait time and resolves
	 * user and role ids. The only control count is STEP_RSUB_QTY, from control action 3 for that
	 * step. There is no START_DIFF pass: after inserts and updates, the staging step rows of the
	 * window are deleted.
	 */
	public void transformProcessStepData( Long begin, Long end ) throws SQLException
	{
		// these values are inserted when creating and updating a new row
		// they are meant to instantiate the datatype for whichever object
		// is being inserted/updated
		Integer sampleInt = new Integer(0);
		Long sampleLong = new Long(0);
		Float sampleFloat = new Float(0);
		Timestamp sampleTimestamp = new Timestamp(0);

		// Position i matches INS_STEPACCUM_COLNMS: nulls sit at the string columns 0, 2, 3 and 7,
		// and the Longs at 12, 16, 19 and 24 stand for the wait, start, completion and failure
		// epochs.
		Object[] insSample = { null,
								sampleInt, null, null, sampleInt, sampleInt, sampleInt, null,
								sampleInt, sampleInt, sampleInt, sampleInt, sampleLong,
								sampleFloat, sampleInt, sampleInt, sampleLong,
								sampleInt, sampleInt, sampleLong, sampleFloat,
								sampleInt, sampleInt, sampleInt, sampleLong, sampleFloat,
								sampleInt, sampleInt, sampleInt,
								sampleTimestamp, sampleTimestamp, sampleTimestamp, sampleTimestamp
								};

		// Declared outside the try so the finally block can close it after a failure.
		PreparedStatement updSteps = null;
		try
		{
			/// run initial query, get all new steps
			Query q = new Query( Arrays.asList( STG_STEP_COLS ));
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

			String beginString = sdf.format(new Timestamp(begin.longValue()));
			String endString = sdf.format(new Timestamp(end.longValue()));
			q.addWhereCriterion( SSSTP_AUDTIME, ">=", new DateTime(beginString));
			q.addWhereCriterion( SSSTP_AUDTIME, "<", new DateTime(endString));
			// Sorting by instance, iteration, step id and step iteration keeps all rows of one
			// step instance and iteration adjacent, which the key-change test needs, and audit
			// time orders the statuses within them.
			q.addOrderByColumn( SSSTP_IID );
			q.addOrderByColumn( SSSTP_IITER );
			q.addOrderByColumn( SSSTP_STEPID );
			q.addOrderByColumn( SSSTP_STEPITER);
			q.addOrderByColumn( SSSTP_AUDTIME );
			q.setQueryDistinct( );
			BasicList stepList = getListFromSource( q.toString( ));

			Debug.logDebugPlus( 4, 0, 120, "steplist: " + stepList );

			/// only process if there are step rows
			if ( stepList.getRowCount( )> 0 )
			{
				/// iteration through result set of instances as follows
				/// * if there is a new instance and a last instance, aggregate the info
				/// * then reset the process variables
				/// * obtain info of new instance
				/// when done iterating, aggregate the final instance's data
				/// need to key on both instance and step because steps can be executed numerous times within an instance
				String currsiid = null;  // instance id + instance iteration + step rid := siid (step instance id)
				String lastsiid = null;
				Integer currsiter = null;
				Integer lastsiter = null;
				String tmpiid = null;
				Integer tmpiiter = null;
				String tmpKey = null;
				String tmpSid = null;
				Integer tmpRid = null;
				Integer tmpMRid = null;
				/// values for aggregating
				// batched inserts and updates
				BasicList insSteps = new BasicList( INS_STEPACCUM_COLNMS, insSample );
				// One prepared update reused for every existing step instance; each flush binds
				// all 33 parameters.
				updSteps = new ISPreparedStatement( _tgtConn, _tgtConn.prepareStatement( UPD_STEPACCUM_SQL ));
				Debug.logDebugPlus( 4, 25, 120, UPD_STEPACCUM_SQL );

				// unique key
				String siid = null;
				Integer siter = null;
				// dimension keys
				String customid = null;
				String iid = null;
				Integer iiter = null;
				Integer steprid = null;
				Integer modelrid = null;
				String physvr = null;
				String usernm = null;
				// User and role ids start at 0, the value kept when a row gives no name and no
				// stored fact row exists.
				Integer userrid = new Integer( 0 );
				String rolenm = null;
				Integer rolerid = new Integer( 0 );
				// fact stats
				Integer waittime = new Integer( -1 );
				Integer waitdate = new Integer( -1 );
				Long waitepoch = null;
				Float waitdur = null;
				Integer starttime = new Integer( -1 );
				Integer startdate = new Integer( -1 );
				Long startepoch = null;
				Integer comptime = new Integer( -1 );
				Integer compdate = new Integer( -1 );
				Long compepoch = null;
				Float compdur = null;
				Integer failtype = new Integer( 0 );
				Integer failtime = new Integer( -1 );
				Integer faildate = new Integer( -1 );
				Long failepoch = null;
				Float faildur = null;
				Integer endtime = new Integer( -1 );
				Integer enddate = new Integer( -1 );
				
				int rsubqty = 0;
				
				/// flag
				int upd = 0;
				while( stepList.next( ))
				{
					Object[] row = stepList.getRow( );

					// get info for db checking
					tmpiid = (String)row[stepList.getIndex( "INSTANCEID" )];
					tmpiiter = (Integer)row[stepList.getIndex( "INSTANCEITERATION" )];
					tmpKey = (String)row[stepList.getIndex( "PROCESSKEY" )];
					tmpSid = (String)row[stepList.getIndex( "STEPID" )];
					/// get model key
					tmpMRid = ReportingUtil.getModelId( tmpKey, (Long)row[stepList.getIndex( "AUDITTIMESTAMP" )] );
					// The step id is only looked up once a model id is found; otherwise the check
					// below still rejects the row through the null model id.
					if( tmpMRid != null )
						tmpRid = ReportingUtil.getStepId( tmpMRid, tmpSid );
					/// if error, write message to log
					if( tmpRid == null || tmpMRid == null )
					{
						Debug.logError( 857, 120, new Object[]{ tmpiid, tmpKey, tmpSid });
						AuditLogManager.errorLog( "", DbMsgUtil.msg( "120.857", tmpiid, tmpKey, tmpSid ),
												  "pub.monitor.reporting.processDataMart:extractAndLoad");
					}
					else
					{

						/// get info for current row
						lastsiid = currsiid;
						// For instance "A", iteration 1 and step rid 42 the key is "A:1:42".
						currsiid = tmpiid + ":" + tmpiiter + ":" + tmpRid;
						lastsiter = currsiter;
						currsiter = (Integer)row[stepList.getIndex( "STEPITERATION" )];

						Debug.logDebugPlus( 3, 0, 120,
									"step instance comparison: " + currsiid + "/" + lastsiid + ", " + 
									 currsiter + "/" + lastsiter );
						/// coming to a new instance or first/only instance (lastinstance is null)
						if( ! ( currsiid.equals( lastsiid ) && currsiter.equals( lastsiter )) )
						{
							/// compute fact values
							if( lastsiid != null )
							{
								if( startepoch != null )
								{
									// Wait duration is start minus wait, in seconds: a wait at
									// 5,000 ms and start at 7,500 ms give 2.5. All three durations
									// need a start epoch, so a step that never started keeps its
									// previous duration values.
									if( waitepoch != null && waitepoch > 0 && startepoch > 0 )
										waitdur = new Float(((new Float(startepoch.longValue()-waitepoch.longValue()).floatValue())/1000));
									if( compepoch != null && compepoch > 0 && startepoch > 0 )
										compdur = new Float(((new Float(compepoch.longValue() - startepoch.longValue())).floatValue()/1000));
									if( failepoch != null && failepoch > 0 && startepoch > 0 )
										faildur = new Float(((new Float(failepoch.longValue() - startepoch.longValue())).floatValue()/1000));
								}
								if( upd == 0 )
								{
									// Values in INS_STEPACCUM_COLNMS order, with Timestamp copies
									// of the four epochs at the end.
									Object[] newrow = {
												siid, siter, customid, iid,
												iiter, modelrid, steprid, physvr,
												userrid, rolerid, waittime, waitdate, waitepoch,
												waitdur, starttime, startdate, startepoch,
												comptime, compdate, compepoch, compdur,
												failtype, failtime, faildate, failepoch, faildur,
												endtime, enddate, 
												new Integer(rsubqty),
												(waitepoch==null?null:new Timestamp(waitepoch.longValue())), 
												(startepoch==null?null:new Timestamp(startepoch.longValue())),
												(compepoch==null?null:new Timestamp(compepoch.longValue())),
												(failepoch==null?null:new Timestamp(failepoch.longValue()))
												};
									insSteps.addRow( newrow );
								}
								else
								{
									// Parameters follow UPD_STEPACCUM_SQL: 1 to 27 are the SET
									// columns through STEP_RSUB_QTY, 28 to 31 the date columns,
									// and 32 and 33 the key.
									updSteps.setString( 1, customid );
									updSteps.setString( 2, iid );
									updSteps.setInt( 3, iiter.intValue());
									updSteps.setInt( 4, modelrid.intValue() );
									updSteps.setInt( 5, steprid.intValue() );
									updSteps.setString( 6, physvr );
									updSteps.setInt( 7, userrid.intValue() );
									updSteps.setInt( 8, rolerid.intValue() );
									updSteps.setInt( 9, waittime.intValue() );
									updSteps.setInt( 10, waitdate.intValue() );
									// A wait date id of -1 binds parameters 11 and 28 as NULL; any
									// other value uses the wait epoch.
									if( waitdate.intValue() == -1 )
									{
										updSteps.setNull( 11, java.sql.Types.BIGINT );
										updSteps.setNull( 28, java.sql.Types.TIMESTAMP );
									}
									else
									{	
										updSteps.setLong( 11, waitepoch.longValue() );
										updSteps.setTimestamp( 28, new Timestamp(waitepoch.longValue()));
									}
									if(waitdur == null)
										updSteps.setNull(12, java.sql.Types.FLOAT);
									else								
										updSteps.setFloat( 12, waitdur.floatValue() );
									updSteps.setInt( 13, starttime.intValue() );
									updSteps.setInt( 14, startdate.intValue() );
									// Start fields follow the same rule with parameters 15 and 29.
									if( startdate.intValue() == -1 )
									{
										updSteps.setNull( 15, java.sql.Types.BIGINT );
										updSteps.setNull( 29, java.sql.Types.TIMESTAMP );										
									}
									else
									{	
										updSteps.setLong( 15, startepoch.longValue( ));
										updSteps.setTimestamp( 29, new Timestamp(startepoch.longValue( )));
									}
									updSteps.setInt( 16, comptime.intValue() );
									updSteps.setInt( 17, compdate.intValue() );
									// Completion with parameters 18 and 30, failure below with 23
									// and 31.
									if( compdate.intValue() == -1 )
									{
										updSteps.setNull( 18, java.sql.Types.BIGINT );
										updSteps.setNull( 30, java.sql.Types.TIMESTAMP );
									}
									else
									{
										updSteps.setLong( 18, compepoch.longValue( ));
										updSteps.setTimestamp( 30, new Timestamp(compepoch.longValue( )));
									}
									if(compdur == null)
										updSteps.setNull(19, java.sql.Types.FLOAT);
									else								
										updSteps.setFloat( 19, compdur.floatValue() );
									updSteps.setInt( 20, failtype.intValue() );
									updSteps.setInt( 21, failtime.intValue() );
									updSteps.setInt( 22, faildate.intValue() );
									if( faildate.intValue() == -1 )
									{							
										updSteps.setNull( 23, java.sql.Types.BIGINT );
										updSteps.setNull( 31, java.sql.Types.TIMESTAMP );
									}
									else
									{
										updSteps.setLong( 23, failepoch.longValue( ));
										updSteps.setTimestamp( 31, new Timestamp(failepoch.longValue( )));
									}
									if(faildur == null)
										updSteps.setNull(24, java.sql.Types.FLOAT);
									else								
										updSteps.setFloat( 24, faildur.floatValue() );
									updSteps.setInt( 25, endtime.intValue() );
									updSteps.setInt( 26, enddate.intValue() );
									updSteps.setInt( 27, rsubqty );

									updSteps.setString( 32, siid );
									updSteps.setInt( 33, siter.intValue());
									// Only queued; the batch runs after the loop.
									updSteps.addBatch();
								}
								/// reset values and flag
								customid = null;
								modelrid = null;
								physvr = null;
								usernm = null;
								userrid = new Integer( 0 );
								rolenm = null;
								rolerid = new Integer( 0 );
								waittime = new Integer( -1 );
								waitdate = new Integer( -1 );
								waitepoch = null;
								waitdur = null;
								starttime = new Integer( -1 );
								startdate = new Integer( -1 );
								startepoch = null;
								comptime = new Integer( -1 );
								compdate = new Integer( -1 );
								compepoch = null;
								compdur = null;
								failtype = new Integer( 0 );
								failtime = new Integer( -1 );
								faildate = new Integer( -1 );
								failepoch = null;
								faildur = null;
								endtime = new Integer( -1 );
								enddate = new Integer( -1 );
								rsubqty = 0;

								upd = 0;
							}
							/// obtain info for new instance
							siid = currsiid;
							siter = currsiter;
							iid = tmpiid;
							iiter = tmpiiter;
							steprid = tmpRid;
							modelrid = tmpMRid;
							customid = (String)row[stepList.getIndex( "EXTERNALID" )];
							usernm = (String)row[stepList.getIndex( "USERNAME" )];
							// A null or empty user name keeps rid 0, or the stored rid of an
							// existing fact row; an unknown name is inserted into the user
							// dimension first.
							if( usernm != null && usernm.length() > 0)
							{
								/// get user rid
								userrid = ReportingUtil.getUserId( usernm );
								if( userrid == null )
									userrid = ReportingUtil.insertUser( usernm );
							}
							rolenm = (String)row[stepList.getIndex( "ROLENAME" )];
							// The role name follows the same rule as the user name: a non-empty
							// name resolves or inserts a role id, anything else keeps 0 or the
							// stored id.
							if( rolenm != null && rolenm.length() > 0)
							{
								/// get role rid
								rolerid = ReportingUtil.getRoleId( rolenm );
								if( rolerid == null )
									rolerid = ReportingUtil.insertRole( rolenm );
							}
							physvr = (String)row[stepList.getIndex( "SERVERID" )];

							// check db to see if there's already a record for this step instance
				
							Query qRptStep = new Query( Arrays.asList( RPT_STEPACCUM_COLS ));
							qRptStep.addWhereCriterion(RFSTEP_STEP_INST_ID,"=",currsiid);
							qRptStep.addWhereCriterion(RFSTEP_STEP_ITER,"=",currsiter);
				
							BasicList rptStep = getList( 1, qRptStep.toString( ));
							if(rptStep.next( ))
							{
								/// found a record -> update
								upd = 1;
								Object[] rptRow = rptStep.getRow( );
								if ( customid == null )
									customid = (String)rptRow[rptStep.getIndex( "CUSTOM_ID" )];
								if ( physvr == null )
									physvr = (String)rptRow[rptStep.getIndex( "STEP_PHYS_SRVR" )];
								if ( usernm == null || usernm.length() == 0 )
									userrid = (Integer)rptRow[rptStep.getIndex( "STEP_USER_RID" )];
								if ( rolenm == null || rolenm.length() == 0 )
									rolerid = (Integer)rptRow[rptStep.getIndex( "STEP_ROLE_RID" )];
								if ( modelrid == null )
									modelrid = (Integer)rptRow[rptStep.getIndex( "MODEL_RID" )];
								waittime = (Integer)rptRow[rptStep.getIndex( "STEP_WAIT_TIME_RID" )];
								waitdate = (Integer)rptRow[rptStep.getIndex( "STEP_WAIT_DATE_RID" )];
								waitepoch = (Long)rptRow[rptStep.getIndex( "STEP_WAIT_EPOCH" )];
								waitdur = (Float)rptRow[rptStep.getIndex( "STEP_WAIT_DUR" )];
								starttime = (Integer)rptRow[rptStep.getIndex( "STEP_STRT_TIME_RID" )];
								startdate = (Integer)rptRow[rptStep.getIndex( "STEP_STRT_DATE_RID" )];
								startepoch = (Long)rptRow[rptStep.getIndex( "STEP_STRT_EPOCH" )];
								comptime = (Integer)rptRow[rptStep.getIndex( "STEP_COMP_TIME_RID" )];
								compdate = (Integer)rptRow[rptStep.getIndex( "STEP_COMP_DATE_RID" )];
								compepoch = (Long)rptRow[rptStep.getIndex( "STEP_COMP_EPOCH" )];
								compdur = (Float)rptRow[rptStep.getIndex( "STEP_COMP_DUR" )];
								failtype = (Integer)rptRow[rptStep.getIndex( "STEP_FAIL_TYPE_RID" )];
								failtime = (Integer)rptRow[rptStep.getIndex( "STEP_FAIL_TIME_RID" )];
								faildate = (Integer)rptRow[rptStep.getIndex( "STEP_FAIL_DATE_RID" )];
								failepoch = (Long)rptRow[rptStep.getIndex( "STEP_FAIL_EPOCH" )];
								faildur = (Float)rptRow[rptStep.getIndex( "STEP_FAIL_DUR" )];
								endtime = (Integer)rptRow[rptStep.getIndex( "STEP_END_TIME_RID" )];
								enddate = (Integer)rptRow[rptStep.getIndex( "STEP_END_DATE_RID" )];
								rsubqty = (Integer)rptRow[rptStep.getIndex( "STEP_RSUB_QTY" )];
							}
							
							// agg qty for control action 3
							rsubqty = rsubqty + getControlQty( begin, end, iid, iiter,tmpSid,siter,3 );
						}
						/// get status change
						int status = ((Integer)row[stepList.getIndex( "STATUS" )]).intValue();
					
						long audtime = ((Long)row[stepList.getIndex( "AUDITTIMESTAMP" )]).longValue();

						// Statuses 1, 2 and 4 act as for process rows; 16 sets only the wait
						// fields and leaves the end fields alone.
						switch( status )
						{
							case 1:
								starttime = ReportingUtil.getTimeId( audtime );
								startdate = ReportingUtil.getDateId( audtime );
								/// epoch designated fact (not a surrogate lookup value)
								startepoch = new Long( audtime );
								break;
							case 2:
								comptime = ReportingUtil.getTimeId( audtime );
								compdate = ReportingUtil.getDateId( audtime );
								compepoch = new Long( audtime );
								endtime = comptime;
								enddate = compdate;
								break;
							case 4:
								failtype = ReportingUtil.getFailTypeId( new Integer(status) );
								failtime = ReportingUtil.getTimeId( audtime );
								faildate = ReportingUtil.getDateId( audtime );
								failepoch = new Long( audtime );
								endtime = failtime;
								enddate = faildate;
								break;
							case 16:
								waittime = ReportingUtil.getTimeId( audtime );
								waitdate = ReportingUtil.getDateId( audtime );
								waitepoch = new Long( audtime );
								break;

							default:
								break;
						}
					}
				}
				/// record for last instance
				if ( currsiid != null )
				{
					if( startepoch != null )
					{
						if( waitepoch != null && waitepoch > 0 && startepoch > 0 )
							waitdur = new Float(((new Float(startepoch.longValue()-waitepoch.longValue()).floatValue())/1000));
						if( compepoch != null && compepoch > 0 && startepoch > 0 )
							compdur = new Float(((new Float(compepoch.longValue() - startepoch.longValue())).floatValue()/1000));
						if( failepoch != null && failepoch > 0 && startepoch > 0 )
							faildur = new Float(((new Float(failepoch.longValue() - startepoch.longValue())).floatValue()/1000));
					}
					if( upd == 0 )
					{
						Object[] newrow = {
									siid, siter, customid, iid,
									iiter, modelrid, steprid, physvr,
									userrid, rolerid, waittime, waitdate, waitepoch,
									waitdur, starttime, startdate, startepoch,
									comptime, compdate, compepoch, compdur,
									failtype, failtime, faildate, failepoch, faildur,
									endtime, enddate,
									new Integer(rsubqty),
									(waitepoch==null?null:new Timestamp(waitepoch.longValue())), 
									(startepoch==null?null:new Timestamp(startepoch.longValue())),
									(compepoch==null?null:new Timestamp(compepoch.longValue())),
									(failepoch==null?null:new Timestamp(failepoch.longValue()))
									};
						insSteps.addRow( newrow );
					}
					
					else
					{
						updSteps.setString( 1, customid );
						updSteps.setString( 2, iid );
						updSteps.setInt( 3, iiter.intValue());
						updSteps.setInt( 4, modelrid.intValue() );
						updSteps.setInt( 5, steprid.intValue() );
						updSteps.setString( 6, physvr );
						updSteps.setInt( 7, userrid.intValue() );
						updSteps.setInt( 8, rolerid.intValue() );
						updSteps.setInt( 9, waittime.intValue() );
						updSteps.setInt( 10, waitdate.intValue() );
						if( waitdate.intValue() == -1 )
						{
							updSteps.setNull( 11, java.sql.Types.BIGINT );
							updSteps.setNull( 28, java.sql.Types.TIMESTAMP );
						}
						else
						{	
							updSteps.setLong( 11, waitepoch.longValue() );
							updSteps.setTimestamp( 28, new Timestamp(waitepoch.longValue()));
						}
						if(waitdur == null)
							updSteps.setNull(12, java.sql.Types.FLOAT);
						else								
							updSteps.setFloat( 12, waitdur.floatValue() );
						updSteps.setInt( 13, starttime.intValue() );
						updSteps.setInt( 14, startdate.intValue() );
						if( startdate.intValue() == -1 )
						{	
							updSteps.setNull( 15, java.sql.Types.BIGINT );
							updSteps.setNull( 29, java.sql.Types.TIMESTAMP );
						}
						else
						{					
							updSteps.setLong( 15, startepoch.longValue( ));
							updSteps.setTimestamp( 29, new Timestamp(startepoch.longValue( )));
						}
						updSteps.setInt( 16, comptime.intValue() );
						updSteps.setInt( 17, compdate.intValue() );
						if( compdate.intValue() == -1 )
						{
							updSteps.setNull( 18, java.sql.Types.BIGINT );
							updSteps.setNull( 30, java.sql.Types.TIMESTAMP );
						}
						else
						{
							updSteps.setLong( 18, compepoch.longValue( ));
							updSteps.setTimestamp( 30, new Timestamp(compepoch.longValue( )));
						}
						if(compdur == null)
							updSteps.setNull(19, java.sql.Types.FLOAT);
						else								
							updSteps.setFloat( 19, compdur.floatValue() );
						updSteps.setInt( 20, failtype.intValue() );
						updSteps.setInt( 21, failtime.intValue() );
						updSteps.setInt( 22, faildate.intValue() );
						if( faildate.intValue() == -1 )
						{	
							updSteps.setNull( 23, java.sql.Types.BIGINT );
							updSteps.setNull( 31, java.sql.Types.TIMESTAMP );
						}
						else
						{					
							updSteps.setLong( 23, failepoch.longValue( ));
							updSteps.setTimestamp( 31, new Timestamp(failepoch.longValue( )));
						}
						if(faildur == null)
							updSteps.setNull(24, java.sql.Types.FLOAT);
						else								
							updSteps.setFloat( 24, faildur.floatValue() );
						updSteps.setInt( 25, endtime.intValue() );
						updSteps.setInt( 26, enddate.intValue() );
						updSteps.setInt( 27, rsubqty );

						updSteps.setString( 32, siid );
						updSteps.setInt( 33, siter.intValue());
						updSteps.addBatch();
					}
					Debug.logDebugPlus( 5, 0, 120, "inserting: " + insSteps );		
					execBatchInsert( 1, TBL_RFSTEP, insSteps );
					// One update count per queued update is returned and logged.
					int[] updateCounts = updSteps.executeBatch( );
					for (int i = 0; i < updateCounts.length; i++) 
					{
					    Debug.logDebug( 0, 120, "  Statement " + i + ":" + updateCounts[i]);
					}
					updSteps.clearBatch( );
					// Runs only after inserts and updates succeed.
					deleteTransformedData( "WMSTG_PROCESS_STEP", begin, end );
				}
			}
		}
		catch( SQLException s )
		{
			Debug.logDebug( 0, 120, Debug.stackTraceToString( s ));
			throw s;
		}
		finally
		{
			if( updSteps != null )
				updSteps.close( );
		}
	}


	static final Column[] STG_TRANS_COLS = {	
				SSTRANS_PROCESSKEY, SSTRANS_RCID, SSTRANS_PCID,
				SSTRANS_CID, SSTRANS_IID, SSTRANS_IITER,
				SSTRANS_SOURCESTEPID, SSTRANS_SOURCESTEPITER, SSTRANS_TARGETSTEPID,
				SSTRANS_AUDTIME};
	static final Column[] RPT_TRANSACCUM_COLS = {
			RFTRANS_TRANS_RID, RFTRANS_MODEL_RID,  RFTRANS_INST_ID,
				RFTRANS_INST_ITER, 
				RFTRANS_SOURCE_STEPITER, 
				RFTRANS_DATE_RID, RFTRANS_TIME_RID,
				RFTRANS_EPOCH };
	static final String[] INS_TRANSACCUM_COLNMS = {
				"TRANSITION_RID", "MODEL_RID", "INST_ID",
				"INST_ITER", "SRC_STEP_ITER", 
				"DATE_RID", "TIME_RID", "TRANS_EPOCH" };

	/**
	 * Turns transition audit rows of [begin, end) into transition fact rows with no update path.
	 * Each row is inserted unless a row with the same transition id, instance id, instance
	 * iteration and source step iteration was already taken by this object. The transition id is
	 * looked up from the model id and the source and target step ids, and the date and time ids
	 * come from the audit time.
	 */
	public void transformTransitionData( Long begin, Long end ) throws SQLException
	{
		// these values are inserted when creating and updating a new row
		// they are meant to instantiate the datatype for whichever object
		// is being inserted/updated
		Integer sampleInt = new Integer(0);
		Long sampleLong = new Long(0);
		String sampleString = new String();

		// Position i matches INS_TRANSACCUM_COLNMS: the String sample sits at INST_ID and the Long
		// at TRANS_EPOCH.
		Object[] insSample = { sampleInt, sampleInt, sampleString,
								sampleInt, sampleInt,
								sampleInt, sampleInt, sampleLong };
		try
		{
			/// run initial query, get all new transitions
			Query q = new Query( Arrays.asList( STG_TRANS_COLS ));
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

			String beginString = sdf.format(new Timestamp(begin.longValue()));
			String endString = sdf.format(new Timestamp(end.longValue()));
			q.addWhereCriterion( SSTRANS_AUDTIME, ">=", new DateTime(beginString));
			q.addWhereCriterion( SSTRANS_AUDTIME, "<", new DateTime(endString));
			q.setQueryDistinct( );
			BasicList transList = getListFromSource( q.toString( ));

			Debug.logDebugPlus( 4, 0, 120, "translistSQL: " +q );
			Debug.logDebugPlus( 4, 0, 120, "translist: " + transList );

			// Staging rows are deleted whenever the window had rows, even if every one was skipped
			// as a duplicate.
			if ( transList.getRowCount( )> 0 )
			{
				
				BasicList insTrans = new BasicList( INS_TRANSACCUM_COLNMS, insSample );
				/// values for aggregating
				// unique key
				Integer transrid = null;
				// dimension keys
				Integer modelrid = null;
				// text attributes
				String processKey = null;
				// facts for this transition
				String iid = null;
				Integer iiter = null;
				String sourcestepid = null;
				Integer sourcestepiter = null;
				String targetstepid = null;
				Long audtime = null;
				Integer transtime = new Integer( -1 );
				Integer transdate = new Integer( -1 );
				while( transList.next( ))
				{
					Object[] row = transList.getRow( );
					// need to derive model rid, which is 
					// non-existent in SS tables
					iid = (String)row[transList.getIndex( "INSTANCEID" )];
					iiter = (Integer)row[transList.getIndex( "INSTANCEITERATION" )];
					processKey = (String)row[transList.getIndex( "PROCESSKEY" )];
					modelrid = ReportingUtil.getModelId( processKey, (Long)row[transList.getIndex( "AUDITTIMESTAMP" )] );
					
					sourcestepid = (String)row[transList.getIndex( "SOURCESTEPID" )];
					sourcestepiter = (Integer)row[transList.getIndex( "SOURCESTEPITERATION" )];
					targetstepid = (String)row[transList.getIndex( "TARGETSTEPID" )];
					
					audtime = ((Long)row[transList.getIndex( "AUDITTIMESTAMP" )]).longValue();
					
					transtime = ReportingUtil.getTimeId( audtime );
					transdate = ReportingUtil.getDateId( audtime );
					// The lookup uses the model id and both step ids; the target step is not
					// stored in the fact row itself, only reflected through this id.
					transrid = ReportingUtil.getTransitionId( modelrid, sourcestepid, targetstepid );

					// check if the trans already exists - dont recalc older stuff
					// it'll duplicate a transition
					TransitionRow transRow = new TransitionRow(transrid, iid, iiter, sourcestepiter);
					// contains compares with TransitionRow.equals, so the check walks every row
					// kept so far by this object.
					if (transitionListRow.contains(transRow) == false)
					{
						// keep adding unique rows
						transitionListRow.add(transRow);
					
						Object[] newrow ={	
									transrid, modelrid, iid, iiter,
									    sourcestepiter,
									transdate, transtime, audtime };
						insTrans.addRow( newrow );
					}
					else
					{
						Debug.logDebugPlus( 5, 0, 119, "transid : " + transrid + " already exists ");
					}
				}

				Debug.logDebugPlus( 5, 0, 120, "inserting: " + insTrans );		
				// One batch insert for all new rows of the window.
				execBatchInsert( 1, TBL_RFTRANS, insTrans );
				deleteTransformedData( "WMSTG_TRANSITION", begin, end );
			}
		}
		catch( SQLException s )
		{
			Debug.logDebug( 0, 120, Debug.stackTraceToString( s ));
			throw s;
		}
	}
	
	/**
	 * Key of one transition fact: transition id, instance id, instance iteration and source step
	 * iteration. Equality also requires the same enclosing TransformAccess, so rows from different
	 * objects never match.
	 */
	class TransitionRow {

		Integer transrid = null;
		String iid = null;
		Integer iiter = null;
		Integer sourcestepiter = null;

		public TransitionRow(Integer transrid, String iid, Integer iiter, Integer sourcestepiter)	{
			super();
			this.transrid = transrid;
			this.iid = iid;
			this.iiter = iiter;
			this.sourcestepiter = sourcestepiter;
		}

		/**
		 * Combines the enclosing object's hash with the four fields, counting null as 0, so rows
		 * that are equal get equal hashes.
		 */
		public int hashCode() 
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + ((iid == null) ? 0 : iid.hashCode());
			result = prime * result + ((iiter == null) ? 0 : iiter.hashCode());
			result = prime * result + ((sourcestepiter == null) ? 0 : sourcestepiter.hashCode());
			result = prime * result + ((transrid == null) ? 0 : transrid.hashCode());
			return result;
		}

		/**
		 * Field-by-field comparison in which two nulls are equal; any difference in class,
		 * enclosing object or field gives false.
		 */
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			TransitionRow other = (TransitionRow) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (iid == null) {
				if (other.iid != null)
					return false;
			} else if (!iid.equals(other.iid))
				return false;
			if (iiter == null) {
				if (other.iiter != null)
					return false;
			} else if (!iiter.equals(other.iiter))
				return false;
			if (sourcestepiter == null) {
				if (other.sourcestepiter != null)
					return false;
			} else if (!sourcestepiter.equals(other.sourcestepiter))
				return false;
			if (transrid == null) {
				if (other.transrid != null)
					return false;
			} else if (!transrid.equals(other.transrid))
				return false;
			return true;
		}

		/**
		 * Gives equals and hashCode access to the enclosing object.
		 */
		private TransformAccess getOuterType() {
			return TransformAccess.this;
		}
	}

	/**--------------------------------------------------------------------------
	 * Driver Access
	 */
	public void updateDriverTable( String updateCol, Long begin, Long end ) throws SQLException
	{
		// Fills table, flag column and key columns into the text, giving "UPDATE WMSTG_DRIVER SET
		// <updateCol> = ? WHERE BATCH_BEGIN = ? AND BATCH_END = ?"; updateCol becomes part of the
		// SQL as a column name, while the values are bound.
		String updfmt = "UPDATE {0} SET {1} = ? WHERE {2} = ? AND {3} = ?";
		Object[] args = { "WMSTG_DRIVER", updateCol, "BATCH_BEGIN", "BATCH_END" };
		String sql = MessageFormat.format( updfmt, args );
		PreparedStatement ps = null;
		try
		{
			Debug.logDebugPlus( 4, 201, 120, "updateDriverTable: " + sql );
			Debug.logDebugPlus( 4, 0, 120, begin + "/" + end );
			ps = new ISPreparedStatement( _srcConn, _srcConn.prepareStatement( sql ));
			ps.clearParameters( );
			// The chosen flag is always set to 1, and only on the driver row whose batch begin and
			// end equal the given epochs exactly.
			ps.setInt( 1, 1 );
			ps.setLong( 2, begin.longValue( ));
			ps.setLong( 3, end.longValue( ));
			// Runs on the source connection; a failure is logged and rethrown.
			execUpdate( ps );
		}
		catch( SQLException e )
		{
				Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString( e ));
				throw e;
		}
	}
	

	/**--------------------------------------------------------------------------
	 * Deleting transformed Access
	 */
	public void deleteTransformedData( String tblnm, Long begin, Long end ) throws SQLException
	{
		// {1} appears twice and MessageFormat fills both, so for "WMSTG_PROCESS" the text is
		// "DELETE FROM WMSTG_PROCESS WHERE AUDITTIMESTAMP >= ? AND AUDITTIMESTAMP < ?".
		String delfmt = "DELETE FROM {0} WHERE {1} >= ? AND {1} < ?";
		
		Object[] args = { tblnm, "AUDITTIMESTAMP" };
		String del = MessageFormat.format( delfmt, args );
		PreparedStatement ps = null;
		try
		{
			Debug.logDebugPlus( 4, 201, 120, "deleteTransformedData: " + del );
			Debug.logDebugPlus( 4, 0, 120, begin + "/" + end );
			ps = new ISPreparedStatement( _srcConn, _srcConn.prepareStatement( del ));
			ps.clearParameters( );
			// Integer division drops the milliseconds, 123,456 ms becoming 123,000 ms, matching
			// the whole-second bounds the select queries use.
			ps.setTimestamp( 1, new Timestamp(begin.longValue( ) / 1000 * 1000));
			ps.setTimestamp( 2, new Timestamp(end.longValue( ) / 1000 * 1000));
			execUpdate( ps );
		}
		catch( SQLException e )
		{
			Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString( e ));
			throw e;
		}
	}	
	
	/**
	 * Maps an audit step to a reporting type: 1 for audit types 1, 2 and 3, and 2 for type 7 or
	 * any step id containing an underscore. Every other audit type gives 0, and the step id must
	 * not be null.
	 */
	private Integer getReportingStepType( String auditStepId, Integer auditStepType )
	{
		int type = 0;
		/// step ids containing an underscore are reported as human steps
		if( auditStepId.indexOf( '_' ) > -1 )
			type = 2;
		else
			{
				switch( auditStepType.intValue( ))
				{
					case 1:
					case 2:
					case 3:
						type = 1;
						break;
					case 7:
						type = 2;
						break;
					default:
						break;
				}
			}
		return new Integer( type );
	}
	
	private String getReportingStepTypeDesc( Integer reportingStepType )
	{
		String desc;
		// 1 and 2 get their own labels; every other value, including 0, falls to the catch-all.
		if( reportingStepType.intValue( ) == 1 )
			desc = "Automated";
		else if ( reportingStepType.intValue( ) == 2 )
			desc = "Human";
		else
			/// catch-all
			desc = "Non-executing";
		return desc;
	}
	
	
	/**
	 * gets a count of a type of control action from a process instance or step
	 * takes either a valid step ID or null input for stepid and stepiter parameters
	 * 
	 * @param begin: start of the audit time range
	 * @param end: end of the audit time range (exclusive)
	 * @param iid: Process Instance ID
	 * @param iiter: Process Instance Iteration
	 * @param stepid: Step ID (null if only capturing input for process instance)
	 * @param stepiter: Step Iteration (null if only capturing input for process instance)
	 * @param action: Integer enumerator value of the Control Action
	 * @return count of the occurrences in SSCTRL audit table of the valid action during the process instance step
	 * @throws SQLException
	 */
	private int getControlQty( Long begin, Long end, 
				String iid, Integer iiter, String stepid, Integer stepiter, int action ) throws SQLException
	{
		int qty = 0;
		
		// A null step id or iteration leaves that filter out, so an instance-level count with both
		// null includes control rows recorded against any of the instance's steps; 0 is returned
		// when the query yields no row.
		Query q = new Query( );
		Function f = new Function( "COUNT", SSCTRL_IID, "COUNT_COLUMN" );
		q.addSelectFunction( f );
		q.addFromTable( TBL_SSCTRL );
		
		// Same whole-second bounds as the staging reads, so the counted window matches the one
		// being loaded.
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		String beginString = sdf.format(new Timestamp(begin.longValue()));
		String endString = sdf.format(new Timestamp(end.longValue()));
		q.addWhereCriterion( SSCTRL_AUDTIME, ">=", new DateTime(beginString));
		q.addWhereCriterion( SSCTRL_AUDTIME, "<", new DateTime(endString));
		
		q.addWhereCriterion( SSCTRL_IID, "=", iid );
		q.addWhereCriterion( SSCTRL_IITER, "=", iiter );
		
		if(stepid != null)
			q.addWhereCriterion( SSCTRL_STEPID, "=", stepid );
		if(stepiter != null)		
			q.addWhereCriterion( SSCTRL_STEPITER, "=", stepiter );
		q.addWhereCriterion( SSCTRL_ACTION, "=", new Integer( action ));
		BasicList bl = getList( 0, q.toString( ));
		if(bl.next( ))
			qty = ((Integer)bl.getRow( )[bl.getIndex( "COUNT_COLUMN" )]).intValue( );
		return qty;
	}
	
	
	/**
	 * Filled by MessageFormat, where '' stands for one quote, so ''{6}'' yields a quoted literal
	 * such as 'A'; {4}, {5} and {8} are only used by the step-type variants.
	 */
	private static final String STEPINSTQTY_SELECT_FMT =
		"SELECT COUNT(DISTINCT a.{1}) INST_COUNT ";
	private static final String STEPINSTQTY_FROM_FMT =
		"FROM {0} a ";
	private static final String STEPTYPEINSTQTY_FROM_FMT =
		"FROM {0} a, {4} b ";
	private static final String STEPINSTQTY_WHERE_FMT =
		"WHERE a.{2} = ''{6}'' AND a.{3} = {7}";
	private static final String STEPTYPEINSTQTY_WHERE_FMT =
		"WHERE a.{2} = ''{6}'' AND a.{3} = {7} AND a.{1} = b.{1} AND b.{5} = {8}";
	
	/**
	 * Counts distinct step rids in the step fact table for one instance and iteration, joined to
	 * the step dimension on STEP_RID when a type is given. It counts each step once however often
	 * it ran: step 42 run twice plus step 43 once gives 2 here and 3 from getStepIterationQty.
	 */
	private int getStepInstanceQty( String iid, Integer iiter, Integer stepType ) throws SQLException
	{
		int qty = 0;
		// the instance id is placed inside a quoted SQL literal, so quotes are doubled
		String quotedIid = iid == null ? null : iid.replace( "'", "''" );
		// Argument positions match the placeholders: 0 and 4 are tables, 1, 2, 3 and 5 columns, 6
		// to 8 values; an id a'b ends up as 'a''b' in the query text.
		Object[] args = { "WMRPT_STEP_ACCUM", "STEP_RID", "INST_ID", "INST_ITER",
						  "WMRPT_STEP_DIM", "STEP_TYPE", quotedIid, iiter, stepType };
		String query = null;
		if( stepType == null )
			query = MessageFormat.format( STEPINSTQTY_SELECT_FMT, args ) +
					MessageFormat.format( STEPINSTQTY_FROM_FMT, args ) +
					MessageFormat.format( STEPINSTQTY_WHERE_FMT, args );
		else
			query = MessageFormat.format( STEPINSTQTY_SELECT_FMT, args ) +
					MessageFormat.format( STEPTYPEINSTQTY_FROM_FMT, args ) +
					MessageFormat.format( STEPTYPEINSTQTY_WHERE_FMT, args );
		BasicList bl = getList( 1, query );
		bl.next( );
		Object[] row = bl.getRow( );
		// COUNT yields one row, whose value is cast to String and parsed.
		qty = Integer.parseInt( (String)row[bl.getIndex( "INST_COUNT" )] );
		return qty;
	}
	
	/**
	 * Counts fact rows, one per step instance and iteration, for one instance and iteration; with
	 * a type it adds the step dimension table and a filter on its type column.
	 */
	private int getStepIterationQty( String iid, Integer iiter, Integer stepType ) throws SQLException
	{
		int qty = 0;
		Query q = new Query( );
		q.addSelectFunction( new Function( "COUNT", RFSTEP_STEP_RID, "ITER_COUNT" ));
		q.addFromTable( TBL_RFSTEP );
		q.addWhereCriterion( RFSTEP_INST_ID, "=", iid );
		q.addWhereCriterion( RFSTEP_INST_ITER, "=", iiter );
		if( stepType != null )
		{
			q.addFromTable( TBL_RDSTP );
			q.addWhereCriterion( RFSTEP_STEP_RID, "=", RDSTP_TYPE );
			q.addWhereCriterion( RDSTP_TYPE, "=", stepType );
		}
		BasicList bl = getList( 1, q.toString( ));
		bl.next( );
		Object[] row = bl.getRow( );
		qty = Integer.parseInt( (String)row[bl.getIndex( "ITER_COUNT" )] );
		return qty;
	}
	/**
	 * Reporting step types as produced by getReportingStepType, used to split the step counts into
	 * automated and human.
	 */
	private static final Integer STEPTYPE_AUTO = new Integer( 1 );
	private static final Integer STEPTYPE_WF = new Integer( 2 );

	
}
