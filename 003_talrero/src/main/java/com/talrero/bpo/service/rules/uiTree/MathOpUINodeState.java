/*
 * Holds the UI state of an arithmetic operand node: which of four operation keys is chosen,
 * offered to the UI as one selection-list sub-item, and a check that the chosen key is one of the
 * four. Both sides offer the same literal, property or math choices, and the value type is always
 * numeric.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MathOpUINodeState extends OperandUINodeState implements IOperandOptionState {
	
	public static final String ADD = "math.add";
	public static final String SUBTRACT = "math.subtract";
	public static final String MULTIPLY = "math.multiply";
	public static final String DIVIDE = "math.divide";
	
	/**
	 * The four operation keys in fixed order; both the sub-item's allowed values and validate's
	 * membership check read this one list.
	 */
	private static List<String>mathOptions = new ArrayList<String>();
	
	static{
		mathOptions.add(ADD);
		mathOptions.add(SUBTRACT);
		mathOptions.add(MULTIPLY);
		mathOptions.add(DIVIDE);
	}
	
	public static Collection<String> operandOptions;
	static {
		operandOptions = new ArrayList<String>();
		// Literal Operand Node
	    operandOptions.add(OperandUINodeState.LITERAL_OPERAND);
	    operandOptions.add(OperandUINodeState.PROPERTY_OPERAND);
	    operandOptions.add(OperandUINodeState.MATH_OPERAND);
	}
	
	/**
	 * Defaults to ADD, so a new node passes validate until a setter changes it.
	 */
	private String mathOption = ADD;
	
	public MathOpUINodeState(){
		setSelectedOption(OperandUINodeState.MATH_OPERAND);
	}
	
	public List<SubSelectionItem> getSubOptions() {
		List<SubSelectionItem> ret = new ArrayList<SubSelectionItem>();
		SelectionListSubSelectionItem item = new SelectionListSubSelectionItem();
		item.setParent(this);
		item.setProperty("mathOption");
		item.setPossibleValues(mathOptions);
		ret.add(item);
		return ret;
	}

	public String getMathOption() {
		return mathOption;
	}

	public void setMathOption(String mathOption) {
		this.mathOption = mathOption;
	}

	public int getSelectedValueType() {
		// numeric value type
		return 1;
	}
	
	public Collection getLeftOperandOptions() {
		return operandOptions;
	}

	/**
	 * valueType is ignored, so the right side always offers the left side's choices.
	 */
	public Collection getRightOperandOptions(int valueType) {
	  return operandOptions;
	}

	@Override
	public Collection validate(RuleUINodeState left, RuleUINodeState center, RuleUINodeState right){
		ArrayList errors = new ArrayList();
		String selection = getMathOption();
		// A null, empty or unlisted key such as "math.mod" yields one error; a listed key yields
		// an empty list.
		if ((selection == null) || (selection.length() == 0) || (!mathOptions.contains(selection)) ) {
			errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.mathSelection"));
		}
		return errors;
	}
}
