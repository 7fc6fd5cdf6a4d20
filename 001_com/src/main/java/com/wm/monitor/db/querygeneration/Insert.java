/*
 * Builds the text of an SQL INSERT statement from a target table, an optional column list, and
 * either literal values or a nested Query. Constructors and setters fill the table, column and
 * data state, and toString joins getInsertClause, getInsertColumns and getInsertData through a
 * MessageFormat pattern. Which data part is written depends on insertType, which is set by the
 * last call to setInsertValues or setInsertQuery.
 */
package com.wm.monitor.db.querygeneration;

import com.wm.monitor.common.util.DbMsgUtil;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Vector;

/* Insert Class definition - 
 * Usage:
 * Insert(Table tableName);
 * Insert(Table tableName, Collection colList);
 * Insert(Table tableName, Object values[]);
 * Insert(Table tableName, Collection colList, Object values[]);
 * Insert(Table tableName, Collection colList, Query query);
 */
public class Insert
{
	private static final String		INSERT_FORMAT	= "INSERT INTO {0} {1} {2}";
	private static final int		SINGLE_TYPE		= 1;
	private static final int		MULTI_TYPE		= 2;
    private static final int        QUERY_TYPE      = 3;

	private Vector			_insert 		= new Vector();
	private Table			_into			= null;
	private Vector			_datavalues 	= new Vector();
	private Query			_dataquery		= null;
	/**
	 * While this stays 0, getInsertData returns an empty string, so the statement ends after the
	 * column list.
	 */
	private int				insertType		= 0;	// 0-uninitialized, 1-single, 2-multi, 3-query

	public Insert()
	{
	}

	public Insert(String insertTableName)
	{
		setInsertTable(insertTableName);
	}	
	
	public Insert(Table insertTable)
	{
		setInsertTable(insertTable);
	}	
	
	public Insert(Table insertTable, Collection insertCols)
	{
		setInsertTable(insertTable);
		addInsertColumns(insertCols);
	}	

	public Insert(Table insertTable, Object[] values)
	{
		this(insertTable);
		setInsertValues(values);
	}	
	
	public Insert(Table insertTable, Collection insertCols, Object[] values)
	{
		this(insertTable);
		addInsertColumns(insertCols);
		setInsertValues(values);
	}	

	public Insert(Table insertTable, Query query)
	{
		this(insertTable);
		setInsertQuery(query);
	}	
	
	public Insert(Table insertTable, Collection insertCols, Query query)
	{
		this(insertTable);
		addInsertColumns(insertCols);
		setInsertQuery(query);
	}	
	
	public void setInsertTable(String tableName)
	{
		_into = new Table(tableName);
	}
	
	public void setInsertTable(Table table)
	{
		_into = table;
	}
	
	/**
	 * Each call adds to the values already held rather than replacing them. Values that are not
	 * already a Field are wrapped in one, so getInsertData can render every entry the same way. A
	 * null array throws NullPointerException at values.length.
	 */
	public void setInsertValues(Object[] values)
	{
		for (int i=0; i<values.length; i++)
		{
			if (values[i] instanceof Field)
			{
				_datavalues.add(values[i]);
			}
			else
			{
				_datavalues.add(new Field(values[i]));
			}
		}
		insertType = SINGLE_TYPE;
	}

    public void setInsertQuery(Query query)
    {
        _dataquery = query;
        insertType = QUERY_TYPE;
    }

	public boolean addInsertColumn(Table table, String colName)
	{
		return addInsertColumn(new Column(table, colName));
	}

	/**
	 * If no target table is set yet, the column's table becomes the target. Otherwise a column
	 * from another table, or one already listed, throws QueryGenerationException, so this returns
	 * true whenever it returns at all.
	 */
	public boolean addInsertColumn(Column col)
	{
		boolean retval = false;
		
		if (_into == null)
		{
			_into = col.getTable();
			_insert.add(col);
			retval = true;
		}
		else if (!_into.equals(col.getTable()))
		{
			throw new QueryGenerationException( DbMsgUtil.msg("120.511"));
		}
		else if (_insert.contains(col))
		{
			throw new QueryGenerationException( DbMsgUtil.msg("120.510"));
		}
		else
		{
			_insert.add(col);
			retval = true;
		}
		
		return retval;
	}
	
	public boolean addInsertColumns(Collection cols)
	{
		boolean retval = true;
		Object[] array = cols.toArray();
		
		for (int i=0; i<array.length; i++)
		{
			// Stops at the first element that is not a Column and names its class in the message;
			// columns added before that element stay in the list.
			if (!(array[i] instanceof Column))
			{
				throw new 	QueryGenerationException(
								DbMsgUtil.msg("120.512", array[i].getClass().getName()));
			}
			
			if (!addInsertColumn((Column)array[i]))
			{
				retval = false;
			}
		}
		return retval;
	}

	protected String getInsertClause()
	{
		// Uses the bare table name without its alias, because the INSERT target is written on its
		// own.
		return _into.toSimpleString();
	}
	
	protected String getInsertColumns()
	{
		StringBuffer cols = new StringBuffer();
		String delim = "";
		
		// With no columns listed, the column part is left out entirely rather than written as
		// "()".
		if (_insert.size() > 0)
		{
			delim = "";
			cols.append("(");
			for (int i=0; i<_insert.size(); i++)
			{
				Column c = (Column)_insert.get(i);
				cols.append(delim).append(c.getColumnName());
				delim = ", ";
			}
			cols.append(")");
		}
		
		return cols.toString();	
	}
	
	protected String getInsertData()
	{
		StringBuffer data = new StringBuffer();
		String delim = "";
		// For values 5 and x this gives "VALUES (" + 5 + ", " + x + ")", each value rendered by
		// Field.toString. The query type wraps the nested Query's text in parentheses, and any
		// other type, including 0, yields nothing.
		switch (insertType)
		{
			case SINGLE_TYPE:
				delim = "VALUES (";
				for (int i=0; i<_datavalues.size(); i++)
				{
					Field f = (Field)_datavalues.get(i);
					data.append(delim).append(f.toString());
					delim = ", ";
				}
				data.append(")");
				break;
            case QUERY_TYPE:
                data.append("(").append(_dataquery.toString()).append(")");
                break;
			default:
				break;
		}
		return data.toString();
	}

	@Override
	public String toString()
	{
		String insert = null;
		
		Object args[] = new Object[3];
		args[0] = getInsertClause();
		args[1] = getInsertColumns();
		args[2] = getInsertData();
		// For example, table EVENTS with columns a and b and a query gives "INSERT INTO EVENTS (a,
		// b) (SELECT ...)"; an empty part still leaves its separating space.
		insert = MessageFormat.format(INSERT_FORMAT, args);
		
		return insert;
	}	
}
