package com.talrero.bpo.service.tree;

/**
 * A node in a Tree object that represents a process.
 */
public class ProcessTreeNode extends TreeNode implements IProcessTreeNode {
	/**
	 * Both stay null after the no-arg constructor until the setters are called.
	 */
	private String modelId;
	private String modelName;
	/**
	 * Creates a new node with unknown contents.
	 */
	public ProcessTreeNode() {
	}

	/**
	 * Creates a new node with the specified process model.
	 *
	 * @param displayName the name that this node should be displayed as. The display name may be
	 * <code>NULL</code>.
	 * @param modelId the ID of the model this node represents
	 * @param modelName the name of the model this node represents
	 */
	public ProcessTreeNode(String displayName, String modelId, String modelName) {
		// The display name, not modelName, becomes the node name that the parent uses for getChild
		// lookups and for ordering in sortWeighted.
		super(TreeNodeType.PROCESS, displayName);
		this.modelId = modelId;
		this.modelName = modelName;
	}

	/**
	 * Returns the ID of the process model this node represents.
	 */
	public String getModelId() {
		return modelId;
	}

	/**
	 * Sets the ID of the model.
	 *
	 * @param modelId the ID of the model this node represents
	 */
	public void setModelId(String modelId) {
		// Changing the model ID or name never renames the node.
		this.modelId = modelId;
	}

	/**
	 * Returns the name of the process model this
	 * node represents.
	 */
	public String getModelName() {
		return modelName;
	}

	/**
	 * Sets the name of the model.
	 *
	 * @param modelName the name of the model this node represents
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

}
