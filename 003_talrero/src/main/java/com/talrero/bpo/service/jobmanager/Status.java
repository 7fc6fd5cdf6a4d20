/*
 * Holds one recorded job status: its own id, the id of the job detail it belongs to, a long
 * timestamp and a status text. The constants list the known status texts. setStatus accepts any
 * string and does not check it against them, so callers must compare against these constants
 * themselves.
 */
package com.talrero.bpo.service.jobmanager;

public class Status {

	public static final String ACCEPTED = "Accepted";
	public static final String Aborted = "Aborted";
	public static final String SCHEDULED = "Scheduled";
	public static final String SUSPENDED = "Suspended";
	public static final String EXECUTING = "Executing";
	public static final String COMPLETED = "Completed";
	public static final String FAILED = "Failed";

	private long ID;
	private long jobDetailID;
	private long timeStamp;
	private String status;

	public void setID(long ID) {
		this.ID = ID;
	}

	public void setJobDetailID(long jobDetailID) {
		this.jobDetailID = jobDetailID;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getID() {
		return ID;
	}

	public long getJobDetailID() {
		return jobDetailID;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getStatus() {
		return status;
	}
}
