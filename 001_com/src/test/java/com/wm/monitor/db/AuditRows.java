/*
 * Writes a fixed audit fixture into the ProcessAudit pool over JDBC and deletes it again. load
 * first calls clear, then adds one process model (definition, two steps, a transition, a custom
 * field) and two instances through instance. It then adds that instance data's transition, logged
 * field, message, error, action, control, document and epoch-millisecond log rows. Every insert
 * goes through row, which builds a parameterised INSERT and passes it to sql; sqlOn opens a
 * connection per statement and commits it. clear finds rows only by a LIKE on the prefix in one
 * key column per table, so each fixture value written to those columns starts with "d001test".
 */
package com.wm.monitor.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** Writes and deletes the audit rows of the database tests; every key starts with "d001test". */
class AuditRows {
	/**
	 * KEY is the model's PROCESSKEY and I1, I2 the two instance ids; all three carry the prefix
	 * that clear matches.
	 */
	static final String KEY = "d001test/order", I1 = "d001test-i1", I2 = "d001test-i2";

	/**
	 * Each entry is "TABLE COLUMN" split on its single space by clear, so neither part may contain
	 * a space; the column named is the only one checked against the prefix.
	 */
	private static final String[] KEYED = {"PRA_PROCESS INSTANCEID", "PRA_PROCESS_RECENT INSTANCEID",
		"PRA_PROCESS_CUSTOM INSTANCEID", "PRA_PROCESS_STEP INSTANCEID", "PRA_STEP_LOGGED_FIELD INSTANCEID",
		"PRA_STEP_TRANSITION INSTANCEID", "PRA_STEP_MESSAGE INSTANCEID", "PRA_PROCESS_ACTION INSTANCEID",
		"PRA_ERROR INSTANCEID", "WMCONTROL INSTANCEID", "WMERROR CONTEXTID", "WMDOCUMENT DOCUMENTID",
		"WMPROCESS INSTANCEID", "WMPROCESSSTEP INSTANCEID", "WMPROCESSDEFINITION PROCESSKEY",
		"WMSTEPDEFINITION PROCESSKEY", "WMSTEPTRANSITIONDEFINITION PROCESSKEY", "WMCUSTOMFIELDDEFINITION PROCESSKEY",
		"WMPROCESSIMAGE PROCESSKEY", "WMSTAGEDEFINITION PROCESSKEY", "WMPROCESSFILTER PROCESSKEY",
		"PRA_STEP_LOOP_LOGGED_FIELD INSTANCEID", "WMCUSTOMDATA4X AUDITID", "WMSERVICEACTIVITYLOG CONTEXTID"};

	static void sql(String sql, Object... values) throws SQLException {
		// Fixed to the ProcessAudit pool; sqlOn is the form for other pools.
		sqlOn("ProcessAudit", sql, values);
	}

	static void sqlOn(String pool, String sql, Object... values) throws SQLException {
		// A fresh connection per call means each statement stands alone: nothing is batched or
		// rolled back together across calls.
		try (Connection conn = new ISDataSource(pool).getConnection();
				PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// JDBC parameters are 1-based, so values[0] binds the first ? marker; a null value
				// is passed through as is.
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
			// Committed before the connection closes so the rows are visible to the separate
			// connections the tested classes open.
			conn.commit();
		}
	}

	/** The rows of a query on a pool, values separated by ' ', rows by '|'. */
	static String select(String pool, String sql) throws SQLException {
		StringBuilder sb = new StringBuilder();
		try (Connection conn = new ISDataSource(pool).getConnection();
				Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// The first column of each row after the first gets "|" and later columns get
					// " ", so rows (a,1) and (b,2) give "a 1|b 2"; a SQL NULL appends "null".
					sb.append(i > 1 ? " " : sb.length() > 0 ? "|" : "").append(rs.getString(i));
				}
			}
			conn.commit();
		}
		return sb.toString();
	}

	static void row(String table, String columns, Object... values) throws SQLException {
		// One ? per value: three values give "VALUES (?,?,?)"; with no values repeat(-1) throws,
		// so at least one value is required. Table and column names are concatenated, only values
		// are bound.
		sql("INSERT INTO " + table + " (" + columns + ") VALUES (?" + ",?".repeat(values.length - 1) + ")", values);
	}

	static void clear() throws SQLException {
		// One DELETE and commit per table, in KEYED order; rows without the prefix are left alone.
		for (String tc : KEYED) {
			String[] t = tc.split(" ");
			sql("DELETE FROM " + t[0] + " WHERE " + t[1] + " LIKE 'd001test%'");
		}
	}

	/** One model with two steps; instance I1 completed, its child I2 failed at step S2. */
	static void load() throws SQLException {
		// Cleared first so rows left by an earlier run do not add to the counts the tests assert.
		clear();
		// Deployment version 1 and model version "1" are shared by every model row; PROCESSFILE
		// holds the bytes of "<process/>", which d9 reads back.
		row("WMPROCESSDEFINITION", "PROCESSKEY,DEPLOYMENTVERSION,MODELVERSION,PROCESSLABEL,DESCRIPTION,ENABLED,"
			+ "TRACKINGENABLED,TYPE,DEPLOYMENTTIME,PROCESSFILE,CREATEDBY", KEY, 1, "1", "D001 Order", "order flow", 1, 1,
			1, "2024-01-01 00:00:00", "<process/>".getBytes(), "d001tester");
		for (String s : new String[] {"S1", "S2"}) {
			// S1 is flagged as the start step and S2 as the stop step.
			row("WMSTEPDEFINITION", "PROCESSKEY,DEPLOYMENTVERSION,MODELVERSION,STEPID,STEPLABEL,TYPE,IS_START,IS_STOP",
				KEY, 1, "1", s, "Step " + s, 1, s.equals("S1") ? 1 : 0, s.equals("S2") ? 1 : 0);
		}
		row("WMSTEPTRANSITIONDEFINITION", "PROCESSKEY,DEPLOYMENTVERSION,MODELVERSION,SOURCESTEPID,TARGETSTEPID,TYPE",
			KEY, 1, "1", "S1", "S2", 1);
		row("WMCUSTOMFIELDDEFINITION", "PROCESSKEY,DEPLOYMENTVERSION,MODELVERSION,STEPID,DOCUMENTNAME,FIELDALIAS,"
			+ "FIELDNAME,FIELDTYPE,TYPE", KEY, 1, "1", "S1", "Order", "orderNo", "/order/no", "String", 1);
		// I1 is the root and ends with status 2; I2 is its child, ends with status 4, and its
		// times fall one hour after I1's.
		instance(I1, null, 2, "10");
		instance(I2, I1, 4, "11");
		row("PRA_STEP_TRANSITION", "INSTANCEID,INSTANCEITERATION,SOURCESTEPID,SOURCESTEPITERATION,TARGETSTEPID,"
			+ "AUDITTIMESTAMP", I1, 1, "S1", 1, "S2", "2024-02-01 10:02:00");
		row("PRA_STEP_LOGGED_FIELD", "INSTANCEID,INSTANCEITERATION,STEPID,STEPITERATION,DOCUMENTNAME,FIELDNAME,"
			+ "FIELDALIAS,STRINGVALUE,AUDITTIMESTAMP", I1, 1, "S1", 1, "Order", "/order/no", "orderNo", "A-100",
			"2024-02-01 10:01:00");
		// I2's failed S2 carries a message of entry type 3, an error and an action 3 by
		// Administrator; context id d001test-c2 ties PRA_PROCESS_ACTION, WMCONTROL and WMERROR
		// together.
		row("PRA_STEP_MESSAGE", "INSTANCEID,INSTANCEITERATION,STEPID,STEPITERATION,ENTRYTYPE,BRIEFMESSAGE,"
			+ "AUDITTIMESTAMP", I2, 1, "S2", 1, 3, "stock low", "2024-02-01 11:02:00");
		row("PRA_ERROR", "INSTANCEID,INSTANCEITERATION,STEPID,STEPITERATION,SERVICENAME,ERRORMESSAGE,"
			+ "AUDITTIMESTAMP", I2, 1, "S2", 1, "d001test:ship", "out of stock", "2024-02-01 11:02:00");
		row("PRA_PROCESS_ACTION", "INSTANCEID,INSTANCEITERATION,STEPID,STEPITERATION,CONTEXTID,USERNAME,ACTION,"
			+ "AUDITTIMESTAMP", I2, 1, "S2", 1, "d001test-c2", "Administrator", 3, "2024-02-01 11:05:00");
		// DOCUMENTID d001test-doc points at the WMDOCUMENT row written below.
		row("WMCONTROL", "ROOTCONTEXTID,PARENTCONTEXTID,CONTEXTID,INSTANCEID,INSTANCEITERATION,STEPID,STEPITERATION,"
			+ "DOCUMENTID,USERNAME,SERVICENAME,ACTION,AUDITTIMESTAMP", "d001test-r", "d001test-p", "d001test-c2",
			I2, 1, "S2", 1, "d001test-doc", "Administrator", "d001test:ship", 3, "2024-02-01 11:05:00");
		row("WMERROR", "ROOTCONTEXTID,PARENTCONTEXTID,CONTEXTID,SERVICENAME,ERRORMESSAGE,ERRSTACKTRACE,"
			+ "INSTANCEID,STEPID,AUDITTIMESTAMP", "d001test-r", "d001test-p", "d001test-c2", "d001test:ship",
			"out of stock", "at ship", I2, "S2", "2024-02-01 11:02:00");
		row("WMDOCUMENT", "DOCUMENTID,DOCUMENTNAME,STATUS,DOCUMENT,SERVERID,AUDITTIMESTAMP", "d001test-doc",
			"d001test:OrderDoc", 1, "<order/>".getBytes(), "d001test-server", "2024-02-01 10:00:00");
		// the legacy logs of ManagerAccess keep their times in epoch milliseconds
		for (Object[] r : new Object[][] {{I1, 1, 1000L}, {I1, 2, 4500L}, {I2, 1, 2000L}, {I2, 4, 5000L}}) {
			// Each tuple is instance, status, time; the process times are I1 1000 and 4500, I2
			// 2000 and 5000.
			row("WMPROCESS", "INSTANCEID,PROCESSKEY,STATUS,AUDITTIMESTAMP", r[0], KEY, r[1], r[2]);
			// The step row repeats the status 100 ms later, so I2's status-4 step row is at 5100;
			// the cast is needed because r[2] is held as Object.
			row("WMPROCESSSTEP", "INSTANCEID,STEPID,STATUS,AUDITTIMESTAMP", r[0], "S2", r[1], (Long) r[2] + 100);
		}
	}

	/** An instance started at hour:00 that ran S1 and ended in S2 with the given status. */
	private static void instance(String iid, String parent, int status, String hour) throws SQLException {
		// Three times one minute apart in the given hour: hour "10" gives 10:00, 10:01 and 10:02.
		String t0 = "2024-02-01 " + hour + ":00:00", t1 = "2024-02-01 " + hour + ":01:00", t2 = "2024-02-01 " + hour + ":02:00";
		String cols = "INSTANCEID,INSTANCEITERATION,PROCESSKEY,MODELVERSION,STATUS,AUDITTIMESTAMP,PARENTINSTANCEID";
		// PRA_PROCESS also records the parent's iteration; PRA_PROCESS_RECENT takes cols plus its
		// first-status columns instead.
		String proc = cols + ",PARENTINSTANCEITERATION";
		// A root instance leaves both parent columns null; a child points at iteration 1 of its
		// parent.
		Integer piter = parent == null ? null : 1;
		// Two history rows per instance: status 1 at t0 and the final status at t2, while the
		// RECENT row keeps only the final one with status 1 and t0 as its first values.
		row("PRA_PROCESS", proc, iid, 1, KEY, "1", 1, t0, parent, piter);
		row("PRA_PROCESS", proc, iid, 1, KEY, "1", status, t2, parent, piter);
		// The custom id replaces "-i" with "-order-": "d001test-i1" becomes "d001test-order-1",
		// the text the keyword search in d6 finds.
		row("PRA_PROCESS_RECENT", cols + ",FIRSTSTATUS,FIRSTTIME,CUSTOMID,HASPARENT", iid, 1, KEY, "1", status, t2,
			parent, 1, t0, iid.replace("-i", "-order-"), parent == null ? "N" : "Y");
		row("PRA_PROCESS_CUSTOM", "INSTANCEID,CUSTOMID,AUDITTIMESTAMP", iid, iid.replace("-i", "-order-"), t0);
		String steps = "INSTANCEID,INSTANCEITERATION,STEPID,STEPITERATION,STATUS,SYSTEM,USERNAME,PIPELINE,PIPELINEFLAG,"
			+ "AUDITTIMESTAMP,MODELVERSION";
		// S1 is logged twice, first with status 1 and no pipeline (flag 0), then status 2 with
		// "<in/>"; S2 gets one row with the final status and "<out/>", which d8 relies on.
		row("PRA_PROCESS_STEP", steps, iid, 1, "S1", 1, 1, 1, "d001tester", null, 0, t0, "1");
		row("PRA_PROCESS_STEP", steps, iid, 1, "S1", 1, 2, 1, "d001tester", "<in/>".getBytes(), 1, t1, "1");
		row("PRA_PROCESS_STEP", steps, iid, 1, "S2", 1, status, 1, "d001tester", "<out/>".getBytes(), 1, t2, "1");
	}
}
