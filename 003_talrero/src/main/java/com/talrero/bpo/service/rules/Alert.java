package com.talrero.bpo.service.rules;

/**
 * An action that alerts users; userId holds one user or several separated by
 * IRuleConstants.ALERT_GROUP_DELIMITER.
 */
public class Alert extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String generateActionName(String ruleName) {
		return ruleName + ":Alert:" + getUserId();
	}
}
