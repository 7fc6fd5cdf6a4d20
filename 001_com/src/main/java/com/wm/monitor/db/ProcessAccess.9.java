package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

/**
 * A class which provides access to database process data
 *
 */
public class ProcessAccess extends SingleAccess implements 
        Constants, TableConstants, ProcessConstants {
    
    /**
     * Second reference to the definitions table, used by the subquery in getModelDefsByName. It is
     * null until assigned.
     */
    public static Table TBL_PROCDEF2 = null;
    public static final Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    /**
     * A separate Table over the definitions table, so the version subquery's rows can be compared
     * with the outer query's row.
     */
    static Table tblVersion = new Table("WMPROCESSDEFINITION");

    //a list of select columns for a WMProcessDefinition row
    public static Vector<Column> PROCDEF_SELECT_COLS = null;
    //a list of select columns for a WMStepDefinition row                        
   	public static Vector<Column> STEPDEF_SELECT_COLS = null;
        
   	
    /**
     * Returns a list of versions of a given process key 
     * (with model version and deployed time
     * that matched the given critera as a BasicList
     *
     * @param modelID process key 
     * @param versionInfoMap a map containing
     * 				Key: model version, Value: Long value represents deployed  timestamp
     * @return BasicList data
     * @throws SQLException	SQL exeception if the given SQLs cannot be performed.
     */
	public BasicList getProcessModelInfo(String modelID, Map<String, String> versionInfoMap, Locale locale) throws SQLException {		
			
	    Map<String, Long> params = new HashMap<String, Long>();
	    //main query part
		Query q = new Query();
        q.addFromTable(TBL_PROCDEF);
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_MODELVERSION);
        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
        q.addSelectColumn(PROCDEF_COL_DESC);
        q.addSelectColumn(PROCDEF_COL_CREATEDBY);
        q.addSelectColumn(PROCDEF_COL_ENABLED);
        q.addSelectColumn(PROCDEF_COL_INSTANCELOGGING);
        q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
        q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
        
        CriteriaSet versionCritSet = new CriteriaSet();
        // Groups one sub-set per model version. Each sub-set, set up below, requires both the
        // version and the deployment time to match.
        versionCritSet.setOperator(2);
        Set<String> versionInfoKeys = versionInfoMap.keySet();
		Iterator<String> keyIter = versionInfoKeys.iterator();
		while (keyIter.hasNext()) {
			String modelVersion = keyIter.next();

			CriteriaSet verCrit = new CriteriaSet();
			verCrit.setOperator(1);
			verCrit.addCriterion(PROCDEF_COL_MODELVERSION, "=",
					new PSParameter());
			verCrit.addCriterion(PROCDEF_COL_DEPLTIME,"=", 
					new PSParameter());
			// The value must parse as a long of epoch milliseconds. Otherwise
			// NumberFormatException is thrown here, before any statement is opened. Map keys are
			// unique, so there is exactly one params entry per pair added above.
			params.put(modelVersion, new Long(versionInfoMap.get(modelVersion)));
			
			versionCritSet.addCriteria(verCrit);
		}//while
		
		q.addWhereCriteria(versionCritSet);
        q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);

        Debug.logDebugPlus(4, 312, 120, q.toString());
        // The statement is created outside the try. If construction throws, finally is not reached
        // and nothing is closed.
        PreparedStatement ps =  new ISPreparedStatement(_ds, q.toString());
        try 
         {   
            ps.clearParameters();
            
            ps.setString(1, modelID);
            Set<String> keys = params.keySet();
            int i = 2;
            // Placeholders are bound in the order the criteria were added: 1 is the process key,
            // then a model version and a deployment time for each pair. Iterating params instead
            // of versionInfoMap still lines up, because every pair has the same two placeholders,
            // so whole pairs may come in any order.
            for (String k : keys) {
                Long l = params.get(k);
                ps.setString(i, k);
                i++;
                // Bound through gmtCalendar, so the milliseconds are written as a GMT value
                // whatever the default time zone is.
                ps.setTimestamp(i, new Timestamp(l.longValue()), gmtCalendar);
                i++;
            }//for i			

			ListInfo li = null; // don't page it.
			BasicList bl = getList(ps, li);
			return bl;

        } catch (Exception e) {
            Debug.logDebugPlus(2,
                    0, 120, Debug
                            .stackTraceToString(e));
            // Only SQLException and unchecked exceptions can reach this catch, so rethrowing e
            // still fits the throws clause.
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

	
	/**
	 * Get the enabled versions of the given processes (as specified by key).
	 * @param keys Array of process keys
	 * @param locale to use for reading BitsAccess
	 * @return a BasicList representing the enabled versions where each row is 
	 * 					a List of two values, the processKey and modelVersion
	 * @throws SQLException
	 */
	public BasicList getEnabledProcessVersions(String[] keys, Locale locale)
	throws SQLException
	{
		// An empty result is returned without building a query or opening a statement.
		if (keys == null || keys.length == 0) return (new BasicList());
		
		Query q = new Query();
		q.addFromTable(TBL_PROCDEF);
		q.addSelectColumn(PROCDEF_COL_PROCKEY);
		q.addSelectColumn(PROCDEF_COL_MODELVERSION);
		//make criteria for query
		CriteriaSet kw = new CriteriaSet();
		kw.setOperator(2);
		CriteriaSet kwp = null;
		for (int i=0; i<keys.length; ++i) {
			kwp = new CriteriaSet();
			kwp.setOperator(2);
			kwp.addCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
			kw.addCriteria(kwp);
		}
		q.addWhereCriteria(kw);
		// A literal value, not a PSParameter, so only the keys are bound below, starting at 1.
		q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new Integer(1));		
		
        Debug.logDebugPlus(4, 312, 120, q.toString());
		PreparedStatement ps =  new ISPreparedStatement(_ds, q.toString());
        int paramCount=1;
		try 
		{   ps.clearParameters();
		
			// Always true after the early return above.
			if (keys != null && keys.length > 0) {
				for (int i=0; i < keys.length; ++i)
					ps.setString(paramCount++, keys[i]);
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, locale);
			return bl;
		} catch (Exception e) {
            Debug.logDebugPlus(2,
                    0, 120, Debug
                            .stackTraceToString(e));
            throw e;
        } finally {
			if (ps != null) 
				ps.close();
		}
	}
    
    private static Query versionQuery = null;
    /**
     * Returns a list of model definitions as
     * a BasicList
     *
     * @param modelName filter pattern for a model name 
     * @param modelID filter pattern for a model ID.
     * @param desc filter pattern for a model description
     * @param enabled	0 - get disabled processes,
     * 					1 - get enabled processes,
     * 					-1 - get both
     * @param track		0 - get untracked processes,
     * 					1 - get tracked processes,
     * 					-1 - get both
     * @param type		process type to match, 
     * 					-1 - get all types
     * @param locale locale for getting bits value 
     * @param maxRows maximum number of rows to can be retrieved 
     * @return BasicList data
     * @throws SQLException	SQL exeception if the given SQLs cannot be performed.
     */
	public BasicList getModelDefinitions(String modelName, String modelID,
			String desc, int enabled, int track, int type, Locale locale,
			int maxRows) throws SQLException {
		//main query part
		Query q = new Query();
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_MODELVERSION);
        q.addSelectColumn(PROCDEF_COL_TYPE);
        q.addSelectColumn(PROCDEF_COL_DESC);
        q.addSelectColumn(PROCDEF_COL_CREATEDBY);
        q.addSelectColumn(PROCDEF_COL_PROCPATH);
        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
        q.addSelectColumn(PROCDEF_COL_ENABLED);
        q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
        q.addSelectColumn(PROCDEF_COL_DEPLTMSTMP);
        q.addWhereCriterion(PROCDEF_COL_TYPE, "<>", new PSParameter());
        //no duplication in the model list
        q.setQueryDistinct();

        Collection<String> keywordList = new ArrayList<String>();
        if (modelName == null || modelName.length() == 0) {
        }else 
        {
			CriteriaSet kw = new CriteriaSet();
			kw.setOperator(1);
			Collection<String> keywds = MonitorUtil.parseKeywordField(modelName);
			CriteriaSet kwp = null;

			for (String keywd : keywds) 
			{
				kwp = new CriteriaSet();
				kwp.setOperator(2);
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL),
						"LIKE", new PSParameter());
				// Each keyword fills two placeholders, one for the label and one for the
				// description, so it is queued twice. For two keywords, four strings are bound.
				keywordList.add(keywd.toUpperCase());
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC),
						"LIKE", new PSParameter());
				keywordList.add(keywd.toUpperCase());
				kw.addCriteria(kwp);
			}
			q.addWhereCriteria(kw);
		}
		if (modelID != null && (!"".equals(modelID))) {
            q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
        }
        if (desc != null && (!"".equals(desc))) {
            CriteriaSet cs = new CriteriaSet();
            cs.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), "LIKE", new PSParameter());
			q.addWhereCriteria(cs);
        }
		if (enabled != -1) 
            q.addWhereCriterion(PROCDEF_COL_ENABLED, "=", new PSParameter());		

		if (track != -1) 
            q.addWhereCriterion(PROCDEF_COL_TRACKENABLED, "=", new PSParameter());

		if (type != -1) 
             q.addWhereCriterion(PROCDEF_COL_TYPE, "=", new PSParameter());
		// Built once and reused by every later call and every instance. It takes nothing from the
		// call's arguments.
		if (versionQuery == null) {
			versionQuery = new Query();
			versionQuery.addSelectFunction("MAX", new Column(tblVersion, "DEPLOYMENTVERSION"));
			versionQuery.addFromTable(tblVersion);
			versionQuery.addWhereCriterion(TableConstants.PROCDEF_COL_PROCKEY, "=", new Column(tblVersion, "PROCESSKEY"));
			versionQuery.addWhereCriterion(TableConstants.PROCDEF_COL_MODELVERSION, "=", new Column(tblVersion, "MODELVERSION"));
		}
		// The subquery keeps only the highest deployment version per process key and model
		// version. It has no placeholders, so it does not shift the binding order.
		q.addWhereCriterion(new Criterion(PROCDEF_COL_DEPLVERSION, 
				"=", versionQuery));
            
		q.addOrderByColumn(PROCDEF_COL_PROCLABEL);
        Debug.logDebugPlus(4, 312, 120, q.toString());
        PreparedStatement ps = null;
        try 
         {   
			int paramCount = 1;
            ps =  new ISPreparedStatement(_ds, q.toString());
            ps.clearParameters();
            // The first placeholder belongs to the "<>" type criterion added before every optional
            // one. The binds below must keep the order the criteria were added: keywords, modelID,
            // desc, enabled, track, type. If type is 5, the "<>" and "=" criteria contradict each
            // other and no rows come back.
            ps.setInt(paramCount++, 5);

			if (keywordList != null && (!keywordList.isEmpty())) 
			{
				String keywd = null;

                //set parameters for select
				for (Iterator i=keywordList.iterator(); i.hasNext(); ) 
				{					
					keywd = (String)i.next();
					//set text for modelName
					ps.setString(paramCount++, keywd.toUpperCase());
				}
			}
			if (modelID != null && (!modelID.equals(""))) 
			{
				ps.setString(paramCount++, modelID);
			}
			if (desc != null && (!desc.equals(""))) 
			{
				// compared against UPPER(description)
				ps.setString(paramCount++, desc.toUpperCase());
			}
			if (enabled != -1) 
			{
				ps.setInt(paramCount++, enabled);
			}
			if (track != -1) 
			{
				ps.setInt(paramCount++, track);
			}
			if (type != -1) 
			{
				ps.setInt(paramCount++, type);
			}

			ListInfo li = null;
			// maxRows limits the rows getList reads. No ListInfo is passed, so the result is not
			// paged.
			BasicList bl = getList(ps, li, maxRows);
			return bl;

        } catch (SQLException e) {
            Debug.logDebugPlus(2,
                    0, 120, Debug
                            .stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
	
    /**
     * Returns a list of all model definitions as
     * a BasicList
     *
     * @return BasicList data
     * @throws SQLException	SQL exeception if the given SQLs cannot be performed.
     */
	private static String _sGetModelDefinitions = null;
	private static ListInfo _liGetModelDefinitions = null;
	public BasicList getModelDefinitions() throws SQLException {

		// Built once and cached. The query has no placeholders, so no parameters are set before it
		// runs.
		if ( _sGetModelDefinitions == null ) {
	  		//make main query part
			Query q = new Query();
	        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
	        q.addSelectColumn(PROCDEF_COL_PROCKEY);
	        q.addSelectColumn(PROCDEF_COL_TYPE);
	        q.addSelectColumn(PROCDEF_COL_DESC);
	        q.addSelectColumn(PROCDEF_COL_CREATEDBY);
	        q.addSelectColumn(PROCDEF_COL_PROCPATH);
	        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
	        q.addSelectColumn(PROCDEF_COL_ENABLED);
	        q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
	        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
	        q.addSelectColumn(TableConstants.PROCDEF_COL_DEPLTMSTMP);
	        q.setQueryDistinct();
	        _sGetModelDefinitions = q.toString();
		}
        Debug.logDebugPlus(4, 312, 120, _sGetModelDefinitions);
        PreparedStatement ps = null;
        try 
         {   ps =  new ISPreparedStatement(_ds, _sGetModelDefinitions);
			ListInfo li = null; // don't page it.
			BasicList bl = getList(ps, li);
			return bl;

        } catch (Exception e) {
            Debug.logDebugPlus(2,
                    0, 120, Debug
                            .stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
	
    /**
     * Returns a list of model definitions matching the
     * name key as a BasicList
     *
     * @param modelName filter pattern for a model name 
     * @param locale locale for getting bits value 
     * @return BasicList data
     * @throws SQLException	SQL exeception if the given SQLs cannot be performed.
     */
	public BasicList getModelDefsByName(String modelName, Locale locale) throws SQLException {
		
		//make main query part
		Query q = new Query();
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_MODELVERSION);
        q.addSelectColumn(PROCDEF_COL_TYPE);
        q.addSelectColumn(PROCDEF_COL_DESC);
        q.addSelectColumn(PROCDEF_COL_CREATEDBY);
        q.addSelectColumn(PROCDEF_COL_PROCPATH);
        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
        q.addSelectColumn(PROCDEF_COL_ENABLED);
        q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
        q.addSelectColumn(PROCDEF_COL_DEPLTMSTMP);
        q.addWhereCriterion(PROCDEF_COL_TYPE, "<>", new PSParameter());
                
        //no duplication in the model list
        q.setQueryDistinct();
        if (modelName == null || modelName.length() == 0) {
        }
		else { 
			CriteriaSet kw = new CriteriaSet();
			kw.setOperator(1);
			Collection<String> keywds = MonitorUtil.parseKeywordField(modelName);
			CriteriaSet kwp = null;

			for (String keywd : keywds) 
			{
				kwp = new CriteriaSet();
				kwp.setOperator(2);
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL),"LIKE", new PSParameter());
				kw.addCriteria(kwp);
			}
			q.addWhereCriteria(kw);
		}
	  
		//only find it out the latest version of every process model
		Query	q2 = new Query();
		// TBL_PROCDEF2 starts null and must be assigned before this call. The subquery correlates
		// it with the outer row to pick the highest deployment version per key and model version.
		Column c1 = new Column(TBL_PROCDEF2, "DEPLOYMENTVERSION");
		Column c2 = new Column(TBL_PROCDEF2, "PROCESSKEY");
		Column c3 = new Column(TBL_PROCDEF2, "MODELVERSION");
		q2.addSelectFunction("MAX", c1);
		q2.addFromTable(TBL_PROCDEF2);
		q2.addWhereCriterion(TableConstants.PROCDEF_COL_PROCKEY, "=", c2);
		q2.addWhereCriterion(TableConstants.PROCDEF_COL_MODELVERSION, "=", c3);
		q.addWhereCriterion(new Criterion(PROCDEF_COL_DEPLVERSION, "=", q2));
		
		q.addOrderByColumn(PROCDEF_COL_PROCLABEL);
        Debug.logDebugPlus(4, 312, 120, "getModelDefsByName - "+q.toString());
        PreparedStatement ps = null;
        try 
         {  
			ps =  new ISPreparedStatement(_ds, q.toString());
			int paramCount = 1;
			ps.clearParameters();
			// Fills the "<>" type criterion, which was added before the keyword criteria, so the
			// keyword binds follow it.
			ps.setInt(paramCount++, 5);
			
			if (modelName != null && modelName.length() != 0)
			{
				CriteriaSet kw = new CriteriaSet();
				kw.setOperator(1);
				// Must yield the same keywords in the same order as the parse above, because one
				// placeholder was added per keyword there. Here each keyword fills only one
				// placeholder, the label.
				Collection<String> keywds = MonitorUtil.parseKeywordField(modelName);
				//set parameters for select
				for (String keywdphrase : keywds) 
				{
					ps.setString(paramCount++, keywdphrase.toUpperCase());
				}
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, locale);
			return bl;

        } catch (Exception e) {
            Debug.logDebugPlus(2,0, 120, Debug
                            .stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    private static String _sProcessModel = null;
	private static ListInfo _liProcessModel = null;       
    public BasicList getProcessModel(String processKey, Locale locale) throws SQLException 
   	{
    	if ( _sProcessModel == null ) {
			// The SQL is fixed from PROCDEF_SELECT_COLS on the first call and cached in a static
			// field. Later changes to that vector do not reach it.
			Query q = new Query(PROCDEF_SELECT_COLS);
			q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", 
					new PSParameter());
			_sProcessModel = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   
			ps =  new ISPreparedStatement(_ds, _sProcessModel);
			ps.clearParameters();
			ps.setString(1, processKey);
			// The first call passes a null ListInfo and keeps the one getList produced. Later
			// calls reuse it, so the selected columns must stay the same.
			BasicList bl = getList(ps, _liProcessModel, locale);
			if ( _liProcessModel == null ) {
				_liProcessModel = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
		    Debug.logDebugPlus(2,
		            0, 120, Debug
		                    .stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
   	}
    
    
    private static String _sProcessStep = null;
	private static ListInfo _liProcessStep = null;       
    public BasicList getProcessStep(String processKey, String stepID, Locale locale) throws SQLException 
   	{
    	if ( _sProcessStep == null ) {
			// Cached from STEPDEF_SELECT_COLS on the first call, in the same way as the process
			// model query.
			Query q = new Query(STEPDEF_SELECT_COLS);
			q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", 
					new PSParameter());
	        q.addWhereCriterion(STEPDEF_COL_STEPID, "=", new PSParameter());
			_sProcessStep = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   ps =  new ISPreparedStatement(_ds, _sProcessStep);
			ps.clearParameters();
			// Bound in criteria order: process key, then step ID.
			ps.setString(1, processKey);
            ps.setString(2, stepID);
			BasicList bl = getList(ps, _liProcessStep, locale);
			if ( _liProcessStep == null ) {
				_liProcessStep = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
		    Debug.logDebugPlus(2,
		            0, 120, Debug
		                    .stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
   	}
    
    private static String _sIsUsedModel = null;
	private static ListInfo _liIsUsedModel = null;       
    public BasicList isUsedForModelId(String modelId) throws SQLException 
   	{
    	if ( _sIsUsedModel == null ) {
    		Query q = new Query();
	        q.addSelectColumn(PROCRECENT_COL_PROCKEY);
	        // The query has no DISTINCT, so one row is returned per matching recent-process row.
	        q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
	        Debug.logDebugPlus(4, 303, 120, q.toString());
	       _sIsUsedModel = q.toString();
    	}
  		PreparedStatement ps = null;
		try {   
			ps =  new ISPreparedStatement(_ds, _sIsUsedModel);
			ps.clearParameters();
			ps.setString(1, modelId);
			BasicList bl = getList(ps, _liIsUsedModel);
			if ( _liIsUsedModel == null) {
				_liIsUsedModel = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
		    Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
   	}
    
    private static String _sDistinctModelIds = null;
	private static ListInfo _liDistinctModelIds = null;       
    public BasicList getDistinctModelIds() throws SQLException 
   	{
    	if ( _sDistinctModelIds == null ) {
    		Query q = new Query();
			// Each process key appears once, however many recent-process rows carry it.
			q.setQueryDistinct();
	        q.addSelectColumn(PROCRECENT_COL_PROCKEY);
	        Debug.logDebugPlus(4, 303, 120, q.toString());
	       _sDistinctModelIds = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   
			ps =  new ISPreparedStatement(_ds, _sDistinctModelIds);
			BasicList bl = getList(ps, _liDistinctModelIds);
			if ( _liDistinctModelIds == null) {
				_liDistinctModelIds = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
		    Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
   	}
    
    private static String _sDistinctModelIdModelVersions = null;
	private static ListInfo _liDistinctModelIdModelVersions = null;       
    public BasicList getDistinctModelIdModelVersions() throws SQLException 
   	{
    	if ( _sDistinctModelIdModelVersions == null ) {
    		Query q = new Query();
			q.setQueryDistinct();
	        q.addSelectColumn(PROCDEF_COL_PROCKEY);
	        q.addSelectColumn(PROCDEF_COL_MODELVERSION);
	        Query sq = new Query();
	        sq.addSelectColumn(PROCRECENT_COL_PROCKEY);
	        sq.addSelectColumn(PROCRECENT_COL_MODELVERSION);
	        //this is from the subselect table ref
	        sq.addWhereCriterion(new Criterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY));
	        sq.addWhereCriterion(new Criterion(PROCRECENT_COL_MODELVERSION, "=", PROCDEF_COL_MODELVERSION));
	        Criterion cri = new Criterion(null, "EXISTS", sq);
	        q.addWhereCriterion(cri);
	        Debug.logDebugPlus(4, 303, 120, q.toString());
	       _sDistinctModelIdModelVersions = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   ps =  new ISPreparedStatement(_ds, _sDistinctModelIdModelVersions);
			BasicList bl = getList(ps, _liDistinctModelIdModelVersions);
			if ( _liDistinctModelIdModelVersions == null) {
				_liDistinctModelIdModelVersions = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
		    Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
   	}
    
    
    
    private static String _sDeployVersion = null;
	private static ListInfo _liDeployVersion = null;
    public int getDeployVersion(String modelId, long startTime) throws SQLException 
   	{
    	if ( _sDeployVersion == null ) {
    		Query q = new Query();
	        q.addSelectColumn(PROCDEF_COL_PROCKEY);
	        q.addSelectColumn(PROCDEF_COL_DEPLTIME);
	        q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
	        q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
	        q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);
	        Debug.logDebugPlus(4, 304, 120, q.toString());
	       _sDeployVersion = q.toString();
    	}
  		PreparedStatement ps = null;
		try 
		{   ps =  new ISPreparedStatement(_ds, _sDeployVersion);
			ps.clearParameters();
			ps.setString(1, modelId);
			BasicList bl = getList(ps, _liDeployVersion);
			if ( _liDeployVersion == null) {
				_liDeployVersion = bl.getListInfo();
			}
			// Returned when the key has no rows, or when no row precedes the start time.
			int version = 1;
			// shift the start time to local time, then take the version of the first listed
			// deployment made before it; 1 if none qualifies.
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTimeInMillis(startTime);
			// Adds the default zone's raw and DST offsets at startTime. For a zone at UTC+2
			// without DST, 10:00 UTC becomes 12:00 before the comparison. The parameter itself is
			// reassigned.
			Date localTime = new Date(startTime+cal.get(Calendar.ZONE_OFFSET)+cal.get(Calendar.DST_OFFSET));
			startTime = localTime.getTime();
			while (bl.next()) {
				Object[] row = bl.getRow();
				int deplversion = ((Integer)row[bl.getIndex("DEPLOYMENTVERSION")]).intValue();
				long depltime = ((Long)row[bl.getIndex("DEPLOYMENTTIME")]).longValue();
				// The comparison is strict, so a deployment at exactly the shifted start time does
				// not count. Rows must hold DEPLOYMENTVERSION as an Integer and DEPLOYMENTTIME as
				// a Long, or the casts throw ClassCastException.
				if (depltime < startTime) {
					version = deplversion;
					break;
				}
			}
			return version;
		} catch (SQLException e) {
		    Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
   	}

}
