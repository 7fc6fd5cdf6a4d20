package com.wm.monitor.db.querygeneration;

import java.util.ArrayList;
import java.util.List;

/**
 * InList is a list of Fields with additional helper methods specific to SQL IN.
 * If you add duplicates to this list, they will be eliminated.
 *
 */
public class InList
{
	/**
	 * the SQL list
	 */
	private List<Field> list = null;

	/**
	 * InList constructor
	 */
	public InList()
	{
		this.list = new ArrayList<Field>();
	}

	/**
	 * Adds a Field to the list (without duplication).
	 * @param fieldVal Field value to be added to list
	 */
	public void addField(Field fieldVal)
	{
		if (!contains(fieldVal))
		{
			list.add(fieldVal);
		}
	}

	/**
	 * Adds a string Field to the list (without duplication).
	 * @param stringVal string value to be added to list
	 */
	public void addField(String stringVal)
	{
		addField(new Field(stringVal));
	}

	/**
	 * Adds a number Field to the list (without duplication).
	 * @param numVal number value to be added to list
	 */
	public void addField(Number numVal)
	{
		addField(new Field(numVal));
	}

	/**
	 * Checks for emptiness of list
	 * @return true if list is empty; false if list is not empty
	 */
	public boolean isEmpty()
	{
		boolean ret = false;
		if (list.size() <= 0) ret = true;

		return (ret);
	}

	/**
	 * Returns size of list
	 * @return number of entries in the list
	 */
	public int size()
	{
		return (list.size());
	}

	/**
	 * Checks list to see if Field already exists
	 * @param fld value to be added to list
	 * @return true if list already contains Field; false if no match
	 */
	public boolean contains(Field fld)
	{
		return (list.contains(fld));
	}

	/**
	 * Returns the string value of the list.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer("(");
		String delim = "";
		for (int i = 0; i < list.size(); i++)
		{
			sb.append(delim).append(list.get(i));
			delim = ", ";
		}
		sb.append(")");
		return (sb.toString());
	}
	
	private void setList(List<Field> list) {
		this.list = list;
	}
	
	/**
	 * Splits the IN list into several smaller lists of at most 1000 entries each.
	 */
	public List<InList> split(){
		List<InList> l = new ArrayList<InList>();
		for(int i = 0; i < list.size(); i += 1000){
			List<Field> subList;
			if(i + 1000 > list.size())
				subList = list.subList(i, list.size());
			else
				subList = list.subList(i, i + 1000);
			InList l1 = new InList();
			l1.setList(subList);
			l.add(l1);
		}
		return l;
	}
}
