/*
 * Reads audit control actions from the ProcessAudit data source, filtered by process instance, by
 * instance and step, by service context, or by document. Each getter builds its SQL through Query
 * only on its first call and caches the text in a static field. It then binds the arguments on a
 * new ISPreparedStatement and passes it to the inherited getList. The ListInfo from the first
 * result is cached next to the SQL and handed to later getList calls. Every constructor refills
 * the static CON_SELECT_COLS vector that each query starts from.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

public class ControlAccess extends SingleAccess implements Constants, TableConstants
{
	// constructors
	public ControlAccess()
	{
		// The _ds data source used by every getter comes from SingleAccess, which is given the
		// ProcessAudit name here.
		super(PROC_AUD);
		// This runs after super so that CON_SELECT_COLS is filled before any instance can call a
		// getter that builds a query from it.
		initialize();
	}

	// helper
	private void initialize()
	{
		Object[]	cols		= {	CON_COL_RCID, CON_COL_PCID, CON_COL_CID,
									CON_COL_AUDTIME, CON_COL_AUDSTRING, CON_COL_ACTION,
									CON_COL_ACTDECD, CON_COL_USERNM, CON_COL_SVRID };
		// Each construction replaces the static vector with a new one holding the same nine
		// columns. SQL already cached in the static strings is not rebuilt.
		CON_SELECT_COLS = new Vector(Arrays.asList(cols));
	}

	// shared data
	public static Vector	CON_SELECT_COLS	= null;

	// instance retrieval
	private static String	_sInstance		= null;
	private static ListInfo	_liInstance		= null;

	public BasicList getInstanceActions(String instanceID) throws SQLException
	{
		if (_sInstance == null)
		{
			Query	q	= new Query(CON_SELECT_COLS);

			q.addSelectColumn(CON_COL_PIID);
			q.addSelectColumn(CON_COL_PIITER);
			q.addSelectColumn(CON_COL_IID);
			q.addSelectColumn(CON_COL_IITER);
			q.addSelectColumn(CON_COL_STEPID);
			q.addSelectColumn(CON_COL_STEPITER);
			q.addSelectColumn(PROCRECENT_COL_PROCKEY);
			// This placeholder is parameter 1, bound to instanceID below.
			q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
			// This criterion compares against the PROCRECENT instance-ID column instead of a
			// placeholder, so only one parameter is bound. It links to the table that supplies the
			// selected process key.
			q.addWhereCriterion(CON_COL_IID, "=", PROCRECENT_COL_IID);
			q.addOrderByColumn(CON_COL_AUDTIME, 1);

			_sInstance = q.toString();
		}

		PreparedStatement	ps	= null;

		try
		{
			ps	= new ISPreparedStatement(_ds, _sInstance);
			ps.clearParameters();
			// The order of setString indexes must match the order in which the PSParameter
			// criteria were added.
			ps.setString(1, instanceID);

			// On the first call _liInstance is still null, and getList works without cached
			// metadata.
			BasicList	bl	= getList(ps, _liInstance);

			if (_liInstance == null)
			{
				// Only the first result's ListInfo is kept, and every later call reuses it.
				_liInstance	= bl.getListInfo();
			}

			return bl;
		}
		catch (SQLException e)
		{
			// The stack trace is logged and the same exception is rethrown, so callers still see
			// the original SQLException.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));

			throw e;
		}
		finally
		{
			// The statement is closed on both the success path and the failure path.
			if (ps != null)
				ps.close();
		}
	}
	
	// step retrieval
	private static String 	_sStep = null;
	private static ListInfo _liStep = null;
	
	public BasicList getStepActions(String instanceID, String stepID) throws SQLException
	{
		if (_sStep == null)
		{
			Query q = new Query(CON_SELECT_COLS);
			
			q.addSelectColumn(CON_COL_PIID);
			q.addSelectColumn(CON_COL_PIITER);
			q.addSelectColumn(CON_COL_IID);
			q.addSelectColumn(CON_COL_IITER);
			q.addSelectColumn(CON_COL_STEPID);
			q.addSelectColumn(CON_COL_STEPITER);
			q.addSelectColumn(PROCRECENT_COL_PROCKEY);
			q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
			// This second placeholder becomes parameter 2, bound to stepID. Swapping the two
			// criteria would swap the bound values.
			q.addWhereCriterion(CON_COL_STEPID, "=", new PSParameter());
			q.addWhereCriterion(CON_COL_IID, "=", PROCRECENT_COL_IID);
			q.addOrderByColumn(CON_COL_AUDTIME, 1);
			
			_sStep = q.toString();
		}
		
		PreparedStatement ps = null;
		
		try
		{
			ps = new ISPreparedStatement(_ds, _sStep);
			ps.clearParameters();
			ps.setString(1, instanceID);
			ps.setString(2, stepID);
			
			BasicList bl = getList(ps, _liStep);
			
			if (_liStep == null)
			{
				_liStep = bl.getListInfo();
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
			if (ps != null)
			{
				ps.close();
			}
		}
	}
	
	// service retrieval
	private static String 	_sService = null;
	private static ListInfo _liService = null;
	
	public BasicList getServiceActions(String contextID) throws SQLException
	{
		if (_sService == null)
		{
			Query q = new Query(CON_SELECT_COLS);
			
			// The service query adds only the service-name column and has no join to PROCRECENT,
			// so its one parameter is the context ID.
			q.addSelectColumn(CON_COL_SVCNM);
			q.addWhereCriterion(CON_COL_CID, "=", new PSParameter());
			q.addOrderByColumn(CON_COL_AUDTIME, 1);
			
			_sService = q.toString();
		}
		
		PreparedStatement ps = null;
		
		try
		{
			ps = new ISPreparedStatement(_ds, _sService);
			ps.clearParameters();
			ps.setString(1, contextID);
			
			BasicList bl = getList(ps, _liService);
			
			if (_liService == null)
			{
				_liService = bl.getListInfo();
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
			if (ps != null)
			{
				ps.close();
			}
		}
	}
	
	// document retrieval
	private static String 	_sDocument = null;
	private static ListInfo _liDocument = null;
	
	public BasicList getDocumentActions(String docID) throws SQLException
	{
		if (_sDocument == null)
		{
			Query q = new Query(CON_SELECT_COLS);
			
			// The document query selects the document ID and name and filters only on the document
			// ID.
			q.addSelectColumn(CON_COL_DOCID);
			q.addSelectColumn(CON_COL_DOCNM);
			q.addWhereCriterion(CON_COL_DOCID, "=", new PSParameter());
			q.addOrderByColumn(CON_COL_AUDTIME, 1);
			
			_sDocument = q.toString();
		}
		
		PreparedStatement ps = null;
		
		try
		{
			ps = new ISPreparedStatement(_ds, _sDocument);
			ps.clearParameters();
			ps.setString(1, docID);
			
			BasicList bl = getList(ps, _liDocument);
			
			if (_liDocument == null)
			{
				_liDocument = bl.getListInfo();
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
			if (ps != null)
			{
				ps.close();
			}
		}
	}
}
