/*
 * Defines four comparison criteria constants, identified by the strings >=, <=, > and stddev and
 * by ordinals 1 to 4. Each constant is registered in static maps by id and by ordinal for lookup.
 * Every lookup throws IllegalArgumentException for an unknown key.
 */
package com.talrero.bpo.common.process.processtracker;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

public class ErrorMetadataConditionCriteria implements Serializable
{
    public static final ErrorMetadataConditionCriteria GREATER_EQUAL_THAN;
    public static final ErrorMetadataConditionCriteria LESSER_EQUAL_THAN;
    public static final ErrorMetadataConditionCriteria GREATER_THAN;
    public static final ErrorMetadataConditionCriteria STANDARD_DEVIATION_PLUS;

    private static final String VALUE_GREATER_EQUAL_THAN = ">=";
    private static final String VALUE_LESSER_EQUAL_THAN = "<=";
    private static final String VALUE_GREATER_THAN = ">";
    private static final String VALUE_STANDARD_DEVIATION_PLUS = "stddev";

    /**
     * Declared ahead of the static block so the maps exist when the constructors register into
     * them.
     */
    private static HashMap<String, ErrorMetadataConditionCriteria> mapById = new HashMap<String, ErrorMetadataConditionCriteria>();
    private static HashMap<Integer, ErrorMetadataConditionCriteria> mapByOrd = new HashMap<Integer, ErrorMetadataConditionCriteria>();

    static
    {
        GREATER_EQUAL_THAN = new ErrorMetadataConditionCriteria(VALUE_GREATER_EQUAL_THAN, 1);
        LESSER_EQUAL_THAN = new ErrorMetadataConditionCriteria(VALUE_LESSER_EQUAL_THAN, 2);
        GREATER_THAN = new ErrorMetadataConditionCriteria(VALUE_GREATER_THAN, 3);
        STANDARD_DEVIATION_PLUS = new ErrorMetadataConditionCriteria(VALUE_STANDARD_DEVIATION_PLUS, 4);
    }

    private final String idValue;
    private final int ord;

    private ErrorMetadataConditionCriteria(String idValue, int ord)
    {
        this.idValue = idValue;
        this.ord = ord;
        ErrorMetadataConditionCriteria.mapByOrd.put(ord, this);
        ErrorMetadataConditionCriteria.mapById.put(idValue, this);
    }

    public String getId()
    {
        return this.idValue;
    }

    public int getOrdinalValue()
    {
        return this.ord;
    }

    /**
     * Ordinal 4 yields STANDARD_DEVIATION_PLUS; unlike the condition lookup, 0 is not remapped
     * here and throws.
     */
    public static ErrorMetadataConditionCriteria getTypeByOrdinalValue(int ord)
    {
        ErrorMetadataConditionCriteria type = mapByOrd.get(new Integer(ord));
        if (type == null)
        {
            throw new IllegalArgumentException("ordinal value [" + ord + "] out of range.");
        }
        return type;
    }

    /**
     * Uses the same map and gives the same result as getTypeByIdValue; only the exception message
     * differs. Example: > returns GREATER_THAN, while >> throws.
     */
    public static ErrorMetadataConditionCriteria getCriteriaByIdValue(String idValue)
    {
        ErrorMetadataConditionCriteria type = mapById.get(idValue);
        if (type == null)
        {
            throw new IllegalArgumentException("String value [" + idValue + "] out of range.");
        }
        return type;
    }

    /**
     * Passing a zero-length array lets toArray allocate one of the right size; order follows
     * HashMap iteration.
     */
    public static ErrorMetadataConditionCriteria[] getErrorInfoArray()
    {
        Collection col = mapByOrd.values();
        ErrorMetadataConditionCriteria[] criteriaArray = (ErrorMetadataConditionCriteria[])col
            .toArray(new ErrorMetadataConditionCriteria[0]);
        return criteriaArray;
    }

    public static ErrorMetadataConditionCriteria getTypeByIdValue(String id)
    {
        ErrorMetadataConditionCriteria type = mapById.get(id);
        if (type == null)
        {
            throw new IllegalArgumentException("id value [" + id + "] out of range.");
        }
        return type;
    }

    /**
     * Returns the symbol, so ErrorMetadata.toString shows the criteria as, for example, >=.
     */
    public String toString()
    {
        return this.getId();
    }
}
