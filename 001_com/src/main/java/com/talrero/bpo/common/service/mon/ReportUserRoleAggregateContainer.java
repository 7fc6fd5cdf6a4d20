/*
 * Groups aggregate rows under one combination of user, model, step and role, each given by a
 * numeric key and a name, so a report can label the ReportAggregate array it carries. Its methods
 * only get and set fields.
 */
package com.talrero.bpo.common.service.mon;

public class ReportUserRoleAggregateContainer {
	/**
	 * These fields have package access, so other classes in this package can read or write them
	 * without the accessors.
	 */
	int userRID;
	String userName;
	int modelRID;
	String modelName;
	int stepRID;
	String stepName;
	int roleRID;
	String roleName;
	/**
	 * Held by reference as set, and null until setRows is called.
	 */
	ReportAggregate[] rows;
	public int getUserRID() {
		return userRID;
	}
	
	public void setUserRID(int userRID) {
		this.userRID = userRID;
	}
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public int getModelRID() {
		return modelRID;
	}
	
	public void setModelRID(int modelRID) {
		this.modelRID = modelRID;
	}
	public String getModelName() {
		return modelName;
	}
	
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public int getStepRID() {
		return stepRID;
	}
	
	public void setStepRID(int stepRID) {
		this.stepRID = stepRID;
	}
	public String getStepName() {
		return stepName;
	}
	
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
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
	public ReportAggregate[] getRows() {
		return rows;
	}
	
	public void setRows(ReportAggregate[] rows) {
		this.rows = rows;
	}

}
