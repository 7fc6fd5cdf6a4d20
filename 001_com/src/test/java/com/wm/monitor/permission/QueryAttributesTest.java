/*
 * Saves, reads, lists and deletes one user's custom queries through QueryAttributes, with the
 * queries kept per query type. It checks how the pipeline values of a key-value query are
 * converted when saved. It also checks that a query saved under another type survives the delete
 * of a process query.
 */
package com.wm.monitor.permission;

import static org.junit.jupiter.api.Assertions.*;

import com.wm.app.b2b.server.InvokeState;
import com.wm.app.b2b.server.Session;
import com.wm.data.IData;
import com.wm.data.IDataFactory;
import com.wm.data.ValuesEmulator;
import com.wm.monitor.query.CustomQueries;
import com.wm.monitor.query.KeyValueQuery;
import com.wm.monitor.query.StringQuery;
import com.wm.util.Table;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** Job D21: custom queries saved per user in the repository. */
class QueryAttributesTest {

	@Test
	void saveListFindAndDeleteCustomQueries() throws Exception {
		String user = "d21user";
		int proc = QueryAttributes.PROC_QUERIES;
		// With nothing saved, the process type gives an empty holder while the activity type gives
		// null.
		assertTrue(QueryAttributes.getQueries(user, proc).getQueries().isEmpty());
		assertNull(QueryAttributes.getQueries(user, QueryAttributes.ACT_QUERIES));

		IData pipeline = IDataFactory.create();
		ValuesEmulator.put(pipeline, "modelNameInput", "Order");
		// This date text, with milliseconds after the year, comes back as an epoch; the empty to
		// date comes back as 0.
		ValuesEmulator.put(pipeline, "fromDate", "Tue Mar 05 14:30:00 GMT 2024 123");
		ValuesEmulator.put(pipeline, "toDate", "");
		ValuesEmulator.put(pipeline, "stepID", "s1");
		ValuesEmulator.put(pipeline, "isAnd", "false");
		// The string isAnd comes back as a Boolean, and hasCustom comes back as "true" though it
		// was never put.
		QueryAttributes.addQuery(user, proc, "failed orders", new KeyValueQuery(pipeline));
		QueryAttributes.addQuery(user, proc, "by sql", new StringQuery("SELECT a FROM t WHERE x=1"));
		// Same user, other type; used at the end to show the delete only touches the process type.
		QueryAttributes.addQuery(user, QueryAttributes.SVC_QUERIES, "other type", new StringQuery("SELECT 1"));

		IData values = ((KeyValueQuery) QueryAttributes.getQueryByName(user, proc, "failed orders")).getValueSet();
		assertEquals(Long.valueOf(1709649000123L), ValuesEmulator.get(values, "fromDate"));
		assertEquals(Long.valueOf(0), ValuesEmulator.get(values, "toDate"));
		assertEquals("true", ValuesEmulator.get(values, "hasCustom"));
		assertEquals(Boolean.FALSE, ValuesEmulator.get(values, "isAnd"));
		// A string query keeps only the text after WHERE.
		assertEquals("x=1", ((StringQuery) QueryAttributes.getQueryByName(user, proc, "by sql")).getWhereClause());

		// The list is built under an English session; finally puts the previous session back even
		// if an assertion fails.
		Session session = InvokeState.getCurrentSession();
		InvokeState.setCurrentSession(new Session(Locale.ENGLISH));
		try {
			Table list = QueryAttributes.getQueryList(user, proc, true);
			// Two queries give three rows: the key-value query, a row named ---SQL---, then the
			// string query.
			assertEquals(3, list.getRowCount());
			assertEquals("failed orders", list.getRow(0).getValue("queryName"));
			assertEquals(CustomQueries.KEY_VALUE_TYPE, list.getRow(0).getValue("queryObject"));
			assertEquals("---SQL---", list.getRow(1).getValue("queryName"));
			assertEquals(CustomQueries.STRING_TYPE, list.getRow(2).getValue("queryObject"));
		} finally {
			InvokeState.setCurrentSession(session);
		}

		QueryAttributes.deleteQuery(user, proc, "failed orders");
		assertNull(QueryAttributes.getQueryByName(user, proc, "failed orders"));
		// Only the string query remains under the process type.
		assertEquals("[by sql]", QueryAttributes.getQueries(user, proc).getQueries().keySet().toString());
		// The query of the other type is untouched.
		assertEquals("[other type]", QueryAttributes.getQueries(user, QueryAttributes.SVC_QUERIES).getQueries().keySet().toString());
	}
}
