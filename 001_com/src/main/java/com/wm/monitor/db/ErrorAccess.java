/*
 * Reads audited error rows from the ISCoreAudit data source, looked up by context ID, parent
 * context ID or root context ID. All three lookups follow one pattern: SQL selecting the
 * ERR_SELECT_COLS columns, filtered with = on one column and ordered by audit time, is built once
 * and cached in a static string. The ListInfo from the first result is cached too and passed to
 * later getList calls. Statements are closed in finally, and any SQLException is logged and
 * rethrown.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

/**
* This class handles data access to the audited errors.
*/
public class ErrorAccess extends SingleAccess implements Constants, TableConstants
{
    /**
     * Each construction reassigns the static ERR_SELECT_COLS shared by all instances; queries
     * already cached keep the columns they were built with.
     */
    public ErrorAccess()
    {
        super("ISCoreAudit");
   		initialize();
    }

	private void initialize()
	{
		// This array sets the column order of every error result.
		Object[] array = new Object[] {ERR_COL_RCID, ERR_COL_PCID, ERR_COL_CID, ERR_COL_SVRID, ERR_COL_SVCNM,
			ERR_COL_ERRORMSG, ERR_COL_ERRSTACK, ERR_COL_AUDTIME, ERR_COL_AUDSTRING, ERR_COL_MSGID};

		ERR_SELECT_COLS = new Vector(Arrays.asList(array));
	}

    /**
    * The list of selected error column names.
    */
	public static Vector ERR_SELECT_COLS = null;

    /**
    * Get errors for a given context ID.
    */
	private static String _sContextID = null;
    /**
     * Null until the first getByContextID result provides its ListInfo.
     */
    private static ListInfo _liContextID = null;
    public BasicList getByContextID(String contextID)
		throws SQLException
    {
        // Built once on first use; the only placeholder is the context ID.
        if (_sContextID == null)
        {
            Query q = new Query(ERR_SELECT_COLS);
            q.addWhereCriterion(ERR_COL_CID, "=", new PSParameter());
			q.addOrderByColumn(ERR_COL_AUDTIME, 1);
            _sContextID = q.toString();
        }

        PreparedStatement ps = null;
        try
        {
			// A debug trace is logged on every call before the statement is prepared.
			Debug.logDebugPlus(4, 201,
                120, "get errors by context id");
            ps = new ISPreparedStatement(_ds, _sContextID);
            ps.clearParameters();
            ps.setString(1, contextID);
            BasicList bl = getList(ps, _liContextID);
			if (_liContextID == null)
				_liContextID = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            // The stack trace is logged and the original exception is rethrown to the caller.
            Debug.logDebugPlus(2, 0,
                120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            // ps is still null if ISPreparedStatement construction failed, so the check skips
            // closing in that case.
            if (ps != null)
            {
                ps.close();
            }
        }
    }


    /**
    * Get errors for a given parent context ID.
    */
	private static String _sParentContextID = null;
    private static ListInfo _liParentContextID = null;
    public BasicList getByParentContextID(String parentContextID)
		throws SQLException
    {
        if (_sParentContextID == null)
        {
            // Same shape as getByContextID but filtered on the parent context column, with its own
            // cached SQL and ListInfo.
            Query q = new Query(ERR_SELECT_COLS);
            q.addWhereCriterion(ERR_COL_PCID, "=", new PSParameter());
			q.addOrderByColumn(ERR_COL_AUDTIME, 1);
            _sParentContextID = q.toString();
        }

        PreparedStatement ps = null;
        try
        {
			Debug.logDebugPlus(4, 201,
                120, "get errors by parent context id");
            ps = new ISPreparedStatement(_ds, _sParentContextID);
            ps.clearParameters();
            ps.setString(1, parentContextID);
            BasicList bl = getList(ps, _liParentContextID);
			if (_liParentContextID == null)
				_liParentContextID = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0,
                120, Debug.stackTraceToString(e));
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

    /**
    * Get errors for a given root context ID.
    */
	private static String _sRootContextID = null;
    private static ListInfo _liRootContextID = null;
    public BasicList getByRootContextID(String rootContextID)
		throws SQLException
    {
        if (_sRootContextID == null)
        {
            // Filters on the root context column; its cache fields are separate, so each of the
            // three queries keeps its own ListInfo.
            Query q = new Query(ERR_SELECT_COLS);
            q.addWhereCriterion(ERR_COL_RCID, "=", new PSParameter());
			q.addOrderByColumn(ERR_COL_AUDTIME, 1);
            _sRootContextID = q.toString();
        }

        PreparedStatement ps = null;
        try
        {
			Debug.logDebugPlus(4, 201,
                120, "get errors by root context id");
            ps = new ISPreparedStatement(_ds, _sRootContextID);
            ps.clearParameters();
            ps.setString(1, rootContextID);
            BasicList bl = getList(ps, _liRootContextID);
			if (_liRootContextID == null)
				_liRootContextID = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0,
                120, Debug.stackTraceToString(e));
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
