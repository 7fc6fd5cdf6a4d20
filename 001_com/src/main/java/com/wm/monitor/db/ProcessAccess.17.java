package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

/**
 * Database access for process instance steps, transitions and custom process data. Queries with a
 * fixed shape are built once into static SQL strings shared by all instances. The ListInfo of the
 * first result is cached beside each string.
 */
public class ProcessAccess
    extends SingleAccess
    implements Constants, TableConstants, ProcessConstants
{

	/**
	 * Must be assigned before the first call of any method that uses it, because the SQL text is
	 * built once and cached in a static field. A later assignment has no effect on text already
	 * cached.
	 */
	public static Criterion STEP_CURRENT_STATUS=null;
	public static Criterion STEP_MAX_STEP_ITER=null;

	private static String _sFailedSteps = null;
	private static ListInfo _liFailedSteps = null;
	
	public BasicList getFailedStepsInternal(
			String id, int iiter)
			throws SQLException {

			// build sql query, if necessary
			if (_sFailedSteps == null)
			{
				Query q = new Query();

				// select clause
				q.setQueryDistinct();

				q.addSelectColumn(PROCSTEP_COL_IID);
				q.addSelectColumn(PROCSTEP_COL_IITER);
				q.addSelectColumn(PROCSTEP_COL_STEPID);
				q.addSelectColumn(PROCSTEP_COL_STEPITER);
				q.addSelectColumn(PROCRECENT_COL_PROCKEY);
				// Audit time is selected so it can be the ORDER BY column of this DISTINCT query,
				// which many databases require.
				q.addSelectColumn(PROCSTEP_COL_AUDTIME);
				q.addFromTable(TBL_PROCRECENT);
				q.addFromTable(TBL_PROCDEF);
				q.addWhereCriterion(STEP_CURRENT_STATUS);
				q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
				// Both the recent instance row and the step row must carry the same status value.
				// Only the literal differs from getCompletedStepsInternal.
				q.addWhereCriterion(PROCRECENT_COL_STATUS, "=", new Integer(4));
				q.addWhereCriterion(PROCSTEP_COL_STATUS, "=", new Integer(4));

				// where clause
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
				q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
				q.addOrderByColumn(PROCSTEP_COL_AUDTIME);
				
                Debug.logDebugPlus(4, 325, 120,  q.toString());

				// cache sql for future use
				_sFailedSteps = q.toString();
			}

            // get prepared statement from connection pool and process request
            PreparedStatement ps = null;
			try
			{
	            ps = new ISPreparedStatement(_ds, _sFailedSteps);
		        ps.clearParameters();
			    // Index 1 is the instance ID and index 2 the iteration, matching the order in
			    // which the two PSParameter criteria were added. Reordering those criteria means
			    // swapping these bindings.
			    ps.setString(1, id);
				ps.setInt(2, iiter);
	            // On the first call, no ListInfo is cached yet, so null is passed. The ListInfo of
	            // that first result is then kept for every later call.
	            BasicList bl = getList(ps, _liFailedSteps);
		        // cache list info object for future use
			    if (_liFailedSteps == null)
				{
					_liFailedSteps = bl.getListInfo();
				}
				return bl;
			}
			catch (SQLException e)
			{
        		// The error is logged and then rethrown, so the caller still sees the original
        		// exception.
        		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
	            throw e;
		    }
			finally
			{
				// The statement is closed on success and on failure. The returned list must
				// therefore be fully read before this point.
				if (ps != null)
				{
					ps.close();
				}
			}
		}

	private static String _sCompletedSteps = null;
	private static ListInfo _liCompletedSteps = null;
	
	public BasicList getCompletedStepsInternal(
			String id, int iiter)
			throws SQLException {

			// build sql query, if necessary
			if (_sCompletedSteps == null)
			{
				Query q = new Query();

				// select clause
				q.setQueryDistinct();

				q.addSelectColumn(PROCSTEP_COL_IID);
				q.addSelectColumn(PROCSTEP_COL_IITER);
				q.addSelectColumn(PROCSTEP_COL_STEPID);
				q.addSelectColumn(PROCSTEP_COL_STEPITER);
				q.addSelectColumn(PROCRECENT_COL_PROCKEY);
				q.addSelectColumn(PROCSTEP_COL_AUDTIME);
				q.addFromTable(TBL_PROCRECENT);
				q.addFromTable(TBL_PROCDEF);
				q.addWhereCriterion(STEP_CURRENT_STATUS);
				q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
				q.addWhereCriterion(PROCRECENT_COL_STATUS, "=", new Integer(2));
				q.addWhereCriterion(PROCSTEP_COL_STATUS, "=", new Integer(2));
				// where clause
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
				q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
				q.addOrderByColumn(PROCSTEP_COL_AUDTIME);
			
                Debug.logDebugPlus(4, 325, 120,  q.toString());

				// cache sql for future use
				_sCompletedSteps = q.toString();
			}

            // get prepared statement from connection pool and process request
            PreparedStatement ps = null;
			try
			{
	            ps = new ISPreparedStatement(_ds, _sCompletedSteps);
		        ps.clearParameters();
			    ps.setString(1, id);
				ps.setInt(2, iiter);
	            BasicList bl = getList(ps, _liCompletedSteps);
		        // cache list info object for future use
			    if (_liCompletedSteps == null)
				{
					_liCompletedSteps = bl.getListInfo();
				}
				return bl;
			}
			catch (SQLException e)
			{
        		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
	            throw e;
		    }
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
		}

	private static String _sAllInstanceStepsMaxStepIter = null;
	private static ListInfo _liAllInstanceStepsMaxStepIter = null;
	
	public BasicList getAllInstanceStepsMaxStepIter(
			String instanceId, int iiter)
			throws SQLException {

			// build sql query, if necessary
			if (_sAllInstanceStepsMaxStepIter == null)
			{
				Query q = new Query();

				// select clause
				q.setQueryDistinct();

				q.addSelectColumn(PROCSTEP_COL_IID);
				q.addSelectColumn(PROCSTEP_COL_IITER);
				q.addSelectColumn(PROCSTEP_COL_STEPID);
				q.addSelectColumn(PROCSTEP_COL_STEPITER);
				q.addSelectColumn(PROCRECENT_COL_PROCKEY);
				q.addSelectColumn(PROCSTEP_COL_AUDTIME);
				// The status is returned per row, because this query, unlike the failed and
				// completed ones, does not filter on status.
				q.addSelectColumn(PROCSTEP_COL_STATUS);
				q.addFromTable(TBL_PROCRECENT);
				q.addFromTable(TBL_PROCDEF);
				q.addWhereCriterion(STEP_CURRENT_STATUS);
				// This is the only difference from getAllInstanceSteps: an extra criterion that
				// restricts the rows by step iteration. Like STEP_CURRENT_STATUS, it must be set
				// before the first call.
				q.addWhereCriterion(STEP_MAX_STEP_ITER);
				q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);

				// where clause
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
				q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
				q.addOrderByColumn(PROCSTEP_COL_AUDTIME);
				
                Debug.logDebugPlus(4, 325, 120,  "getAllInstanceStepsMaxStepIter" + q.toString());

				// cache sql for future use
				_sAllInstanceStepsMaxStepIter = q.toString();
				
			}
			// Unlike the cached build above, this logs the SQL text on every call.
			Debug.logDebugPlus(4, 325, 120,  "getAllInstanceStepsNaxSteoUter" + _sAllInstanceStepsMaxStepIter);
            // get prepared statement from connection pool and process request
            PreparedStatement ps = null;
			try
			{
	            ps = new ISPreparedStatement(_ds, _sAllInstanceStepsMaxStepIter);
		        ps.clearParameters();
			    ps.setString(1, instanceId);
				ps.setInt(2, iiter);
	            BasicList bl = getList(ps, _liAllInstanceStepsMaxStepIter);
		        // cache list info object for future use
			    if (_liAllInstanceStepsMaxStepIter == null)
				{
					_liAllInstanceStepsMaxStepIter = bl.getListInfo();
				}
				return bl;
			}
			catch (SQLException e)
			{
        		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
	            throw e;
		    }
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
		}
	
	private static String _sAllInstanceSteps = null;
	private static ListInfo _liAllInstanceSteps = null;
	
	public BasicList getAllInstanceSteps(
			String instanceId, int iiter)
			throws SQLException {

			// build sql query, if necessary
			if (_sAllInstanceSteps == null)
			{
				Query q = new Query();

				// select clause
				q.setQueryDistinct();

				q.addSelectColumn(PROCSTEP_COL_IID);
				q.addSelectColumn(PROCSTEP_COL_IITER);
				q.addSelectColumn(PROCSTEP_COL_STEPID);
				q.addSelectColumn(PROCSTEP_COL_STEPITER);
				q.addSelectColumn(PROCRECENT_COL_PROCKEY);
				q.addSelectColumn(PROCSTEP_COL_AUDTIME);
				q.addSelectColumn(PROCSTEP_COL_STATUS);
				q.addFromTable(TBL_PROCRECENT);
				q.addFromTable(TBL_PROCDEF);
				q.addWhereCriterion(STEP_CURRENT_STATUS);
				q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);

				// where clause
				q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
				q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
				q.addOrderByColumn(PROCSTEP_COL_AUDTIME);
				
                Debug.logDebugPlus(4, 325, 120,  "getAllInstanceSteps" + q.toString());

				// cache sql for future use
				_sAllInstanceSteps = q.toString();
				
			}
			Debug.logDebugPlus(4, 325, 120,  "getAllInstanceSteps" + _sAllInstanceSteps);
            // get prepared statement from connection pool and process request
            PreparedStatement ps = null;
			try
			{
	            ps = new ISPreparedStatement(_ds, _sAllInstanceSteps);
		        ps.clearParameters();
			    ps.setString(1, instanceId);
				ps.setInt(2, iiter);
	            BasicList bl = getList(ps, _liAllInstanceSteps);
		        // cache list info object for future use
			    if (_liAllInstanceSteps == null)
				{
					_liAllInstanceSteps = bl.getListInfo();
				}
				return bl;
			}
			catch (SQLException e)
			{
        		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
	            throw e;
		    }
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
		}
	
	private static Criterion TRANS_CURRENT=null;
	private static Criterion TRANS_CURRENT_STEP=null;
	
	/**
	 * Must be filled before the first call to getProcessTransitions, since the query is built from
	 * it once and cached.
	 */
	public static Vector<Column> TRANSPROC_COLS = null;

	private static String _sTrans = null;
	private static ListInfo _liTrans = null;
	
	/**
	 * Gets a list of process transitions.
	 *
	 * @param id				instance ID
	 * @return	BasicList containing the process transitions info.
	 */
	public BasicList getProcessTransitions(
		String id)
		throws SQLException
	{
		// build sql query, if necessary
		if (_sTrans == null)
		{
			Query q = new Query(TRANSPROC_COLS);
			q.setQueryDistinct();
			q.addWhereCriterion(PROCTRANS_COL_IID, "=", new PSParameter());
			// TRANS_CURRENT and TRANS_CURRENT_STEP are private and null here. They must be set
			// before the first call, or the cached SQL is built without their values.
			q.addWhereCriterion(TRANS_CURRENT);
			q.addWhereCriterion(TRANS_CURRENT_STEP);
			Debug.logDebugPlus(4, 325, 120,  q.toString());
			// cache sql for future use
			_sTrans = q.toString();
		}

		// get prepared statement from connection pool and process request
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sTrans);
			ps.clearParameters();
			// This is the only placeholder, added by the instance ID criterion above.
			ps.setString(1, id);
			BasicList bl = getList(ps, _liTrans, true);

			// cache list info object for future use
			if (_liTrans == null)
			{
				_liTrans = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
    		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// close prepared statement
			if (ps != null)
			{
				ps.close();
			}
		}
	}

	public static Vector<Column> CUSTPROC_SELECT_COLS = null;

	public static Vector<Column> CUSTPROCLOOP_SELECT_COLS = null;

	/**
	 * Get custom process data by instance ID and recent status.  Details
	 * such as docName and fieldName can be specified.  The results can also
	 * be sorted by a column name and order.
	 *
	 * @param iid		instance ID
	 * @param recent	recent flag (String; null or '0' queries the recent table)
	 * @param docName	document name
	 * @param fieldName	field name
	 * @param sortby	column name to sort by
	 * @param sort		order to sort
	 * @param locale	locale
	 * @return	BasicList containing the custom process data.
	 */
	public BasicList getCustomProcessData(
		String iid,
		String recent,
		String docName,
		String fieldName,
		String sortby,
		String sort,
		Locale locale)
		throws SQLException
	{
		// a sub-select restricts step definitions to the latest deployment
		// version of the process key and model version
		int index = 1;
		// This query is rebuilt on every call and never cached, because its shape depends on the
		// recent flag, the optional filters and the sort. For the same reason, no ListInfo is
		// reused.
		Query q = new Query(CUSTPROC_SELECT_COLS);
		q.setQueryDistinct();
		q.addSelectColumn(STEPDEF_COL_STEPLABEL);
		// Any value other than null or "0" reads the full process table. Null or "0" reads the
		// recent table.
		if (recent != null && !recent.equals("0"))
		{
			// query for all instances of process
			q.addFromTable(TBL_PROC);
			q.addWhereCriterion(PROC_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_IITER, "=", PROCDATA_COL_IITER);
			q.addWhereCriterion(PROC_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(PROC_COL_MODELVERSION, "=",
								STEPDEF_COL_MODELVERSION);
			q.addWhereCriterion(PROCDATA_COL_IID, "=", PROC_COL_IID);
		}
		else
		{
			// query most recent instance of process
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCRECENT_COL_IITER, "=",
								PROCDATA_COL_IITER);
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=",
								STEPDEF_COL_PROCKEY);
			q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "=",
								STEPDEF_COL_MODELVERSION);
			q.addWhereCriterion(PROCDATA_COL_IID, "=",
								PROCRECENT_COL_IID);
		}
		q.addWhereCriterion(PROCDATA_COL_STEPID, "=", STEPDEF_COL_STEPID);
		Query q2 = new Query();
		Table t = new Table("WMSTEPDEFINITION");
		Column c1 = new Column(t, "DEPLOYMENTVERSION");
		Column c2 = new Column(t, "PROCESSKEY");
		Column c3 = new Column(t, "MODELVERSION");
		Function f = new Function("MAX", c1);
		q2.addSelectFunction(f);
		q2.addFromTable(t);
		q2.addWhereCriterion(c2, "=", STEPDEF_COL_PROCKEY);
		q2.addWhereCriterion(c3, "=", STEPDEF_COL_MODELVERSION);
		// The sub-select keeps only step definitions whose deployment version is the highest for
		// the same process key and model version. Without it, each deployed version would add
		// another step-label row.
		q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", q2);
		if (docName != null && !docName.equals(""))
		{
			q.addWhereCriterion(PROCDATA_COL_DOCNM, "=", new PSParameter());
		}
		if (fieldName != null && !fieldName.equals(""))
		{
			q.addWhereCriterion(PROCDATA_COL_FLDNM, "=", new PSParameter());
		}
		if (sortby != null && !sortby.equals(""))
		{
			int s = 0;
			try
			{
				if (sort != null)
				{
					s = Integer.parseInt(sort);
				}
			}
			catch (NumberFormatException e)
			{
				s = 0;
			}
			// A sort value that is null or not a number sorts with direction 0. "STEPLABEL" sorts
			// on the step definition label. Any other single word is taken as a column of the
			// process data table. A value such as "AUDTIME DESC" fails the check and adds no sort.
			if (sortby.equals("STEPLABEL"))
			{
				q.addOrderByColumn(STEPDEF_COL_STEPLABEL, s);
			}
			// the column name goes into the SQL text, so only plain identifiers are accepted
			else if (sortby.matches("\\w+"))
			{
				q.addOrderByColumn(TBL_PROCDATA, sortby, s);
			}
		}
		// always sort by audit time
		q.addOrderByColumn(PROCDATA_COL_AUDTIME, 1);
		
        Debug.logDebugPlus(4, 314, 120,  q.toString());

		// get prepared statement from connection pool and process request
		PreparedStatement ps = null;
		try
		{
			int paramCount = 1;
			ps = new ISPreparedStatement(_ds, q.toString());
			ps.clearParameters();
			// Placeholders are bound in the order they were added: instance ID first, then
			// document name, then field name. Each optional one is bound only under the same
			// non-empty test that added it, so both tests must stay identical. The sub-select adds
			// no placeholders.
			ps.setString(paramCount++, iid);
			if (docName != null && !docName.equals(""))
			{
				ps.setString(paramCount++, docName);
			}
			if (fieldName != null && !fieldName.equals(""))
			{
				ps.setString(paramCount++, fieldName);
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, locale);
			return bl;
		}
		catch (SQLException e)
		{
    		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// close prepared statement
			if (ps != null)
			{
				ps.close();
			}
		}
	}

	public static Vector<Column> RS_CUSTPROC_SELECT_COLS = null;

	public static Vector<Column> RS_CUSTPROCLOOP_SELECT_COLS = null;

	/**
	 * Get custom process data by instance ID and recent status.  This
	 * method uses columns in WM_PROC_STEP.
	 *
	 * @param iid		instance ID
	 * @param recent	recent flag (String; null or '0' queries the recent table)
	 * @param docName	document name
	 * @param fieldName	field name
	 * @param sortby	column name to sort by
	 * @param sort		order to sort
	 * @param locale	locale
	 * @return	BasicList containing the custom process data.
	 */
	public BasicList getRSCustomProcessData(
		String iid,
		String recent,
		String docName,
		String fieldName,
		String sortby,
		String sort,
		Locale locale)
		throws SQLException
	{
		// a sub-select restricts step definitions to the latest deployment
		// version of the process key
		int index = 1;
		Query q = new Query(RS_CUSTPROC_SELECT_COLS);
		q.setQueryDistinct();
		q.addSelectColumn(STEPDEF_COL_STEPLABEL);
		q.addFromTable(TBL_PROCSTEP);
		q.addFromTable(TBL_PROCDEF);
		// Any value other than null or "0" joins the full process table. Null or "0" joins the
		// recent table.
		if (recent != null && !recent.equals("0"))
		{
			// query for all instances of process
			q.addFromTable(TBL_PROC);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROC_COL_IID);
			q.addWhereCriterion(PROC_COL_IITER, "=", PROCSTEP_COL_IITER);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", PROC_COL_PROCKEY);
			q.addWhereCriterion(PROC_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_IID, "=", PROC_COL_IID);
		}
		else
		{
			// query most recent instance of process
			q.addFromTable(TBL_PROCRECENT);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
			q.addWhereCriterion(PROCRECENT_COL_IITER, "=",
								PROCSTEP_COL_IITER);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=",
								PROCRECENT_COL_PROCKEY);
			q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_IID, "=", PROCRECENT_COL_IID);
		}
		q.addWhereCriterion(PROCSTEP_COL_IITER, "=", PROCDATA_COL_IITER);
		q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", STEPDEF_COL_PROCKEY);
		q.addWhereCriterion(PROCDATA_COL_STEPID, "=", STEPDEF_COL_STEPID);
		q.addWhereCriterion(PROCDATA_COL_STEPITER, "=",
							PROCSTEP_COL_STEPITER);
		q.addWhereCriterion(STEPDEF_COL_STEPID, "=", PROCSTEP_COL_STEPID);
		Query q2 = new Query();
		Table t = new Table("WMSTEPDEFINITION");
		Column c1 = new Column(t, "DEPLOYMENTVERSION");
		Column c2 = new Column(t, "PROCESSKEY");
		Function f = new Function("MAX", c1);
		q2.addSelectFunction(f);
		q2.addFromTable(t);
		q2.addWhereCriterion(c2, "=", STEPDEF_COL_PROCKEY);
		// Unlike getCustomProcessData, this sub-select matches on process key alone, so the
		// highest deployment version is taken across all model versions of the process.
		q.addWhereCriterion(STEPDEF_COL_DEPLVERSION, "=", q2);
		// The grouping repeats the whole select list, including the step label added above. It
		// must be kept in step with RS_CUSTPROC_SELECT_COLS and any added select column.
		q.addGroupByColumns(RS_CUSTPROC_SELECT_COLS);
		q.addGroupByColumn(STEPDEF_COL_STEPLABEL);
		if (docName != null && !docName.equals(""))
		{
			q.addWhereCriterion(PROCDATA_COL_DOCNM, "=", new PSParameter());
		}
		if (fieldName != null && !fieldName.equals(""))
		{
			q.addWhereCriterion(PROCDATA_COL_FLDNM, "=", new PSParameter());
		}
		if (sortby != null && !sortby.equals(""))
		{
			int s = 0;
			try
			{
				if (sort != null)
				{
					s = Integer.parseInt(sort);
				}
			}
			catch (NumberFormatException e)
			{
				s = 0;
			}
			if (sortby.equals("STEPLABEL"))
			{
				q.addOrderByColumn(STEPDEF_COL_STEPLABEL, s);
			}
			// the column name goes into the SQL text, so only plain identifiers are accepted
			else if (sortby.matches("\\w+"))
			{
				q.addOrderByColumn(TBL_PROCDATA, sortby, s);
			}
		}
		// always sort by audit time
		q.addOrderByColumn(PROCDATA_COL_AUDTIME, 0);
		
        Debug.logDebugPlus(4, 350, 120, q.toString());

		// get prepared statement from connection pool and process request
		PreparedStatement ps = null;
		try
		{
			int paramCount = 1;
			ps = new ISPreparedStatement(_ds, q.toString());
			ps.clearParameters();
			// The instance ID placeholder is added inside either branch, before the optional
			// document and field name criteria, so it is always index 1.
			ps.setString(paramCount++, iid);
			if (docName != null && !docName.equals(""))
			{
				ps.setString(paramCount++, docName);
			}
			if (fieldName != null && !fieldName.equals(""))
			{
				ps.setString(paramCount++, fieldName);
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, locale);
			return bl;
		}
		catch (SQLException e)
		{
    		Debug.logDebugPlus(2, 0, 120,  Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// close prepared statement
			if (ps != null)
			{
				ps.close();
			}
		}
	}


	private static String _sStepCustom = null;
	private static ListInfo _liStepCustom = null;
	
	/**
	 * Gets a list of custom process data by instance ID, iteration
	 * number, step ID, and step iteration.  Note this is different
	 * from getCustomProcessData() which gets data for the latest or
	 * all iterations of an entire process.
	 *
	 * @param id                    instanceID
	 * @param iter                  iteration
	 * @param stepid                step ID
	 * @param siter                 step iteration
	 * @return  BasicList containing custom data
	 */
	public BasicList getStepCustomData(
		String id,
		int iter,
		String stepid,
		int siter)
		throws SQLException
	{
		// build sql query, if necessary
		if (_sStepCustom == null)
		{
			Query q = new Query(CUSTPROC_SELECT_COLS);
			q.setQueryDistinct();
			q.addWhereCriterion(PROCDATA_COL_IID, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_IITER, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(PROCDATA_COL_STEPITER, "=",
								new PSParameter());
			Debug.logDebugPlus(4,
						   332, 120, 
						   q.toString());
			// cache sql for future use
			_sStepCustom = q.toString();
		}

		// get prepared statement from connection pool and process request
		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sStepCustom);
			ps.clearParameters();
			// The four bindings follow the order of the four PSParameter criteria: instance ID,
			// iteration, step ID, step iteration.
			ps.setString(1, id);
			ps.setInt(2, iter);
			ps.setString(3, stepid);
			ps.setInt(4, siter);
			BasicList bl = getList(ps, _liStepCustom);

			// cache list info object for future use
			if (_liStepCustom == null)
			{
				_liStepCustom = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e)
		{
    		Debug.logDebugPlus(2,
						  0, 120, 
							   Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			// close prepared statement
			if (ps != null)
			{
				ps.close();
			}
		}
	}

	String _sStepCustomLoop = null;

	ListInfo _liStepCustomLoop = null;

}
