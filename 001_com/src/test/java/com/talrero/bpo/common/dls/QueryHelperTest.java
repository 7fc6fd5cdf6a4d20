/*
 * Exercises QueryHelper's operations on IQuery trees and on QueryObjectView trees. The first test
 * builds a tree with queryFactory and queryAdd, then looks nodes up by name, filters by dimension
 * and replaces and removes nodes. It also converts a view tree to a query, sends the view wrapper
 * through Java serialization and checks the indented dump. The second test reads allowed process
 * and service names out of a tree shaped like a DLS, with role groups holding named lists. The
 * helpers node and view keep each case to one line, and the two tests share no state.
 */
package com.talrero.bpo.common.dls;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.common.service.dls.QueryObjectView;
import com.talrero.bpo.common.service.dls.QueryObjectViewArray;
import com.talrero.bpo.common.service.search.IQuery;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class QueryHelperTest {

	/**
	 * Builds an equalTo string query whose value is its own name. Groups ("and", "or") pass a null
	 * dimension, and atomic nodes pass the dimension that filterQuery later matches on.
	 */
	private static IQuery node(String type, String name, String dim) {
		return QueryHelper.queryFactory(dim, type, name, IQuery.OP_EQUAL_TO, name, "string", false, false);
	}

	/**
	 * The children wrapper is set only when at least one child is given, so a leaf view keeps
	 * whatever default children a new QueryObjectView has.
	 */
	private static QueryObjectView view(String type, String name, QueryObjectView... children) {
		QueryObjectView v = new QueryObjectView();
		v.setExpressionType(type);
		v.setQueryName(name);
		if (children.length > 0) {
			v.setChildren(new QueryObjectViewArray(children));
		}
		return v;
	}

	/**
	 * Sorts in place and hands back the same list, so the order in which the helper collects names
	 * does not matter; the list it is given must be mutable.
	 */
	private static List<String> sorted(List<String> names) {
		Collections.sort(names);
		return names;
	}

	@Test
	void buildEditFilterAndPrintQueryTree() throws Exception {
		IQuery root = node("and", "root", null);
		IQuery a = node("atomic", "a", "d1");
		IQuery group = node("or", "g", null);
		IQuery b = node("atomic", "b", "d2");
		QueryHelper.queryAdd(root, a);
		QueryHelper.queryAdd(root, group);
		QueryHelper.queryAdd(group, b);
		// An atomic node refuses children, so adding b under a fails with QueryTypeException.
		assertThrows(QueryTypeException.class, () -> QueryHelper.queryAdd(a, b));
		assertSame(b, QueryHelper.queryGet(root, "b"));
		// getRoot from a grandchild returns the top node, which shows that queryAdd links parents
		// across both levels.
		assertSame(root, b.getRoot());

		// Filtering on dimension d1 keeps a as the same object. b has dimension d2, so it comes
		// back as a different node with the same name and a null expression type.
		IQuery filtered = QueryHelper.filterQuery(root, new String[] { "d1" }, Boolean.TRUE);
		assertSame(a, QueryHelper.queryGet(filtered, "a"));
		IQuery droppedB = QueryHelper.queryGet(filtered, "b");
		assertNotSame(b, droppedB);
		assertNull(droppedB.getExpressionType());

		IQuery a2 = node("atomic", "a", "d3");
		// queryReplace finds the node with the same name ("a") and swaps it in; the node it
		// displaced loses its parent link.
		QueryHelper.queryReplace(root, a2);
		assertSame(a2, QueryHelper.queryGet(root, "a"));
		assertNull(a.getParent());
		IQuery b2 = node("atomic", "b", "d4");
		// b sat inside group, so b2 takes its place there and gets group as its parent, not root.
		QueryHelper.queryReplace(root, b2);
		assertSame(group, b2.getParent());
		QueryHelper.queryRemove(root, b2);
		assertEquals(0, group.getSubqueries().length);
		// b was already replaced by b2 and b2 has just been removed, so no node named "b" is left
		// and removal throws QueryNameMissingException.
		assertThrows(QueryNameMissingException.class, () -> QueryHelper.queryRemove(root, b));

		// A node that bears the name of the child it holds: replacing that child must end.
		IQuery x = node("or", "x", null);
		QueryHelper.queryAdd(x, node("atomic", "x", "d1"));
		IQuery x2 = node("atomic", "x", "d2");
		// The preemptive timeout turns an endless loop into a failure after five seconds instead
		// of hanging the test run.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> QueryHelper.queryReplace(x, x2));
		assertArrayEquals(new IQuery[] { x2 }, x.getSubqueries());

		QueryObjectView leaf = view("atomic", "p");
		leaf.setDimension("process");
		leaf.setOperator(IQuery.OP_EQUAL_TO);
		leaf.setValue("P1");
		QueryObjectView top = view("or", "top", view("and", "mid", leaf));
		IQuery fromView = QueryHelper.viewToQuery(top);
		// top, then mid, then the leaf: each group level adds one pair of parentheses around the
		// atomic "process equalTo P1".
		assertEquals("((process equalTo P1))", fromView.toString());
		// the wrapper of views goes over Java serialization whole
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream o = new ObjectOutputStream(bytes)) {
			o.writeObject(new QueryObjectViewArray(new QueryObjectView[] { top }));
		}
		// The copy read back from the byte stream must convert to the same query string as the
		// view it came from.
		QueryObjectViewArray copy = (QueryObjectViewArray) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(fromView.toString(), QueryHelper.viewToQuery(copy.getChildren()[0]).toString());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is swapped to capture the dump and restored in finally, so a failing dump
		// cannot leave output redirected for later tests.
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			QueryHelper.dumpDlsQuery(fromView, "");
		} finally {
			System.setOut(old);
		}
		// One line per node, prefixed with "->" once per depth below the top; \R splits on any
		// line ending.
		assertEquals(Arrays.asList("top", "->mid", "->->p"), Arrays.asList(out.toString().trim().split("\\R")));
	}

	@Test
	void readAllowedNamesOutOfDlsTree() {
		// Two roles each hold groups named DLS_BUSINESS_PROCESSES or DLS_SERVICES, and an
		// ALL_PERMISSIONS group sits at the top level.
		IQuery dls = QueryHelper.viewToQuery(view("or", "DLS",
			view("or", "role1",
				view("or", QueryHelper.DLS_BUSINESS_PROCESSES, view("and", "P1"), view("and", "P2")),
				view("or", QueryHelper.DLS_SERVICES, view("and", "S1"))),
			view("or", "role2",
				view("or", QueryHelper.DLS_BUSINESS_PROCESSES, view("and", "P2"), view("and", "P3"))),
			view("or", QueryHelper.ALL_PERMISSIONS)));

		// Names from both roles are merged, and P2 appears once even though both roles list it.
		// The ALL_PERMISSIONS group adds "All Permissions" to every list asked for.
		assertEquals(Arrays.asList("All Permissions", "P1", "P2", "P3"), sorted(QueryHelper.getListFromDLSQueryHelper(dls, QueryHelper.DLS_BUSINESS_PROCESSES)));
		assertEquals(Arrays.asList("All Permissions", "S1"), sorted(QueryHelper.getListFromDLSQueryHelper(dls, QueryHelper.DLS_SERVICES)));
		// The shared all-permissions DLS yields just ALL_PROCESSES.
		assertEquals(Arrays.asList(QueryHelper.ALL_PROCESSES), QueryHelper.getListFromDLSQueryHelper(QueryHelper.getAllPermissionsDLS(), QueryHelper.DLS_BUSINESS_PROCESSES));
		// A null tree gives an empty list rather than an exception.
		assertTrue(QueryHelper.getListFromDLSQueryHelper(null, QueryHelper.DLS_SERVICES).isEmpty());

		// getDLSQueryNameList returns one entry per matching node, so P2 comes back twice, once
		// for each role.
		assertEquals(Arrays.asList("P2", "P2"), sorted(QueryHelper.getDLSQueryNameList(dls, "P2")));
		assertTrue(QueryHelper.hasQueryName(dls, "S1"));
		assertFalse(QueryHelper.hasQueryName(dls, "S2"));

		// The view built by createAdminQueryObjectView is recognised as admin; a blank view is
		// not, and neither is null.
		assertTrue(QueryHelper.isAdminQueryObjectView(QueryHelper.createAdminQueryObjectView()));
		assertFalse(QueryHelper.isAdminQueryObjectView(new QueryObjectView()));
		assertFalse(QueryHelper.isAdminQueryObjectView(null));
	}
}
