package com.wm.monitor.query;

import com.wm.monitor.common.util.PkgUtil;
import com.wm.util.Table;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * A custom query is defined as a <code>Query</code> or a <code>String</code>
 * object that is passed to the server for execution. It is stored in a Hashtable
 * with the key being the query name and the value being the query object.
 *
 * @see KeyValueQuery
 * @see StringQuery
 */
public class CustomQueries implements Serializable
{
  /** The version number of the class. This is used for
   * maintaining compatibility between versions. */
  public static final long serialVersionUID = -6121755793513213081L;

  /**
   * Maps each query name to its query object. Values are normally KeyValueQuery or StringQuery,
   * but addQuery accepts any non-null object.
   */
  Hashtable _queries = new Hashtable();

  // strings which identify the types of queries
  public static final String KEY_VALUE_TYPE    = "keyValue";
  public static final String STRING_TYPE       = "SQL";
  public static final String CONDITION_TYPE    = "condition";


  /**
   *
   * The constructor for CustomQueries
   */
  public CustomQueries()
  {
    super();
  }


  /**
   *
   * The constructor for CustomQueries
   *
   * @param ht the hashtable of queries
   */
  public CustomQueries(Hashtable ht)
  {
    super();

    // The field initializer has already run, so the table is empty here and any non-null table is
    // copied. Later changes to the caller's table do not reach this object.
    if (ht != null && _queries.size() == 0)
      _queries = new Hashtable(ht);
    else
      _queries = new Hashtable();
  }


  /**
   * Returns the Queries associated with
   * this CustomQueries object.
   *
   * @return Queries associated with the object
   */
  public Hashtable getQueries()
  {
    // This is the live table, so changes made through it change this object.
    return _queries;
  }


  /**
   * Set the Queries associated with this object.
   *
   * @param ht the new Queries
   */
  public void setQueries(Hashtable ht)
  {
    // A null table leaves the current queries in place.
    if (ht != null)
      _queries = new Hashtable(ht);
  }


  /**
   * Get the list of queries associated with this object.
   * The Table returned has two columns.
   *   - The first column contains the query name
   *   - The second column contains the query type
   * The type of query is either a "keyValue" query
   * or an "SQL" (String) query. Key-value queries
   * are listed first.
   *
   * @param display if true, a separator row is added
   *                before the string queries
   * @see com.wm.monitor.common.util.PkgUtil#msg
   * @return queries in the Table
   */
  public Table getQueryList(boolean display)
  {
    Table t = new Table(new String[] {"queryName","queryObject"});
    Vector kvq    = new Vector();
    Vector string = new Vector();

    // organize the queries by type
    Set s = _queries.keySet();
    // Hashtable iteration order is unspecified, so names within each group come out in no fixed
    // order.
    Iterator iter = s.iterator();
    while (iter.hasNext())
    {
      String name = (String) iter.next();
      Object o = _queries.get(name);

      // Objects of any other type stay stored but are left out of the list.
      if (o instanceof KeyValueQuery) {
        kvq.add(name);
        continue;
      } else if (o instanceof StringQuery) {
        string.add(name);
        continue;
      }
    }

    for (int i=0; i<kvq.size(); i++)
      t.addRow(new String[] { (String) kvq.get(i), KEY_VALUE_TYPE});

    // The separator row has a null type column, so readers of the table must allow for null there.
    if ((string.size() > 0) && display)
      t.addRow(new String[] { PkgUtil.msg(843), null});

    for (int i=0; i<string.size(); i++)
      t.addRow(new String[] { (String) string.get(i), STRING_TYPE});

    return t;
  }


  /**
   * Finds a query in the hashtable given its name.
   *
   * @param name the name of the query
   * @return the query found, null if it doesn't exist
   */
  public Object getQueryByName(String name)
  {
    // Hashtable rejects a null key, so a null name throws NullPointerException.
    if (_queries.containsKey(name))
      return _queries.get(name);

    return null;
  }


  /**
   * Adds a query to the hashtable.
   *
   * @param queryName the name of the query, is used as the key
   * @param queryObj the query to be stored in the hashtable
   */
  public void addQuery(String queryName, Object queryObj)
  {
    // A null or empty name and a null query are ignored. An existing name is overwritten.
    if (queryName != null && !queryName.equals("") &&
        queryObj != null)
      _queries.put(queryName, queryObj);
  }


  /**
   * Deletes a query from the hashtable.
   *
   * @param queryName the name of the query
   */
  public void deleteQuery(String queryName)
  {
    // Guarding against null avoids Hashtable's NullPointerException. A name that is not present is
    // a no-op.
    if (queryName != null) {
      if (_queries.containsKey(queryName))
        _queries.remove(queryName);
    }
  }


  /**
   * Returns the string representation of the hashtable
   *
   * @return string representation of the object
   */
  public String toString()
  {
    return _queries.toString();
  }


}
