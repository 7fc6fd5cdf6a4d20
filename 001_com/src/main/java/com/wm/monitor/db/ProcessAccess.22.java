package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Data access for process monitoring. Table and column handles are static and shared by every
 * instance, and the error handles stay null until initializeTableConstants runs.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants{
	public static String TBLNM_ERR = null;  
	public static Table TBL_ERR = null;
	public static Column ERR_COL_AUDTIME = null;
	public static Column ERR_COL_SVRID = null;
	public static Column ERR_COL_ERRORMSG = null;
	public static Column ERR_COL_ERRSTACK = null;
	public static Column ERR_COL_SVCNM = null;
	public static Column ERR_COL_INSERTTIME = null;
	public static Column ERR_COL_IID = null;
	public static Column ERR_COL_IITER = null;
	public static Column ERR_COL_SID = null;
	public static Column ERR_COL_SITER = null;
	public static Column ERR_COL_SVCSTACK = null;
	public static Column ERR_COL_AUDSTRING = null;

	private static final String COLNM_SVCSTACK = null;

	public static String COLNM_ERRSTACK = null;
	//PROCESS CONTROL TABLE
	public static Table TBL_PROCDEF2 = null;
	public static String TBLNM_CON = "WMCONTROL";
	/**
	 * These WMCONTROL handles apply only until initializeTableConstants rebinds them to
	 * PRA_PROCESS_ACTION. A Query built before that call keeps pointing at WMCONTROL.
	 */
	public static Table TBL_CON = new Table(TBLNM_CON);
	public static Column CON_COL_AUDTIME = new Column(TBL_CON, "AUDITTIMESTAMP");
	public static Column CON_COL_PIID = new Column(TBL_CON, "PARENTINSTANCEID");
	public static Column CON_COL_PIITER = new Column(TBL_CON, "PARENTINSTANCEITERATION");
	public static Column CON_COL_IID = new Column(TBL_CON, "INSTANCEID");
	public static Column CON_COL_IITER = new Column(TBL_CON, "INSTANCEITERATION");
	public static Column CON_COL_STEPID = new Column(TBL_CON, "STEPID");
	public static Column CON_COL_STEPITER = new Column(TBL_CON, "STEPITERATION");
	public static Column CON_COL_DOCID = new Column(TBL_CON, "DOCUMENTID");
	public static Column CON_COL_DOCNM = new Column(TBL_CON, "DOCUMENTNAME");
	public static Column CON_COL_USERNM = new Column(TBL_CON, "USERNAME");
	public static Column CON_COL_SVRID = new Column(TBL_CON, "SERVERID");
	public static Column CON_COL_SVCNM = new Column(TBL_CON, "SERVICENAME");
	public static Column CON_COL_ACTION = new Column(TBL_CON, "ACTION");
	public static Column CON_COL_INSERTTIME = new Column(TBL_CON, "INSERTTIMESTAMP");
	public static Column CON_COL_ACTDECD = new Column(TBL_CON, "ACTION", "ACTIONDECODE");
	public static Column CON_COL_AUDSTRING = new Column(TBL_CON, "AUDITTIMESTAMP", "AUDITTIMESTRING");
	private static Map<String, Column> sortFieldMapping = new HashMap<String, Column>();
	private static Column LASTSTATUS = null;
	private static final String COLNM_SID = null;
	private static List<Table> customDataTables = new LinkedList<Table>();

	/**
	 * Set a custom field Definition
	 *
	 * @return true if exactly one row was inserted
	 * @throws SQLException
	 */
	public boolean setCustomFieldDefinition(String processKey,
			Integer deploymentVersion, String stepID, String documentType,
			String documentName, String fieldAlias, String fieldName,
			String fieldType, Integer type) throws SQLException {
		PreparedStatement ps = null;
		Connection conn = null;
		boolean success = false;
		try {
			String sqlString = "insert into "
					+ "WMCUSTOMFIELDDEFINITION"
					+ "(PROCESSKEY,"
					+ "DEPLOYMENTVERSION,"
					+ "STEPID,"
					+ "DOCUMENTTYPE,"
					+ "DOCUMENTNAME,"
					+ "FIELDALIAS,"
					+ "FIELDNAME,"
					+ "FIELDTYPE,"
					+ "TYPE,"
					+ "MODELVERSION) " + "values (?,?,?,?,?,?,?,?,?,?)";
			conn = _ds.getConnection();
			ps = conn.prepareStatement(sqlString);
			ps.clearParameters();

			ps.setString(1, processKey);
			// deploymentVersion and type are unboxed here, so a null throws NullPointerException.
			// That is not caught below, so nothing is logged or rolled back, but the finally block
			// still closes the statement and connection.
			ps.setInt(2, deploymentVersion);
			ps.setString(3, stepID);
			ps.setString(4, documentType);
			ps.setString(5, documentName);
			ps.setString(6, fieldAlias);
			ps.setString(7, fieldName);
			ps.setString(8, fieldType);
			ps.setInt(9, type);
			// MODELVERSION is always written as "1"; callers cannot set it.
			ps.setString(10, "1");

			int i = ps.executeUpdate();

			// The insert is committed only when exactly one row is reported. Any other count is
			// rolled back and the method returns false.
			if (i == 1) {
				success = true;
				if (conn != null)
					conn.commit();
			} else {
				success = false;
				conn.rollback();
			}
		} catch (SQLException e) {
			Debug.logError(143, 120, Debug.stackTraceToString(e));
			success = false;
			if (conn != null)
				conn.rollback();
			// The exception is rethrown after the rollback. If the rollback itself throws, that
			// exception replaces this one.
			throw e;
		} finally {
			if (ps != null)
				ps.close();
			if (conn != null)
				conn.close();

		}

		return success;

	}

	/**
	 * Set a process Filter for Process Monitoring
	 *
	 * @return true if exactly one row was inserted
	 * @throws SQLException
	 */
	public boolean setProcessFilter(String processKey, String fieldName,
			String stringValue) throws SQLException {
		PreparedStatement ps = null;
		Connection conn = null;
		boolean success = false;
		try {
			String sqlString = "insert into " + "WMPROCESSFILTER"
					+ "(PROCESSKEY," + "FIELDNAME," + "STRINGVALUE) "
					+ "values (?,?,?)";
			conn = _ds.getConnection();
			ps = conn.prepareStatement(sqlString);
			ps.clearParameters();

			ps.setString(1, processKey);
			ps.setString(2, fieldName);
			ps.setString(3, stringValue);

			int i = ps.executeUpdate();

			if (i == 1) {
				success = true;
				if (conn != null)
					conn.commit();
			} else {
				success = false;
				conn.rollback();
			}
		} catch (SQLException e) {
			Debug.logError(143, 120, Debug.stackTraceToString(e));
			success = false;
			if (conn != null)
				conn.rollback();
			throw e;
		} finally {
			if (ps != null)
				ps.close();
			if (conn != null)
				conn.close();

		}

		return success;

	}

	/**
	 * Clear a process Filter for Process Monitoring
	 *
	 * @return true if at least one row was deleted
	 * @throws SQLException
	 */
	public boolean clearProcessFilter(String processKey, String fieldName,
			String stringValue) throws SQLException {
		PreparedStatement ps = null;
		Connection conn = null;
		boolean success = false;
		try {
			String sqlString = "delete from "
					+ "WMPROCESSFILTER"
					+ " where PROCESSKEY = ? and FIELDNAME = ? and STRINGVALUE = ?";
			conn = _ds.getConnection();
			ps = conn.prepareStatement(sqlString);
			ps.clearParameters();

			ps.setString(1, processKey);
			ps.setString(2, fieldName);
			ps.setString(3, stringValue);

			int i = ps.executeUpdate();

			// Every matching row is removed in one call, so duplicate filters all go together. If
			// nothing matches, the method rolls back and returns false instead of throwing.
			if (i > 0) {
				success = true;
				if (conn != null)
					conn.commit();
			} else {
				success = false;
				conn.rollback();
			}
		} catch (SQLException e) {
			Debug.logError(143, 120, Debug.stackTraceToString(e));
			success = false;
			if (conn != null)
				conn.rollback();
			throw e;
		} finally {
			if (ps != null)
				ps.close();
			if (conn != null)
				conn.close();

		}

		return success;

	}

	private static String _sUserProcessCustomData = null;
	private static ListInfo _liUserProcessCustomData = null;

	/**
	 * A list of Process Filters with String Filters
	 *
	 * Fields: process key, field name, string value
	 */
	public BasicList getProcessFilter() throws SQLException {
		// The query text is built on the first call and reused. It has no parameters, so it is the
		// same on every call.
		if (_sUserProcessCustomData == null) {
			// get specifically requested columns
			Query q = new Query();
			q.addSelectColumn(PROCFILTER_COL_PROCKEY);
			q.addSelectColumn(PROCFILTER_COL_FLDNM);
			q.addSelectColumn(PROCFILTER_COL_STRVAL);

			// order by
			q.addOrderByColumn(PROCFILTER_COL_PROCKEY, 0);
			q.addOrderByColumn(PROCFILTER_COL_FLDNM, 0);
			q.addOrderByColumn(PROCFILTER_COL_STRVAL, 0);

			Debug.logDebugPlus(4, 302, 120, q.toString());

			_sUserProcessCustomData = q.toString();
		}

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sUserProcessCustomData);

			// give list parent ListInfo to list
			BasicList bl = getList(ps, _liUserProcessCustomData);

			// if top level, save list so as to use cache in future
			if (_liUserProcessCustomData == null) {
				_liUserProcessCustomData = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null)
				ps.close();
		}
	}

	/**
	 * Initializes the error and process action table and column constants
	 * and the sort field mapping.
	 */
	public void initializeTableConstants() {

			// This rebinds static fields shared by all instances, creating new Table and Column
			// objects on every call. Calling it again only replaces them with equal definitions
			// and overwrites the same map keys.
			TBLNM_ERR = "PRA_ERROR";
			String COLNM_SITER = "STEPITERATION";
			COLNM_ERRSTACK = "ERRORSTACKTRACE";

			TBL_ERR = new Table(TBLNM_ERR);

			ERR_COL_AUDTIME = new Column(TBL_ERR, "AUDITTIMESTAMP");
			ERR_COL_INSERTTIME = new Column(TBL_ERR,
					"INSERTTIMESTAMP");
			ERR_COL_SVRID = new Column(TBL_ERR, "SERVERID");
			ERR_COL_IID = new Column(TBL_ERR, "INSTANCEID");
			ERR_COL_IITER = new Column(TBL_ERR, "INSTANCEITERATION");
			ERR_COL_SID = new Column(TBL_ERR, COLNM_SID);
			ERR_COL_SITER = new Column(TBL_ERR, COLNM_SITER);
			ERR_COL_ERRORMSG = new Column(TBL_ERR, "ERRORMESSAGE");
			ERR_COL_ERRSTACK = new Column(TBL_ERR, COLNM_ERRSTACK);

			
			ERR_COL_SVCNM = new Column(TBL_ERR, "SERVICENAME");
			
			ERR_COL_SVCSTACK = new Column(TBL_ERR, COLNM_SVCSTACK);
			ERR_COL_AUDSTRING = new Column(TBL_ERR, "AUDITTIMESTAMP",
					"AUDITTIMESTRING");

			TBLNM_CON = "PRA_PROCESS_ACTION";  
			TBL_CON = new Table(TBLNM_CON);
			CON_COL_AUDTIME = new Column(TBL_CON, "AUDITTIMESTAMP");
			CON_COL_PIID = new Column(TBL_CON, "PARENTINSTANCEID");
			CON_COL_PIITER = new Column(TBL_CON, "PARENTINSTANCEITERATION");
			CON_COL_IID = new Column(TBL_CON, "INSTANCEID");
			CON_COL_IITER = new Column(TBL_CON, "INSTANCEITERATION");
			CON_COL_STEPID = new Column(TBL_CON, "STEPID");
			CON_COL_STEPITER = new Column(TBL_CON, "STEPITERATION");
			CON_COL_DOCID = new Column(TBL_CON, "DOCUMENTID");
			CON_COL_DOCNM = new Column(TBL_CON, "DOCUMENTNAME");
			CON_COL_USERNM = new Column(TBL_CON, "USERNAME");
			CON_COL_SVRID = new Column(TBL_CON, "SERVERID");
			CON_COL_SVCNM = new Column(TBL_CON, "SERVICENAME");
			CON_COL_ACTION = new Column(TBL_CON, "ACTION");  
			CON_COL_INSERTTIME = new Column(TBL_CON, "INSERTTIMESTAMP");
			CON_COL_ACTDECD = new Column(TBL_CON, "ACTION",
			"ACTIONDECODE"); 
			CON_COL_AUDSTRING = new Column(TBL_CON, "AUDITTIMESTAMP",
			"AUDITTIMESTRING");

			// The sort key "STATUS" maps to the recent-process STATUS column under the alias
			// LASTSTATUS. sortFieldMapping stays empty until this method runs.
			LASTSTATUS = new Column(TBL_PROCRECENT, "STATUS", "LASTSTATUS");
			sortFieldMapping.put("AUDITTIMESTAMP",
					PROCRECENT_COL_AUDTIME);
			sortFieldMapping.put("PROCESSLABEL",
					PROCDEF_COL_PROCLABEL);
			sortFieldMapping.put("INSTANCEID",
					PROCRECENT_COL_IID);
			sortFieldMapping.put("PARENTINSTANCEID",
					PROCRECENT_COL_PIID);

			sortFieldMapping.put("STATUS", LASTSTATUS);

			TBL_PROCDEF2 = new Table("WMPROCESSDEFINITION");

	}

	private static String _sStepActLog = null;
	private static ListInfo _liStepActLog = null;
	public BasicList getStepActLog(String iid,int iiter,String sid,int siter)
	throws SQLException {

		// get specifically requested columns
		Query q = new Query();
		// The where clause depends on the arguments. iiter and siter filter only when greater than
		// zero, and sid only when non-null and non-empty. The text is rebuilt on every call, and
		// the static field keeps only the latest version.
		q.setQueryDistinct();
		q.addSelectColumn(STEPMSG_COL_ENTRYTYPE);
		q.addSelectColumn(STEPMSG_COL_FULLMSG);
		q.addSelectColumn(STEPMSG_COL_BRIEFMSG);
		q.addSelectColumn(STEPMSG_COL_STEPLABEL);
		q.addSelectColumn(STEPMSG_COL_SVRID);
		q.addSelectColumn(STEPMSG_COL_AUDTIME);
		q.addSelectColumn(STEPMSG_COL_AUDSTRING);
		q.addSelectColumn(STEPMSG_COL_STEPID);
		
		q.addWhereCriterion(STEPMSG_COL_IID,"=",new PSParameter());
		if (iiter>0) 
			q.addWhereCriterion(STEPMSG_COL_IITER,"=",new PSParameter());
		if (sid!=null&&!sid.equals(""))
			q.addWhereCriterion(STEPMSG_COL_STEPID,"=",new PSParameter());
		if (siter>0) 
			q.addWhereCriterion(STEPMSG_COL_STEPITER,"=",new PSParameter());
		// The following is helpful for debugging
		Debug.logDebugPlus(4,200,120);
		Debug.logDebugPlus(4,201,120,q.toString());
		Debug.logDebugPlus(4,202,120);

		// ok to cache as long as dynamic where criteria values are not there
		_sStepActLog = q.toString();

		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sStepActLog);
			ps.clearParameters();

			// initialize where criteria parameters here
			int i = 1;
			ps.setString(i++, iid);
			if (iiter>0) 
				ps.setInt(i++, iiter);
			if (sid!=null&&!sid.equals(""))
				ps.setString(i++, sid);
			if (siter>0) 
				ps.setInt(i++, siter);

			// give list parent ListInfo to list
			BasicList bl = getList(ps, _liStepActLog);

			// if top level, save list so as to use cache in future
			if (_liStepActLog == null) {
				_liStepActLog = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
			Debug.logDebugPlus(2,0,120,Debug.stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null)
				ps.close();
		}
	}

	/**
	 * This returns the stored list itself, so changes made by a caller are seen by every other
	 * user. After setCustomDataTables(null) it returns null.
	 */
	public static List<Table> getCustomDataTables() {
		return customDataTables;
	}

	public static void setCustomDataTables(List<Table> customDataTables) {
		ProcessAccess.customDataTables = customDataTables;
	}

}
