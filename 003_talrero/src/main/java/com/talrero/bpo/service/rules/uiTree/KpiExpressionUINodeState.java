/*
 * Simple KPI expression node that decides which operand kinds may fill each side. The left side
 * offers property or math, and the right side's list narrows by the left operand's value type. All
 * lists are public static collections built once and shared by every instance, so changing one
 * affects all.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;

public class KpiExpressionUINodeState extends SimpleExpressionUINodeState {

	private static final long serialVersionUID = -8779816772011742335L;

	public static Collection<String> operandOptionsLeft = new ArrayList<String>();

	public static Collection<String> operandOptionsRight;

	public static Collection<String> operandOptionsRightForNum;

	public static Collection<String> operandOptionsRightForText;

	public static Collection<String> operandOptionsRightForDate;

	public static Collection<String> operandOptionsRightForDay;

	static {
		operandOptionsLeft.add("op.property");
		operandOptionsLeft.add("op.math");

		operandOptionsRight = new ArrayList<String>();
		operandOptionsRight.add("op.literal");
		operandOptionsRight.add("op.symbol");
		operandOptionsRight.add("op.text");
		operandOptionsRight.add("op.math");
		operandOptionsRight.add("op.property");

		operandOptionsRightForNum = new ArrayList<String>();
		operandOptionsRightForNum.add("op.literal");
		operandOptionsRightForNum.add("op.property");
		operandOptionsRightForNum.add("op.math");

		operandOptionsRightForText = new ArrayList<String>();
		operandOptionsRightForText.add("op.text");
		operandOptionsRightForText.add("op.property");

		operandOptionsRightForDate = new ArrayList<String>();
		operandOptionsRightForDate.add("op.symbol");
		operandOptionsRightForDate.add("op.property");

		// Same two options as the date list, but held in a separate collection.
		operandOptionsRightForDay = new ArrayList<String>();
		operandOptionsRightForDay.add("op.symbol");
		operandOptionsRightForDay.add("op.property");
	}

	public KpiExpressionUINodeState() {
		setSelectedOption("simpleExpression");
	}

	public Collection<String> getLeftOperandOptions() {
		return operandOptionsLeft;
	}

	/**
	 * Types 1 to 4 map to the numeric, text, date and day lists. Any other value, such as the 5
	 * from ExpressionUINodeState, gets the full five-option list. For example,
	 * EventValueOpUINodeState reports 1, giving literal, property and math.
	 */
	public Collection<String> getRightOperandOptions(int leftValueType) {
		if (leftValueType == 1) {
			return operandOptionsRightForNum;
		} else if (leftValueType == 2) {
			return operandOptionsRightForText;
		} else if (leftValueType == 3) {
			return operandOptionsRightForDate;
		} else if (leftValueType == 4) {
			return operandOptionsRightForDay;
		}
		return operandOptionsRight;
	}

}
