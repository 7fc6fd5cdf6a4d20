package com.talrero.bpo.service.tree;

import com.talrero.bpo.service.monitor.MonitorDetail;

/**
 * A node in a Tree object that represents a monitor.
 * A <code>MonitorTreeNode</code> contains a leaf in a
 * Tree. This is a typed object so it can be easily identified.
 */
public class MonitorTreeNode extends TreeNode implements IMonitorTreeNode {
	/**
	 * Null for nodes built with the no-arg constructor, since there is no setter.
	 */
	private MonitorDetail monitor;

	/**
	 * Creates a new node with unknown contents.
	 */
	public MonitorTreeNode() {
	}

	/**
	 * Creates a new node with the specified monitor
	 *
	 * @param monitor the monitor
	 */
	public MonitorTreeNode(MonitorDetail monitor) {
		//We set the name to be the monitor name
		super(TreeNodeType.MONITOR, monitor.getName());
		// A null monitor throws in the super call; the node name is read once there and does not
		// follow later monitor renames.
		this.monitor = monitor;
	}

	/**
	 * Returns the monitor this node represents
	 */
	public MonitorDetail getMonitor() {
		return monitor;
	}
}
