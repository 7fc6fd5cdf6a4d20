package com.wm.monitor.db;

/**
 * Object that represents a single step for process analysis.
 * 
 */
public class ReportStep {
	private int rid=0;
	private int modelRid=0;
	private String processKey=null;
	private String modelName=null;
	private String sid=null;
	private String name=null;
	private String desc=null;
	private int type=0;
	private String typeDesc=null;
	private String logsvr=null;
	private String comp=null;
	/**
	 * Constructor, saves info for future use. The model name is looked up
	 * from the model ID.
	 *  
	 * @param id => step ID
	 * @param modelId => ID of the model
	 * @param procKey => process key
	 * @param stepId => audit ID of the step
	 * @param stepName => name of the step
	 * @param stepDesc => description of the step
	 * @param stepType => type of the step
	 * @param stepTypeDesc => Friendly value for stepType
	 * @param logicalSvr => logical server
	 * @param component => component
	 */
	public ReportStep(
		int id, int modelId, String procKey, String stepId, String stepName,
		String stepDesc, int stepType, String stepTypeDesc, String logicalSvr,
		String component) 
	{
		super();
		this.rid = id;
		this.modelRid = modelId;
		this.processKey = procKey;
		// This lookup reads modelRid, so it must come after modelRid is assigned. Moved earlier,
		// it would look up model 0. The name is captured once here, so later changes to the model
		// never reach this step.
		this.modelName = ReportingUtil.getModelName(modelRid);
		this.sid = stepId;
		this.name = stepName;
		this.desc = stepDesc;
		this.type = stepType;
		this.typeDesc = stepTypeDesc;
		this.logsvr = logicalSvr;
		this.comp = component;
	}
	
	public int getId() {
		return rid;
	}

	public int getModelId() {
		return modelRid;
	}

	public String getModelName() {
		return modelName;
	}



	/**
	 * Returns the step's audit ID string, not the numeric ID from getId.
	 */
	public String getAuditId() {
		return sid;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public int getType() {
		return type;
	}

	public String getTypeDesc() {
		return typeDesc;
	}
	
	public String getLogicalServer() {
		return logsvr;
	}



	public String getComponent() {
		return comp;
	}

}
