/*
 * Stateless static helpers for time arithmetic and for building the retrieval query string.
 * Aggregation intervals map to lengths in milliseconds and back through two mirrored switches, and
 * getDefaultAggregation picks one of those lengths from the size of a date span. Every public
 * constructQueryString overload goes through the four-argument form that takes a boolean. That
 * form starts from one of two relative paths, then appends dataType, one keys/values/operators
 * triple per expression, logicalOperator and, optionally, maxRows, URL-encoding each value.
 * formatDate and parseDate share one pattern.
 */
package com.talrero.bpo.service.data.access.util;

import com.talrero.bpo.service.data.access.AggregationInterval;
import com.talrero.bpo.service.data.access.DataType;
import com.talrero.bpo.service.data.access.LexicalTimePeriod;
import com.talrero.bpo.service.data.access.LogicalOperator;
import com.talrero.bpo.service.data.access.localization.LocalizationHelper;
import com.talrero.bpo.service.data.access.localization.LocalizedRuntimeException;
import com.talrero.bpo.service.data.access.query.Expression;
import com.talrero.bpo.service.data.access.query.QueryParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This class contains useful constants and utility methods.
 */
public final class DataAccessUtility
{
    /**
     * formatDate and parseDate both use this pattern. When formatting, Z writes a numeric offset
     * with no colon, such as +0100.
     */
    public static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    // Constants for constructing query strings
    private static final String OPTIMIZE_PATH = "services/retrieveoptimizedata";
    /**
     * createBuilder uses this path when isMashZoneRequest is true and OPTIMIZE_PATH otherwise.
     * Neither path has a leading slash.
     */
    private static final String MASHZONE_ADAPTER_PATH = "invoke/pub.optimize.mashzone.adapter/retrieveData";
    /**
     * The first parameter comes straight after this prefix, which is why dataType is appended
     * without an ampersand.
     */
    private static final String QUERY_PREFIX = "?";
    private static final String AMPERSAND = "&";
    private static final String EQUALS = "=";

    /**
     * This is a 'static holder' and should not be instantiated.
     */
    private DataAccessUtility()
    {
        super();
    }

    /**
     * Returns the interval length in milliseconds, so ONE_MINUTE gives 60 * 1000 = 60000.
     * getAggregationInterval maps these exact numbers back, so the two switches must change
     * together. A null argument throws NullPointerException at the switch. The default branch is
     * reached only by enum constants not listed here.
     */
    public static long getTimeAggregation(AggregationInterval aggregationInterval)
    {
        switch (aggregationInterval) {
            case ONE_MINUTE:
                return 60000;
            case FIVE_MINUTE:
                return 300000;
            case TEN_MINUTE:
                return 600000;
            case FIFTEEN_MINUTE:
                return 900000;
            case THIRTY_MINUTE:
                return 1800000;
            case ONE_HOUR:
                return 3600000;
            case TWO_HOUR:
                return 7200000;
            case FOUR_HOUR:
                return 14400000;
            case EIGHT_HOUR:
                return 28800000;
            case ONE_DAY:
                return 86400000;
            case ONE_WEEK:
                // 7 * 86400000 = 604800000 still fits in an int. This matters because
                // getAggregationInterval switches on an int.
                return 604800000;
            default:
                throw new RuntimeException("Aggregation interval [" + aggregationInterval.name()
                        + "] cannot be mapped to a time aggregation.");
        }
    }

    /**
     * Picks a bucket size from the span's length, with inclusive bounds. A span of 4 hours or less
     * gives one minute; 12 hours or less gives five minutes; 2 days or less gives fifteen minutes;
     * 7 days or less gives one hour; 30 days or less gives four hours; 180 days or less gives one
     * day; anything longer gives one week. For example, a 3-day span is 259200 s, which is above
     * 172800 and at most 604800, so the result is 3600000. TEN_MINUTE, THIRTY_MINUTE, TWO_HOUR and
     * EIGHT_HOUR are never chosen here.
     */
    public static long getDefaultAggregation(Date startDate, Date endDate)
    {
        // Integer division drops the leftover milliseconds, so 4 hours plus 999 ms counts as 14400
        // s and stays in the one-minute tier. If endDate is before startDate, the negative delta
        // also lands in the first tier.
        long intervalDeltaInSeconds = (endDate.getTime() - startDate.getTime()) / 1000;

        long oneHour = 3600;
        long oneDay = 86400;
        // A month counts as 30 days: 30 * 86400 = 2592000 s. The next tier's bound, thirtyDays * 6
        // = 15552000 s, is 180 days.
        long thirtyDays = 2592000;

        long calculatedInterval;

        if (intervalDeltaInSeconds <= oneHour * 4) {
            calculatedInterval = getTimeAggregation(AggregationInterval.ONE_MINUTE);
        } else if (intervalDeltaInSeconds <= oneHour * 12) {
            calculatedInterval = getTimeAggregation(AggregationInterval.FIVE_MINUTE);
        } else if (intervalDeltaInSeconds <= oneDay * 2) {
            calculatedInterval = getTimeAggregation(AggregationInterval.FIFTEEN_MINUTE);
        } else if (intervalDeltaInSeconds <= oneDay * 7) {
            calculatedInterval = getTimeAggregation(AggregationInterval.ONE_HOUR);
        } else if (intervalDeltaInSeconds <= thirtyDays) {
            calculatedInterval = getTimeAggregation(AggregationInterval.FOUR_HOUR);
        } else if (intervalDeltaInSeconds <= thirtyDays * 6) {
            calculatedInterval = getTimeAggregation(AggregationInterval.ONE_DAY);
        } else {
            calculatedInterval = getTimeAggregation(AggregationInterval.ONE_WEEK);
        }

        return calculatedInterval;
    }

    /**
     * This is the inverse of getTimeAggregation. For example, 3600000 gives ONE_HOUR, while
     * 3600001 or any negative value falls to the default branch and throws.
     */
    public static AggregationInterval getAggregationInterval(long interval)
    {
        // A Java switch cannot take a long, so the value is narrowed to an int only after this
        // check. Anything above Integer.MAX_VALUE skips the switch and throws the exception at the
        // end instead.
        if (interval <= Integer.MAX_VALUE) {
            int intInterval = (int) interval;

            switch (intInterval) {
                case 60000:
                    return AggregationInterval.ONE_MINUTE;
                case 300000:
                    return AggregationInterval.FIVE_MINUTE;
                case 600000:
                    return AggregationInterval.TEN_MINUTE;
                case 900000:
                    return AggregationInterval.FIFTEEN_MINUTE;
                case 1800000:
                    return AggregationInterval.THIRTY_MINUTE;
                case 3600000:
                    return AggregationInterval.ONE_HOUR;
                case 7200000:
                    return AggregationInterval.TWO_HOUR;
                case 14400000:
                    return AggregationInterval.FOUR_HOUR;
                case 28800000:
                    return AggregationInterval.EIGHT_HOUR;
                case 86400000:
                    return AggregationInterval.ONE_DAY;
                case 604800000:
                    return AggregationInterval.ONE_WEEK;
                default:
                    throw new RuntimeException("Inverval [" + intInterval
                            + "] could not be mapped to an aggregation interval.");
            }
        }

        throw new RuntimeException("Inverval [" + interval
                + "] could not be mapped to an aggregation interval. It must be less than or equal to "
                + Integer.MAX_VALUE + ".");
    }

    /**
     * Returns currentTime moved back by the period. The arithmetic uses a Calendar in the default
     * time zone and locale.
     */
    public static Date getStartDate(long currentTime, LexicalTimePeriod lexicalTimePeriod)
            throws LocalizedRuntimeException
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);

        switch (lexicalTimePeriod) {
            case LAST_YEAR:
                // Calendar.add clamps the day of the month. Going back one or three months from
                // the 31st lands on the last day of a shorter month.
                calendar.add(Calendar.YEAR, -1);
                break;
            case LAST_QUARTER:
                calendar.add(Calendar.MONTH, -3);
                break;
            case LAST_MONTH:
                calendar.add(Calendar.MONTH, -1);
                break;
            case LAST_WEEK:
                // This is seven days back from the current instant, not the start of a calendar
                // week.
                calendar.add(Calendar.DATE, -7);
                break;
            case LAST_DAY:
                // Because the DATE field is moved, a day that crosses a daylight-saving change
                // spans 23 or 25 hours rather than 24.
                calendar.add(Calendar.DATE, -1);
                break;
            case LAST_HOUR:
                calendar.add(Calendar.HOUR, -1);
                break;
            default:
                // Any other LexicalTimePeriod constant ends up here and is reported under the
                // message key msg.error.unsupportedTimePeriod.
                throw LocalizationHelper.createLocalizedException("msg.error.unsupportedTimePeriod");
        }

        return calendar.getTime();
    }

    public static Date getCurrentDate()
    {
        // Each call returns a new Date for the current instant.
        return new Date(System.currentTimeMillis());
    }

    /*
     * ############## Methods used for constructing the query string
     */

    public static String constructQueryString(DataType dataType, Expression[] expressions, LogicalOperator operator)
    {
        // Defaults isMashZoneRequest to true, so this overload builds the query on
        // MASHZONE_ADAPTER_PATH.
        return constructQueryString(dataType, true, expressions, operator);
    }

    /**
     * Fixes the parameter order as dataType, then the expression triples, then logicalOperator.
     * For example, with isMashZoneRequest false and one expression (left a, right "x y", operator
     * =), the result is
     * services/retrieveoptimizedata?dataType=D&keys=a&values=x+y&operators=%3D&logicalOperator=L,
     * where D and L are the enum names. An empty expressions array gives no keys parameters, and a
     * null array throws NullPointerException.
     */
    public static String constructQueryString(DataType dataType, boolean isMashZoneRequest, Expression[] expressions,
            LogicalOperator operator)
    {
        StringBuilder queryBuilder = createBuilder(isMashZoneRequest);

        // Uses the enum name(), not toString().
        appendParameter(queryBuilder, QueryParameters.DATA_TYPE, dataType.name(), false);
        // Each expression repeats the same three parameter names, so a keys value is matched to
        // its values and operators entries only by position.
        appendExpressions(queryBuilder, expressions);
        appendParameter(queryBuilder, QueryParameters.LOGICAL_OPERATOR, operator.name(), true);

        return queryBuilder.toString();
    }

    public static String constructQueryString(DataType dataType, Expression[] expressions, LogicalOperator operator,
            int maxRows)
    {
        return constructQueryString(dataType, true, expressions, operator, maxRows);
    }

    /**
     * Builds the query without maxRows first, then appends maxRows after logicalOperator. Any int
     * is written as is, so -1 becomes maxRows=-1.
     */
    public static String constructQueryString(DataType dataType, boolean isMashZoneRequest, Expression[] expressions,
            LogicalOperator operator, int maxRows)
    {
        String queryString = constructQueryString(dataType, isMashZoneRequest, expressions, operator);
        StringBuilder queryBuilder = new StringBuilder(queryString);

        appendParameter(queryBuilder, QueryParameters.MAX_ROWS, String.valueOf(maxRows), true);

        return queryBuilder.toString();
    }

    private static StringBuilder createBuilder(boolean isMashZoneRequest)
    {
        StringBuilder queryBuilder = isMashZoneRequest ? new StringBuilder(MASHZONE_ADAPTER_PATH + QUERY_PREFIX)
                : new StringBuilder(OPTIMIZE_PATH + QUERY_PREFIX);
        return queryBuilder;
    }

    private static void appendParameter(StringBuilder queryBuilder, String parameterName, String parameterValue,
            boolean appendAmpersand)
    {
        // Only the first parameter after the "?" passes false here.
        if (appendAmpersand) {
            queryBuilder.append(AMPERSAND);
        }
        try {
            // Java accepts "UTF8" as an alias for UTF-8. Only the value is encoded, with spaces
            // written as + and = written as %3D. The parameter names are appended as they are. A
            // null value makes URLEncoder throw NullPointerException.
            String encodedParameterValue = URLEncoder.encode(parameterValue, "UTF8");
            queryBuilder.append(parameterName).append(EQUALS).append(encodedParameterValue);
        } catch (UnsupportedEncodingException e) {
            // Will not occur
            e.printStackTrace();
        }
    }

    private static void appendExpressions(StringBuilder queryBuilder, Expression[] expressions)
    {
        for (Expression expression : expressions) {
            // Each expression adds three ampersand-prefixed parameters, in the order keys, values,
            // operators.
            appendParameter(queryBuilder, QueryParameters.KEYS, expression.getLeftOperand(), true);
            appendParameter(queryBuilder, QueryParameters.VALUES, expression.getRightOperand(), true);
            appendParameter(queryBuilder, QueryParameters.OPERATORS, expression.getOperator(), true);
        }
    }

    public static final String formatDate(Date date)
    {
        // A new SimpleDateFormat is created on every call, so no formatter instance is shared
        // between threads; SimpleDateFormat is not thread-safe. The offset written is the JVM's
        // default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_PATTERN);
        String dateString = formatter.format(date);

        return dateString;
    }

    /**
     * The formatter is lenient by default, so out-of-range fields, such as month 13, roll over
     * instead of failing. DateFormat.parse(String) may stop before the end of the text, which
     * means trailing characters can be ignored.
     */
    public static final Date parseDate(String dateString) throws IllegalArgumentException
    {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_PATTERN);

        try {
            return formatter.parse(dateString);
        } catch (ParseException pe) {
            final String msg = "Date [" + dateString + "] cannot be parsed with pattern [" + DATE_FORMAT_PATTERN
                    + "].";
            // The ParseException is kept as the cause, and the message names both the input and
            // the pattern.
            throw new IllegalArgumentException(msg, pe);
        }
    }

}
