package com.talrero.bpo.service.rules.uiTree;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The base class for various kinds of operands in the rules engine.
 * It defines the basic operations that can be performed on any operand.
 * Two operands can be compared with each other.
 * 
 * Each operand knows how to calculate its value as well as symbolic expression
 */
abstract public class Operand implements Cloneable, Serializable {
	private List monitorIds = new LinkedList();
	/**
	 * Keep this value unchanged so already serialized operands still deserialize.
	 */
	static final long serialVersionUID = -4917608100736245287L;
	/**
	 * Compares the current operand with another.
	 * @param op the other operand
	 * 
	 * @throws OperandException if the Operandes cannot be compared
	 */
	abstract public int compare (Operand op) throws OperandException;

	protected void clearIds () {
		this.monitorIds.clear();
	}

	/**
	 * super.clone would share monitorIds. The clone instead gets a new empty list, so ids are not
	 * carried over. Any failure returns null.
	 */
	public Object clone() {
		try {
			Operand clone = (Operand) super.clone();
			clone.monitorIds = new LinkedList();
			return clone;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the symbolic expression of the operand.
	 * 
	 * @return the definition symbol as a string
	 */
	abstract public String getDefinitionSymbol ();

	/**
	 * Returns the value of the operand in symbolic form.
	 * 
	 * @return the value symbol as a string
	 */
	abstract public String getEvaluationSymbol ();

	/**
	 * Only Double or Integer from numValue are accepted. For example, Integer 3 gives 3.0, while
	 * Long or Float throw OperandException.
	 */
	protected static double doubleValue (Operand operand) throws OperandException {
		Object oVal = operand.numValue();
		if (oVal instanceof Double) {
			return ((Double)oVal).doubleValue();
		} else if (oVal instanceof Integer) {
			return ((Integer)oVal).doubleValue();
		} else {
			throw new OperandException ("Cannot convert Object to double");
		}
	}

	/**
	 * Returns the numeric value of the operand
	 * @return the numeric value of the operand
	 * 
	 * @throws OperandException if the operand is not numeric
	 */
	abstract public Object numValue () throws OperandException;

	/**
	 * Returns the date value of the operand
	 * @return the date value of the operand as a Date object
	 * 
	 * @throws OperandException if the operand is not a date
	 */
	abstract public Date dateValue () throws OperandException;

	/**
	 * Adds the monitor id to the monitors list of the operand. 
	 */
	public void addMonitorId(String monitorId) {
		this.monitorIds.add(monitorId);
	}

	/**
	 * Returns the monitor list of the operand. This list is a list of ids.
	 */
	public List getMonitorId () {
		// Returns the live list, not a copy, so caller changes affect this operand.
		return this.monitorIds;
	}
	
	/**
	 * Compares this operand against another in time.
	 * @param op operand to compare against 
	 */
	public int temporalCompare (Operand op) throws OperandException {
		// The base returns 0, meaning equal in time, for every operand.
		return 0;
	}
	
	/**
	 * Returns whether this operand supports temporal comparison.
	 */
	public boolean isTemporal () {
		return true;
	}

}
