package com.talrero.bpo.service.tree;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * A node in a Tree object that represents a generic node.
 */
public class TreeNode implements ITreeNode {
	private String name;
	private TreeNodeType type;
	/**
	 * Keeps every child in insertion order, duplicates included, while childLookup keeps only the
	 * last child added under each name.
	 */
	private List<ITreeNode> children;
	/**
	 * Contains children keyed by name
	 */
	private Map<String, ITreeNode> childLookup;

	/**
	 * Creates a new node with unknown contents.
	 */
	public TreeNode() {
		children = new ArrayList<ITreeNode>();
		childLookup = new Hashtable<String, ITreeNode>();
	}

	/**
	 * Creates a new node with the specified type and name.
	 *
	 * @param type the type of the node
	 * @param name the name of the node.
	 */
	public TreeNode(TreeNodeType type, String name) {
		// this() must run first so both collections exist before any child is added.
		this();
		this.type = type;
		this.name = name;
	}

	/**
	 * Gets the type/extension
	 *
	 * @return the type
	 */
	public TreeNodeType getType() {
		return type;
	}


	/**
	 * Sets the type/extension
	 *
	 * @param type the type
	 */
	public void setType(TreeNodeType type) {
		this.type = type;
	}

	/**
	 * Adds a child. Does not check for cycles or accept
	 * <code>NULL</code> arguments.
	 *
	 * @param child the child to add. Must not be <code>NULL</code>.
	 */
	public void addChild(ITreeNode child) {
		children.add(child);
		if (child.getName() != null)
			childLookup.put(child.getName(), child);
	}

	/**
	 * Gets all children of the node
	 *
	 * @return the children
	 */
	public ITreeNode[] getChildren() {
		// The array is a copy; changing it does not change this node's children.
		return (ITreeNode[])children.toArray(new ITreeNode[0]);
	}

	/**
	 * Gets the child with the specified name, or NULL.
	 * If multiple children were added with the same name, the last one
	 * added is returned.
	 *
	 * @param name the name of the child to fetch
	 * @return the child named <code>name</code>, or <code>NULL</code>
	 * if none exists.
	 */
	public ITreeNode getChild(String name) {
		if (name != null)
			return (ITreeNode)childLookup.get(name);
		else
			return null;
	}

	/**
	 * Gets the name. The name may be <code>NULL</code>.
	 *
	 * @return the name. The name may be <code>NULL</code>
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of this node
	 *
	 * @param name the name of this node.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sorts children and all descendants by the given order, keeping all
	 * non-monitor nodes above monitors.
	 *
	 * @param referenceOrder the order by which to sort names
	 */
    public void sortWeighted(Comparator referenceOrder) {
		if (children.size() > 0) {
			//folders and monitors are sorted separately before descending down the tree,
			//otherwise a plain name comparison would mix monitors in among folders
			List<ITreeNode> refresh = new ArrayList<ITreeNode>(); //sorts all folders by the reference order
			// Sorted by name through the given comparator; the sort is stable, so children whose
			// names compare equal all stay, in their earlier order.
			List<ITreeNode> monitors = new ArrayList<ITreeNode>(); //sorts all monitors by the reference order

			// sort all children
			for (ITreeNode curNode : children) {
				// Only MonitorTreeNode instances go below; a plain TreeNode of type MONITOR is
				// sorted with the folders.
				if (curNode instanceof MonitorTreeNode) {
					monitors.add(curNode);
				} else {
					refresh.add(curNode);
					// Monitors are not descended into, so any children they have keep their order.
					curNode.sortWeighted(referenceOrder);
				}
			}

			Comparator<ITreeNode> byName = (a, b) -> referenceOrder.compare(a.getName(), b.getName());
			refresh.sort(byName);
			monitors.sort(byName);

			//reset the internal children list
			children = new ArrayList<ITreeNode>();
			//put folders and all subtypes above monitors

			//add all folders
			children.addAll(refresh);
			//add all monitors
			children.addAll(monitors);
		}
    }
}
