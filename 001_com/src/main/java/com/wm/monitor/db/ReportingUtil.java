/*
 * Caches lookup data for reporting in static maps and an array, loading each one lazily with SQL
 * against the "Staging" or "Reporting" database and handing out ids, names and model or step
 * objects. The public getters all go through getCachedValue, which on a miss calls
 * cacheValues(type) to build a Query for that type; cacheValues(type, db, sql) then reads the rows
 * and installs the new map in the matching static field. getModelId works separately, on the
 * _modelIds array filled by cacheModelIds, which it reloads whenever a lookup fails. clearCaches
 * empties everything so the next lookups reload from the database. insertUser and insertRole draw
 * a new id from getId and write it to both databases.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Query;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

/**
 * The column constants used unqualified below, such as RDMDL_MODEL_RID and SXSTP_STEP_ID, come in
 * through ReportingConstants.
 */
public class ReportingUtil implements ReportingConstants {

	/**
	 * Type codes that select both the static map and the query used to fill it; getCachedValue,
	 * cacheValues(int) and cacheValues(int, String, String) must all handle the same set of codes.
	 */
	private static final int MODEL_CACHE       =  1;
	private static final int MODEL_NAME_CACHE  =  2;
	private static final int STEP_CACHE        =  3;
	private static final int STEP_NAME_CACHE   =  4;
	private static final int USER_NAME_CACHE   =  5;
	private static final int ROLE_NAME_CACHE   =  6;
	private static final int STEP_XREF         =  7;
	private static final int USER_XREF         =  8;
	private static final int ROLE_XREF         =  9;
	private static final int FAILTYPE_XREF     = 10;
	private static final int TRANS_XREF        = 11;

	/**
	 * Each map stays null until its first lookup loads it, and is then replaced whole by every
	 * later reload; keys are always strings, built as described in the getters below.
	 */
	private static Map<String, Object> _models;
	private static Map<String, Object> _steps;
	private static Map<String, Object> _modelNames;
	private static Map<String, Object> _stepNames;
	private static Map<String, Object> _userNames;
	private static Map<String, Object> _roleNames;
	private static Map<String, Object> _stepIds;
	private static Map<String, Object> _transIds;
	private static Map<String, Object> _userIds;
	private static Map<String, Object> _roleIds;
	private static Map<String, Object> _failtypeIds;

	/**
	 * One row per staged model, holding the process key, deployment epoch and model id at the
	 * MDLCACHE_* indices declared further down.
	 */
	private static Object[][] _modelIds;

    // clearCaches - clear cached values
    //--------------------------------------------------------------
    public static void clearCaches() {

        // Maps are emptied rather than set to null; an empty map misses on every key, so the next
        // getCachedValue call reloads that type.
        if (_models != null) _models.clear();
        if (_steps != null) _steps.clear();
        if (_modelNames != null) _modelNames.clear();
        if (_stepNames != null) _stepNames.clear();
        if (_userNames != null) _userNames.clear();
        if (_roleNames != null) _roleNames.clear();

        if (_stepIds != null) _stepIds.clear();
        if (_transIds != null) _transIds.clear();
        if (_userIds != null) _userIds.clear();
        if (_roleIds != null) _roleIds.clear();
        if (_failtypeIds != null) _failtypeIds.clear();

        // Setting the array to null makes the next getModelId call run cacheModelIds before it
        // searches.
        if (_modelIds != null) _modelIds = (Object[][])null;

    }

    // getModel - returns ReportModel from cache
    //--------------------------------------------------------------
    public static ReportModel getModel(int modelId) {

        // Model ids are keyed as their decimal string, which matches the key cacheValues builds
        // from each row's MODEL_RID, so model 12 is looked up under "12".
        return (ReportModel) getCachedValue(MODEL_CACHE, ""+modelId);

    }

    // getModelName - returns modelName from cache
    //--------------------------------------------------------------
    public static String getModelName(int modelId) {

        return (String) getCachedValue(MODEL_NAME_CACHE, ""+modelId);

    }

    // getStep - returns ReportStep from cache
    //--------------------------------------------------------------
    public static ReportStep getStep(int stepId) {

        return (ReportStep) getCachedValue(STEP_CACHE, ""+stepId);

    }

    // getStepName - returns stepName from cache
    //--------------------------------------------------------------
    public static String getStepName(int stepId) {

        return (String) getCachedValue(STEP_NAME_CACHE, ""+stepId);

    }

    // getUserName - returns userName from cache
    //--------------------------------------------------------------
    public static String getUserName(int userId) {

        return (String) getCachedValue(USER_NAME_CACHE, ""+userId);

    }

    // getRoleName - returns roleName from cache
    //--------------------------------------------------------------
    public static String getRoleName(int roleId) {

        return (String) getCachedValue(ROLE_NAME_CACHE, ""+roleId);

    }

    // === Using AuditStepId ===============================================

    // getStepId - returns stepId xref
    //--------------------------------------------------------------
    public static Integer getStepId(Integer model_rid, String auditStepId) {

        // The key joins the model id and the audit step id with a colon, so model 7 with step "s1"
        // is looked up as "7:s1"; this must match the key built from SXSTP rows in cacheValues.
        return (Integer) getCachedValue(STEP_XREF, model_rid+":"+auditStepId);
 
    }

    // getTransitionId - returns transitionId xref
    //--------------------------------------------------------------
    public static Integer getTransitionId(
		Integer model_rid, String sourceStepId, String targetStepId) {

        // The key has three parts joined by colons, so model 7 going from "s1" to "s2" is looked
        // up as "7:s1:s2".
        return (Integer) getCachedValue(TRANS_XREF,
			model_rid+":"+sourceStepId+":"+targetStepId);
 
    }

    // getUserId - returns userId xref
    //--------------------------------------------------------------
    public static Integer getUserId(String userName) {

        return (Integer) getCachedValue(USER_XREF, userName);
 
    }

    // getRoleId - returns roleId xref
    //--------------------------------------------------------------
    public static Integer getRoleId(String roleName) {

        return (Integer) getCachedValue(ROLE_XREF, roleName);
 
    }

    // getFailTypeId - returns failtypeId xref
    //--------------------------------------------------------------
    public static Integer getFailTypeId(Integer status) {

        // status must be non-null, since its toString() becomes the key.
        return (Integer) getCachedValue(FAILTYPE_XREF, status.toString());
 
    }

    // getCachedValue - returns value from associated map
    // with built in auto caching for necessary qty of values
    //--------------------------------------------------------------
    static Object getCachedValue(int type, String key) {

        Object value = null;
        Map<String,Object> cache = null;

        // A null key returns null without touching or loading any cache.
        if (null != key) {

            switch (type) {

                case MODEL_CACHE:
                    cache = _models;
                    break;

                case MODEL_NAME_CACHE:
                    cache = _modelNames;
                    break;

                case STEP_CACHE:
                    cache = _steps;
                    break;

                case STEP_NAME_CACHE:
                    cache = _stepNames;
                    break;

                case USER_NAME_CACHE:
                    cache = _userNames;
                    break;

                case ROLE_NAME_CACHE:
                    cache = _roleNames;
                    break;

                case STEP_XREF:
                    cache = _stepIds;
                    break;

                case USER_XREF:
                    cache = _userIds;
                    break;

                case ROLE_XREF:
                    cache = _roleIds;
                    break;

                case FAILTYPE_XREF:
                    cache = _failtypeIds;
                    break;

                case TRANS_XREF:
                    cache = _transIds;
                    break;

            }

            // A miss happens either when the map has never been loaded or when the key is absent,
            // and both cases reload the whole map for this type, so a key that is not in the table
            // costs a full query on every lookup.
            if (cache != null && cache.containsKey(key)) {
                value = cache.get(key);
            }
            else {

                // auto cache values for next access
                cache = cacheValues(type);
                // The value is read from the freshly returned map; it is null if the key is still
                // absent or if the load failed before reaching that row.
                value = cache.get(key);

            }

        } // if key

        return value;

    }

    // cacheValues
    //--------------------------------------------------------------
    static Map<String, Object> cacheValues(int type) {

        Map<String, Object> cache = null;

        // Two-column queries rely on the default branch of the loader, which takes the first
        // selected column as the key and the second as the value, so the order of the
        // addSelectColumn calls decides the direction of the lookup.
        switch (type) {

            case MODEL_CACHE:
                Column[] modelDimCols = {
                    RDMDL_MODEL_RID,
                    RDMDL_PROCESS_KEY,
                    RDMDL_NAME,
                    RDMDL_DESC,
                    RDMDL_TYPE,
                    RDMDL_TYPE_DESC,
                    RDMDL_USER_RID,
                    RDMDL_DEPL_EPOCH,
                    RDMDL_STEP_QTY
                };
                Query qmc = new Query(Arrays.asList(modelDimCols));
                // Model, step, user and role dimension data comes from the "Reporting" database,
                // while the xref types below read from "Staging".
                cache = cacheValues(type, "Reporting", qmc.toString());
                break;

            case MODEL_NAME_CACHE:
                // The id is selected before the name, so this map runs from model id to model
                // name.
                Query q1 = new Query();
                q1.addSelectColumn(RDMDL_MODEL_RID);
                q1.addSelectColumn(RDMDL_NAME);
                cache = cacheValues(type, "Reporting", q1.toString());
                break;

            case STEP_CACHE:
                Column[] stepDimCols = {
                    RDSTP_STEP_RID,
                    RDSTP_MODEL_RID,
                    RDSTP_PROCESS_KEY,
                    RDSTP_STEP_ID,
                    RDSTP_NAME,
                    RDSTP_DESC, 
                    RDSTP_TYPE,
                    RDSTP_TYPE_DESC,
                    RDSTP_LOGC_SRVR,
                    RDSTP_CMPN
                };
                Query qsc = new Query(Arrays.asList(stepDimCols));
                cache = cacheValues(type, "Reporting", qsc.toString());
                break;

            case STEP_NAME_CACHE:
                Query q2 = new Query();
                q2.addSelectColumn(RDSTP_STEP_RID);
                q2.addSelectColumn(RDSTP_NAME);
                cache = cacheValues(type, "Reporting", q2.toString());
                break;

            case USER_NAME_CACHE:
                Query q3 = new Query();
                q3.addSelectColumn(RDUSER_USER_RID);
                q3.addSelectColumn(RDUSER_NAME);
                cache = cacheValues(type, "Reporting", q3.toString());
                break;

            case ROLE_NAME_CACHE:
                Query q4 = new Query();
                q4.addSelectColumn(RDROLE_ROLE_RID);
                q4.addSelectColumn(RDROLE_NAME);
                cache = cacheValues(type, "Reporting", q4.toString());
                break;

            case STEP_XREF:
                Column[] stepXrefCols = {
                    SXSTP_MODEL_RID,
                    SXSTP_STEP_ID,
                    SXSTP_STEP_RID
                };
                Query qsx = new Query(Arrays.asList(stepXrefCols));
                // Step ids are read by column name in the loader, not by position, so the order of
                // this array is free.
                cache = cacheValues(type, "Staging", qsx.toString());
                break;

            case USER_XREF:
                // The name is selected first here, the reverse of the name caches, so this map
                // runs from user name to user id, as getUserId expects.
                Query q5 = new Query();
                q5.addSelectColumn(SXUSER_NAME);
                q5.addSelectColumn(SXUSER_USER_RID);
                cache = cacheValues(type, "Staging", q5.toString());
                break;

            case ROLE_XREF:
                Query q6 = new Query();
                q6.addSelectColumn(SXROLE_NAME);
                q6.addSelectColumn(SXROLE_ROLE_RID);
                cache = cacheValues(type, "Staging", q6.toString());
                break;

            case FAILTYPE_XREF:
                Column[] failtypeXrefCols = {
                    SXFAILTP_STAT,
                    SXFAILTP_FAIL_TYPE_RID
                };
                // Status comes first, so getFailTypeId can look up by status string.
                Query qft = new Query(Arrays.asList(failtypeXrefCols));
                cache = cacheValues(type, "Staging", qft.toString());
                break;

            case TRANS_XREF:
                Column[] transXrefCols = {
                    SXTRANS_MODEL_RID,
					SXTRANS_SOURCE_STEPID,
					SXTRANS_TARGET_STEPID,
					SXTRANS_TRANS_RID
                };
                Query qtx = new Query(Arrays.asList(transXrefCols));
                cache = cacheValues(type, "Staging", qtx.toString());
                break;

        }

        return cache;

    }

    // cacheValues
    //--------------------------------------------------------------
    static Map<String, Object> cacheValues(
		int type, String db, String sql) {

        // Create cache map and load cache values using sql query
        Map<String, Object> cache = new HashMap<String, Object>();
        SingleAccess sa;
        BasicList bl;

        try {

            // A new access object is created for each load, and all rows for the type are fetched
            // with one query.
            sa = new SingleAccess(db);
            bl = sa.getList(sql, 0);

            // Each row becomes one map entry; the switch picks how the key and value are built for
            // the type.
            while (bl.next()) {

				Object[] row = bl.getRow();
				String key = null;
				Object value = null;

				switch (type) {

					case MODEL_CACHE:
						// The casts require the driver to return Integer for the RID and number
						// columns and Long for DEPL_EPOCH; any other type throws
						// ClassCastException, which the catch below does not handle.
						int modelRid = (Integer)row[bl.getIndex("MODEL_RID")];
						String procKey = (String)row[bl.getIndex("PROCESS_KEY")];
						String modelName = (String)row[bl.getIndex("MODEL_NAME")];
						String desc = (String)row[bl.getIndex("MODEL_DESC")];
						int modelType = (Integer)row[bl.getIndex("MODEL_TYPE")];
						String typeDesc = (String)row[bl.getIndex("MODEL_TYPE_DESC")];
						int deployUserRid = (Integer)row[bl.getIndex("MODEL_USER_RID")];
						long deployEpoch = (Long)row[bl.getIndex("DEPL_EPOCH")];
						int stepQty = (Integer)row[bl.getIndex("STEP_QTY")];

                        // Keyed by the model id as a string, which is the same form getModel
                        // builds.
                        key = ""+modelRid;
                        value = new ReportModel(
							modelRid, procKey, modelName, desc, modelType,
                            typeDesc, deployUserRid, deployEpoch, stepQty );
						break;

					case STEP_CACHE:
						int stepRid = (Integer)row[bl.getIndex("STEP_RID")];
						int stepModelRid = (Integer)row[bl.getIndex("MODEL_RID")];
						String stepProcKey = (String)row[bl.getIndex("PROCESS_KEY")];
						String stepId = (String)row[bl.getIndex("STEP_ID")];
						String stepName = (String)row[bl.getIndex("STEP_NAME")];
						String stepDesc = (String)row[bl.getIndex("STEP_DESC")];
						int stepType = (Integer)row[bl.getIndex("STEP_TYPE")];
						String stepTypeDesc = (String)row[bl.getIndex("STEP_TYPE_DESC")];
						String logsvr = (String)row[bl.getIndex("LOGC_SRVR")];
						String comp = (String)row[bl.getIndex("STEP_CMPN")];

						key = ""+stepRid;
						value = new ReportStep(stepRid, stepModelRid,
							stepProcKey, stepId, stepName, stepDesc, stepType,
							stepTypeDesc, logsvr, comp);
						break;

					case STEP_XREF:
						// Concatenation uses each column object's toString, so the keys match the
						// getters only while MODEL_RID prints as a plain integer, for example 7
						// and "s1" giving "7:s1".
						key = row[bl.getIndex("MODEL_RID")] + ":"
							+ row[bl.getIndex("STEP_ID")];
						value = row[bl.getIndex("STEP_RID")];
						break;

					case TRANS_XREF:
						key = row[bl.getIndex("MODEL_RID")] + ":"
							+ row[bl.getIndex("SRC_STEP_ID")] + ":"
							+ row[bl.getIndex("TGT_STEP_ID")];
						value = row[bl.getIndex("TRANSITION_RID")];
						Debug.logDebugPlus(5, 0, 120,
							"setting trans cache key|value: " + key + "|" + value);
						break;

					default:
						// Any two-column type lands here: column 0 as a string key, column 1 as
						// the value left in its raw form.
						key = row[0].toString();
						value = row[1];
						break;

				}

                // If two rows produce the same key, the later row overwrites the earlier one.
                cache.put(key, value);

            }

            // The static field is replaced only after every row has been read, so an exception
            // during the load leaves the previous map in place.
            switch (type) {

                case MODEL_CACHE:
                    _models = cache;
                    break;

                case MODEL_NAME_CACHE:
                    _modelNames = cache;
                    break;

                case STEP_CACHE:
                    _steps = cache;
                    break;

                case STEP_NAME_CACHE:
                    _stepNames = cache;
                    break;

                case USER_NAME_CACHE:
                    _userNames = cache;
                    break;

                case ROLE_NAME_CACHE:
                    _roleNames = cache;
                    break;

                case STEP_XREF:
                    _stepIds = cache;
                    break;

                case USER_XREF:
                    _userIds = cache;
                    break;

                case ROLE_XREF:
                    _roleIds = cache;
                    break;

                case FAILTYPE_XREF:
                    _failtypeIds = cache;
                    break;

                case TRANS_XREF:
                    _transIds = cache;
                    break;

            }

        }
        catch (SQLException e) {
			// After a failure the returned map holds only the rows read before the error, possibly
			// none; it serves this one lookup but is not stored.
			Debug.logDebug(0, 120, Debug.stackTraceToString(e));
			Debug.logError(0, 120, e);
        }

        return cache;

    }

	/**
	 * Column positions inside each _modelIds row.
	 */
	private static int MDLCACHE_KEY         = 0;
	private static int MDLCACHE_EPOCH       = 1;
	private static int MDLCACHE_ID          = 2;

    // getModelID - get ID for given data
    //--------------------------------------------------------------
    public static Integer getModelId(String auditProcessId, Long audittimestamp) {

		// Searches the cached model rows for the process key and takes the first row, in load
		// order, whose deployment epoch is strictly less than audittimestamp. If nothing
		// qualifies, the rows are reloaded and searched again. If still nothing qualifies, the id
		// of the last row with that key is returned, or null if there is none. audittimestamp must
		// not be null once a key matches, since it is unboxed for the comparison.
		Integer id = null;
		Integer earliestid = null;
		boolean found = false;
		String debugText = "";

		if (auditProcessId != null) {

			// The first call, or the first call after clearCaches, loads the array before
			// searching.
			if (_modelIds == null) {
		        cacheModelIds();
			}

			int length = (null == _modelIds ? 0 : _modelIds.length);

			// First pass over the cached rows; a row with the same key but a timestamp at or below
			// its epoch only adds a warning line to debugText.
			for (int row = 0; row < length && !found; row++) {

				if (auditProcessId.equals(_modelIds[row][MDLCACHE_KEY])) {
					// found processKey, make sure epoch is correct
					if (audittimestamp > (Long) _modelIds[row][MDLCACHE_EPOCH]) {
						id = (Integer)_modelIds[row][MDLCACHE_ID];
						found = true;
					} else  {
						debugText += "warning1: processKey timestamp less than epoch: "
							+ auditProcessId + " audittimestamp: " + audittimestamp + " epoch: "
							+ (Long)_modelIds[row][MDLCACHE_EPOCH] + "\n";
					}
				}

			}

			// A miss may mean a model was deployed after the cache was loaded, so the rows are
			// reloaded and searched once more.
			if (!found) {

				// get fresh values
				cacheModelIds();
				length = (null == _modelIds ? 0 : _modelIds.length);

				for (int row = 0; row < length && !found; row++) {

					if (auditProcessId.equals(_modelIds[row][MDLCACHE_KEY])) {
						// This is set for every row with the key, even when the epoch test fails,
						// so after a miss it holds the id of the last such row in load order. For
						// example, with rows for "P" at epochs 200 then 100 and a timestamp of 50,
						// both fail and the id of the epoch-100 row is used.
						earliestid = (Integer)_modelIds[row][MDLCACHE_ID];
						if (audittimestamp > (Long) _modelIds[row][MDLCACHE_EPOCH]) {
							// found processKey, make sure epoch is correct
							id = (Integer)_modelIds[row][MDLCACHE_ID];
							found = true;
						} else {
							debugText += "warning2: processKey timestamp less than epoch: "
								+ auditProcessId + " audittimestamp: " + audittimestamp + " epoch: "
								+ (Long)_modelIds[row][MDLCACHE_EPOCH] + "\n";
						}
					}

				}

			} // else found

		} // auditProcessId

		// key not found, attempt earliest key
		if (!found) {
			// earliestid stays null when the first pass found nothing and the second pass saw no
			// row with this key.
			id = earliestid; // possibly null (not an error)
		}

		// The warning lines are logged only when no id at all could be produced.
		if (id == null) {
			Debug.logDebugPlus(0, 0, 120, debugText);
        }

		return id;

    }

    // cacheModelIds - cache key-value pairs for faster lookups
    //--------------------------------------------------------------
    private static void cacheModelIds() {

        try {
 
            // Only three columns are needed: the process key to match, the epoch to compare and
            // the id to return.
            Column[] cols = {
                SXMDL_MODEL_RID,
                SXMDL_PROCESS_KEY,
                SXMDL_DEPL_EPOCH,
            };
            Query q = new Query(Arrays.asList(cols));
            // The rows are grouped by process key and then ordered by deployment epoch (the second
            // call passes 1); getModelId depends on this order for both the first-match rule and
            // the fallback.
            q.addOrderByColumn(SXMDL_PROCESS_KEY);
            q.addOrderByColumn(SXMDL_DEPL_EPOCH, 1);

            SingleAccess sa = new SingleAccess("Staging");
            BasicList bl = sa.getList(q.toString(), 0);

            // The array is sized from getRowCount before iterating, so it needs that count to
            // agree with the number of rows that next() returns.
            int rows = bl.getRowCount();
            int rownum = 0;

			// With zero rows, or on SQLException, _modelIds is not reassigned and keeps its
			// previous contents, or null.
			if (rows > 0) {

	            // set static dimension values
	            _modelIds = new Object[ rows ][ 3 ];

	            while (bl.next()){

	                Object[] row = bl.getRow();
	                // The casts require String, Long and Integer from the driver; the getModelId
	                // comparison unboxes the epoch as a Long.
	                _modelIds[rownum][MDLCACHE_KEY] = (String)row[bl.getIndex("PROCESS_KEY")];
	                _modelIds[rownum][MDLCACHE_EPOCH] = (Long)row[bl.getIndex("DEPL_EPOCH")];
	                _modelIds[rownum][MDLCACHE_ID] = (Integer)row[bl.getIndex("MODEL_RID")];
	                rownum++;

	            } // while bl.next

			}

        }
        catch (SQLException e) {
			Debug.logDebug(0, 120, Debug.stackTraceToString(e));
			Debug.logError(0, 120, e);
        }

    }

	/**
	 * Pads a value to at least two digits, so 7 formats as "07" and 12 as "12".
	 */
	static NumberFormat digit2 = new DecimalFormat("00");

    // getDateId - get DateID for given date
    //--------------------------------------------------------------
    public static Integer getDateId(long epoch) {

		// Calendar.getInstance() uses the default time zone, so the date and time ids depend on
		// the JVM's zone and not on UTC.
		Calendar cal = Calendar.getInstance();
		cal.setTime( new Date(epoch) );
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added to get the calendar month.
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// The year is followed by a two-digit month and day, so year Y, month 3, day 7 gives the
		// digits of Y followed by 0307, parsed as one integer.
		String dateid = year + digit2.format(month) + digit2.format(day);
		return new Integer(dateid);

    }

    // getTimeID - get TimeID for given date
    //--------------------------------------------------------------
    public static Integer getTimeId(long epoch) {

		Calendar cal = Calendar.getInstance();
		cal.setTime( new Date(epoch) );
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		// Hours run 0–23; hour 9 and minute 5 give "0905", and the Integer value 905 drops the
		// leading zero.
		String timeid = digit2.format(hour) + digit2.format(minute);
		return new Integer(timeid);

    }

    // getId - return next record ID for given id type
    //--------------------------------------------------------------
    public static int getId(int type) throws SQLException {

		int newId = 0;
		// Each call opens its own connection to the staging database and closes it in the finally
		// block.
		DataSource ds = new ISDataSource("Staging");
		Connection conn = ds.getConnection();
		// With autocommit off, the lock, the read and the increment run as one transaction, which
		// is committed or rolled back below.
		conn.setAutoCommit(false);
		// A scrollable result set is requested because rs.first() is used to move to the row.
		Statement stmt = conn.createStatement(
			ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);

		try {

			// lock entry first
			String upd = "UPDATE WMSTG_ID SET ID_LOCK = 1 WHERE ID_TYPE = " + type;
			// Updating the row first takes a write lock on it in this transaction, so another
			// caller running the same sequence for this type waits until the commit before reading
			// ID.
			int ret = stmt.executeUpdate(upd);

			// get id & increment
			String sel = "SELECT ID FROM WMSTG_ID WHERE ID_TYPE = " + type;
			ResultSet rs = stmt.executeQuery(sel);
			// rs.first() is not checked; if no WMSTG_ID row exists for the type, getInt fails and
			// the catch rolls back and rethrows.
			rs.first();
			newId = rs.getInt(1);
			Debug.logDebugPlus(5, 0, 120, "id: " + newId);
			rs.close();

			// The stored ID is the next one to hand out: if ID holds 41, this call returns 41 and
			// writes 42.
			int nextId = newId + 1;
			String upd2 = "UPDATE WMSTG_ID SET ID = " + nextId + " WHERE ID_TYPE = " + type;
			ret = stmt.executeUpdate(upd2);

			// Exactly one row for the type is expected; any other count rolls the transaction
			// back.
			if (ret != 1) {

				Debug.logWarning(0, 120, ret + " rows updated for id - very wierd");
				conn.rollback();

			}
			else {

				// commit changes
				conn.commit();

			}

		}

		catch (SQLException s) {

			Debug.logDebug(0, 120, Debug.stackTraceToString(s));
			// The transaction is rolled back before the exception is rethrown to the caller, and
			// the finally block still closes the statement and connection.
			conn.rollback();
			throw s;

		}

		finally {

			if (stmt != null) {
				stmt.close();
			}

			// Autocommit is restored before the connection is closed, for whatever the data source
			// does with closed connections.
			conn.setAutoCommit(true);
			conn.close();

		}

		return newId;

    }

    // insertUser - insert into USER_XREF and USER_DIM
    //--------------------------------------------------------------
    public static Integer insertUser(String usernm) throws SQLException {

		// In MessageFormat a doubled quote gives one literal quote, so {3} ends up inside single
		// quotes in the SQL text.
		String stginsfmt = "INSERT INTO WMSTG_USER_XREF ({0}, {1}) VALUES ({2}, ''{3}'')";
		String rptinsfmt = "INSERT INTO WMRPT_USER_DIM ({0}, {1}) VALUES ({2}, ''{3}'')";

		InterDbAccess access = new InterDbAccess("Staging", "Reporting");
		Integer userid = null;

		try {

			// getId commits in its own transaction, so the id is used up even if the inserts below
			// fail.
			userid = new Integer( getId(3) );
			// id as plain text (no grouping), name with quotes escaped for SQL
			String safeName = (usernm == null ? null : usernm.replace("'", "''"));
			Object[] args = new Object[] {"USER_RID", "USER_NAME", userid.toString(), safeName};
			// Both statements get the same arguments; a name a'b becomes VALUES (12, 'a''b') when
			// the id is 12, and a null name is rendered as the text null inside quotes.
			String stgsql = MessageFormat.format(stginsfmt, args);
			String rptsql = MessageFormat.format(rptinsfmt, args);

			// The staging xref row and the reporting dim row are written through the same access
			// object and committed together by commit().
			access.execUpdate(0, stgsql);
			access.execUpdate(1, rptsql);
			access.commit();
			access.releaseConnection();

		}
		catch (SQLException s) {
			Debug.logDebug(0, 120, Debug.stackTraceToString(s));
			// On failure both updates are rolled back and the connection is dropped with
			// removeConnection rather than released, then the exception is rethrown.
			access.rollback();
			access.removeConnection();
			throw s;
		}

		return userid;

    }

    // insertRole - insert into ROLE_XREF and ROLE_DIM
    //--------------------------------------------------------------
    public static Integer insertRole(String rolenm) throws SQLException {

		String stginsfmt = "INSERT INTO WMSTG_ROLE_XREF ({0}, {1}) VALUES ({2}, ''{3}'')";
		String rptinsfmt = "INSERT INTO WMRPT_ROLE_DIM ({0}, {1}) VALUES ({2}, ''{3}'')";

		InterDbAccess access = new InterDbAccess("Staging", "Reporting");
		Integer roleid = null;

		try {

			// Roles draw ids from type 4 of WMSTG_ID and users from type 3; otherwise the steps
			// match insertUser.
			roleid = new Integer( getId(4) );
			// id as plain text (no grouping), name with quotes escaped for SQL
			String safeName = (rolenm == null ? null : rolenm.replace("'", "''"));
			Object[] args = new Object[] {"ROLE_RID", "ROLE_NAME", roleid.toString(), safeName};
			String stgsql = MessageFormat.format(stginsfmt, args);
			String rptsql = MessageFormat.format(rptinsfmt, args);

			access.execUpdate(0, stgsql);
			access.execUpdate(1, rptsql);
			access.commit();
			access.releaseConnection();

		}
		catch (SQLException s) {
			Debug.logDebug(0, 120, Debug.stackTraceToString(s));
			access.rollback();
			access.removeConnection();
			throw s;
		}

		return roleid;

    }

	// Constants - shared by report applications
	//==============================================================

	public static final String HOME_DIRECTORY =
		System.getProperty("user.dir");

	/**
	 * Built from the working directory as it stood when the class was loaded, joined with the
	 * platform's path separator.
	 */
	public static final String OUTPUT_DIRECTORY =
		HOME_DIRECTORY + File.separator + "packages"
		+ File.separator + "WmMonitor" + File.separator + "reports";

	public static final String COMMA_DELIM = ",";

	//==============================================================

    public static void main(String args[]) {
	}

}
