/*
 * Checks the text that monitor value objects derive from their numeric fields: status icons,
 * decoded and coloured status, durations, formatted times, action names, the step-type lookup by
 * ordinal and the XML form of a PipelineField tree.
 */
package com.talrero.bpo.common.service.mon;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class ValueObjectTextTest {

	@Test
	void derivedTextOfValueObjects() {
		// The time is built in the default zone, so formatted times are checked only for the year.
		long march10 = new GregorianCalendar(2021, Calendar.MARCH, 10, 15, 30).getTimeInMillis();
		ProcessInstance pi = new ProcessInstance();
		pi.setModelType(1);
		pi.setFirstStatus(1);
		pi.setLastStatus(4);
		pi.setStartTime(march10);
		pi.setLastTime(march10 + 3500);
		// Last status 4 decodes to Failed. With severity 0 the icon is red; after severity is set
		// to 1 the icon turns yellow and the colour orange.
		assertEquals("Status_Red.gif", pi.getStatusIcon());
		assertEquals("<font color=\"red\">Failed</font>", pi.getLastStatusDecodeWithColor());
		// Last time is 3500 ms after start time, shown as days, then hh:mm:ss.mmm.
		assertEquals("0d 00:00:03.500", pi.getDurationString());
		assertTrue(pi.isEditable());
		pi.setSeverity((byte) 1);
		assertEquals("Status_Yellow.gif", pi.getStatusIcon());
		assertEquals("<font color=\"orange\">Failed</font>", pi.getLastStatusDecodeWithColor());
		pi.setSeverity((byte) 0);
		pi.setLastStatus(99);
		// The unknown last status 99 gives the no-data icon, and the instance is then not
		// editable.
		assertEquals("Status_NoData.gif", pi.getStatusIcon());
		assertFalse(pi.isEditable());
		assertTrue(pi.getStartTimeString().contains("2021"), pi.getStartTimeString());
		pi.setStartTime(0);
		// A start time of zero prints "n/a".
		assertEquals("n/a", pi.getStartTimeString());

		ServiceInstance si = new ServiceInstance();
		si.setLASTSTATUS(32772);
		si.setSTATUS(2);
		// LASTSTATUS 32772 gives the yellow icon, and STATUS 2 decodes to Completed.
		assertEquals("Status_Yellow.gif", si.getStatusIcon());
		assertEquals("Completed", si.getSTATUSDECODE());

		ActionInstance ai = new ActionInstance();
		ai.setACTION(5);
		ai.setAUDITTIMESTAMP(march10);
		assertEquals("Process Resume", ai.getACTIONDECODE());
		assertTrue(ai.getAUDITTIMESTRING().contains("2021"), ai.getAUDITTIMESTRING());

		assertSame(StepModelType.STEP_TYPE_RULE, StepModelType.getTypeByOrdinalValue((byte) 33));
		assertEquals("ruletask", StepModelType.getTypeByOrdinalValue((byte) 33).toString());
		// Ordinal 33 maps to the rule step type, whose text is "ruletask"; 11 has no type and
		// throws.
		assertThrows(IllegalArgumentException.class, () -> StepModelType.getTypeByOrdinalValue((byte) 11));

		PipelineField leaf = new PipelineField();
		leaf.setKey("a");
		leaf.setValue("b");
		PipelineField doc = new PipelineField();
		doc.setType(PipelineField.TYPE_COMPLEX);
		doc.setChildren(new PipelineField[] { leaf });
		// Children come first as <i> items, then type, key and value; an empty key and value print
		// as empty elements.
		assertEquals("<Result><children><i><children/><type>0</type><key>a</key><value>b</value></i></children><type>1</type><key/><value/></Result>", doc.toString());
	}
}
