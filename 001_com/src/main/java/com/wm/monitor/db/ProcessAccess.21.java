package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class performs basic access to the Process table in the database.
 *
 */
public class ProcessAccess extends SingleAccess
	implements Constants, TableConstants, ProcessConstants
{
/**
 * Deployment times are written with this GMT calendar, so stored values do not depend on the
 * server's default time zone.
 */
public static final Calendar gmtCalendar =
								Calendar.getInstance(TimeZone.getTimeZone("GMT"));

	public static Vector<Column> STEPDEF_SELECT_COLS = null;

	/**
	 * qs string holding the custom definition prepared statement sql
	 */
	private static String _sCustomDefModelVersion = null;

	/**
	 * ListInfo holding the results collected by executing the custom definition prepared
	 * statement
	 */
	private static ListInfo _liCustomDef = null;
	
	/**
	 * Method for retrieving all the custom data related to the specified process key.
	 *
	 *
	 * @param sProcessKey - the process key.
	 * @param modelVersion - Version of the business
	 * logic
	 * @param deployVersion- Version of the deployment
	 * @return BasicList - as resultset after quering the database.
	 */
	public BasicList getCustomData(
		String sProcessKey, int modelVersion, int deployVersion)
		throws SQLException
	{
		Query q = new Query();
		q.setQueryDistinct();
		q.addSelectColumn(CUSTFIELDDEF_COL_PROCKEY);
		q.addSelectColumn(CUSTFIELDDEF_COL_STEPID);
		q.addSelectColumn(CUSTFIELDDEF_COL_DOCTYPE);
		q.addSelectColumn(CUSTFIELDDEF_COL_DOCNM);
		q.addSelectColumn(CUSTFIELDDEF_COL_FLDNM);
		q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
		q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
		q.addSelectColumn(CUSTFIELDDEF_COL_TYPE);
		q.addSelectColumn(CUSTFIELDDEF_COL_DEPLVERSION);
		q.addSelectColumn(CUSTFIELDDEF_COL_MODELVERSION);

        // Correlated subquery picking MAX(DEPLOYMENTVERSION) for the outer row's process key. It
        // is the deployment filter only when deployVersion is -1 or less, so the newest deployment
        // is returned. For example, with deployments 1, 2 and 3 stored, only the rows of
        // deployment 3 match.
        Query q2 = new Query();
        Table t = new Table("WMCUSTOMFIELDDEFINITION");
        Column c1 = new Column(t,"DEPLOYMENTVERSION");
        Column c2 = new Column(t,"PROCESSKEY");
        Function f = new Function("MAX",c1);
        q2.addSelectFunction(f);
        q2.addFromTable(t);
        q2.addWhereCriterion(c2,"=",CUSTFIELDDEF_COL_PROCKEY);

		q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY, "=", new PSParameter());
		if(modelVersion > -1)
		       q.addWhereCriterion(CUSTFIELDDEF_COL_MODELVERSION, "=", new PSParameter());
		if (deployVersion > -1)
		    q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", new PSParameter());
        else
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", q2);

		Debug.logDebugPlus(
			4,
			323,
			120,
			q.toString());

		// The SQL is rebuilt on every call because the number of placeholders depends on which
		// filters apply. This static is shared with getCustomData(String, String, int), which
		// overwrites it the same way.
		_sCustomDefModelVersion = q.toString();
		PreparedStatement ps = null;
		try {
			ps = new ISPreparedStatement(_ds, _sCustomDefModelVersion);
			ps.clearParameters();
			// Bind order must follow the order the criteria were added: process key, then model
			// version if it was added, then deploy version if it was added. The subquery takes no
			// parameter, so with both filters skipped only position 1 is bound.
			int paramPos = 1;
			ps.setString(paramPos++, sProcessKey);
			if(modelVersion > -1) 
                ps.setInt(paramPos++, modelVersion);
			if (deployVersion > -1) {
			    ps.setInt(paramPos++, deployVersion);
			}
			// The first call passes null and stores the ListInfo of its result. Later calls reuse
			// it, so every query using _liCustomDef must keep the same ten select columns in the
			// same order; the String-model overload shares it.
			BasicList bl = getList(ps, _liCustomDef);
			if (_liCustomDef == null) {
				_liCustomDef = bl.getListInfo();
			}
			return bl;
		} catch (SQLException e) {
		    // Logs the stack trace and rethrows, so callers still see the SQLException; the
		    // finally block closes the statement on both paths.
		    Debug.logDebugPlus(
		        2,
		        0,
		        120,
		        Debug.stackTraceToString(e));
		    throw e;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
	}
    
    
    /**
     * qs string holding the custom definition prepared statement sql
     */
    private static String _sCustomDefVsn = null;
    
    
    /**
     * ListInfo holding the results collected by executing the custom definition prepared
     * statement
     */
    private static ListInfo _liCustomDefVsn = null;
    
    /**
     * Method for retrieving all the process custom field data for a specified process
     * definition version
     * @param sProcessKey
     * @param version
     * @return BasicList
     * @exception SQLException if a database error occurs
     */
    public BasicList getCustomData(String sProcessKey,int version)
    	throws SQLException
    {
        // Fixed shape with exactly two placeholders, so the SQL is built once and cached. This
        // check is not synchronized, so concurrent first calls may each build the same string.
        if (_sCustomDefVsn == null) {
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(CUSTFIELDDEF_COL_PROCKEY);
            q.addSelectColumn(CUSTFIELDDEF_COL_STEPID);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_TYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DEPLVERSION);
            q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY,"=",new PSParameter());
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION,"=",new PSParameter());
            
            Debug.logDebugPlus(
                4,
                323,
                120,
                q.toString());
                
            _sCustomDefVsn = q.toString();
        }
        
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds,_sCustomDefVsn);
            ps.clearParameters();
            
            ps.setString(1,sProcessKey);
            ps.setInt(2,version);
            
            // The first call fills the cached ListInfo from its result; later calls pass it back
            // in.
            BasicList bl = getList(ps,_liCustomDefVsn);
            if (_liCustomDefVsn == null) {
                _liCustomDefVsn = bl.getListInfo();
            }
            return bl;
        }catch (SQLException e) {
            Debug.logDebugPlus(
	            2,
		        0,
			    120,
			    Debug.stackTraceToString(e));
			    throw e;
		}finally{
    		if (ps != null) {
    			ps.close();
    		}
    	}
    }
    /**
     * qs string holding the step definition prepared statement filter criteria clause
     */
    private static String _ssProcessStepsModelDplVsns = null;

    /**
     * ListInfo holding the results collected by executing the process steps prepared
     * statement
     */
    private static ListInfo _lisProcessStepsModelDplVsns = null;

    /**
     * Method for retrieving a list of steps belonging to a specific business process
     * handle. The method accepts additional parameters i.e. model version and
     * deployed version which are added to the query object as extra filter criterion
     * parameter.
     *
     * @param sProcessKey
     * 	 - Unique identifier for each business process present in the database
     * @param modelVerson - model version
     * @param dplVsn - deployed version
     * @return BasicList - the steps of the queried business process handle
     * @exception SQLException if error occurs during
     * database operations in the method
     */
    public BasicList getStepsInProcess(
        String sProcessKey, String modelVerson, int dplVsn)
        throws SQLException
    {
        //create a query object for retrieving step in  processkey specified
        Query q = new Query(STEPDEF_SELECT_COLS);
        q.addSelectColumn(STEPDEF_COL_SVR);
        q.addSelectColumn(STEPDEF_COL_COMP);
        q.addSelectColumn(STEPDEF_COL_ISSTART);
        q.addSelectColumn(STEPDEF_COL_ISSTOP);
        q.addSelectColumn(STEPDEF_COL_DEPLVERSION);
        q.addSelectColumn(STEPDEF_COL_MODELVERSION);

        // Same MAX subquery over WMSTEPDEFINITION, used only when dplVsn is -1 or less.
        Query q2 = new Query();
        Table t = new Table("WMSTEPDEFINITION");
        Column c1 = new Column(t,"DEPLOYMENTVERSION");
        Column c2 = new Column(t,"PROCESSKEY");
        Function f = new Function("MAX",c1);
        q2.addSelectFunction(f);
        q2.addFromTable(t);
        q2.addWhereCriterion(c2,"=",STEPDEF_COL_PROCKEY);
        
        q.addWhereCriterion(STEPDEF_COL_PROCKEY, "=", new PSParameter());

        // A null or empty model version drops this filter. The matching bind below must use the
        // same test, or the placeholder count and bound values drift apart.
        if (modelVerson != null && !modelVerson.equals(""))
            q.addWhereCriterion(STEPDEF_COL_MODELVERSION, "=", new PSParameter());
        
        if(dplVsn>-1)
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION,"=",new PSParameter());
        else
            q.addWhereCriterion(STEPDEF_COL_DEPLVERSION,"=",q2);
        
        Debug.logDebugPlus(
            4,
            320,
            120,
            q.toString());

        // Rebuilt on each call because the placeholder count varies with the filters.
        _ssProcessStepsModelDplVsns = q.toString();

        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _ssProcessStepsModelDplVsns);
            ps.clearParameters();
            int paramPos = 1;
            ps.setString(paramPos++, sProcessKey);
            if (modelVerson != null && !modelVerson.equals(""))
                ps.setString(paramPos++, modelVerson);
            if(dplVsn>-1)
                 ps.setInt(paramPos++,dplVsn);
            BasicList bl = getList(ps, _lisProcessStepsModelDplVsns);
            if (_lisProcessStepsModelDplVsns == null) {
                _lisProcessStepsModelDplVsns = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(
                2,
                0,
                120,
                Debug.stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    /**
     * Method for retrieving all the custom data related to the specified process key.
     *
     *
     * @param sProcessKey - the process key.
     * @param modelVersion - Version of the business
     * logic
     * @param deployVersion- Version of the deployment
     * @return BasicList - as resultset after quering the database.
     */
    public BasicList getCustomData(
        String sProcessKey, String modelVersion, int deployVersion)
        throws SQLException
    {
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(CUSTFIELDDEF_COL_PROCKEY);
        q.addSelectColumn(CUSTFIELDDEF_COL_STEPID);
        q.addSelectColumn(CUSTFIELDDEF_COL_DOCTYPE);
        q.addSelectColumn(CUSTFIELDDEF_COL_DOCNM);
        q.addSelectColumn(CUSTFIELDDEF_COL_FLDNM);
        q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
        q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
        q.addSelectColumn(CUSTFIELDDEF_COL_TYPE);
        q.addSelectColumn(CUSTFIELDDEF_COL_DEPLVERSION);
        q.addSelectColumn(CUSTFIELDDEF_COL_MODELVERSION);

        Query q2 = new Query();
        Table t = new Table("WMCUSTOMFIELDDEFINITION");
        Column c1 = new Column(t,"DEPLOYMENTVERSION");
        Column c2 = new Column(t,"PROCESSKEY");
        Function f = new Function("MAX",c1);
        q2.addSelectFunction(f);
        q2.addFromTable(t);
        q2.addWhereCriterion(c2,"=",CUSTFIELDDEF_COL_PROCKEY);

        q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY, "=", new PSParameter());
        // Model version is compared as a string here, unlike the int overload; null or empty skips
        // both the criterion and its bind.
        if(modelVersion != null && !modelVersion.equals(""))
               q.addWhereCriterion(CUSTFIELDDEF_COL_MODELVERSION, "=", new PSParameter());
        if (deployVersion > -1)
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", new PSParameter());
        else
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", q2);

        Debug.logDebugPlus(
            4,
            323,
            120,
            q.toString());

        _sCustomDefModelVersion = q.toString();
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sCustomDefModelVersion);
            ps.clearParameters();
            int paramPos = 1;
            ps.setString(paramPos++, sProcessKey);
            if(modelVersion != null && !modelVersion.equals(""))
                ps.setString(paramPos++, modelVersion);
            if (deployVersion > -1) {
                ps.setInt(paramPos++, deployVersion);
            }
            BasicList bl = getList(ps, _liCustomDef);
            if (_liCustomDef == null) {
                _liCustomDef = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(
                2,
                0,
                120,
                Debug.stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * qs string holding the step field custom definition prepared statement sql
     */
    private static String _sStepFieldCustomDefVsn = null;

    /**
     * Method for retrieving all custom field data for a specified business handle
     * step id and field name
     * @param sProcessKey
     * @param sStepID
     * @param sFieldName
     * @param version
     * @return BasicList
     * @exception SQLException
     */
    public BasicList getStepFieldCustomData(
        String sProcessKey, String sStepID, String sFieldName, int version)
        throws SQLException
    {
        // The shape of this query never changes, so it is built once and kept in the static
        // string.
        if (_sStepFieldCustomDefVsn == null) {
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(CUSTFIELDDEF_COL_PROCKEY);
            q.addSelectColumn(CUSTFIELDDEF_COL_STEPID);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DOCNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDNM);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_TYPE);
            q.addSelectColumn(CUSTFIELDDEF_COL_DEPLVERSION);
            q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY,"=",new PSParameter());
            q.addWhereCriterion(CUSTFIELDDEF_COL_DEPLVERSION,"=",new PSParameter());
            q.addWhereCriterion(CUSTFIELDDEF_COL_STEPID,"=",new PSParameter());
            q.addWhereCriterion(CUSTFIELDDEF_COL_FLDNM,"=",new PSParameter());
            
            Debug.logDebugPlus(
                4,
                323,
                120,
                q.toString());
                
            _sStepFieldCustomDefVsn = q.toString();
        }
        
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds,_sStepFieldCustomDefVsn);
            ps.clearParameters();
            
            // Positions follow the criterion order above: key, deployment version, step id, field
            // name.
            ps.setString(1,sProcessKey);
            ps.setInt(2,version);
            ps.setString(3,sStepID);
            ps.setString(4,sFieldName);
            
            // This reuses the ListInfo cached by getCustomData(String, int). Both queries select
            // the same nine columns in the same order, and that must stay true.
            BasicList bl = getList(ps,_liCustomDefVsn);
            if (_liCustomDefVsn == null) {
                _liCustomDefVsn = bl.getListInfo();
            }
            return bl;
        }catch (SQLException e) {
            Debug.logDebugPlus(
	            2,
		        0,
			    120,
			    Debug.stackTraceToString(e));
			    throw e;
		}finally{
    		if (ps != null) {
    			ps.close();
    		}
    	}        
    }
    
    /**
     * qs string holding the custom definition prepared statement filter criteria clause
     */
    private static String _sWSCustomDefFields = null;

    /**
     * ListInfo holding the results collected by executing the custom definition prepared
     * statement
     */
    private static ListInfo _liWSCustomDefFields = null;
    
    /**
     * Method for retrieving all the process custom field data for processKey
     * @param processKey
     * @return BasicList
     * @throws SQLException
     */
    public BasicList getWSCustomDataFields(String processKey)
        throws SQLException
    {
        // Only one placeholder, the process key; the deployment version always comes from the MAX
        // subquery, so only the newest deployment's fields are listed.
        if (_sWSCustomDefFields == null) {
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDALIAS);
            q.addSelectColumn(CUSTFIELDDEF_COL_FLDTYPE);
            q.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY, "=", new PSParameter());
            Query q2 = new Query();
            Table t = new Table("WMCUSTOMFIELDDEFINITION");
            Column c1 = new Column(t,"DEPLOYMENTVERSION");
            Column c2 = new Column(t,"PROCESSKEY");
            q2.addSelectFunction("MAX",c1);
            q2.addFromTable(t);
            // Operands are the reverse of the other subqueries, but the comparison is the same:
            // the subquery is correlated on the outer process key.
            q2.addWhereCriterion(CUSTFIELDDEF_COL_PROCKEY,"=",c2);
       
           q.addWhereCriterion(new Criterion(CUSTFIELDDEF_COL_DEPLVERSION, "=", q2));

            Debug.logDebugPlus(
                4,
                323,
                120,
                q.toString());

            _sWSCustomDefFields = q.toString();
        }

        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sWSCustomDefFields);
            ps.clearParameters();
            ps.setString(1, processKey);
            BasicList bl = getList(ps, _liWSCustomDefFields);
            if (_liWSCustomDefFields == null) {
                _liWSCustomDefFields = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(
                2,
                0,
                120,
                Debug.stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
     /**
      * Inserts one process definition row with MODELVERSION "1", then a blank SVG and JPG image
      * row. The Integer arguments are unboxed, so any null one throws NullPointerException before
      * the insert.
      */
     public boolean setProcessDefinition(
     String processKey,
     Integer deploymentversion,
     Integer type,
     String processLabel,
     String processpath,
     String description,
     String createdby,
     Integer singlestop,
     Timestamp deploymentTime,
     Integer stopcount,
     Integer enabled,
     Integer toolVersion,
     Integer trackingEnabled)
     throws SQLException {
     	PreparedStatement ps = null;
        Connection conn = null;
        boolean success = false;
        
        try {
            // now construct the query.
            String sqlString = "insert into WMPROCESSDEFINITION(PROCESSKEY,DEPLOYMENTVERSION,PROCESSLABEL,PROCESSPATH,DESCRIPTION,CREATEDBY,SINGLESTOP,STOPCOUNT,ENABLED,TYPE,TOOLVERSION,DEPLOYMENTTIME,TRACKINGENABLED,MODELVERSION) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
       
           
            conn = _ds.getConnection();
            ps = conn.prepareStatement(sqlString);
            ps.clearParameters();
            ps.setString(1,processKey);
            ps.setInt(2,deploymentversion.intValue());
            ps.setString(3,processLabel);
            ps.setString(4,processpath);
            ps.setString(5,description);
            ps.setString(6,createdby);
            ps.setInt(7,(singlestop).intValue());
            ps.setInt(8,(stopcount).intValue());
            ps.setInt(9,(enabled).intValue());
            ps.setInt(10,(type).intValue());
            ps.setInt(11,(toolVersion).intValue());
            // The timestamp is interpreted in GMT via gmtCalendar.
            ps.setTimestamp(12, deploymentTime,gmtCalendar);
            ps.setInt(13,(trackingEnabled).intValue());
            // MODELVERSION is always stored as the string "1".
            ps.setString(14,"1");

            int i = ps.executeUpdate();
            if (i == 1) {
                // The image rows are inserted and committed through their own connections from _ds
                // before this connection commits. A later rollback here does not undo them.
                insertToProcessImageTable(processKey,"SVG");
                insertToProcessImageTable(processKey,"JPG");
                success = true;
                if (conn != null){
                    conn.commit();
                }
            }
            else {
                success = false;
              // Reached only when the update count is not exactly 1.
              conn.rollback();
            }
            return success;
        }
        
        catch (SQLException e) {
            Debug.logError(143, 120, Debug.stackTraceToString(e));
            success = false;
            // Rolls back on any SQL failure, including one thrown from the image inserts, then
            // rethrows to the caller.
            if (conn != null){
                conn.rollback();
            }
            throw e;
        }
        
        finally {
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.close();
            }
        }


    }
    
    
    /**
     * imageType must be "SVG" or "JPG". Any other value leaves the path null, and new File(null)
     * throws NullPointerException.
     */
    public boolean insertToProcessImageTable(String processKey,String imageType)
    throws SQLException {
    	PreparedStatement ps = null;
        Connection conn = null;
        boolean success = false;
        
        String stepId = null;
        // Image type codes written to TYPE: 1 for SVG, 2 for JPG. Width and height are always 15,
        // the deployment version is 1, and STEPID is bound as null.
        Integer imgSVGType = new Integer(1);
        Integer imgJPGType = new Integer(2);
        Integer imgWidth = new Integer(15);
        Integer imgHeight = new Integer(15);
        Integer deploymentversion = new Integer(1);
        // The images folder is resolved from the JVM working directory, for example
        // <user.dir>/packages/WmMonitor/pub/images/blank.svg.
        String HOME_DIRECTORY = System.getProperty("user.dir");
        String INPUT_DIRECTORY = HOME_DIRECTORY + "/packages/WmMonitor/pub/images";
        String svgFileName = "blank.svg";
        String jpgFileName = "blank.jpg";
        String imageFilePath = null;
        
        if (imageType.equals("SVG")) {
        	imageFilePath = INPUT_DIRECTORY + File.separator + svgFileName;
        }
        else if (imageType.equals("JPG")) {
        	imageFilePath = INPUT_DIRECTORY + File.separator + jpgFileName;
        }
        
        FileInputStream fisObject = null;
        File imageFile = null;
    	
        //	File object for storage of image to be stored into database
    	try {
    		imageFile = new File(imageFilePath);
    		fisObject = new FileInputStream(imageFile);
    	}
    	
    	catch(FileNotFoundException fex)
    	{
    		// A missing file is only logged and execution continues with fisObject still null.
    		Debug.logError(141,119,fex.toString());
    		
    	}
    	
        
        
        try {
            // now construct the query.
            String sqlString = "insert into WMPROCESSIMAGE(PROCESSKEY,STEPID,PROCESSIMAGE,TYPE,WIDTH,HEIGHT,DEPLOYMENTVERSION,MODELVERSION) values (?,?,?,?,?,?,?,?)";
       
           
            conn = _ds.getConnection();
            ps = conn.prepareStatement(sqlString);
            ps.clearParameters();
            ps.setString(1,processKey);
            ps.setString(2,stepId);
            // The stream length is the file length cast to int.
            ps.setBinaryStream(3, fisObject, (int)imageFile.length());
            
            if (imageType.equals("SVG")) {
            	 ps.setInt(4,(imgSVGType).intValue());
            }
            else if (imageType.equals("JPG")) {
            	ps.setInt(4,(imgJPGType).intValue());
            }
            
            ps.setInt(5,(imgWidth).intValue());
            ps.setInt(6,(imgHeight).intValue());
            ps.setInt(7,(deploymentversion).intValue());
            ps.setString(8,"1");
            
            int i = ps.executeUpdate();
            if (i == 1) {
                success = true;
            }
            else {
                success = false;
            }
            
            // This commits regardless of the update count; success only reports whether exactly
            // one row was written.
            conn.commit();
            ps.close();
            conn.close();
            return success;
        }
        
        catch (SQLException e) {
            Debug.logError(142, 120, Debug.stackTraceToString(e));
            success = false;
            
            if (conn != null){
                conn.close();
            }
            throw e;
        }
        
        finally {
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
    }
    
     /**
      * Inserts one step definition row whose ICON column is filled from blank.jpg and whose
      * MODELVERSION is "1". Every Integer argument is unboxed, so none may be null.
      */
     public boolean setStepDefinition (
     String processKey,
     Integer deploymentversion,
     String stepID,
     String stepLabel,
     Integer type,
     String description,
     Integer isStart,
     Integer isStop,
     Integer iconX,
     Integer iconY,
     Integer iconWidth,
     Integer iconHeight,
     String server,
     String component,
     String subprocessKey,
     String inlineStepID,
     String refStepID)
     throws SQLException
     {
      	PreparedStatement ps = null;
        Connection conn = null;
        boolean success = false;
        
        /**
        *	Get the home directory.
        */
        String HOME_DIRECTORY = System.getProperty("user.dir");
        String INPUT_DIRECTORY = HOME_DIRECTORY + "/packages/WmMonitor/pub/images";
        String jpgFileName = "blank.jpg";
        String imageFilePath = null;
        
        FileInputStream fisObject = null;
        File imageFile = null;
    	
        //	File object for storage of image to be stored into database
        
        imageFilePath = INPUT_DIRECTORY + File.separator + jpgFileName;
    	
    	// A missing blank.jpg is logged and the insert is still attempted.
    	try {
    		imageFile = new File(imageFilePath);
    		fisObject = new FileInputStream(imageFile);
    	}
    	
    	catch(FileNotFoundException fex)
    	{
    		Debug.logError(141,119,fex.toString());
    		
    	}
        
        try {
            // now construct the query.
            String sqlString = "insert into WMSTEPDEFINITION(PROCESSKEY,DEPLOYMENTVERSION,STEPID,STEPLABEL,TYPE,DESCRIPTION,IS_START,IS_STOP,ICON_X,ICON_Y,ICON_WIDTH,ICON_HEIGHT,SERVER,COMPONENT,SUBPROCESSKEY,INLINESTEPID,REFSTEPID,ICON,MODELVERSION) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


            conn = _ds.getConnection();
            ps = conn.prepareStatement(sqlString);
            ps.clearParameters();


            // Positions 1 to 19 follow the column list in the SQL above; adding a column means
            // renumbering every later bind.
            ps.setString(1,processKey);
            ps.setInt(2,deploymentversion.intValue());
            ps.setString(3,stepID);
            ps.setString(4,stepLabel);
            ps.setInt(5,type.intValue());
            ps.setString(6,description);
            ps.setInt(7,isStart.intValue());
            ps.setInt(8,isStop.intValue());
            ps.setInt(9,iconX.intValue());
            ps.setInt(10,iconY.intValue());
            ps.setInt(11,iconWidth.intValue());
            ps.setInt(12,iconHeight.intValue());
            ps.setString(13,server);
            ps.setString(14,component);
            ps.setString(15,subprocessKey);
            ps.setString(16,inlineStepID);
            ps.setString(17,refStepID);
            ps.setBinaryStream(18, fisObject, (int)imageFile.length());
            ps.setString(19,"1");
            
            // Commits only when exactly one row was inserted; otherwise the work on this
            // connection is rolled back.
            int i = ps.executeUpdate();
            if (i == 1) {
                success = true;
                
                if (conn != null){
                    conn.commit();
                }
            }
            else {
                success = false;
                conn.rollback();
            }
            
            return success;
        }
        
        catch (SQLException e) {
            Debug.logError(143, 120, Debug.stackTraceToString(e));
            success = false;
            
            if (conn != null){
                // Roll back before rethrowing so that nothing from this connection is left
                // uncommitted when it closes in finally.
                conn.rollback();
            }
            throw e;
        }
        
        finally {
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
    }
    
    
}
