package com.wm.monitor.db.querygeneration;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * CriteriaSet is a set of Criteria (Criterion and CriteriaSet) that relate
 * together with AND/OR comparison logic.
 *
 */
public class CriteriaSet
{
    /** USE THIS: specifies an AND operator for the criteria set **/
    public static final int AND_OP = 1;
    /** USE THIS: specifies an OR operator for the criteria set **/
    public static final int OR_OP = 2;

    private static final String AND = " AND ";
    private static final String OR = " OR ";

    private static final String DEF_FORMAT = "({0})";

    /** criterion contained in set **/
    private Vector _criteria = new Vector();
    /** specifies operator for criteria **/
    private int _op = AND_OP;
    /** string value of operator **/
    private String _strop = AND;

    /**
     * Creates new generic CriteriaSet
     */
    public CriteriaSet() {}

    /**
     * Creates new generic CriteriaSet with the specified operator
     * <br>keeps the AND string operator if operator not recognized;
     * @param operator - USE THIS: CriteriaSet.AND_OP || CriteriaSet.OR_OP
     */
    public CriteriaSet(int operator)
    {
        setOperator(operator);
    }

    /**
     * Creates new generic CriteriaSet
     * @param c single Criterion instance
     */
    public CriteriaSet(Criterion c)
    {
        if( c != null )
            _criteria.add(c);
    }

    /**
     * Creates new generic CriteriaSet
     * @param c single Criterion instance to add
     * @param operator with which to evaluate the added Criterion
     */
    public CriteriaSet( Criterion c, int operator )
    {
        setOperator(operator);
        if( c != null )
            _criteria.add(c);
    }
    /**
     * Creates new generic CriteriaSet
     * @param c Criterion array to add to criteria set
     */
    public CriteriaSet( Criterion[] c )
    {
        for( int i=0; i<c.length; i++ )
        {
            if( (c[i] != null) && !(_criteria.contains(c[i])) )
                _criteria.add(c[i]);
        }
    }

    /**
     * Creates new generic CriteriaSet
     * @param c Criterion array to add to criteria set
     * @param operator with which to evaluate the added Criteria
     */
    public CriteriaSet( Criterion[] c, int operator )
    {
        setOperator(operator);
        for( int i=0; i<c.length; i++ )
        {
            if( (c[i] != null) && !(_criteria.contains(c[i])) )
                _criteria.add(c[i]);
        }

    }

    /**
     * Sets the operator
     * @param operator - one of the CriteriaSet.*_OP identifiers
     * @return true if operator successful; false if not
     */
    public boolean setOperator( int operator )
    {
        boolean retval = true;
        _op = operator;
        if( _op == AND_OP )
          _strop = AND;
        else if( _op == OR_OP )
            _strop = OR;
        else
            retval = false;
        return( retval );
    }

    /**
     * Adds Criterion to the set
     * @param c single Criterion instance to add
     * @return true if Criterion added; false if not (criterion is null or already in set)
     */
    public boolean addCriterion(Criterion c)
    {
        boolean retval = false;
        if( (c != null) && !(_criteria.contains(c)) )
            retval = _criteria.add(c);
        return( retval );
    }

    /**
     * Adds Criterion to the set
     * @param field the left side of the Criterion you wish to add
     * @param operator with which to evaluate the field and value of the Criterion
     * @param value the right side of the Criterion you wish to add
     * @return true if Criterion added; false if not (criterion is null or already in set)
     */
    public boolean addCriterion(Object field, String operator, Object value)
    {
        boolean retval = false;
        Criterion c = new Criterion(field, operator, value);
        if( (c != null) && !(_criteria.contains(c)) )
            retval = _criteria.add(c);
        return( retval );
    }
    
    /**
     * Adds CriteriaSet to the set - embeds the criteria within another parenthetically.
     * @param cs the CriteriaSet you wish to add
     * @return true if CriteriaSet added; false if not (criteria set is null or already in set)
     */
    public boolean addCriteria(CriteriaSet cs)
    {
        boolean retval = false;
        if( (cs != null) && !(_criteria.contains(cs)) )
        {
                retval = _criteria.add(cs);
        }
        return( retval );
    }

    /**
     * Generates the arguments required for the criteria set's string format
     * @return Object[] with formatting objects
     */
    private Object[] getArgs()
    {
        Object[] args = new Object[1]; // 1 formatting objects, = criteria set string
        boolean first = true;
        StringBuffer set = new StringBuffer();
        Enumeration enumeration = _criteria.elements();
        while( enumeration.hasMoreElements() )
        {
            if( !first )
                set.append(_strop);
            else
                first = false;
            set.append( enumeration.nextElement().toString() );
        }
       args[0] = set.toString();
       return( args );
    }

    /**
     * Returns the set of criteria as in string format as if embedded within parentheses
     * @return the set of criteria as in string format
     */
    public String toString()
    {
        return( MessageFormat.format(DEF_FORMAT, getArgs()) );
    }

    /**
     * Returns the criteria set size
     */
    public int getCriteriaSize()
    {
        return( _criteria.size() );
    }
}
