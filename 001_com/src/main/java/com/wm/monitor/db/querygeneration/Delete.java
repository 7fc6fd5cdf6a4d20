package com.wm.monitor.db.querygeneration;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Vector;

/**
 * Delete is a representation of an SQL DELETE statement, where
 * the table to be deleted from is specified, and so is any associated
 * criteria
 *
 */
public class Delete
{

    /** delete sql format **/
    private static final String DELETE_FORMAT = "DELETE FROM {0} {1}";

    /**
     * table from which data will be deleted
     */
    private Table _from = null;
    /**
     * the where clause for the delete
     */
    private Vector _where = new Vector();

    /**
     * Creates an un-specified delete
     */
    public Delete() {}

    /**
     * Creates an un-specified delete
     * @param deleteTableName name of the table to which the delete statement is to be applied
     */
    public Delete(String deleteTableName)
    {
        setDeleteTable(deleteTableName);
    }

    /**
     * Creates an un-specified delete
     * @param deleteTable the table to which the delete statement is to be applied
     */
    public Delete(Table deleteTable)
    {
        setDeleteTable(deleteTable);
    }
    
    /**
     * Creates an un-specified delete.
     * @param deleteTable the table to which the delete statement is to be applied.
     * @param where Criterion of the where clause.
     */
    public Delete(Table deleteTable, Criterion where)
    {
        this(deleteTable);
        addWhereCriterion(where);
    }
    
    /**
     * Creates an un-specified delete.
     * @param deleteTable the table to which the delete statement is to be applied.
     * @param wheres Collection of Criterion for the where clause.
     */
    public Delete(Table deleteTable, Collection wheres)
    {
        this(deleteTable);
        addWhereCriteria(wheres);
    }


    /**
     * Sets the delete table
     * @param tableName the table name to delete from
     */
    public void setDeleteTable(String tableName)
    {
        this._from = new Table(tableName);
    }

    /**
     * Sets the delete table
     * @param table the Table obj to delete from
     */
    public void setDeleteTable(Table table)
    {
        this._from = table;
    }

    /**
     * Adds a single criterion to the where clause of the delete
     * @param col column to which comparison value applies
     * @param op operation by which column is compared to the value
     * @param value the value to which the column and the operation are evaluated
     * @return true if operation succeeds; false if not
     * @see #addWhereCriterion(Criterion)
     */
    public boolean addWhereCriterion(Column col, String op, Object value)
    {
        return( addWhereCriterion( new Criterion(col, op, value)) );
    }

    /**
     * Adds a single already-constructed Criterion to the where clause of the delete
     * @param crit the criterion by which the where clause is constrained
     * @return true if operation succeeds; false if not
     */
    public boolean addWhereCriterion( Criterion crit )
    {
        boolean retval = false;
        if( !this._where.contains(crit) )
        {
            this._where.add(crit);
            retval = true;
        }
        return( retval );
    }

    /**
     * Adds a single Collection of Criteria to the where clause of the delete
     * @param crits list of Criterion to be added to the where
     */
    public void addWhereCriteria( Collection crits )
    {
        Object[] array = crits.toArray();
        for( int i=0; i<array.length; i++ )
        {
            addWhereCriterion( (Criterion) array[i] );
        }
    }


    /**
     * Returns the constructed Delete Clause, where the table is applied for deletion of data
     * @return the dml string
     */
    protected String getDeleteClause()
    {
        return( this._from.toSimpleString() );
    }

    /**
     * Returns the constructed Where Clause, where each where-criterion is strung together
     * with AND
     * @return the dml string
     */
    protected String getWhereClause()
    {
        StringBuffer where = new StringBuffer();
        String delim = "WHERE ";
        for( int i=0; i<this._where.size(); i++ )
        {
            Criterion c = (Criterion) this._where.get(i);
            where.append(delim).append(c.toSimpleString());
            delim = " AND ";
        }
        return( where.toString() );
    }

    /**
     * Constructs default string format of the delete statement:
     * <p><pre>
     * DELETE FROM <Delete Clause> <Where Clause>
     * </pre>
     * @return string format of the delete
     */
    public String toString()
    {
        String delete = null;
        Object[] args = new Object[2]; // 2 formatting objects
        args[0] = this.getDeleteClause();
        args[1] = this.getWhereClause();
        delete = MessageFormat.format(DELETE_FORMAT, args);
        return( delete );
    }


}
