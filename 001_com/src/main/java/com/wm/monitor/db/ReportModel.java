package com.wm.monitor.db;

/**
 * Read-only record of one deployed process model. Every field is set once by the constructor and
 * has no setter.
 */
public class ReportModel {
	private int _rid=0; 
	private String _key=null; 
	private String _name=null; 
	private String _desc=null; 
	private int _type=0; 
	private String _typeDesc=null; 
	private int _deployUserRid=0; 
	private long _deployEpoch=0l; 
	private int _stepCount=0; 
	
	public ReportModel(
		int id, String procKey, String procName, String procDesc,
		int procType, String procTypeDesc, int userId, long deployedTime,
		int numSteps) 
	{
		super();
		_rid = id;
		_key = procKey;
		_name = procName;
		_desc = procDesc;
		_type = procType;
		_typeDesc = procTypeDesc;
		_deployUserRid = userId;
		_deployEpoch = deployedTime;
		_stepCount = numSteps;
	}

	public int getId() {
		return _rid;
	}

	/**
	 * Returns the process key passed to the constructor.
	 */
	public String getAuditId() {
		return _key;
	}

	public String getName() {
		return _name;
	}

	public String getDesc() {
		return _desc;
	}

	public int getType() {
		return _type;
	}

	public String getTypeDesc() {
		return _typeDesc;
	}

	public int getDeploymentUserId() {
		return _deployUserRid;
	}

	/**
	 * Get the user name who deployed this
	 * 
	 * @return the user name.
	 */
	public String getDeploymentUserName() {
		// Looked up through ReportingUtil on every call rather than stored, so the result follows
		// ReportingUtil at call time.
		String username = ReportingUtil.getUserName(_deployUserRid);
		return username;
	}

	/**
	 * Get the timestamp when deployed, in epoch time.
	 * 
	 * @return long value in epoch time.
	 */
	public long getDeploymentTimeInMillis() {
		return _deployEpoch;
	}

	/**
	 * Get deployment date ID
	 * 
	 * @return date ID
	 */
	public Integer getDeploymentDateId() {
		// Derived from the stored epoch millis on each call and never cached.
		return ReportingUtil.getDateId(_deployEpoch);
	}

	/**
	 * Get deployment time ID
	 * 
	 * @return time ID
	 */
	public Integer getDeploymentTimeId() {
		return ReportingUtil.getTimeId(_deployEpoch);
	}

	/**
	 * Get number of steps for this model
	 */
	public int getStepCount() {
		return _stepCount;
	}
}
