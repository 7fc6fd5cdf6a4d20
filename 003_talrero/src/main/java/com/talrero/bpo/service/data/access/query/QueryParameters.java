package com.talrero.bpo.service.data.access.query;

/**
 * This class contains parameter names used in the retrieve optimized data adapter query string
 */
public final class QueryParameters
{
    // Expressions
    public static final String KEYS = "keys";
    /**
     * VALUES and OPERATORS, like KEYS, repeat once per expression and are matched to KEYS by
     * position.
     */
    public static final String VALUES = "values";
    public static final String OPERATORS = "operators";

    // Query settings
    public static final String DATA_TYPE = "dataType";
    public static final String LOGICAL_OPERATOR = "logicalOperator";
    /**
     * Appended last, after logicalOperator, only by the maxRows overloads.
     */
    public static final String MAX_ROWS = "maxRows";

    // Dimension queries
    public static final String DIMENSION_NAME = "dimensionName";
    public static final String DIMENSION_ATTRIBUTE = "dimensionAttribute";
    public static final String DIMENSION_VALUE = "dimensionValue";

    // KPI queries
    public static final String KPI_NAME = "kpiName";
    public static final String KPI_INSTANCE_ID = "kpiInstanceId";

    // KPI time settings
    public static final String TIME_PERIOD = "timePeriod";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String AGGREGATION_INTERVAL = "aggregationInterval";

    /**
     * This is a 'static holder' and should not be instantiated.
     */
    private QueryParameters()
    {
        super();
    }
}
