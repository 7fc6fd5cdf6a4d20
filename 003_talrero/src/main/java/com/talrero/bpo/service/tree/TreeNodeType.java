package com.talrero.bpo.service.tree;

/**
 * Represents a generic type of tree node, with an ordinal value and
 * a string ID.
 */
public class TreeNodeType {
	/**
	 * There is no equals override, so only these shared instances compare equal to themselves;
	 * ordinals run 0 to 6.
	 */
	public static final TreeNodeType FOLDER = new TreeNodeType(0, "folder");
	public static final TreeNodeType KPI_FOLDER = new TreeNodeType(1, "kpi_folder");
	public static final TreeNodeType MONITOR = new TreeNodeType(2, "monitor");
	/** represents a process model */
	public static final TreeNodeType PROCESS = new TreeNodeType(3, "process");
	public static final TreeNodeType STEP = new TreeNodeType(4, "step");
	/** represents a process model dimension */
	public static final TreeNodeType DIMENSION = new TreeNodeType(5, "dimension");
	/** represents a process model stage */
	public static final TreeNodeType STAGE = new TreeNodeType(6, "stage");



	/**
	 * The type is a simple ordinal value.
	 */
	private int type;
	/**
	 * Provides a string ID for localization.
	 */
	private String stringId;

	/**
	 * Constructor - Has no effect. If constructed, the setters
	 * should be used for initialization.
	 */
	public TreeNodeType() {
	}

	/**
	 * Constructs a new instance.
	 * @param type the ordinal value.
	 * @param stringId the string ID.
	 */
	protected TreeNodeType(int type, String stringId) {
		// Nothing checks that ordinals are unique, so a subclass adding a type must pick an unused
		// one.
		this.type = type;
		this.stringId = stringId;
	}

	/**
	 * Returns a string ID for this node type.
	 */
	public String toString() {
		return stringId;
	}

	/**
	 * @return the ordinal value of this tree node type.
	 */
	public int getOrdinalValue() {
		return type;
	}

	/**
	 * @return the String ID for localization
	 */
	protected String getStringId() {	return stringId;  }

	protected void setStringId(String stringId) { this.stringId = stringId; }

	protected int getType() {  return type;	}

	/**
	 * These setters also work on the shared constants, so changing one changes it for every node
	 * that uses it.
	 */
	protected void setType(int type) {
    	this.type = type;
    }

}
