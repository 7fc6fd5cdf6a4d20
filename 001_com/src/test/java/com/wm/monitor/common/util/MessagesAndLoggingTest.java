/*
 * Tests message lookup in PkgUtil and DbMsgUtil for an English session. It then checks that Debug,
 * ConsoleLogListener and the MonitorException constructor write records to the java.util.logging
 * logger "com.wm.util.JournalLogger", each prefixed with "[group.code]". A handler collects the
 * records and is removed in finally, which also resets the level.
 */
package com.wm.monitor.common.util;

import static org.junit.jupiter.api.Assertions.*;

import com.wm.app.b2b.server.InvokeState;
import com.wm.app.b2b.server.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class MessagesAndLoggingTest {

	@Test
	void messagesAndJournalEntries() {
		// Messages are looked up for the current session's locale, set here to English.
		InvokeState.setCurrentSession(new Session(Locale.ENGLISH));
		assertEquals("Cannot find process with key 'p1'", PkgUtil.msg(7, "p1"));
		// PkgUtil codes belong to group 119, so the missing 99999 shows as 119.99999.
		assertEquals("Unknown Key: [119.99999]", PkgUtil.msg(99999));
		assertEquals("no connection returned from pool [Staging]", DbMsgUtil.msg("120.13", "Staging"));
		// The null first argument leaves its slot empty.
		assertEquals("invalid SQL statement: .  'GO' not allowed.", DbMsgUtil.msg("120.26", null, "'GO'"));
		assertEquals("Unknown Key: [{0}]", DbMsgUtil.msg("no.such.key"));

		Logger journal = Logger.getLogger("com.wm.util.JournalLogger");
		List<LogRecord> records = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord r) { records.add(r); }
			public void flush() { }
			public void close() { }
		};
		journal.addHandler(handler);
		// Level.ALL lets the FINEST debug record through.
		journal.setLevel(Level.ALL);
		try {
			// Error 14 under the DB component gives a SEVERE "[120.14] conn"; the debug arguments
			// are joined with ", ".
			Debug.logError(14, Debug.DB, "conn");
			Debug.logDebugPlus(2, 5, Debug.MON, new Object[] {"a", "b"});
			new ConsoleLogListener().onLogEvent("ws", "call", "sent");
			// Creating the exception without throwing it is enough to log one FINE record starting
			// with its string form.
			new MonitorException("boom");

			assertEquals(Level.SEVERE, records.get(0).getLevel());
			assertEquals("[120.14] conn", records.get(0).getMessage());
			assertEquals(Level.FINEST, records.get(1).getLevel());
			assertEquals("[119.5] a, b", records.get(1).getMessage());
			assertEquals("[119.1501] ws : call : sent", records.get(2).getMessage());
			assertEquals(Level.FINE, records.get(3).getLevel());
			assertTrue(records.get(3).getMessage().startsWith("[120.0] com.wm.monitor.common.util.MonitorException: boom"));
			assertEquals(4, records.size());
		} finally {
			journal.removeHandler(handler);
			// A null level makes the logger take its level from its parent again.
			journal.setLevel(null);
		}
	}
}
