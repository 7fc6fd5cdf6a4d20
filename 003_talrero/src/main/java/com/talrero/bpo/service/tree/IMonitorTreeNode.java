package com.talrero.bpo.service.tree;

import com.talrero.bpo.service.monitor.MonitorDetail;

/**
 * An interface for nodes in a Tree object that represent monitors.
 * A <code>MonitorTreeNode</code> contains a leaf in the
 * Tree. This is a typed object so it can be easily identified and
 * have information like a name and a type stored with it.
 */
public interface IMonitorTreeNode extends ITreeNode {
	/**
	 * Returns the monitor this node represents
	 */
	public MonitorDetail getMonitor();
}
