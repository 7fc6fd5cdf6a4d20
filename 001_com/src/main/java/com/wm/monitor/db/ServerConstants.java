/*
 * Holds the column-name strings and ready-made Table and Column objects for the session, inbound
 * and outbound transaction and security tables, and for the archive copies of the first three.
 * Each COLNM_ name is written once and then paired with a per-table Table instance, so
 * query-building code can use the same physical column name under several tables. Interface fields
 * are implicitly public static final, so each Table and Column here is created once, when the
 * interface is first initialized. Every table group follows the same order: name string, Table
 * object, then its Column constants.
 */
package com.wm.monitor.db;

import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Table;

/**
 * Attributes file that hold static strings and Value Objects that depict
 * Names of columns as well as the instances of columns that are readily usable 
 * by code
 */
public interface ServerConstants {
	
	/**
	 * Column names are bare strings with no table prefix. Only the Column constants further down
	 * tie a name to a particular table, so changing one of these strings renames that column for
	 * every table that uses it.
	 */
	public static final String COLNM_AUDTIME = "AUDITTIMESTAMP";
	
	public static final String COLNM_STATUS = "STATUS";
		
	public static final String COLNM_CID = "CONTEXTID";
	
	public static final String COLNM_PCID = "PARENTCONTEXTID";
	
	public static final String COLNM_RCID = "ROOTCONTEXTID";
	
	public static final String COLNM_AUDSTRING = "AUDITTIMESTRING";
	
	public static final String COLNM_SVRID = "SERVERID";
	
	public static final String COLNM_CLIENTID = "CLIENTID";
	
	public static final String COLNM_USRID = "USERID";
	
	public static final String COLNM_TYPE = "TYPE";
	
	public static final String COLNM_MSG = "MESSAGE";
	
	public static final String COLNM_RESULT = "RESULT";
	
	/**
	 * INSERTTIMESTAMP and MSGID get Column constants only on WMSESSION, WMTXIN, WMTXOUT and
	 * WMSECURITY. None of the archive groups declares them.
	 */
	public static final String COLNM_INSERTTIME = "INSERTTIMESTAMP";
	
	public static final String COLNM_MSGID = "MSGID";
	
	public static final String COLNM_SESSSTE = "SESSIONSTATE";
	
	public static final String COLNM_SESSNM = "SESSIONNAME";
	
	public static final String COLNM_SESSID = "SESSIONID";
	
	public static final String COLNM_RPCS = "RPCS";
	
	public static final String COLNM_AGE = "AGE";
	
	public static final String COLNM_TXSTAT = "TXSTATUS";
	
	public static final String COLNM_TXMSG = "TXMSG";
	
	public static final String COLNM_TXERRMSG = "TXERRMSG";
	
	/*
	**************************** WMSESSION table ****************************
	*/
	public static final String TBLNM_SESS = "WMSESSION";
	
	/**
	 * Must stay above the SESS_COL_ constants that pass it to Column. Interface constants
	 * initialize in textual order, and Java rejects a forward reference by simple name inside an
	 * initializer.
	 */
	public static final Table TBL_SESS = new Table(TBLNM_SESS);
	
	public static final Column SESS_COL_RCID = new Column(TBL_SESS, COLNM_RCID);
	
	public static final Column SESS_COL_PCID = new Column(TBL_SESS, COLNM_PCID);
	
	public static final Column SESS_COL_CID = new Column(TBL_SESS, COLNM_CID);
	
	public static final Column SESS_COL_AUDTIME = new Column(TBL_SESS, COLNM_AUDTIME);
	
	public static final Column SESS_COL_SVRID = new Column(TBL_SESS, COLNM_SVRID);
	
	public static final Column SESS_COL_SESSSTE = new Column(TBL_SESS, COLNM_SESSSTE);
	
	public static final Column SESS_COL_USRID = new Column(TBL_SESS, COLNM_USRID);
	
	public static final Column SESS_COL_SESSNM = new Column(TBL_SESS, COLNM_SESSNM);
	
	public static final Column SESS_COL_RPCS = new Column(TBL_SESS, COLNM_RPCS);
	
	public static final Column SESS_COL_AGE = new Column(TBL_SESS, COLNM_AGE);
	
	public static final Column SESS_COL_SESSID = new Column(TBL_SESS, COLNM_SESSID);
	
	public static final Column SESS_COL_INSERTTIME = new Column(TBL_SESS, COLNM_INSERTTIME);
	
	public static final Column SESS_COL_MSGID = new Column(TBL_SESS, COLNM_MSGID);
	
	/**
	 * Built with the three-argument Column constructor, whose second argument is the same
	 * AUDITTIMESTAMP name that SESS_COL_AUDTIME uses. The two constants therefore differ only in
	 * the extra AUDITTIMESTRING argument; the same pattern closes every table group below.
	 */
	public static final Column SESS_COL_AUDSTRING = new Column(TBL_SESS, COLNM_AUDTIME, COLNM_AUDSTRING);
	
	/*
	**************************** WMTXIN table ****************************
	*/
	public static final String TBLNM_TXIN = "WMTXIN";
	
	/**
	 * WMTXIN carries the same context columns as the session table (root, parent and own context
	 * id, audit time, server id). It adds TXSTATUS, TXMSG and TXERRMSG instead of the
	 * session-specific columns.
	 */
	public static final Table TBL_TXIN = new Table(TBLNM_TXIN);
	
	public static final Column TXIN_COL_RCID = new Column(TBL_TXIN, COLNM_RCID);
	
	public static final Column TXIN_COL_PCID = new Column(TBL_TXIN, COLNM_PCID);
	
	public static final Column TXIN_COL_CID = new Column(TBL_TXIN, COLNM_CID);
	
	public static final Column TXIN_COL_AUDTIME = new Column(TBL_TXIN, COLNM_AUDTIME);
	
	public static final Column TXIN_COL_SVRID = new Column(TBL_TXIN, COLNM_SVRID);
	
	public static final Column TXIN_COL_TXSTAT = new Column(TBL_TXIN, COLNM_TXSTAT);
	
	public static final Column TXIN_COL_TXMSG = new Column(TBL_TXIN, COLNM_TXMSG);
	
	public static final Column TXIN_COL_TXERRMSG = new Column(TBL_TXIN, COLNM_TXERRMSG);

	/**
	 * Shares the INSERTTIMESTAMP name with the other live tables. Only the Table argument
	 * distinguishes this constant from SESS_COL_INSERTTIME.
	 */
	public static final Column TXIN_COL_INSERTTIME = new Column(TBL_TXIN, COLNM_INSERTTIME);
	
	public static final Column TXIN_COL_MSGID = new Column(TBL_TXIN, COLNM_MSGID);
	
	public static final Column TXIN_COL_AUDSTRING = new Column(TBL_TXIN, COLNM_AUDTIME, COLNM_AUDSTRING);
	
	/*
	**************************** WMTXOUT table ****************************
	*/
	public static final String TBLNM_TXOUT = "WMTXOUT";
	
	/**
	 * WMTXOUT declares exactly the same column set as WMTXIN, in the same order. A column added to
	 * one group is not reflected in the other unless it is declared there too.
	 */
	public static final Table TBL_TXOUT = new Table(TBLNM_TXOUT);
	
	public static final Column TXOUT_COL_RCID = new Column(TBL_TXOUT, COLNM_RCID);
	
	public static final Column TXOUT_COL_PCID = new Column(TBL_TXOUT, COLNM_PCID);
	
	public static final Column TXOUT_COL_CID = new Column(TBL_TXOUT, COLNM_CID);
	
	public static final Column TXOUT_COL_AUDTIME = new Column(TBL_TXOUT, COLNM_AUDTIME);
	
	public static final Column TXOUT_COL_SVRID = new Column(TBL_TXOUT, COLNM_SVRID);
	
	public static final Column TXOUT_COL_TXSTAT = new Column(TBL_TXOUT, COLNM_TXSTAT);
	
	public static final Column TXOUT_COL_TXMSG = new Column(TBL_TXOUT, COLNM_TXMSG);
	
	public static final Column TXOUT_COL_TXERRMSG = new Column(TBL_TXOUT, COLNM_TXERRMSG);

	public static final Column TXOUT_COL_INSERTTIME = new Column(TBL_TXOUT, COLNM_INSERTTIME);
	
	public static final Column TXOUT_COL_MSGID = new Column(TBL_TXOUT, COLNM_MSGID);
	
	public static final Column TXOUT_COL_AUDSTRING = new Column(TBL_TXOUT, COLNM_AUDTIME, COLNM_AUDSTRING);
	
	/*
	**************************** WMSECURITY table ****************************
	*/
	
	public static final String TBLNM_SECURITY = "WMSECURITY";
	
	/**
	 * CLIENTID, TYPE, MESSAGE and RESULT are bound to a table only in this group. Code that needs
	 * them for another table has to create its own Column from the matching Table constant.
	 */
	public static final Table TBL_SECURITY = new Table(TBLNM_SECURITY);
	
	public static final Column SECURITY_COL_RCID = new Column(TBL_SECURITY, COLNM_RCID);
	
	public static final Column SECURITY_COL_PCID = new Column(TBL_SECURITY, COLNM_PCID);
	
	public static final Column SECURITY_COL_CID = new Column(TBL_SECURITY, COLNM_CID);
	
	public static final Column SECURITY_COL_AUDTIME = new Column(TBL_SECURITY, COLNM_AUDTIME);
	
	public static final Column SECURITY_COL_SVRID = new Column(TBL_SECURITY, COLNM_SVRID);
	
	public static final Column SECURITY_COL_CLIENTID = new Column(TBL_SECURITY, COLNM_CLIENTID);
	
	/**
	 * USERID is bound here and in the WMSESSION group, but not in any transaction or archive
	 * group.
	 */
	public static final Column SECURITY_COL_USRID = new Column(TBL_SECURITY, COLNM_USRID);
	
	public static final Column SECURITY_COL_TYPE = new Column(TBL_SECURITY, COLNM_TYPE);
	
	public static final Column SECURITY_COL_MSG = new Column(TBL_SECURITY, COLNM_MSG);
	
	public static final Column SECURITY_COL_RESULT = new Column(TBL_SECURITY, COLNM_RESULT);
	
	public static final Column SECURITY_COL_INSERTTIME = new Column(TBL_SECURITY, COLNM_INSERTTIME);
	
	public static final Column SECURITY_COL_MSGID = new Column(TBL_SECURITY, COLNM_MSGID);
	
	public static final Column SECURITY_COL_AUDSTRING = new Column(TBL_SECURITY, COLNM_AUDTIME, COLNM_AUDSTRING);
	
	/*
	**************************** ARCHIVE_WMSESSION table ****************************
	*/
	public static final String TBLNM_ASESS = "ARCHIVE_WMSESSION";
	
	/**
	 * ARCHIVE_WMSESSION has Column constants for fewer names than WMSESSION. USERID, SESSIONID,
	 * INSERTTIMESTAMP and MSGID have no ASESS_COL_ counterpart, so a query that refers to them
	 * through this interface can only target the live session table.
	 */
	public static final Table TBL_ASESS = new Table(TBLNM_ASESS);
	
	public static final Column ASESS_COL_RCID = new Column(TBL_ASESS, COLNM_RCID);
	
	public static final Column ASESS_COL_PCID = new Column(TBL_ASESS, COLNM_PCID);
	
	public static final Column ASESS_COL_CID = new Column(TBL_ASESS, COLNM_CID);
	
	public static final Column ASESS_COL_AUDTIME = new Column(TBL_ASESS, COLNM_AUDTIME);
	
	public static final Column ASESS_COL_SVRID = new Column(TBL_ASESS, COLNM_SVRID);
	
	public static final Column ASESS_COL_SESSSTE = new Column(TBL_ASESS, COLNM_SESSSTE);
	
	public static final Column ASESS_COL_SESSNM = new Column(TBL_ASESS, COLNM_SESSNM);
	
	public static final Column ASESS_COL_RPCS = new Column(TBL_ASESS, COLNM_RPCS);
	
	public static final Column ASESS_COL_AGE = new Column(TBL_ASESS, COLNM_AGE);
	
	/**
	 * Follows the same audit-string pattern as SESS_COL_AUDSTRING, but bound to the archive
	 * session table.
	 */
	public static final Column ASESS_COL_AUDSTRING = new Column(TBL_ASESS, COLNM_AUDTIME, COLNM_AUDSTRING);
	
	/*
	**************************** ARCHIVE_WMTXIN table ****************************
	*/
	public static final String TBLNM_ATXIN = "ARCHIVE_WMTXIN";
	
	/**
	 * ARCHIVE_WMTXIN repeats the WMTXIN column list without INSERTTIMESTAMP and MSGID. The archive
	 * Table is a separate instance, so an ATXIN_ column is never interchangeable with the matching
	 * TXIN_ column, even where the name string is identical.
	 */
	public static final Table TBL_ATXIN = new Table(TBLNM_ATXIN);
	
	public static final Column ATXIN_COL_RCID = new Column(TBL_ATXIN, COLNM_RCID);
	
	public static final Column ATXIN_COL_PCID = new Column(TBL_ATXIN, COLNM_PCID);
	
	public static final Column ATXIN_COL_CID = new Column(TBL_ATXIN, COLNM_CID);
	
	public static final Column ATXIN_COL_AUDTIME = new Column(TBL_ATXIN, COLNM_AUDTIME);
	
	public static final Column ATXIN_COL_SVRID = new Column(TBL_ATXIN, COLNM_SVRID);
	
	public static final Column ATXIN_COL_TXSTAT = new Column(TBL_ATXIN, COLNM_TXSTAT);
	
	public static final Column ATXIN_COL_TXMSG = new Column(TBL_ATXIN, COLNM_TXMSG);
	
	public static final Column ATXIN_COL_TXERRMSG = new Column(TBL_ATXIN, COLNM_TXERRMSG);

	public static final Column ATXIN_COL_AUDSTRING = new Column(TBL_ATXIN, COLNM_AUDTIME, COLNM_AUDSTRING);
	
	/*
	**************************** ARCHIVE_WMTXOUT table ****************************
	*/
	public static final String TBLNM_ATXOUT = "ARCHIVE_WMTXOUT";
	
	/**
	 * ARCHIVE_WMTXOUT mirrors ARCHIVE_WMTXIN column for column, just as the live outbound table
	 * mirrors the live inbound one.
	 */
	public static final Table TBL_ATXOUT = new Table(TBLNM_ATXOUT);
	
	public static final Column ATXOUT_COL_RCID = new Column(TBL_ATXOUT, COLNM_RCID);
	
	public static final Column ATXOUT_COL_PCID = new Column(TBL_ATXOUT, COLNM_PCID);
	
	public static final Column ATXOUT_COL_CID = new Column(TBL_ATXOUT, COLNM_CID);
	
	public static final Column ATXOUT_COL_AUDTIME = new Column(TBL_ATXOUT, COLNM_AUDTIME);
	
	public static final Column ATXOUT_COL_SVRID = new Column(TBL_ATXOUT, COLNM_SVRID);
	
	public static final Column ATXOUT_COL_TXSTAT = new Column(TBL_ATXOUT, COLNM_TXSTAT);
	
	public static final Column ATXOUT_COL_TXMSG = new Column(TBL_ATXOUT, COLNM_TXMSG);
	
	public static final Column ATXOUT_COL_TXERRMSG = new Column(TBL_ATXOUT, COLNM_TXERRMSG);

	/**
	 * The last audit-string constant. Like the others, it takes AUDITTIMESTAMP as its column name
	 * and AUDITTIMESTRING as its third argument.
	 */
	public static final Column ATXOUT_COL_AUDSTRING = new Column(TBL_ATXOUT, COLNM_AUDTIME, COLNM_AUDSTRING);
	
}
