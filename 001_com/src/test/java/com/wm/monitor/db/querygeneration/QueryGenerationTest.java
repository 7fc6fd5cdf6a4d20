/*
 * Builds a select, an insert and a delete with the query-generation classes and compares the SQL
 * text each toString gives. Aliases are taken from the tables, not written out. The doubled spaces
 * in the expected strings are part of the generated text and must match exactly.
 */
package com.wm.monitor.db.querygeneration;

import static org.junit.jupiter.api.Assertions.*;

import com.wm.monitor.common.util.MonitorUtil;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class QueryGenerationTest {

	@Test
	void selectInsertAndDeleteText() {
		Table proc = new Table("PRA_PROCESS");
		Table def = new Table("WMPROCESSDEFINITION");
		// Read from the tables, so the expected text holds whatever alias each table was given.
		String p = proc.getAlias(), d = def.getAlias();

		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(new Column(proc, "INSTANCEID"));
		q.addSelectColumn(new Column(def, "PROCESSLABEL"));
		q.addWhereCriterion(new Column(proc, "PROCESSKEY"), "=", new Column(def, "PROCESSKEY"));
		// a repeated value is listed once
		q.addWhereCriterion(new Column(proc, "STATUS"), "IN", MonitorUtil.createInList(new int[] {1, 4, 1}));
		// Criteria in this set are joined by OR, and the set becomes one parenthesised AND term of
		// the outer where clause.
		CriteriaSet cs = new CriteriaSet(CriteriaSet.OR_OP);
		cs.addCriterion(new Function("UPPER", new Column(def, "PROCESSLABEL")), "LIKE", new PSParameter());
		// A Range over one day becomes BETWEEN its first and last second, written as JDBC escape
		// timestamps.
		cs.addCriterion(new Column(proc, "AUDITTIMESTAMP"), "BETWEEN", new Range("2024-03-05"));
		// Epoch 0 is written as a TIMESTAMP literal.
		cs.addCriterion(new Column(proc, "AUDITTIMESTAMP"), ">=", MonitorUtil.getTimestampFromDate(0L));
		q.addWhereCriteria(cs);
		// Direction 1 gives DESC.
		q.addOrderByColumn(new Column(proc, "AUDITTIMESTAMP"), 1);
		assertEquals("SELECT DISTINCT " + p + ".INSTANCEID , " + d + ".PROCESSLABEL  FROM PRA_PROCESS " + p
				+ ", WMPROCESSDEFINITION " + d + " WHERE " + p + ".PROCESSKEY = " + d + ".PROCESSKEY AND " + p
				+ ".STATUS IN (1, 4) AND (UPPER(" + d + ".PROCESSLABEL) LIKE ? OR " + p + ".AUDITTIMESTAMP BETWEEN"
				+ " {ts '2024-03-05 00:00:00'} AND {ts '2024-03-05 23:59:59'} OR " + p
				+ ".AUDITTIMESTAMP >= TIMESTAMP '1970-01-01 00:00:00')  ORDER BY " + p + ".AUDITTIMESTAMP DESC", q.toString());

		// PSParameter becomes a ? placeholder, and the number is written as it is.
		Insert ins = new Insert(proc, Arrays.asList(new Column(proc, "INSTANCEID"), new Column(proc, "STATUS")),
				new Object[] {new PSParameter(), 4});
		assertEquals("INSERT INTO PRA_PROCESS (INSTANCEID, STATUS) VALUES (?, 4)", ins.toString());

		Query sub = new Query();
		sub.addSelectColumn(new Column(def, "PROCESSKEY"));
		// The delete's own table gets no alias, while the table in the subquery does.
		Delete del = new Delete(proc, new Criterion(new Column(proc, "PROCESSKEY"), "IN", sub));
		// A string value is quoted, and its single quote is doubled.
		del.addWhereCriterion(new Column(proc, "CUSTOMID"), "<>", "it's");
		assertEquals("DELETE FROM PRA_PROCESS WHERE PROCESSKEY IN (SELECT " + d + ".PROCESSKEY  FROM WMPROCESSDEFINITION "
				+ d + "   ) AND CUSTOMID <> 'it''s'", del.toString());

	}
}
