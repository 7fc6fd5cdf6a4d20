/*
 * Checked QueryException thrown by queryRemove when no node holds the named subquery.
 */
package com.talrero.bpo.common.dls;

public class QueryNameMissingException extends QueryException {

  /**
   * QueryNameMissingException Constructor.
   */
	public QueryNameMissingException() {
		super();
	}
}
