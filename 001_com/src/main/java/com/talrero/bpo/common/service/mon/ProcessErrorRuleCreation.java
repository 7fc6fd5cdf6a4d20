/*
 * Copies a TrackingError into fixed, read-only rule values: ids, name, alert flag, error type and
 * user, plus two derived flags. There are no setters, so the values never change after
 * construction.
 */
package com.talrero.bpo.common.service.mon;

public class ProcessErrorRuleCreation {

	private String processModelID;
	private String processName;
	private boolean alertMe;
	private String userID;
	private String errorName;
	private boolean stepError;
	private boolean transitionError;

	public ProcessErrorRuleCreation(TrackingError error) {
		this.processModelID = error.getProcessModelId();
		this.processName = error.getProcessName();
		this.alertMe = error.isAlertCreated();
		this.errorName = error.getErrorType();
		// True only for a non-null, non-empty step model id.
		this.stepError = (error.getStepModelId() != null && error
				.getStepModelId().length() > 0);
		// Set when the condition code is 2 or 9; any other code, 0 included, gives false.
		this.transitionError = (error.getCondition() == 2 || error
				.getCondition() == 9);

		this.userID = error.getUserId();
	}

	public boolean isStepError() {
		return this.stepError;
	}

	public boolean isTransitionError() {
		return this.transitionError;
	}

	public String getProcessModelID() {
		return this.processModelID;
	}

	public String getProcessName() {
		return this.processName;
	}

	public boolean isAlertMe() {
		return this.alertMe;
	}

	public String getUserID() {
		return this.userID;
	}

	public String getErrorName() {
		return this.errorName;
	}
}
