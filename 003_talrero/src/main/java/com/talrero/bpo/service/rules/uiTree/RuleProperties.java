package com.talrero.bpo.service.rules.uiTree;

import java.util.BitSet;

/**
 * Properties of a rule such as the permission set of a rule
 *
 */
public class RuleProperties {
	
	/**
	 * Bit mask of the permissions of the rule.
	 */
	private BitSet permissions;
	
	public BitSet getPermissions() {
		// Null until setPermissions is called. The same BitSet is stored and returned, so changes
		// to it are shared.
		return permissions;
	}
	
	public void setPermissions(BitSet permissions) {
		this.permissions = permissions;
	}
}
