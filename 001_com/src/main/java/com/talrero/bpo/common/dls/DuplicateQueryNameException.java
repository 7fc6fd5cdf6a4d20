/*
 * Checked QueryException subtype for a duplicate query name; it carries no message.
 */
package com.talrero.bpo.common.dls;

public class DuplicateQueryNameException extends QueryException {

  /**
   * DuplicateQueryNameException Constructor.
   */
	public DuplicateQueryNameException( ) {
		super();
	}
}
