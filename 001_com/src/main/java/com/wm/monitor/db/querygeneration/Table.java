/*
 * Names a table and gives it an alias made of "t" and a class-wide counter, so each constructed
 * Table takes the next value: the first two are t1 and t2. toString gives "name alias".
 */
package com.wm.monitor.db.querygeneration;

public class Table
{
	private static int aliasSeq = 0;
	private String tableName = null;
	private String alias = null;
	
	public Table(String name)
	{
		this.tableName = name;
		setAlias();
	}
	
	protected synchronized void setAlias()
	{
		synchronized (Table.class)
		{
			this.aliasSeq++;
			this.alias = "t"+aliasSeq;
		}
	}

	public String getTableName()
	{
		return this.tableName;
	}
	
	public String getAlias()
	{
		return this.alias;
	}
	
	/**
	 * This overloads rather than overrides Object.equals, so Vector.contains and other library
	 * lookups compare Tables by identity. Separately built Tables with the same name also differ
	 * here, because their aliases differ.
	 */
	public boolean equals(Table other)
	{
		if (	this.tableName.equals(other.getTableName()) &&
				this.alias.equals(other.getAlias()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public String toSimpleString()
	{
		return this.tableName;
	}
	
	@Override
	public String toString()
	{
		return this.tableName + " " + this.alias;
	}
}
