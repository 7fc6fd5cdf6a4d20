package com.talrero.bpo.service.tree;

/**
 * An interface for nodes in a Tree object that represent stages.
 */
public interface IStageTreeNode extends ITreeNode {

	/**
	 * Returns the ID of the process model this node belongs to.
	 */
	public String getModelId();

	/**
	 * Returns the name of the process model this node belongs to.
	 */
	public String getModelName();

	/**
	 * Returns the ID of the stage this node represents.
	 */
	public String getStageId();

	/**
	 * Returns the name of the stage this node represents.
	 */
	public String getStageName();

}
