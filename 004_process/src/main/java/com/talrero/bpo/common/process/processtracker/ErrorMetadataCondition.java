/*
 * Defines a fixed set of nine error condition kinds as singleton constants. Each has a string id,
 * an integer ordinal, an English display name, a resource key and a deletable flag. The private
 * constructor registers every instance in two static maps, one by id and one by ordinal, which
 * back the lookup methods and the array accessor. Equality and hashing rely on the ordinal alone.
 */
package com.talrero.bpo.common.process.processtracker;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

public class ErrorMetadataCondition implements Serializable
{
    public static final ErrorMetadataCondition CYCLE_TIME;
    public static final ErrorMetadataCondition RELATIVE_WAIT_TIME;
    public static final ErrorMetadataCondition ABSOLUTE_WAIT_TIME;
    public static final ErrorMetadataCondition ITERATION;
    public static final ErrorMetadataCondition DEADLINE;
    public static final ErrorMetadataCondition CUSTOM;
    public static final ErrorMetadataCondition SUBPROCESS;
    public static final ErrorMetadataCondition OUT_OF_SEQUENCE;
    public static final ErrorMetadataCondition SYSTEM_ERROR;

    /**
     * getTypeByOrdinalValue looks up these ordinals and getDisplayNameResourceKey switches on
     * them. They do not follow declaration order: ABSOLUTE_WAIT_TIME takes 9.
     */
    public static final int ORD_CYCLE_TIME = 1;
    public static final int ORD_RELATIVE_WAIT_TIME = 2;
    public static final int ORD_ITERATION = 3;
    public static final int ORD_DEADLINE = 4;
    public static final int ORD_CUSTOM = 5;
    public static final int ORD_SUBPROCESS = 6;
    public static final int ORD_OUT_OF_SEQUENCE = 7;
    public static final int ORD_SYSTEM_ERROR = 8;
    public static final int ORD_ABSOLUTE_WAIT_TIME = 9;

    public static final String DN_CYCLE_TIME = "Cycle Timeout";
    public static final String DN_RELATIVE_WAIT_TIME = "Step Relative Wait Timeout";
    public static final String DN_ITERATION = "Max Iterations Exceeded";
    public static final String DN_DEADLINE = "Deadline Timeout";
    public static final String DN_CUSTOM = "Custom Error";
    public static final String DN_SUBPROCESS = "Subprocess Error";
    public static final String DN_OUT_OF_SEQUENCE = "Step Out Of Sequence";
    public static final String DN_SYSTEM_ERROR = "System Error";
    public static final String DN_ABSOLUTE_WAIT_TIME = "Step Absolute Wait Timeout";

    public static final String KEY_CYCLE_TIME = "webm.res.ae.pt.error.name.cycleTimeout";
    public static final String KEY_RELATIVE_WAIT_TIME = "webm.res.ae.pt.error.name.stepRelativeWaitTimeout";
    public static final String KEY_ITERATION = "webm.res.ae.pt.error.name.maxIterationsExceeded";
    public static final String KEY_DEADLINE = "webm.res.ae.pt.error.name.deadlineTimeout";
    public static final String KEY_CUSTOM = "webm.res.ae.pt.error.name.customError";
    public static final String KEY_SUBPROCESS = "webm.res.ae.pt.error.name.subprocessError";
    public static final String KEY_OUT_OF_SEQUENCE = "webm.res.ae.pt.error.name.stepOutOfSequence";
    public static final String KEY_SYSTEM_ERROR = "webm.res.ae.pt.error.name.systemError";
    public static final String KEY_ABSOLUTE_WAIT_TIME = "webm.res.ae.pt.error.name.stepAbsoluteWaitTimeout";
    public static final String KEY_UNKNOWN = "webm.res.ae.pt.error.name.unknown";

    private final String idValue;
    private final int ord;
    private final String displayName;
    private final boolean deletable;
    /**
     * Both registry maps are declared before the static block, so Java initializes them first. If
     * they were moved below it, the constructor calls in the block would find them null.
     */
    private static HashMap<String, ErrorMetadataCondition> mapById = new HashMap<String, ErrorMetadataCondition>();
    private static HashMap<Integer, ErrorMetadataCondition> mapByOrd = new HashMap<Integer, ErrorMetadataCondition>();

    /**
     * The first six conditions are created deletable; SUBPROCESS, OUT_OF_SEQUENCE and SYSTEM_ERROR
     * are not.
     */
    static
    {
        CYCLE_TIME = new ErrorMetadataCondition("CYCLE_TIME", ORD_CYCLE_TIME, DN_CYCLE_TIME, true);
        RELATIVE_WAIT_TIME = new ErrorMetadataCondition("RELATIVE_WAIT_TIME", ORD_RELATIVE_WAIT_TIME,
            DN_RELATIVE_WAIT_TIME, true);
        ABSOLUTE_WAIT_TIME = new ErrorMetadataCondition("ABSOLUTE_WAIT_TIME", ORD_ABSOLUTE_WAIT_TIME,
            DN_ABSOLUTE_WAIT_TIME, true);
        ITERATION = new ErrorMetadataCondition("ITERATION", ORD_ITERATION, DN_ITERATION, true);
        DEADLINE = new ErrorMetadataCondition("DEADLINE", ORD_DEADLINE, DN_DEADLINE, true);
        CUSTOM = new ErrorMetadataCondition("CUSTOM", ORD_CUSTOM, DN_CUSTOM, true);
        SUBPROCESS = new ErrorMetadataCondition("SUBPROCESS", ORD_SUBPROCESS, DN_SUBPROCESS, false);
        OUT_OF_SEQUENCE = new ErrorMetadataCondition("OUT_OF_SEQUENCE", ORD_OUT_OF_SEQUENCE, DN_OUT_OF_SEQUENCE, false);
        SYSTEM_ERROR = new ErrorMetadataCondition("SYSTEM_ERROR", ORD_SYSTEM_ERROR, DN_SYSTEM_ERROR, false);
    }

    public static ErrorMetadataCondition getTypeByOrdinalValue(int ord)
    {
        // an ordinal value of 0 is treated as out of sequence.
        if (ord == 0)
        {
            ord = ErrorMetadataCondition.ORD_OUT_OF_SEQUENCE;
        }
        // After the zero remap, 9 gives ABSOLUTE_WAIT_TIME, while 10 or -1 throws
        // IllegalArgumentException naming the value.
        ErrorMetadataCondition type = mapByOrd.get(ord);
        if (type == null)
        {
            throw new IllegalArgumentException("ordinal value [" + ord + "] out of range.");
        }
        return type;
    }

    /**
     * Returns a new array of every registered condition in HashMap iteration order, which the map
     * does not define, so sort by getOrdinalValue if order matters.
     */
    public static ErrorMetadataCondition[] getErrorInfoArray()
    {
        Collection<ErrorMetadataCondition> col = mapByOrd.values();
        ErrorMetadataCondition[] ErrorMetadataConditionArray = col.toArray(new ErrorMetadataCondition[col.size()]);
        return ErrorMetadataConditionArray;
    }

    /**
     * Requires an exact, case-sensitive match on an id such as CYCLE_TIME; an unknown id or null
     * throws IllegalArgumentException.
     */
    public static ErrorMetadataCondition getTypeByIdValue(String id)
    {
        ErrorMetadataCondition type = mapById.get(id);
        if (type == null)
        {
            throw new IllegalArgumentException("id value [" + id + "] out of range.");
        }
        return type;
    }

    /**
     * Each instance registers itself in both maps, so a second instance with the same ord or id
     * would replace the first entry.
     */
    private ErrorMetadataCondition(String idValue, int ord, String name, boolean deleteFlag)
    {
        this.idValue = idValue;
        this.ord = ord;
        this.deletable = deleteFlag;
        displayName = name;
        ErrorMetadataCondition.mapByOrd.put(ord, this);
        ErrorMetadataCondition.mapById.put(idValue, this);
    }

    public String getId()
    {
        return this.idValue;
    }

    public int getOrdinalValue()
    {
        return this.ord;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Chooses the localization key by ordinal rather than by identity, so any instance with a
     * listed ordinal gets its key; any other ordinal falls through to KEY_UNKNOWN.
     */
    public String getDisplayNameResourceKey()
    {
        switch (ord)
        {
            case ORD_CYCLE_TIME:
                return KEY_CYCLE_TIME;
            case ORD_RELATIVE_WAIT_TIME:
                return KEY_RELATIVE_WAIT_TIME;
            case ORD_ABSOLUTE_WAIT_TIME:
                return KEY_ABSOLUTE_WAIT_TIME;
            case ORD_ITERATION:
                return KEY_ITERATION;
            case ORD_DEADLINE:
                return KEY_DEADLINE;
            case ORD_CUSTOM:
                return KEY_CUSTOM;
            case ORD_SUBPROCESS:
                return KEY_SUBPROCESS;
            case ORD_OUT_OF_SEQUENCE:
                return KEY_OUT_OF_SEQUENCE;
            case ORD_SYSTEM_ERROR:
                return KEY_SYSTEM_ERROR;
        }
        return KEY_UNKNOWN;
    }

    public boolean isDeletable()
    {
        return this.deletable;
    }

    /**
     * Compares ordinals only, in line with hashCode. A deserialized copy, which Java serialization
     * creates as a new object, therefore still equals its constant even though == fails.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        ErrorMetadataCondition that = (ErrorMetadataCondition)o;

        if (ord != that.ord)
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        return ord;
    }

    /**
     * Returns the id, which is what ErrorMetadata.toString prints for the condition.
     */
    public String toString()
    {
        return this.idValue;
    }

}
