package com.wm.monitor.db.querygeneration;

import com.wm.monitor.common.util.DbMsgUtil;

import java.text.MessageFormat;

/**
 * Field is an object that evaluates a particular value object or
 * set of value objects and determines type of object/set.
 * The valid value types to be contained in this object depend on the types
 * of value objects implemented through this framework.
 * These values include:
 * <ul>
 * <li>java.lang.String [one discrete string to be treated as such]</li>
 * <li>java.lang.Number [one discrete number to be treated as such]</li>
 * <li>InList [a set of string and/or numerical values]</li>
 * <li>DateTime [date and time-of-day are treated independent]</li>
 * <li>Range [range of dates/times]</li>
 * <li>Column [a database table column]</li>
 * <li>Function [a database function, which can at least handle literal arguments, and possibly Column args]</li>
 * <li>Query [a sub-query]</li>
 * <li>PSParameter [a prepared statement parameter]</li>
 * <li>null</li>
 * </ul>
 * <p>Note: Other value types are rejected with a QueryGenerationException.</p>
 *
 */
public class Field
{
    // possible Field Types
    private static final int STRING_TYPE = 0;
    private static final int NUMBER_TYPE = 1;
    private static final int DATETIME_TYPE = 2;
    private static final int RANGE_TYPE = 3;
    private static final int LIST_TYPE = 4;
    private static final int COLUMN_TYPE = 5;
    private static final int FUNC_TYPE = 6;
    private static final int QUERY_TYPE = 7;
    private static final int PSPARAM_TYPE = 8;
    private static final int NULL_TYPE = 9;

    // string format of fields that require formatting
    private static final String DEF_FORMAT = "{0}";
    private static final String STRING_FORMAT = "''{0}''";
    private static final String DATETIME_FORMAT = "'{'ts ''{0}'''}'";
    private static final String QUERY_FORMAT = "({0})";

    /**
     * the type of fld.value, one of the *_TYPE constants
     **/
    private int type = STRING_TYPE;
    /**
     * the actual field value
     **/
    private Object value = null;

    /**
     * Constructs a field holding the object and determining the field value type.
     * @param value the value object to be evaluated
     */
    public Field(Object value)
    {
        setValue(value);
    }

    /**
     * Sets a new value
     * @param newValue the value object to be evaluated
     */
    public void setValue(Object newValue)
    {
        this.value = newValue;
        determineType();
    }

    public Object getValue()
    {
        return this.value;
    }

    /** returns type id of value, refer to static final Type definitions **/
    public int getType()
    {
        return this.type;
    }

    /**
     * Evaluates the value type of the current value
     * @throws QueryGenerationException if value object is of an un-defined object class type
     */
    protected void determineType()
    {
        if ( this.value == null ) {
          type = NULL_TYPE;
        }
        else if ( this.value instanceof Number ) {
            type = NUMBER_TYPE;
        }
        else if ( this.value instanceof String ) {
            type = STRING_TYPE;
        }
        else if ( this.value instanceof DateTime ) {
            type = DATETIME_TYPE;
        }
        else if ( this.value instanceof Range ) {
            type = RANGE_TYPE;
        }
        else if ( this.value instanceof InList ) {
            type = LIST_TYPE;
        }
        else if ( this.value instanceof Column ) {
            type = COLUMN_TYPE;
        }
        else if ( this.value instanceof Function ) {
            type = FUNC_TYPE;
        }
        else if ( this.value instanceof Query )
            type = QUERY_TYPE;
        else if ( this.value instanceof PSParameter )
            type = PSPARAM_TYPE;
        else
            throw new QueryGenerationException( DbMsgUtil.msg("120.400", value.toString()) );
    }


    public String toString(boolean includeAlias, boolean includeTitle)
    {
        String out = "";
        Object[] objarray = new Object[1];
        switch (type)
        {
            case COLUMN_TYPE:
				objarray[0] = (value == null ? null : ((Column)value).toString(includeAlias, includeTitle) );
				break;
            default:
				objarray[0] = (value == null ? null : value.toString());
				break;
        }

		switch (type)
		{
			case STRING_TYPE:
                objarray[0] = escapeQuotes((String)objarray[0]);
                out = MessageFormat.format(STRING_FORMAT, objarray);
				break;
            case DATETIME_TYPE:
                out = MessageFormat.format(DATETIME_FORMAT, objarray);
				break;
            case QUERY_TYPE:
                out = MessageFormat.format(QUERY_FORMAT,objarray);
				break;
            default:
                out = MessageFormat.format(DEF_FORMAT, objarray);
		}
        return out;
    }

    /**
     * Returns the appropriately formatted value based on the defined value type
     */
    public String toString()
    {
        String out = "";
        Object[] objarray = new Object[1];
        objarray[0] = (value == null ? null : value.toString());
        switch (type)
        {
          case STRING_TYPE:
            objarray[0] = escapeQuotes((String)objarray[0]);
            out = MessageFormat.format(STRING_FORMAT, objarray);
            break;
          case DATETIME_TYPE:
            out = MessageFormat.format(DATETIME_FORMAT, objarray);
            break;
          case QUERY_TYPE:
            out = MessageFormat.format(QUERY_FORMAT, objarray);
            break;
          default:
            out = MessageFormat.format(DEF_FORMAT, objarray);
        }
        return out;
    }
    
    @Override
    public boolean equals(Object obj){
    	return (obj instanceof Field && type == ((Field)obj).getType() && java.util.Objects.equals(value, ((Field)obj).getValue()));
    }

    @Override
    public int hashCode(){
    	return type;
    }

    /**
     * Doubles single quotes so the value stays one SQL string literal
     */
    private static String escapeQuotes(String s)
    {
        return (s == null ? null : s.replace("'", "''"));
    }


}
