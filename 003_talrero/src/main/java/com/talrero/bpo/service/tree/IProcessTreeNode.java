package com.talrero.bpo.service.tree;

/**
 * An interface for nodes in a Tree object that represent processes.
 */
public interface IProcessTreeNode extends ITreeNode {

	/**
	 * Returns the ID of the process model this node represents.
	 */
	public String getModelId();

	/**
	 * Returns the name of the process model this node represents.
	 */
	public String getModelName();

}
