package com.talrero.bpo.service.tree;

/**
 * A node in a Tree object that represents a stage.
 */
public class StageTreeNode extends TreeNode implements IStageTreeNode {
	/**
	 * All four stay null after the no-arg constructor until their setters are called.
	 */
	private String modelId;
	private String modelName;
	private String stageId;
	private String stageName;

	/**
	 * Creates a new node with unknown contents.
	 */
	public StageTreeNode() {
	}

	/**
	 * Creates a new node with the specified stage.
	 *
	 * @param displayName the name that this node should be displayed as. The display name may be
	 * <code>NULL</code>.
	 * @param modelId the ID of the model this node belongs to
	 * @param modelName the name of the model this node belongs to
	 * @param stageId the ID of the stage this node represents
	 * @param stageName the name of the stage this node represents
	 */
	public StageTreeNode(String displayName, String modelId, String modelName, String stageId, String stageName) {
		// The node name is displayName, which may differ from stageName; parents look children up
		// and sort them by this name only.
		super(TreeNodeType.STAGE, displayName);
		// The model fields name the owning process; nothing here ties them to the node this stage
		// is added under.
		this.modelId = modelId;
		this.modelName = modelName;
		this.stageId = stageId;
		this.stageName = stageName;
	}

	/**
	 * Returns the ID of the process model this node belongs to.
	 */
	public String getModelId() {
		return modelId;
	}

	/**
	 * Sets the ID of the model.
	 *
	 * @param modelId the ID of the model this node belongs to
	 */
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	/**
	 * Returns the name of the process model this
	 * node belongs to.
	 */
	public String getModelName() {
		return modelName;
	}

	/**
	 * Sets the name of the model.
	 *
	 * @param modelName the name of the model this node belongs to
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * Returns the ID of the stage this node represents.
	 */
	public String getStageId() {
		return stageId;
	}

	/**
	 * Sets the ID of the stage.
	 *
	 * @param stageId the ID of the stage this node represents
	 */
	public void setStageId(String stageId) {
		// Setters change only these fields, never the node name used by the parent.
		this.stageId = stageId;
	}

	/**
	 * Returns the name of the stage this node represents.
	 */
	public String getStageName() {
		return stageName;
	}

	/**
	 * Sets the name of the stage.
	 *
	 * @param stageName the name of the stage this node represents
	 */
	public void setStageName(String stageName) {
		this.stageName = stageName;
	}
}
