package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

/**
 * Reads process-instance and step audit rows. Each query method builds its SQL text once, keeps it
 * and the ListInfo from the first result in static fields shared by every instance, and opens a
 * new statement on each call.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants
{

	/**
	 * These shared criteria are read only when a method first builds its SQL. Set them before the
	 * first query, because later changes never reach the cached text.
	 */
	public static Criterion PROC_INSTANCE_SUBQUERY = null;

	/*
	 * Returns basic info for the steps in a given process instance. This list
	 * is sorted in order of time executed, then by step status.
	 */

	public static Vector<Column> STEP_SELECT_COLS = null;
	public static Criterion STEP_INSTANCE_STATUS_DEPLOY = null;
	public static Criterion STEP_INSTANCE_STATUS_DEPLOY2 = null;
	
	public static Criterion STEP_INSTANCE_STATUS = null;
	public static Criterion STEP_MIN_TIME = null;
	public static Criterion STEP_INSTANCE_STATUS_DEPLOY_ALL = null;
	
	private static String _sInstanceSteps = null;
	private static String _sInstanceSteps2 = null;
	private static ListInfo _liInstanceSteps = null;
	/**
	 * multiDeploymentVersion selects which deployment criterion filters the steps. Both SQL
	 * variants are otherwise identical.
	 */
	public BasicList getInstanceSteps(String iid, Locale locale, boolean multiDeploymentVersion)
			throws SQLException
	{

		// Both variants are built on the first call, whichever one the caller asked for, so the
		// two texts stay in step.
		if (_sInstanceSteps == null)
		{
			Query q = new Query(STEP_SELECT_COLS);
			q.setQueryDistinct();
			q.addSelectColumn(STEPDEF_COL_STEPLABEL);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE"));
			q.addSelectColumn(PROCSTEP_COL_SYSDECD);
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(STEP_INSTANCE_STATUS_DEPLOY);
			q.addWhereCriterion(STEP_INSTANCE_STATUS);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sInstanceSteps = q.toString();
		}
		
		
		if (_sInstanceSteps2 == null)
		{
			Query q = new Query(STEP_SELECT_COLS);
			q.setQueryDistinct();
			q.addSelectColumn(STEPDEF_COL_STEPLABEL);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE"));
			q.addSelectColumn(PROCSTEP_COL_SYSDECD);
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(STEP_INSTANCE_STATUS_DEPLOY2);
			q.addWhereCriterion(STEP_INSTANCE_STATUS);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sInstanceSteps2 = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			if (multiDeploymentVersion)
			{
				ps = new ISPreparedStatement(_ds, _sInstanceSteps2);
			}
			else
			{
				ps = new ISPreparedStatement(_ds, _sInstanceSteps);
			}
			// Both placeholders receive iid. Only one PSParameter is added to the query, so the
			// other placeholder must come from one of the criteria added before it. Adding or
			// reordering criteria that carry placeholders shifts these indexes.
			ps.clearParameters();
			ps.setString(1, iid);
			ps.setString(2, iid);
			// The first call passes a null ListInfo and caches the one the result produced. Later
			// calls reuse it for every variant, so both variants must yield the same columns.
			BasicList bl = getList(ps, _liInstanceSteps, 0, locale);
			if (_liInstanceSteps == null)
				_liInstanceSteps = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			// The failure is logged with its stack trace and then rethrown, so callers still see
			// the original exception.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// Runs on success and on failure, so each call releases its own statement.
			if (ps != null)
				ps.close();
		}
	}

	private static  String _sInstanceStepsAll = null;
	private static ListInfo _liInstanceStepsAll = null;
	/**
	 * Same as getInstanceSteps, but filtered by the deployment criterion for all versions. It has
	 * its own cached SQL and ListInfo.
	 */
	public BasicList getInstanceStepsAll(String iid, Locale locale) throws SQLException
	{

		if (_sInstanceStepsAll == null)
		{
			Query q = new Query(STEP_SELECT_COLS);
			q.setQueryDistinct();
			q.addSelectColumn(STEPDEF_COL_STEPLABEL);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE"));
			q.addSelectColumn(PROCSTEP_COL_SYSDECD);
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(STEP_INSTANCE_STATUS_DEPLOY_ALL);
			q.addWhereCriterion(STEP_INSTANCE_STATUS);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sInstanceStepsAll = q.toString();
		}


		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sInstanceStepsAll);
			ps.clearParameters();
			// As in getInstanceSteps, the second placeholder comes from a criterion above and must
			// also receive iid.
			ps.setString(1, iid);
			ps.setString(2, iid);
			BasicList bl = getList(ps, _liInstanceStepsAll, 0, locale);
			if (_liInstanceStepsAll == null)
				_liInstanceStepsAll = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSStepHistory = null;
	private static ListInfo _liWSStepHistory = null;
	public BasicList getWSStepHistory(String iid, int iter, String stepid, int stepiter, Locale locale)
			throws SQLException
	{
		if (_sWSStepHistory == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEP_COL_AUDTIME);
			q.addSelectColumn(PROCSTEP_COL_AUDSTRING);
			q.addSelectColumn(PROCSTEP_COL_STATUS);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE"));
			q.addSelectColumn(PROCSTEP_COL_USERNM);
			q.addSelectColumn(PROCSTEP_COL_ROLENM);
			// Placeholders are numbered in the order the criteria are added: iid, stepid, iter,
			// stepiter. This is not the order of the method arguments.
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			Debug.logDebugPlus(4, 313, 120, q.toString());

			_sWSStepHistory = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSStepHistory);
			ps.clearParameters();
			// Indexes follow the criterion order above, not the parameter list.
			ps.setString(1, iid);
			ps.setString(2, stepid);
			ps.setInt(3, iter);
			ps.setInt(4, stepiter);
			BasicList bl = getList(ps, _liWSStepHistory, locale);
			if (_liWSStepHistory == null)
				_liWSStepHistory = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSStepsFirstTime = null;
	private static ListInfo _liWSStepsFirstTime = null;
	public BasicList getWSStepsFirstTime(String iid, Locale locale) throws SQLException
	{
		if (_sWSStepsFirstTime == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEP_COL_IID);
			q.addSelectColumn(PROCSTEP_COL_IITER);
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(PROCSTEP_COL_AUDTIME);
			q.addSelectColumn(PROCSTEP_COL_AUDSTRING);
			q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
			q.addFromTable(TBL_PROCSTEP);
			q.addFromTable(TBL_PROC);
			q.addFromTable(TBL_PROCDEF);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			// Joins the step to its instance on both id and iteration. It then joins the instance
			// to the definition on key and model version, so the tracking flag comes from the
			// model version the instance ran.
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROC_COL_IID);
			q.addWhereCriterion(PROCSTEP_COL_IITER, "=", PROC_COL_IITER);
			q.addWhereCriterion(PROC_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
			q.addWhereCriterion(PROC_COL_MODELVERSION, "=", PROCDEF_COL_MODELVERSION);
			q.addWhereCriterion(STEP_MIN_TIME);

			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sWSStepsFirstTime = q.toString();
		}
		
		// Logged on every call, not only when the text is first built.
		Debug.logDebugPlus(4, 313, 120, _sWSStepsFirstTime);

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSStepsFirstTime);
			ps.clearParameters();
			ps.setString(1, iid);
			BasicList bl = getList(ps, _liWSStepsFirstTime, locale);
			if (_liWSStepsFirstTime == null)
				_liWSStepsFirstTime = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSStepFirstTime = null;
	private static ListInfo _liWSStepFirstTime = null;
	public BasicList getWSStepFirstTime(String iid, int iiter, String stepid, int stepiter, Locale locale)
			throws SQLException
	{
		if (_sWSStepFirstTime == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEP_COL_IID);
			q.addSelectColumn(PROCSTEP_COL_IITER);
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(PROCSTEP_COL_AUDTIME);
			q.addSelectColumn(PROCSTEP_COL_AUDSTRING);
			q.addFromTable(TBL_PROCSTEP);
			// Placeholder order here is iid, iiter, stepid, stepiter. The binding below must match
			// it.
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());

			q.addWhereCriterion(STEP_MIN_TIME);

			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sWSStepFirstTime = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSStepFirstTime);
			ps.clearParameters();
			ps.setString(1, iid);
			ps.setInt(2, iiter);
			ps.setString(3, stepid);
			ps.setInt(4, stepiter);

			BasicList bl = getList(ps, _liWSStepFirstTime, locale);
			if (_liWSStepFirstTime == null)
				_liWSStepFirstTime = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSContextIdForIID = null;
	private static ListInfo _liWSContextIdForIID = null;
	public BasicList getWSContextIdForIID(String iid) throws SQLException
	{
		if (_sWSContextIdForIID == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_AUDTIME);

			q.addWhereCriterion(PROC_COL_IID, "=", new PSParameter());

			// The cached ListInfo for this and the next method comes from the overload without a
			// locale.
			q.addOrderByColumn(PROC_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sWSContextIdForIID = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSContextIdForIID);
			ps.clearParameters();
			ps.setString(1, iid);
			BasicList bl = getList(ps, _liWSContextIdForIID);
			if (_liWSContextIdForIID == null)
				_liWSContextIdForIID = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSContextIdForStepId = null;
	private static ListInfo _liWSContextIdForStepId = null;
	/**
	 * Placeholder order is iid, iter, stepid, stepiter, which matches the argument order.
	 */
	public BasicList getWSContextIdForStepId(String iid, int iter, String stepid, int stepiter) throws SQLException
	{
		if (_sWSContextIdForStepId == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEP_COL_IID);
			q.addSelectColumn(PROCSTEP_COL_AUDTIME);

			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());

			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 313, 120, q.toString());
			_sWSContextIdForStepId = q.toString();
		}

		PreparedStatement ps = null;

		try
		{
			ps = new ISPreparedStatement(_ds, _sWSContextIdForStepId);
			ps.clearParameters();
			ps.setString(1, iid);
			ps.setInt(2, iter);
			ps.setString(3, stepid);
			ps.setInt(4, stepiter);
			BasicList bl = getList(ps, _liWSContextIdForStepId);
			if (_liWSContextIdForStepId == null)
				_liWSContextIdForStepId = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _sWSInstanceSteps = null;
	private static ListInfo _liWSInstanceSteps = null;
	public BasicList getWSInstanceSteps(String iid, String modelId, int deployVersion,
			Locale locale) throws SQLException
	{
		if (_sWSInstanceSteps == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(STEPDEF_COL_STEPLABEL);
			q.addSelectColumn(PROCSTEP_COL_STEPID);
			q.addSelectColumn(PROCSTEP_COL_STEPITER);
			q.addSelectColumn(PROCSTEP_COL_IID);
			q.addSelectColumn(PROCSTEP_COL_IITER);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "AUDITTIMESTAMP", "FIRSTTIME"));
			q.addSelectColumn(PROCSTEP_COL_FIRSTAUDSTRING);
			q.addSelectColumn(new Column(TBL_PROCSTEP, "AUDITTIMESTAMP", "LASTTIME"));
			q.addSelectColumn(PROCSTEP_COL_LASTAUDSTRING);
			q.addSelectColumn(PROCSTEP_COL_STATUS);
			q.addSelectColumn(PROCSTEP_COL_STATDECD);
			q.addSelectColumn(PROCSTEP_COL_PIPEFLAG);

			q.addSelectColumn(STEPDEF_COL_SUBPROCKEY);
			q.addSelectColumn(STEPDEF_COL_INLNSTEPID);
			q.addSelectColumn(STEPDEF_COL_COMP);
			q.addSelectColumn(STEPDEF_COL_TYPE);

			q.addSelectColumn(PROC_COL_PIID);
			q.addSelectColumn(PROC_COL_PIITER);
			q.addSelectColumn(PROC_COL_PSTEPID);
			q.addSelectColumn(PROC_COL_STEPITER);
			q.addSelectColumn(PROC_COL_LOOPITER);

			q.addSelectColumn(PROCSTEP_COL_EXTID);

			q.addSelectColumn(PROCSTEP_COL_MODELVERSION);

			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(STEP_INSTANCE_STATUS);
			// The status and subquery criteria come before the two PSParameters. Binding index 1
			// to iid and 2 to deployVersion assumes neither criterion adds a placeholder of its
			// own.
			q.addWhereCriterion(PROC_INSTANCE_SUBQUERY);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
			// deployVersion is compared with the step definition's deployment version, so steps
			// from other deployed versions of the model are left out.
			q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_IID, "=", PROC_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
			q.addOrderByColumn(PROCSTEP_COL_AUDTIME, 1);
			q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
			// Unlike the other methods, the text is not logged while it is built. It is logged on
			// every call below instead.
			_sWSInstanceSteps = q.toString();
		}

		Debug.logDebugPlus(4, 313, 120, _sWSInstanceSteps);

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sWSInstanceSteps);
			ps.clearParameters();
			// Index 1 is the instance id and index 2 is the deployment version, matching the
			// criterion order above.
			ps.setString(1, iid);
			ps.setInt(2, deployVersion);
			BasicList bl = getList(ps, _liWSInstanceSteps, 0, locale);
			if (_liWSInstanceSteps == null)
				_liWSInstanceSteps = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
	}

	private static String _stepLoop = null;
	private static ListInfo _liWSStepLoop = null;

	public BasicList getWSStepLoopIteration(String iId, String stepId, int stepIteration,
			Locale locale) throws SQLException
	{
		if (_stepLoop == null)
		{
			Query q = new Query();
			q.setQueryDistinct();
			q.addSelectColumn(PROCSTEPLOOP_COL_LOOPITER);
			// The table is named as a literal here, while its columns come from the shared
			// constants.
			q.addFromTable("PRA_PROCESS_STEP_LOOP");

			q.addWhereCriterion(PROCSTEPLOOP_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEPLOOP_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCSTEPLOOP_COL_STEPITER, "=", new PSParameter());
			Debug.logDebugPlus(4, 313, 120, q.toString());
			_stepLoop = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _stepLoop);

			ps.clearParameters();
			// Placeholder order is iid, stepid, stepIteration.
			ps.setString(1, iId);
			ps.setString(2, stepId);
			ps.setInt(3, stepIteration);
			// The statement is executed directly rather than through getList. The result set
			// closes together with ps in the finally block, so the BasicList must take what it
			// needs from rs before this method returns.
			ResultSet rs = ps.executeQuery();
			BasicList bl = new BasicList(rs, _liWSStepLoop, locale);

			if (_liWSStepLoop == null)
				_liWSStepLoop = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

	}

	private static String _stepLoopDtl = null;
	private static ListInfo _liWSStepLoopDtl = null;

}
