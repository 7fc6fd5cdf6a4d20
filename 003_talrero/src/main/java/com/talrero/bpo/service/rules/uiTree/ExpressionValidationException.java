/*
 * Checked exception used as a validation error record. The validate methods shown build instances
 * with one of the code constants below as the message and return them in lists rather than
 * throwing them. Each constant is a distinct string key identifying one kind of invalid input.
 */
package com.talrero.bpo.service.rules.uiTree;

public class ExpressionValidationException extends Exception {

	private static final long serialVersionUID = -7546076613317030180L;

	public ExpressionValidationException() {
		super();
	}

	public ExpressionValidationException(String message) {
		super(message);
	}

	public static final String INVALID_BOOLEAN = "webm.res.ae.rule.invalid.booleanValue";
	
	public static final String INVALID_COMPARATOR = "webm.res.ae.rule.invalid.comparatorValue";
	
	public static final String INVALID_DATETIME = "webm.res.ae.rule.invalid.dateValue";
	
	/**
	 * Added by LiteralOpUINodeState.validate for a null or empty value, or one that
	 * Double.parseDouble rejects.
	 */
	public static final String INVALID_NUMERIC_LITERAL = "webm.res.ae.rule.invalid.numericValue";
	
	public static final String INVALID_MATH_SELECTION = "webm.res.ae.rule.invalid.mathSelection";
	
	public static final String INVALID_KPI_SELECTION = "webm.res.ae.rule.invalid.kpiSelection";
	
	public static final String INVALID_STRING_VALUE = "webm.res.ae.rule.invalid.stringValue";
	
	public static final String INVALID_SYMBOL_SELECTION = "webm.res.ae.rule.invalid.timeSelection";
	
	/**
	 * Added by both event operand classes when their selected option is null or empty.
	 */
	public static final String INVALID_EVENT_OPERAND = "webm.res.ae.rule.invalid.eventOperandSelection";
	
	public static final String INVALID_EVENT_VALUE = "webm.res.ae.rule.invalid.eventValueSelection";
	
	public static final String INVALID_EVENT_TEXT = "webm.res.ae.rule.invalid.eventTextSelection";
	
	public static final String INVALID_EVENT_NAME = "webm.res.ae.rule.invalid.eventName";
	
	public static final String INVALID_EVENT_MAP_NAME = "webm.res.ae.rule.invalid.eventMapName";
	
	public static final String INVALID_EVENT_ATTRIBUTE = "webm.res.ae.rule.invalid.eventAttribute";
	
	/**
	 * These three are added one at a time by EventOpUINodeState.validate, in this order, for an
	 * unset category, KPI name or property key.
	 */
	public static final String INVALID_EVENT_CATEGORY = "webm.res.ae.rule.invalid.eventCategory";
	
	public static final String INVALID_EVENT_KPI_NAME = "webm.res.ae.rule.invalid.eventKpiName";
	
	public static final String INVALID_EVENT_KPI_METRIC = "webm.res.ae.rule.invalid.eventKpiMetric";
	
	/**
	 * Codes for KPI operand fields and threshold operands.
	 */
	public static final String INVALID_KPI_OPERAND = "webm.res.ae.rule.invalid.kpiOperand";
	
	public static final String INVALID_KPI_CATEGORY = "webm.res.ae.rule.invalid.kpiCategory";
	
	public static final String INVALID_KPI_NAME = "webm.res.ae.rule.invalid.kpiName";
	
	public static final String INVALID_KPI_METRIC = "webm.res.ae.rule.invalid.kpiMetric";
	
	public static final String INVALID_THRESHOLD_OPERAND = "webm.res.ae.rule.invalid.thresholdOperand";
}
