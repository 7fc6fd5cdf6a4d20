/*
 * Holds one tracking error definition as a mutable bean: its id, the process and step it applies
 * to, a numeric condition code with a value and a criteria string, four flags, dimension and
 * deadline names, the last occurrence time and a user id. Fields start at -1, null, false or true
 * and change only through their setters. compare and hashCode read the same twenty fields, so two
 * instances that compare reports as matching always produce the same hash. toString prints only
 * three of the fields.
 */
package com.talrero.bpo.common.service.mon;

import java.util.Date;

public class TrackingError {
    /**
     * Defaults to -1 until setTrackingErrorId is called. compare and hashCode both include it, so
     * two instances that both still hold -1 and agree on every other field match each other.
     */
    private long trackingErrorId = -1;
    private String errorType = null;
    private String processModelId = null;
    private String processName;
    private String stepModelId = null;
    private String stepName;
    /**
     * Meant to hold one of the CONDITION_ codes below. The -1 default matches none of them, and
     * setCondition does no range check, so any int is stored.
     */
    private int condition = -1;
    /**
     * Defaults to -1 and is stored by setConditionValue without any check. compare tests it with
     * ==.
     */
    private long conditionValue = -1;
    /**
     * Any string or null is stored. compare uses String.equals, so ">=" and " >=" count as
     * different.
     */
    private String conditionCriteria = null;
    private boolean cancelsProcess = false;
    private Date lastOccurred = null;
    private boolean ruleCreated = false;
    private boolean alertCreated = false;
    /**
     * Starts true, while the other three flags start false. Its accessor pair is isDeletable and
     * setDeletable.
     */
    private boolean isDeletable = true;
    private String dimensionName = null;
    private String dimensionEventMapName = null;
    private String dimensionValue;
    private String deadlineDateName = null;
    private String deadlineEventMapName = null;
    private String userId;
    /**
     * Codes 1 to 9 for the condition field. Nothing in this class checks that condition holds one
     * of them.
     */
    public static final int CONDITION_CYCLE_TIME = 1;
    public static final int CONDITION_RELATIVE_WAIT_TIME = 2;
    public static final int CONDITION_ITERATION = 3;
    public static final int CONDITION_DEADLINE = 4;
    public static final int CONDITION_CUSTOM = 5;
    public static final int CONDITION_SUBPROCESS = 6;
    public static final int CONDITION_OUT_OF_SEQUENCE = 7;
    public static final int CONDITION_SYSTEM_ERROR = 8;
    public static final int CONDITION_ABSOLUTE_WAIT_TIME = 9;

    /**
     * Criteria strings: three comparison operators plus "stddev". No method in this class reads
     * these constants.
     */
    public static final String CRITERIA_GREATER_THAN_EQUAL = ">=";
    public static final String CRITERIA_LESS_THAN_EQUAL = "<=";
    public static final String CRITERIA_GREATER_THAN = ">";
    public static final String CRITERIA_STD_DEV = "stddev";

    public TrackingError() {
    }

    public long getTrackingErrorId() {
        return trackingErrorId;
    }

    public void setTrackingErrorId(long trackingErrorId) {
        this.trackingErrorId = trackingErrorId;
    }

    public String getErrorType() {
        return errorType;
    }

    /**
     * Stores the argument in errorType even though the parameter is named eventType. Nothing else
     * is done with it.
     */
    public void setErrorType(String eventType) {
        this.errorType = eventType;
    }

    public String getProcessModelId() {
        return processModelId;
    }

    public void setProcessModelId(String processModelId) {
        this.processModelId = processModelId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getStepModelId() {
        return stepModelId;
    }

    public void setStepModelId(String stepModelId) {
        this.stepModelId = stepModelId;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public long getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(long conditionValue) {
        this.conditionValue = conditionValue;
    }

    /**
     * Checks that field by field: primitives and flags first with ==, then each String and the
     * Date with a null-aware equals. It returns false at the first difference and true only if all
     * twenty fields agree. A null argument throws NullPointerException on the first field read.
     * Example: two instances that differ only in stepName ("A" against null) pass every primitive
     * check and fail at the stepName test.
     */
    public boolean compare(TrackingError that) {
        if (this.alertCreated != that.alertCreated) {
            return false;
        }
        if (this.cancelsProcess != that.cancelsProcess) {
            return false;
        }
        if (this.condition != that.condition) {
            return false;
        }
        if (this.conditionValue != that.conditionValue) {
            return false;
        }
        if (this.isDeletable != that.isDeletable) {
            return false;
        }
        if (this.ruleCreated != that.ruleCreated) {
            return false;
        }
        if (this.trackingErrorId != that.trackingErrorId) {
            return false;
        }   // various member string comparisons.
        // Each test below uses this side's equals when this side is non-null. Otherwise the field
        // matches only when that side is also null, so two nulls match and a null never matches a
        // non-null.
        if (this.conditionCriteria != null ? !this.conditionCriteria.equals(that.conditionCriteria) : that.conditionCriteria != null) {
            return false;
        }
        if (this.deadlineDateName != null ? !this.deadlineDateName.equals(that.deadlineDateName) : that.deadlineDateName != null) {
            return false;
        }
        if (this.deadlineEventMapName != null ? !this.deadlineEventMapName.equals(that.deadlineEventMapName) : that.deadlineEventMapName != null) {
            return false;
        }
        if (this.dimensionEventMapName != null ? !this.dimensionEventMapName.equals(that.dimensionEventMapName) : that.dimensionEventMapName != null) {
            return false;
        }
        if (this.dimensionName != null ? !this.dimensionName.equals(that.dimensionName) : that.dimensionName != null) {
            return false;
        }
        if (this.dimensionValue != null ? !this.dimensionValue.equals(that.dimensionValue) : that.dimensionValue != null) {
            return false;
        }
        if (this.errorType != null ? !this.errorType.equals(that.errorType) : that.errorType != null) {
            return false;
        }
        // Date.equals compares millisecond time values, so two distinct Date objects for the same
        // instant match.
        if (this.lastOccurred != null ? !this.lastOccurred.equals(that.lastOccurred) : that.lastOccurred != null) {
            return false;
        }
        if (this.processModelId != null ? !this.processModelId.equals(that.processModelId) : that.processModelId != null) {
            return false;
        }
        if (this.processName != null ? !this.processName.equals(that.processName) : that.processName != null) {
            return false;
        }
        if (this.stepModelId != null ? !this.stepModelId.equals(that.stepModelId) : that.stepModelId != null) {
            return false;
        }
        if (this.stepName != null ? !this.stepName.equals(that.stepName) : that.stepName != null) {
            return false;
        }
        if (this.userId != null ? !this.userId.equals(that.userId) : that.userId != null) {
            return false;
        }

        return true;
    }

    /**
     * Uses the common 31-multiplier scheme over the same twenty fields that compare checks, in a
     * different order. Null strings and dates add 0, and booleans add 1 or 0. Each long is folded
     * to 32 bits by xoring its high half into its low half: the default trackingErrorId of -1
     * gives 0xFFFFFFFF00000000 after the xor, which casts to int 0, while an id of 5 gives 5.
     * Changing any field after the object has been put into a hash-based collection changes this
     * value.
     */
    @Override
    public int hashCode() {
        int result;
        result = (int) (trackingErrorId ^ (trackingErrorId >>> 32));
        result = 31 * result + (errorType != null ? errorType.hashCode() : 0);
        result = 31 * result + (processModelId != null ? processModelId.hashCode() : 0);
        result = 31 * result + (processName != null ? processName.hashCode() : 0);
        result = 31 * result + (stepModelId != null ? stepModelId.hashCode() : 0);
        result = 31 * result + (stepName != null ? stepName.hashCode() : 0);
        // condition is already an int, so it is added as it is. The default -1 contributes -1.
        result = 31 * result + condition;
        result = 31 * result + (int) (conditionValue ^ (conditionValue >>> 32));
        result = 31 * result + (conditionCriteria != null ? conditionCriteria.hashCode() : 0);
        result = 31 * result + (cancelsProcess ? 1 : 0);
        result = 31 * result + (lastOccurred != null ? lastOccurred.hashCode() : 0);
        result = 31 * result + (ruleCreated ? 1 : 0);
        result = 31 * result + (alertCreated ? 1 : 0);
        result = 31 * result + (isDeletable ? 1 : 0);
        result = 31 * result + (dimensionName != null ? dimensionName.hashCode() : 0);
        result = 31 * result + (dimensionEventMapName != null ? dimensionEventMapName.hashCode() : 0);
        result = 31 * result + (dimensionValue != null ? dimensionValue.hashCode() : 0);
        result = 31 * result + (deadlineDateName != null ? deadlineDateName.hashCode() : 0);
        result = 31 * result + (deadlineEventMapName != null ? deadlineEventMapName.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    public String getConditionCriteria() {
        return conditionCriteria;
    }

    public void setConditionCriteria(String conditionCriteria) {
        this.conditionCriteria = conditionCriteria;
    }

    public boolean isCancelsProcess() {
        return cancelsProcess;
    }

    public void setCancelsProcess(boolean cancelsProcess) {
        this.cancelsProcess = cancelsProcess;
    }

    /**
     * Only the id, processModelId and errorType appear, and nulls print as the word null. A new
     * instance gives "PK: -1, Process model [null], Event type [null]".
     */
    @Override
    public String toString() {
        return "PK: " + trackingErrorId + ", Process model [" +
                processModelId + "], Event type [" + errorType + "]";
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that modifies it changes this
     * object's state.
     */
    public Date getLastOccurred() {
        return lastOccurred;
    }

    /**
     * Keeps the given reference. Later changes to that Date alter what compare and hashCode see.
     */
    public void setLastOccurred(Date lastOccurred) {
        this.lastOccurred = lastOccurred;
    }

    public boolean isRuleCreated() {
        return ruleCreated;
    }

    public void setRuleCreated(boolean ruleCreated) {
        this.ruleCreated = ruleCreated;
    }

    public boolean isAlertCreated() {
        return alertCreated;
    }

    public void setAlertCreated(boolean alertCreated) {
        this.alertCreated = alertCreated;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public void setDeletable(boolean isDeletable) {
        this.isDeletable = isDeletable;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public String getDimensionValue() {
        return dimensionValue;
    }

    public void setDimensionValue(String dimensionValue) {
        this.dimensionValue = dimensionValue;
    }

    public String getDimensionEventMapName() {
        return dimensionEventMapName;
    }

    public void setDimensionEventMapName(String dimensionEventMapName) {
        this.dimensionEventMapName = dimensionEventMapName;
    }

    public String getDeadlineDateName() {
        return deadlineDateName;
    }

    public void setDeadlineDateName(String deadlineDateName) {
        this.deadlineDateName = deadlineDateName;
    }

    public String getDeadlineEventMapName() {
        return deadlineEventMapName;
    }

    public void setDeadlineEventMapName(String deadlineEventMapName) {
        this.deadlineEventMapName = deadlineEventMapName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
