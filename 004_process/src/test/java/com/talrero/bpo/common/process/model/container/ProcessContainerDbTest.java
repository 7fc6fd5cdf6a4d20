/*
 * Integration tests of ProcessContainer against a live MariaDB. Each test inserts rows directly
 * into the WM* definition tables through small JDBC helpers, then drives the container's single
 * load, bulk load, lookup, delete or save and checks both the returned model objects and the rows
 * left in the tables. clean runs before and after every test: it deletes only rows whose
 * PROCESSKEY starts with p004test/ and builds a fresh container reading from that database, so no
 * test sees another test's rows or cached models.
 */
package com.talrero.bpo.common.process.model.container;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.talrero.bpo.common.process.model.IProcess;
import com.talrero.bpo.common.process.model.IProcessStage;
import com.talrero.bpo.common.process.model.IProcessStep;
import com.talrero.bpo.common.process.model.IProcessStepBusinessData;
import com.talrero.bpo.common.process.model.IProcessStepTransition;
import com.talrero.bpo.common.process.model.Process;
import com.talrero.bpo.common.process.model.ProcessModelType;
import com.talrero.bpo.common.process.model.container.plugins.modeler.ModelerProcessBuilder;
import com.talrero.bpo.common.process.model.view.IProcessImage;

/** Jobs P1-P6 against the MariaDB of MonitorDb, on rows of keys starting with "p004test/". */
class ProcessContainerDbTest {

	/**
	 * Both keys match the 'p004test/%' pattern used by clean, so every row written under them is
	 * removed between tests.
	 */
	private static final String K1 = "p004test/Order", K2 = "p004test/Order2";
	/**
	 * Every table the tests write to; clean deletes from each one, so a table written by a new
	 * test has to be listed here or its rows survive into later runs.
	 */
	private static final String[] TABLES = {"WMPROCESSDEFINITION", "WMPROCESSIMAGE", "WMSTEPDEFINITION",
			"WMSTEPTRANSITIONDEFINITION", "WMCUSTOMFIELDDEFINITION", "WMSTAGEDEFINITION", "WMGENERATIONRECEIPT"};

	private DataSource ds;
	private ProcessContainer container;

	/**
	 * Running on both sides of each test means rows left by a failed earlier run cannot affect
	 * this one, and the database ends without test rows.
	 */
	@BeforeEach
	@AfterEach
	void clean() throws SQLException {
		ds = MonitorDb.dataSource();
		for (String table : TABLES) {
			// Only this test's keys are deleted, leaving any other rows of a shared monitor
			// database in place.
			sql("delete from " + table + " where PROCESSKEY like 'p004test/%'");
		}
		// A new container per test drops the models cached by the previous test, which p4 relies
		// on when it checks what is loaded from the database and what comes from the cache.
		container = new ProcessContainer();
		container.getDataSourceManager().addDataSource(IDataSourceIdentity.AUDIT_DATABASE, ds);
	}

	/**
	 * Runs one update statement with args bound in order, args[0] to the first placeholder; each
	 * call takes its own connection and closes it with the statement.
	 */
	private void sql(String sql, Object... args) throws SQLException {
		try (Connection c = ds.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ps.executeUpdate();
		}
	}

	/**
	 * Returns count(*) over the given 'table where ...' text; a count query always yields exactly
	 * one row, so the result of next() is not checked.
	 */
	private int count(String where, Object... args) throws SQLException {
		try (Connection c = ds.getConnection(); PreparedStatement ps = c.prepareStatement("select count(*) from " + where)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}

	/**
	 * Inserts one enabled, tracking-enabled definition; deployed is a yyyy-MM-dd date taken at
	 * local midnight, so '2024-01-02' becomes the timestamp 2024-01-02 00:00:00 that p1 compares
	 * against.
	 */
	private void definition(String key, int version, String modelVersion, String label, int type, String deployed)
			throws SQLException {
		sql("insert into WMPROCESSDEFINITION (PROCESSKEY, DEPLOYMENTVERSION, MODELVERSION, PROCESSLABEL, TYPE, "
				+ "ENABLED, TRACKINGENABLED, STOPCOUNT, DEPLOYMENTTIME) values (?,?,?,?,?,1,1,1,?)",
				key, version, modelVersion, label, type, Timestamp.valueOf(deployed + " 00:00:00"));
	}

	/**
	 * Inserts a step labelled 'Step ' plus its id, with the one-byte icon {7} that p1 reads back;
	 * start and stop are 1 or 0 flags.
	 */
	private void step(String key, int version, String modelVersion, String id, int start, int stop) throws SQLException {
		sql("insert into WMSTEPDEFINITION (PROCESSKEY, DEPLOYMENTVERSION, MODELVERSION, STEPID, STEPLABEL, TYPE, "
				+ "IS_START, IS_STOP, ICON_X, ICON) values (?,?,?,?,?,1,?,?,5,?)",
				key, version, modelVersion, id, "Step " + id, start, stop, new byte[] {7});
	}

	@Test
	void p1LoadsOneModelWithStepsTransitionImageFieldAndStage() throws SQLException {
		// One model with two steps A (start) and B (stop), a transition A to B, a process image, a
		// field on A and a stage from A to B, all under deployment 1 and model version '1'.
		definition(K1, 1, "1", "P004 Order", 1, "2024-01-02");
		step(K1, 1, "1", "A", 1, 0);
		step(K1, 1, "1", "B", 0, 1);
		sql("insert into WMSTEPTRANSITIONDEFINITION (PROCESSKEY, DEPLOYMENTVERSION, MODELVERSION, SOURCESTEPID, "
				+ "TARGETSTEPID, LABEL, CONDITION_, SOURCEX) values (?,1,'1','A','B','paid','amount > 10',20)", K1);
		sql("insert into WMPROCESSIMAGE (PROCESSKEY, DEPLOYMENTVERSION, MODELVERSION, PROCESSIMAGE, TYPE, WIDTH, "
				+ "HEIGHT) values (?,1,'1',?,2,40,30)", K1, new byte[] {1, 2, 3});
		sql("insert into WMCUSTOMFIELDDEFINITION (PROCESSKEY, DEPLOYMENTVERSION, MODELVERSION, STEPID, DOCUMENTNAME, "
				+ "FIELDNAME, FIELDTYPE) values (?,1,'1','A','Invoice','amount','float')", K1);
		sql("insert into WMSTAGEDEFINITION (PROCESSKEY, DEPLOYMENTVERSION, MODELVERSION, STAGEID, STAGENAME, TYPE, "
				+ "CONDITION_, DURATION, STARTMILESTONESTEPID, ENDMILESTONESTEPID) values (?,1,'1','S1','Ship',0,1,5000,'A','B')", K1);

		IProcess p = container.loadProcess(K1, 1);
		assertEquals("P004 Order", p.getName());
		assertEquals("1", p.getModelVersion());
		// The definition's TYPE 1 is read as ProcessModelType.PRT.
		assertEquals(ProcessModelType.PRT, p.getModelType());
		assertTrue(p.getIsEnabled() && p.getTrackingEnabled());
		assertEquals(Timestamp.valueOf("2024-01-02 00:00:00").getTime(), p.getDeploymentTime().getTime());
		IProcessStep a = p.getProcessStepById("A"), b = p.getProcessStepById("B");
		assertTrue(a.isStartStep() && b.isStopStep());
		assertArrayEquals(new byte[] {7}, a.getProcessStepView().getProcessStepIcon().getIcon());
		IProcessStepTransition t = a.getOutboundStepTransitions().iterator().next();
		assertSame(b, t.getTargetStep());
		assertEquals("amount > 10", t.getTransitionCondition());
		assertEquals(20, t.getProcessStepTransitionView().getSourceXCoord());
		IProcessImage image = (IProcessImage) p.getProcessView().getProcessImage().iterator().next();
		assertArrayEquals(new byte[] {1, 2, 3}, image.getImage());
		// Image TYPE 2 is read as IProcessImage.SVG; the row has no STEPID, so the image has a
		// null step id.
		assertEquals(IProcessImage.SVG, image.getType());
		assertNull(image.getStepId());
		IProcessStepBusinessData field = (IProcessStepBusinessData) a.getProcessStepBusinessData().iterator().next();
		assertEquals("Invoice", field.getDocumentName());
		assertEquals("amount", field.getDocumentFieldName());
		IProcessStage stage = p.getProcessStageById("S1");
		// Stage CONDITION_ 1 is read as GREATER_THAN, and DURATION 5000 is kept unchanged.
		assertEquals(IProcessStage.GREATER_THAN, stage.getCondition());
		assertEquals(5000, stage.getDuration());
		assertEquals("B", stage.getEndMilestoneStepId());
		// Deployment 9 has no row, so loading it returns null rather than throwing.
		assertNull(container.loadProcess(K1, 9));
	}

	@Test
	void p2ListsTheHighestVersionPerKeyAndModelVersion() throws SQLException {
		definition(K1, 1, "1", "P004 Order", 1, "2024-01-01");
		definition(K1, 3, "1", "P004 Order", 1, "2024-01-03");
		definition(K1, 2, "2", "P004 Order", 1, "2024-01-02");
		definition(K1, 4, " ", "P004 Order", 1, "2024-01-04");

		// The builder reads through the container's data source manager, so it sees the rows
		// inserted above.
		Map<String, Integer> summary = new ModelerProcessBuilder(container.getDataSourceManager()).buildSummary();
		assertEquals(3, summary.get(K1 + "_1"));
		assertEquals(2, summary.get(K1 + "_2"));
		assertFalse(summary.containsKey(K1 + "_ "));
	}

	@Test
	void p3BulkLoadKeepsTheEarlierModelOfAClashingName() throws SQLException {
		definition(K1, 1, "1", "P004 Clash", 1, "2024-01-01");
		definition(K1, 2, "2", "P004 Clash", 1, "2024-01-02");
		definition(K2, 1, "1", "P004 Clash", 1, "2024-02-01");
		List<Object> notified = new ArrayList<>();
		// The observer is handed each loaded process as arg; recording the ids lets the test check
		// that K1 was announced.
		container.addObserver((o, arg) -> notified.add(((IProcess) arg).getId()));

		// The bulk load returns each model it refused, mapped to a message that still holds a {0}
		// placeholder.
		Map<IProcess, String> notLoaded = container.loadProcess();
		// Filtered to this test's keys because other rows in the shared database may also be
		// refused.
		IProcess disabled = notLoaded.keySet().stream().filter(p -> p.getId().startsWith("p004test/"))
				.findFirst().get();
		assertEquals(K2, disabled.getId());
		assertTrue(notLoaded.get(disabled).contains("{0}"));
		assertTrue(notified.contains(K1));
		assertEquals(K1, container.getProcessByName("P004 Clash").getLatestVersion().getId());
		// the kept model keeps its older version under the name
		assertEquals(K1, container.getProcessByName("P004 Clash", 1).getId());
		assertNull(container.getProcessById(K2));
		// The refused K2 is written back with tracking switched off, while both rows of K1 keep
		// tracking on.
		assertEquals(1, count("WMPROCESSDEFINITION where PROCESSKEY = ? and TRACKINGENABLED = 0", K2));
		assertEquals(2, count("WMPROCESSDEFINITION where PROCESSKEY = ? and TRACKINGENABLED = 1", K1));
	}

	@Test
	void p4LooksUpCachedVersionsAndLoadsAMissingOne() throws SQLException {
		definition(K1, 1, "1", "P004 Order", 1, "2024-01-01");
		container.loadProcess();
		// Version 2 is inserted after the bulk load, so it is not cached, and getProcessById(K1,
		// 2) has to fetch it from the database.
		definition(K1, 2, "2", "P004 Order", 1, "2024-01-02");

		assertTrue(container.getProcessIds().contains(K1));
		assertTrue(container.getProcessNames().contains("P004 Order"));
		IProcess v1 = container.getProcessById(K1, 1);
		// The same cached object is reached by id and by name.
		assertSame(v1, container.getProcessByName("P004 Order", 1));
		IProcess v2 = container.getProcessById(K1, 2);
		assertEquals("2", v2.getModelVersion());
		IProcessVersionContainer versions = container.getProcessById(K1);
		assertSame(v2, versions.getLatestVersion());
		assertEquals(Set.of("1", "2"), versions.getAllLatestModelVersions().keySet());
		// A Process with no model version, once added, appears under the null key of
		// getAllLatestModelVersions.
		Process unversioned = new Process();
		unversioned.setVersion(3);
		versions.addProcess(unversioned);
		assertSame(unversioned, versions.getAllLatestModelVersions().get(null));
		// Only deployment 1 has model version '1', so the lookup gives exactly [v1].
		assertEquals(List.of(v1), new ArrayList<>(container.getProcessByIdAndModelVersion(K1, "1")));
		assertNull(container.getProcessById(K1, 9));
		assertNull(container.getProcessById("p004test/none", 1));
		// A different id carrying an already loaded name counts as a name conflict.
		Process other = new Process();
		other.setId(K2);
		other.setName("P004 Order");
		assertTrue(container.isModelNameConflict(other));
	}

	@Test
	void p5DeletesOneModelVersionAndKeepsTheOther() throws SQLException {
		definition(K1, 1, "1", "P004 Order", 1, "2024-01-01");
		definition(K1, 2, "2", "P004 Order", 1, "2024-01-02");
		step(K1, 1, "1", "A", 1, 1);
		step(K1, 2, "2", "A", 1, 1);
		sql("insert into WMSTAGEDEFINITION (PROCESSKEY, DEPLOYMENTVERSION, MODELVERSION, STAGEID) values (?,1,'1','S1')", K1);
		sql("insert into WMGENERATIONRECEIPT (PROCESSKEY, MODELVERSION) values (?,'1')", K1);

		container.deleteProcess(container.loadProcess(K1, 1));
		assertNull(container.loadProcess(K1, 1));
		// The three counts are summed, so the single assertion needs every one of them to be zero.
		assertEquals(0, count("WMSTEPDEFINITION where PROCESSKEY = ? and MODELVERSION = '1'", K1)
				+ count("WMSTAGEDEFINITION where PROCESSKEY = ?", K1) + count("WMGENERATIONRECEIPT where PROCESSKEY = ?", K1));
		// Model version '2' and its step are still loadable after the delete.
		assertNotNull(container.loadProcess(K1, 2).getProcessStepById("A"));
	}

	@Test
	void p6SavesTheTrackingFlagButRefusesAnEnabledOptimizeModel() throws SQLException {
		definition(K1, 1, "1", "P004 Order", 1, "2024-01-01");
		definition(K1, 2, "2", "P004 Order", 1, "2024-01-02");
		definition(K2, 1, "1", "P004 Optimize", 3, "2024-01-01");

		IProcess p = container.loadProcess(K1, 1);
		p.setTrackingEnabled(false);
		container.saveProcess(p);
		assertFalse(container.loadProcess(K1, 2).getTrackingEnabled());
		IProcess optimize = container.loadProcess(K2, 1);
		optimize.setTrackingEnabled(false);
		assertThrows(RuntimeException.class, () -> container.saveProcess(optimize));
		assertTrue(container.loadProcess(K2, 1).getTrackingEnabled());
	}
}
