package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.Vector;

/**
 * Data access for process definitions, step data and per-process statistics. Fixed-shape queries
 * cache their SQL text in statics on first use; the statistics queries change shape with their
 * arguments and are rebuilt on every call.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants
{
    /**
     * Starts null and is read whenever the subqueries below build their columns, so it has to be
     * assigned before the first such call.
     */
    public static Table TBL_PROCDEF2 = null;

    private static String _sSubProcDepVsn = null;
    /**
     * Returns the deployment version that was current for the process when the given step of the
     * given instance was audited.
     */
    public String getSubProcessDeploymentVersion(String instanceId, String stepId) throws SQLException {
    	if(_sSubProcDepVsn == null)
    	{
	    	Query q = new Query();
    		q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
    		// Binding relies on this order: the instance id is parameter 1 and the step id is
    		// parameter 2.
    		q.addWhereCriterion(PROC_COL_PIID, "=", new PSParameter());
    		q.addWhereCriterion(PROC_COL_PSTEPID, "=", new PSParameter());
    		// A literal, not a PSParameter, so it takes no bind index.
    		q.addWhereCriterion(PROC_COL_STATUS, "=", Integer.valueOf(1));

    		q.addFromTable(TBL_PROC);
    		q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", PROC_COL_PROCKEY);
    		q.addWhereCriterion(PROCDEF_COL_MODELVERSION, "=", PROC_COL_MODELVERSION);

    		// latest deployment version deployed before the audit time of the step
    		Query q3 = new Query();
    		Column pd_depVersion = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");//$NON-NLS-1$
    		Column pd_procKey = new Column(TBL_PROCDEF2, "PROCESSKEY");//$NON-NLS-1$
    		Column pd_modelVersion = new Column(TBL_PROCDEF2, "MODELVERSION");//$NON-NLS-1$
    		Column pd_depTime = new Column(TBL_PROCDEF2, "DEPLOYMENTTIME");//$NON-NLS-1$

    		q3.addSelectFunction("MAX", pd_depVersion);
    		q3.addFromTable(TBL_PROCDEF2);
    		q3.addWhereCriterion(pd_procKey, "=", PROC_COL_PROCKEY);
    		q3.addWhereCriterion(pd_modelVersion, "=", PROC_COL_MODELVERSION);
    		// Strict "<", so a deployment made at exactly the audit time is not picked. The
    		// subquery is correlated to the outer row through its process key and model version.
    		q3.addWhereCriterion(pd_depTime, "<", PROC_COL_AUDTIME);

    		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", q3);

    		Debug.logDebugPlus(4, 311, 120, q.toString());

    		// Built only on the first call. Later calls reuse this text, so any change to the
    		// criteria above must keep the two bind positions set below.
    		_sSubProcDepVsn = q.toString();
    	}

    	PreparedStatement ps = null;
    	try
        {
    		ps = new ISPreparedStatement(_ds, _sSubProcDepVsn);
    		ps.clearParameters();
    		ps.setString(1,instanceId);
    		ps.setString(2,stepId);

    		String[] result = getStringRow(ps);
    		return result[0];

        }
    	catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }

    private static String _sModelType = null;
    private static ListInfo _liModelType = null;

    /**
     * Returns the TYPE of the definition with this key and deployment version, or 0 when no row
     * matches.
     */
    public int getModelType(String modelId, int deploymentVersion) throws SQLException {

    	if(_sModelType == null)
    	{
	    	Query q = new Query();
    		q.addSelectColumn(PROCDEF_COL_TYPE);
    		q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
    		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", new PSParameter());

    		Debug.logDebugPlus(4, 304, 120, q.toString());

    		_sModelType = q.toString();
    	}

    	PreparedStatement ps = null;
    	try
        {
    		ps = new ISPreparedStatement(_ds, _sModelType);
    		ps.clearParameters();
    		ps.setString(1,modelId);
    		ps.setInt(2,deploymentVersion);

    		// The column layout from the first result is kept and passed to later getList calls.
    		BasicList bl = getList(ps, _liModelType);
    		if (_liModelType == null)
                _liModelType = bl.getListInfo();

    		int modelType = 0;
    		// If several rows match, the last one read wins.
    		while (bl.next())
            {
    			Object[] row = bl.getRow();
    			modelType = ((Integer) row[bl.getIndex("TYPE")]).intValue();
            }
    		return modelType;


        }
    	catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }

    // returns distinct process definitions, ordered by enabled status and process title
    private static String _sEnabled = null;
    private static ListInfo _liEnabled = null;
    /**
     * Takes no parameters, so the cached text runs without any binding.
     */
    public BasicList getEnabledStatuses() throws SQLException {

        if(_sEnabled == null) {

            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(PROCDEF_COL_PROCLABEL);
            q.addSelectColumn(PROCDEF_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_ENABLED);
			q.addSelectColumn(PROCDEF_COL_MODELVERSION);

            q.addOrderByColumn(PROCDEF_COL_ENABLED);
            q.addOrderByColumn(PROCDEF_COL_PROCLABEL);

            _sEnabled = q.toString();
        }

        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sEnabled);

            BasicList bl = getList(ps, _liEnabled);
            if (_liEnabled == null)
                _liEnabled = bl.getListInfo();

            // The list is handed back after the finally block has closed ps.
            return bl;
        }
        catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }


    private static String _sGetStatistics = null;
    private static ListInfo _liGetStatistics = null;

    /**
     * Per-status counts for recent processes, joined to their definitions. An enabled value of 0
     * or 1 filters on that state; any other value applies no enabled filter.
     */
    public BasicList getStatistics(String processKey, String processName, int enabled, Locale locale ) throws SQLException
    {
    	// Maps a logical name to the bind index of its PSParameter. Indexes are handed out in the
    	// same order the placeholders appear in the generated where clause, so moving or adding a
    	// criterion shifts every later index.
    	Map<String, Integer> params = new HashMap<String, Integer>();
    	int index = 1;

    	Function f = new Function("COUNT", PROCRECENT_COL_STATUS, "COUNT_COLUMN");

    	Object[] array = 	{
		 		    		PROCRECENT_COL_PROCKEY,
		 		    		PROCRECENT_COL_PROCKEYDECD,
		 					PROCRECENT_COL_STATUS,
		 					PROCRECENT_COL_STATDECD,
		 					PROCDEF_COL_DEPLTIME,
		 					PROCDEF_COL_DEPLTMSTMP,
		 					PROCDEF_COL_ENABLED,
		 					PROCDEF_COL_TYPE,
		 					PROCDEF_COL_DEPLVERSION,
		 					f
		 				};

		Query q = new Query(new Vector(Arrays.asList(array)));

		Query subQ = new Query();


		// join recent process data with the process definitions
    	q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);

		q.addGroupByColumn(PROCRECENT_COL_PROCKEY);
		q.addGroupByColumn(PROCRECENT_COL_STATUS);
		q.addGroupByColumn(PROCDEF_COL_DEPLTIME);
		q.addGroupByColumn(PROCDEF_COL_ENABLED);
		q.addGroupByColumn(PROCDEF_COL_TYPE);
 	   	q.addGroupByColumn(PROCDEF_COL_DEPLVERSION);

		if(processKey != null && !processKey.equals("")) //$NON-NLS-1$
		{

			Column PROCDEF_COL_DEPLVERSION2 = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");
			Column PROCDEF_COL_PROCKEY2 = new Column(TBL_PROCDEF2, "PROCESSKEY");
			Column PROCDEF_COL_ENABLED2 = new Column(TBL_PROCDEF2, "ENABLED");
			Column PROCDEF_COL_MODELVERSION2 = new Column(TBL_PROCDEF2, "MODELVERSION");

			// With a key given and enabled not 0, this is the highest deployment version for that
			// key. With enabled 0, it is the highest non-enabled one with the outer row's model
			// version.
			if(enabled != 0)
			{
				subQ.addSelectFunction("MAX", PROCDEF_COL_DEPLVERSION);
				subQ.addFromTable(TBL_PROCDEF);
				subQ.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter()); //the specified process key
				params.put("processKey", index++);
			}
			else
			{
				// latest deployment version of the same model version that is not enabled
				subQ.addSelectFunction("MAX", PROCDEF_COL_DEPLVERSION2);
				subQ.addFromTable(TBL_PROCDEF2);
				subQ.addWhereCriterion(PROCDEF_COL_PROCKEY2, "=", new PSParameter());
				params.put("processKey", index++);

				// A literal, so unlike the other branch it consumes no bind index.
				subQ.addWhereCriterion(PROCDEF_COL_ENABLED2, "<>", new Integer(1));
				subQ.addWhereCriterion(PROCDEF_COL_MODELVERSION2, "=", PROCDEF_COL_MODELVERSION);
			}

			if (enabled == 1)
			{
				subQ.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter()); //the specified state
				params.put("enabled", index++);
			}

			q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "IN", subQ);
			// Added after the IN subquery, so its index comes after any subquery parameters.
			// Example: key set, enabled=1, name set gives processKey=1, enabled=2, processKey2=3,
			// processName=4, enabled2=5.
			q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
			params.put("processKey2", index++);

		}
		else // Get full report for ALL processes from last deployment versions.
		{
			Column PROCDEF_COL_DEPLVERSION1 = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");
			Column PROCDEF_COL_PROCKEY1 = new Column(TBL_PROCDEF2, "PROCESSKEY");
			Column PROCDEF_COL_ENABLED1 = new Column(TBL_PROCDEF2, "ENABLED");
			Column PROCDEF_COL_MODELVERSION1 = new Column(TBL_PROCDEF2, "MODELVERSION");


			subQ.addSelectFunction("MAX", PROCDEF_COL_DEPLVERSION1);
			subQ.addFromTable(TBL_PROCDEF2);
			// Correlated per outer process key and grouped by key below, so each process gets its
			// own latest deployment version.
			subQ.addWhereCriterion(PROCDEF_COL_PROCKEY1, "=", PROCDEF_COL_PROCKEY);

			if (enabled == 0)
			{
				subQ.addWhereCriterion(PROCDEF_COL_ENABLED1, "<>", new PSParameter()); //the specified state
				params.put("enabled", index++);
				subQ.addWhereCriterion(PROCDEF_COL_MODELVERSION1, "=", PROCDEF_COL_MODELVERSION);

			}
			else if (enabled == 1)
			{
				subQ.addWhereCriterion(PROCDEF_COL_ENABLED1, "=", new PSParameter());
				params.put("enabled", index++);
			}

			subQ.addGroupByColumn(PROCDEF_COL_PROCKEY1);
			q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "IN", subQ);
		}

    	if(processName != null && !processName.equals("")) //$NON-NLS-1$
    	{
    	    CriteriaSet cs = new CriteriaSet();
    	    // Upper-casing the label, together with the upper-cased pattern bound below, makes the
    	    // match case-insensitive. Any % or _ in the name stays a LIKE wildcard.
    	    cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter()); //the specified process title
    	    q.addWhereCriteria(cs);

    		params.put("processName", index++);
    	}


		// Enabled is also bound on the outer query, and the definition model version is tied to
		// the recent row's model version.
		if(enabled == 1 || enabled == 0)
		{
        	q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter());
    		params.put("enabled2", index++);

     	    q.addWhereCriterion(PROCDEF_COL_MODELVERSION, "=", PROCRECENT_COL_MODELVERSION);

    	}


        // Rebuilt on every call because placeholders and subqueries depend on which arguments are
        // set.
        _sGetStatistics = q.toString();

        Debug.logDebugPlus(4, 312, 120, _sGetStatistics);

        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement(_ds, _sGetStatistics);
            ps.clearParameters();
            Integer num = params.get("processKey");
            if(num != null && num > 0)
            	ps.setString(num, processKey);
            num = params.get("processName");
            if(num != null && num > 0)
            	ps.setString(num, "%" + processName.trim().toUpperCase() + "%");  //case insensitive search for matching process titles
            num = params.get("processKey2");
            if(num != null && num > 0)
            	ps.setString(num, processKey);
            num = params.get("enabled");
            if(num != null && num > 0)
            	ps.setInt(num, new Integer(enabled));
            num = params.get("enabled2");
            if(num != null && num > 0)
            	ps.setInt(num, new Integer(enabled));
            BasicList bl = getList(ps, _liGetStatistics, locale);
            _liGetStatistics = bl.getListInfo();

            return bl;
        }
        catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }





    // Statistics restricted by a criteria filter of the form field=value[,value...] [AND ...]
    private static String _sGetStatisticsWithFilter = null;
    private static ListInfo _liGetStatisticsWithFilter = null;
    /**
     * Like getStatistics, but joined to the process filter table and narrowed by criteriaFilter,
     * e.g. region=east,west AND tier=gold.
     */
    public BasicList getStatisticsWithFilter(String processKey, String processName, int enabled, Locale locale,
    										String userName, String criteriaFilter) throws SQLException
    {

    	Map<String, Integer> params = new HashMap<String, Integer>();
    	Map<Integer, String> fields = new HashMap<Integer, String>();
    	Map<Integer, String> values = new HashMap<Integer, String>();
    	int index = 1;

    	Function f = new Function("COUNT", PROCRECENT_COL_STATUS, "COUNT_COLUMN");

    	Object[] array = 	{
		 		    		PROCRECENT_COL_PROCKEY,
		 		    		PROCRECENT_COL_PROCKEYDECD,
		 					PROCRECENT_COL_STATUS,
		 					PROCRECENT_COL_STATDECD,
		 					PROCDEF_COL_DEPLTIME,
		 					PROCDEF_COL_DEPLTMSTMP,
		 					PROCDEF_COL_ENABLED,
		 					PROCDEF_COL_TYPE,
		 					PROCDEF_COL_DEPLVERSION,
		 					f
		 				};

		Query q = new Query(new Vector(Arrays.asList(array)));



    	q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);

		q.addFromTable(TBL_PROCFILTER);//join the process filter table

		q.addWhereCriterion(PROCFILTER_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);

	    Query critQuery;
	    if(criteriaFilter != null && criteriaFilter.length() > 0){
	    	//if a criteria filter is specified
	    	CriteriaSet csReturn = new CriteriaSet();
	    	String fieldName = null;
	    	String stringValue = null;
	    	// Only the exact lower-case "and" is normalised, and it is replaced anywhere in the
	    	// text, including inside names and values.
	    	criteriaFilter = criteriaFilter.replace("and","AND");
	    	// "> 0" means a filter that begins with AND takes the single-criterion path.
	    	if(criteriaFilter.indexOf("AND") > 0){  //multiple criteria joined by AND
	    		Scanner scannerAnd = new Scanner(criteriaFilter);
	    		scannerAnd.useDelimiter("AND");
	    		while(scannerAnd.hasNext()){
	    			CriteriaSet csKeyValue = new CriteriaSet();
	    			// Pickup key and value here.
	    			Scanner scannerEquals = new Scanner(scannerAnd.next());
	    			scannerEquals.useDelimiter("=");
	    			// Quotes become spaces and are then trimmed away: "\"east\"" gives east. Every
	    			// term needs an "=", otherwise Scanner.next throws NoSuchElementException.
	    			// With a=b=c, only b is used.
	    			fieldName = scannerEquals.next().replace('"', ' ').replace('\'', ' ').trim();
	    			csKeyValue.addCriterion(PROCFILTER_COL_FLDNM, "=", new PSParameter());
	    			fields.put(index++, fieldName);

	    			stringValue = scannerEquals.next().replace('"', ' ').replace('\'', ' ').trim();
	    			// "> 0" means a value that starts with a comma is treated as one value.
	    			if(stringValue.indexOf(",") > 0){   //if the value is a comma separated list
	    				CriteriaSet csValueList = new CriteriaSet();
	    				csValueList.setOperator(2);
	    				Scanner scannerComma = new Scanner(stringValue);
	    				scannerComma.useDelimiter(",");
	    				while(scannerComma.hasNext()){
	    					String stringListValue = scannerComma.next().replace('"', ' ').replace('\'', ' ').trim();
	    					csValueList.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
	    					// Each list value takes the next index. For region=east,west AND
	    					// tier=gold, the indexes are region=1, east=2, west=3, tier=4, gold=5.
	    					values.put(index++, stringListValue);
	    					csKeyValue.addCriteria(csValueList);
	    				}
	    			}
	    			else
	    			{
	    				csKeyValue.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
	    				values.put(index++, stringValue);
	    			}
	    			critQuery = new Query();
	    			critQuery.addFromTable(TBL_PROCFILTER);
	    			critQuery.addSelectColumn(PROCFILTER_COL_PROCKEY);
	    			critQuery.addWhereCriteria(csKeyValue);
	    			// Each term becomes a "process key IN (select process key from the filter
	    			// table matching this field and value)" criterion.
	    			csReturn.addCriterion(PROCRECENT_COL_PROCKEY, "IN", critQuery);
	    		}

	    	}
	    	else
	    	{
				Scanner scannerEquals = new Scanner(criteriaFilter);
				scannerEquals.useDelimiter("=");
				// Single criteria only.
				CriteriaSet csKeyValue = new CriteriaSet();
				fieldName = scannerEquals.next().replace('"', ' ').replace('\'', ' ').trim();
				fields.put(index++, fieldName);
				csKeyValue.addCriterion(PROCFILTER_COL_FLDNM, "=", new PSParameter());
    			stringValue = scannerEquals.next().replace('"', ' ').replace('\'', ' ').trim();
				if(stringValue.indexOf(",") > 0){				//if the value is a comma separated list
					CriteriaSet csValueList = new CriteriaSet();
					csValueList.setOperator(2);
					Scanner scannerComma = new Scanner(stringValue);
					scannerComma.useDelimiter(",");
					while(scannerComma.hasNext()){
						String stringListValue = scannerComma.next().replace('"', ' ').replace('\'', ' ').trim();
						csValueList.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
						values.put(index++, stringListValue);
						csKeyValue.addCriteria(csValueList);
					}
				}
				else
				{
					csKeyValue.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
					values.put(index++, stringValue);
				}

				critQuery = new Query();
				critQuery.addFromTable(TBL_PROCFILTER);
				critQuery.addSelectColumn(PROCFILTER_COL_PROCKEY);
				critQuery.addWhereCriteria(csKeyValue);
				csReturn.addCriterion(PROCRECENT_COL_PROCKEY, "IN", critQuery);
	    	}
	    	// Added before the key, name and enabled criteria, so filter fields and values hold
	    	// the lowest bind indexes.
	    	q.addWhereCriteria(csReturn);
	    }


    	q.addGroupByColumn(PROCRECENT_COL_PROCKEY);
    	q.addGroupByColumn(PROCRECENT_COL_STATUS);
    	q.addGroupByColumn(PROCDEF_COL_DEPLTIME);
		q.addGroupByColumn(PROCDEF_COL_ENABLED);
		q.addGroupByColumn(PROCDEF_COL_TYPE);
		q.addGroupByColumn(PROCDEF_COL_DEPLVERSION);



	   	// The key is bound directly here; there is no deployment-version subquery as in
	   	// getStatistics.
	   	if(processKey != null && !processKey.equals("")) //$NON-NLS-1$
	    	{
    		q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
    		params.put("processKey", index++);
    	}

    	if(processName != null && !processName.equals("")) //$NON-NLS-1$
    	{
    	    CriteriaSet cs = new CriteriaSet();
    	    cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter()); //the specified process title
    	    q.addWhereCriteria(cs);

    		params.put("processName", index++);
    	}

		if(enabled == 0 || enabled == 1)
		{

        	q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter());
    		params.put("enabled", index++);
    	}

        _sGetStatisticsWithFilter = q.toString();
        Debug.logDebugPlus(4, 312, 120, _sGetStatisticsWithFilter);

        ListInfo li;
        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement(_ds, _sGetStatisticsWithFilter);
            ps.clearParameters();
            Integer num = params.get("processKey");
            if(num != null && num > 0)
            	ps.setString(num, processKey);
            num = params.get("processName");
            if(num != null && num > 0)
            	ps.setString(num, "%" + processName.trim().toUpperCase() + "%");  //case insensitive search for matching process titles
            num = params.get("enabled");
            if(num != null && num > 0)
            	ps.setInt(num, enabled);
            // HashMap iteration order does not matter because every entry carries its own bind
            // index.
            Set<Integer> fKeys = fields.keySet();
            for (Integer k : fKeys)
            	ps.setString(k, fields.get(k));

            Set<Integer> vKeys = values.keySet();
            for (Integer k : vKeys)
            	ps.setString(k, values.get(k));

            li = null;
            BasicList bl = getList(ps, _liGetStatisticsWithFilter, locale);

            _liGetStatisticsWithFilter = bl.getListInfo();
            return bl;
        }
        catch( SQLException e )
        {
            Debug.logDebugPlus( 2, 0, 120, Debug.stackTraceToString(e) );

            throw e;
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
    }



    // Steps information
    public static Vector<Column> STEP_SELECT_COLS = null;
    public static Criterion STEP_CURRENT_STATUS = null;
	public static Criterion STEP_MAX_STEP_ITER = null;
    public static Criterion STEP_STATUS = null;
    public static Criterion STEP_INSTANCE_STATUS_DEPLOY = null;
    public static Criterion STEP_INSTANCE_STATUS_DEPLOY2 = null;
    public static Criterion STEP_LOOPITERATION = null;
    public static Criterion STEP_INSTANCE_STATUS = null;
    public static Criterion STEP_MIN_TIME = null;

    public static Vector<Column> STEPLOOP_SELECT_COLS = null;

    public static Criterion STEP_INSTANCE_STATUS_DEPLOY_ALL = null;

    private static String _sInstanceSteps = null;
    private static String _sInstanceSteps2 = null;
    private static ListInfo _liInstanceSteps = null;

    public BasicList getInstanceSteps(String iid, Locale locale) throws SQLException
    {
    	// Same as the three-argument form with the flag off.
    	return getInstanceSteps(iid, locale, false);
    }

}
