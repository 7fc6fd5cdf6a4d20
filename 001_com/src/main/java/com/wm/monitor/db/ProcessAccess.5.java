package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.DateTime;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Range;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Provides methods to retrieve process instance related information from the database.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants {

	public static final Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	public static Vector<Column> PROCR_SELECT_COLS = null;
    private static List<Table> customDataTables = new LinkedList<Table>();
	
	/**
	 * Loads the distinct step rows of one subprocess instance, joined with its process definition.
	 * The row must carry the instance ID at [0], the process key as a String at [4], the model
	 * version at [8] and the deployed version at [14]. When topOnly is set, the row cap depends on
	 * the ProcessAudit database type: type 2 uses TOP and type 3 uses FETCH FIRST.
	 */
	private BasicList processStepsInSubProcess(Object[] row, boolean topOnly, int maxResults)
	throws SQLException {
		Query q = new Query();
		q.setQueryDistinct();
		if(topOnly){
			if(DbUtil.getDBTypeForAlias("ProcessAudit") == 2 ){
				q.setQueryTop(maxResults);
			}else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 3){
				q.setFetchFirst(maxResults);			
			}
		}
		
		q.addSelectColumn(PROCRECENT_COL_IID);
		q.addSelectColumn(PROCRECENT_COL_EID);
		q.addSelectColumn(PROCRECENT_COL_PROCKEY);
		q.addSelectColumn(PROCRECENT_COL_PROCKEYDECD);
		q.addSelectColumn(PROCDEF_COL_TYPE);
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);
		q.addSelectColumn(PROCRECENT_COL_MODELVERSION);
		q.addSelectColumn(PROCRECENT_COL_FIRSTSTATUS);
		q.addSelectColumn(PROCRECENT_COL_FIRSTTIME);
		q.addSelectColumn(new Column(TBL_PROCRECENT, "STATUS", "LASTSTATUS"));
		q.addSelectColumn(new Column(TBL_PROCRECENT, "AUDITTIMESTAMP", "LASTTIME"));
		q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
		q.addSelectColumn(PROCDEF_COL_DEPLVERSION);
		
		q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", (String)row[4]);
		q.addWhereCriterion(PROCDEF_COL_PROCKEY, "=", PROCRECENT_COL_PROCKEY);
		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", row[14]);
		q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "=", row[8]);
		q.addWhereCriterion(PROCRECENT_COL_IID, "=", row[0]);
		
		
		PreparedStatement ps = null;
		try {
			int paramCount = 1;
			
			// A database type of 1 is not capped inside the query text. It is wrapped in an outer
			// ROWNUM select below. Any type other than 1, 2 or 3 gets no cap in SQL.
			String subQuery = q.toString();
				//If Oracle, wrap the ROWNUM in a select, as it is executed before other filters
			if(topOnly && DbUtil.getDBTypeForAlias("ProcessAudit") == 1) {
				String rowNumQuery = "SELECT * from (" + subQuery + ") where rownum <=" + maxResults;
				ps = new ISPreparedStatement(_ds, rowNumQuery);
			}else{
				ps = new ISPreparedStatement(_ds, subQuery);
			}
			
			ps.clearParameters();

			ListInfo subListInfo = null;
			BasicList bl = getList(ps, subListInfo , maxResults);
			return bl; 
		} catch (SQLException e) {
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));
			throw e;
		}
		finally {
            if (ps != null)
                ps.close();
		}
	}
	
	/**
	 * Searches process instances by the given filters. fromdate and todate must be non-null unless
	 * dateCreated is given; a value of 0 or less means no bound on that side. Custom fields and
	 * the step, user and role filters apply only when exactly one model ID is passed.
	 */
	public BasicList getInstanceListPublic(String[] modelIDList, String nameInput, int[] statusList,
										   String instanceID, String parentID, String customID, String dateCreated, Long fromdate, Long todate, 
										   String stepid, String userName, String role, boolean andTasks, Locale locale, int maxResults, String[][] customFields) 
		throws Exception {
										
		// Each filter records its first placeholder position here, and index always holds the next
		// free position. Positions are handed out in the order the placeholders are added to cs.
		// The binding block later looks them up by name.
		Map<String, Integer> params= new HashMap<String, Integer>();
		List<ParameterInfo> customFieldsParams = new LinkedList<ParameterInfo>();
		int index = 1;
		CriteriaSet cs = new CriteriaSet();
		// Join criteria are added straight to q rather than to cs. They therefore keep applying
		// even when cs is switched away from its default operator for an OR search.
		if(!andTasks)
			cs.setOperator(2); 
		Query q = new Query(PROCR_SELECT_COLS);
		q.addSelectColumn(PROCRECENT_COL_AUDSTRING);
		q.addSelectColumn(PROCRECENT_COL_STATDECD);
		q.addSelectColumn(PROCRECENT_COL_PROCKEYDECD);
		q.addSelectColumn(PROC_COL_PIITER);
		q.addSelectColumn(PROC_COL_IITER);
		q.addSelectColumn(PROC_COL_PSTEPID);
		q.addSelectColumn(PROCRECENT_COL_PSTEPTYPE);
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);
		q.setQueryDistinct();
		q.addWhereCriterion(PROCRECENT_COL_IID, "=", PROC_COL_IID);
		q.addWhereCriterion(PROCRECENT_COL_AUDTIME, "=", PROC_COL_AUDTIME);
		q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
		q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);
		
		PreparedStatement ps = null;
		try {
			if (nameInput != null && !nameInput.equals("")) {
				cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL),"LIKE", new PSParameter());
				// The value is matched case-insensitively anywhere in the label, e.g. " abc"
				// becomes "%ABC%".
				nameInput = "%" + nameInput.trim().toUpperCase()+ "%";
				params.put("nameInput", index++);
			}

			if (statusList != null && statusList.length > 0) {
				InList il = MonitorUtil.createInListAsParams(statusList);
				cs.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
				// An IN list takes one placeholder per status. With three statuses starting at 2,
				// the list uses 2, 3 and 4, and the next filter starts at 5.
				params.put("statusList",index);
                index += statusList.length;
			}

			if (instanceID != null && !instanceID.equals("")) {
				
				cs.addCriterion(new Function("UPPER", PROCRECENT_COL_IID),"LIKE", new PSParameter());
				instanceID = "%" + instanceID.trim().toUpperCase()+ "%";
				params.put("instanceID", index++);
			}

			if (parentID != null && !parentID.equals("")) {
				cs.addCriterion(new Function("UPPER", PROC_COL_PIID),"LIKE", new PSParameter());
				parentID = "%" + parentID.trim().toUpperCase() + "%";
				params.put("parentID", index++);
			}

			if (customID != null && !customID.equals("")) {
				cs.addCriterion(new Function("UPPER", PROCRECENT_COL_EID),"LIKE", new PSParameter());
				customID = "%" + customID.trim().toUpperCase()+ "%";
				params.put("customID", index++);
			}

			
			// A dateCreated value replaces any fromdate and todate passed in.
			if (dateCreated != null && !dateCreated.equals("")) {
				Range rangedt = MonitorUtil.createDateRangeString(dateCreated);
				fromdate = (Long) rangedt.getBegin().getValue();
				todate = (Long) rangedt.getEnd().getValue();
			}
			
			CriteriaSet dateCS = new CriteriaSet();
			if (fromdate.longValue() > 0) {
				fromdate = MonitorUtil.getLocalTime(fromdate);
				dateCS.addCriterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());
				params.put("fromDate", index++);
			}
			
			if (todate.longValue() > 0) {
				todate = MonitorUtil.getLocalTime(todate);
				dateCS.addCriterion(PROCRECENT_COL_AUDTIME, "<=", new PSParameter());
				params.put("toDate", index++);
			}
			if(dateCS.getCriteriaSize() > 0) {
				cs.addCriteria(dateCS);
			}
			
            boolean custTableAdded = false;
			if(modelIDList != null && modelIDList.length == 1){
				String modelID = modelIDList[0];
				if (customFields != null) {
                        Table custDataTable = null;
                        int j = 0;
                        // The table list is static and shared across calls. Slot 0 is always
                        // TBL_PROCDATA. The list only grows, until there is one table per custom
                        // field.
                        if(customDataTables.size() ==0){
                            customDataTables.add(TBL_PROCDATA);
                        }
                        if(customDataTables.size() < customFields.length){
                            int n = (customFields.length - customDataTables.size());
                            for(int m=0;m<n;m++){
                                Table custTable = new Table("PRA_STEP_LOGGED_FIELD");
                                customDataTables.add(custTable);
                            }
                        }
                        // Each custom field row is read as [0] document name, [1] field alias, [2]
                        // type ("String", "Date" or "Number"), [3] comparator and [4] value.
                        for(int i=0;i<customFields.length;i++){
                            CriteriaSet cs2 = new CriteriaSet();
    						String[] row = customFields[i];
    						/*
    						 * If (And is true)
    						    PRA_STEP_LOGGED_FIELD T -> T1 ->T2 ...
    						
    						   else (or is true)
    						     PRA_STEP_LOGGED_FIELD T
    						 */
                            if(j>0 && andTasks){                              
                                // In an AND search, field i gets its own table, so three fields
                                // join tables 0, 1 and 2, each matched to the instance on
                                // INSTANCEID. In an OR search, every field reuses table 0, which
                                // is joined once.
                                custDataTable = customDataTables.get(i);
                                q.addFromTable(custDataTable); 
                            }
                            if(j ==0){                            
                                custDataTable = customDataTables.get(0);
                                q.addFromTable(custDataTable);
                            }   
                            
                            
    						Column colFldName = new Column(custDataTable, "FIELDALIAS");
    						Column colDocName = new Column(custDataTable, "DOCUMENTNAME");
    						Column colInstanceID = new Column(custDataTable, "INSTANCEID");
    						
    						if(!andTasks && j==0 ){
    						    q.addWhereCriterion(colInstanceID, "=", PROCRECENT_COL_IID);
    						}else if(andTasks){
    						    cs2.addCriterion(colInstanceID, "=", PROCRECENT_COL_IID);
    						}
                            j++;
    						cs2.addCriterion(colFldName, "=", new PSParameter());
    						cs2.addCriterion(colDocName, "=", new PSParameter());
    						// The alias is bound before the document name, matching the order of
    						// the two placeholders just added.
    						customFieldsParams.add(new ParameterInfo(index++,row[1], "string"));
    						customFieldsParams.add(new ParameterInfo(index++,row[0], "string"));
    						
    
    						Column colFldType = null;
    						String fieldType = row[2];
    						String comparator = row[3];
    						String value = row[4];
    
    						if (fieldType.equals("String")) {
    							colFldType = new Column(custDataTable, "STRINGVALUE");
    							if (comparator.equals("Contains")) {
    								cs2.addCriterion(new Function("UPPER", colFldType),"LIKE", new PSParameter());
    								customFieldsParams.add(new ParameterInfo(index++,"%" + value.trim().toUpperCase()+ "%", "string"));
    							}else if (comparator.equals("=")) {
    								cs2.addCriterion(colFldType, "=", new PSParameter());
    								customFieldsParams.add(new ParameterInfo(index++, value.trim(), "string"));
    							}else if (comparator.equals("Not Contains")) {
    								cs2.addCriterion(new Function("UPPER", colFldType),"NOT LIKE", new PSParameter());
    								customFieldsParams.add(new ParameterInfo(index++,"%" + value.trim().toUpperCase()+ "%", "string"));
    							}
    						}else if (fieldType.equals("Date")) {
    							colFldType = new Column(custDataTable, "DATEVALUE");
    							value = value.trim();
    							// Date filters accept only a single value without spaces. A value
    							// containing a space adds no criterion.
    							if (value.indexOf(' ') == -1) { // single value
    			                    if  (comparator.equals("=")) {	
    			                    	cs2.addCriterion(colFldType, "BETWEEN", new Range(value));
    			                    }else if  (comparator.equals("!=")) {
    			                    	cs2.addCriterion(colFldType, "NOT BETWEEN", new Range(value));
    	                            }							
    								else if (isComparisonOperator(comparator)) {
    									cs.addCriterion(colFldType,comparator , new DateTime(value));	                            	                               	
    		                        }
    							}
    						 }else if (fieldType.equals("Number")) {
    							colFldType = new Column(custDataTable, "NUMBERVALUE");
    							if (isComparisonOperator(comparator)) {
    								cs2.addCriterion(colFldType, comparator,new PSParameter());
    								// A non-numeric value throws NumberFormatException here and
    								// aborts the search.
    								customFieldsParams.add(new ParameterInfo(index++, new Double(value), "number"));
    							}
    						}
    						
                        // An empty set is skipped so that no empty group reaches the where clause.
                        if(cs2.getCriteriaSize()>0){
    						cs.addCriteria(cs2);
    					}
                    }
				}

				boolean addTable = false;
				if(stepid != null && !stepid.equals("")) {
					cs.addCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
					params.put("stepID", index++);	
					addTable = true;
				}
				if(userName != null && !userName.equals("")) {
					cs.addCriterion(new Function("UPPER", PROCSTEP_COL_USERNM),"LIKE", new PSParameter());
					params.put("userName", index++);		
					addTable = true;
				}
				if(role != null && !role.equals("")) {
					cs.addCriterion(new Function("UPPER", PROCSTEP_COL_ROLENM),"LIKE", new PSParameter());
					params.put("role", index++);					
					addTable = true;
				}
				// TBL_PROCSTEP is joined only once, however many of the step, user and role
				// filters are set.
				if(addTable) {
					q.addFromTable(TBL_PROCSTEP);
					q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);			
				}
			}

			// The model ID list is the last placeholder group, so index is not advanced past it.
			if (modelIDList != null && modelIDList.length > 0) {
				InList il = MonitorUtil.createInListAsParams(modelIDList);
				if (!il.isEmpty()) {
					if(custTableAdded){
                        q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
                        params.put("modelIDList", index);
                    }else{
                        cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
                        params.put("modelIDList", index);
                    }
				}
			} 
			
            if (cs.getCriteriaSize() > 0) {
                q.addWhereCriteria(cs);
            }
            
			Debug.logDebugPlus(4, 43, 119, q.toString());
			ps = new ISPreparedStatement(_ds, q.toString());
			ps.clearParameters();
			
            // Each group is bound at its recorded position, so the order of these blocks does not
            // have to match the order of the SQL.
            Integer num = params.get("nameInput");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, nameInput);
            }
            num = params.get("statusList");
            if(num!=null && num.intValue() > 0){
    			for (int i=0; i < statusList.length; i++) {            			
    				ps.setInt(num, statusList[i]);
    				num++;
    			}
            }
            num = params.get("instanceID");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, instanceID);
            }
            num = params.get("parentID");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, parentID);
            }
            num = params.get("customID");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, customID);
            }
            num = params.get("fromDate");
            if(num!=null && num.intValue() > 0){
                // The timestamps are bound through a GMT calendar.
                ps.setTimestamp(num.intValue(), new Timestamp(
                        fromdate.longValue()), gmtCalendar);
            }
            num = params.get("toDate");
            if(num!=null && num.intValue() > 0){
                ps.setTimestamp(num.intValue(), new Timestamp(
                        todate.longValue()), gmtCalendar);
            }
            // Custom field values carry their own positions. Only the "string" and "number" types
            // are bound.
            for(ParameterInfo p :customFieldsParams){
                String s = p.getType();
                if(s.equalsIgnoreCase("string")){
                    ps.setString(p.getIndex(), (String)p.getValue());
                }else if(s.equalsIgnoreCase("number")){
                    ps.setDouble(p.getIndex(), ((Double)p.getValue()).doubleValue());
                }
            }
            num = params.get("stepID");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, stepid);
            }
            
            num = params.get("userName");
            if(num!=null && num.intValue() > 0){
                ps.setString(num, userName);
            }
            num = params.get("role");
            if(num!=null ){
                ps.setString(num, role);
            }
            num = params.get("modelIDList");
            if(num!=null && num.intValue() > 0){
    			for(int i=0; i<modelIDList.length ; i++){
                    ps.setString(num, modelIDList[i]);
                    num ++;
                }
            }
			ListInfo li = null;
			BasicList bl = getList(ps, li, maxResults, locale);
			return bl;
		} catch (Exception e) {
			Debug.logError(28, 119, e.toString());
			Debug.logDebugPlus(4, 28, 119, Debug
					.stackTraceToString(e));

			throw e;
		} finally {
            if (ps != null)
                ps.close();
		}
	}
	
	/**
	 * The set of comparators allowed into the query text for Date and Number custom fields.
	 */
	private static boolean isComparisonOperator(String op) {
		return "=".equals(op) || "!=".equals(op) || "<>".equals(op)
				|| "<".equals(op) || "<=".equals(op)
				|| ">".equals(op) || ">=".equals(op);
	}
	
	/**
	 * Holds one deferred bind for a custom field placeholder: its position, its value, and
	 * "string" or "number" to pick the setter.
	 */
	class ParameterInfo{
	    int index ;
	    Object value;
	    String type;
	    public ParameterInfo(int idx,Object val,String t){
	        index = idx;
	        value = val;
	        type =t;
	    }
        public int getIndex() {
            return index;
        }
        public void setIndex(int index) {
            this.index = index;
        }
        public Object getValue() {
            return value;
        }
        public void setValue(Object value) {
            this.value = value;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
	}

}
