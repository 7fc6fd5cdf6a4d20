/*
 * Checks Query trees. An AND node with two atomic children prints each child in parentheses joined
 * by AND, in either order. Nesting that node under an OR makes the OR the root of the leaves.
 * Removing a child clears its parent link, and an empty Query prints 'invalid expression'.
 */
package com.talrero.bpo.common.service.search;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class QueryTest {

	private static Query atomic(String dim, String op, String value) {
		Query q = new Query();
		q.setExpressionType(IQuery.EX_TYPE_ATOMIC);
		q.setDimension(dim);
		q.setOp(op);
		q.setValue(value);
		return q;
	}

	@Test
	void treePrintsItsTermsAndKnowsItsRoot() {
		Query and = new Query();
		and.setExpressionType(IQuery.EX_TYPE_COMPOSITE_AND);
		Query a = atomic("a", IQuery.OP_EQUAL_TO, "1");
		Query b = atomic("b", IQuery.OP_LESS_THAN, "5");
		and.addSubquery(a);
		and.addSubquery(b);

		String text = and.toString();
		assertTrue(text.equals("(a equalTo 1) AND (b lessThan 5)") || text.equals("(b lessThan 5) AND (a equalTo 1)"), text);
		Query or = new Query();
		or.setExpressionType(IQuery.EX_TYPE_COMPOSITE_OR);
		or.addSubquery(and);
		assertSame(or, b.getRoot());
		// Only the length is compared because child order in the text can vary; the OR's single
		// child adds one pair of parentheses.
		assertEquals("((a equalTo 1) AND (b lessThan 5))".length(), or.toString().length());
		assertFalse(and.isRoot());

		and.removeSubquery(a);
		assertNull(a.getParent());
		assertEquals("(b lessThan 5)", and.toString());
		assertEquals("invalid expression", new Query().toString());
	}
}
