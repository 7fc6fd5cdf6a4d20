/*
 * Pairs a user's numeric key with the user name as a plain mutable bean for reports, with only get
 * and set methods.
 */
package com.talrero.bpo.common.service.mon;

public class ReportUserDim {

	private int userRID;
	private String userName;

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
}
