package com.talrero.bpo.service.tree;

/**
 * This interface represents a tree in the physical sense. It has a root
 * node and an optional tree type identifier.
 */
public interface ITree {
	/**
	 * Use this string to designate that this tree refers to
	 * user defined elements
	 */
	public static final String TYPE_USER = "USER";
	/**
	 * Use this string to designate that this tree refers to
	 * system defined elements
	 */
	public static final String TYPE_SYSTEM = "SYSTEM";

	/**
	 * Use this string to designate that this tree refers to
	 * business process models.
	 */
	public static final String TYPE_BUSINESS = "BUSINESS";



	/**
	 * Gets the root node
	 *
	 * @return the root node
	 */
	public ITreeNode getRoot();

	/**
	 * Sets the tree type identifier.
	 *
	 * @param type the type
	 */
	public void setTreeType(String type);

	/**
	 * Gets the tree type identifier.
	 *
	 * @return the tree type identifier
	 */
	public String getTreeType();

	/**
	 * Determines whether this tree represents user defined elements.
	 * User defined elements are trees or subtrees that represent items
	 * that the user has categorized.
	 */
	public boolean isUserDefinedType();

	/**
	 * Determines whether this tree represents business process models.
	 */
	public boolean isBusinessType();

	/**
	 * Determines whether this tree represents system defined elements.
	 */
	public boolean isSystemType();

	/**
	 * Prints the tree (recursively) to <code>System.out</code>.
	 */
	public void print();
}
