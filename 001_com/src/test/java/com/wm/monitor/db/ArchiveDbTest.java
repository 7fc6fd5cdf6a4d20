/*
 * Integration tests of archiving against MySQL-style databases. Rows of the statically imported
 * AuditRows are loaded into the audit pools. They are then moved into the archive database of the
 * Archiving pool, either through stored procedures via ArchiveAccess or in Java via the Arc*Access
 * classes, and row counts on both sides are compared. Every test id starts with "d001test", so
 * noRows can clear both sides; it runs before each test and once after all of them. OPERATION_LOG
 * rows from this run are those above the LOG_ID recorded at start. The Java steps end with commit
 * and releaseConnection.
 */
package com.wm.monitor.db;

import static com.wm.monitor.db.AuditRows.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs D14 and D15: the rows of AuditRows go into the archive database of the Archiving pool. Its
 * copies of the audit tables have the names of their sources, so it is a database of its own.
 */
class ArchiveDbTest {
	/**
	 * The pool name given to SingleAccess, sqlOn and select.
	 */
	static final String ARC = "Archiving";
	/** 2024-02-01 12:00 GMT, after every row of AuditRows. */
	static final long CUTOFF = 1706788800000L;
	/**
	 * Each entry names a table, its id column and the number of rows expected in the archive after
	 * I1 and its child are archived.
	 */
	static final String[] ARCHIVED = {"PRA_PROCESS INSTANCEID 4", "PRA_PROCESS_RECENT INSTANCEID 2",
		"PRA_PROCESS_CUSTOM INSTANCEID 2", "PRA_PROCESS_STEP INSTANCEID 6", "PRA_STEP_LOGGED_FIELD INSTANCEID 1",
		"PRA_STEP_TRANSITION INSTANCEID 1", "WMCONTROL INSTANCEID 1", "WMDOCUMENT DOCUMENTID 1"};
	/**
	 * The highest LOG_ID before the tests, used to find and remove log rows this run writes.
	 */
	static int lastLog;

	@BeforeAll
	static void archivePool() throws Exception {
		// putIfAbsent lets a pool URL already set as a system property win.
		System.getProperties().putIfAbsent("jdbc.pool.Archiving.url",
			"jdbc:mysql://localhost:3306/monitor_archive?permitMysqlScheme");
		lastLog = new SingleAccess(ARC).getCount("SELECT COALESCE(MAX(LOG_ID), 0) FROM OPERATION_LOG");
	}

	@BeforeEach
	void freshRows() throws Exception {
		// Clears and reloads so every test starts from the same rows.
		noRows();
		load();
	}

	@AfterAll
	static void noRows() throws Exception {
		clear();
		// The driver tables are cleared as well, so rows left by an interrupted Java run do not
		// feed the next one.
		for (String t : "PRA_PROCESS PRA_PROCESS_RECENT PRA_PROCESS_CUSTOM PRA_PROCESS_STEP PRA_STEP_LOGGED_FIELD "
				.concat("PRA_STEP_TRANSITION PRA_STEP_MESSAGE PRA_PROCESS_ACTION PRA_ERROR WMCONTROL ")
				.concat("PRA_STEP_LOOP_LOGGED_FIELD WMPROCESS_DRIVER WMBATCH_DRIVER").split(" ")) {
			sqlOn(ARC, "DELETE FROM " + t + " WHERE INSTANCEID LIKE 'd001test%'");
		}
		sqlOn(ARC, "DELETE FROM WMDOCUMENT WHERE DOCUMENTID LIKE 'd001test%'");
		sqlOn(ARC, "DELETE FROM ARCHIVE_WMCUSTOMDATA4X WHERE AUDITID LIKE 'd001test%'");
		sqlOn(ARC, "DELETE FROM WMSERVICEACTIVITYLOG WHERE CONTEXTID LIKE 'd001test%'");
		sqlOn(ARC, "DELETE FROM WMERROR WHERE CONTEXTID LIKE 'd001test%'");
		sqlOn(ARC, "DELETE FROM WMSERVICE_DRIVER WHERE ROOTCONTEXTID LIKE 'd001test%'");
		// WMSERVICE rows are added on the audit side by the trigger test, so they are deleted with
		// sql rather than on the archive pool.
		sql("DELETE FROM WMSERVICE WHERE ROOTCONTEXTID LIKE 'd001test%'");
		sqlOn(ARC, "DELETE FROM OPERATION_LOG WHERE LOG_ID > ?", lastLog);
	}

	/** The number of test rows of a table in the audit database and in the archive database. */
	static String counts(String table, String column) throws Exception {
		// Gives "audit archive", for example "0 4" when all four rows have moved.
		String where = " WHERE " + column + " LIKE 'd001test%'";
		return select("ProcessAudit", "SELECT COUNT(*) FROM " + table + where) + " "
			+ select(ARC, "SELECT COUNT(*) FROM " + table + where);
	}

	@Test
	void d14ArchiveThroughStoredProcedures() throws Exception {
		ArchiveAccess aa = new ArchiveAccess();
		assertEquals("FALSE", aa.getArchiveParameter("DBO_PROCESSES"));
		// A parameter that does not exist reads as an empty string.
		assertEquals("", aa.getArchiveParameter("NO_SUCH_PARAMETER"));
		// the completed top-level instance I1 of the model, with its failed child I2
		aa.processArchive("0", CUTOFF, "ARCHIVE", "COMPLETED-FAILED", "100", new String[] {KEY});
		// DELETE mode removes documents without copying them, so WMDOCUMENT expects "0 0".
		aa.documentArchive("0", CUTOFF, "DELETE", "100");
		for (String a : ARCHIVED) {
			String[] t = a.split(" ");
			// Each source table is emptied and the archive holds the listed number of rows.
			assertEquals(t[0].equals("WMDOCUMENT") ? "0 0" : "0 " + t[2], counts(t[0], t[1]), t[0]);
		}
		// The archive holds one PRA_ERROR test row and the audit side none.
		assertEquals("0 1", counts("PRA_ERROR", "INSTANCEID"));
		BasicList log = aa.getArchiveResults(CUTOFF);
		log.next();
		assertEquals("DOCUMENT_ARCHIVE", log.getRow()[log.getIndex("PROCEDURE_NAME")]);
		// select joins columns with spaces and rows with "|". The log shows two process instances
		// archived and one document deleted.
		assertEquals("PROCESS_ARCHIVE 0 2 process instances ARCHIVE|DOCUMENT_ARCHIVE 0 1 documents DELETE",
			select(ARC, "SELECT PROCEDURE_NAME, RTN_STATUS_CD, EVENT_TEXT FROM OPERATION_LOG WHERE LOG_ID > " + lastLog));

		// archiving I1 again fails on the archived copy of its recent row: nothing moves, the error is logged
		load();
		aa.processArchive("0", CUTOFF, "ARCHIVE", "COMPLETED-FAILED", null, new String[] {KEY});
		// The four PRA_PROCESS rows stay in the source, and the archive keeps the four from the
		// first run.
		assertEquals("4 4", counts("PRA_PROCESS", "INSTANCEID"));
		BasicList errors = aa.getArchiveError();
		errors.next();
		assertEquals("PROCESS_ARCHIVE", errors.getRow()[errors.getIndex("PROCEDURE_NAME")]);
		assertTrue(((String) errors.getRow()[errors.getIndex("EVENT_TEXT")]).startsWith("Duplicate entry"));
		BasicList status = aa.getArchiveStatus();
		status.next();
		// Return status 1 marks the failed run.
		assertEquals(1, status.getRow()[status.getIndex("RTN_STATUS_CD")]);
	}

	@Test
	void d15ArchiveInJava() throws Exception {
		ArcProcessAccess pa = new ArcProcessAccess();
		// The driver table takes completed or failed instances older than CUTOFF; a batch of up to
		// 100 then gets both of them.
		pa.buildProcessDriverTable(CUTOFF, "COMPLETED-FAILED");
		BasicList batch = pa.getIDBatch(100);
		assertEquals(2, batch.getRowCount());
		// Every table is copied, then deleted for the batch, and the batch is dropped from the
		// driver tables; one commit applies all of it together.
		pa.buildBatchDriverTable(batch);
		pa.arcProcess();
		pa.arcProcessRecent();
		pa.arcProcessstep();
		pa.arcCustomProcessData();
		pa.arcProcessTransition();
		pa.arcProcessAssoc();
		pa.arcControl();
		pa.deleteProcess();
		pa.deleteProcessRecent();
		pa.deleteProcessstep();
		pa.deleteCustomProcessData();
		pa.deleteProcessTransition();
		pa.deleteProcessAssoc();
		pa.deleteControl();
		pa.deleteBatchFromProcessDriverTable();
		pa.deleteBatchDriverTable();
		pa.commit();
		pa.releaseConnection();

		ArcDocumentAccess da = new ArcDocumentAccess();
		da.buildServiceDriverTable(CUTOFF);
		da.buildBatchDriverTable(da.getDocIDBatch(100));
		da.arcDocument();
		da.deleteDocument();
		da.deleteServiceDriverTable();
		da.deleteBatchDriverTable();
		da.commit();
		da.releaseConnection();

		for (String a : ARCHIVED) {
			String[] t = a.split(" ");
			assertEquals("0 " + t[2], counts(t[0], t[1]), t[0]);
		}
		// The archived recent row keeps its timestamp and status 2.
		assertEquals("2024-02-01 10:02:00.000 2", select(ARC, "SELECT AUDITTIMESTAMP, STATUS FROM PRA_PROCESS_RECENT"
			+ " WHERE INSTANCEID = '" + I1 + "'"));
		// Both driver tables are empty after the run.
		assertEquals("0 0", select(ARC, "SELECT COUNT(*) FROM WMBATCH_DRIVER") + " "
			+ select(ARC, "SELECT COUNT(*) FROM WMPROCESS_DRIVER"));
	}

	@Test
	void d15EmptyBatchDeletesNothing() throws Exception {
		// No driver table is built, so copying and deleting work on an empty batch and both tables
		// keep their source rows ("1 0").
		row("WMCUSTOMDATA4X", "AUDITID,DATEVALUE", I1, "2024-02-01 10:01:00");
		ArcDocumentAccess da = new ArcDocumentAccess();
		da.arcDocument();
		da.deleteDocument();
		da.commit();
		da.releaseConnection();
		ArcService4Access sa = new ArcService4Access();
		sa.arcCustomData4x();
		sa.deleteCustomData4x();
		sa.commit();
		sa.releaseConnection();
		assertEquals("1 0", counts("WMDOCUMENT", "DOCUMENTID"));
		assertEquals("1 0", select("ProcessAudit", "SELECT COUNT(*) FROM WMCUSTOMDATA4X") + " "
			+ select(ARC, "SELECT COUNT(*) FROM ARCHIVE_WMCUSTOMDATA4X"));
	}

	@Test
	void d15StepDriverRows() throws Exception {
		ArcProcessAccess pa = new ArcProcessAccess();
		pa.buildProcessDriverTable(CUTOFF, "COMPLETED-FAILED");
		pa.buildStepDriverTable();
		pa.commit();
		pa.releaseConnection();
		// Four distinct instance and step pairs end up in the step driver table.
		assertEquals("4", select(ARC, "SELECT COUNT(DISTINCT INSTANCEID, STEPID) FROM WMPROCESS_DRIVER"));
	}

	@Test
	void d15LoggedDates() throws Exception {
		row("PRA_STEP_LOOP_LOGGED_FIELD", "INSTANCEID,DATEVALUE", I1, "2024-02-01 10:01:00");
		row("WMCUSTOMDATA4X", "AUDITID,DATEVALUE", I1, "2024-02-01 10:01:00");
		// The batch driver row for I1 is inserted directly, so the copy steps below pick I1 up
		// without a driver build.
		sqlOn(ARC, "INSERT INTO WMBATCH_DRIVER (INSTANCEID, AUDITID) VALUES (?, ?)", I1, I1);
		ArcProcessAccess pa = new ArcProcessAccess();
		pa.arcCustomLoopData();
		pa.commit();
		pa.releaseConnection();
		ArcService4Access sa = new ArcService4Access();
		sa.arcCustomData4x();
		sa.commit();
		sa.releaseConnection();
		// Both dates are copied unchanged, down to the millisecond.
		assertEquals("2024-02-01 10:01:00.000|2024-02-01 10:01:00.000", select(ARC,
			"SELECT DATEVALUE FROM PRA_STEP_LOOP_LOGGED_FIELD UNION ALL SELECT DATEVALUE FROM ARCHIVE_WMCUSTOMDATA4X"));
	}

	@Test
	void d15ActivityLogs() throws Exception {
		row("WMSERVICEACTIVITYLOG", "ROOTCONTEXTID,CONTEXTID,ENTRYTYPE,AUDITTIMESTAMP", "d001test-r", "d001test-c2", 3,
			"2024-02-01 11:02:00");
		ArcServerAccess sa = new ArcServerAccess();
		sa.arcActivityLogTopLevel(CUTOFF);
		// The second overload is given an explicit batch of up to 100 ids from the server driver
		// table.
		sa.arcActivityLogTopLevel(CUTOFF, sa.getIDBatch(100));
		sa.commit();
		sa.releaseConnection();
		ArcServiceAccess va = new ArcServiceAccess();
		va.arcActLogProcess();
		va.commit();
		va.releaseConnection();
		// The added entry of type 3 brings the archived activity rows to three.
		assertEquals("3", select(ARC, "SELECT COUNT(*) FROM WMSERVICEACTIVITYLOG"));
	}

	@Test
	void d15DeleteOnlyCopiedErrors() throws Exception {
		ArcServerAccess sa = new ArcServerAccess();
		sa.deleteErrorsTriggers(CUTOFF);
		sa.commit();
		sa.releaseConnection();
		// Nothing was copied first, so the one test error stays in ISCoreAudit.
		assertEquals("1", select("ISCoreAudit", "SELECT COUNT(*) FROM WMERROR WHERE CONTEXTID LIKE 'd001test%'"));
	}

	/** With 1000 root services or more the root ids are split into chunks of 1000. */
	@Test
	void d15TriggersBesideManyRootServices() throws Exception {
		// 1001 root services, d001test-s1 to d001test-s1001, come from MariaDB's seq_1_to_1001
		// sequence table.
		sql("INSERT INTO WMSERVICE (ROOTCONTEXTID, CONTEXTID, AUDITTIMESTAMP) SELECT CONCAT('d001test-s', seq),"
			+ " CONCAT('d001test-s', seq), '2024-02-01 09:00:00' FROM seq_1_to_1001");
		for (String root : new String[] {"d001test-trg", "d001test-s1"}) {
			// One error and one activity entry sit under a root that is not a service, and one of
			// each under service s1.
			row("WMERROR", "ROOTCONTEXTID,PARENTCONTEXTID,CONTEXTID,AUDITTIMESTAMP", root, root, root + "-e",
				"2024-02-01 11:00:00");
			row("WMSERVICEACTIVITYLOG", "ROOTCONTEXTID,PARENTCONTEXTID,CONTEXTID,AUDITTIMESTAMP", root, root,
				root + "-e", "2024-02-01 11:00:00");
		}
		ArcServerAccess sa = new ArcServerAccess();
		sa.buildServerDriverTableWmService();
		sa.arcErrorsTriggers(CUTOFF);
		sa.deleteErrorsTriggers(CUTOFF);
		sa.arcActivityLogTopLevel(CUTOFF);
		sa.deleteActivityLogTopLevel(CUTOFF);
		sa.deleteBatchFromServiceDriverTable();
		sa.commit();
		sa.releaseConnection();
		for (String table : new String[] {"WMERROR", "WMSERVICEACTIVITYLOG"}) {
			String where = " WHERE CONTEXTID IN ('d001test-trg-e', 'd001test-s1-e')";
			// The entry under service s1 stays in the source, while the one under the non-service
			// root moves to the archive.
			assertEquals("d001test-s1-e", select("ISCoreAudit", "SELECT CONTEXTID FROM " + table + where), table);
			assertEquals("d001test-trg-e", select(ARC, "SELECT CONTEXTID FROM " + table + where), table);
		}
	}

	@Test
	void d15CopiedTimesOutsideUtc() throws Exception {
		TimeZone tz = TimeZone.getDefault();
		// Kolkata is UTC+5:30, so a time converted through the default zone would move by five and
		// a half hours.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			sqlOn(ARC, "INSERT INTO WMBATCH_DRIVER (INSTANCEID) VALUES (?)", I1);
			ArcProcessAccess pa = new ArcProcessAccess();
			pa.arcProcessRecent();
			pa.commit();
			pa.releaseConnection();
		} finally {
			TimeZone.setDefault(tz);
		}
		// The copied timestamp equals the source value.
		assertEquals("2024-02-01 10:02:00.000", select(ARC, "SELECT AUDITTIMESTAMP FROM PRA_PROCESS_RECENT"));
	}
}
