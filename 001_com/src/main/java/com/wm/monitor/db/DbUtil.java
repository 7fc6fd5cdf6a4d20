/*
 * Static helpers for the monitor's database layer. They map system codes to short names and turn
 * status, step-status, action, step-type, model-type and entry-type codes into localized text from
 * the DBMessages bundle. They also cache process-key to display-label lookups from the
 * ProcessAudit data source, reject user SQL that contains statement separators, and detect the
 * database vendor behind a JDBC function alias. getProcessLabel loads the whole label cache on
 * first use and fills misses one key at a time from the database; refreshProcessLabels drops the
 * cache. All three of these methods synchronize on the class. main prints validation results for
 * sample strings.
 */
package com.wm.monitor.db;

import com.wm.app.b2b.server.JDBCConnectionManager;
import com.wm.jdbc.IJDBCConnPoolAdmin;
import com.wm.jdbc.IJDBCConnPoolConfig;
import com.wm.jdbc.IJDBCFunctionConfig;
import com.wm.monitor.common.util.DBMessages;
import com.wm.monitor.common.util.DbMsgUtil;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

public class DbUtil implements Constants, TableConstants {
	/**
	 * This value is returned for any system code that is not in _systemCodes.
	 */
	private static String     DEF_DECD     = "Unknown";

	private static HashMap    _systemCodes = null;

	static {
		// The table is filled once in the static initializer and is never modified afterwards.
		_systemCodes = new HashMap();
		_systemCodes.put(new Integer(1), "PRT");
		_systemCodes.put(new Integer(2), "WF");
		_systemCodes.put(new Integer(3), "PT");
	}

	public static String getSystemDecode(Integer systemCode) {
		String decode = DEF_DECD;

		// For example, 2 gives "WF", while 7 or a null Integer (a key absent from the HashMap)
		// gives "Unknown".
		if (_systemCodes.containsKey(systemCode)) {
			decode = (String) _systemCodes.get(systemCode);
		}

		return decode;
	}

	public static String getSystemDecode(int systemCode) {
		return DbUtil.getSystemDecode(new Integer(systemCode));
	}

	private static String getDecode(int dcdType, Integer code, ResourceBundle rb) {
		// A null bundle means the DBMessages bundle for the JVM's default locale is used.
		if (rb == null) rb = ResourceBundle.getBundle(DBMessages.class.getName(), Locale.getDefault());
		String decode = null;

		try {
			// assemble correct resource code for bundle
			String typeCode = null;

			// The type selects the key prefix. For example, type 3 with code 5 gives "act_5". An
			// unlisted type leaves typeCode null, and a null code gives a key ending in "null";
			// both then fail the lookup.
			switch (dcdType) {
			case 1:
				typeCode = "stat" + code;
				break;
			case 2:
				typeCode = "stat4_" + code;
				break;
			case 3:
				typeCode = "act_" + code;
				break;
			case 4:
				typeCode = "steptype" + code;
				break;
			case 5:
				typeCode = "modeltype" + code;
				break;
			default:
				break;
			}

			// get decode from correct resource code
			decode = rb.getString(typeCode);
		}
		catch (Exception e) {
			// Any failure, such as a missing key or a null key, falls back to "statUnknown". If
			// that key is also missing, the exception reaches the caller.
			decode = rb.getString("statUnknown");
		}

		return decode;
	}

	/**
	 * Each decode family has four overloads (Integer or int, with or without a bundle). All of
	 * them delegate to getDecode with a fixed type number: 1 status, 2 step status, 3 action, 4
	 * step type, 5 model type.
	 */
	public static String getStatusDecode(Integer statusCode, ResourceBundle rb) {
		return DbUtil.getDecode(1, statusCode, rb);
	}

	public static String getStatusDecode(Integer statusCode) {
		return DbUtil.getDecode(1, statusCode, null);
	}

	public static String getStatusDecode(int statusCode, ResourceBundle rb) {
		return DbUtil.getDecode(1, new Integer(statusCode), rb);
	}

	public static String getStatusDecode(int statusCode) {
		return DbUtil.getDecode(1, new Integer(statusCode), null);
	}

	public static String getStatus4Decode(Integer statusCode, ResourceBundle rb) {
		return DbUtil.getDecode(2, statusCode, rb);
	}

	public static String getStatus4Decode(Integer statusCode) {
		return DbUtil.getDecode(2, statusCode, null);
	}

	public static String getStatus4Decode(int statusCode, ResourceBundle rb) {
		return DbUtil.getDecode(2, new Integer(statusCode), rb);
	}

	public static String getStatus4Decode(int statusCode) {
		return DbUtil.getDecode(2, new Integer(statusCode), null);
	}

	public static String getActionDecode(Integer actionCode, ResourceBundle rb) {
		return DbUtil.getDecode(3, actionCode, rb);
	}

	public static String getActionDecode(Integer actionCode) {
		return DbUtil.getDecode(3, actionCode, null);
	}

	public static String getActionDecode(int actionCode, ResourceBundle rb) {
		return DbUtil.getDecode(3, new Integer(actionCode), rb);
	}

	public static String getActionDecode(int actionCode) {
		return DbUtil.getDecode(3, new Integer(actionCode), null);
	}

	public static String getStepTypeDecode(Integer stepTypeCode, ResourceBundle rb) {
		return DbUtil.getDecode(4, stepTypeCode, rb);
	}

	public static String getStepTypeDecode(Integer stepTypeCode) {
		return DbUtil.getDecode(4, stepTypeCode, null);
	}

	public static String getStepTypeDecode(int stepTypeCode, ResourceBundle rb) {
		return DbUtil.getDecode(4, new Integer(stepTypeCode), rb);
	}

	public static String getStepTypeDecode(int stepTypeCode) {
		return DbUtil.getDecode(4, new Integer(stepTypeCode), null);
	}

	public static String getModelTypeDecode(Integer modelTypeCode, ResourceBundle rb) {
		return DbUtil.getDecode(5, modelTypeCode, rb);
	}

	public static String getModelTypeDecode(Integer modelTypeCode) {
		return DbUtil.getDecode(5, modelTypeCode, null);
	}

	public static String getModelTypeDecode(int modelTypeCode, ResourceBundle rb) {
		return DbUtil.getDecode(5, new Integer(modelTypeCode), rb);
	}

	public static String getModelTypeDecode(int modelTypeCode) {
		return DbUtil.getDecode(5, new Integer(modelTypeCode), null);
	}

	/**
	 * Keys 1, 2 and 3 map to error, message and warning, and any other key maps to "al_message".
	 * Unlike getDecode, a missing bundle key is not caught here.
	 */
	public static String getEntTypeDecode(int key, ResourceBundle rb) {
		if (rb == null) rb = ResourceBundle.getBundle(DBMessages.class.getName(), Locale.getDefault());
		// return resource bundle value corresponding to key, message is default
		String alDecode = String.valueOf(key);

		switch (key) {
		case 1:
			alDecode = rb.getString("al_error");
			break;
		case 2:
			alDecode = rb.getString("al_message");
			break;
		case 3:
			alDecode = rb.getString("al_warning");
			break;
		default:
			alDecode = rb.getString("al_message");
			break;
		}

		return alDecode;
	}

	/**************************************************************
	 * Cache of process key to display label.
	 * Populated only on demand so that there is no hit
	 * if no lookup is required.
	 **************************************************************/
	private static HashMap _procKeys = null;

	/**
	 * A null or empty key returns null without touching the database. Hits come from the cache,
	 * and misses query the single key. Only a non-empty result is cached, so a key with no row is
	 * queried again on every call.
	 */
	public static synchronized String getProcessLabel(String processKey) throws SQLException {
		String label = null;

		if ((processKey != null) && (processKey.length() != 0)) {
			if (_procKeys == null) {
				// cacheProcessLabels synchronizes on the same class monitor, which this thread
				// already holds, so the nested call does not block.
				DbUtil.cacheProcessLabels();
			}

			if (_procKeys.containsKey(processKey)) {
				label = (String) _procKeys.get(processKey);
			} else {
				label = DbUtil.getProcessLabelFromDb(processKey);

				if ((label != null) && (label.length() != 0)) {
					_procKeys.put(processKey, label);
				}
			}
		}

		return label;
	}

	/**************************************************************
	 * Set up mapping between process key and display label.
	 **************************************************************/
	static synchronized void cacheProcessLabels() throws SQLException {
		// The query is built before the null check, so it goes unused when another thread has
		// already loaded the cache.
		Query q = new Query();
		q.addSelectColumn(PROCDEF_COL_PROCKEY);
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);

		if (_procKeys == null) {
			// The map is installed before the query runs. If the query fails, the cache stays
			// empty but non-null, and later misses go to the database one key at a time until
			// refreshProcessLabels is called.
			_procKeys = new HashMap();

			Connection conn = null;
			Statement stmt = null;

			try {
				conn = new ISDataSource(PROC_AUD).getConnection();
				stmt = conn.createStatement();

				ResultSet rs = stmt.executeQuery(q.toString());

				while (rs.next()) {
					String	key		= rs.getString(1).trim();
					String	label	= rs.getString(2).trim();

					// Cached labels are already decorated by getLabelString, so readers never
					// decorate them again.
					_procKeys.put(key, getLabelString(key, label));
				}

				// The read-only transaction is committed before the connection is closed in
				// finally.
				conn.commit();
			} catch (SQLException e) {
				// The connection is flagged as having errors before the exception is rethrown. The
				// statement and connection are still closed in finally.
				if (conn instanceof ISConnection) ((ISConnection) conn).setErrorsEncountered(true);

				throw e;
			} finally {
				if (stmt != null) stmt.close();

				if (conn != null) conn.close();
			}
		}
	}

	/**************************************************************
	 * Get display label associated with input process key.
	 * Used for process keys not already cached.
	 **************************************************************/
	static String getProcessLabelFromDb(String key) throws SQLException {
		Query q = new Query();
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);
		q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());

		String label = null;

		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = new ISDataSource(PROC_AUD).getConnection();
			stmt = conn.prepareStatement(q.toString());
			stmt.clearParameters();
			stmt.setString(1, key);

			ResultSet rs = stmt.executeQuery();

			// If several rows match, the last row's label wins. With no row, the label stays
			// null.
			while (rs.next()) {
				label = rs.getString(1).trim();
			}
			// Only a found label is decorated, and a null label is returned unchanged.
			if (label != null) label = getLabelString(key, label);

			conn.commit();
		} catch (SQLException e) {
			if (conn instanceof ISConnection) ((ISConnection) conn).setErrorsEncountered(true);

			throw e;
		} finally {
			if (stmt != null) stmt.close();

			if (conn != null) conn.close();
		}

		return label;
	}

	/**
	 * Keys containing "_PDTYPE_" must have at least three "/" parts, and their first and third
	 * parts must each contain an underscore. Otherwise an array index exception is thrown. All
	 * other keys return the label unchanged.
	 */
	public static String getLabelString(String key, String label){
		String newLabel = label;
		// append the project number and version to the process label
		if(key.indexOf("_PDTYPE_") > -1 ){
			String[] keyparts = key.split("/");
			String projinfo = keyparts[0];
			String versinfo = keyparts[2];
			// The split pattern is a regex where "." matches any character. For example, key
			// "p_42/_PDTYPE_/v_7" gives projNum "42" from "p_42" and version "7" from "v_7", so
			// the label "Order" becomes "Order (42; 7)".
			String[] projparts = projinfo.split("._");
			String projNum = projparts[1];
			String[] versparts = versinfo.split("_");
		    String version = versparts[1];

		    newLabel = label + " ("+ projNum +"; "+ version + ")";
		}
		return newLabel;
	}

	public static synchronized void refreshProcessLabels() {
		// Clearing the map makes the next getProcessLabel call reload the whole table.
		_procKeys = null;
	}

	public static long getBeginRecent() {
		// 1000 * 60 * 60 * 24 * 14 = 1,209,600,000 ms. This fits in an int before it is widened to
		// long, so the product does not overflow.
		final long TWO_WEEKS = (1 * 1000) * 60 * 60 * 24 * 14;
		Date now = new Date();

		return now.getTime() - TWO_WEEKS;
	}

	/**
	 * Validates queries that are input by users, so that they
	 * cannot introduce further statements.
	 *
	 * Some DBs, like SQL Server, allow multiple queries either
	 * as a semicolon (;) delimited list or as statements separated
	 * by the term 'go'; both are rejected.
	 */

	public static boolean isValidSQL(String sql) {
		// Returns false instead of throwing when validateSQL rejects the text. A null sql still
		// throws NullPointerException from the copy in validateSQL.
		boolean valid = true;
		try {

			validateSQL(sql);
		} catch (SQLException se) {
			valid = false;
		}

		return valid;
	}

	public static void validateSQL(String sql) throws SQLException {
		String s = new String(sql);

		// Any semicolon is rejected, including one inside a quoted literal. For example, "x;go;x"
		// fails here before the GO scan runs.
		if (s.indexOf(';') >= 0) {
			throw new SQLException(DbMsgUtil.msg("120.26", s, "\';\'"));
		}

		// reject 'GO' standing alone between whitespace or string bounds
		int len = s.length();
		// Uppercasing lets "go", "Go" and "gO" all match the search for "GO".
		s = s.toUpperCase();

		// The scan restarts one character past each hit, so it checks every occurrence, including
		// overlapping ones.
		for (int i = 0; i < len;) {
			int idx = s.indexOf("GO", i);

			if (idx >= 0) {

				if (((idx == 0) || Character.isWhitespace(s.charAt(idx - 1)))
				&& (((idx + 2) == len) || Character.isWhitespace(s.charAt(idx + 2)))) {
					throw new SQLException(DbMsgUtil.msg("120.26", s, "\'GO\'"));
				}

				i = idx + 1;
			} else {
				i = len;
			}
		}
	}

	/**
	 * The alias leads to a function config, then its pool alias, then the pool URL. The lowercased
	 * URL is tested for vendor names in a fixed order, and the first match wins. The result is -1
	 * when there is no pool alias, the URL is empty, or no name matches.
	 */
	public static int getDBTypeForAlias(String alias) {
		IJDBCConnPoolAdmin poolAdmin = null;
		IJDBCConnPoolConfig poolConfig = null;
		IJDBCFunctionConfig funcConfig = null;
		int dbtype = -1;


		try {
			poolAdmin = JDBCConnectionManager.getConnPoolAdmin();
			funcConfig = poolAdmin.getFunctionConfig(alias);
			String poolAlias = funcConfig.getConnPoolAlias();

			if (poolAlias == null) {
			   // The pool admin is committed before this early return, as it is on the normal
			   // path.
			   poolAdmin.commit();

			   return -1;
			}

			poolConfig = poolAdmin.getConnPoolConfig(funcConfig.getConnPoolAlias());
			String url = poolConfig.getURL();

			Debug.logDebugPlus(4, 770, 120, url);
			if (!((url == null) || "".equals(url))) {
				url = url.toLowerCase();

				if (url.indexOf("oracle") != -1) {
					dbtype = DB_ORACLE;
				}
				else if (url.indexOf("sqlserver") != -1) {
					dbtype = DB_SQLSERVER;
				}
				else if (url.indexOf("db2") != -1) {
					dbtype = DB_DB2;
				}
				else if (url.indexOf("sybase") != -1) {
					dbtype = DB_SYBASE;
				}
				else if (url.indexOf("mysql") != -1) {
					dbtype = DB_MYSQL;
				}
			}

		   // commit even though no updates are made
		   poolAdmin.commit();
		} catch (Exception ex) {
			Debug.logError(769, 120, ex);
			Debug.logDebugPlus(4, 769, 120, Debug.stackTraceToString(ex));
		}

		return dbtype;
	}


	/**
	 * Each sample string is run through isValidSQL and its result is printed. Nothing is asserted.
	 */
	public static void main(String[] args) {
		String	testString	= "Go to bed";
		boolean	result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "Where do I gO";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= " put some go in the middle ";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "INSERT INTO TABLE GO; DO SOMETHING BAD";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "INSERT\nGO\tDO SOMETHING BAD";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "INSERT INTO TABLE\nGOon\t DO SOMETHING BAD";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "togos is good";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "x'go'x";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "x;go;x";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "x-go-x";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "x\ngo\nx";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "x\rgo\rx";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "x\tgo\tx";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

		//******************************************************
		testString	= "x\fgo\fx";
		result		= DbUtil.isValidSQL(testString);

		System.out.println("\n" + testString + ": " + result);

	}
}
