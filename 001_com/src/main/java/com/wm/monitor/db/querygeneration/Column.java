package com.wm.monitor.db.querygeneration;

/**
 * Column is a representation of a database column,
 * where the name of the column, table to which column belongs
 * and the column title are specified.
 *
 */
public class Column
{
   /** the column's associated table **/
   private Table table = null;
   /** the name of the column **/
   private String colname = null;
   /**
    * user friendly name to identify column for
    * front end display
    */
   private String title = "";

   /**
    * Creates an unspecified column
    * @param tableName required name of associated table
    * @param column required name of column
    */
    public Column(String tableName, String column)
    {
        this(new Table(tableName), column, null);
    }

   /**
    * Creates an unspecified column
    * @param tableName required name of associated table
    * @param column required name of column
    * @param title friendly title for column/field
    */
    public Column(String tableName, String column, String title)
    {
        this(new Table(tableName), column, title);
    }
   
   /**
    * Creates an unspecified column
    * @param table required associated table
    * @param column required name of column
    */
    public Column(Table table, String column)
    {
        this(table, column, null);
    }

   /**
    * Creates an unspecified column
    * @param table required associated table
    * @param column required name of column
    * @param title friendly title for column/field
    */
    public Column(Table table, String column, String title)
    {
        this.colname = column;
        this.table = table;
        setTitle(title);
    }

    /**
     * Returns associated table
     * @return Table
     */
    public Table getTable() { return this.table; }
    
    /**
     * Returns name of column
     * @return String
     */
    public String getColumnName() { return this.colname; }

    /**
     * Sets the user friendly title (for display)
     * @param title String
     */
    public void setTitle(String title) { this.title = (title == null ? "" : title); }

    /**
     * Returns the user friendly title (for display)
     * @return String
     */
    public String getTitle() { return this.title; }

    /**
     * Returns simplified column string value
     * that only has the column name (no user-friendly string)
     * @return String - example: Table1.column1
     */
    public String toSimpleString()
    {
        return( toString(true, false) );
    }

    /**
     * Returns full string value of column
     * @return String
     */
    public String toString()
    {
        return( toString(true, true) );
    }

    /**
     * Returns full string value of column
     * @param includeAlias indicates if table alias should be included - true = add table alias
     * @param includeTitle indicates if user-friendly display name should be included - true = add display name
     * @return String
     */
    public String toString(boolean includeAlias, boolean includeTitle)
    {
        StringBuffer sb = new StringBuffer();
        if( includeAlias )
            sb.append(this.table.getAlias()).append(".");
        sb.append(this.colname);
        if( includeTitle && this.title != null )
            sb.append(this.title == null ? "" : " " + this.title);
        return( sb.toString() );
    }

}
