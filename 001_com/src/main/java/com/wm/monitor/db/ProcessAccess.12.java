package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Reads process images, step maps and subprocess instance data. Each query's SQL text and result
 * layout are cached in static fields after the first call.
 */
public class ProcessAccess extends SingleAccess
		implements Constants, TableConstants, ProcessConstants {
	/**
	 * Must be assigned before the first call to getSubprocessInstanceInfo or
	 * getSubprocessInstanceInfoiPE, because those capture it when their SQL text is built, and the
	 * cached text ignores any later change.
	 */
	public static Table TBL_PROCDEF2 = null;
	
	/*
	 * Returns the process image for the given ProcessKey and type.
	 * The query is getting the max deploymentversion available in WMPROCESSIMAGE
	 * for the ProcessKey specified, and the IMG attributes for
	 * that ProcessKey and specific type.
	 *
	 * RESULTSET: IMG, WIDTH, HEIGHT, TYPE, DEPLOYMENTVERSION.
	 */ 
	private static String _sProcImageStreamType = null;
	private static ListInfo _liProcImageStreamType = null;
	/**
	 * Returns images of the highest deployment version stored for processKey; a version with no
	 * image of the requested type yields an empty list rather than falling back to an older one.
	 */
	public BasicList getImageStream(String processKey, int type) throws SQLException {
		// The SQL is built once and kept in a static field shared by every instance, so changes to
		// the criteria take effect only after a restart.
		if (_sProcImageStreamType == null) {
			Query q = new Query();
			q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			// Subquery: Get the deployment version.
			Query q2 = new Query();
			Table t = new Table("WMPROCESSIMAGE");
			Column c1 = new Column(t,"DEPLOYMENTVERSION");
			Column c2 = new Column(t,"PROCESSKEY");
			Function f = new Function("MAX",c1);
			q2.addSelectFunction(f);
			q2.addFromTable(t);
			q2.addWhereCriterion(c2,"=",PROCIMG_COL_PROCKEY);
			// Main query
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",q2);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY,"=",new PSParameter());
			// STEPID IS NULL limits the result to the whole-process image. Step-level images carry
			// a STEPID and are read by getInlineImageStream.
			q.addWhereCriterion(PROCIMG_COL_STEPID,"IS",new Function("NULL"));
			q.addWhereCriterion(PROCIMG_COL_TYPE,"=",new PSParameter());
			Debug.logDebugPlus(4, 309, 120, q.toString());
			_sProcImageStreamType = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sProcImageStreamType);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setInt(2, type);
			// On the first call the cached ListInfo is null. After that, the column layout from
			// the first result is kept and passed in again.
			BasicList bl = getList(ps, _liProcImageStreamType);
			if (_liProcImageStreamType == null)
			{
				_liProcImageStreamType = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			// The full stack trace is logged before rethrowing; callers still receive the original
			// SQLException.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// The statement is closed on both the success and the failure path. The returned list
			// was already filled by getList before the close.
			if (ps != null) ps.close();
		}
	}
	
	/*
	 * Returns the process image for the given ProcessKey, deployment version
	 * and type.
	 *
	 * RESULTSET: IMG, WIDTH, HEIGHT, TYPE, DEPLOYMENTVERSION.
	 */ 
	private static String _sProcImageStreamTypeDeployVersion = null;
	private static ListInfo _liProcImageStreamTypeDeployVersion = null;
	public BasicList getImageStream(String processKey, int deployVersion, int type) throws SQLException {
		if (_sProcImageStreamTypeDeployVersion == null) {
			Query q = new Query();
			q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			// Main query
			q.addWhereCriterion(PROCIMG_COL_PROCKEY,"=",new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_STEPID,"IS",new Function("NULL"));
			q.addWhereCriterion(PROCIMG_COL_TYPE,"=",new PSParameter());
			// Placeholders run PROCESSKEY, TYPE, DEPLOYMENTVERSION, so deployVersion is bound
			// third even though it is the second argument; reordering these criteria means
			// reordering the setInt calls below.
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",new PSParameter());
			Debug.logDebugPlus(4, 309, 120, q.toString());
			_sProcImageStreamTypeDeployVersion = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sProcImageStreamTypeDeployVersion);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setInt(2, type);
			ps.setInt(3, deployVersion);
			BasicList bl = getList(ps, _liProcImageStreamTypeDeployVersion);
			if (_liProcImageStreamTypeDeployVersion == null)
			{
				_liProcImageStreamTypeDeployVersion = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
	}
	
	/*
	 * Returns the inline image for the given ProcessKey, StepID and type.
	 * The query is getting the max deploymentversion available in WMPROCESSIMAGE
	 * for the ProcessKey specified, and the IMG attributes
	 * for that ProcessKey, StepID, and specific type.
	 *
	 * RESULTSET: IMG, TYPE, WIDTH, HEIGHT, DEPLOYMENTVERSION.
	 */ 
	private static String _sInlineImageStreamType = null;
	private static ListInfo _liInlineImageStreamType = null;
	public BasicList getInlineImageStream(String processKey, String subProcNodeId, int type) throws SQLException {
		if (_sInlineImageStreamType == null) {
			Query q = new Query();
			q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			// Subquery: Get the deployment version.
			Query q2 = new Query();
			Table t = new Table("WMPROCESSIMAGE");
			Column c1 = new Column(t,"DEPLOYMENTVERSION");
			Column c2 = new Column(t,"PROCESSKEY");
			Function f = new Function("MAX",c1);
			q2.addSelectFunction(f);
			q2.addFromTable(t);
			q2.addWhereCriterion(c2,"=",PROCIMG_COL_PROCKEY);
			// Main query
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",q2);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY,"=",new PSParameter());
			// subProcNodeId is bound to STEPID, parameter 2, between process key and type.
			q.addWhereCriterion(PROCIMG_COL_STEPID,"=",new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_TYPE,"=",new PSParameter());
			Debug.logDebugPlus(4, 310, 120, q.toString());
			_sInlineImageStreamType = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sInlineImageStreamType);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, subProcNodeId);
			ps.setInt(3, type);
			BasicList bl = getList(ps, _liInlineImageStreamType);
			if (_liInlineImageStreamType == null)
			{
				_liInlineImageStreamType = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}
	
	/*
	 * Returns the inline image for the given ProcessKey, StepID,
	 * deployment version and type.
	 *
	 * RESULTSET: IMG, TYPE, WIDTH, HEIGHT, DEPLOYMENTVERSION.
	 */ 
	private static String _sInlineImageStreamTypeDeployVersion = null;
	private static ListInfo _liInlineImageStreamTypeDeployVersion = null;
	public BasicList getInlineImageStream(String processKey, String subProcNodeId, int deployVersion, int type) throws SQLException {
		if (_sInlineImageStreamTypeDeployVersion == null) {
			Query q = new Query();
			q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			// Main query
			q.addWhereCriterion(PROCIMG_COL_PROCKEY,"=",new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_STEPID,"=",new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_TYPE,"=",new PSParameter());
			// As in getImageStream, deployVersion is the last placeholder (4) although it comes
			// before type in the argument list.
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",new PSParameter());
			Debug.logDebugPlus(4, 310, 120, q.toString());
			_sInlineImageStreamTypeDeployVersion = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sInlineImageStreamTypeDeployVersion);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, subProcNodeId);
			ps.setInt(3, type);
			ps.setInt(4, deployVersion);
			BasicList bl = getList(ps, _liInlineImageStreamTypeDeployVersion);
			if (_liInlineImageStreamTypeDeployVersion == null)
			{
				_liInlineImageStreamTypeDeployVersion = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}
		
	/*
	 * Finds a ProcessKey in PROCDEF that contains the given key
	 * (case-insensitive). Matches are ordered by deployment time,
	 * latest first.
	 *
	 * RESULTSET: ProcessKey (String - first element)
	 */
	private static String _sProcessKeyMatch = null;
	public String processKeyMatch(String subProcessKey) throws SQLException {
		if (_sProcessKeyMatch == null) {
			Query q = new Query();
			q.addSelectColumn(PROCDEF_COL_PROCKEY);
			q.addSelectColumn(PROCDEF_COL_DEPLTIME);
			CriteriaSet cs = new CriteriaSet();
			cs.addCriterion(
					new Function("UPPER",PROCDEF_COL_PROCKEY),
					"LIKE",
					new PSParameter());
			q.addWhereCriteria(cs);
			// When several keys match, this ordering decides which one is returned as the first
			// value.
			q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);
			Debug.logDebugPlus(4, 328, 120, q.toString());
			_sProcessKeyMatch = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sProcessKeyMatch);
			ps.clearParameters();
			// Uppercased and wrapped in % to match UPPER(PROCESSKEY) anywhere in the key, e.g.
			// "ord" becomes "%ORD%". A % or _ inside subProcessKey also acts as a wildcard, and a
			// null subProcessKey throws here before any SQL runs.
			ps.setString(1, "%" + subProcessKey.toUpperCase() + "%");
			return (String)getValue(ps);
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}

	/*
	 * Returns the steps of the latest deployment version of the given
	 * process whose type is one of the listed step types.
	 *
	 * RESULTSET: STEPID, INLINESTEPID, SUBPROCESSKEY and TYPE
	 */
	private static String _sImageMap = null;
	private static ListInfo _liImageMap = null;
	public BasicList getImageMap(String processKey) throws SQLException {
		if (_sImageMap == null) {
			Query q = new Query();
			q.addSelectColumn(STEPDEF_COL_STEPID);
			q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
			q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
			q.addSelectColumn(STEPDEF_COL_TYPE);
			q.addWhereCriterion(STEPDEF_COL_PROCKEY,"=",new PSParameter());
			// Subquery: Determine the latest deployment version of the process model.
			Query q2 = new Query();
			Table t = new Table("WMSTEPDEFINITION");
			Column c1 = new Column(t,"PROCESSKEY");
			Column c2 = new Column(t,"DEPLOYMENTVERSION");
			Function f = new Function("MAX",c2);
			q2.addSelectFunction(f);
			q2.addFromTable(t);
			// Correlated to the outer row, so the latest version is found per process key.
			q2.addWhereCriterion(c1,"=",STEPDEF_COL_PROCKEY);
			// Main query
			q.addWhereCriterion(STEPDEF_COL_DEPLVERSION,"=",q2);
			InList il = new InList();
			// The same five step types are listed in getImageMap(String, int). Keep both lists in
			// step so the two overloads return the same kinds of steps.
			il.addField(new Integer(3));
			il.addField(new Integer(2));
			il.addField(new Integer(7));
			il.addField(new Integer(13));
			il.addField(new Integer(14));
			q.addWhereCriterion(STEPDEF_COL_TYPE,"IN",il);
			Debug.logDebugPlus(4, 311, 120, q.toString());
			_sImageMap = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sImageMap);
			ps.clearParameters();
			ps.setString(1, processKey);
			BasicList bl = getList(ps, _liImageMap, true);
			if (_liImageMap == null)
			{
				_liImageMap = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
	}

	/*
	 * Returns the steps of the given deployment version of the given
	 * process whose type is one of the listed step types.
	 *
	 * RESULTSET: STEPID, INLINESTEPID, SUBPROCESSKEY and TYPE, and ProcessKey and DeploymentVersion
	 */
	private static String _sImageMapVsn = null;
	private static ListInfo _liImageMapVsn = null;
	/**
	 * Unlike getImageMap(String), this also selects PROCESSKEY and DEPLOYMENTVERSION and binds the
	 * version directly: processKey is parameter 1 and version is parameter 2.
	 */
	public BasicList getImageMap(String processKey, int version) throws SQLException {
		if (_sImageMapVsn == null) {
			Query q = new Query();
			q.addSelectColumn(STEPDEF_COL_STEPID);
			q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
			q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
			q.addSelectColumn(STEPDEF_COL_TYPE);
			q.addSelectColumn(STEPDEF_COL_PROCKEY);
			q.addSelectColumn(STEPDEF_COL_DEPLVERSION);
			// Main query
			q.addWhereCriterion(STEPDEF_COL_PROCKEY,"=",new PSParameter());
			q.addWhereCriterion(STEPDEF_COL_DEPLVERSION,"=",new PSParameter());
			InList il = new InList();
			il.addField(new Integer(3));
			il.addField(new Integer(2));
			il.addField(new Integer(7));
			il.addField(new Integer(14));
			il.addField(new Integer(13));
			q.addWhereCriterion(STEPDEF_COL_TYPE,"IN",il);
			Debug.logDebugPlus(4, 311, 120, q.toString());
			_sImageMapVsn = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sImageMapVsn);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setInt(2, version);
			BasicList bl = getList(ps, _liImageMapVsn);
			if (_liImageMapVsn == null)
			{
				_liImageMapVsn = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}

	/*
	 * This method will return all subprocess info for the
	 * process instance specified.
	 *
	 * RESULTSET: PROCESSKEY, PROCESSLABEL, IID, PIITER, LOOPITER,
	 * DEPLOYMENTVERSION, STEPID, STEPITER, SUBPROCESSKEY
	 */
	private static String _sSubprocessInstanceInfo = null;
	private static ListInfo _liSubprocessInstanceInfo = null;
	public BasicList getSubprocessInstanceInfo(String instanceID) throws SQLException {
		if (_sSubprocessInstanceInfo == null) {
			Query q = new Query();
			q.addSelectColumn(PROC_COL_PROCKEY);
			q.addSelectColumn(PROCDEF_COL_PROCLABEL);
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_PIITER);
			q.addSelectColumn(PROC_COL_LOOPITER);
			q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
			// Additional mandatory columns to be added as they are in the Order By.
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(PROCSTEP_COL_SUBPROCKEY);
			// Main query
			q.addWhereCriterion(PROCSTEP_COL_SUBPROCKEY,"IS NOT",null);
			// Rows whose subprocess key is the "_INLINE_" marker are left out, so only referenced
			// subprocesses are listed.
			q.addWhereCriterion(PROCSTEP_COL_SUBPROCKEY,"<>","_INLINE_");		
			q.addWhereCriterion(PROCSTEP_COL_IID,"=",new PSParameter());
			// Joins the child process row to the parent step that started it: the step's instance
			// is the child's parent instance, and the step ids and iterations must match.
			q.addWhereCriterion(PROCSTEP_COL_IID,"=",PROC_COL_PIID);
			q.addWhereCriterion(PROCSTEP_COL_STEPID,"=",PROC_COL_PSTEPID);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY,"=",PROC_COL_PROCKEY);
			q.addWhereCriterion(PROCDEF_COL_MODELVERSION,"=",PROC_COL_MODELVERSION);
			q.addWhereCriterion(PROC_COL_STEPITER,"=",PROCSTEP_COL_STEPITER);
			/* Subquery retrieves the latest deployment version for this process
			deployed before the instance was started. */
			Query q2 = new Query();
			// Columns of TBL_PROCDEF2 keep the subquery's PROCDEF rows apart from the outer
			// PROCDEF columns it is compared with.
			Column pd_depVersion = new Column(TBL_PROCDEF2,"DEPLOYMENTVERSION");
			Column pd_procKey	= new Column(TBL_PROCDEF2,"PROCESSKEY");
			Column pd_modelVersion	= new Column(TBL_PROCDEF2,"MODELVERSION");
			
			//Get the deployment time from procdef, using alias.
			Column pd_depTime		= new Column(TBL_PROCDEF2,"DEPLOYMENTTIME");
			
			/*Select Column*/
			q2.addSelectFunction("MAX", pd_depVersion);
			/*FROM Tables*/
			q2.addFromTable(TBL_PROCDEF2);
			/*WHERE criteria of subquery*/
			q2.addWhereCriterion(pd_procKey,"=",PROC_COL_PROCKEY);
			q2.addWhereCriterion(pd_modelVersion,"=",PROC_COL_MODELVERSION);
			
			// Subquery: earliest audit timestamp of the instance.
			Query q3 = new Query();
			Table t = new Table("PRA_PROCESS");
			Column colAuditTimestamp = new Column(t,"AUDITTIMESTAMP");
		    Column colInstanceId = new Column(t,"INSTANCEID");
			q3.addSelectFunction("MIN",colAuditTimestamp);
			q3.addFromTable(t);
			q3.addWhereCriterion(colInstanceId,"=",PROC_COL_IID);
			
			// Only deployments made before the instance's earliest audit row count. If the
			// instance has no audit rows, MIN yields NULL, the comparison never holds, MAX is
			// NULL, and the outer query returns no rows.
			q2.addWhereCriterion(pd_depTime,"<",q3);

			/*Append this query to the Main query*/
			q.addWhereCriterion(PROCDEF_COL_DEPLVERSION,"=",q2);
			// With DISTINCT, the ORDER BY columns have to be in the select list, which is why
			// STEPID and STEPITER are selected. Any new ORDER BY column must be selected as well.
			q.setQueryDistinct();
			/*Add ORDER BY to the query*/
			q.addOrderByColumn(PROCSTEP_COL_STEPID, 0);
			q.addOrderByColumn(PROCSTEP_COL_STEPITER, 0);
			q.addOrderByColumn(PROC_COL_LOOPITER, 1);
			Debug.logDebugPlus(4, 311, 120, q.toString());
			_sSubprocessInstanceInfo = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sSubprocessInstanceInfo);
			ps.clearParameters();
			ps.setString(1, instanceID);
			BasicList bl = getList(ps, _liSubprocessInstanceInfo);
			if (_liSubprocessInstanceInfo == null)
			{
				_liSubprocessInstanceInfo = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}
	
	
	/*
	 * This method will return the info of the child steps of types 13 and 14
	 * for the process instance specified.
	 *
	 * RESULTSET: PROCESSKEY, PROCESSLABEL, IID, PIITER, LOOPITER,
	 * DEPLOYMENTVERSION, STEPID, STEPITER, TYPE
	 */
	// Cached separately, since this query differs from the one of getSubprocessInstanceInfo.
	private static String _sSubprocessInstanceInfoiPE = null;
	private static ListInfo _liSubprocessInstanceInfoiPE = null;
	public BasicList getSubprocessInstanceInfoiPE(String instanceID) throws SQLException {
		if (_sSubprocessInstanceInfoiPE == null) {
			Query q = new Query();
			q.addSelectColumn(PROC_COL_PROCKEY);
			q.addSelectColumn(PROCDEF_COL_PROCLABEL);
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_PIITER);
			q.addSelectColumn(PROC_COL_LOOPITER);
			q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
			// Additional mandatory columns to be added as they are in the Order By.
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(STEPDEF_COL_TYPE);
			// Main query
			q.addWhereCriterion(PROCSTEP_COL_IID,"=",new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID,"=",PROC_COL_PIID);
			q.addWhereCriterion(PROCSTEP_COL_STEPID,"=",PROC_COL_PSTEPID);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY,"=",PROC_COL_PROCKEY);
			//Add clause for model version.
			q.addWhereCriterion(PROCDEF_COL_MODELVERSION,"=",PROC_COL_MODELVERSION);
			q.addWhereCriterion(PROC_COL_STEPITER,"=",PROCSTEP_COL_STEPITER);
			// Both type tests sit in their own set, so the operator set on it joins only these two
			// and not the rest of the WHERE clause.
			CriteriaSet typeSet = new CriteriaSet();
			typeSet.setOperator(2);
			typeSet.addCriterion(STEPDEF_COL_TYPE,"=",Integer.valueOf(14));
			typeSet.addCriterion(STEPDEF_COL_TYPE,"=",Integer.valueOf(13));
			q.addWhereCriteria(typeSet);
			// Step definitions are matched on the child process's key and model version, so types
			// come from the model the child ran.
			q.addWhereCriterion(STEPDEF_COL_PROCKEY,"=",PROC_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_MODELVERSION,"=",PROC_COL_MODELVERSION);
			
			/* Subquery retrieves the latest deployment version for this process
			deployed before the instance was started. */
			Query q2 = new Query();
			Column pd_depVersion = new Column(TBL_PROCDEF2,"DEPLOYMENTVERSION");
			Column pd_procKey	= new Column(TBL_PROCDEF2,"PROCESSKEY");
			Column pd_modelVersion	= new Column(TBL_PROCDEF2,"MODELVERSION");
			
			//Get the deployment time from procdef, using alias.
			Column pd_depTime		= new Column(TBL_PROCDEF2,"DEPLOYMENTTIME");
			
			/*Select Column*/
			q2.addSelectFunction("MAX", pd_depVersion);
			/*FROM Tables*/
			q2.addFromTable(TBL_PROCDEF2);
			/*WHERE criteria of subquery*/
			q2.addWhereCriterion(pd_procKey,"=",PROC_COL_PROCKEY);
			q2.addWhereCriterion(pd_modelVersion,"=",PROC_COL_MODELVERSION);
			
			// Subquery: earliest audit timestamp of the instance.
			Query q3 = new Query();
			Table t = new Table("PRA_PROCESS");
			Column colAuditTimestamp = new Column(t,"AUDITTIMESTAMP");
		    Column colInstanceId = new Column(t,"INSTANCEID");
			q3.addSelectFunction("MIN",colAuditTimestamp);
			q3.addFromTable(t);
			q3.addWhereCriterion(colInstanceId,"=",PROC_COL_IID);
			
			q2.addWhereCriterion(pd_depTime,"<",q3);

			/*Append this query to the Main query*/
			q.addWhereCriterion(PROCDEF_COL_DEPLVERSION,"=",q2);
			q.setQueryDistinct();
			/*Add ORDER BY to the query*/
			q.addOrderByColumn(PROCSTEP_COL_STEPID, 0);
			q.addOrderByColumn(PROCSTEP_COL_STEPITER, 0);
			q.addOrderByColumn(PROC_COL_LOOPITER, 1);
			Debug.logDebugPlus(4, 311, 120, q.toString());
			_sSubprocessInstanceInfoiPE = q.toString();
		}
		PreparedStatement ps = null;
		try
		{
			// Logs the full SQL text on every call at debug level 4, not only when it is first
			// built.
			Debug.logDebugPlus(4, 0, 120, "sql: " + _sSubprocessInstanceInfoiPE);
			ps = new ISPreparedStatement(_ds, _sSubprocessInstanceInfoiPE);
			ps.clearParameters();
			ps.setString(1, instanceID);
			BasicList bl = getList(ps, _liSubprocessInstanceInfoiPE);
			if (_liSubprocessInstanceInfoiPE == null)
			{
				_liSubprocessInstanceInfoiPE = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null) ps.close();
		}
	}
	

	
	private static String _sSubProcDepVsn = null;
}
