package com.talrero.bpo.service.tree;

/**
 * An interface for nodes in a Tree object that represent steps.
 */
public interface IStepTreeNode extends ITreeNode {

	/**
	 * Returns the ID of the process model this node belongs to.
	 */
	public String getModelId();

	/**
	 * Returns the name of the process model this node belongs to.
	 */
	public String getModelName();

	/**
	 * Returns the ID of the step this node represents.
	 */
	public String getStepId();

	/**
	 * Returns the name of the step this node represents.
	 */
	public String getStepName();

}
