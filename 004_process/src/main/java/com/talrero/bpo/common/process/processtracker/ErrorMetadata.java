/*
 * Holds one error-tracking rule for a process model, or for one of its steps when a step id is
 * set. The rule has a condition kind, a comparison criteria with a numeric threshold, a flag for
 * whether a match cancels the process, and optional dimension and deadline scoping. Instances are
 * plain serializable beans filled through setters. The two event-map setters store a name and a
 * base type together, so containsDimension and containsDeadline can match an incoming event by
 * either. Equality and hashing use only the type string and the process model id.
 */
package com.talrero.bpo.common.process.processtracker;

import java.io.Serializable;

public class ErrorMetadata implements Serializable
{
    private Long pk;
    private String type;
    private String processModelExternalId;
    private String stepModelExternalId;
    private String stepName;
    private ErrorMetadataCondition condition;
    private ErrorMetadataConditionCriteria conditionCriteria;
    /**
     * Threshold read together with conditionCriteria; as a primitive it reads 0 until set, and
     * toString always prints it.
     */
    private long conditionValue;
    private boolean cancelsProcess = false;
    private boolean ruleCreated;
    private boolean alertCreated;


    private String dimensionName;
    private String dimensionEventMapName;
    /**
     * Written only through setDimensionEventMapName, has no getter, and is read only by
     * containsDimension.
     */
    private String dimensionEventMapBaseType;
    private String dimensionValue;
    private String deadlineDateName;
    private String deadlineEventMapName;
    /**
     * Written only through setDeadlineEventMapName and read only by containsDeadline.
     */
    private String deadlineEventMapBaseType;

    public Long getPk()
    {
        return pk;
    }

    /**
     * Only values greater than zero are stored, so 0 or a negative key leaves the previous pk
     * (initially null) in place.
     */
    public void setPk(Long pk)
    {
        if (pk>0)
        {
            this.pk = pk;
        }
    }

    public String getProcessModelExternalId()
    {
        return processModelExternalId;
    }

    public void setProcessModelExternalId(String processExtId)
    {
        this.processModelExternalId = processExtId;
    }

    public boolean getCancelsProcess()
    {
        return cancelsProcess;
    }

    public void setCancelsProcess(boolean cancelsProcess)
    {
        this.cancelsProcess = cancelsProcess;
    }

    public ErrorMetadataCondition getCondition()
    {
        return condition;
    }

    public void setCondition(ErrorMetadataCondition condition)
    {
        this.condition = condition;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Two objects are equal when type and processModelExternalId both match, with two nulls
     * counting as a match. pk, step, condition and scoping fields are ignored, so in a hash set
     * two metadata that differ only in step or dimension collapse into one entry.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass()))
        {
            return false;
        }

        ErrorMetadata that = (ErrorMetadata)o;

        if (processModelExternalId != null ? !processModelExternalId.equals(that.processModelExternalId)
            : that.processModelExternalId != null)
        {
            return false;
        }
        if (type != null ? !type.equals(that.type) : that.type != null)
        {
            return false;
        }

        return true;
    }

    /**
     * Uses the same two fields as equals, the type hash times 31 plus the process id hash, so
     * equal objects share a hash code; a null field contributes 0.
     */
    public int hashCode()
    {
        int result;
        result = (type != null ? type.hashCode() : 0);
        result = 31 * result + (processModelExternalId != null ? processModelExternalId.hashCode() : 0);
        return result;
    }

    /**
     * Builds a one-line bracketed summary and skips the step, criteria, dimension and deadline
     * parts whose fields are null. Example: pk 5, process P1, condition CYCLE_TIME, type T, value
     * 0 and nothing else set gives Error Meta Info: pk [5], process id [P1],
     * condition[CYCLE_TIME], type = [T], value = [0], cancels [false].
     */
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append("Error Meta Info: pk [").append(pk);
        buf.append("], process id [").append(processModelExternalId);
        if (stepModelExternalId != null)
        {
            buf.append("], step id [").append(stepModelExternalId);
        }
        buf.append("], condition[").append(condition);
        buf.append("], type = [").append(type);
        if (conditionCriteria != null)
        {
            buf.append("], criteria = [").append(conditionCriteria.toString());
        }
        buf.append("], value = [").append(conditionValue);
        if (dimensionEventMapName != null)
        {
            buf.append("], dimension event = [").append(dimensionEventMapName);
        }
        if (dimensionName != null)
        {
            buf.append("], dimension = [").append(dimensionName);
        }
        if (dimensionValue != null)
        {
            buf.append("], dimension value = [").append(dimensionValue);
        }

        if (deadlineEventMapName != null)
        {
            buf.append("], deadline event = [").append(deadlineEventMapName);
        }
        if (deadlineDateName != null)
        {
            buf.append("], deadline = [").append(deadlineDateName);
        }
        buf.append("], cancels [").append(cancelsProcess).append("]");
        return buf.toString();
    }

    public boolean isAlertCreated()
    {
        return alertCreated;
    }

    public void setAlertCreated(boolean alertCreated)
    {
        this.alertCreated = alertCreated;
    }

    public ErrorMetadataConditionCriteria getConditionCriteria()
    {
        return conditionCriteria;
    }

    public void setConditionCriteria(ErrorMetadataConditionCriteria conditionCriteria)
    {
        this.conditionCriteria = conditionCriteria;
    }

    public long getConditionValue()
    {
        return conditionValue;
    }

    public void setConditionValue(long conditionValue)
    {
        this.conditionValue = conditionValue;
    }

    public boolean isRuleCreated()
    {
        return ruleCreated;
    }

    public void setRuleCreated(boolean ruleCreated)
    {
        this.ruleCreated = ruleCreated;
    }

    public String getStepModelExternalId()
    {
        return stepModelExternalId;
    }

    public void setStepModelExternalId(String stepModelExternalId)
    {
        this.stepModelExternalId = stepModelExternalId;
    }

    public String getStepName()
    {
        return stepName;
    }

    public void setStepName(String stepName)
    {
        this.stepName = stepName;
    }

    public String getDimensionName()
    {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName)
    {
        this.dimensionName = dimensionName;
    }

    public String getDimensionEventMapName()
    {
        return dimensionEventMapName;
    }

    /**
     * Sets the map name and its base type in one call because containsDimension accepts a match on
     * either.
     */
    public void setDimensionEventMapName(String dimensionEventMapName, String eventBaseType)
    {
        this.dimensionEventMapName = dimensionEventMapName;
        this.dimensionEventMapBaseType = eventBaseType;
    }

    public String getDimensionValue()
    {
        return dimensionValue;
    }

    public void setDimensionValue(String dimensionValue)
    {
        this.dimensionValue = dimensionValue;
    }

    public String getDeadlineDateName()
    {
        return deadlineDateName;
    }

    public void setDeadlineDateName(String deadlineDateName)
    {
        this.deadlineDateName = deadlineDateName;
    }

    public String getDeadlineEventMapName()
    {
        return deadlineEventMapName;
    }

    public void setDeadlineEventMapName(String deadlineEventMapName, String eventBaseType)
    {
        this.deadlineEventMapName = deadlineEventMapName;
        this.deadlineEventMapBaseType = eventBaseType;
    }

    /**
     * Returns true when eventBaseType equals the stored base type or map name, and dimName and
     * dimValue both equal the stored values. All three arguments must be non-null because equals
     * is called on them; stored nulls never match. Example: base type Order, map OrderMap and
     * region=EU match (Order, region, EU) and (OrderMap, region, EU), but not (Order, region, US).
     */
    public boolean containsDimension(String eventBaseType, String dimName, String dimValue)
    {
        // check eventBaseType to see if this error metadata is for dimension:
        return (eventBaseType.equals(this.dimensionEventMapBaseType)
                || eventBaseType.equals(this.dimensionEventMapName))
            && dimName.equals(this.dimensionName) && dimValue.equals(this.dimensionValue);
    }

    /**
     * Applies the same rule to the deadline map: eventBaseType may match the stored base type or
     * map name, and deadlineName must equal deadlineDateName.
     */
    public boolean containsDeadline(String eventBaseType, String deadlineName)
    {
        // check eventBaseType to see if this error metadata is for deadline:
        return (eventBaseType.equals(this.deadlineEventMapBaseType) || eventBaseType.equals(this.deadlineEventMapName))
            && deadlineName.equals(this.deadlineDateName);
    }

    /**
     * A non-null step model id marks the rule as step-level; otherwise it is process-level.
     */
    public boolean isStepMetadata()
    {
        return (stepModelExternalId != null);
    }

    /**
     * Only dimensionName is checked, so the dimension value and event map may still be null when
     * this returns true.
     */
    public boolean isDimensionScoped()
    {
        return (dimensionName != null);
    }
}
