/*
 * Builds the text of an SQL SELECT from lists of select items, FROM tables, WHERE criteria, GROUP
 * BY columns and ORDER BY columns, plus optional row-limit fragments for several database
 * dialects. The add methods fill those lists and skip an item already present. toString renders
 * each clause with its own getter, joins them through a MessageFormat pattern, then appends the
 * trailing row-limit fragments. Adding a select column also adds its table to FROM, so callers
 * need not list that table themselves.
 */
package com.wm.monitor.db.querygeneration;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Vector;

public class Query
{
	private static final String	QUERY_FORMAT	 = "{0} {1} {2} {3} {4}";

	private Vector 				_select = new Vector();
	private Vector 				_from = new Vector();
	private Vector 				_where = new Vector();
	private Vector 				_groupby = new Vector();
	private Vector 				_orderby = new Vector();
	/**
	 * Holds " ASC" or " DESC" at the same index as the matching column in _orderby. The two lists
	 * are only ever appended together, so they keep the same length.
	 */
	private Vector              _sortorderby = new Vector();

    private boolean             _distinct = false;
    /**
     * Each fragment below stays null until its setter runs; a later call replaces the earlier
     * text, and none can be set back to null. TOP and the FIRST_ROWS hint are placed right after
     * SELECT, and the others after the whole statement.
     */
    private String              _topMSSQL = null;
    private String              _fetchFirst = null;
	private String              _firstRows = null;
	private String              _fastRows = null;
 private String	_optimizeForRows = null;
   private String              _limit = null;

	public Query()
	{
	}

	public Query(Collection selectCols)
	{
		addSelectColumns(selectCols);
	}

	public Query(Collection selectCols, Collection criteria)
	{
		this(selectCols);
		addWhereCriteria(criteria);
	}

	public Query(	Collection selectCols,
					Collection tables,
					Collection criteria)
	{
		this(selectCols, criteria);
		addFromTables(tables);
	}

	public Query(	Collection selectCols,
					Collection tables,
					Collection criteria,
					Collection orderbyCols)
	{
		this(selectCols, tables, criteria);
		addOrderByColumns(orderbyCols);
	}

    /* Specify top row count for MSSQL queries */
    public void setQueryTop(int noOfRows)
    {
        // For example, setQueryTop(10) stores " TOP 10 ", so the clause begins "SELECT TOP 10 "
        // followed by the first item.
        _topMSSQL = " TOP "+noOfRows+" ";
    }

	/* Specify Fast option count */
	public void setFastOption(int noOfRows)
	{
		_fastRows = " OPTION (FAST "+noOfRows+" )";
	}
	
    /* Specify fetch first count for IBM DB2 queries */
    public void setFetchFirst(int noOfRows)
    {
        _fetchFirst = " FETCH FIRST "+noOfRows+" ROWS ONLY ";      
    }

	/* Specify first row count for Oracle queries */
    public void setFirstRows(int noOfRows)
	{
		_firstRows = " /*DISTINCT*/ /*+ FIRST_ROWS( " +noOfRows+ " ) */ ";
	}

    public void setOptimizeForRows(int noOfRows)
	    {
		_optimizeForRows = " OPTIMIZE FOR " +noOfRows+ " ROWS ";
	    }

    /* Limit rows */
    public void setLimitRows(int noOfRows)
    {
        _limit = " LIMIT " +noOfRows;
    }

    /* Distinct queries */
    public void setQueryDistinct(boolean distinct)
    {
        _distinct = distinct;
    }
    
    public void setQueryDistinct()
    {
        _distinct = true;
    }

    public void setQueryNotDistinct()
    {
        _distinct = false;
    }

	public boolean addSelectColumn(Table table, String colName)
	{
		return addSelectColumn(new Column(table, colName));
	}

	public boolean addSelectColumn(Column col)
	{
		boolean retval = false;
		
		// The duplicate check uses Vector.contains, that is the column's equals(Object). Only a
		// new column also adds its table to FROM.
		if (!_select.contains(col))
		{
			_select.add(col);
			addFromTable(col.getTable());
			retval = true;
		}
		
		return retval;
	}

	public void addSelectColumns(Collection cols)
	{
		Object[] array = cols.toArray();
		
		// Elements that are neither Column nor Function are skipped without error.
		for (int i=0; i<array.length; i++)
		{
			if (array[i] instanceof Column)
			{
				addSelectColumn((Column)array[i]);
			}
			else if (array[i] instanceof Function)
			{
				addSelectFunction((Function)array[i]);
			}
		}	
	}
	
	public boolean addSelectFunction(String funcName, Collection arguments)
	{
		return addSelectFunction(new Function(funcName, arguments));
	}	

	public boolean addSelectFunction(String funcName, Column argument)
	{
		return addSelectFunction(new Function(funcName, argument));
	}

	public boolean addSelectFunction(Function func)
	{
		boolean retval = false;
		
		if (!_select.contains(func))
		{
			_select.add(func);
			retval = true;
		}
		
		return retval;
	}

	public boolean addFromTable(String tableName)
	{
		return addFromTable(new Table(tableName));
	}	

	public boolean addFromTable(Table table)
	{
		boolean retval = false;
		
		if (!_from.contains(table))
		{
			_from.add(table);
			retval = true;
		}
		
		return retval;
	}
	
	public void addFromTables(Collection tables)
	{
		Object[] array = tables.toArray();
		
		for (int i=0; i<array.length; i++)
		{
			// Each element is cast to Table, so any other type throws ClassCastException; the
			// where, group-by and order-by list adders cast the same way.
			addFromTable((Table)array[i]);
		}
	}


	public boolean addWhereCriterion(Column col, String op, Object value)
	{
		return addWhereCriterion(new Criterion(col, op, value));
	}	

	public boolean addWhereCriterion(Criterion crit)
	{
		boolean retval = false;
		
		if (!_where.contains(crit))
		{
			_where.add(crit);
			retval = true;
		}
		
		return retval;
	}

	public void addWhereCriteria(Collection crits)
	{
		Object[] array = crits.toArray();
		
		for (int i=0; i<array.length; i++)
		{
			addWhereCriterion((Criterion)array[i]);
		}	
	}

	/**
	 * A CriteriaSet goes into the same list as single criteria and is rendered by its own toString
	 * inside the AND chain.
	 */
	public boolean addWhereCriteria(CriteriaSet criteria)
	{
		boolean retval = false;
		
		if (!_where.contains(criteria))
		{
			_where.add(criteria);
			retval = true;
		}
		
		return retval;
	}
	
	public boolean addGroupByColumn(Table table, String colName)
	{
		return addGroupByColumn(new Column(table, colName));
	}

	public boolean addGroupByColumn(Column col)
	{
		boolean retval = false;
		
		if (!_groupby.contains(col))
		{
			_groupby.add(col);
			retval = true;
		}
		
		return retval;
	}
	
	public void addGroupByColumns(Collection cols)
	{
		Object[] array = cols.toArray();
		
		for (int i=0; i<array.length; i++)
		{
			addGroupByColumn((Column)array[i]);
		}	
	}
	
	public boolean addOrderByColumn(Table table, String colName)
	{
		return addOrderByColumn(new Column(table, colName), 0);
	}

	public boolean addOrderByColumn(Table table, String colName, int sortorder)
	{
		return addOrderByColumn(new Column(table, colName), sortorder);
	}
	
	public boolean addOrderByColumn(Column col)
	{
		return addOrderByColumn(col, 0);
	}
	
	/* sortorder 0 is ascending, anything else descending */
	public boolean addOrderByColumn(Column col, int sortorder)
	{
		boolean retval = false;
		
		// For a column already listed, the sort order passed in is ignored and false is returned.
		if (!_orderby.contains(col))
		{
			_orderby.add(col);
			if (sortorder == 0)
			{
				_sortorderby.add(" ASC");
			}
			else
			{
				_sortorderby.add(" DESC");
			}
			retval = true;
		}
		
		return retval;
	}
		
	public void addOrderByColumns(Collection cols)
	{
		Object[] array = cols.toArray();
		
		for (int i=0; i<array.length; i++)
		{
			addOrderByColumn((Column)array[i]);
		}	
	}	
	
	protected String getSelectClause()
	{
		StringBuffer select = new StringBuffer();
		String delim = "SELECT ";

        if (_distinct)
        {
            // The prefixes build up in delim so they come before only the first select item; later
            // items are joined with ", ".
            delim = delim + "DISTINCT ";
        }

        if (_topMSSQL != null)
        {
            delim = delim + _topMSSQL;
        }

		if (_firstRows != null)       
		{
		    delim = delim + _firstRows;
		}

		if (_select.size() > 0)
		{
			for (int i=0; i<_select.size(); i++)
			{
				Object o = _select.get(i);
				if (o instanceof Column)
				{
					// A table added here reaches FROM only because toString calls getSelectClause
					// before getFromClause.
					addFromTable(((Column)o).getTable());
				}
				select.append(delim).append(o.toString());
				delim = ", ";
			}
		}
		else
		{
			// With no select items, each FROM table contributes alias.*, so tables with aliases t1
			// and t2 give "SELECT t1.*, t2.*".
			for (int i=0; i<_from.size(); i++)
			{
				Object o = _from.get(i);
				select.append(delim).append(((Table)o).getAlias()).append(".*");
				delim = ", ";
			}
		}

		return select.toString();
	}
	
	protected String getFromClause()
	{
		StringBuffer from = new StringBuffer();
		String delim = "FROM ";
		
		for (int i=0; i<_from.size(); i++)
		{
			Table t = (Table)_from.get(i);
			// Each table is written as "name alias", so the aliases used by the .* fallback
			// resolve.
			from.append(delim).append(t.toString());
			delim = ", ";
		}
		
		return from.toString();	
	}

	protected String getWhereClause()
	{
		StringBuffer where = new StringBuffer();
		String delim = "WHERE ";
		
		for (int i=0; i<_where.size(); i++)
		{
			where.append(delim).append(_where.get(i).toString());
			// Entries are joined only with AND; there is no OR at this level.
			delim = " AND ";
		}

		return where.toString();	
	}
	
	protected String getGroupByClause()
	{
		StringBuffer groupby = new StringBuffer();
		String delim = "GROUP BY ";
		
		for (int i=0; i<_groupby.size(); i++)
		{
			Column c = (Column)_groupby.get(i);
			groupby.append(delim).append(c.toString(true, false));
			delim = ", ";
		}
		
		return groupby.toString();	
	}

	protected String getOrderByClause()
	{
		StringBuffer orderby = new StringBuffer();
		String delim = "ORDER BY ";
		
		for (int i=0; i<_orderby.size(); i++)
		{
			Column c = (Column)_orderby.get(i);
			// _sortorderby.get(i) depends on both lists sharing indexes.
			orderby.append(delim).append(c.toString(true, false)).append(_sortorderby.get(i));
			delim = ", ";
		}
		
		return orderby.toString();	
	}
	
	@Override
	public String toString()
	{
		String query = null;
		
		Object args[] = new Object[5];
		args[0] = getSelectClause();
		args[1] = getFromClause();
		args[2] = getWhereClause();
		args[3] = getGroupByClause();
		args[4] = getOrderByClause();
		// The five clauses are joined with single spaces, so empty ones leave spaces behind: with
		// only SELECT and FROM, the text ends in three spaces.
		query = MessageFormat.format(QUERY_FORMAT, args);
        
        // The suffixes are appended in a fixed order: FETCH FIRST, FAST option, OPTIMIZE FOR, then
        // LIMIT. For example, setLimitRows(10) ends the text with " LIMIT 10".
        if (_fetchFirst != null)
        {
            query = query + _fetchFirst;
        }

		if (_fastRows != null)
		{
			query = query + _fastRows;
		}

		if (_optimizeForRows != null)
		{
			query = query + _optimizeForRows;
		}

        if (_limit != null)
        {
            query = query + _limit;
        }
		
		return query;
	}
}
