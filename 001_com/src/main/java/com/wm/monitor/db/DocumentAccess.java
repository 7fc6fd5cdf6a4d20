/*
 * Reads audited document rows from the ISCoreAudit data source through SingleAccess: lookups by
 * document ID, a distinct name list, raw content fetches and two filtered searches. Each fixed
 * lookup builds its SQL once with the Query builder and caches the string in a static field. It
 * also caches the ListInfo from the first result and passes it to getList on later calls. The two
 * searches build their SQL on each call from whichever filters are non-empty, then bind values in
 * the same order the placeholders were added. Every method opens an ISPreparedStatement on _ds,
 * closes it in finally, and logs and rethrows any SQLException.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.Field;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Range;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class handles data access to the audited documents.
 */
public class DocumentAccess extends SingleAccess implements Constants, TableConstants
{
    /**
     * Every construction reassigns the static DOC_SELECT_COLS, so all instances share one list;
     * SQL already cached from it keeps the columns it was built with.
     */
    public DocumentAccess()
    {
        super("ISCoreAudit");
   		initialize();
    }

	private void initialize()
	{
		// The order here sets the column order of results from getDetailsByDocId, getDetailList
		// and getWsList.
		Object[] array = new Object[]{DOC_COL_DOCID, DOC_COL_DOCNM, DOC_COL_STATUS, DOC_COL_DOC, DOC_COL_STATDECD,
		        DOC_COL_ENQTIME, DOC_COL_SVRID, DOC_COL_AUDTIME, DOC_COL_AUDSTRING};
		DOC_SELECT_COLS = new Vector(Arrays.asList(array));
	}

    /**
    * The list of selected document column names.
    */
	public static Vector<String> DOC_SELECT_COLS = null;
	public static Criterion DOC_CURRENT_STATUS = null;

    /**
    * Get documents for a given document ID.
    */
    private static String _sByDocId = null;
    /**
     * Null until the first getDetailsByDocId result supplies its ListInfo; from then on it is
     * passed to getList on every call.
     */
    private static ListInfo _liByDocId = null;
    public BasicList getDetailsByDocId(String docId)
    throws SQLException
    {
        // The SQL string is built on first use only and then reused, so this static cache is
        // shared by all instances.
        if (_sByDocId == null)
        {
            Query q = new Query(DOC_SELECT_COLS);
            q.addWhereCriterion(DOC_COL_DOCID, "=", new PSParameter());
            q.addOrderByColumn(DOC_COL_AUDTIME, 1);
            _sByDocId = q.toString();
        }

        PreparedStatement ps = null;
        BasicList bl = null;
        try
        {
            ps = new ISPreparedStatement(_ds, _sByDocId);
            ps.clearParameters();
            // The query has one placeholder, the document ID compared with =, so index 1 is the
            // only binding.
            ps.setString(1, docId);

            bl = getList(ps, _liByDocId);
            if (_liByDocId == null)
                _liByDocId = bl.getListInfo();

            return bl;
        }
        catch (SQLException e)
        {
            // Logs the stack trace through Debug and rethrows the same exception, so callers still
            // see the failure.
            Debug.logDebugPlus(2, 0,
                120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            // Closing in finally releases the statement on success and on failure; ps stays null
            // if construction threw.
            if (ps != null)
            {
                ps.close();
            }
        }
    }

    
    /**
    * Check if a document exists for a given document ID.
    */
    private static String _sdocExists = null;
    private static ListInfo _lidocExists = null;
    public boolean docExists(String docID)
	throws SQLException
    {
		if (_sdocExists == null)
		{
			// Selects distinct document names for the ID and only the row count is read, so many
			// audit rows for one name still count as one row.
			Query q = new Query();
            q.setQueryDistinct();
			q.addSelectColumn(DOC_COL_DOCNM);
			q.addWhereCriterion(DOC_COL_DOCID, "=", new PSParameter());
			_sdocExists = q.toString();
		}

		PreparedStatement ps = null;
		BasicList bl = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sdocExists);
			ps.clearParameters();
			ps.setString(1, docID);

			bl = getList(ps, _lidocExists);
			if (_lidocExists == null)
				_lidocExists = bl.getListInfo();
			// True when at least one row matched; an ID with no audit rows gives an empty list and
			// false.
			if (bl.getRowCount() > 0)
				return true;
			else
				return false;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0,
				120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
    }
    
    /**
    * Get a document for given key docid
    * @param docid ID of document
    * @return the stored document content
    */
	private static String _sDocument = null;
    public byte[] getDocument(String docid)
		throws SQLException
    {
		// _sDocument is shared with getDocumentArray, which builds the identical query, so
		// whichever runs first fills the cache for both.
		if (_sDocument == null)
		{
			Query q = new Query();
			q.addSelectColumn(DOC_COL_DOC);
			q.addWhereCriterion(DOC_COL_DOCID, "=", new PSParameter());
			q.addOrderByColumn(DOC_COL_AUDTIME, 1);
			_sDocument = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sDocument);
			ps.clearParameters();
			ps.setString(1, docid);

			// The content comes from SingleAccess.getBytes on this statement; getDocumentArray
			// runs the same SQL through getBytesArray instead.
			return getBytes(ps);
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0,
				120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
    }

    /**
    * Get all stored contents of a document for given key docid
    * @param docid ID of document
    * @return the stored document contents
    */
	public byte[][] getDocumentArray(String docid)
		throws SQLException
    {
		if (_sDocument == null)
		{
			Query q = new Query();
			q.addSelectColumn(DOC_COL_DOC);
			q.addWhereCriterion(DOC_COL_DOCID, "=", new PSParameter());
			q.addOrderByColumn(DOC_COL_AUDTIME, 1);
			_sDocument = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sDocument);
			ps.clearParameters();
			ps.setString(1, docid);

			return getBytesArray(ps);
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0,
				120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
    }

	
	 /**
	* Get all unique document names
	* @return BasicList of document names
	*/
	private static String _sAllDocumentNames = null;
	private static ListInfo _liAllDocumentNames = null;
	public BasicList getAllDocumentNames()
		throws SQLException
	{
		if (_sAllDocumentNames == null)
		{
			Query q = new Query();
			q.addSelectColumn(DOC_COL_DOCNM);
			q.addOrderByColumn(DOC_COL_DOCNM, 0);
			q.setQueryDistinct();
			_sAllDocumentNames = q.toString();
		}

		PreparedStatement ps = null;
		BasicList bl = null;
		try
		{
			// This query has no placeholders, so nothing is cleared or bound before getList.
			ps = new ISPreparedStatement(_ds, _sAllDocumentNames);

			bl = getList(ps, _liAllDocumentNames);
			if (_liAllDocumentNames == null)
				_liAllDocumentNames = bl.getListInfo();

			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0,
				120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
	}

	/**
	* Get a document list which meet conditions from parameters
	* @param docID
	* @param type
	* @param docName
	* @param docNameExact
	* @param svrID
	* @param svrIDExact
	* @param predefRange
	* @param afterTime
	* @param beforeTime
	* @param maxRows maximum number of records to return
	* @param isAnd
	* @return BasicList
	*/
	private static String _sGetDetailList = null;
	private static ListInfo _liGetDetailList = null;
	public BasicList getDetailList(String docID, int[] type, String docName, boolean docNameExact, String svrID, boolean svrIDExact, 
			String predefRange, Long afterTime, Long beforeTime, int maxRows, boolean isAnd)
		throws SQLException
	{
		// A non-empty predefRange replaces afterTime and beforeTime with the bounds of the range
		// MonitorUtil builds, before both the SQL and the bindings read them.
		if (predefRange != null && predefRange.length() != 0)
		{
			Range range = MonitorUtil.createDateRangeString(predefRange);

			afterTime = (Long)(Long)range.getBegin().getValue();
			beforeTime = (Long)(Long)range.getEnd().getValue();
		}

		BasicList bl = null;
		// generateListSQL adds one placeholder per non-empty filter, and the bindings below must
		// follow the same order: document ID, name, server ID, after time, before time.
		String q = generateListSQL(docID, type, docName, docNameExact, svrID, svrIDExact, predefRange,
		                           afterTime, beforeTime, maxRows, isAnd);
		PreparedStatement ps = null;
		try
		{
			int paramCount = 1;
			// The latest generated SQL is kept in the static field; the statement is built from q,
			// which is already the SQL string.
			_sGetDetailList = q.toString();
			ps = new ISPreparedStatement(_ds, q);

			ps.clearParameters();

			for (String value : getSearchValues(docID, docName, docNameExact, svrID, svrIDExact))
				ps.setString(paramCount++, value);

			// These tests repeat the checks that added the date placeholders, keeping the
			// parameter count equal to the placeholder count; both times must be non-null because
			// they are unboxed for the comparison.
			if(afterTime > 0)
				ps.setTimestamp(paramCount++, new Timestamp(afterTime.longValue()));

			if(beforeTime > 0)
				ps.setTimestamp(paramCount++, new Timestamp(beforeTime.longValue()));

			bl = getList(ps, _liGetDetailList, maxRows);
			if (_liGetDetailList == null)
				_liGetDetailList = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0,
				120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
					ps.close();
		}		  	
   }

	/**
	 * Builds the search SQL without touching the database. Every filter joins one CriteriaSet,
	 * which becomes the WHERE clause only if it holds at least one entry, and rows are ordered by
	 * audit time. predefRange is not read here; callers resolve it into afterTime and beforeTime
	 * first.
	 */
	public String generateListSQL(String docID, int[] type, String docName, boolean docNameExact, 
	String svrID, boolean svrIDExact, String predefRange, Long afterTime, Long beforeTime, int maxRows, boolean isAnd)
		throws SQLException
	{
		Query q = new Query(DOC_SELECT_COLS);
		CriteriaSet cs = new CriteriaSet();
		
		// When isAnd is false, the top-level set uses operator 2 instead of its default; the
		// status group uses the same setting so that IS NULL can stand beside IN.
		if (!isAnd)
			cs.setOperator(2);		

		// Document ID is always a case-insensitive partial match: UPPER(column) LIKE a value that
		// getSearchValues wraps in % and upper-cases.
		if (docID != null && docID.length() != 0)
			cs.addCriterion(new Function("UPPER", DOC_COL_DOCID), "LIKE", new PSParameter());

		if (type != null && type.length > 0)
		{
			InList il = MonitorUtil.createInList(type);
			CriteriaSet cs2 = new CriteriaSet();			
			// The status filter is a nested group and no value is bound for it here; an empty
			// InList adds nothing, so status does not restrict the rows.
			if (!il.isEmpty())
			{
				// status 0 also matches rows without a status
				if (il.contains(new Field(new Integer(0))))				
				{
					cs2.setOperator(2);						
					cs2.addCriterion(DOC_COL_STATUS, "IS", new Function("NULL"));
				}
				cs2.addCriterion(DOC_COL_STATUS, "IN", il);
				cs.addCriteria(cs2);
			}
		}		

		if (docName != null && docName.length() != 0)
		{
			// An exact name compares the column with = and binds the value unchanged; otherwise
			// both sides are upper-cased and the value is wrapped in %.
			if (docNameExact)
				cs.addCriterion(DOC_COL_DOCNM, "=", new PSParameter());		
			else
				cs.addCriterion(new Function("UPPER", DOC_COL_DOCNM), "LIKE", new PSParameter());
		}
		
		if (svrID != null && svrID.length() != 0)
		{
			if (svrIDExact)
				cs.addCriterion(DOC_COL_SVRID, "=", new PSParameter());		
			else
				cs.addCriterion(new Function("UPPER", DOC_COL_SVRID), "LIKE", new PSParameter());
		}

		CriteriaSet dateCS = new CriteriaSet();

		// Time bounds are inclusive, and only a positive value adds one; with afterTime 1000 and
		// beforeTime 0 the group holds only the >= test.
		if (afterTime > 0)
			dateCS.addCriterion(DOC_COL_AUDTIME, ">=", new PSParameter());	

		if (beforeTime > 0)
			dateCS.addCriterion(DOC_COL_AUDTIME, "<=", new PSParameter());		

		// The date group joins the top-level set only when it has a bound, so an empty group never
		// reaches the SQL.
		if (dateCS.getCriteriaSize() > 0)		
			cs.addCriteria(dateCS);

		q.addOrderByColumn(DOC_COL_AUDTIME, 1);
		
		if (cs.getCriteriaSize() > 0)
			q.addWhereCriteria(cs);
		
		return q.toString();
	}

	/**
	 * Returns the bound values for docID, docName and svrID in that order and skips null or empty
	 * ones, mirroring the placeholders. For example, docID ab, docName Order (not exact) and svrID
	 * is1 (exact) give %AB%, %ORDER%, is1.
	 */
	private static Vector<String> getSearchValues(String docID, String docName, boolean docNameExact,
	                                              String svrID, boolean svrIDExact)
	{
		Vector<String> values = new Vector<String>();
		if (docID != null && docID.length() != 0)
			values.add("%" + docID.toUpperCase() + "%");
		if (docName != null && docName.length() != 0)
			values.add(docNameExact ? docName : "%" + docName.toUpperCase() + "%");
		if (svrID != null && svrID.length() != 0)
			values.add(svrIDExact ? svrID : "%" + svrID.toUpperCase() + "%");
		return values;
	}

	/**
	* Get a document list which meet conditions from parameters
	* @param keyword
	* @param docID
	* @param type
	* @param docName
	* @param docNameExact
	* @param svrID
	* @param svrIDExact
	* @param predefRange
	* @param afterTime
	* @param beforeTime
	* @param maxRows maximum number of records to return
	* @param isAnd
	* @return BasicList
	*/
	private static String _sGetWSList = null;
	private static ListInfo _liGetWSList = null;
	public BasicList getWsList(String keyword, String docID, int[] type, String docName, boolean docNameExact, String svrID, boolean svrIDExact, 
			String predefRange, Long afterTime, Long beforeTime, int maxRows, boolean isAnd)
		throws SQLException
	{
		// Builds its SQL on every call in the same way as generateListSQL, but with a keyword
		// group added first, and collects bound values in searchValues as the criteria are added.
		Query q = new Query(DOC_SELECT_COLS);
		CriteriaSet cs = new CriteriaSet();
		
		if (!isAnd)
			cs.setOperator(2);

		Vector<String> searchValues = new Vector<String>();
		if (keyword != null && keyword.length() != 0)
		{
            CriteriaSet kw = new CriteriaSet();
            kw.setOperator(1);
            // Each parsed phrase adds UPPER(name) LIKE ? to a group using operator 1. Its
            // upper-cased text is bound without % wrapping, so the phrase abc binds ABC and
            // matches only what its own wildcards allow.
            Collection keywds = MonitorUtil.parseKeywordField(keyword);
            for (Iterator iter = keywds.iterator(); iter.hasNext();)
            {
                String keywdphrase = (String)iter.next();
                kw.addCriterion(new Function("UPPER", DOC_COL_DOCNM), "LIKE", new PSParameter());
                searchValues.add(keywdphrase.toUpperCase());
            }
            cs.addCriteria(kw); 
		}

		if (docID != null && docID.length() != 0)
			cs.addCriterion(new Function("UPPER", DOC_COL_DOCID), "LIKE", new PSParameter());

		if (type != null && type.length > 0)
		{
			InList il = MonitorUtil.createInList(type);
			CriteriaSet cs2 = new CriteriaSet();			
			if (!il.isEmpty())
			{
				// status 0 also matches rows without a status
				if (il.contains(new Field(new Integer(0))))				
				{
					cs2.setOperator(2);						
					cs2.addCriterion(DOC_COL_STATUS, "IS", new Function("NULL"));
				}
				cs2.addCriterion(DOC_COL_STATUS, "IN", il);
				cs.addCriteria(cs2);
			}
		}		

		if (docName != null && docName.length() != 0)
		{
			if (docNameExact)
				cs.addCriterion(DOC_COL_DOCNM, "=", new PSParameter());		
			else
				cs.addCriterion(new Function("UPPER", DOC_COL_DOCNM), "LIKE", new PSParameter());
		}
		
		if (svrID != null && svrID.length() != 0)
		{
			if (svrIDExact)
				cs.addCriterion(DOC_COL_SVRID, "=", new PSParameter());		
			else
				cs.addCriterion(new Function("UPPER", DOC_COL_SVRID), "LIKE", new PSParameter());
		}
		// Filter values follow the keyword values, matching the order in which the ID, name and
		// server placeholders were added after the keyword group.
		searchValues.addAll(getSearchValues(docID, docName, docNameExact, svrID, svrIDExact));

		// The predefined range is resolved here, after the other filters but before the date
		// criteria and bindings read the two times.
		if (predefRange != null && predefRange.length() != 0)
		{
			Range rangedt = MonitorUtil.createDateRangeString(predefRange);
			afterTime = (Long)rangedt.getBegin().getValue();
			beforeTime = (Long)rangedt.getEnd().getValue();
		}

		CriteriaSet dateCS = new CriteriaSet();

		if (afterTime > 0)
			dateCS.addCriterion(DOC_COL_AUDTIME, ">=", new PSParameter());	

		if (beforeTime > 0)
			dateCS.addCriterion(DOC_COL_AUDTIME, "<=", new PSParameter());		

		if (dateCS.getCriteriaSize() > 0)		
			cs.addCriteria(dateCS);

		q.addOrderByColumn(DOC_COL_AUDTIME, 1);

		if (cs.getCriteriaSize() > 0)
			q.addWhereCriteria(cs);

		BasicList bl = null;
		PreparedStatement ps = null;
		try
		{
			int paramCount = 1;
			String sql = q.toString();
			_sGetWSList = sql;
			ps = new ISPreparedStatement(_ds, sql);

			ps.clearParameters();

			for (String value : searchValues)
				ps.setString(paramCount++, value);

			// out-of-range time values are bound as time 0
			if(afterTime > 0)
			{
				// The placeholder for this bound was added because the value was positive, so a
				// value is still bound after the reset to 0.
				if (afterTime >= 9999999999999L)
					afterTime = new Long(0);
				ps.setTimestamp(paramCount++, new Timestamp(afterTime.longValue()));
			}

			if(beforeTime > 0)
			{
				if (beforeTime >= 9999999999999L)
					beforeTime = new Long(0);
				ps.setTimestamp(paramCount++, new Timestamp(beforeTime.longValue()));
			}

			bl = getList(ps, _liGetWSList, maxRows);
			if (_liGetWSList == null)
				_liGetWSList = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0,
				120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
					ps.close();
		}		  	
   }

	/**
	* Get the document name for a docid
	* @param docid
	* @return docid with corresponding document name.
	*/
	private static String _sDocNm = null;
	private static ListInfo _liDocNm = null;
	public BasicList getDocumentName(String docid)
		throws SQLException
	{
		if (_sDocNm == null)
		{
			// Returns the ID alongside distinct names, so a document ID recorded under two names
			// yields two rows.
			Query q = new Query();
			q.addSelectColumn(DOC_COL_DOCID);
			q.addSelectColumn(DOC_COL_DOCNM);
			q.setQueryDistinct();
			q.addWhereCriterion(DOC_COL_DOCID, "=", new PSParameter());
			_sDocNm = q.toString();
		}

		PreparedStatement ps = null;
		try
		{
			ps = new ISPreparedStatement(_ds, _sDocNm);
			ps.clearParameters();
			ps.setString(1, docid);

			BasicList bl = getList(ps, _liDocNm);
			if (_liDocNm == null)
				_liDocNm = bl.getListInfo();
			return bl;
		}
		catch (SQLException e)
		{
			Debug.logDebugPlus(2, 0,
				120, Debug.stackTraceToString(e));
			throw e;
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
	}
}
