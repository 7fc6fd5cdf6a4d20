/*
 * Runs the reporting jobs end to end on the AuditRows data. The test methods run in name order
 * (d16, d17, d17a, d17b, d18, d19), and each reads what the earlier ones left in the staging and
 * reporting tables, so none of them can run alone. rows() saves the WMSTG_LAST_RUN values, loads
 * the rows and moves the extract epoch back to T0. noRows() deletes everything keyed by d001test,
 * the model-scoped day and dimension rows and the T0 driver batch, then puts the saved last-run
 * values back. noRows() runs before loading, to clear leftovers of a broken run, and again after
 * all tests.
 */
package com.wm.monitor.db;

import static com.wm.monitor.db.AuditRows.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.wm.app.b2b.server.InvokeState;
import com.wm.app.b2b.server.Session;
import com.wm.monitor.db.querygeneration.InList;

/**
 * Jobs D16-D19, one after the other on the rows of AuditRows: extract them to staging, transform
 * them to reporting facts and dimensions, aggregate them by day and report on them.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class ReportingDbTest {
	/**
	 * First argument of select and sqlOn; every staging read and write in this class passes it.
	 */
	static final String STG = "Staging";
	/** 2024-01-01 00:00 GMT, when the model of AuditRows was deployed. */
	static final long T0 = 1704067200000L;
	/**
	 * Reaches rows of tables that have no key column to match by going through the test models'
	 * MODEL_RID values in the model cross-reference.
	 */
	static final String MODELS = " WHERE MODEL_RID IN (SELECT MODEL_RID FROM WMSTG_MODEL_XREF"
		+ " WHERE PROCESS_KEY LIKE 'd001test%')";
	/**
	 * Each entry is a table and its key column separated by one space; noRows splits on that
	 * space, so neither part may contain one.
	 */
	static final String[] KEYED = {"WMSTG_PROCESS INSTANCEID", "WMSTG_PROCESS_STEP INSTANCEID",
		"WMSTG_TRANSITION INSTANCEID", "WMSTG_PROCESS_CONTROL INSTANCEID", "WMSTG_PROCESS_DEFINITION PROCESSKEY",
		"WMSTG_STEP_DEFINITION PROCESSKEY", "WMSTG_TRANSITION_DEFINITION PROCESSKEY", "WMSTG_STEP_XREF PROCESS_KEY",
		"WMSTG_TRANS_XREF PROCESS_KEY", "WMSTG_MODEL_XREF PROCESS_KEY", "WMRPT_MODEL_DIM PROCESS_KEY",
		"WMRPT_STEP_DIM PROCESS_KEY", "WMRPT_INST_ACCUM INST_ID", "WMRPT_STEP_ACCUM INST_ID",
		"WMRPT_TRANSITION_ACCUM INST_ID", "WMSTG_USER_XREF USER_NAME", "WMRPT_USER_DIM USER_NAME"};
	/**
	 * The two last-run columns joined by a space, as select returns them. The field is null until
	 * rows() reads them, so the first noRows() call leaves the last-run row alone.
	 */
	static String lastRun;

	@BeforeAll
	static void rows() throws Exception {
		// Gives the current thread a session with an English locale before any rows are loaded or
		// jobs run.
		InvokeState.setCurrentSession(new Session(Locale.ENGLISH));
		// Clears leftovers of an earlier run; lastRun is still null here, so no last-run values
		// are written.
		noRows();
		load();
		// Read before the epoch is moved, so noRows can restore both columns after the last test.
		lastRun = select(STG, "SELECT LAST_EXTRACT_EPOCH, LAST_DAYAGG_DATE_RID FROM WMSTG_LAST_RUN");
		// With the extract epoch at T0, the batch that d16 makes begins at T0, which is the batch
		// batchEnd looks for.
		sql("UPDATE WMSTG_LAST_RUN SET LAST_EXTRACT_EPOCH = ?", T0);
	}

	@AfterAll
	static void noRows() throws Exception {
		clear();
		// These deletes must come before the KEYED loop, because that loop deletes the
		// WMSTG_MODEL_XREF rows the MODELS subquery reads.
		for (String t : new String[] {"WMRPT_MODEL_DAY", "WMRPT_STEP_DAY", "WMRPT_TRANSITION_DIM"}) {
			sql("DELETE FROM " + t + MODELS);
		}
		for (String tc : KEYED) {
			String[] t = tc.split(" ");
			// Every KEYED table is matched on the d001test prefix, so only rows the test data
			// created are removed.
			sql("DELETE FROM " + t[0] + " WHERE " + t[1] + " LIKE 'd001test%'");
		}
		// d17 already deletes this batch; this catches the case where a test stopped before that
		// step.
		sql("DELETE FROM WMSTG_DRIVER WHERE BATCH_BEGIN = ?", T0);
		// Only restores after rows() has saved values; r[0] is the extract epoch and r[1] the
		// day-aggregation date, in the order they were selected.
		if (lastRun != null) {
			String[] r = lastRun.split(" ");
			sql("UPDATE WMSTG_LAST_RUN SET LAST_EXTRACT_EPOCH = ?, LAST_DAYAGG_DATE_RID = ?", r[0], r[1]);
		}
	}

	static String stg(String sql) throws Exception {
		return select(STG, sql);
	}

	/** The end of the batch that starts at T0. */
	static long batchEnd(BasicList batches) {
		// Rewinds first, so the list is searched from its start whatever row it was left on.
		// Column 0 is compared with the boxed long T0, so it only matches when it holds a Long.
		for (batches.beforeFirst(); batches.next();) {
			if (batches.getRow()[0].equals(T0)) {
				return (Long) batches.getRow()[1];
			}
		}
		// fail throws; its generic return type lets it stand where a long is returned.
		return fail("no batch");
	}

	/**
	 * Looks up KEY's MODEL_RID in the staging cross-reference; parseInt throws if there is no row
	 * or if several rows come back joined by '|'.
	 */
	static int model() throws Exception {
		return Integer.parseInt(stg("SELECT MODEL_RID FROM WMSTG_MODEL_XREF WHERE PROCESS_KEY = '" + KEY + "'"));
	}

	@Test
	void d16ExtractToStaging() throws Exception {
		ExtractAccess ea = new ExtractAccess();
		ea.makeBatches();
		long end = batchEnd(ea.getBatches());
		ea.stageAllTables(T0, end);
		ea.updateCopyRuntimeTables(T0, end);
		ea.commit();
		// the oldest audit time: I1 started at 2024-02-01 10:00 GMT
		assertEquals(1706781600000L, ea.getFirstBeginTime());
		ea.releaseConnection();
		// After the commit the last extract epoch has moved to the end of the batch, so the next
		// extract starts there.
		assertEquals(end, Long.parseLong(stg("SELECT LAST_EXTRACT_EPOCH FROM WMSTG_LAST_RUN")));
		assertEquals("1", stg("SELECT COPY_RUNTIME_DATA FROM WMSTG_DRIVER WHERE BATCH_BEGIN = " + T0));
		// Ordering by instance and then audit time lists each instance's rows in the order they
		// were audited.
		String i = " WHERE INSTANCEID LIKE 'd001test%' ORDER BY 1, AUDITTIMESTAMP";
		// Each instance has two process rows: i1 goes from status 1 to 2, and i2 from 1 to 4.
		assertEquals("d001test-i1 1 d001test-order-1|d001test-i1 2 d001test-order-1|d001test-i2 1 d001test-order-2"
			+ "|d001test-i2 4 d001test-order-2", stg("SELECT INSTANCEID, STATUS, EXTERNALID FROM WMSTG_PROCESS" + i));
		assertEquals("6 d001tester", stg("SELECT COUNT(*), MAX(USERNAME) FROM WMSTG_PROCESS_STEP"
			+ " WHERE INSTANCEID LIKE 'd001test%'"));
		assertEquals("d001test-i1 S1 S2 d001test/order", stg("SELECT INSTANCEID, SOURCESTEPID, TARGETSTEPID, PROCESSKEY"
			+ " FROM WMSTG_TRANSITION" + i));
		assertEquals("d001test-i2 3 20240201 1105", stg("SELECT INSTANCEID, ACTION, DATE_RID, TIME_RID"
			+ " FROM WMSTG_PROCESS_CONTROL" + i));
		String k = " WHERE PROCESSKEY = '" + KEY + "'";
		// Two lookups joined by '|': the definition's label and deployment time, then the step ids
		// of the same process key joined by spaces.
		assertEquals("D001 Order 2024-01-01 00:00:00.000|S1 S2", stg("SELECT PROCESSLABEL, DEPLOYMENTTIME FROM "
			+ "WMSTG_PROCESS_DEFINITION" + k) + "|" + stg("SELECT GROUP_CONCAT(STEPID ORDER BY 1 SEPARATOR ' ') FROM "
			+ "WMSTG_STEP_DEFINITION" + k));
	}

	@Test
	void d17TransformToFactsAndDimensions() throws Exception {
		// a second model, deployed in the batch, whose transition has not run
		sqlOn(STG, "INSERT INTO WMSTG_PROCESS_DEFINITION (PROCESSKEY, TYPE, CREATEDBY, DEPLOYMENTTIME)"
			+ " VALUES ('d001test/idle', 1, 'd001tester', '2024-01-01')");
		// The idle model gets one transition, S3 to S4, with no runtime rows. The transition
		// dimension must list it, while the transition facts hold only i1's S1 to S2.
		sqlOn(STG, "INSERT INTO WMSTG_TRANSITION_DEFINITION VALUES ('d001test/idle', 'S3', 'S4')");
		TransformAccess ta = new TransformAccess();
		long end = batchEnd(ta.getBatches());
		ta.transformModelMetadata(T0, end);
		ta.commit();
		// step facts first: the instance facts count them
		ta.transformProcessStepData(T0, end);
		ta.transformProcessData(T0, end);
		ta.transformTransitionData(T0, end);
		// Marks the instance accumulators of this batch as updated in the driver table;
		// deleteBatches then removes the batch, which the last assertion counts as 0.
		ta.updateDriverTable("UPDATE_INST_ACCUM", T0, end);
		ta.deleteBatches();
		ta.commit();
		ta.releaseConnection();
		int model = model();
		// A time just after T0 resolves to the model deployed at T0, the same RID as the one in
		// the cross-reference.
		assertEquals(model, ReportingUtil.getModelId(KEY, T0 + 1));
		// Both steps are automated: STEP_QTY and AUTO_STEP_QTY are 2, and there are no workflow
		// steps or logic servers.
		assertEquals("D001 Order 1 d001tester 20240101 0 2 2 0 0", stg("SELECT MODEL_NAME, MODEL_TYPE, USER_NAME,"
			+ " DEPL_DATE_RID, DEPL_TIME_RID, STEP_QTY, AUTO_STEP_QTY, WF_STEP_QTY, LOGC_SRVR_QTY FROM WMRPT_MODEL_DIM,"
			+ " WMRPT_USER_DIM WHERE MODEL_USER_RID = USER_RID AND MODEL_RID = " + model));
		assertEquals("S1 Step S1 Automated|S2 Step S2 Automated", stg("SELECT STEP_ID, STEP_NAME, STEP_TYPE_DESC"
			+ " FROM WMRPT_STEP_DIM WHERE MODEL_RID = " + model + " ORDER BY 1"));
		assertEquals("S1 S2|S3 S4", stg("SELECT SRC_STEP_ID, TGT_STEP_ID FROM WMRPT_TRANSITION_DIM" + MODELS
			+ " ORDER BY 1"));
		// I1 completed after 2 minutes; its child I2 failed after 2 minutes and was resubmitted
		assertEquals("d001test-i1 d001test-order-1 null 2 2 20240201 1000 20240201 1002 120 null 0 0"
			+ "|d001test-i2 d001test-order-2 d001test-i1 2 2 20240201 1100 -1 -1 null 120 1 1",
			stg("SELECT INST_ID, CUSTOM_ID, PAR_INST_ID, INST_STEP_INST_QTY, INST_AUTO_STEP_INST_QTY,"
				+ " INST_STRT_DATE_RID, INST_STRT_TIME_RID, INST_COMP_DATE_RID, INST_COMP_TIME_RID, INST_COMP_DUR,"
				+ " INST_FAIL_DUR, INST_FAIL_TYPE_RID, INST_RSUB_QTY FROM WMRPT_INST_ACCUM WHERE MODEL_RID = " + model
				+ " ORDER BY 1"));
		// S2 has no completion duration in either instance. In i2 it carries fail type 1 and one
		// resubmission, matching the instance row above.
		assertEquals("d001test-i1 S1 60 0 0|d001test-i1 S2 null 0 0|d001test-i2 S1 60 0 0"
			+ "|d001test-i2 S2 null 1 1", stg("SELECT INST_ID, STEP_ID, STEP_COMP_DUR, STEP_FAIL_TYPE_RID,"
			+ " STEP_RSUB_QTY FROM WMRPT_STEP_ACCUM a, WMRPT_STEP_DIM d WHERE a.STEP_RID = d.STEP_RID AND"
			+ " a.MODEL_RID = " + model + " ORDER BY 1, 2"));
		// Only i1 ran S1 to S2; the idle model's transition has no fact row.
		assertEquals("d001test-i1 1", stg("SELECT INST_ID, SRC_STEP_ITER FROM WMRPT_TRANSITION_ACCUM" + MODELS));
		// These counts cover all staging rows, not only the test's, so any other data in staging
		// would fail this check.
		assertEquals("0 0 0 0", stg("SELECT (SELECT COUNT(*) FROM WMSTG_PROCESS), (SELECT COUNT(*) FROM"
			+ " WMSTG_PROCESS_STEP), (SELECT COUNT(*) FROM WMSTG_TRANSITION), COUNT(*) FROM WMSTG_DRIVER"
			+ " WHERE BATCH_BEGIN = " + T0));
	}

	@Test
	void d17aRowOfTheLastPartSecondStaysStaged() throws Exception {
		// a window ending at 2024-03-01 12:00:00.500 is read up to 12:00:00: the instance started a
		// second before is transformed, the row at 12:00:00 waits for the next window
		long end = 1709294400500L;
		String ins = "INSERT INTO WMSTG_PROCESS (INSTANCEID, INSTANCEITERATION, STATUS, PROCESSKEY, AUDITTIMESTAMP)"
			+ " VALUES (?, 1, 1, ?, ?)";
		sqlOn(STG, ins, "d001test-early", KEY, new java.sql.Timestamp(end - 1500));
		sqlOn(STG, ins, "d001test-late", KEY, new java.sql.Timestamp(end - 500));
		TransformAccess ta = new TransformAccess();
		ta.transformProcessData(T0, end);
		ta.commit();
		ta.releaseConnection();
		// The early row appears in the accumulator table, while the late one is still in staging.
		assertEquals("d001test-early|d001test-late", stg("SELECT INST_ID FROM WMRPT_INST_ACCUM WHERE INST_ID IN"
			+ " ('d001test-early', 'd001test-late')") + "|" + stg("SELECT INSTANCEID FROM WMSTG_PROCESS"
			+ " WHERE INSTANCEID LIKE 'd001test%'"));
	}

	@Test
	void d17bStepRowWithoutUserKeepsTheStoredUser() throws Exception {
		// Selects i1's S1 step fact through the step dimension.
		String user = " FROM WMRPT_STEP_ACCUM a, WMRPT_STEP_DIM d WHERE a.STEP_RID = d.STEP_RID AND INST_ID = '" + I1
			+ "' AND STEP_ID = 'S1'";
		// The user RID stored for i1's S1 by the earlier transform, read before the new row
		// arrives.
		String stored = stg("SELECT STEP_USER_RID" + user);
		// No USERNAME is given, so the step row reaches the transform without a user.
		sqlOn(STG, "INSERT INTO WMSTG_PROCESS_STEP (PROCESSKEY, INSTANCEID, INSTANCEITERATION, STEPID, STEPITERATION,"
			+ " STATUS, AUDITTIMESTAMP) VALUES (?, ?, 1, 'S1', 1, 32, ?)", KEY, I1, new java.sql.Timestamp(1706781660000L));
		TransformAccess ta = new TransformAccess();
		// The row's audit time, 1706781660000, lies inside this window from T0.
		ta.transformProcessStepData(T0, 1709294400000L);
		ta.commit();
		ta.releaseConnection();
		// Proves a real user was stored, so the equality below checks that it was kept rather than
		// comparing zero with zero.
		assertNotEquals("0", stored);
		assertEquals(stored, stg("SELECT STEP_USER_RID" + user));
	}

	@Test
	void d18AggregateByDay() throws Exception {
		AggregateAccess aa = new AggregateAccess();
		// 1706788800000 is i1's start, 1706781600000, plus 7200000 ms (two hours), and it maps to
		// the same DATE_RID as the audit rows.
		assertEquals(20240201, aa.getEndDateId(1706788800000L));
		// Instances and steps are aggregated over the same date range; the last-run date is moved
		// on, and all three writes are committed together.
		aa.aggregateInstancesByDay(20240201, 20240202);
		aa.aggregateStepsByDay(20240201, 20240202);
		aa.updateLastRunTable(20240202);
		aa.commit();
		aa.releaseConnection();
		// Two instances started, one completed and one failed and was resubmitted. Both durations
		// are 120 seconds, so the minimum, maximum and sums are all 120.
		assertEquals("20240201 2 1 1 1 120 120 120 120", stg("SELECT DATE_RID, MODEL_STRT_INST_QTY,"
			+ " MODEL_COMP_INST_QTY, MODEL_FAIL_INST_QTY, MODEL_RSUB_QTY, MODEL_COMP_INST_MIN_DUR,"
			+ " MODEL_COMP_INST_SUM_DUR, MODEL_FAIL_INST_MAX_DUR, MODEL_FAIL_INST_SUM_DUR FROM WMRPT_MODEL_DAY" + MODELS));
		// S1's two 60-second completions give a maximum of 60 and a sum of 120; S2 has no
		// duration.
		assertEquals("S1 2 2 0 0 60 120|S2 0 1 1 1 0 0", stg("SELECT STEP_ID, STEP_STRT_QTY, STEP_COMP_QTY,"
			+ " STEP_FAIL_QTY, STEP_EXCP_QTY, STEP_COMP_MAX_DUR, STEP_COMP_SUM_DUR FROM WMRPT_STEP_DAY s,"
			+ " WMRPT_STEP_DIM d WHERE s.STEP_RID = d.STEP_RID AND s.MODEL_RID = " + model() + " ORDER BY 1"));
		// After aggregation no test process-control rows are left in staging, and the last
		// aggregated date is the end of the range.
		assertEquals("0 20240202", stg("SELECT (SELECT COUNT(*) FROM WMSTG_PROCESS_CONTROL WHERE INSTANCEID LIKE"
			+ " 'd001test%'), LAST_DAYAGG_DATE_RID FROM WMSTG_LAST_RUN"));
	}

	@Test
	void d19ReportsFromTheReportingTables() throws Exception {
		ReportAccess ra = new ReportAccess();
		int model = model();
		InList models = new InList();
		models.addField(model);
		// Day aggregates for the one model, with 0L start and end times and no filter. The map's
		// keys are ReportModel objects, and each value is a BasicList of that model's rows.
		HashMap<?, ?> days = ra.getInstanceSummarySet(models, ReportingConstants.DAY_AGG, 0L, 0L, null,
			Locale.ENGLISH);
		// The InList holds one model, so the first key is that model.
		ReportModel m = (ReportModel) days.keySet().iterator().next();
		assertEquals("D001 Order " + KEY + " 2", m.getName() + " " + m.getAuditId() + " " + m.getStepCount());
		BasicList day = (BasicList) days.get(m);
		// next() moves onto the first row; getRow reads nothing before it.
		day.next();
		// TIMEID, TIMEPERIOD, started, completed, failed, canceled, suspended, resumed, resubmitted,
		// success rate, min, max and mean duration
		assertEquals("[20240201, 2024-02-01, 2, 1, 1, 0, 0, 0, 1, 50.0, 120.0, 120.0, 120.0]",
			Arrays.toString(day.getRow()));

		HashMap<?, ?> steps = ra.getStepSummarySet(model, 0, 0L, 0L, null, Locale.ENGLISH);
		List<ReportStep> sorted = new ArrayList<ReportStep>();
		for (Object s : steps.keySet()) {
			sorted.add((ReportStep) s);
		}
		// HashMap keys have no order, so the steps are sorted with the English comparator before
		// they are indexed.
		sorted.sort(new ReportStepComparator(Locale.ENGLISH));
		assertEquals("Step S1 Step S2", sorted.get(0).getName() + " " + sorted.get(1).getName());
		BasicList s1 = (BasicList) steps.get(sorted.get(0));
		s1.next();
		// Columns 2 to 6 of S1's row hold two starts, two completions, no failures, a success rate
		// of 100 and a duration of 60, matching the day table.
		assertEquals("[2, 2, 0, 100.0, 60.0]", Arrays.toString(Arrays.copyOfRange(s1.getRow(), 2, 7)));
		// Status 2 is the status i1 reached in staging; of the two instances only i1 has it.
		BasicList completed = ra.getInstanceList(model, 2, ReportingConstants.DAY_AGG, 0, 0L, 0L, null, Locale.ENGLISH);
		assertEquals(List.of(I1), ProcessAuditDbTest.col(completed, "INST_ID"));
		// the completion epoch as a time text
		String text = ProcessAuditDbTest.col(completed, "INST_COMP_EPOCH_STRING").toString();
		// startsWith leaves any text after the milliseconds unchecked; i1 completed two minutes
		// after it started.
		assertTrue(text.startsWith("[2024-02-01 10:02:00.000"), text);
	}
}
