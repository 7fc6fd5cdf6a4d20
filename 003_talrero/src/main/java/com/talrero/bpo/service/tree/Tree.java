package com.talrero.bpo.service.tree;

/**
 * This class represents a tree in the physical sense. It has a root
 * node and an optional tree type identifier.
 */
public class Tree implements ITree {
	/**
	 * Null after the no-arg constructor; only the named constructors create a root, always as a
	 * FOLDER node.
	 */
	private ITreeNode root;
	private String treeType;
	
	/**
	 * Default constructor. If you use this, make sure to set all necessary
	 * parameters or this object may be of little use.
	 */
	public Tree() {
	}

	/**
	 * Creates a standard folder root node with the specified name.
	 *
	 * @param rootName the name of the root node
	 */
	public Tree(String rootName) {
		root = new TreeNode(TreeNodeType.FOLDER, rootName);
	}

	/**
	 * Creates a standard folder root node with the specified name and identifies
	 * this tree as the specified type.
	 *
	 * @param rootName the name of the root node
	 * @param type the tree type. Use the TYPE constants for this
	 */
	public Tree(String rootName, String type) {
		root = new TreeNode(TreeNodeType.FOLDER, rootName);
		this.treeType = type;
	}


	/**
	 * Gets the root node
	 *
	 * @return the root node
	 */
	public ITreeNode getRoot() {
		return root;
	}

	/**
	 * Sets the tree type identifier.
	 *
	 * @param type the type
	 */
	public void setTreeType(String type) {
		this.treeType = type;
	}

	/**
	 * Gets the tree type identifier.
	 *
	 * @return the tree type identifier
	 */
	public String getTreeType() {
		return treeType;
	}

	/**
	 * Determines whether this tree represents user defined elements.
	 * User defined elements are trees or subtrees that represent items
	 * that the user has categorized.
	 */
	public boolean isUserDefinedType() {
		// The null check comes first, so a null or unlisted type makes all three checks false; the
		// match is exact and case-sensitive, so "user" does not count.
		return (treeType != null && treeType.equals(TYPE_USER));
	}

	/**
	 * Determines whether this tree represents system defined elements.
	 */
	public boolean isSystemType() {
		return (treeType != null && treeType.equals(TYPE_SYSTEM));
	}

	/**
	 * Determines whether this tree represents business process models.
	 */
	public boolean isBusinessType() {
		return (treeType != null && treeType.equals(TYPE_BUSINESS));
	}

	/**
	 * Prints the tree (recursively) to <code>System.out</code>.
	 */
	public void print() {
		print(getRoot(), 0);
	}

	/**
	 * Prints the subtree below the given node (recursively) to
	 * <code>System.out</code>, indented by depth.
	 */
	private void print (ITreeNode root, int depth) {
		// One tab per level: a grandchild of the root is printed after two tabs.
		for (int i = 0; i < depth; i++)
			System.out.print("\t");

		System.out.println(root.getName());
		// Recursion follows every child; since addChild allows cycles, a cyclic tree recurses
		// until the stack overflows.
		for (int i = 0; i < root.getChildren().length; i++) {
			print (root.getChildren()[i], depth+1);
		}
	}

}
