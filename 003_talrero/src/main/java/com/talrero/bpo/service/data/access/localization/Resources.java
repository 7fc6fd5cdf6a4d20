/*
 * Holds the keys for the data access service's log, warning and error texts as string constants.
 * Interface fields are implicitly public static final, so callers refer to them directly. When one
 * is passed as a key to LocalizationHelper, Translator looks it up in the DataAccessMessages
 * bundle, and a key with no entry there makes Translator.getMessage throw
 * MissingResourceException.
 */
package com.talrero.bpo.service.data.access.localization;

/**
 * Contains the resources Ids for the data access services.
 * 
 */
public interface Resources {
	
	/**
	 * Each value is a bundle key, not message text. The readable text and any MessageFormat
	 * placeholders come from the bundle entry, so changing a value here needs the same change in
	 * every locale's bundle.
	 */
	String MSG_ERROR_CANNOT_MAP_AGGREGATION_INTERVAL = "msg.error.cannotMapAggregationInterval";
	String MSG_ERROR_ERROR_WHILE_EXTRACING_PROBLEMS = "msg.error.errorWhileExtractingProblems";
	String MSG_ERROR_ERROR_WHILE_EXTRACING_DATA = "msg.error.errorWhileExtractingData";
	String MSG_ERROR_INVALID_AGGREGATION_INTERVAL = "msg.error.invalidAggregationInterval";
	String MSG_ERROR_INVALID_DATA_TYPE = "msg.error.invalidDataType";
	String MSG_ERROR_INVALID_KPI_INSTNACE_ID = "msg.error.invalidKpiInstanceId";
	String MSG_ERROR_INVALID_LOGICAL_OPERATOR = "msg.error.invalidLogicalOperator";
	String MSG_ERROR_INVALID_PROLBEM_CATEGORY = "msg.error.invalidProblemCategory";
	String MSG_ERROR_INVALID_PROBLEM_TYPE = "msg.error.invalidProblemType";
	String MSG_ERROR_INVALID_QUERY_ARRAYS = "msg.error.invalidQueryArrays";
	String MSG_ERROR_INVALID_QUERY_ARRAYS_LENGTH = "msg.error.invalidQueryArraysLength";
	String MSG_ERROR_INVALID_SLA_FLAG = "msg.error.invalidSlaFlag";
	String MSG_ERROR_INVALID_TIME_PERIOD = "msg.error.invalidTimePeriod";
	String MSG_ERROR_MISSING_KPI = "msg.error.missingKpi";
	String MSG_ERROR_MISSING_QUERY_PARAMETER = "msg.error.missingQueryParameter";
	String MSG_ERROR_MISSING_TIME_FRAME = "msg.error.missingTimeFrame";
	String MSG_ERROR_UNPARSABLE_DATE = "msg.error.unparsableDate";
	String MSG_ERROR_UNSUPPORTED_TIME_PERIOD = "msg.error.unsupportedTimePeriod";
	String MSG_ERROR_UNSUPPORTED_DATA_TYPE = "msg.error.unsupportedDataType";
}
