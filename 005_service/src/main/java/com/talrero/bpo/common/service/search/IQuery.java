package com.talrero.bpo.common.service.search;

/**
 * The IQuery interface provides a mechanism for building a search query.
 *
 */
public interface IQuery {
	/**
	 * Atomic queries compare one dimension against one value. The "and" and "or" types combine
	 * sub-queries instead, and their own dimension, op and value are not used when rendering.
	 */
	public static final String EX_TYPE_ATOMIC = "atomic";
	public static final String EX_TYPE_COMPOSITE_AND = "and";
	public static final String EX_TYPE_COMPOSITE_OR = "or";
	
	/**
	 * The value is always held as a string, and these names tell how that string is meant to be
	 * read, such as a number or a date.
	 */
	public static final String VAL_TYPE_NUMERIC = "numeric";
	public static final String VAL_TYPE_STRING = "string";
	public static final String VAL_TYPE_DATE = "date";
	public static final String VAL_TYPE_BOOLEAN = "boolean";
	
	/**
	 * Operators are plain string names compared by equals. An atomic query renders them verbatim
	 * between the dimension and the value.
	 */
	public static final String OP_EQUAL_TO = "equalTo";
	public static final String OP_NOT_EQUAL_TO = "notEqualTo";
	public static final String OP_GREATER_THAN = "greaterThan";
	public static final String OP_GREATER_THAN_OR_EQUAL_TO = "greaterThanOrEqualTo";
	public static final String OP_LESS_THAN = "lessThan";
	public static final String OP_LESS_THAN_OR_EQUAL_TO = "lessThanOrEqualTo";
	public static final String OP_BEGINS_WITH = "beginsWith";
	public static final String OP_ENDS_WITH = "endsWith";
	public static final String OP_CONTAINS = "contains";
		
	/**
	 * Retrieves the expression type for this query.  Valid options are EX_TYPE_ATOMIC, EX_TYPE_COMPOSITE_AND, and
	 * EX_TYPE_COMPOSITE_OR.
	 * 
	 * @return The expression type for this query.
	 */
	public String getExpressionType();

	/**
	 * Retrieves the name for this query.
	 * 
	 * @return The name of this query.
	 */
	public String getName();
	
	/**
	 * Retrieves the dimension to be evaluated in this query.
	 * 
	 * @return The dimension used by this query.
	 */
	public String getDimension();

	/**
	 * Retrieves the operation to be performed during query evaluation.  Valid options are OP_EQUAL_TO, 
	 * OP_NOT_EQUAL_TO, OP_GREATER_THAN, OP_GREATER_THAN_OR_EQUAL_TO, OP_LESS_THAN, OP_LESS_THAN_OR_EQUAL_TO,
	 * OP_BEGINS_WITH, OP_ENDS_WITH, and  OP_CONTAINS. 
	 * 
	 * @return The operation to be used for query evaluation.
	 */
	public String getOp();

	/**
	 * Retrieves the value to be compared to the target value during query evaluation.
	 *  
	 * @return The value for this query.
	 */
	public String getValue();

	/**
	 * Retrieves the value type for this query.  Valid options are VAL_TYPE_NUMERIC, VAL_TYPE_STRING, VAL_TYPE_DATE,
	 * and VAL_TYPE_BOOLEAN.
	 *  
	 * @return The value type for this query.
	 */
	public String getValueType();
	
	/**
	 * Retrieves the sub-queries of this query.
	 * 
	 * @return An array of sub-queries.
	 */
	public IQuery[] getSubqueries();
	
	/**
	 * Returns true if this query is to be negated as part of query execution, else
	 * returns false.
	 * 
	 * @return True if the query is to be negated during execution.
	 */
	public boolean isNegated();

	/**
	 * Returns true if this query is case sensitive, else returns false.
	 * 
	 * @return True if this query should be case sensitive.
	 */
	public boolean isCaseSensitive();
	
	/**
	 * Returns the parent of this query if one exists.  Otherwise, returns null.
	 * 
	 * @return The parent of this query.
	 */
	public IQuery getParent();
	
	/**
	 * Sets the parent of this query if one exists.
	 * 
	 * @param parent The parent of this query.
	 */
	public void setParent(IQuery parent);
	
	/**
	 * Returns the root query of which this query is a sub-query.  If this query is itself the root, returns this query.
	 * 
	 * @return The root query of which this query is a sub-query.
	 */
	public IQuery getRoot();
	
	/**
	 * Indicates whether or not this query is a root query.  Root queries do not have parents.
	 * 
	 * @return True if this query is the root query, else returns false.
	 */
	public boolean isRoot();
}
