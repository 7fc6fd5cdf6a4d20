package com.wm.monitor.db.querygeneration;

import com.wm.monitor.common.util.DbMsgUtil;

import java.text.MessageFormat;

/**
 * Criterion is representation of a generic SQL criterion, where the left
 * of the operator is set using the Field interface and the right of the
 * operator is also set using the Field interface. Therefore the left
 * and right may be a simple value, a function, an expression or a sub-query.
 * The operator must be supplied before creating this object.
 * Available operators are found as constants:
 * <ul>
 * <li>EQ</li>
 * <li>NOTEQ</li>
 * <li>GT</li>
 * <li>GTEQ</li>
 * <li>LT</li>
 * <li>LTEQ</li>
 * <li>LIKE</li>
 * <li>NOTLIKE</li>
 * <li>IN</li>
 * <li>IS</li>
 * <li>NOTIS</li>
 * <li>NOTIN</li>
 * <li>BETW</li>
 * <li>NOTBETW</li>
 * <li>EXIST</li>
 * <li>NOTEXIST</li>
 * </ul>
 *
 * <P>Note: you can also set either the left or right side Field to
 * be a Join parameter. That is, you can add a "(+)" to the left or right
 * side of the Criterion (under most circumstances only one side will ever
 * have the join parameter). The Join parameter is only valid for Column type values.</p>
 *
 */
public class Criterion
{
    /** USE THIS: equals operator **/
    public static final String EQ = "=";
    /** USE THIS: not equals operator **/
    public static final String NOTEQ = "<>";
    /** USE THIS: greater than operator **/
    public static final String GT = ">";
    /** USE THIS: greater than or equal to operator **/
    public static final String GTEQ = ">=";
    /** USE THIS: less than operator **/
    public static final String LT = "<";
    /** USE THIS: less than or equal to operator **/
    public static final String LTEQ = "<=";
    /** USE THIS: like operator **/
    public static final String LIKE = "LIKE";
    /** USE THIS: not like operator **/
    public static final String NOTLIKE = "NOT LIKE";
    /** USE THIS: in operator **/
    public static final String IN = "IN";
    /** USE THIS: not in operator **/
    public static final String NOTIN = "NOT IN";
    /** USE THIS: is operator **/
    public static final String IS = "IS";
    /** USE THIS: is not operator **/
    public static final String NOTIS = "IS NOT";
    /** USE THIS: between operator **/
    public static final String BETW = "BETWEEN";
    /** USE THIS: not between operator **/
    public static final String NOTBETW = "NOT BETWEEN";
    /** USE THIS: exist operator **/
    public static final String EXIST = "EXISTS";
    /** USE THIS: not exist operator **/
    public static final String NOTEXIST = "NOT EXISTS";

    private static final String DEF_FORMAT = "{0}{3} {1} {2}{4}";
    private static final String JOIN_STR = " (+)";

    /** left side of operator **/
    private Field left = null;
    /** indicates if left side of operator has Join parameter **/
    private boolean leftJoin = false;

    /** the operator **/
    private String op = null;

    /** right side on operator **/
    private Field right = null;
    /** indicates if right side of operator has Join parameter **/
    private boolean rightJoin = false;

    /**
     * Constructs a Criterion from the Field comprised of the values
     * and the operator on which they are evaluated
     * @param field - Field or any value accepted by Field: left side of operator
     * @param operator - the operator, see the constants of this class
     * @param value - Field or any value accepted by Field: right side of operator
     */
    public Criterion( Object field, String operator, Object value )
    {
        if( field instanceof Field )
            this.left = (Field)field;
        else
            this.left = new Field(field);

        this.op = operator;

        if( value instanceof Field )
            this.right = (Field)value;
        else
            this.right = new Field(value);
    }

    /**
     * Sets left side column to be a Left Join column
     * @throws QueryGenerationException if left side is not a Column
     */
    public void setLeftJoin()
    {
        if( left == null )
            throw new QueryGenerationException( DbMsgUtil.msg("120.500") );
        if( left.getType() != 5 )
            throw new QueryGenerationException( DbMsgUtil.msg("120.502") );
        this.leftJoin = true;
    }

    /**
     * Unsets left side left join
     */
    public void unsetLeftJoin()
    {
        this.leftJoin = false;
    }

    /**
     * Sets right side column to be a Right Join column
     * @throws QueryGenerationException if right side is not a Column
     */
    public void setRightJoin()
    {
        if( right == null )
            throw new QueryGenerationException( DbMsgUtil.msg("120.501") );
        if( right.getType() != 5 )
            throw new QueryGenerationException( DbMsgUtil.msg("120.502") );
        this.rightJoin = true;
    }


    /**
     * Unsets right side join
     */
    public void unsetRightJoin()
    {
        this.rightJoin = false;
    }


    /**
     * Generates the arguments required for the criterion's string format
     * For this default implementation, directives are given to rebuild string
     * as "<left><join> <op> <right><join>"
     * @param includeAlias indicates if table alias should be included - true = add table alias
     * @param includeTitle indicates if user-friendly display name should be included - true = add display name
     * @return Object[] with formatting objects
     */
    private Object[] getArgs(boolean includeAlias, boolean includeTitle)
    {
        Object[] args = new Object[5]; // 5 formatting objects, = left hand (lhs), operator, right hand (rhs), left join, right join
        args[0] = "";
        if( !op.equals(EXIST) && !op.equals(NOTEXIST) ){
            args[0] = left.toString(includeAlias, includeTitle);
        }
        args[1] = op;
        String s = right.toString(includeAlias, includeTitle);
         if(s.startsWith("'TIMESTAMP") || s.startsWith("' '"))
        {
            s = s.substring(1);
            s = s.substring(0,s.lastIndexOf("'"));
            s = s.replace("''", "'");
        }
        args[2] = s;
        if( leftJoin )
            args[3] = JOIN_STR;
        else
            args[3] = "";
        if( rightJoin )
            args[4] = JOIN_STR;
        else
            args[4] = "";
        return( args );
    }

    /**
     * Returns a simplified version of the criterion as string format of the values and
     * operator on which they are evaluated
     * <br>format for this implementation: <lhs value>[<join>] <operator> <rhs value>[<join>]
     * @return the value of the Criterion in string format
     */
    public String toSimpleString()
    {
        return( MessageFormat.format(DEF_FORMAT, getArgs(false, false)) );
    }

    /**
     * Returns the values contained in the formal Criterion and the operator that evaluates them
     * <br>format for this implementation: <lhs value>[<join>] <operator> <rhs value>[<join>]
     * @return the value of the Criterion in string format
     */
    public String toString()
    {
        return( MessageFormat.format(DEF_FORMAT, getArgs(true, false)) );
    }

}
