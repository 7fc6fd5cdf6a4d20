package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Read-only lookups of process instance, transition, child and image data. Each method builds its
 * SQL once, binds positional parameters, and closes its statement before returning.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants,
                                                           ProcessConstants
{

	private static String _sInstanceTransition = null;
	private static ListInfo _liInstanceTransition = null;
	/**
	 * Returns the source and target step ids of all transitions recorded for one instance id.
	 */
	public BasicList
	getInstanceTransitionData(String instanceId)
		throws SQLException
	{
		// The SQL text is built once and kept in a static field shared by every instance.
		// Concurrent first calls each build the same text, so the last write leaves the same
		// value.
		if (_sInstanceTransition == null) {
			Query q = new Query();
			q.addSelectColumn(PROCTRANS_COL_SRCSTEPID);
			q.addSelectColumn(PROCTRANS_COL_TGTSTEPID);
			q.addWhereCriterion(PROCTRANS_COL_IID, "=", new PSParameter());

			_sInstanceTransition = q.toString();
		}

		Debug.logDebugPlus(4, 306, 120, _sInstanceTransition);

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sInstanceTransition);
			ps.clearParameters();
			// Parameter indexes follow the order in which the PSParameter criteria were added
			// above. Adding or reordering criteria means renumbering these setters.
			ps.setString(1, instanceId);

			// The row metadata from the first successful call is cached and passed back to getList
			// on later calls.
			BasicList bl = getList(ps, _liInstanceTransition);
			// Metadata is cached only once a non-null list has come back.
			if (_liInstanceTransition == null && bl != null) {
				_liInstanceTransition = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			// The failure is logged with its stack trace and the same exception is rethrown, so
			// callers see the original SQLException.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			// The statement is closed on both the success and the failure path. It is still null
			// if its constructor threw.
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sAllChildren = null;
	private static ListInfo _liAllChildren = null;
	/**
	 * @param parentId Parent Process Instance Id
	 * @param piiter Parent Process iteration
	 * @return Return the list of child process instance data
	 *         sorted by audit time
	 */
	public BasicList
	getAllChildren	(String parentId,
			   		int piiter)
		throws SQLException
	{
		if (_sAllChildren == null) {
			Query q = new Query();
			// DISTINCT collapses identical child rows into one entry.
			q.setQueryDistinct(true);
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_IITER);
			q.addSelectColumn(PROC_COL_PROCKEY);
			q.addSelectColumn(PROC_COL_MODELVERSION);
			q.addSelectColumn(PROC_COL_AUDTIME);
			q.addSelectColumn(PROC_COL_STATUS);
			q.addWhereCriterion(PROC_COL_PIID, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_PIITER, "=", new PSParameter());
			q.addOrderByColumn(PROC_COL_AUDTIME, 1);
			Debug.logDebugPlus(4, 307, 120, q.toString());

			_sAllChildren = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sAllChildren);
			ps.clearParameters();
			// Index 1 binds the parent instance id and index 2 the parent iteration, in the order
			// the criteria were added.
			ps.setString(1, parentId);
			ps.setInt(2, piiter);

			BasicList bl = getList(ps, _liAllChildren);
			if (_liAllChildren == null) {
				_liAllChildren = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sChildInstanceId = null;
	/**
	 * @param processKey Process Key of the child
	 * @param parentId Parent Process Instance Id
	 * @return Child Instance Id and iteration
	 */
	public String[]
	getChildInstanceId(String processKey, String parentId)
		throws SQLException
	{
		if (_sChildInstanceId == null) {
			Query q = new Query();
			q.addSelectColumn(PROCRECENT_COL_IID);
			q.addSelectColumn(PROCRECENT_COL_IITER);

			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
			q.addWhereCriterion(PROCRECENT_COL_PIID, "=", new PSParameter());
			q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 307, 120, q.toString());
			_sChildInstanceId = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sChildInstanceId);

			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, parentId);

			// The query orders rows by audit time, and only one row is taken from the result.
			String[] childIid = getStringRow(ps);
			if (childIid == null) {
				// When no row matches, a two-element array of nulls is returned, so callers can
				// read index 0 (instance id) and 1 (iteration) without a null check.
				childIid = new String[2];
			}
			return childIid;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sChildInstanceIdStepID = null;
	/**
	 * @param processKey Process Key of the child
	 * @param parentId Parent Process Instance Id
	 * @param pstepid Step Id of Call Process Step in the parent process instance
	 * @return Child Instance Id and iteration
	 */
	public String[]
	getChildInstanceId(String processKey, String parentId, String pstepid)
		throws SQLException
	{
		if (_sChildInstanceIdStepID == null) {
			Query q = new Query();
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_IITER);

			q.addWhereCriterion(PROC_COL_PROCKEY, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_PIID, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_PSTEPID, "=", new PSParameter());
			q.addOrderByColumn(PROC_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 307, 120, q.toString());
			_sChildInstanceIdStepID = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sChildInstanceIdStepID);

			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, parentId);
			ps.setString(3, pstepid);

			String[] childIid = getStringRow(ps);
			if (childIid == null) {
				childIid = new String[2];
			}
			return childIid;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sGetParentCustomId = null;
	private static ListInfo _liGetParentCustomId = null;
	/**
	 * @param parentInstanceId Instance Id of a process instance
	 * @return Parent Custom Id, or null if none is found
	 */
	public String
	getParentCustomId(String parentInstanceId)
		throws SQLException
	{
		if (_sGetParentCustomId == null) {
			Query q = new Query();
			q.addSelectColumn(PROCASSOC_COL_EID);

			q.addWhereCriterion(PROCASSOC_COL_CID, "=", new PSParameter());

			_sGetParentCustomId = q.toString();
		}
		Debug.logDebugPlus(4, 307, 120, _sGetParentCustomId);

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sGetParentCustomId);
			ps.clearParameters();
			ps.setString(1, parentInstanceId);

			String id = null;
			Object o = getValue(ps);
			// A value that is not a String is treated like no row and yields null.
			if (o != null && o instanceof String) {
				id = (String)o;
			}
			Debug.logDebugPlus(4, 307, 120, id);

			return id;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	private static String _sChildInstanceIdLike = null;
	/**
	 * @param processKey Process Key of the child
	 * @param parentId Parent Process Instance Id
	 * @return Child Instance Id and iteration
	 */
	public String[]
	getChildInstanceIdLike(String processKey, String parentId)
		throws SQLException
	{
		if (_sChildInstanceIdLike == null) {
			Query q = new Query();
			q.addSelectColumn(PROCRECENT_COL_IID);
			q.addSelectColumn(PROCRECENT_COL_IITER);

			CriteriaSet	cs = new CriteriaSet();
			cs.addCriterion(new Function("UPPER", PROCRECENT_COL_PROCKEY), "LIKE", new PSParameter());
			q.addWhereCriteria(cs);
			q.addWhereCriterion(PROCRECENT_COL_PIID, "=", new PSParameter());
			q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 307, 120, q.toString());
			_sChildInstanceIdLike = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sChildInstanceIdLike);
			ps.clearParameters();
			// The key is upper-cased and wrapped in wildcards to match UPPER(PROCESSKEY) as a
			// case-insensitive substring. For example, "orderFlow" becomes "%ORDERFLOW%".
			// processKey must not be null, since toUpperCase is called on it.
			ps.setString(1,"%"+processKey.toUpperCase()+"%");
			ps.setString(2, parentId);

			String[] childIidLike = getStringRow(ps);
			if (childIidLike == null) {
				childIidLike = new String[2];
			}
			return childIidLike;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sChildInstanceIdLikeStepID = null;
	/**
	 * @param processKey Process Key of the child
	 * @param parentId Parent Process Instance Id
	 * @param pstepid Step Id of Call Process Step in the parent process instance
	 * @return Child Instance Id and iteration
	 */
	public String[]
	getChildInstanceIdLike(String processKey, String parentId, String pstepid)
		throws SQLException
	{
		if (_sChildInstanceIdLikeStepID == null) {
			Query q = new Query();
			q.addSelectColumn(PROC_COL_IID);
			q.addSelectColumn(PROC_COL_IITER);

			CriteriaSet	cs = new CriteriaSet();
			cs.addCriterion(new Function("UPPER", PROC_COL_PROCKEY), "LIKE", new PSParameter());
			q.addWhereCriteria(cs);
			q.addWhereCriterion(PROC_COL_PIID, "=", new PSParameter());
			q.addWhereCriterion(PROC_COL_PSTEPID, "=", new PSParameter());
			q.addOrderByColumn(PROC_COL_AUDTIME, 1);

			Debug.logDebugPlus(4, 307, 120, q.toString());
			_sChildInstanceIdLikeStepID = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sChildInstanceIdLikeStepID);

			ps.clearParameters();
			// Same pattern as the two-argument overload, for example "orderFlow" becomes
			// "%ORDERFLOW%". processKey must not be null.
			ps.setString(1,"%"+processKey.toUpperCase()+"%");
			ps.setString(2, parentId);
			ps.setString(3, pstepid);

			String[] childIidLike = getStringRow(ps);
			if (childIidLike == null) {
				childIidLike = new String[2];
			}
			return childIidLike;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sGetMigrationStatus = null;
	private static ListInfo _liGetMigrationStatus = null;
	// Method used to get the migration status; -1 if no version row is found.
	public int getMigrationStatus() throws SQLException{
	    PreparedStatement ps = null;
		int migrated = -1;

		if(_sGetMigrationStatus == null) {
			Query q = new Query();
			q.addSelectColumn(VERS_COL_TYPE);
			q.addSelectColumn(VERS_COL_VERS);
			q.addSelectColumn(VERS_COL_MIGRATE);
			// Both filter values are literals in the SQL text, so this statement takes no bound
			// parameters and clearParameters is not needed.
			q.addWhereCriterion(VERS_COL_TYPE, "=", new Integer(0));
			q.addWhereCriterion(VERS_COL_VERS, "=", "6.1");

			_sGetMigrationStatus = q.toString();
		}

		try{
			ps = new ISPreparedStatement(_ds, _sGetMigrationStatus);
			BasicList bl = getList(ps, _liGetMigrationStatus);
			if(_liGetMigrationStatus == null){
				_liGetMigrationStatus = bl.getListInfo();
			}

			// If several version rows match, the last one read wins. If none match, -1 is kept.
			while (bl.next()) {
				Object[] row = bl.getRow();
				// The column is looked up by the name "MIGRATED" and must come back as an Integer.
				// Any other type throws ClassCastException, which the catch below logs and
				// rethrows.
				migrated = ((Integer) row[bl.getIndex("MIGRATED")]).intValue();
			}
		}
		catch (Exception e){
			// Every exception is caught for logging. Rethrowing the same variable still satisfies
			// "throws SQLException", because the try block throws no other checked exception.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally{
			if(ps != null){
				ps.close();
			}
		}
		return migrated;
	}


	private static String _sConversationId = null;
	/**
	 * @param id Instance Id of a process instance
	 * @return Conversation Id
	 */
	public String
	getConversationId(String id)
		throws SQLException
	{
		if (_sConversationId == null) {
			Query q = new Query();
			q.addSelectColumn(PROCRECENT_COL_EID);
			q.addSelectColumn(PROCRECENT_COL_IID);

			q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());

			Debug.logDebugPlus(4, 326, 120, q.toString());

			_sConversationId = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sConversationId);
			ps.clearParameters();
			ps.setString(1, id);

			// A null result passes through the cast and is returned as null.
			return (String) getValue(ps);
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}


	private static String _sMaxProcIteration = null;
	/**
	 * @param id Instance Id of a process instance
	 * @return Process iteration, 1 if none is found
	 */
	public int
	getMaxProcIteration(String id)
		throws SQLException
	{
		if (_sMaxProcIteration == null) {
			Query q = new Query();
			q.addSelectColumn(PROCRECENT_COL_IITER);
			q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());

			Debug.logDebugPlus(4, 327, 120, q.toString());
			_sMaxProcIteration = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sMaxProcIteration);
			ps.clearParameters();
			ps.setString(1, id);

			Object o = getValue(ps);
			int iter = 1;
			if (o != null) {
				// Casting to Number accepts whichever numeric type the driver returns for the
				// column. No row, or a null value, leaves the iteration at 1.
				iter = ((Number)o).intValue();
			}
			return iter;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	/**
	 * The cached SQL returns every image type of the latest deployment of a process, ordered by
	 * type.
	 */
	private static String _sProcImageStream = null;
	private static ListInfo _liProcImageStream = null;
	/**
	 * @param processKey Process Key
	 * @return BasicList: Process Image of the process
	 */
	public BasicList
	getImageStream(String processKey)
		throws SQLException
	{
		if (_sProcImageStream == null) {
			Query q = new Query();
            q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
            
            //Query to get the latest deployment version
            Query q2 = new Query();
            Table t = new Table("WMPROCESSIMAGE");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");
            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);
            q2.addFromTable(t);
            // The inner query compares its own PROCESSKEY with the outer row's key, so MAX is
            // taken per process. If versions 1, 2 and 3 are stored for a key, only the version 3
            // rows pass.
            q2.addWhereCriterion(c2, "=", PROCIMG_COL_PROCKEY);
            
            // The subquery is passed as the comparison value, so each process key is matched
            // against its own highest deployment version.
            q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",q2);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
			// A null step id marks the image of the top-level process. Subprocess images carry a
			// step id and are fetched by getInlineImageStream instead.
			q.addWhereCriterion(PROCIMG_COL_STEPID, "IS", new Function("NULL"));
			q.addOrderByColumn(PROCIMG_COL_TYPE, 1);
			Debug.logDebugPlus(4, 309, 120, q.toString());

			_sProcImageStream = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sProcImageStream);
			ps.clearParameters();
			ps.setString(1, processKey);
			BasicList bl = getList(ps, _liProcImageStream);
			if (_liProcImageStream == null) {
				_liProcImageStream = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	private static String _sProcImageStreamDeployVersion = null;
	private static ListInfo _liProcImageStreamDeployVersion = null;
	/**
	 * @param processKey Process Key
	 * @param deployVersion Deployment version
	 * @return BasicList: Process Image of the process
	 */
	public BasicList
	getImageStreamDeployVersion(String processKey, int deployVersion)
		throws SQLException
	{
		if (_sProcImageStreamDeployVersion == null) {
			Query q = new Query();
            q.addSelectColumn(PROCIMG_COL_IMG);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
            q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_DEPLVERSION, "=", new PSParameter());
			q.addWhereCriterion(PROCIMG_COL_STEPID, "IS", new Function("NULL"));
			q.addOrderByColumn(PROCIMG_COL_TYPE, 1);
			Debug.logDebugPlus(4, 309, 120, q.toString());

			_sProcImageStreamDeployVersion = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sProcImageStreamDeployVersion);
			ps.clearParameters();
			ps.setString(1, processKey);		
            // The deployment version is bound as an int and compared directly. There is no MAX
            // subquery, so any stored version can be requested.
            ps.setInt(2, deployVersion);
			BasicList bl = getList(ps, _liProcImageStreamDeployVersion);
			if (_liProcImageStreamDeployVersion == null) {
				_liProcImageStreamDeployVersion = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

    private static String _sProcImageStreamDeployVersion2 = null;
    private static ListInfo _liProcImageStreamDeployVersion2 = null;
    /**
     * @param processKey Process Key
     * @param modelVersion Model version
     * @param deployVersion Deployment version
     * @param imgType Image type
     * @return BasicList: Process Image of the process
     */
    public BasicList
    getImageStreamModelVersion(String processKey, String modelVersion, int deployVersion, int imgType)
        throws SQLException
    {
        if (_sProcImageStreamDeployVersion2 == null) {
            Query q = new Query();
            q.addSelectColumn(PROCIMG_COL_IMG);
            q.addSelectColumn(PROCIMG_COL_WIDTH);
            q.addSelectColumn(PROCIMG_COL_HEIGHT);
            q.addSelectColumn(PROCIMG_COL_TYPE);
            q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_MODELVERSION, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_DEPLVERSION, "=", new PSParameter());
            // The image type is part of the filter, so the result holds only rows of that one type
            // and needs no ordering.
            q.addWhereCriterion(PROCIMG_COL_TYPE, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_STEPID, "IS", new Function("NULL"));
            Debug.logDebugPlus(4, 309, 120, q.toString());

            _sProcImageStreamDeployVersion2 = q.toString();
        }

        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcImageStreamDeployVersion2);
            ps.clearParameters();
            ps.setString(1, processKey);
            ps.setString(2, modelVersion);
            ps.setInt(3, deployVersion);
            // Four parameters are bound in the order the criteria were added: key, model version,
            // deployment version, image type.
            ps.setInt(4, imgType);
            BasicList bl = getList(ps, _liProcImageStreamDeployVersion2);
            if (_liProcImageStreamDeployVersion2 == null) {
                _liProcImageStreamDeployVersion2 = bl.getListInfo();
            }
            return bl;
        }
        catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

	private static String _sInlineImageStream = null;
	private static ListInfo _liInlineImageStream = null;
	/**
	 * @param processKey Process Key
	 * @param subProcNodeId Step Id of the subprocess node
	 * @return BasicList: Process Image of the subprocess
	 */
	public BasicList
	getInlineImageStream(String processKey,String subProcNodeId)
		throws SQLException
	{
		if (_sInlineImageStream == null) {
			Query q = new Query();
            q.addSelectColumn(PROCIMG_COL_IMG);
            q.addSelectColumn(PROCIMG_COL_TYPE);
			q.addSelectColumn(PROCIMG_COL_WIDTH);
			q.addSelectColumn(PROCIMG_COL_HEIGHT);
			q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
            
            //Query to get the latest deployment version
            Query q2 = new Query();
            Table t = new Table("WMPROCESSIMAGE");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t, "PROCESSKEY");
            Function f = new Function("MAX", c1);
            q2.addSelectFunction(f);
            q2.addFromTable(t);
            q2.addWhereCriterion(c2, "=", PROCIMG_COL_PROCKEY);
            
            q.addWhereCriterion(PROCIMG_COL_DEPLVERSION,"=",q2);
			q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
			// Unlike getImageStream, this compares the step id with a bound value, so only images
			// of the given subprocess node are returned, still limited to the latest deployment
			// version.
			q.addWhereCriterion(PROCIMG_COL_STEPID, "=", new PSParameter());
			q.addOrderByColumn(PROCIMG_COL_TYPE, 1);
			Debug.logDebugPlus(4, 310, 120, q.toString());

			_sInlineImageStream = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sInlineImageStream);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, subProcNodeId);
			BasicList bl = getList(ps, _liInlineImageStream);
			if (_liInlineImageStream == null) {
				_liInlineImageStream = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	private static String _sInlineImageStreamDeployVersion = null;
	private static ListInfo _liInlineImageStreamDeployVersion = null;
	/**
	 * @param processKey Process Key
	 * @param subProcNodeId Step Id of the subprocess node
	 * @param deployVersion Deployment version
	 * @return BasicList: Process Image of the subprocess
	 */
	public BasicList
	getInlineImageStreamDeployVersion(String processKey,String subProcNodeId, int deployVersion)
		throws SQLException
	{
		if (_sInlineImageStreamDeployVersion == null) {
			Query q = new Query();
		    q.addSelectColumn(PROCIMG_COL_IMG);
            q.addSelectColumn(PROCIMG_COL_TYPE);
            q.addSelectColumn(PROCIMG_COL_WIDTH);
            q.addSelectColumn(PROCIMG_COL_HEIGHT);
            q.addSelectColumn(PROCIMG_COL_DEPLVERSION);
            q.addWhereCriterion(PROCIMG_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(PROCIMG_COL_DEPLVERSION, "=", new PSParameter());
			q.addOrderByColumn(PROCIMG_COL_TYPE, 1);
			Debug.logDebugPlus(4, 310, 120, q.toString());

			_sInlineImageStreamDeployVersion = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sInlineImageStreamDeployVersion);
			ps.clearParameters();
			ps.setString(1, processKey);
			ps.setString(2, subProcNodeId);
		    ps.setInt(3, deployVersion);
			BasicList bl = getList(ps, _liInlineImageStreamDeployVersion);
			if (_liInlineImageStreamDeployVersion == null) {
				_liInlineImageStreamDeployVersion = bl.getListInfo();
			}
			return bl;
		}
		catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

}
