/*
 * Checked exception with no message or fields; only its type carries meaning.
 */
package com.talrero.bpo.service.rules.uiTree;

public class NoUsersException extends Exception {

	public NoUsersException() {
		super();
	}

}
