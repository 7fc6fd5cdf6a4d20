package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

/*
 * Column and table definitions for the control table and the query methods
 * that read process, step, service and document control data and deployment
 * versions.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants
{	
    // control tables
	public static Table     TBL_CON = new Table( ProcessAccess.TBLNM_CON );

	/**
	 * Public and non-final, so any reassignment affects every query built afterwards. Queries
	 * already built and cached keep their SQL text.
	 */
	public static Column CON_COL_CID =  new Column( TBL_CON, "CONTEXTID"  );
	public static Column CON_COL_AUDTIME =  new Column( TBL_CON, "AUDITTIMESTAMP"  );
	public static Column CON_COL_IID = new Column( TBL_CON, "INSTANCEID" );
	public static Column CON_COL_IITER = new Column( TBL_CON, "INSTANCEITERATION" );
	public static Column CON_COL_STEPID = new Column( TBL_CON, "STEPID" );
	public static Column CON_COL_STEPITER = new Column( TBL_CON, "STEPITERATION" );
	public static Column CON_COL_DOCID =  new Column( TBL_CON, "DOCUMENTID"  );
	public static Column CON_COL_USERNM =  new Column( TBL_CON, "USERNAME"  );
	public static Column CON_COL_SVRID =  new Column( TBL_CON, "SERVERID"  );
	public static Column CON_COL_ACTION =  new Column( TBL_CON, "ACTION"  );
	/**
	 * Same ACTION column, read again under the name ACTIONDECODE.
	 */
	public static Column CON_COL_ACTDECD =  new Column( TBL_CON, "ACTION", "ACTIONDECODE"  );
	/**
	 * Same AUDITTIMESTAMP column, read again under the name AUDITTIMESTRING.
	 */
	public static Column CON_COL_AUDSTRING = new Column( TBL_CON, "AUDITTIMESTAMP", "AUDITTIMESTRING" );

    //WS processes instance list
    public static Vector<Column> PROC_SELECT_COLS = null;
	public static Vector<Function> PROC_SELECT_COUNT = null;
    
    //WS Process model data
	private static String _sDeployVersion = null;
	private static ListInfo _liDeployVersion = null;

    /**
     * Returns 1 when no definition row matches the key and model version. Otherwise, walking rows
     * in the deployment-time order set below, it returns the version of the first row deployed
     * strictly before startTime. If no row is that early, it returns the version of the last row
     * read.
     */
    public int getDeployVersion(String modelId, String modelVersion, long startTime) throws SQLException
    {
        // The SQL text is built once and kept in a static field for all instances. Two threads
        // arriving first may both build it, but they produce the same text.
        if (_sDeployVersion == null)
        {
            Query q = new com.wm.monitor.db.querygeneration.Query();
            
            q.addSelectColumn(PROCDEF_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_DEPLTIME);
            q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
            q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCDEF_COL_MODELVERSION, "=", new PSParameter());
            q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);
            
            Debug.logDebugPlus(4, 304, 120, q.toString());
            _sDeployVersion = q.toString();
        }
        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement( _ds, _sDeployVersion);
            ps.clearParameters();
            ps.setString(1, modelId);
            ps.setString(2, modelVersion);
            
            // The result layout is cached after the first run and passed back in on later runs.
            BasicList bl = getList(ps, _liDeployVersion);
            if (_liDeployVersion == null)
                _liDeployVersion = bl.getListInfo();
            int version = 1;
            while (bl.next())
            {
            	Object[] row = bl.getRow();
            	// DEPLOYMENTVERSION must come back as an Integer and DEPLOYMENTTIME as a Long. Any
            	// other type throws ClassCastException here.
            	int deplversion = ((Integer)row[bl.getIndex("DEPLOYMENTVERSION")]).intValue();
                long depltime = ((Long)row[bl.getIndex("DEPLOYMENTTIME")]).longValue();
            	version = deplversion;
            	// Strict comparison: a deployment made at exactly startTime does not count as
            	// earlier.
            	if(depltime < startTime)
            		break;
            }
            return version;
        }
        catch (SQLException e)
        {
            // Failures are logged at level 2 with the stack trace and rethrown unchanged. The
            // finally block still closes the statement.
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            // ps stays null if the ISPreparedStatement constructor throws, so close is guarded.
            if (ps != null) 
            	ps.close();
        }
    }

    //WS Process model data
	private static String _sProcessInstance = null;
	private static ListInfo _liProcessInstance = null;

    /**
     * Row order follows deployment time. The instance row is joined to its definition by process
     * key and model version.
     */
    public BasicList getProcessInstance(String iid, Locale locale) throws SQLException
    {
        if (_sProcessInstance == null)
        {
            // The select list starts from PROC_SELECT_COLS, which is null as declared here.
            // Whatever it holds when the SQL is first built becomes fixed for later calls.
            Query q = new Query(PROC_SELECT_COLS);
            
            q.addSelectColumn(PROC_COL_AUDTIME);
            q.addSelectColumn(PROC_COL_IID);
            q.addSelectColumn(PROCRECENT_COL_MODELVERSION);
            q.addSelectColumn(PROCRECENT_COL_EID);
            q.addSelectColumn(PROCRECENT_COL_FIRSTTIME);
            q.addSelectColumn(PROCRECENT_COL_FIRSTSTATUS);
            q.addSelectColumn(PROCDEF_COL_PROCLABEL);
            q.addSelectColumn(PROCDEF_COL_TYPE);
            q.addSelectColumn(PROCDEF_COL_DEPLTIME);
            q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
            q.addWhereCriterion(PROC_COL_IID, "=", PROCRECENT_COL_IID);
            q.addWhereCriterion(PROC_COL_AUDTIME, "=", PROCRECENT_COL_AUDTIME);
            q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
            q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "=", PROCDEF_COL_MODELVERSION);
            
            // This log is written before ORDER BY is added, so the logged text differs from the
            // statement that runs.
            Debug.logDebugPlus(4, 304, 120, q.toString());
            
            q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);
            
            _sProcessInstance = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sProcessInstance);
            ps.clearParameters();
            ps.setString(1, iid);
            
            BasicList bl = getList(ps, _liProcessInstance, locale);
            if (_liProcessInstance == null)
                _liProcessInstance = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
    //WS Process model data
	private static String _sProcessInstanceModelInfo = null;
	private static ListInfo _liProcessInstanceModelInfo = null;

    /**
     * Only definitions deployed strictly before the instance first ran are matched. Rows are
     * ordered by deployment version.
     */
    public BasicList getProcessInstanceModelInfo(String iid, Locale locale) throws SQLException
    {
        
        if (_sProcessInstanceModelInfo == null)
        {
            Query q = new Query();
            
            q.addSelectColumn(PROCRECENT_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_MODELVERSION);
            q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
            q.addWhereCriterion(PROCDEF_COL_DEPLTIME, "<", PROCRECENT_COL_FIRSTTIME);
            q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
            q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "=", PROCDEF_COL_MODELVERSION);

            q.addOrderByColumn(PROCDEF_COL_DEPLVERSION, 1);
            
            Debug.logDebugPlus(4, 304, 120, q.toString());
            
            _sProcessInstanceModelInfo = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sProcessInstanceModelInfo);
            ps.clearParameters();
            ps.setString(1, iid);
            
            // Unlike the other list queries, this passes an extra argument of 1 to getList.
            BasicList bl = getList(ps, _liProcessInstanceModelInfo, 1, locale);
            if (_liProcessInstanceModelInfo == null)
                _liProcessInstanceModelInfo = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
	private static String _sModelID = null;
	private static ListInfo _liModelID = null;
	   
    /**
     * Returns {process key, deployment version as text} for the first row deployed strictly before
     * the instance's FIRSTTIME, or null if no row qualifies or the instance is unknown.
     */
    public  String [] getModelIDForInstance(String id) throws SQLException
    {
        if (_sModelID == null)
        {
            Query q = new Query();
            
            q.addSelectColumn(PROCRECENT_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
            q.addSelectColumn(PROCDEF_COL_DEPLTIME);
            q.addSelectColumn(PROCRECENT_COL_FIRSTTIME);
            q.addWhereCriterion(PROCRECENT_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
            
            q.addOrderByColumn(PROCDEF_COL_DEPLTIME, 1);

            // subquery: highest deployment version deployed before the instance started
            Query q2 = new Query();

            Table t = new Table("WMPROCESSDEFINITION");
            Column c1 = new Column(t, "DEPLOYMENTVERSION");
            Column c2 = new Column(t,"PROCESSKEY");
            Column c3 = new Column(t,"DEPLOYMENTTIME");
            
            Function f2 = new Function ("MAX", c1);

            q2.addSelectFunction(f2);
            q2.addFromTable(t);
            q2.addWhereCriterion(c2,"=",PROCRECENT_COL_PROCKEY);
            q2.addWhereCriterion(PROCRECENT_COL_FIRSTTIME, ">", c3);

            // The subquery's placeholders are none, so the instance id is still parameter 1.
            q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", q2);

            Debug.logDebugPlus(4, 304, 120, q.toString());
            
            _sModelID = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sModelID);
            ps.clearParameters();
            ps.setString(1, id);
            
            BasicList bl = getList(ps, _liModelID);
            if (_liModelID == null)
                _liModelID = bl.getListInfo();
            while (bl.next())
            {
            	String idVersion[] = new String[2];
            	Object[] row = bl.getRow();
            	
            	// FIRSTTIME is read per row, but every row belongs to the same instance, so it is
            	// the same value on each row.
            	long depltime = ((Long)row[bl.getIndex("DEPLOYMENTTIME")]).longValue();
                long startTime = ((Long)row[bl.getIndex("FIRSTTIME")]).longValue();
            	idVersion[0] = (String)row[bl.getIndex("PROCESSKEY")];
            	idVersion[1] = (((Integer)row[bl.getIndex("DEPLOYMENTVERSION")]).toString());
            	if(depltime < startTime)
            		return idVersion;
             }
            return null;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }

	private static String _sProcessControl = null;
	private static ListInfo _liProcessControl = null;
	   
    /**
     * DISTINCT collapses identical control rows. Rows come back in audit time order.
     */
    public BasicList getProcessControl(String iid, Locale locale) throws SQLException
    {
        if (_sProcessControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addSelectColumn(CON_COL_AUDTIME);
            q.addSelectColumn(CON_COL_STEPID);
            q.addSelectColumn(CON_COL_IITER);
            q.addSelectColumn(CON_COL_STEPITER);
            q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 330, 120, q.toString());
            
            _sProcessControl = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sProcessControl);
            ps.clearParameters();
            ps.setString(1, iid);
            
            BasicList bl = getList(ps, _liProcessControl,locale);
            if (_liProcessControl == null)
                _liProcessControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }

	private static String _sWSProcessControl = null;
	private static ListInfo _liWSProcessControl = null;
	   
    /**
     * STEPID is selected twice, once plain and once as STEPLABEL, so callers can read both names
     * from the same row.
     */
    public BasicList getWSProcessControl(String iid, Locale locale) throws SQLException
    {
        if (_sWSProcessControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_IID);
            q.addSelectColumn(CON_COL_IITER);
            q.addSelectColumn( new Column( TBL_CON, "STEPID", "STEPLABEL" ) );
            q.addSelectColumn(CON_COL_STEPID);
            q.addSelectColumn(CON_COL_STEPITER);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);
            q.addSelectColumn(CON_COL_AUDTIME);
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 330, 120, q.toString());
            
            _sWSProcessControl = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sWSProcessControl);
            ps.clearParameters();
            ps.setString(1, iid);
            
            BasicList bl = getList(ps, _liWSProcessControl,locale);
            if (_liWSProcessControl == null)
                _liWSProcessControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }

	private static String _sWSStepControl = null;
	private static ListInfo _liWSStepControl = null;
    
    /**
     * Parameters bind in criteria order: instance id, instance iteration, step id, step iteration.
     */
    public BasicList getWSStepControl(String id, int iter,
    		                          String stepid, int stepiter, Locale locale) throws SQLException
    {
        if (_sWSStepControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);            
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);            
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addSelectColumn(CON_COL_AUDTIME);
            q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(CON_COL_IITER, "=", new PSParameter());
            q.addWhereCriterion(CON_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(CON_COL_STEPITER, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 331, 120, q.toString());
            
            _sWSStepControl = q.toString();
        }
        
        PreparedStatement ps = null;
        Debug.logDebugPlus(5, 0, 120, "getWSStepControl");
        // Parameters are logged at level 5 before the statement is created, so they appear even if
        // preparation fails.
        Debug.logDebugPlus(5, 0, 120, "id: " + id + " stepid: " + stepid + " iter: " + iter + " stepiter: " + stepiter);        
        try
        {
            ps = new ISPreparedStatement( _ds, _sWSStepControl);
            ps.clearParameters();
            ps.setString(1, id);
            ps.setInt(2, iter);
            ps.setString(3, stepid);
            ps.setInt(4, stepiter);
            
            BasicList bl = getList(ps, _liWSStepControl,locale);
            if (_liWSStepControl == null)
                _liWSStepControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
	private static String _sStepControl = null;
	private static ListInfo _liStepControl = null;
    
    /**
     * Passing null and zeros leaves only the instance id filter, so every control row of the
     * instance is returned.
     */
    public BasicList getStepControl(String iid, Locale locale) throws SQLException
    {
        return getStepControl(iid, 0, null, 0, locale);
    }
    
    /**
     * Builds and runs the query on every call, because the WHERE clause depends on which filters
     * are given. Criteria are added in the fixed order instance id, step id, instance iteration,
     * step iteration, and the binding block below must skip exactly the same ones, or values land
     * on the wrong placeholders. A null or empty sid, or an iteration of zero or less, drops that
     * filter.
     */
    public BasicList getStepControl(String iid, int iiter,
    		                        String sid, int siter, Locale locale) throws SQLException
    {
    	// the query is rebuilt on every call since its criteria depend on the arguments
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);            
            q.addSelectColumn(CON_COL_IITER);
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);            
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addWhereCriterion(CON_COL_IID, "=", new PSParameter());
                if (sid != null && !sid.equals(""))
                	q.addWhereCriterion(CON_COL_STEPID, "=", new PSParameter());
                if(iiter > 0)
                	q.addWhereCriterion(CON_COL_IITER, "=", new PSParameter());
                if (siter > 0)
                	q.addWhereCriterion(CON_COL_STEPITER, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 331, 120, q.toString());
            
            _sStepControl = q.toString();
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sStepControl);
            ps.clearParameters();
            // Placeholder index advances only for the criteria added above. For example, iid "A",
            // sid null, iiter 2, siter 0 gives two placeholders: 1 = "A", 2 = 2.
            int i = 1;
            ps.setString(i++, iid);
                if (sid != null && !sid.equals(""))
                	ps.setString(i++, sid);
                if(iiter > 0)
                	ps.setInt(i++, iiter);
                if (siter > 0)
                	ps.setInt(i++, siter);
            	
            // The ListInfo is cached from the first call, whichever filter shape it used. This
            // holds because the selected columns do not change with the filters.
            BasicList bl = getList(ps, _liStepControl,locale);
            if (_liStepControl == null)
                _liStepControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
	private static String _sServiceControl = null;
	private static ListInfo _liServiceControl = null;
    
    /**
     * Filters on the context id rather than the instance id.
     */
    public BasicList getServiceControl(String cid, Locale locale) throws SQLException
    {
        if (_sServiceControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);            
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);            
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addWhereCriterion(CON_COL_CID, "=", new PSParameter());
            q.addOrderByColumn(CON_COL_AUDTIME, 1);

            Debug.logDebugPlus(4, 331, 120, q.toString());
            
            _sServiceControl = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sServiceControl);
            ps.clearParameters();
            ps.setString(1, cid);
            
            BasicList bl = getList(ps, _liServiceControl,locale);
            if (_liServiceControl == null)
                _liServiceControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
   
	private static String _sDocControl = null;
	private static ListInfo _liDocControl = null;

    /**
     * No ORDER BY is added, so row order is whatever the database returns.
     */
    public BasicList getDocumentControl(String docid, Locale locale) throws SQLException
    {
        if (_sDocControl == null)
        {
            Query q = new Query();
            
            q.setQueryDistinct();
            q.addFromTable(TBL_CON);
            q.addSelectColumn(CON_COL_ACTION);
            q.addSelectColumn(CON_COL_ACTDECD);            
            q.addSelectColumn(CON_COL_USERNM);
            q.addSelectColumn(CON_COL_SVRID);            
            q.addSelectColumn(CON_COL_AUDSTRING);
            q.addWhereCriterion(CON_COL_DOCID, "=", new PSParameter());

            Debug.logDebugPlus(4, 331, 120, q.toString());
            
            _sDocControl = q.toString();
        }
        
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sDocControl);
            ps.clearParameters();
            ps.setString(1, docid);
            
            BasicList bl = getList(ps, _liDocControl,locale);
            if (_liDocControl == null)
                _liDocControl = bl.getListInfo();
            return bl;
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
    
    // Process Dashboard related the get methods
    
	private static String _sProcessStatusCount = null;
	
    /**
     * A null statusCode throws NullPointerException when it is unboxed here.
     */
    public int getInstanceStatusCount(String processKey, Integer statusCode) throws SQLException
    {
    	return getInstanceStatusCount(processKey, statusCode.intValue());
    }

    /**
     * Counts recent instances with the given process key and status. Key is bound first, status
     * second, matching the order the criteria are added.
     */
    public int getInstanceStatusCount(String processKey, int statusCode) throws SQLException
    {
        if (_sProcessStatusCount == null)
        {
            // The select list is PROC_SELECT_COUNT as it stands when the SQL is first built, and
            // it is null as declared here.
            Query q = new Query(PROC_SELECT_COUNT);

            q.addFromTable(TBL_PROCRECENT);
            
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_STATUS, "=", new PSParameter());
            Debug.logDebugPlus(4, 306, 120, q.toString());
            _sProcessStatusCount = q.toString();
        }
        PreparedStatement ps = null;
        
        try
        {
            ps = new ISPreparedStatement( _ds, _sProcessStatusCount);
            ps.clearParameters();
            ps.setString(1, processKey);
            ps.setInt(2, statusCode);
            
            return getCount(ps);
        }
        catch (SQLException e)
        {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
   
	private static String _sInstanceTransition = null;
	private static ListInfo _liInstanceTransition = null;

}
