/*
 * Builds a tree of search conditions, where each node is either an atomic comparison of a
 * dimension against a value or an AND/OR composite over a set of child queries. The add and remove
 * methods keep each child's parent link in step with the parent's set, and getRoot and isRoot
 * follow those links upward. toString walks the tree recursively to render it as a readable
 * boolean expression.
 */
package com.talrero.bpo.common.service.search;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * IQuery interface implementation.
 *
 */
public class Query implements IQuery {

	// Instance variables
	private String expressionType;
	private String name;
	private String dimension;
	private String op;
	private String value;
	private String valueType;
	
	/**
	 * Both flags start false, so a new query is neither negated nor case sensitive until the
	 * setters are called.
	 */
	private boolean negated = false;
	private boolean caseSensitive = false;
	
	/**
	 * A HashSet ignores duplicates and keeps no insertion order. For Query nodes, which keep
	 * Object's equals and hashCode, two nodes count as the same only if they are the same
	 * instance.
	 */
	private HashSet< IQuery > subquerySet = new HashSet< IQuery >();
	/**
	 * Null marks this node as the root; only setParent and the add and remove methods change it.
	 */
	private IQuery parent; 

	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#getParent()
	 */
	public IQuery getParent() {
		return this.parent;
	}

	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#setParent(com.talrero.bpo.common.service.search.IQuery ) 
	 */
	public void setParent(IQuery parent) {
		this.parent = parent;
	}

	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#getRoot()
	 */
	public IQuery getRoot() {
		// Recurses one level per ancestor, so the result for a node three levels deep is found
		// after three calls.
		if (this.parent == null)
		{
			return this;
		}
		else
		{
			return this.parent.getRoot();
		}
	}
	
	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#isRoot() 
	 */
	public boolean isRoot() {
		return (this.parent == null);
	}


	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#getExpressionType()
	 */
	public String getExpressionType() {
		return this.expressionType;		
	}

	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#getName()
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#getDimension()
	 */
	public String getDimension() {
		return this.dimension;
	}
	
	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#getOp()
	 */
	public String getOp() {
		return this.op;
	}

	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#getValue()
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#getValueType()
	 */
	public String getValueType() {
		return this.valueType;
	}
	
	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#getSubqueries()
	 */
	public IQuery[] getSubqueries() {
		// Passing a zero-length array makes toArray return a new array of exactly the set's size.
		// That size is zero for an atomic query, which has no children.
		IQuery[] result = new IQuery[0];
		result = this.subquerySet.toArray(result);
		return result;
	}
	
	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#isNegated()
	 */
	public boolean isNegated() {
		return this.negated;
	}

	/**
	 * @see com.talrero.bpo.common.service.search.IQuery#isCaseSensitive()
	 */
	public boolean isCaseSensitive() {
		return this.caseSensitive;
	}

	public void setExpressionType(String expressionType) {
		this.expressionType = expressionType;		
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}
	
	public void setOp(String op) {
		this.op = op;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	/**
	 * Adds the given queries as sub-queries and makes this query their parent.
	 */
	public void addSubqueries(Collection<? extends IQuery> queries) {
		this.subquerySet.addAll(queries);
		if (queries != null)
		{
			Iterator<? extends IQuery> iter = queries.iterator();
			while(iter.hasNext())
			{
				IQuery current = iter.next();
				// Setting the back link lets a child reach its root through getRoot.
				current.setParent(this);
			}
		}
	}
	
	/**
	 * Adds the given query as a sub-query and makes this query its parent.
	 */
	public void addSubquery(IQuery query) {
		this.subquerySet.add(query);
		query.setParent(this);
	}

	/**
	 * Removes the given sub-queries and clears their parent.
	 */
	public void removeSubqueries(Collection<? extends IQuery> queries) {
		this.subquerySet.removeAll(queries);
		if (queries != null)
		{
			Iterator<? extends IQuery> iter = queries.iterator();
			while(iter.hasNext())
			{
				IQuery current = iter.next();
				// The parent is cleared for every query in the collection, whether or not it was
				// in this set.
				current.setParent(null);
			}
		}
	}

	public void removeSubquery(IQuery query) {
		this.subquerySet.remove(query);
		if (query != null)
		{
			query.setParent(null);
		}
	}
	
	public void clearSubqueries() {
		this.subquerySet.clear();		
	}

	public void setNegated(boolean negated) {
		this.negated = negated;
	}
	
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer expr = new StringBuffer();
		// The subquery order comes from the HashSet, so the order of terms in the output can
		// differ from the order the children were added.
		if (IQuery.EX_TYPE_COMPOSITE_AND.equals(this.getExpressionType()))
		{
			IQuery[] subqueries = this.getSubqueries();
			for (int i = 0; i < subqueries.length; i++)
			{
				IQuery subquery = subqueries[i];
				if (i > 0) 
				{
					expr.append(" AND ");
				}
				// Each child is wrapped in parentheses, so an AND over two atomic queries renders
				// as "(a equalTo 1) AND (b lessThan 2)". A composite with no children renders as
				// an empty string.
				expr.append("(" + subquery.toString() + ")");
			}
		}
		else if (IQuery.EX_TYPE_COMPOSITE_OR.equals(this.getExpressionType()))
		{
			IQuery[] subqueries = this.getSubqueries();
			for (int i = 0; i < subqueries.length; i++)
			{
				IQuery subquery = subqueries[i];
				if (i > 0) 
				{
					expr.append(" OR ");
				}
				expr.append("(" + subquery.toString() + ")");
			}
		}
		else if (IQuery.EX_TYPE_ATOMIC.equals(this.getExpressionType()))
		{
			// For example, dimension "price", op "greaterThan" and value "10" render as "price
			// greaterThan 10".
			expr.append(this.getDimension() + " " + this.getOp() + " " + this.getValue());
		}
		else
		{
			// This branch is reached when the expression type is null or matches none of the three
			// constants.
			expr.append("invalid expression");
		}
		return expr.toString();
	}
}
