/*
 * Checks the process model: lookups from ordinal and id codes to model, step, stage and
 * error-condition types, which reject unknown codes. It walks a step graph in transition order
 * through loops and self-loops, round-trips a process through Java serialization, and loads error
 * metadata through a stub manager and then filters it by process, step, stage and condition. The
 * helpers below link steps and transitions both ways, because both ends of a relation are read
 * later.
 */
package com.talrero.bpo.common.process.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.talrero.bpo.common.process.model.container.DataSourceManager;
import com.talrero.bpo.common.process.model.container.ProcessLoader;
import com.talrero.bpo.common.process.processtracker.ErrorMetadata;
import com.talrero.bpo.common.process.processtracker.ErrorMetadataCondition;
import com.talrero.bpo.common.process.processtracker.IErrorMetadataManager;

class ProcessModelTest {

	/**
	 * Links the step to the process in both directions: setProcess on the step and addProcessStep
	 * on the process.
	 */
	private static ProcessStep step(Process p, String id, boolean start) {
		ProcessStep s = new ProcessStep();
		s.setId(id);
		s.setName("Step " + id);
		s.setType(ProcessStepType.TASK);
		s.setStartStep(start);
		s.setProcess(p);
		p.addProcessStep(s);
		return s;
	}

	/**
	 * Registers the transition on both steps; the next-step lists are read from the outbound side
	 * and the previous-step lists from the inbound side.
	 */
	private static void link(IProcessStep from, IProcessStep to) {
		ProcessStepTransition t = new ProcessStepTransition();
		t.setSourceStep(from);
		t.setTargetStep(to);
		from.addOutboundStepTransition(t);
		to.addInboundStepTransition(t);
	}

	private static Process process() {
		Process p = new Process();
		p.setId("order");
		p.setVersion(1);
		return p;
	}

	@Test
	void typeCodesMapBothWaysAndRejectUnknownOrdinals() {
		// Code 3 maps to OPTIMIZE and code 2 to Workflow; 7 has no model type and is expected to
		// throw.
		assertEquals(ProcessModelType.OPTIMIZE, ProcessModelType.getTypeByOrdinalValue((byte) 3));
		assertEquals("Workflow", ProcessModelType.getTypeByOrdinalValue((byte) 2).toString());
		assertThrows(IllegalArgumentException.class, () -> ProcessModelType.getTypeByOrdinalValue((byte) 7));
		assertTrue(ProcessStepType.getTypeByOrdinalValue((byte) 2).isContainer());
		assertFalse(ProcessStepType.getTypeByOrdinalValue((byte) 13).isContainer());
		// Step code 4 is not assigned to any type, so the lookup throws.
		assertThrows(IllegalArgumentException.class, () -> ProcessStepType.getTypeByOrdinalValue((byte) 4));
		assertEquals(ProcessStageType.ITERATION_BASED, ProcessStageType.getTypeByOrdinalValue((byte) 1));
		assertEquals(ErrorMetadataCondition.OUT_OF_SEQUENCE, ErrorMetadataCondition.getTypeByOrdinalValue(0));
		assertEquals(ErrorMetadataCondition.CYCLE_TIME, ErrorMetadataCondition.getTypeByIdValue("CYCLE_TIME"));
		assertEquals(ErrorMetadataCondition.KEY_DEADLINE, ErrorMetadataCondition.DEADLINE.getDisplayNameResourceKey());
		assertThrows(IllegalArgumentException.class, () -> ErrorMetadataCondition.getTypeByOrdinalValue(10));
	}

	@Test
	void graphIsWalkedInTransitionOrderThroughALoop() {
		Process p = process();
		ProcessStep a = step(p, "A", true);
		ProcessStep b = step(p, "B", false);
		ProcessStep c = step(p, "C", false);
		link(a, b);
		link(b, a);
		link(b, c);

		// Only A is marked as a start step, so it is the single entry step.
		assertArrayEquals(new IProcessStep[] {a}, p.getEntrySteps());
		// The B→A edge does not bring A back, so each step appears once: A, B, C.
		assertEquals(Arrays.asList(a, b, c), p.getStepsInTransitionOrder());
		// B's next steps follow the order its transitions were added: A, then C.
		assertArrayEquals(new IProcessStep[] {a, c}, b.getNextExecutableSteps());
		assertArrayEquals(new IProcessStep[] {b}, c.getPreviousExecutableSteps());
		assertTrue(c.isExcecutable());
		ProcessStep stranger = step(process(), "X", false);
		ProcessStepTransition wrong = new ProcessStepTransition();
		wrong.setSourceStep(stranger);
		wrong.setTargetStep(c);
		// The transition's source is another process's step, not A, so adding it as A's outbound
		// transition is rejected.
		assertThrows(IllegalArgumentException.class, () -> a.addOutboundStepTransition(wrong));

		// a retry loop on the second branch, beside a step of an inline process that no transition reaches
		Process retry = process();
		ProcessStep r1 = step(retry, "A", true);
		ProcessStep r2 = step(retry, "B", false);
		ProcessStep r3 = step(retry, "C", false);
		// D belongs to an inline process and no transition reaches it, so it is left out of the
		// order below; the r2→r2 self-loop adds no repeat.
		step(retry, "D", false).setInlineStepId("I");
		link(r1, r2);
		link(r2, r3);
		link(r2, r2);
		assertEquals(Arrays.asList(r1, r2, r3), retry.getStepsInTransitionOrder());
	}

	@Test
	void aSerializedProcessKeepsItsStages() throws Exception {
		Process p = process();
		step(p, "A", true);
		ProcessStage stage = new ProcessStage();
		stage.setId("S1");
		p.addProcessStage(stage);
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
			out.writeObject(p);
		}
		// Reads the bytes back as a new object and checks that stage lookup still works on the
		// copy.
		Process copy = (Process) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("S1", copy.getProcessStageById("S1").getId());
	}

	@Test
	void errorMetadataFromTheHandedInManagerIsFilteredByScope() {
		Process p = process();
		ProcessStep a = step(p, "A", true);
		ProcessStage stage = new ProcessStage();
		stage.setId("S1");
		ErrorMetadata cycle = meta("cycle", ErrorMetadataCondition.CYCLE_TIME, null);
		ErrorMetadata stepWait = meta("wait", ErrorMetadataCondition.RELATIVE_WAIT_TIME, "A");
		ErrorMetadata stageTime = meta("stage", ErrorMetadataCondition.CYCLE_TIME, "S1");
		List<ErrorMetadata> stored = new ArrayList<>(Arrays.asList(cycle, stepWait, stageTime));

		ProcessLoader loader = new ProcessLoader(new DataSourceManager());
		// The proxy returns the stored list for getErrorMetadata and null for every other call.
		loader.setErrorMetadataManager((IErrorMetadataManager) java.lang.reflect.Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {IErrorMetadataManager.class},
				(proxy, m, args) -> m.getName().equals("getErrorMetadata") ? stored : null));
		// Loading fills in the step name from the step id: "A" becomes "Step A".
		loader.loadErrorDefinitions(p);

		assertEquals("Step A", stepWait.getStepName());
		assertEquals(3, p.getErrorDefinitions().size());
		// At process level, CYCLE_TIME returns only the unscoped entry; the one tied to stage S1
		// is left out.
		assertEquals(List.of(cycle), p.getErrorDefinitions(ErrorMetadataCondition.CYCLE_TIME));
		assertEquals(List.of(stepWait), a.getErrorDefinitions(ErrorMetadataCondition.RELATIVE_WAIT_TIME));
		assertEquals(List.of(stageTime), p.getErrorDefinitions(stage));
		assertSame(stepWait, p.getErrorDefinition("wait"));
		// Deleting by type "wait" also removes the entry from step A.
		p.deleteErrorDefinition("wait");
		assertTrue(a.getErrorDefinitions().isEmpty());
		// An empty type is expected to be rejected with an exception.
		assertThrows(IllegalArgumentException.class, () -> p.getErrorDefinition(""));
	}

	/**
	 * The type string is the name that getErrorDefinition and deleteErrorDefinition look up; the
	 * step id also carries a stage id, as with "S1".
	 */
	private static ErrorMetadata meta(String type, ErrorMetadataCondition condition, String stepId) {
		ErrorMetadata m = new ErrorMetadata();
		m.setType(type);
		m.setProcessModelExternalId("order");
		m.setCondition(condition);
		m.setStepModelExternalId(stepId);
		return m;
	}
}
