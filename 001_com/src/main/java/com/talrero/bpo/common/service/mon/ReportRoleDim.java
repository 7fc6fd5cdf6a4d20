/*
 * Pairs a role's numeric key with its display name as a plain mutable bean for reports, with no
 * logic beyond get and set.
 */
package com.talrero.bpo.common.service.mon;

public class ReportRoleDim {

	private int roleRID;
	private String roleName;

	public int getRoleRID() {
		return roleRID;
	}

	public void setRoleRID(int roleRID) {
		this.roleRID = roleRID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

}
