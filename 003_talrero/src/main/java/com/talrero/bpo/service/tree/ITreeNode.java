package com.talrero.bpo.service.tree;

import java.util.Comparator;

/**
 * This interface represents a tree node in the physical sense.
 * Each tree node has a type, a name (optional) and can have
 * multiple children.
 */
public interface ITreeNode {


	/**
	 * Gets the type/extension
	 *
	 * @return the type
	 */
	public TreeNodeType getType();

	/**
	 * Adds a child. Does not check for cycles or accept
	 * <code>NULL</code> arguments.
	 *
	 * @param child the child to add. Must not be <code>NULL</code>.
	 */
	public void addChild(ITreeNode child);

	/**
	 * Gets all children of the node
	 *
	 * @return the children
	 */
	public ITreeNode[] getChildren();

	/**
	 * Gets the child with the specified name, or NULL.
	 *
	 * @param name the name of the child to fetch
	 * @return the child named <code>name</code>, or <code>NULL</code>
	 * if none exists. Implementations should have a consistent way of
	 * determining what is returned if multiple children with
	 * identical names exist.
	 */
	public ITreeNode getChild(String name);

	/**
	 * Gets the name. The name may be <code>NULL</code>.
	 *
	 * @return the name. The name may be <code>NULL</code>
	 */
	public String getName();

	/**
	 * Sorts children and all descendants by the given order, keeping certain
	 * types of nodes above others, like folders above items.
	 *
	 * @param referenceOrder the order by which to sort
	 */
	public void sortWeighted(Comparator referenceOrder);
}
