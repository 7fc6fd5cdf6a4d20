/*
 * Runs the data-access classes against the rows AuditRows writes: @BeforeAll sets an English
 * session and the user d001tester, then calls load, and @AfterAll calls clear. The tests share
 * those rows, so d5 and d6 put back the rows they change in finally blocks, while rows a test only
 * adds under the prefix stay until clear. col flattens one column of a BasicList into a list so
 * results can be compared with List.of.
 */
package com.wm.monitor.db;

import static com.wm.monitor.db.AuditRows.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talrero.bpo.common.service.mon.StageModel;
import com.wm.app.b2b.server.InvokeState;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.Session;
import com.wm.app.b2b.server.User;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.monitor.db.querygeneration.Table;

/** Jobs D2, D5-D13 on the MariaDB pools of the integration-server stand-in, on rows the tests write. */
class ProcessAuditDbTest {
	static final Locale EN = Locale.ENGLISH;
	/**
	 * JUnit makes a new test instance per method by default, so each test gets its own
	 * ProcessAccess.
	 */
	final ProcessAccess pa = new ProcessAccess();

	@BeforeAll
	static void rows() throws Exception {
		// The session locale matches EN and the user name matches the fixture's CREATEDBY and
		// USERNAME values.
		InvokeState.setCurrentSession(new Session(EN));
		Service.setUser(new User("d001tester"));
		load();
	}

	@AfterAll
	static void noRows() throws Exception {
		clear();
	}

	/** The values of one column, in row order. */
	static List<Object> col(BasicList bl, String name) {
		List<Object> values = new ArrayList<Object>();
		// Starts at beforeFirst, so col can be called again on the same list, as d2 does after
		// sorting.
		for (bl.beforeFirst(); bl.next();) {
			values.add(bl.getRow()[bl.getIndex(name)]);
		}
		return values;
	}

	@Test
	void d2StatementOnAPoolIntoAList() throws Exception {
		SingleAccess sa = new SingleAccess("ProcessAudit");
		// STATUS is selected twice and the STATUSDECODE copy comes back decoded, 2 as "Completed"
		// and 4 as "Failed", while AUDITTIMESTAMP arrives as a Long.
		BasicList bl = sa.getList("SELECT INSTANCEID, STATUS, STATUS STATUSDECODE, AUDITTIMESTAMP FROM PRA_PROCESS_RECENT"
			+ " WHERE INSTANCEID LIKE 'd001test-i%' ORDER BY INSTANCEID");
		assertEquals(List.of(I1, I2), col(bl, "INSTANCEID"));
		assertEquals(List.of(2, 4), col(bl, "STATUS"));
		assertEquals(List.of("Completed", "Failed"), col(bl, "STATUSDECODE"));
		assertTrue(col(bl, "AUDITTIMESTAMP").get(0) instanceof Long);
		// Two rows at one row per page give two pages.
		bl.setPageSize(1);
		assertEquals(2, bl.getTotalPages());
		bl.sort("INSTANCEID", false);
		assertEquals(List.of(I2, I1), col(bl, "INSTANCEID"));
		assertEquals(2, sa.getCount("SELECT COUNT(*) FROM PRA_PROCESS_RECENT WHERE INSTANCEID LIKE 'd001test-i%'"));
		// a list read from a binary column takes a row of binary data
		BasicList pipes = sa.getList("SELECT PIPELINE FROM PRA_PROCESS_STEP WHERE INSTANCEID = '" + I1 + "'");
		assertTrue(pipes.addRow(new Object[] {"<x/>".getBytes()}));

		// copy rows from one pool to another; a rollback undoes the copy, a commit keeps it
		InterDbAccess ida = new InterDbAccess("ProcessAudit", "Reporting");
		String custom = "SELECT INSTANCEID, CUSTOMID FROM PRA_PROCESS_CUSTOM WHERE INSTANCEID LIKE 'd001test%'";
		BasicList src = ida.getListFromSource(custom);
		String count = "SELECT COUNT(*) FROM PRA_PROCESS_CUSTOM WHERE INSTANCEID LIKE 'd001test%'";
		// Each of the two source rows is one batch entry affecting one row; the target already
		// sees the fixture's two rows, so its count rises from 2 to 4.
		assertArrayEquals(new int[] {1, 1}, ida.execBatchInsert(InterDbAccess.TGT, new Table("PRA_PROCESS_CUSTOM"), src));
		assertEquals(4, ida.getCount(InterDbAccess.TGT, count));
		// The rollback drops the uncommitted copy and the count is back to 2 before the copy is
		// redone and committed.
		ida.rollback();
		assertEquals(2, ida.getCount(InterDbAccess.TGT, count));
		ida.execBatchInsert(InterDbAccess.TGT, new Table("PRA_PROCESS_CUSTOM"), src);
		ida.commit();
		ida.releaseConnection();
		// After the commit the ProcessAudit pool sees the four rows too.
		assertEquals(4, sa.getCount(count));
		// Deleting two of the four prefix rows brings the count back to the fixture's 2.
		sql("DELETE FROM PRA_PROCESS_CUSTOM WHERE INSTANCEID LIKE 'd001test%' LIMIT 2");
	}

	@Test
	void d5ProcessLabelsAreCached() throws Exception {
		// Refreshed first so the cache starts from the table; the direct UPDATE is not seen until
		// the next refresh, and the finally block restores both the row and the cache.
		DbUtil.refreshProcessLabels();
		assertEquals("D001 Order", DbUtil.getProcessLabel(KEY));
		sql("UPDATE WMPROCESSDEFINITION SET PROCESSLABEL = 'D001 Renamed' WHERE PROCESSKEY = ?", KEY);
		try {
			assertEquals("D001 Order", DbUtil.getProcessLabel(KEY));
			DbUtil.refreshProcessLabels();
			assertEquals("D001 Renamed", DbUtil.getProcessLabel(KEY));
		} finally {
			sql("UPDATE WMPROCESSDEFINITION SET PROCESSLABEL = 'D001 Order' WHERE PROCESSKEY = ?", KEY);
			DbUtil.refreshProcessLabels();
		}
	}

	@Test
	void d6SearchAndListInstances() throws Exception {
		String[] model = {KEY};
		BasicList all = pa.getWsInstanceList(null, model, null, null, null, null, null, null, null, 0L, 0L, false,
			null, null, null, null, null, 100, true, 0, 0);
		// The later instance I2 comes first; the label column is filled from the model definition.
		assertEquals(List.of(I2, I1), col(all, "INSTANCEID"));
		assertEquals("D001 Order", col(all, "PROCESSKEYDECODE").get(0));
		// Status 4 together with step S2 leaves only I2.
		BasicList failed = pa.getWsInstanceList(null, model, null, null, null, null, null, new int[] {4}, null, 0L,
			0L, false, "S2", null, null, null, null, 100, true, 0, 0);
		assertEquals(List.of(I2), col(failed, "INSTANCEID"));
		assertEquals(0, pa.getWsInstanceList("nosuchword", model, null, null, null, null, null, null, null, 0L, 0L,
			false, null, null, null, null, null, 100, true, 0, 0).getRowCount());
		// "order-1" matches only I1's custom id "d001test-order-1".
		assertEquals(1, pa.getWsInstanceListCount("order-1", model, null, null, null, null, null, null, null, 0L, 0L,
			false, null, null, null, null, null, true, 0, 0));
		// status 32768 also finds the instances that were resubmitted
		assertEquals(1, pa.getWsInstanceListCount(null, model, null, null, null, null, null, new int[] {32768}, null,
			0L, 0L, false, null, null, null, null, null, true, 0, 0));
		com.wm.util.Table field = new com.wm.util.Table(new String[] {"fieldName", "fieldType", "fieldOp", "value"});
		// The filter row holds name, type, operator and value; "a-100" still finds the logged
		// "A-100", so the value comparison ignores case.
		field.addRow(new Object[] {"orderNo", "String", "=", "a-100"});
		assertEquals(List.of(I1), col(pa.getWsInstanceList(null, model, null, null, null, null, null, null, null, 0L,
			0L, false, null, null, null, field, 100, true, false, 0, 0), "INSTANCEID"));

		IData page = IDataFactory.create();
		IDataCursor c = page.getCursor();
		// From index 2 to 2 with an ascending INSTANCEID sort selects the second row, I2.
		c.insertAfter("fromIndex", "2");
		c.insertAfter("toIndex", "2");
		c.insertAfter("sortColumn", "INSTANCEID");
		c.insertAfter("sortAscending", "true");
		BasicList paged = pa.getPagedInstanceList(null, model, null, null, null, null, null, null, 0L, 0L, null,
			null, null, 100, true, page);
		assertEquals(List.of(I2), col(paged, "INSTANCEID"));

		assertEquals(1, pa.getInstanceStatusCount(KEY, 4));
		// The children of I1 iteration 1 are I2's two PRA_PROCESS rows, final status 4 and start
		// status 1.
		assertEquals(List.of(4, 1), col(pa.getAllChildren(I1, 1), "STATUS"));
		assertEquals(I2, pa.getChildInstanceId(KEY, I1)[0]);
		BasicList stats = pa.getStatistics(KEY, null, 1, EN);
		assertEquals(List.of("Completed", "Failed"), col(stats, "STATUSDECODE"));
		// two filter rows of the model: each instance still counts once
		row("WMPROCESSFILTER", "PROCESSKEY,FIELDNAME,STRINGVALUE", KEY, "region", "east");
		row("WMPROCESSFILTER", "PROCESSKEY,FIELDNAME,STRINGVALUE", KEY, "tier", "gold");
		// Each status still counts 1 with two filter rows on the model; these rows stay until
		// clear.
		assertEquals(List.of(1, 1), col(pa.getStatisticsWithFilter(KEY, null, 1, EN, null, "region=east"),
			"COUNT_COLUMN"));
		// as the list: a child of a step of type 3 is left out, and the keyword finds instance ids
		sql("UPDATE PRA_PROCESS_RECENT SET PARENTSTEPTYPE = 3 WHERE INSTANCEID = ?", I2);
		try {
			// "-i" occurs in both instance ids, but I2 is left out while its parent step type is
			// 3, so the count is 1.
			assertEquals(1, pa.getWsInstanceListCount("-i", model, null, null, null, null, null, null, null, 0L, 0L,
				false, null, null, null, null, null, true, 0, 0));
		} finally {
			sql("UPDATE PRA_PROCESS_RECENT SET PARENTSTEPTYPE = NULL WHERE INSTANCEID = ?", I2);
		}
	}

	@Test
	void d7ShowOneInstance() throws Exception {
		assertEquals(List.of("D001 Order"), col(pa.getProcessInstance(I2, EN), "PROCESSLABEL"));
		BasicList steps = pa.getInstanceSteps(I2, EN);
		// S1 has two rows, status 1 and 2, yet appears once with its later status, listed after
		// S2.
		assertEquals(List.of("S2", "S1"), col(steps, "STEPID"));
		assertEquals(List.of("Failed", "Completed"), col(steps, "STATUSDECODE"));
		BasicList trans = pa.getInstanceTransitionData(I1);
		assertEquals(List.of("S2"), col(trans, "TARGETSTEPID"));
		assertEquals(List.of("A-100"), col(pa.getStepCustomData(I1, 1, "S1", 1), "STRINGVALUE"));
		assertEquals("<out/>", new String((byte[]) col(pa.getPipeline(I2, 1, "S2", 1), "PIPELINE").get(0)));
		// Entry type 3 decodes to "Warning".
		assertEquals(List.of("Warning"), col(pa.getStepActLog(I2, 1, "S2", 1), "ENTRYTYPE"));
		BasicList actions = pa.getProcessControl(I2, EN);
		assertEquals(List.of("Process Resubmit"), col(actions, "ACTIONDECODE"));
		assertEquals(List.of("Administrator"), col(new ControlAccess().getInstanceActions(I2), "USERNAME"));
		BasicList errors = new ProcessErrorAccess("ProcessAudit").getByInstanceID(I2);
		assertEquals(List.of("out of stock"), col(errors, "ERRORMESSAGE"));
		// The step label comes from the step definition of the failed step; I1 has no error rows,
		// so its lookup is empty.
		assertEquals(List.of("Step S2"), col(errors, "STEPLABEL"));
		assertEquals(0, new ProcessErrorAccess("ProcessAudit").getStepErrors(I1, "S2").getRowCount());
		// the core audit access keeps its own layout beside the process audit one
		assertEquals(List.of("at ship"), col(new ProcessErrorAccess().getByInstanceID(I2), "ERRSTACKTRACE"));
	}

	@Test
	void d8StepsForResubmission() throws Exception {
		// no start row of S2 logged its pipeline, so the failed row's pipeline is taken
		BasicList step = pa.getStepInfoForResubmit(I2, 1, "S2", 1);
		// first moves onto the first row so getRow can be read directly.
		step.first();
		assertEquals("<out/>", new String((byte[]) step.getRow()[step.getIndex("PIPELINE")]));
		assertEquals(4, step.getRow()[step.getIndex("STATUS")]);
		BasicList done = pa.getCompletedStep(I1, 1, "S1", 1);
		done.first();
		// Of S1's two rows only the completed one logged a pipeline, "<in/>".
		assertEquals("<in/>", new String((byte[]) done.getRow()[done.getIndex("PIPELINE")]));
		assertEquals(List.of(KEY), col(pa.getInstanceInfoForResubmit(I2), "PROCESSKEY"));
		assertEquals(List.of(I2), col(pa.getFailedSteps(KEY, null, null, 100, null, null), "INSTANCEID"));
	}

	@Test
	void d9ReadModels() throws Exception {
		assertEquals(List.of("D001 Order"), col(pa.getProcessModel(KEY, EN), "PROCESSLABEL"));
		assertEquals(List.of("Step S2"), col(pa.getProcessStep(KEY, "S2", EN), "STEPLABEL"));
		// Sorted by STEPID because the order getStepsInProcess returns is not what is checked;
		// sort returns the list, so the call chains.
		assertEquals(List.of("S1", "S2"), col(pa.getStepsInProcess(KEY).sort("STEPID"), "STEPID"));
		assertEquals(List.of("S2"), col(pa.getStepTransitionDefinitions(KEY), "TARGETSTEPID"));
		assertEquals(List.of("orderNo"), col(pa.getCustomData(KEY), "FIELDALIAS"));
		assertEquals(1, pa.getModelType(KEY, 1));
		assertEquals("<process/>", new String(pa.getProcessXML(KEY, 1)));
		assertTrue(col(pa.getAllModelIDs(), "PROCESSKEY").contains(KEY));
	}

	@Test
	void d10WriteModelDefinitions() throws Exception {
		// A separate model key under the prefix, so clear removes everything this test writes.
		String key = "d001test/written";
		assertTrue(pa.setProcessDefinition(key, 1, 1, "Written", "/p", "desc", "me", 1,
			Timestamp.valueOf("2024-01-01 00:00:00"), 1, 1, 1, 1));
		assertTrue(pa.setStepDefinition(key, 1, "W1", "Write", 1, "d", 1, 1, 0, 0, 10, 10, null, null, null, null, null));
		assertTrue(pa.setCustomFieldDefinition(key, 1, "W1", "doc", "Doc", "amount", "/a", "Number", 1));
		assertEquals(List.of("W1"), col(pa.getStepsInProcess(key), "STEPID"));
		assertEquals(List.of("amount"), col(pa.getCustomData(key), "FIELDALIAS"));
		// Two image rows exist for the written model.
		assertEquals(2, new SingleAccess("ProcessAudit").getCount(
			"SELECT COUNT(*) FROM WMPROCESSIMAGE WHERE PROCESSKEY = 'd001test/written'"));
		// the blank images shipped below the working directory fill the image columns
		assertEquals(3, new SingleAccess("ProcessAudit").getCount("SELECT (SELECT COUNT(PROCESSIMAGE) FROM WMPROCESSIMAGE"
			+ " WHERE PROCESSKEY = 'd001test/written') + COUNT(ICON) FROM WMSTEPDEFINITION WHERE PROCESSKEY = 'd001test/written'"));

		// The filter is added and then removed, and getProcessFilter reflects each step.
		assertTrue(pa.setProcessFilter(key, "region", "north"));
		assertTrue(col(pa.getProcessFilter(), "STRINGVALUE").contains("north"));
		assertTrue(pa.clearProcessFilter(key, "region", "north"));
		assertFalse(col(pa.getProcessFilter(), "STRINGVALUE").contains("north"));

		assertTrue(pa.updateProcessModelVersion(key, "1", 1, 0, 0));
		// After the update the model reads back with ENABLED 0.
		assertEquals(List.of(0), col(pa.getProcessModel(key, EN), "ENABLED"));

		StageModel stage = new StageModel();
		stage.setModelId(key);
		stage.setModelVersion("1");
		stage.setDeploymentVersion(1);
		stage.setStageId("st1");
		stage.setStageName("Packing");
		stage.setDescription("first");
		// The stage is added, changed and deleted through the same object, so all three calls name
		// the same model id, versions and stage id.
		pa.addProcessStage(stage);
		stage.setDescription("second");
		pa.updateProcessStage(stage);
		assertEquals(List.of("second"), col(pa.getProcessStages(key, 1, "1"), "DESCRIPTION"));
		pa.deleteProcessStage(stage);
		assertEquals(0, pa.getProcessStages(key, 1, "1").getRowCount());
	}

	@Test
	void d11WriteAndUpdateAnInstanceRow() throws Exception {
		String iid = "d001test-w1";
		// The id carries the prefix so clear removes it; the instance is written with status 1,
		// and the update sets 2 in both PRA_PROCESS and PRA_PROCESS_RECENT.
		pa.writeToDatabase(iid, "d001test/none", 1);
		SingleAccess sa = new SingleAccess("ProcessAudit");
		String status = "SELECT STATUS FROM %s WHERE INSTANCEID = 'd001test-w1'";
		assertEquals(1, sa.getValue(String.format(status, "PRA_PROCESS")));
		pa.updateDatabase(iid, "d001test/none", 2);
		assertEquals(2, sa.getValue(String.format(status, "PRA_PROCESS")));
		assertEquals(2, sa.getValue(String.format(status, "PRA_PROCESS_RECENT")));
	}

	@Test
	void d12DocumentsAndServiceErrors() throws Exception {
		DocumentAccess da = new DocumentAccess();
		assertTrue(da.docExists("d001test-doc"));
		assertEquals("<order/>", new String(da.getDocument("d001test-doc")));
		// The upper-case "D001TEST-DOC" finds the lower-case id, so this lookup ignores case; an
		// unknown id gives an empty list.
		assertEquals(List.of("d001test-doc"), col(da.getDetailList("D001TEST-DOC", null, null, false, null, false,
			null, 0L, 0L, 10, true), "DOCUMENTID"));
		assertEquals(0, da.getDetailList("d001test-none", null, null, false, null, false, null, 0L, 0L, 10, true)
			.getRowCount());
		ErrorAccess ea = new ErrorAccess();
		// The WMERROR row is found by its context id and by its root context id.
		assertEquals(List.of("out of stock"), col(ea.getByContextID("d001test-c2"), "ERRORMESSAGE"));
		assertEquals(List.of("at ship"), col(ea.getByRootContextID("d001test-r"), "ERRSTACKTRACE"));
	}

	@Test
	void d13ManagerCountsAndDurations() throws Exception {
		ManagerAccess ma = new ManagerAccess();
		assertEquals(2, ma.countInstanceIterationStatus(KEY, 0));
		// Status 4 counts 1: of the fixture's WMPROCESS rows only I2's last one has it.
		assertEquals(1, ma.countInstanceIterationStatus(KEY, 4));
		assertEquals(1, ma.countStepIterationStatus(KEY, "S2", 4));
		// Only I2's failed row, at 5000, is later than 1000; its step row is 100 ms later at 5100.
		BasicList failed = ma.getRecentFailedInstanceIterations(1000L);
		assertEquals(List.of(I2), col(failed, "INSTANCEID"));
		assertEquals(List.of(5000L), col(failed, "AUDITTIMESTAMP"));
		assertEquals(List.of(5100L), col(ma.getRecentFailedStepIterations(0L), "AUDITTIMESTAMP"));
		// I1 ran 1000 to 4500, I2 2000 to 5000
		BasicList byModel = ma.getTotalTimeByModel();
		// Narrowed to KEY because other models in the pool also have times.
		byModel.filter("PROCESSKEY", List.of(KEY));
		// (4500 − 1000) + (5000 − 2000) = 3500 + 3000 = 6500, returned as text.
		assertEquals(List.of("6500"), col(byModel, "TOTALTIME"));
		// The step rows are each shifted by 100 ms, so their differences and the total stay 6500.
		assertEquals(List.of("6500"), col(ma.getTotalTimeByStep(KEY), "TOTALTIME"));
	}
}
