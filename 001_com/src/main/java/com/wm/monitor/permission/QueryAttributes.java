package com.wm.monitor.permission;

import com.wm.data.ValuesEmulator;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.query.CustomQueries;

import java.io.IOException;

/**
 * Query Attribute Store.
 *
 *
 */

public class QueryAttributes
{
	/** Process query type */
	public static final int PROC_QUERIES = 1;
	/** Service query type */
	public static final int SVC_QUERIES = 2;
	/** Activity query type */
	public static final int ACT_QUERIES = 3;
	/** Document query type */
	public static final int DOC_QUERIES = 4;

	// Static queryattribute containers
	/* Name of the set for process queries attributes */
	private static final String PROCESS_QUERIES = "processQueries";
	/* Name of the set for service queries attributes */
	private static final String SERVICE_QUERIES = "serviceQueries";
	/* Name of the set for document queries attributes */
	private static final String DOCUMENT_QUERIES = "documentQueries";

	/**
	 * Get the set of Queries from storage exceptions are thrown.
	 *
	 * @param username actually the set name - caller may set the name
	 * @param queryType determines the lookup table
	 * @return CustomQueries the query set for queryType
	 * @throws AttributeSetStorageException
	 * @throws IOException
	 *
	 */
	public static CustomQueries getQueries(String username, int queryType) throws AttributeSetStorageException, IOException
	{
		// A fresh set is loaded from the repository on every call; nothing is shared between calls
		// or with EntityAttributes.
		SimpleRepoAttributeSet s = new SimpleRepoAttributeSet(username);
		// ACT_QUERIES has no mapping and gives null, which makes this method return null without
		// touching storage.
		String strType = getStringType(queryType);
		java.util.Hashtable ht = s.getContainer();

		Debug.logDebugPlus( 4, 954,119, username, new Integer(queryType));
		if ( (strType != null) ) {
			// Each query type is its own entry: a byte array encoding an IData that holds the
			// CustomQueries under the same type name.
			Object o = ht.get(strType);
			com.wm.util.coder.IDataBinCoder coder = new com.wm.util.coder.IDataBinCoder();
			if (o != null && o instanceof byte[])
			{
				com.wm.data.IData d = coder.decodeFromBytes( (byte[]) o);
				CustomQueries cq =  (CustomQueries) ValuesEmulator.get(d, strType);
				Debug.logDebugPlus( 4, 953,119, cq);
				return cq;
			}
			else if (o == null) {
				// On first access an empty CustomQueries is stored and saved at once, so this read
				// can write to the repository.
				com.wm.data.IData d = com.wm.data.IDataFactory.create();
				CustomQueries cq =  new CustomQueries();
				ValuesEmulator.put(d, strType, cq);
				byte [] b = coder.encodeToBytes(d);
				ht.put(strType, b);
				s.save();
				Debug.logDebugPlus( 4, 953,119, cq);
				return cq;
			}
		}
		// Reached for an unmapped type or for a stored value that is not a byte array.
		return null;
	}

	/**
	 * Get the saved Query List from storage exceptions are thrown.
	 *
	 * @param username actually the set name - caller may set the name
	 * @param queryType determines the lookup table
	 * @param display passed on to the query list lookup
	 * @return a query list
	 * @throws AttributeSetStorageException
	 * @throws IOException
	 *
	 */
	public static com.wm.util.Table getQueryList(String username, int queryType, boolean display) throws AttributeSetStorageException, IOException
	{
		SimpleRepoAttributeSet s = new SimpleRepoAttributeSet(username);
		String strType = getStringType(queryType);
		java.util.Hashtable ht = s.getContainer();
		if ( (strType != null) ) {
			Object o = ht.get(strType);
			com.wm.util.coder.IDataBinCoder coder = new com.wm.util.coder.IDataBinCoder();
			if (o != null && o instanceof byte[])
			{
				com.wm.data.IData d = coder.decodeFromBytes( (byte[]) o);
				CustomQueries cq =  (CustomQueries) ValuesEmulator.get(d, strType);
				Debug.logDebugPlus( 4, 953,119, cq);
				// Decoding gives a copy; changes to cq here are never written back.
				return cq.getQueryList(display);
			}
			else if (o == null) {
				// Seeds and saves an empty entry as getQueries does, yet still returns null rather
				// than an empty list.
				com.wm.data.IData d = com.wm.data.IDataFactory.create();
				CustomQueries cq =  new CustomQueries();
				ValuesEmulator.put(d, strType, cq);
				byte [] b = coder.encodeToBytes(d);
				ht.put(strType, b);
				s.save();
				Debug.logDebugPlus( 4, 953,119, cq);
			}
		}
		return null;
	}

	/**
	 * Get a query from storage exceptions are thrown.
	 *
	 * @param username actually the set name - caller may set the name
	 * @param queryType determines the lookup table
	 * @param queryName name of query
	 * @return the object saved under name queryName
	 * @throws AttributeSetStorageException
	 * @throws IOException
	 *
	 */
	public static Object getQueryByName(String username, int queryType, String queryName) throws AttributeSetStorageException, IOException
	{
		SimpleRepoAttributeSet s = new SimpleRepoAttributeSet(username);
		String strType = getStringType(queryType);
		java.util.Hashtable ht = s.getContainer();
		Debug.logDebugPlus( 4, 955,119, new Object [] {queryName, username, new Integer(queryType)});

		// A null or empty name, or an unmapped type, returns null before the entry is read.
		if ( (queryName != null) && !(queryName.equals("")) && (strType != null) ) {

			Object o = ht.get(strType);
			// Unlike getQueries, a missing entry is not created here.
			if (o != null && o instanceof byte[] )
			{
				com.wm.util.coder.IDataBinCoder coder = new com.wm.util.coder.IDataBinCoder();
				com.wm.data.IData d = (com.wm.data.IData) coder.decodeFromBytes( (byte[]) o);
				CustomQueries cq =  (CustomQueries) ValuesEmulator.get(d, strType);
				Debug.logDebugPlus( 4, 953,119, cq);
				return cq.getQueryByName(queryName);
			}
			else
			{
				return null;
			}

		}

		return null;
	}
	/**
	 * Save the AttributeSet from storage exceptions are thrown.
	 *
	 * @param username actually the set name - caller may set the name
	 * @throws AttributeSetStorageException
	 *
	 */
	public static void saveQueries(String username ) throws AttributeSetStorageException
	{

			// This reloads the stored set and writes it back unchanged; edits held in other
			// instances are not included.
			AttributeSet attributeSet = new SimpleRepoAttributeSet(username);
			attributeSet.save();
	}

	/**
	 * Add a Query under queryName.
	 *
	 * @param username actually the set name - caller may set the name
	 * @param queryType determines the lookup table
	 * @param queryName name of query
	 * @param queryObj the query object to store
	 * @throws AttributeSetStorageException
	 * @throws IOException
	 *
	 */
	public static void addQuery(String username, int queryType, String queryName, Object queryObj) throws AttributeSetStorageException, IOException
	{
		SimpleRepoAttributeSet s = new SimpleRepoAttributeSet(username);
		java.util.Hashtable ht = s.getContainer();
		String strType = getStringType(queryType);
		Debug.logDebugPlus( 4, 956,119, new Object [] {strType, queryName, queryObj});
		// A null type, name or query object makes this a silent no-op; nothing is saved.
		if ( (strType != null) && (queryObj != null) && (queryName != null)) {
			Object o = ht.get(strType);
			// Used only when no entry exists yet; replaced by the decoded copy otherwise.
			CustomQueries cq = new CustomQueries();
			com.wm.util.coder.IDataBinCoder coder = new com.wm.util.coder.IDataBinCoder();
			if (o != null && o instanceof byte []) {
				com.wm.data.IData d = coder.decodeFromBytes( (byte[]) o);
				cq =  (CustomQueries) ValuesEmulator.get(d, strType);
				cq.addQuery(queryName, queryObj);
				Debug.logDebugPlus( 4, 953,119, cq);
				// The entry is stored as bytes, so changes to the decoded cq reach storage only by
				// encoding it again.
				ValuesEmulator.remove(d, strType);
				ValuesEmulator.put(d, strType, cq);
				o = coder.encodeToBytes(d);
			}
			// Runs only when no entry existed, since the branch above always leaves o non-null.
			if (o == null) {
				com.wm.data.IData d = com.wm.data.IDataFactory.create();
				cq.addQuery(queryName, queryObj);
				ValuesEmulator.put(d, strType, cq);
				o = coder.encodeToBytes(d);
			}
			// A stored value that is not a byte array is written back unchanged.
			ht.put(strType, o);
			s.save();
		}
	}

	/**
	 * Delete a query stored under queryName.
	 *
	 * @param username actually the set name - caller may set the name
	 * @param queryType determines the lookup table
	 * @param queryName name of query to delete
	 * @throws AttributeSetStorageException
	 * @throws IOException
	 *
	 */
	public static void deleteQuery(String username, int queryType, String queryName) throws AttributeSetStorageException, IOException
	{
		SimpleRepoAttributeSet s = new SimpleRepoAttributeSet(username);
		java.util.Hashtable ht = s.getContainer();
		String strType = getStringType(queryType);
		Debug.logDebugPlus( 4, 957,119, new Object [] {strType, queryName, username});
		// A null name or unmapped type makes this a silent no-op.
		if ( (strType != null) && (queryName != null)) {
			Object o = ht.get(strType);
			CustomQueries cq = new CustomQueries();
			com.wm.util.coder.IDataBinCoder coder = new com.wm.util.coder.IDataBinCoder();
			if (o != null && o instanceof byte []) {
				com.wm.data.IData d = coder.decodeFromBytes( (byte[]) o);
				cq =  (CustomQueries) ValuesEmulator.get(d, strType);
				cq.deleteQuery(queryName);
				Debug.logDebugPlus( 4, 953,119, cq);
				ValuesEmulator.remove(d, strType);
				ValuesEmulator.put(d, strType, cq);
				o = coder.encodeToBytes(d);
			}
			// Deleting from a missing entry stores an empty CustomQueries, so the entry exists
			// afterwards.
			if (o == null) {
				com.wm.data.IData d = com.wm.data.IDataFactory.create();
				ValuesEmulator.put(d, strType, cq);
				o = coder.encodeToBytes(d);
			}
			ht.put(strType, o);
			s.save();
		}
	}

	/**
	 * Utility method to convert an int type to a String representation of Query AttributeSet.
	 *
	 *
	 * @param queryType determines the lookup table
	 * @return a String representation of the AttributeSet we want
	 *
	 */
	public static String getStringType(int queryType)
	{
		if (queryType == PROC_QUERIES)
		{
			return PROCESS_QUERIES;
		}
		else if (queryType == SVC_QUERIES)
		{
			return SERVICE_QUERIES;
		}
		else if (queryType == DOC_QUERIES)
		{
			return DOCUMENT_QUERIES;
		}

		// ACT_QUERIES and any unknown value map to null.
		return null;
	}

	public static void main(String [] args)
	{
	}
}
