package com.wm.monitor.db.querygeneration;

import com.wm.monitor.common.util.DbMsgUtil;

import java.util.Collection;
import java.util.Vector;

/**
 * Function is a representation of an SQL function.
 * Therefore, the name of the function, any arguments on which the function
 * is applied and a unique title (for UI use) must be specified.
 * For the arguments, they may be a literal string or number, or
 * they can be Column or Function arguments.
 *
 */
public class Function
{
    /** Function name **/
    private String funcName = null;
    /**
     * user friendly name to identify column for
     * front end display
     */
    private String title = "";

    /** Function arguments **/
    private Vector args = new Vector();

    // if true, DISTINCT is put before the function's arguments
    private boolean isDistinct = false;
    /**
     * Creates an unspecified Function
     */
    public Function(String funcName)
    {
        this.funcName = funcName;
    }
    
    /**
     * Creates an unspecified Function
     */
    public Function(String funcName, String title)
    {
    	this.funcName = funcName;
    	setTitle(title);
    }

    /**
     * Creates a Function object with a single argument
     * @param funcName required name of the function
     * @param col required Column argument for single-value function
     */
    public Function( String funcName, Column col )
    {
        this(funcName,col,(String)null);
    }
    
    /**
     * Creates a Function object with a single argument
     * and sets the distinct flag.
     * @param funcName required name of the function
     * @param col required Column argument for single-value function
     * @param isDistinct if true, DISTINCT is put before the function's arguments
     */
    public Function( String funcName, Column col, boolean isDistinct )
    {

        this (funcName);
        if( col != null )
        {
            this.addArgument(col);
        }
        this.setTitle(title);
        setDistinct(isDistinct);
    }

    /**
     * Creates a Function object with a single argument
     * @param funcName required name of the function
     * @param col required Column argument for single-value function
     * @param title friendly title for the function
     */
    public Function( String funcName, Column col, String title )
    {

        this (funcName);
        if( col != null )
        {
            this.addArgument(col);
        }
        this.setTitle(title);
    }
    
    /**
     * Creates a Function object with two required arguments
     * @param funcName required name of the function
     * @param col1 required first Column argument
     * @param col2 required second Column argument
     */
    public Function( String funcName, Column col1, Column col2 )
    {
        this(funcName,col1,col2,null);
    }
    
    /**
     * Creates a Function object with two required arguments
     * @param funcName required name of the function
     * @param col1 required first Column argument
     * @param col2 required second Column argument
     * @param title friendly title for the function
     */
    public Function( String funcName, Column col1, Column col2, String title )
    {
        this( funcName);
        if( col1 != null )
        {
            this.addArgument(col1);
        }
        if( col2 != null )
        {
            this.addArgument(col2);
        }
        this.setTitle(title);
    }

    /**
     * Creates a Function object with a single argument
     * @param funcName required name of the function
     * @param func required Function argument for single-value function
     */
    public Function( String funcName, Function func )
    {
        this(funcName,func,(String)null);
    }
    
    /**
     * Creates a Function object with a single argument
     * @param funcName required name of the function
     * @param func required Function argument for single-value function
     * @param title friendly title for the function
     */
    public Function( String funcName, Function func, String title )
    {
        this( funcName);
        if( func != null )
        {
            this.addArgument(func);
        }
        this.setTitle(title);
    }
    
    /**
     * Creates a Function object with two required arguments
     * @param funcName required name of the function
     * @param func1 required first Function argument
     * @param func2 required second Function argument
     */
    public Function( String funcName, Function func1, Function func2 )
    {
        this(funcName,func1,func2,null);
    }
    
    /**
     * Creates a Function object with two required arguments
     * @param funcName required name of the function
     * @param func1 required first Function argument
     * @param func2 required second Function argument
     * @param title friendly title for the function
     */
    public Function( String funcName, Function func1, Function func2, String title )
    {
        this( funcName);
        if( func1 != null )
        {
            this.addArgument(func1);
        }
        if( func2 != null )
        {
            this.addArgument(func2);
        }
        this.setTitle(title);
    }

    /**
     * Creates a Function object with the given arguments
     * @param funcName required name of the function
     * @param arguments required value arguments to function.
     * These must be either a set of Columns or Functions.
     */
    public Function( String funcName, Collection arguments )
    {
        this( funcName, arguments, null );
    }
    
    /**
     * Creates a Function object with the given arguments
     * @param funcName required name of the function
     * @param arguments required value arguments to function.
     * These must be either a set of Columns or Functions.
     * @param title friendly title for the function
     */
    public Function( String funcName, Collection arguments, String title )
    {
        this(funcName);
        if( arguments != null )
        {
          Object[] array = arguments.toArray();
          for( int i=0; i<array.length; i++ )
              this.args.add(array[i]);
        }
        this.setTitle(title);
    }



    /**
     * Adds another (first or additional) argument to the Function
     * @param col the required argument; this up to this implementation as to the
     *   Function item's arguments
     */
    public void addArgument(Column col)
    {
        this.args.add(col);
    }

    /**
     * Adds another (first or additional) argument to the Function
     * @param func the required argument; this up to this implementation as to the
     *   Function item's arguments
     */
    public void addArgument(Function func)
    {
        this.args.add(func);
    }

    /**
     * Sets the user friendly title (for display)
     * @param title String
     */
    public void setTitle(String title) { this.title = (title == null ? "" : " " + title); }

    /**
     * Returns the user friendly title (for display)
     * @return String
     */
    public String getTitle() { return this.title; }

    /*
     * Indicates if the function's columns should have a DISTINCT set for retrieval
     * @get/setDistinct
     */
    public boolean isDistinct ()
    { return this.isDistinct; }
    public void setDistinct (boolean isDistinct)
    { this.isDistinct = isDistinct; }


    /**
     * Returns full string value of function with column display title
     * @return String
     */
    public String toString()
    {
        return( toString(true) );
    }
    /**
     * Returns full string value of function
     * @param includeTitle indicates if user-friendly display name should be included - true = add display name
     * @return String
     */
    public String toString(boolean includeTitle)
    {
        StringBuffer sb = new StringBuffer();
        if (this.funcName.length() > 1)
        {
            sb.append(this.funcName);

            boolean addEndDelim = false;
            String delim = "(";
            if (this.isDistinct)
            {
              delim = delim + "DISTINCT ";
            }
            for( int i=0; i<this.args.size(); i++ )
            {
                Object o = this.args.get(i);
                if( o instanceof Column )
                    sb.append(delim).append(((Column)o).toString(true, false));
                else if( o instanceof Function )
                    sb.append(delim).append(((Function)o).toString(false));
                delim = ", ";
                addEndDelim = true;
            }
            if( addEndDelim )
                sb.append(")");
        }
        else
        {
            if ((this.funcName.equals("+")) || (this.funcName.equals("-")) || (this.funcName.equals("/")) || (this.funcName.equals("*")))
            {
                Object arg1 = (this.args.size() > 0) ? this.args.get(0) : null;
                Object arg2 = (this.args.size() > 1) ? this.args.get(1) : null;
                if ((arg1 != null) && (arg2 != null))
                {
                    sb.append("((");
                    if (arg1 instanceof Column)
                    {
                        sb.append(((Column)arg1).toString(true, false));
                    }
                    else if (arg1 instanceof Function)
                    {
                        sb.append(((Function)arg1).toString(false));
                    }
                    else
                    {
                        throw new QueryGenerationException(DbMsgUtil.msg("120.452", arg1.getClass().getName()));
                    }
                    sb.append(")").append(this.funcName).append("(");
                    if (arg2 instanceof Column)
                    {
                        sb.append(((Column)arg2).toString(true, false));
                    }
                    else if (arg2 instanceof Function)
                    {
                        sb.append(((Function)arg2).toString(false));
                    }
                    else
                    {
                        throw new QueryGenerationException(DbMsgUtil.msg("120.452", arg2.getClass().getName()));
                    }
                    sb.append("))");
                }
                else
                {
                    throw new QueryGenerationException(DbMsgUtil.msg("120.451", String.valueOf(arg1), String.valueOf(arg2)));
                }
            }
            else
            {
                throw new QueryGenerationException(DbMsgUtil.msg("120.450", this.funcName));
            }
        }
        if( includeTitle )
            sb.append(this.title);
        return( sb.toString() );
    }
    public static void main(String[] args){
    	Function f1 = new Function("SYSDATE");

    	System.out.println("f1 <" + f1.toString() + ">");
		Column f2c1 = new Column("WMPROCESS", "AUDITTIMESTAMP");
		Function f2 = new Function("MAX", f2c1);
		System.out.println("f2 <" + f2.toString() + ">");
        Vector f3v1 = new Vector();
        Column f3c1 = new Column("WMPROCESS", "COL1");
        Column f3c2 = new Column("WMPROCESS", "COL2");
        f3v1.add(f3c1); f3v1.add(f3c2);
        Function f3 = new Function("CONCAT", f3v1);
        System.out.println("f3 <" + f3.toString() + ">");
        Vector f4v1 = new Vector(); Vector f4v2 = new Vector();
        Table f4t1 = new Table("WMPROCESSSTEP");
        Column f4c1 = new Column(f4t1, "CONTEXTID");
		f4v1.add(f4c1);
		Function f4f1 = new Function("TRIM", f4v1);
		Column f4c2 = new Column(f4t1, "STEPID");
		f4v2.add(f4f1); f4v2.add(f4c2);
		Function f4 = new Function("CONCAT", f4v2);
		System.out.println("f4 <" + f4.toString() + ">");
		Function f5 = new Function("SYSDATE - 14");
		System.out.println("f5 <" + f5.toString() + ">");
		Function f6 = new Function("/", f3c1, f3c2);
		System.out.println("f6 <" + f6.toString() + ">");

    }





}
