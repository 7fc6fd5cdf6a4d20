package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.app.b2b.server.Service;
import com.wm.monitor.common.app.Permissions;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.DateTime;
import com.wm.monitor.db.querygeneration.Field;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.InList;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Range;
import com.wm.monitor.db.querygeneration.Table;
import com.wm.util.Values;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class ProcessAccess extends SingleAccess
	implements Constants, TableConstants, ProcessConstants {

	// Active tables and columns
	public static Table TBL_CON = new Table(TBLNM_CON);
	public static Column CON_COL_IID = new Column(TBL_CON, "INSTANCEID");
	public static Column CON_COL_ACTION = new Column(TBL_CON, "ACTION");

	public static final Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

	static Table tblVersion = new Table("WMPROCESSDEFINITION");
	
	static Query queryResubmit = null;
	
	// Custom data tables, if needed.
	private static List<Table> customDataTables = new LinkedList<Table>();
	private static String
			_sGetWSInstanceList = null;
	private static ListInfo _liGetWSInstanceList = null;
	
	/**
	 * Holds a custom-field value waiting to be bound. The type "string" or "number" selects
	 * setString or setDouble.
	 */
	class ParameterInfo
	{
		int index;
		Object value;
		String type;
		
		public ParameterInfo(int i, Object val, String t)
		{
			index = i;
			value = val;
			type = t;
		}
		
		public int getIndex()
		{
			return index;
		}
		public void setIndex(int index)
		{
			this.index = index;
		}
		public Object getValue()
		{
			return value;
		}
		public void setValue(Object value)
		{
			this.value = value;
		}
		
		public String getType()
		{
			return type;
		}
		
		public void setType(String t)
		{
			type = t;
		}
	}

	/**
	 * Pulls out the processes instances which match the search criteria.
	 * @param keyword if not null, it is a user-specified keyword
	 * @param modelId if not null, the model (model short version only)
	 * @param modelName if not null, the name of the model(s) to search for.
	 * @param customId if not null, the customized ID to search on
	 * @param modelVersion the version of the model (short version)
	 * @param instanceId if not null, the instance of the process to search on
	 * @param parentInstanceId if not null, the instance of the parent process
	 * to search on.
	 * @param status if not null, the stauses of the process
	 * @param range if not null, the range of the process
	 * @param fromDate if positive, the earliest date for a processes
	 * @param toDate if positive, the latest date for a processes
	 * @param filterOnLast if true, filter based on date the last event
	 * happened, versus the date that the process first started
	 * @param stepId if not null, restrict to searching a particular step (
	 * triggers a search of the steps table)
	 * @param user if not null, the user running the step
	 * @param role if not null, the role associated with the step
	 * @param customData if not null, extra fields to search against, and in
	 * the setting of the particular custom fields
	 * @param maxRows the maximum rows to return
	 * @param isAnd if true, the criteria are combined with AND, otherwise with OR
	 * @param isTopOnly if true, the query only returns the top maxRows rows
	 * @param parentLoopIter if not 0, the parent loop (subprocess) iteration
	 * number of a multi instance step that started this child process instance
	 * @param parentStepIter the child step iteration number of
	 * multi instance step that started this child process instance
	 * @return the list of matches
	 * @throws SQLException on database errors
	 */
	public BasicList getWsInstanceList(String keyword,
									   String[] modelId, String modelName, String customId,
									   String[] modelVersion, String instanceId,
									   String parentInstanceId,
									   int[] status, String range, Long fromDate,
									   Long toDate, boolean filterOnLast,
									   String stepId, String user, String role,
									   com.wm.util.Table customData,
									   int maxRows, boolean isAnd, boolean isTopOnly,
									   int parentLoopIter, int parentStepIter)
		throws SQLException
	{

		Query queryVersion = null;
		
		String userName = Service.getUser().getName();
		
		List<ParameterInfo> customFields =  new LinkedList<ParameterInfo>();
		List<String> allowedProcessModelIds = null;
		
		boolean useDLS = Permissions.isDLSEnabled(userName);
        
        if(useDLS)
        {
        	allowedProcessModelIds = Permissions.getFilterSetting(userName,"modelFilter");

			// A user under data-level security with no allowed models gets an empty list without
			// querying.
			if(allowedProcessModelIds.size() == 0)
				return new BasicList();
        }

		// Correlated subquery: the largest DEPLOYMENTVERSION for the row's process key and model
		// version. Only the definition row of that deployment joins.
		if(queryVersion == null) {
			queryVersion = new Query();
			queryVersion.addSelectFunction("MAX",new Column(tblVersion,"DEPLOYMENTVERSION"));
			queryVersion.addFromTable(tblVersion);
			queryVersion.addWhereCriterion(PROCRECENT_COL_PROCKEY,"=",new Column(tblVersion,"PROCESSKEY"));
			queryVersion.addWhereCriterion(PROCRECENT_COL_MODELVERSION,"=",new Column(tblVersion,"MODELVERSION"));
        }
        
        // Prepare query to find all process instances that have been resubmitted
		if(queryResubmit == null) {
			queryResubmit = new Query();
			queryResubmit.addSelectFunction("DISTINCT",CON_COL_IID);
			queryResubmit.addFromTable(TBL_CON);
			queryResubmit.addWhereCriterion(CON_COL_ACTION,"=",Integer.valueOf(3));
		}
		
		Query q = new Query();
		
		// Without isTopOnly, maxRows is given only as an optimizer hint for each database type.
		// With isTopOnly it is a hard limit.
		if (!isTopOnly) {
			if (DbUtil.getDBTypeForAlias("ProcessAudit") == 1) {
				q.setFirstRows(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 2) {
				q.setFastOption(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 3) {
				q.setOptimizeForRows(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 5) {
				q.setLimitRows(maxRows);
			}
		}
		
		// Database type 1 has no setter here; its limit is added below by wrapping the whole SQL
		// in a ROWNUM filter.
		if (isTopOnly) {
			if (DbUtil.getDBTypeForAlias("ProcessAudit") == 2) {
				q.setQueryTop(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 3) {
				q.setFetchFirst(maxRows);
			} else if (DbUtil.getDBTypeForAlias("ProcessAudit") == 5) {
				q.setLimitRows(maxRows);
			}
		}

		q.addSelectColumn(PROCRECENT_COL_PIID);
		q.addSelectColumn(PROCRECENT_COL_PSTEPTYPE);
		q.addSelectColumn(PROCRECENT_COL_IID);
		q.addSelectColumn(PROCRECENT_COL_EID);
		q.addSelectColumn(PROCRECENT_COL_PROCKEY);
		q.addSelectColumn(PROCRECENT_COL_PROCKEYDECD);
		q.addSelectColumn(PROCDEF_COL_TYPE);
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);
		q.addSelectColumn(PROCRECENT_COL_MODELVERSION);
		q.addSelectColumn(PROCRECENT_COL_FIRSTSTATUS);
		q.addSelectColumn(PROCRECENT_COL_FIRSTTIME);
		q.addSelectColumn(new Column(TBL_PROCRECENT,"STATUS","LASTSTATUS"));
		q.addSelectColumn(new Column(TBL_PROCRECENT,"AUDITTIMESTAMP","LASTTIME"));
		q.addSelectColumn(PROCDEF_COL_TRACKENABLED);
		q.addSelectColumn(PROCDEF_COL_DEPLVERSION);

		q.addWhereCriterion(PROCRECENT_COL_PROCKEY,"=",PROCDEF_COL_PROCKEY);
		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION,"=",queryVersion);

		// -----------------------------------------------------------------
		// build query
	
		// without custom data, skip rows whose parent step type is 3
		// (rows without a parent step type are kept)
		if(customData == null) {	
			CriteriaSet cs0 = new CriteriaSet();
			cs0.setOperator(2);
			cs0.addCriterion(PROCRECENT_COL_PSTEPTYPE, "<>",	Integer.valueOf(3));
			cs0.addCriterion(PROCRECENT_COL_PSTEPTYPE, "IS",	null);
			q.addWhereCriteria(cs0);
		}
		
		CriteriaSet cs = new CriteriaSet();
		if(!isAnd)
			cs.setOperator(2);

		Collection<String> keywordList = null;

		if(keyword != null && keyword.length() != 0)
		{
			// Each keyword adds four LIKE placeholders, ORed across label, description, custom ID
			// and instance ID. The binding loop must set exactly four values per keyword in that
			// column order.
			CriteriaSet kw = new CriteriaSet();
			kw.setOperator(1);
			keywordList = MonitorUtil.parseKeywordField(keyword);
			Iterator<String> keywordIter = keywordList.iterator();
			while (keywordIter.hasNext())
			{
				CriteriaSet kwp = new CriteriaSet();
				kwp.setOperator(2);
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCRECENT_COL_IID), "LIKE", new PSParameter());
				kw.addCriteria(kwp);
				keywordIter.next();
			}	
			cs.addCriteria(kw);
		}
		
		// A filter list holding "All Processes" or "INCLUDEALL" means no model restriction. An
		// empty list already returned an empty result above.
		if(useDLS && !allowedProcessModelIds.contains("All Processes") &&
				!allowedProcessModelIds.contains("INCLUDEALL") &&
				allowedProcessModelIds.size() > 0)
		{
		 	String[] modelIdArray = allowedProcessModelIds.toArray(new String[]{});
	        InList inlist = MonitorUtil.createInList(modelIdArray);
	        cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", inlist);
		}

		if(modelName != null && !modelName.equals(""))
		{
			// The field is rewritten to its bound form, '%' + trimmed upper-case text + '%'.
			// Binding later uses this rewritten value, and the non-empty check there still holds.
			modelName = "%" + modelName.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter());
		}

		if (status != null && status.length > 0)
		{
		    InList il = MonitorUtil.createInListAsParams(status);
			// When the status list includes 32768, instances found by queryResubmit also match,
			// ORed with the status list. The status values are still bound as parameters in the
			// same place.
			if(il.contains(new Field(32768)))
			{
				CriteriaSet csResubmit = new CriteriaSet();
		        csResubmit.setOperator(2);
				csResubmit.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
				csResubmit.addCriterion(PROCRECENT_COL_IID, "IN", queryResubmit);
				cs.addCriteria(csResubmit);
			}
			else
		    	cs.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
		}

		if (instanceId != null && !instanceId.equals("")) {
			instanceId = "%"+instanceId.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCRECENT_COL_IID), "LIKE", new PSParameter());
		}

		// set parent process instance ID
		if (parentInstanceId != null && !parentInstanceId.equals("")) {
			parentInstanceId = "%"+parentInstanceId.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCRECENT_COL_PIID), "LIKE", new PSParameter());
		}
		
		if (customId != null && !customId.equals("")) {
			customId = "%"+customId.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCRECENT_COL_EID), "LIKE", new PSParameter());
		}
		
		CriteriaSet dateCS = new CriteriaSet();
		
		// A named range overrides any fromDate and toDate passed in.
		if(range != null && range.length() != 0)
		{
			Range rangedt = MonitorUtil.createDateRangeString(range);
			fromDate = (Long) rangedt.getBegin().getValue();
			
			toDate = (Long) rangedt.getEnd().getValue();
		}
		
		// filterOnLast chooses whether the dates test the first event time or the latest audit
		// time.
		if(!filterOnLast)
		{
			if(fromDate > 0)
			{
				dateCS.addCriterion(PROCRECENT_COL_FIRSTTIME, ">=",new PSParameter());
			}
			if(toDate > 0)
			{
				dateCS.addCriterion(PROCRECENT_COL_FIRSTTIME, "<=",new PSParameter());
			}
		}
		else
		{
			if(fromDate >0)
			{
				dateCS.addCriterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());
			}
			if(toDate > 0)
			{
				dateCS.addCriterion(PROCRECENT_COL_AUDTIME, "<=", new PSParameter());
			}
		}
		
		// The date set is added to the query itself, not to cs, so dates are always ANDed even in
		// OR mode, and their placeholders come first.
		if(dateCS.getCriteriaSize() > 0)
			q.addWhereCriteria(dateCS);

		boolean addTable = false;
		// In OR mode, model and step criteria are kept together in their own set on the query
		// rather than in cs, so the OR applied to cs does not split them.
		if(!isAnd && modelId != null && modelId.length > 0
				&& stepId != null && !stepId.equals(""))
		{
			CriteriaSet idSet = new CriteriaSet();
			
			InList il = MonitorUtil.createInListAsParams(modelId);
			if(!il.isEmpty())
				idSet.addCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
			idSet.addCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			addTable = true;
			
			q.addWhereCriteria(idSet);
		}
		else
		{
			if (modelId != null && modelId.length > 0) {
				InList il = MonitorUtil.createInListAsParams(modelId);
				if(!il.isEmpty())
					q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
			}

			// set step ID
			if (stepId != null && !stepId.equals("")) {
				stepId = stepId.trim();
				q.addWhereCriterion(PROCSTEP_COL_STEPID, "=",new PSParameter());
				addTable = true;
			}
		}

		Table custDataTable = null;
		// Custom data clause
		if (customData != null && customData.getRowCount() > 0) {
			int j = 0;
			if (customDataTables.size() == 0) {
				customDataTables.add(TBL_PROCDATA);
			}
			// The static table list only grows and is shared by every call. Index 0 is always
			// TBL_PROCDATA, and each further entry is a separate PRA_STEP_LOGGED_FIELD instance.
			// For example, 3 custom rows after 1 earlier row add 2 tables, giving 3.
			if (customDataTables.size() < customData.getRowCount()) {
				int n = customData.getRowCount() - customDataTables.size();
				for (int m=0; m < n; m++) {
					Table custTable = new Table("PRA_STEP_LOGGED_FIELD");
					customDataTables.add(custTable);
				}
			}
			for (int i = 0; i < customData.getRowCount(); i++) {
				CriteriaSet cs2 = new CriteriaSet();
				Values row = customData.getRow(i);
				String fieldAlias = (String) row.getValue("fieldName");
				String fieldType = (String) row.getValue("fieldType");
				String operator = (String) row.getValue("fieldOp");
				String value = (String) row.getValue("value");

				// In AND mode every custom row after the first gets its own table instance, joined
				// on INSTANCEID, so each row can match a different field row of the same instance.
				// In OR mode all rows share table 0, which is joined only once.
				if (j > 0 && isAnd) {
					custDataTable = customDataTables.get(i);
					q.addFromTable(custDataTable);
				}

				if (j == 0) {
					custDataTable = customDataTables.get(0);
					q.addFromTable(custDataTable);
				}

				Column colFldName = new Column(custDataTable,"FIELDALIAS");
				Column colInstanceID = new Column(custDataTable, "INSTANCEID");

				if (!isAnd && j == 0) {
					q.addWhereCriterion(colInstanceID, "=", PROCRECENT_COL_IID);
				} else if (isAnd) {
					cs2.addCriterion(colInstanceID, "=", PROCRECENT_COL_IID);
				}
				j++;
				// cs2 always holds at least this FIELDALIAS test, so every custom row adds a set
				// to cs even when its type or operator is not recognised.
				cs2.addCriterion(colFldName, "=", fieldAlias);

				Column colFldType = null;

				// Nulls become empty strings so the equals() checks and trim() below cannot throw.
				if (value == null) {
					value = "";
				}

				if (fieldType == null) {
					fieldType = "";
				}

				if (operator == null) {
					operator = "";
				}
				value = value.trim();
				if (fieldType.equals("String")) {
					colFldType = new Column(custDataTable,
						"STRINGVALUE");
					if (operator.equals("Contains")) {
						cs2.addCriterion(new Function("UPPER", colFldType), "LIKE", new PSParameter());
						customFields.add(new ParameterInfo(0, "%" + value.toUpperCase() + "%","string"));
					}
					if (operator.equals("=")) {
						cs2.addCriterion(new Function("UPPER", colFldType), "=", new PSParameter());
						customFields.add(new ParameterInfo(0, value.toUpperCase(),"string"));
					}

					if (operator.equals("NotContains")) {
						cs2.addCriterion(new Function("UPPER", colFldType), "NOT LIKE", new PSParameter());
						customFields.add(new ParameterInfo(0, "%" + value.toUpperCase() + "%","string"));
					}

				} else if (fieldType.equals("Date")) {
					// Date values are put into the SQL as Range or DateTime objects, not as
					// PSParameters, so they add nothing to customFields. A value containing a
					// space adds no value test at all.
					colFldType = new Column(custDataTable, "DATEVALUE");
					if(value.indexOf(' ') == -1)
					{
						if(operator.equals("="))
							cs2.addCriterion(colFldType, "BETWEEN", new Range(value));
						else if(operator.equals("!="))
							cs2.addCriterion(colFldType, "NOT BETWEEN", new Range(value));
						else if (isComparisonOperator(operator))
							cs2.addCriterion(colFldType, operator, new DateTime(value));
					}
				} else if (fieldType.equals("Number")) {
					colFldType = new Column(custDataTable, "NUMBERVALUE");
					// Only operators accepted by isComparisonOperator are placed into the
					// criterion as an operator.
					if (isComparisonOperator(operator)) {
						cs2.addCriterion(colFldType, operator, new PSParameter());
						// new Double throws NumberFormatException when the value is empty or not
						// numeric.
						customFields.add(new ParameterInfo(0, new Double(value),"number"));
					}
				}

				if(cs2.getCriteriaSize() > 0)
					cs.addCriteria(cs2);
			}
		}

		// set user name and role name
		if (user != null && !user.equals("")) {
			// User and role live on the step table, so either one forces the step-table join
			// below.
			user = "%"+user.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCSTEP_COL_USERNM), "LIKE", new PSParameter());
			addTable = true;
		}
		if (role != null && !role.equals("")) {
			role = "%"+role.trim().toUpperCase()+"%";
			cs.addCriterion(new Function("UPPER",PROCSTEP_COL_ROLENM), "LIKE", new PSParameter());
			addTable = true;
		}

		// Add the step table to the query if necessary.
		if (addTable) {
			q.addFromTable(TBL_PROCSTEP);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
		}

		if(cs.getCriteriaSize() > 0)
			q.addWhereCriteria(cs);

		// Add query to get just the matching loop iteration if needed.
		if (parentLoopIter > 0) {
			Query queryLoopIteration = new Query();
			queryLoopIteration.addSelectColumn(new Column(TBL_PROC, "INSTANCEID"));
			queryLoopIteration.addFromTable(TBL_PROC);
			queryLoopIteration.addWhereCriterion(PROCRECENT_COL_IID, "=", new Column(
										TBL_PROC, "INSTANCEID"));
			queryLoopIteration.addWhereCriterion(PROCRECENT_COL_STATUS, "=", new Column(
				TBL_PROC, "STATUS"));
			queryLoopIteration.addWhereCriterion(PROCRECENT_COL_PSTEPTYPE, "=", new Column(
				TBL_PROC, "PARENTSTEPTYPE"));
			queryLoopIteration.addWhereCriterion(PROC_COL_LOOPITER, "=", Integer.valueOf(parentLoopIter));
			queryLoopIteration.addWhereCriterion(PROC_COL_STEPITER, "=", Integer.valueOf(parentStepIter));

			q.addWhereCriterion(PROCRECENT_COL_IID, "=", queryLoopIteration);
		}

		q.addOrderByColumn(PROCRECENT_COL_AUDTIME, 1);

		// Now step through the query results and build the BasicList
		Debug.logDebugPlus(4,43,119,"ProcessAcess.getWsInstanceList: " +q.toString());
		PreparedStatement ps=null;
		// Placeholders are bound below in a fixed order: dates, model IDs, step ID, keywords,
		// model name, statuses, instance ID, parent instance ID, custom ID, custom fields, user,
		// role. This must follow the order in which the PSParameters were added to the query;
		// adding or moving a criterion above means moving its binding here too.
		try {
			int paramCount=1;
			_sGetWSInstanceList = q.toString();
		    if( isTopOnly && DbUtil.getDBTypeForAlias("ProcessAudit") == 1){
                String rowNumQuery = "SELECT * from ("+_sGetWSInstanceList+") where rownum <="+maxRows;
                ps = new ISPreparedStatement(_ds, rowNumQuery);
		    }else{
		    	ps = new ISPreparedStatement(_ds,_sGetWSInstanceList);
		    }
		    ps.clearParameters();

            if(fromDate > 0)
    			ps.setTimestamp(paramCount++,new java.sql.Timestamp(fromDate), gmtCalendar);

			if(toDate > 0)
    			ps.setTimestamp(paramCount++,new java.sql.Timestamp(toDate), gmtCalendar);

            if(modelId != null && modelId.length > 0)
            {
                for(int j=0;j<modelId.length;j++)
                {
                    ps.setString(paramCount++,modelId[j]);
                }
		    }

			if(stepId != null && !stepId.equals(""))
                ps.setString(paramCount++,stepId);

			if(keywordList != null && !keywordList.isEmpty())
			{
				Iterator<String> keywordIter = keywordList.iterator();
				while (keywordIter.hasNext())
				{
					String keywd = keywordIter.next();
					ps.setString(paramCount++,keywd.toUpperCase());
					ps.setString(paramCount++,keywd.toUpperCase());

					ps.setString(paramCount++,keywd.toUpperCase());

					ps.setString(paramCount++,keywd.toUpperCase());

				}
			}

			if(modelName != null && !modelName.equals(""))
			{
                ps.setString(paramCount++,modelName);
            }

			if (status != null && status.length>0) {
                for(int j=0;j<status.length;j++)
                {
                    ps.setInt(paramCount++, status[j]);
                }
			}

			if (instanceId != null && !instanceId.equals(""))
				ps.setString(paramCount++,instanceId);

			if (parentInstanceId != null && !parentInstanceId.equals(""))
				ps.setString(paramCount++,parentInstanceId);

			if (customId != null && !customId.equals("")) {
				ps.setString(paramCount++, customId);
			}

			// Only String and Number custom rows add entries here, in row order, matching their
			// PSParameters in cs.
			for(ParameterInfo p : customFields)
			{
				String s = p.getType();

				if(s.equalsIgnoreCase("string"))
  				   ps.setString(paramCount++, (String)p.getValue());
				else if(s.equalsIgnoreCase("number"))
					ps.setDouble(paramCount++, (Double) p.getValue());
			}

			if (user != null && !user.equals(""))
				ps.setString(paramCount++,user);

			if (role != null && !role.equals(""))
				ps.setString(paramCount++,role);

			BasicList bl = getList(ps,_liGetWSInstanceList,maxRows);


		// The list layout from the first result is cached statically and passed to every later
		// getList call.
		if(_liGetWSInstanceList == null)
                _liGetWSInstanceList = bl.getListInfo();

		// Rows whose parent step type is 3 are resolved through their steps
		// (only when custom data is given); all other rows are copied without
		// the first two columns (parent instance id and parent step type).
		BasicList searchList = new BasicList();
		BasicList subprocessList = null;
		ListInfo li = null;
		
		if (bl.getRowCount() > 0) {
			while(bl.next())
			{
				// row[0] and row[1] are the first two select columns, PIID and PSTEPTYPE.
				Object[] row = bl.getRow();
				Object parentInstId = row[0];
				String parentType = (String)row[1];
				// Rows started by a parent step of type 3 never appear directly. Only with custom
				// data are they expanded through processStepsInSubProcess.
				if(parentInstId != null && "3".equals(parentType)) {
					if ((customData != null && customData.getRowCount() > 0) && ("3".equals(parentType))) {
						BasicList bl2 = processStepsInSubProcess(row, isTopOnly, maxRows);
						if (bl2 != null && subprocessList != null) {
							subprocessList.append(bl2);
						} else {
							if (bl2 != null && bl2.getRowCount() > 0) { 
								subprocessList = bl2;
							}
						}
					}
					continue;
				}
				
				// The remaining 13 columns must line up with the ListInfo names below, which
				// follow the select order from PROCRECENT_COL_IID onward.
				Object[] newRow = new Object[row.length-2];
				for (int i=2; i<row.length; i++) {
					newRow[i-2] = row[i];
				}
				
				if (li == null) {
					li = new ListInfo(new String[] {
						"INSTANCEID",
						"CUSTOMID",
						"PROCESSKEY",
						"PROCESSKEYDECODE",
						"TYPE",
						"PROCESSLABEL",
						"MODELVERSION",
						"FIRSTSTATUS",
						"FIRSTTIME",
						"LASTSTATUS",
						"LASTTIME",
						"TRACKINGENABLED",
						"DEPLOYMENTVERSION"
					}, new int[] {
						1,
						1,
						1,
						1,
						2,
						1,
						1,
						2,
						5,
						2,
						5,
						2,
						2
					});
					searchList._linfo = li;
					searchList._list = new ArrayList<Object[]>();
				}
				searchList.addRow(newRow, true);
				searchList.getRowCount();
			}
		}
		searchList.getRowCount();

		// If both lists have rows, subprocess rows follow the direct matches. If only one has
		// rows, that one is returned. Otherwise the empty searchList is returned, which has no
		// ListInfo.
		if((searchList != null) && (searchList.getRowCount() > 0) && (subprocessList != null) && (subprocessList.getRowCount() > 0)){
			searchList = searchList.append(subprocessList);
		}else if(subprocessList != null && subprocessList.getRowCount() > 0){
			return subprocessList;
		}else if(searchList != null && searchList.getRowCount() > 0){
			return searchList;
		}

		return searchList;

		} catch (Exception e) {
			Debug.logDebugPlus(0,0,119,Debug.stackTraceToString(e));
			throw e;
		} finally {
            if (ps != null)
            	ps.close();
	    }
    }

	/**
	 * Allow-list of operators that may go into the query text as given. Null gives false, and
	 * surrounding spaces are ignored when checking.
	 */
	private static boolean isComparisonOperator(String op)
	{
		if (op == null)
			return false;
		String o = op.trim();
		return o.equals("=") || o.equals("!=") || o.equals("<>")
			|| o.equals("<") || o.equals(">")
			|| o.equals("<=") || o.equals(">=");
	}
    
}
