package com.wm.monitor.query;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Query;

import java.io.Serializable;

/**
 * A <code>StringQuery</code> object is a <code>String</code> that is specified
 * by the user to be sent directly to the server for execution.
 *
 * @see Query
 */
public class StringQuery implements Serializable
{
  /** The version number of the class. This is used for
   * maintaining compatability between versions. */
  public static final long serialVersionUID = -3246293252846160889L;

  String _query = null;
  /**
   * Holds the index of the first "WHERE" in _query, or -1 if there is none. It stays 0 while no
   * query has been set.
   */
  int _whereBegin = 0;
  String _where = null;

  /**
   * The match is case-sensitive, and the first occurrence anywhere in the text counts.
   */
  String WHERE = "WHERE";


  /**
   *
   * The constructor for StringQuery
   */
  public StringQuery()
  {
    super();
  }


  /**
   *
   * The constructor for StringQuery
   *
   * @param query the query
   */
  public StringQuery(String query)
  {
    super();

    _query = query;
    Debug.logDebugPlus(4, 950, 119, _query);

    if (_query != null)
      _whereBegin = _query.indexOf(WHERE);
    // With a null query, _whereBegin keeps its default of 0.
    Debug.logDebugPlus(4, 951, 119, new Integer(_whereBegin));
  }


  /**
   * Creates a <code>StringQuery</code> from the
   * string form of a <code>Query</code>.
   *
   * @param query the query
   */
  public StringQuery(Query query)
  {
    super();

    if (query != null)
    {
      _query = query.toString();
      // Unlike setQuery(Query), the text is not trimmed here.
      _whereBegin = _query.indexOf(WHERE);
    }
  }


  /**
   * Returns the private string member query.
   *
   * @return the private string member query
   */
  public String getQuery()
  {
    return _query;
  }


  /**
   * Returns the select clause of this query.
   * Everything up to and including the where,
   * followed by a space.
   *
   * @return the select clause
   */
  public String getSelectClause()
  {
    // Without a WHERE, the whole query is returned with no trailing space.
    if (_whereBegin == -1 || _query == null)
    {
      return _query;
    }

    // For "SELECT a FROM t WHERE x=1", WHERE starts at 16, so the result is "SELECT a FROM t WHERE
    // ".
    return _query.substring(0, _whereBegin + WHERE.length()) + " ";
  }


  /**
   * Returns the where clause of this query.
   *
   * @return the where clause
   */
  public String getWhereClause()
  {
    if (_whereBegin == -1)
      return "";

    if (_query != null)
      return _query.substring(_whereBegin + WHERE.length()).trim();

    return "";
  }


  /**
   * Set the query given a string.
   *
   * @param query the new query
   */
  public void setQuery(String query)
  {
    _query = query;
    if (_query != null)
      _whereBegin = _query.indexOf(WHERE);
  }


  /**
   * Set the query given a Query object.
   *
   * @param query the new query
   */
  public void setQuery(Query query)
  {
    if (query != null) {
      _query = query.toString().trim();
      _whereBegin = _query.indexOf(WHERE);
    }
  }


  /**
   * Changes the where clause of the query. Everything
   * from the where on is replaced by the given text;
   * without a where, the text is appended.
   *
   * @param w the new where clause
   */
  public void setWhereClause(String w)
  {
    String queryBegin = _query;

    // Everything from WHERE onward is replaced, so w should include the WHERE keyword itself. For
    // example, w = "WHERE y=2" gives "SELECT a FROM t WHERE y=2".
    if (_whereBegin != -1)
      if (_query != null)
        queryBegin = _query.substring(0, _whereBegin);

    _query = queryBegin + w;
    _whereBegin = _query.indexOf(WHERE);
  }


  /**
   * Returns the string representation
   * of the query by returning _query.
   *
   * @return the query
   */
  public String toString()
  {
    return _query;
  }
}
