package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.Vector;

/**
 * Data access for process instances and process definitions. Most queries build their SQL once
 * into a static field, so all instances share one SQL text and one ListInfo per query.
 */
public class ProcessAccess extends SingleAccess implements Constants,TableConstants,ProcessConstants {
    
    /**
     * Must be assigned before the first call to either recent-status query, because both read it
     * when they first build their SQL.
     */
    public static Vector<Column> PROCR_SELECT_COLS = null;
    
    /**
     * Each query keeps a String and ListInfo pair: the SQL text is built on the first call, and
     * the ListInfo is filled from the first result.
     */
    private static String _sRecentStatus = null;
    private static ListInfo _liRecentStatus = null;
    
    public BasicList getRecentStatusInstances(int statusCode, Locale locale) 
        throws SQLException { 
        // The recent lower bound is fixed into the SQL text when the text is first built. Every
        // later call reuses that same timestamp.
        if (_sRecentStatus == null) {
            Query q = new Query(PROCR_SELECT_COLS);
            
            String timestamp = MonitorUtil.getTimestampFromDate(new Long(DbUtil.getBeginRecent()));
            q.addWhereCriterion(PROCRECENT_COL_AUDTIME,">=",timestamp);    
            // This is the only placeholder, so statusCode binds at index 1.
            q.addWhereCriterion(PROCRECENT_COL_STATUS,"=",new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_HASPARNT,"=","N");
            
            q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);
            Debug.logDebugPlus(4, 300, 120, q.toString());
            _sRecentStatus = q.toString();
        }
        
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sRecentStatus);
            ps.clearParameters();
            ps.setInt(1, statusCode);
            BasicList bl = getList(ps, _liRecentStatus, locale);
            // The list metadata from the first result is kept and passed to getList on every later
            // call.
            if (_liRecentStatus == null){
                _liRecentStatus = bl.getListInfo();
            }
            return bl;
        } catch (SQLException e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
    }
    
    private static String _sGetRecentStatusInstances = null;
    private static ListInfo _liGetRecentStatusInstances = null;
    
    public BasicList getRecentStatusesInstances(int statusCode, int statusCode2, Locale locale) throws SQLException {
        if (_sGetRecentStatusInstances == null) {
            Query q = null;
            q = new Query(PROCR_SELECT_COLS);
            q.addWhereCriterion(PROCRECENT_COL_HASPARNT,"=","N");
            
            String timestamp = MonitorUtil.getTimestampFromDate(new Long(DbUtil.getBeginRecent()));
            q.addWhereCriterion(PROCRECENT_COL_AUDTIME,">=",timestamp);
            // The array has two entries to match the two statuses bound below at indexes 1 and 2.
            int[] params = {0,0};
            InList il = MonitorUtil.createInListAsParams(params);
            q.addWhereCriterion(PROCRECENT_COL_STATUS,"IN",il);
            
            q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);
            _sGetRecentStatusInstances = q.toString();
        }
        
        Debug.logDebugPlus(4, 300, 120,_sGetRecentStatusInstances);
        
        // The statement is created outside the try block, so a failure here propagates without
        // reaching the finally block.
        PreparedStatement ps = new ISPreparedStatement(
                _ds, _sGetRecentStatusInstances);
        
        try {
            ps.clearParameters();
            ps.setInt(1, new Integer(statusCode));
            ps.setInt(2, new Integer(statusCode2));
            BasicList bl = getList(ps, _liGetRecentStatusInstances, locale);
            if (_liGetRecentStatusInstances == null) {
                _liGetRecentStatusInstances = bl.getListInfo(); 
            }
            return bl;
        } catch (Exception e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    // PROCESS-LEVEL FILTERS
    private static String _sProcessLabel = null;
    private static ListInfo _liProcessLabel = null;
    
    /**
     * Gets the distinct list of user defined business process 
     * Labels (names)
     * @throws SQLException 
     */
    public BasicList getProcessLabel() throws SQLException {
        if (_sProcessLabel == null){
            Query q = new Query();
            q.setQueryDistinct();
            
            q.addSelectColumn(PROCRECENT_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_PROCKEYDECD);
            // This compares two columns rather than binding a value, which joins recent instances
            // to their definitions on the process key.
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=",
                                PROCDEF_COL_PROCKEY);
            Debug.logDebugPlus(4, 301, 120, q.toString());
            _sProcessLabel = q.toString();
        }
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcessLabel);
            BasicList bl = getList(ps, _liProcessLabel);
            if (_liProcessLabel == null) {
                _liProcessLabel = bl.getListInfo();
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
    
    private static String _sSubprocInstance = null;
    private static ListInfo _liSubprocInstance = null;
    
    /**
     * Gets subprocess ids for the specified parent process instance id
     * @throws SQLException 
     */
    public BasicList getSubprocInstanceId(String ppid, Locale loc) throws SQLException {
        if(_sSubprocInstance == null) {
            Query q = new Query();
            q.setQueryDistinct();
            
            q.addSelectColumn(PROCRECENT_COL_IID);
            q.addWhereCriterion(PROCRECENT_COL_PIID,"=",new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_PSTEPTYPE,"=",Integer.valueOf(3));
            Debug.logDebugPlus(4, 301, 120, q.toString());
            _sSubprocInstance = q.toString();
        }
         PreparedStatement ps = null;
         try {
             ps = new ISPreparedStatement(_ds, _sSubprocInstance);
             ps.clearParameters();
             ps.setString(1, ppid);
             BasicList bl = getList(ps, _liSubprocInstance, loc);
             if (_liSubprocInstance == null) {
                 _liSubprocInstance = bl.getListInfo();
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
    
    private static String _sProcessModelLabel = null;
    private static ListInfo _liProcessModelLabel = null;
    
    /**
     * Gets the distinct list of user defined business process model 
     * Labels (names)
     * @throws SQLException 
     */
    public BasicList getProcessModelLabel() throws SQLException {
        if (_sProcessModelLabel == null){
            Query q = new Query();
            q.setQueryDistinct();
            
            q.addSelectColumn(PROCDEF_COL_PROCKEYDECD);
            q.addSelectColumn(PROCDEF_COL_PROCLABEL);
            q.addSelectColumn(PROCDEF_COL_PROCKEY);
            q.addSelectColumn(PROCDEF_COL_PROCPATH);
            q.addSelectColumn(PROCDEF_COL_DESC);
            
            Debug.logDebugPlus(4, 302, 120, q.toString());
            _sProcessModelLabel = q.toString();
        }
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, _sProcessModelLabel);
            BasicList bl = getList(ps, _liProcessModelLabel, true);
            if (_liProcessModelLabel == null) {
                _liProcessModelLabel = bl.getListInfo();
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
     
    /**
     * Gets the distinct list of user defined business process 
     * Labels (names) using Filters given via Criteria
     * @throws SQLException 
     */
    public BasicList getProcessModelLabelWithFilter(String userName,String criteriaFilter) throws SQLException {
        // Each map goes from a field name or a value to its bind index. A name or value that
        // appears twice keeps only its last index.
        Map<String,Integer> fields = new HashMap<String,Integer>();
        Map<String,Integer> values = new HashMap<String,Integer>();
        // Placeholders are numbered from 1 in the order the criteria are added below. Every map
        // entry must take the index current at the moment its PSParameter is added.
        int index = 1;
        
        Query q = new Query();
        q.setQueryDistinct();
        q.addSelectColumn(PROCDEF_COL_PROCKEYDECD);
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_PROCPATH);
        q.addSelectColumn(PROCDEF_COL_DESC);
        // This joins the filter table on the process key. DISTINCT collapses the repeated rows
        // that several filter rows for one model would produce.
        q.addFromTable(TBL_PROCFILTER);
        
        q.addWhereCriterion(PROCFILTER_COL_PROCKEY,"=",PROCDEF_COL_PROCKEY);
        
        // A null or empty filter returns every model that has at least one filter row.
        if (criteriaFilter !=null && criteriaFilter.length() > 0) {
            CriteriaSet csReturn = new CriteriaSet ();
            String fieldName = null;
            String stringValue = null;
            String stringListValue = null;
            // replacing and with AND
            criteriaFilter = criteriaFilter.replace("and", "AND");
            // The expected form is name=value AND name=v1,v2. An "AND" found only at position 0
            // falls through to the single-clause path.
            if (criteriaFilter.indexOf("AND") > 0) {
            	Scanner scannerAnd = new Scanner(criteriaFilter);
            	scannerAnd.useDelimiter("AND");
            	
            	while (scannerAnd.hasNext()) {
            		CriteriaSet csKeyValue = new CriteriaSet ();
            		// The first token before "=" is the field name and the second is the value. A
            		// clause without "=" makes Scanner.next() throw NoSuchElementException.
            		Scanner scannerEquals = new Scanner(scannerAnd.next());
            		scannerEquals.useDelimiter("=");
            		
            		// Quote characters become spaces and are then trimmed, so "x" and 'x' both
            		// give x. Quotes inside a name turn into inner spaces.
            		fieldName = (scannerEquals.next()).replace('"', ' ').replace('\'', ' ').trim();
            		csKeyValue.addCriterion(PROCFILTER_COL_FLDNM, "=",new PSParameter());
            		fields.put(fieldName, index);
            		index++;
            		
            		stringValue = (scannerEquals.next()).replace('"', ' ').replace('\'', ' ').trim();
            		// A value is split into a list only if it contains a comma after its first
            		// character. A leading comma leaves the value as a single string.
            		if (stringValue.indexOf(",") > 0){
            			CriteriaSet csValueList = new CriteriaSet();	    			
            			csValueList.setOperator(2);
            			Scanner scannerComma = new Scanner(stringValue);
            			scannerComma.useDelimiter(",");
            			
            			while (scannerComma.hasNext()) {
            				stringListValue = (scannerComma.next()).replace('"', ' ').replace('\'', ' ').trim();
            				csValueList.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
                    		values.put(stringListValue, index);
                    		index++;
                    		csKeyValue.addCriteria(csValueList);
            			}
            		}
            		else
            		{
            			csKeyValue.addCriterion(PROCFILTER_COL_STRVAL, "=",new PSParameter());
                		values.put(stringValue, index);
                		index++;
            		}
            		
            		Query critQuery = new Query ();
            		critQuery.addFromTable(TBL_PROCFILTER);
            		critQuery.addSelectColumn(PROCFILTER_COL_PROCKEY);
            		critQuery.addWhereCriteria (csKeyValue);
            		// Each clause becomes PROCKEY IN (a subquery on the filter table matching that
            		// name and its values).
            		csReturn.addCriterion(PROCDEF_COL_PROCKEY, "IN", critQuery);
            	}
            } else {
            	
            	Scanner scannerEquals = new Scanner(criteriaFilter);
            	scannerEquals.useDelimiter("=");
            	
            	CriteriaSet csKeyValue = new CriteriaSet ();
            	
        		fieldName = (scannerEquals.next()).replace('"', ' ').replace('\'', ' ').trim();
        		fields.put(fieldName, index);
        		index++;
        		csKeyValue.addCriterion (PROCFILTER_COL_FLDNM, "=",new PSParameter());

        		stringValue = (scannerEquals.next()).replace('"', ' ').replace('\'', ' ').trim();
        		if (stringValue.indexOf(",") > 0){
        			CriteriaSet csValueList = new CriteriaSet();	    			
        			csValueList.setOperator(2);
        			Scanner scannerComma = new Scanner(stringValue);
        			scannerComma.useDelimiter(",");
        			
        			while (scannerComma.hasNext()) {
        				stringListValue = (scannerComma.next()).replace('"', ' ').replace('\'', ' ').trim();
        				csValueList.addCriterion(PROCFILTER_COL_STRVAL, "=", new PSParameter());
                		values.put(stringListValue, index);
                		index++;
                		csKeyValue.addCriteria(csValueList);
        			}
        		}
        		else
        		{
        			csKeyValue.addCriterion (PROCFILTER_COL_STRVAL, "=",new PSParameter());
            		values.put(stringValue, index);
            		index++;
        		}
        		
        		Query critQuery = new Query ();
            	critQuery.addFromTable(TBL_PROCFILTER);
            	critQuery.addSelectColumn(PROCFILTER_COL_PROCKEY);
            	critQuery.addWhereCriteria (csKeyValue);
            	csReturn.addCriterion (PROCDEF_COL_PROCKEY, "IN", critQuery);
            }
            
            q.addWhereCriteria(csReturn);
        }
        Debug.logDebugPlus(4, 302, 120, q.toString());
        
        // This SQL is rebuilt on every call because its text depends on the filter, so it is not
        // kept in a static field.
        PreparedStatement ps = null;
        try {
            ps = new ISPreparedStatement(_ds, q.toString());
            ps.clearParameters();
            // HashMap iteration order is arbitrary. Binding is still correct because each value is
            // set at its stored index, not at its position in the iteration.
            Set<String> fKeys = fields.keySet();
            Iterator<String> iter;
            
            for (iter = fKeys.iterator(); iter.hasNext(); ) {
                String k = iter.next();
                ps.setString(fields.get(k).intValue(), k);
            }
            Set<String> vKeys = values.keySet();
            
            for (iter = vKeys.iterator(); iter.hasNext(); ) {
                String k = iter.next();
                ps.setString(values.get(k).intValue(), k);
            }
            ListInfo liProcessModelLabelWithFilter = null;
            BasicList bl = getList(ps, liProcessModelLabelWithFilter);
            if (liProcessModelLabelWithFilter == null) {
                liProcessModelLabelWithFilter = bl.getListInfo();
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
    
    // PROCESS-LEVEL to get ModelIDs
    private static String _sAllModelIDs = null;
    private static ListInfo _liAllModelIDs = null;
    
    /**
     * Get distinct list of Model IDs
     * @throws SQLException 
     */
    public BasicList getAllModelIDs() throws SQLException {
        if (_sAllModelIDs == null) {
            Query q = new Query();
            q.setQueryDistinct();
            q.addSelectColumn(PROCDEF_COL_PROCKEY);
            _sAllModelIDs = q.toString();
        }
        PreparedStatement ps = null;
        try {
            Debug.logDebugPlus(4, 201, 120, "getAllModelIDs");
            ps = new ISPreparedStatement(_ds, _sAllModelIDs);
            BasicList bl = getList(ps, _liAllModelIDs);
            if (_liAllModelIDs == null) {
                _liAllModelIDs = bl.getListInfo();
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
    
    /**
     * Gets the label, key and type of each process model together with its
     * latest deployment time, ordered by label.
     * @param keywords Keywords matched against label and description; used only
     *          when neither a model name nor a description is given.
     * @param modelName   Model label to match exactly.
     * @param description Description to match with LIKE.
     * @param maxRowsReturned     The maximum number of rows returned.
     * @param locale  Locale for the returned list
     * @throws SQLException 
     */
    public BasicList getLatestProcessHeaderData(String keywords, String modelName,String description,int maxRowsReturned, Locale locale) throws SQLException {
        List<String> keys =  new LinkedList<String>();
        Map<String,Integer> params =  new HashMap<String,Integer>();
        int index = 1;
        Query q = new Query();
        
        q.addFromTable(TBL_PROCDEF);
        q.addSelectColumn(PROCDEF_COL_PROCLABEL);  
        q.addSelectColumn(PROCDEF_COL_PROCKEY);
        q.addSelectColumn(PROCDEF_COL_TYPE);
        // Grouping by label, key and type gives one row per model with its latest deployment time.
        q.addSelectFunction("MAX", new Column(TBL_PROCDEF, "DEPLOYMENTTIME"));
        q.addGroupByColumn(PROCDEF_COL_PROCLABEL);
        q.addGroupByColumn(PROCDEF_COL_PROCKEY);
        q.addGroupByColumn(PROCDEF_COL_TYPE);
        
        // add the text search to this query
        boolean hasName = true;
        boolean hasDesc = true;
        boolean hasKeywds = true;
        
        if(modelName == null || modelName.length() == 0) {
            hasName = false;
        }
        if(description== null || description.length() == 0) { 
            hasDesc = false;
        }
        if (keywords == null || keywords.length() == 0) {
            hasKeywds = false;
        }
        
        // Keywords are applied only when neither a model name nor a description is given.
        if(!hasName && !hasDesc && hasKeywds){
            CriteriaSet kw = new CriteriaSet();
            kw.setOperator(1);
            
            Collection<String> keywds = MonitorUtil.parseKeywordField(keywords);
            Iterator<String> iter = keywds.iterator();
            // This increment and the two per phrase below do not affect the name or description
            // indexes, because those are never used together with keywords. Keywords are bound
            // through a separate counter starting at 1.
            index++;
            while (iter.hasNext()) {
                String keywdphrase = iter.next();
                CriteriaSet kwp = new CriteriaSet();
                kwp.setOperator(2);
                
                kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), 
                                         "LIKE", 
                                         new PSParameter());
                keys.add(keywdphrase.toUpperCase());
                index++;
                kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), 
                        "LIKE", 
                        new PSParameter());
                keys.add(keywdphrase.toUpperCase());
                index++;
                kw.addCriteria(kwp);
            }
            q.addWhereCriteria(kw);
        } 
        if(hasName && modelName.length() != 0){
            q.addWhereCriterion(PROCDEF_COL_PROCLABEL, "=", new PSParameter());
            // The name takes index 1. The description takes index 1, or index 2 when a name is
            // also given.
            params.put("modelName", index);
            index++;
        } 
        if(hasDesc && description.length() != 0) {
            CriteriaSet kwp = new CriteriaSet();
            
            // No wildcards are added here. The caller's uppercased description is the whole LIKE
            // pattern, so without "%" this behaves as an exact match.
            kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), 
                                     "LIKE", 
                                     new PSParameter());
            params.put("description", index);
            index++;
            q.addWhereCriteria(kwp);
        }
                
        // We order by label by default
        q.addOrderByColumn(TableConstants.PROCDEF_COL_PROCLABEL);  
        Debug.logDebugPlus(4, 312, 120, q.toString());
        
        PreparedStatement ps = new ISPreparedStatement(
                _ds, q.toString());
        try {
            ps.clearParameters();
            int i = 1;
            for (String s : keys) {
                ps.setString(i++, s);
                ps.setString(i++, s);
            }
             
            Integer num = params.get("modelName");
            if(num != null && num.intValue() > 0) {
                ps.setString(num, modelName.toUpperCase());
            }
            
            num = params.get("description");
            if(num != null && num.intValue() > 0) {
                ps.setString(num, description.toUpperCase());
            }
            ListInfo li = null;
            // The row cap is passed to getList.
            BasicList bl = getList(ps, li,maxRowsReturned,locale); 
            return bl;
        } catch (Exception e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        } finally {
            if(ps != null) {
                ps.close();
            }     
        }
    }
    
    /**
     * Gets the set of latest process model versions for the given bpm
     * 
     * Note: This is not the latest deployed process model as determined by the timestamp.
     */
    private static String _sLatestProcessModelVersions = null;
    private static ListInfo _liLatestProcessModelVersions = null;

    public BasicList getLatestProcessModelVersions(String modelID, Locale locale) throws SQLException {
        if(_sLatestProcessModelVersions == null) {
            Query q = new Query();
            
            q.addFromTable(TBL_PROCDEF);
            q.addSelectColumn(PROCDEF_COL_MODELVERSION);    
            q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
            // Grouping by model version and deployment version gives one row per pair with its
            // latest deployment time. The model key is the only placeholder.
            q.addSelectFunction("MAX", PROCDEF_COL_DEPLTIME);
            q.addGroupByColumn(PROCDEF_COL_MODELVERSION);
            q.addGroupByColumn(PROCDEF_COL_DEPLVERSION);
            q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", new PSParameter());
            
            
            _sLatestProcessModelVersions = q.toString();
        }
        Debug.logDebugPlus(4, 312, 120, _sLatestProcessModelVersions);
        PreparedStatement ps = new ISPreparedStatement(
                _ds, _sLatestProcessModelVersions);
        
        try {
            ps.clearParameters();
            ps.setString(1, modelID);
            BasicList bl = getList(ps, _liLatestProcessModelVersions, locale); 
            if(_liLatestProcessModelVersions == null) {
                _liLatestProcessModelVersions = bl.getListInfo();
            }
            return bl;
        } catch (Exception e) {
            Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
            throw e;
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
    }

    public boolean updateProcessModelVersion(String modelId,
            String modelVersion,
            int     deploymentVersion,
            int     enabled,
            int     tracking) throws SQLException {

      PreparedStatement ps = null;
      Connection conn = null;
      boolean success = false;
      try {
          String sqlString = "UPDATE WMPROCESSDEFINITION SET " + 
          "ENABLED= ?, TRACKINGENABLED= ?" + 
          " WHERE " + 
          "PROCESSKEY = ?"+ 
          " AND " + 
          "DEPLOYMENTVERSION = ?"+ 
          " AND " + 
          "MODELVERSION = ?";
          
          // The update runs on a connection taken directly from the data source, because commit
          // and rollback must be called on that same connection.
          conn = _ds.getConnection();
          ps = conn.prepareStatement(sqlString);
          
              ps.clearParameters();
              // Set SQL parameter values
              ps.setInt(1,enabled);
              ps.setInt(2,tracking);
              ps.setString(3, modelId);
              ps.setInt(4, deploymentVersion);
              ps.setString(5, modelVersion);
              int i = ps.executeUpdate();
              // Only exactly one updated row counts as success. Zero rows, or several rows
              // matching the same key and versions, are rolled back and return false.
              if ( i == 1 ) {
                  success = true;
                  if (conn != null) {
                      conn.commit();
                  }
              } else {
                  success = false;
                  conn.rollback();
              }
              return success;
      } catch (SQLException e) {
          Debug.logError(143, 120, Debug.stackTraceToString(e));
          success = false;
          // If the rollback itself throws, that SQLException replaces the one being rethrown.
          if (conn != null) {
              conn.rollback();
          }
          throw e;
      } finally {
          if (ps != null) {
              ps.close();
          }
          // The statement is closed before its connection, and both are closed on every path.
          if (conn != null) {
              conn.close();
          }
      }
  }
}
