/*
 * Answers ITestService calls with fixed values: true from pingService and foo from getTestString.
 */
package com.talrero.bpo.common.service.mon;

public class TestService implements ITestService {

	public boolean pingService() {
		
		return true;
	}

	@Override
	public String getTestString() {
		return "foo";
	}

}
