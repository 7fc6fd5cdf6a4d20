package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.app.b2b.server.Service;
import com.wm.data.IData;
import com.wm.data.ValuesEmulator;
import com.wm.monitor.common.app.Permissions;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.CriteriaSet;
import com.wm.monitor.db.querygeneration.Field;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 *  data base access object for process instance audit records
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants
{
	public static Table TBL_CON = new Table(ProcessAccess.TBLNM_CON);
	public static Column CON_COL_IID = new Column(ProcessAccess.TBL_CON, "INSTANCEID");
	public static Column CON_COL_ACTION = new Column(ProcessAccess.TBL_CON, "ACTION");
	private static Map<String, Column> sortFieldMapping = new HashMap<>();
	private static Column LASTSTATUS=(Column) null;
	/**
	 * Timestamps are bound with this GMT calendar after fromDate and toDate are converted by
	 * getLocalTime.
	 */
	public static final Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	static Table tblVersion = new Table("WMPROCESSDEFINITION");
	static Query queryVersion = null;
	static Query queryResubmit = null;
	
	/**
	 *  @return paged list of instance records
	 */
	public BasicList getPagedInstanceList(String keyword, String[] modelId, String modelName, String customId, String dateCreated, String instanceId, String parentInstanceId, int[] status, Long fromDate, Long toDate, String stepId, String user, String role, int maxRows, boolean isAnd,IData pipeline) throws SQLException
	{
		String userName = Service.getUser().getName();
		List<?> allowedProcessModelIds = null;
		boolean useDLS = Permissions.isDLSEnabled(userName);
		
		// A DLS user with an empty model filter gets an empty list without any query being run.
		if (useDLS)
		{
			allowedProcessModelIds = Permissions.getFilterSetting(userName,"modelFilter");
			if (allowedProcessModelIds.size() == 0)
			{
				return new BasicList();
			}
		}
		// Built once and then shared by all calls. It correlates to the outer PROCRECENT columns,
		// so it is only valid inside the main query.
		if(queryVersion == null){
			queryVersion = new Query();
			queryVersion.addSelectFunction("MAX", new Column(tblVersion,"DEPLOYMENTVERSION"));
			queryVersion.addFromTable(tblVersion);
			queryVersion.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new Column(tblVersion,"PROCESSKEY"));
			queryVersion.addWhereCriterion(PROCRECENT_COL_MODELVERSION,"=",new Column(tblVersion,"MODELVERSION"));
		}

		// Selects instance ids that have an action 3 record. Built once and reused.
		if(queryResubmit == null){
			queryResubmit = new Query();
			queryResubmit.addSelectFunction("DISTINCT", CON_COL_IID);
			queryResubmit.addFromTable(TBL_CON);
			queryResubmit.addWhereCriterion(CON_COL_ACTION, "=", Integer.valueOf(3));
		}		

		Query q = new Query();
		// Joining the step table yields one row per matching step, and DISTINCT collapses these
		// back to one row per instance.
		q.setQueryDistinct();
		q.addSelectColumn(PROCRECENT_COL_IID);
		q.addSelectColumn(PROCRECENT_COL_PIID);
		q.addSelectColumn(PROCRECENT_COL_IITER);
		q.addSelectColumn(PROCRECENT_COL_EID);
		q.addSelectColumn(PROCRECENT_COL_PROCKEY);
		q.addSelectColumn(PROCDEF_COL_PROCLABEL);
		q.addSelectColumn(PROCRECENT_COL_MODELVERSION);
		q.addSelectColumn(PROCRECENT_COL_FIRSTSTATUS);
		q.addSelectColumn(PROCRECENT_COL_FIRSTTIMESTRING);
		q.addSelectColumn(LASTSTATUS);
		q.addSelectColumn(PROCRECENT_COL_AUDSTRING);
		q.addSelectColumn(PROCRECENT_COL_AUDTIME);
		// join criteria
		q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY);
		// Keeps only the instance's process definition row with the highest deployment version for
		// its process key and model version.
		q.addWhereCriterion(PROCDEF_COL_DEPLVERSION, "=", queryVersion);
		
		CriteriaSet cs = new CriteriaSet();
		if (!isAnd)
		{
			// Operator 2 joins the criteria with OR when isAnd is false. Operator 1 is the AND
			// form used for keywords.
			cs.setOperator(2);
		}
		// create criterion for dates
		CriteriaSet dateCS = new CriteriaSet();
		// fromDate and toDate are unboxed here, so they must not be null. A value of 0 or less
		// means no bound.
		if (fromDate > 0)
		{
			fromDate = MonitorUtil.getLocalTime(fromDate);
			dateCS.addCriterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());
		}
		if (toDate > 0)
		{
			toDate = MonitorUtil.getLocalTime(toDate);
			dateCS.addCriterion(PROCRECENT_COL_AUDTIME, "<=", new PSParameter());
		}
		// Overwrites fromDate and toDate so the binding section binds the range produced from
		// dateCreated.
		if( dateCreated != null && !dateCreated.equals("") ) 
		{
			Range range = MonitorUtil.createDateRangeString(dateCreated);
			fromDate=((Long)range.getBegin().getValue()).longValue();
						
			toDate=((Long)range.getEnd().getValue()).longValue();
			
			dateCS.addCriterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());
			dateCS.addCriterion(PROCRECENT_COL_AUDTIME, "<=", new PSParameter());
		}

		if (dateCS.getCriteriaSize() > 0)
		{
			cs.addCriteria(dateCS);
		}
		// if keyword is present then create keyword criterion set
		if (keyword != null && keyword.length() != 0)
		{
			CriteriaSet kw = new CriteriaSet();
			// Every phrase must match (1), and a phrase matches if any of its four columns matches
			// (2).
			kw.setOperator(1);
			Collection keywds = MonitorUtil.parseKeywordField(keyword);
			Iterator iter = keywds.iterator();
			while (iter.hasNext())
			{
				String keywdphrase = (String) iter.next();
				CriteriaSet kwp = new CriteriaSet();
				kwp.setOperator(2);
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCDEF_COL_DESC), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter());
				kwp.addCriterion(new Function("UPPER", PROCRECENT_COL_IID), "LIKE", new PSParameter());
				kw.addCriteria(kwp);
			}
			cs.addCriteria(kw);
		}

		if (modelId != null && modelId.length > 0)
		{
			InList il = MonitorUtil.createInListAsParams(modelId);
			if (!il.isEmpty())
			{
				cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", il);
			}
		}
		// This list gets no bound values below, so it must not add placeholders to the statement.
		if (useDLS && !allowedProcessModelIds.contains("All Processes") && !allowedProcessModelIds.contains("INCLUDEALL") && (allowedProcessModelIds.size() > 0))
		{
			String[] modelIdArray = (String[]) allowedProcessModelIds.toArray(new String[0]);
			InList inlist = MonitorUtil.createInList(modelIdArray);
			cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", inlist);
		}

		if( modelName != null && !modelName.equals("") ) 
		{
			// The value is rewritten into the bound pattern, for example " abc " becomes "%ABC%",
			// matched against the upper-cased label.
			modelName = "%" + modelName.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter());
		}

		if( status != null && status.length > 0 )
		{
			InList il = MonitorUtil.createInListAsParams(status);
			// When status 32768 is requested, an instance also matches if its id is in the
			// resubmit subquery, even when its status is not in the list.
			if (il.contains(new Field(32768))) 
			{
				CriteriaSet csResubmit = new CriteriaSet();
				csResubmit.setOperator(2);
				csResubmit.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
				csResubmit.addCriterion(PROCRECENT_COL_IID, "IN", queryResubmit);
				
				cs.addCriteria(csResubmit);
			}
			else 
			{
				cs.addCriterion(PROCRECENT_COL_STATUS, "IN", il);
			}	
		}

		if( instanceId != null && !instanceId.equals("") )
		{
			instanceId = "%" + instanceId.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCRECENT_COL_IID), "LIKE", new PSParameter());
		}

		if( parentInstanceId != null && !parentInstanceId.equals("") )
		{
			parentInstanceId = "%" + parentInstanceId.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCRECENT_COL_PIID), "LIKE", new PSParameter());
		}

		if( customId != null && !customId.equals("") )
		{
			customId = "%" + customId.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter());
		}

		// Step, user and role criteria need the step table joined on instance id.
		boolean addTable = false;
		if( stepId != null && !stepId.equals("") )
		{
			stepId = stepId.trim();
			cs.addCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
			addTable = true;
		}

		if( user != null && !user.equals("") )
		{
			user = "%" + user.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCSTEP_COL_USERNM), "LIKE", new PSParameter());
			addTable = true;
		}

		if( role != null && !role.equals("") )
		{
			role = "%" + role.trim().toUpperCase() + "%";
			cs.addCriterion(new Function("UPPER", PROCSTEP_COL_ROLENM), "LIKE", new PSParameter());
			addTable = true;
		}

		if( addTable )
		{
			q.addFromTable(TBL_PROCSTEP);
			q.addWhereCriterion(PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID);
		}

		if (cs.getCriteriaSize() > 0)
		{
			q.addWhereCriteria(cs);
		}
		Debug.logDebugPlus(4, 43, 119, "ProcessAcess.getPagedInstanceList: " + q.toString());

		PreparedStatement ps = null;

		try
		{
			// Values below are bound strictly in the order their placeholders were added above:
			// dates, keywords, model ids, model name, status, instance id, parent id, custom id,
			// step id, user, role. Reordering either side shifts every later parameter.
			int paramCount = 1;
			String fromIndexString = ValuesEmulator.getString(pipeline,"fromIndex");
			String toIndexString = ValuesEmulator.getString(pipeline,"toIndex");
			int fromIndex=0;
			int toIndex=0;
			// Both indices must be present and numeric, otherwise parseInt throws. toIndex 0 means
			// no database paging.
			if(fromIndexString!=null && toIndexString!=null && !"".equals(fromIndexString) && !"".equals(toIndexString)){
							
				fromIndex=Integer.parseInt(fromIndexString);
				toIndex=Integer.parseInt(toIndexString);
			}
			String queryString = q.toString();

			String sortBy         = (String)ValuesEmulator.get(pipeline,"sortColumn");
			String sortOrder ="ASC";
			String sortOrderInput         = (String)ValuesEmulator.get(pipeline,"sortAscending");
			if( "false".equalsIgnoreCase(sortOrderInput))
			sortOrder = "DESC";
			// page at database level by wrapping the query with a row number column
			if(toIndex!=0){

			// Relies on the first "FROM" in the generated text being the outer FROM clause. The
			// character before it is dropped so the row-number column can be spliced in.
			int fromClauseIdx=queryString.indexOf("FROM");
			String queryStringBeforeFromClause=queryString.substring(0,fromClauseIdx-1);


			// sortBy must be a key of sortFieldMapping, since its mapped column text is inserted
			// directly into the ORDER BY.
			String rowNumClause=", ROW_NUMBER() OVER (ORDER BY "+sortFieldMapping.get(sortBy)+" "+sortOrder+" ) AS ROWNUMBER ";
			String mainQueryWithRowNumClause=queryStringBeforeFromClause+rowNumClause+queryString.substring(fromClauseIdx);
			// ROW_NUMBER counts from 1 and BETWEEN is inclusive, so fromIndex 11 and toIndex 20
			// select rows 11 through 20.
			queryString="SELECT * FROM("+mainQueryWithRowNumClause+") MAINQUERY WHERE ROWNUMBER BETWEEN "+fromIndex+" AND "+toIndex+" ORDER BY ROWNUMBER";

			    if(DbUtil.getDBTypeForAlias("ProcessAudit")==2)	{
			    	queryString="SELECT TOP "+(toIndex-fromIndex)+" * FROM("+mainQueryWithRowNumClause+") MAINQUERY WHERE ROWNUMBER BETWEEN "+fromIndex+" AND "+toIndex+" ORDER BY ROWNUMBER";
			    }
			    if(DbUtil.getDBTypeForAlias("ProcessAudit")==5)	{
			    	queryString="SELECT * FROM ("+queryString+" ) MAINQUERY "+"ORDER BY "+sortFieldMapping.get(sortBy)+" "+sortOrder+" LIMIT "+(fromIndex-1)+", "+(toIndex-fromIndex);
					}
			}
			Debug.logDebugPlus(4, 43, 119, queryString);
			ps = new ISPreparedStatement(_ds, queryString);
			ps.clearParameters();

			if (fromDate > 0)
			{
				ps.setTimestamp(paramCount++,new Timestamp(fromDate.longValue()),gmtCalendar);
			}
			if (toDate > 0)
			{
				ps.setTimestamp(paramCount++,new Timestamp(toDate.longValue()),gmtCalendar);
			}
			if (keyword != null && keyword.length() != 0)
			{
				CriteriaSet kw = new CriteriaSet();
				kw.setOperator(1);
				// Must yield the same phrases in the same order as the parse used to build the
				// criteria.
				Collection keywds = MonitorUtil.parseKeywordField(keyword);
				if (keywds != null && !keywds.isEmpty())
				{

					for (java.util.Iterator iter = keywds.iterator(); iter.hasNext();)
					{
						String keywd = (String) iter.next();
						// Four values per phrase, one for each LIKE placeholder added per phrase.
						ps.setString(paramCount++, keywd.toUpperCase());
						ps.setString(paramCount++, keywd.toUpperCase());
						ps.setString(paramCount++, keywd.toUpperCase());
						ps.setString(paramCount++, keywd.toUpperCase());
					}
				}
			}

			if (modelId != null && modelId.length > 0)
			{
				for (int j = 0; j < modelId.length; j++)
				{
						ps.setString(paramCount++, modelId[j]);
				}
			}

			if (modelName != null && !modelName.equals(""))
			{
				ps.setString(paramCount++, modelName);
			}

			if( status != null && status.length > 0 )
			{
				for(int j=0; j < status.length; j++)
				{
					ps.setInt(paramCount++, status[j]);
				}
			}

			if( instanceId != null && !instanceId.equals("") )
			{
				ps.setString(paramCount++, instanceId);
			}

			if( parentInstanceId != null && !parentInstanceId.equals("") )
			{
				ps.setString(paramCount++, parentInstanceId);
			}

			if( customId != null && !customId.equals("") )
			{
				ps.setString(paramCount++, customId);
			}

			if( stepId != null && !stepId.equals("") )
			{
				ps.setString(paramCount++, stepId);
			}

			if( user != null && !user.equals("") )
			{
				ps.setString(paramCount++, user);
			}

			if( role != null && !role.equals("") )
			{
				ps.setString(paramCount++, role);
			}
			ListInfo li = null;
			BasicList bl = getList(ps, li, maxRows);
			
			// if pagination is done at DB level no sorting is needed(already sorted at db level)     
			if(toIndex==0 && sortBy != null && !sortBy.equals("") && sortOrder != null && !sortOrder.equals(""))
			{
				if( "true".equals(sortOrderInput) )
				{
					bl.sort(sortBy, true);
				}
				else
				{
					bl.sort(sortBy, false);
				}
			}
			return bl;
		}
		catch (SQLException e)
		{
			// The exception is logged and then rethrown unchanged to the caller.
			Debug.logDebugPlus(2, 0, 120, Debug.stackTraceToString(e));

			throw e;
		}
		finally
		{
			// The statement is closed on both the success and failure paths.
			if (ps != null)
			{
				ps.close();
			}
		}
	}

	private static Query countQueryVersion = null;
}
