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
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants
{
    public static Table TBL_CON = new Table( TBLNM_CON );
    public static Column CON_COL_IID    = new Column( TBL_CON, "INSTANCEID" );
    public static Column CON_COL_ACTION = new Column( TBL_CON, "ACTION" );
    /**
     * Shared GMT calendar passed to setTimestamp, so stored times are read and written as GMT.
     */
    public static final Calendar gmtCalendar = Calendar.getInstance( TimeZone.getTimeZone( "GMT" ) );
    static Table tblVersion = new Table("WMPROCESSDEFINITION");

    static Query queryResubmit = null;


    /**
     * Static and shared by all calls. Entry 0 is always TBL_PROCDATA, and later entries are added
     * on demand by getWsInstanceListCount.
     */
    private static List<Table> customDataTables = new LinkedList<Table>();

    /**
     * Holds one custom-field value waiting to be bound, plus a "string" or "number" tag that
     * chooses setString or setDouble. Entries are bound in list order.
     */
    class ParameterInfo {        
        int    index;
        Object value;
        String type;

        public ParameterInfo( int    index1,
                               Object value1,
                               String type1 )
        {
             index = index1;
             value = value1;
             type = type1;
        }

        public int getIndex(){
            return index;
        }

        public void setIndex( int    index1 ){
            index = index1;
        }
        
        public Object getValue()
        {
            return value;
        }

        public void setValue( Object value1 ){
            value = value1;
        }

        public String getType(){
            return type;
        }
        
        public void setType( String type1 ){
            type = type1;
        }
        
    };

    
    
    /**
     * 
     * <p>
     * Returns the number of process instances matching the selected filter criteria.
     * <p>
     *   
     *
     * @param keyword              String
     * @param modelId              String[]
     * @param modelName            String
     * @param customId             String
     * @param modelVersion         String[]
     * @param instanceId           String
     * @param parentInstanceId     String
     * @param status               int[]
     * @param range                String
     * @param fromDate             Long
     * @param toDate               Long
     * @param filterOnLast         boolean
     * @param stepId               String
     * @param user                 String
     * @param role                 String
     * @param error                String
     * @param customData           Table
     * @param isAnd                boolean
     * @param parentLoopIter       int
     * @param parentStepIter       int
     * @return int                 total number of processes going thru the filter 
     * @throws SQLException        if error occurs 
     */
    public int getWsInstanceListCount( String       keyword,        
                                       String []    modelId,            
                                       String       modelName,      
                                       String       customId,       
                                       String []    modelVersion,       
                                       String       instanceId,     
                                       String       parentInstanceId,
                                       int []       status,
                                       String       range,          
                                       Long         fromDate,       
                                       Long         toDate,
                                       boolean      filterOnLast,
                                       String       stepId,         
                                       String       user,           
                                       String       role,           
                                       String       error,
                                       com.wm.util.Table customData,
                                       boolean      isAnd, 
                                       int          parentLoopIter,
                                       int          parentStepIter) 
      throws SQLException
    {
        Query countQueryVersion = null;
        List<ParameterInfo> customFields = new LinkedList<ParameterInfo>();

        String userName = Service.getUser().getName();
        List<String> modellist = null;

        boolean useDLS = Permissions.isDLSEnabled( userName );
        if( useDLS )
        {
            // An empty model filter means the user may see no models, so the count is 0 without a
            // query. The filter values "All Processes" and "INCLUDEALL" skip the model restriction
            // further down.
            modellist = Permissions.getFilterSetting( userName, "modelFilter" );
            if( modellist.size() == 0 )
                return 0;
        }


        // countQueryVersion is a local that starts null, so this block runs on every call. It is a
        // correlated subquery: it takes the highest DEPLOYMENTVERSION for the outer row's process
        // key and model version.
        if( countQueryVersion == null )
        {
            countQueryVersion = new Query();
            countQueryVersion.addSelectFunction( "MAX", new Column( tblVersion, "DEPLOYMENTVERSION" ) );
            countQueryVersion.addFromTable( tblVersion );
            countQueryVersion.addWhereCriterion( PROCRECENT_COL_PROCKEY, "=", new Column( tblVersion, "PROCESSKEY" ) );
            countQueryVersion.addWhereCriterion( PROCRECENT_COL_MODELVERSION, "=", new Column( tblVersion, "MODELVERSION" ) );
        }

        // Built once and shared through the static field. It selects instances that have an action
        // row with value 3.
        if( queryResubmit == null ) 
        {        
            queryResubmit = new Query();
            queryResubmit.addSelectFunction( "DISTINCT", CON_COL_IID );
            queryResubmit.addFromTable( TBL_CON );
            queryResubmit.addWhereCriterion( CON_COL_ACTION, "=", 3 ); 
        }

        Query q = new Query();
        q.addSelectFunction( new Function("COUNT", PROCRECENT_COL_IID, true) );
        q.addFromTable( TBL_PROCRECENT );
        q.addFromTable( TBL_PROCDEF );
        // Restrict to the most recent versions of the process selected.
        q.addWhereCriterion( PROCRECENT_COL_PROCKEY, "=", PROCDEF_COL_PROCKEY );
        q.addWhereCriterion( PROCDEF_COL_DEPLVERSION, "=", countQueryVersion );

        CriteriaSet cs = new CriteriaSet();
        if (!isAnd)
            cs.setOperator( 2 );

        CriteriaSet dateCS = new CriteriaSet();
        // A non-empty range replaces any fromDate and toDate passed in.
        if( range != null && range.length() != 0 )
        {
            Range rangedt = MonitorUtil.createDateRangeString( range );
            fromDate = ((Long)rangedt.getBegin().getValue()).longValue();
            toDate = ((Long)rangedt.getEnd().getValue()).longValue();           
        }

        // fromDate and toDate are unboxed here, so both must be non-null unless range was given.
        // filterOnLast picks which time column is tested. Each bound adds one placeholder only
        // when it is positive.
        if( !filterOnLast )
        {
            if( fromDate > 0 )
                dateCS.addCriterion( PROCRECENT_COL_FIRSTTIME, ">=", new PSParameter() );
            if( toDate > 0 )
                dateCS.addCriterion( PROCRECENT_COL_FIRSTTIME,  "<=", new PSParameter() );
        }
        else
        {
            if( fromDate > 0 )
                dateCS.addCriterion( PROCRECENT_COL_AUDTIME,  ">=", new PSParameter() );
            if( toDate > 0 )
                dateCS.addCriterion( PROCRECENT_COL_AUDTIME, "<=", new PSParameter() );
        }

        if( dateCS.getCriteriaSize() > 0 )
            q.addWhereCriteria( dateCS );


        boolean addTable = false;
        // With isAnd false, the model list and step id are grouped in their own set on the query's
        // top level. That stops cs's operator from being applied between them.
        if ( !isAnd && modelId != null && modelId.length > 0 && stepId != null && !stepId.equals( "" ))
        {
            CriteriaSet idSet = new CriteriaSet();
    
            InList il = MonitorUtil.createInListAsParams( modelId );
            if( !il.isEmpty() )
                idSet.addCriterion( PROCRECENT_COL_PROCKEY, "IN", il );
            idSet.addCriterion( PROCSTEP_COL_STEPID, "=", new PSParameter() );
            addTable = true;
            q.addWhereCriteria( idSet );
        }
        else
        {        
            if( modelId != null && modelId.length > 0 )
            {
                InList il = MonitorUtil.createInListAsParams( modelId );
                if( !il.isEmpty() )
                    q.addWhereCriterion( PROCRECENT_COL_PROCKEY, "IN", il );
            }
            if ( stepId != null && !stepId.equals("") )
            {
                stepId = stepId.trim();
                q.addWhereCriterion( PROCSTEP_COL_STEPID, "=", new PSParameter() );
                addTable = true;
            }
        }

        Collection<String> keywordList = null;

        if( keyword != null && keyword.length() != 0 )
        {
            CriteriaSet kw = new CriteriaSet();
            // Keywords are combined with operator 1. Each keyword's three columns are combined
            // with operator 2, and each keyword uses three placeholders, bound three times per
            // keyword below.
            kw.setOperator( 1 ); 

            keywordList = com.wm.monitor.common.util.MonitorUtil.parseKeywordField(keyword);

            for ( Iterator<String> keywordIter = keywordList.iterator(); keywordIter.hasNext(); )
            {
                CriteriaSet kwp = new CriteriaSet();
                kwp.setOperator( 2 ); 
 
                kwp.addCriterion( new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter() );
                kwp.addCriterion( new Function("UPPER", PROCDEF_COL_DESC), "LIKE", new PSParameter() );
                kwp.addCriterion( new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter() );
                kw.addCriteria( kwp );

                // The iterator only sets how many groups are built. The keyword text itself is
                // bound later from keywordList.
                keywordIter.next();
            }
            cs.addCriteria( kw );
        }
        
        // Restrict to the process models the user is allowed to see.
        if( useDLS && !modellist.contains("All Processes") && 
            !modellist.contains("INCLUDEALL") )
        {
            if( modellist.size() > 0 )
            {
                String [] modid = (String [])modellist.toArray(new String[0]);
                // createInList is used here, not createInListAsParams, so these model ids add no
                // placeholders to bind.
                InList inlist = MonitorUtil.createInList( modid );
                cs.addCriterion(PROCRECENT_COL_PROCKEY, "IN", inlist);
            }  
        }


        if( modelName != null && !modelName.equals("") )
        {
            // The wildcard-wrapped, upper-cased text is kept in the parameter, so the binding
            // below uses this value rather than the caller's.
            modelName = "%" + modelName.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCDEF_COL_PROCLABEL), "LIKE", new PSParameter() );
        }

        if( status != null && status.length > 0 )
        {
            InList il = MonitorUtil.createInListAsParams( status );
            // When the requested statuses include 32768, the status test and the queryResubmit
            // membership test are grouped with operator 2, the value also used when isAnd is
            // false. The subquery's action value is a literal, so no extra parameter is bound for
            // it.
            if (il.contains(new Field(32768)))
            {
                CriteriaSet csResubmit = new CriteriaSet();
                csResubmit.setOperator( 2 );
                csResubmit.addCriterion( PROCRECENT_COL_STATUS, "IN", il );
                csResubmit.addCriterion( PROCRECENT_COL_IID, "IN", queryResubmit );
                cs.addCriteria( csResubmit );
            } else {
                cs.addCriterion( PROCRECENT_COL_STATUS, "IN", il );
            }
        }

        if( instanceId != null && !instanceId.equals("") )
        {
            instanceId = "%" + instanceId.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCRECENT_COL_IID), "LIKE", new PSParameter() );
        }

        if( parentInstanceId != null && !parentInstanceId.equals("") )
        {
            parentInstanceId = "%" + parentInstanceId.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCRECENT_COL_PIID), "LIKE", new PSParameter() );
        }

        if( customId != null && !customId.equals("") )
        {
            customId = "%" + customId.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCRECENT_COL_EID), "LIKE", new PSParameter() );
        }

        if( customData != null && customData.getRowCount() > 0 )
        {

            // j counts processed rows and always equals i. The first row always adds table 0 to
            // FROM. Later rows add their own table only when isAnd is set, so in OR mode every row
            // tests the same table.
            int j=0;  //tracks number of custom data rows processed
            if(customDataTables.size() == 0) customDataTables.add(TBL_PROCDATA);
            // The static list grows to the largest row count seen so far and is never shrunk. Each
            // extra entry is a distinct Table object, so with isAnd every row can join its own
            // copy against the same instance. For example, 3 rows with a list of 1 adds 2 tables.
            if(customDataTables.size() < customData.getRowCount() ){

                int n = customData.getRowCount() - customDataTables.size();
                Table custTable = null;
                for( int m=0; m<n; m++ ){
                    custTable = new Table( "PRA_STEP_LOGGED_FIELD" );
                    customDataTables.add(custTable);
                }
            }
            Table custDataTable = null;
            for( int i=0; i<customData.getRowCount(); i++ )
            {
                CriteriaSet cs2 = new CriteriaSet();
                Values row = customData.getRow( i );
                String fieldAlias = (String) row.getValue( "fieldName" );
                String fieldType = (String) row.getValue( "fieldType" );
                String operator = (String) row.getValue( "fieldOp" );
                String value = (String) row.getValue( "value" );

                if(j>0 && isAnd)
                {
                  custDataTable = customDataTables.get(i);
                  q.addFromTable(custDataTable);
                }
                if(j==0)
                {
                  custDataTable = customDataTables.get(0);
                  q.addFromTable(custDataTable);
                }
                Column colFldName = new Column(custDataTable, "FIELDALIAS");
                Column colInstanceID = new Column(custDataTable, "INSTANCEID");

                // In OR mode the instance join is placed on the query itself rather than in cs2.
                // This keeps it from being OR-ed with the other rows' conditions. In AND mode each
                // row carries its own join inside cs2.
                if( isAnd==false && j==0)
                {
                  q.addWhereCriterion( colInstanceID,"=", PROCRECENT_COL_IID );
                }
                else if(isAnd) cs2.addCriterion( colInstanceID, "=", PROCRECENT_COL_IID );
                j++;
                cs2.addCriterion( colFldName, "=", fieldAlias );

                Column colFldType = null;

                if( value == null) value="";
                if( fieldType == null) fieldType="";
                if( operator == null) operator="";

                value = value.trim();

                if (fieldType.equals("String"))
                {
                    colFldType = new Column(custDataTable, "STRINGVALUE");

                    // An operator other than these three adds no value test. The row still
                    // restricts on FIELDALIAS and, in AND mode, on the instance join.
                    if (operator.equals("Contains"))
                    {
                        cs2.addCriterion( new Function("UPPER", colFldType), "LIKE", new PSParameter() );
                        customFields.add( new ParameterInfo( 0, "%" + value.toUpperCase() + "%", "string" ) );
                    }
                    if (operator.equals("="))
                    {   
                        cs2.addCriterion( colFldType, "=", new PSParameter() );
                        customFields.add( new ParameterInfo( 0, value.toUpperCase(), "string" ) );
                    }
                    if (operator.equals("NotContains"))
                    {
                        cs2.addCriterion( new Function("UPPER", colFldType), "NOT LIKE", new PSParameter() );
                        customFields.add( new ParameterInfo( 0, "%" + value.toUpperCase() + "%", "string" ) );   
                    }
                }
                else if (fieldType.equals("Date"))
                {                    
                   colFldType = new Column(custDataTable, "DATEVALUE");
                   
                   // A date value containing a space adds no date criterion, only the field-name
                   // match. Date criteria use Range or DateTime literals, so they add no entry to
                   // customFields.
                   if( value.indexOf(' ') == -1 )
                   {
                        if (operator.equals("="))
                            cs2.addCriterion( colFldType, "BETWEEN", new Range( value ) );
                        else if (operator.equals("!="))
                            cs2.addCriterion( colFldType, "NOT BETWEEN", new Range( value ) );
                        else if (isComparisonOperator( operator ))
                            cs2.addCriterion( colFldType, operator, new DateTime( value ) );
                   }
                }
                else if (fieldType.equals("Number"))
                {
                    colFldType = new Column(custDataTable, "NUMBERVALUE");
                    // The operator text goes into the SQL as it stands, so only the seven
                    // comparison operators are accepted. A blank or non-numeric value throws
                    // NumberFormatException from new Double before the query runs.
                    if (isComparisonOperator( operator ))
                    {
                        cs2.addCriterion( colFldType, operator, new PSParameter() );
                        customFields.add( new ParameterInfo( 0, new Double( value ), "number" ) );
                    }
                }

                if( cs2.getCriteriaSize() > 0 )
                    cs.addCriteria( cs2 );
            }
        }

        if( user != null && !user.equals("") )
        {
            user = "%" + user.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCSTEP_COL_USERNM), "LIKE", new PSParameter() );
            addTable = true;
        }
        if( role != null && !role.equals("") )
        {
            role = "%" + role.trim().toUpperCase() + "%";
            cs.addCriterion( new Function("UPPER", PROCSTEP_COL_ROLENM), "LIKE", new PSParameter() );
            addTable = true;
        }

        // The step table is joined once, however many of step id, user or role asked for it.
        if ( addTable )
        {
            q.addFromTable( TBL_PROCSTEP );
            q.addWhereCriterion( PROCSTEP_COL_IID, "=", PROCRECENT_COL_IID );
        }

        if( cs.getCriteriaSize() > 0 )        
            q.addWhereCriteria( cs );

        // parentStepIter is used only when parentLoopIter is positive. Both go into the subquery
        // as literals, so they add no placeholders.
        if (parentLoopIter > 0) {
            Query queryLoopIteration = new Query();
            queryLoopIteration.addSelectColumn( new Column ( TBL_PROC, "INSTANCEID" ) );
            queryLoopIteration.addFromTable( TBL_PROC );
            queryLoopIteration.addWhereCriterion( PROCRECENT_COL_IID, "=",
                new Column ( TBL_PROC, "INSTANCEID" ) );
            queryLoopIteration.addWhereCriterion( PROCRECENT_COL_STATUS, "=",
                new Column( TBL_PROC, "STATUS" ) );
            queryLoopIteration.addWhereCriterion( PROCRECENT_COL_PSTEPTYPE, "=",
                new Column( TBL_PROC, "PARENTSTEPTYPE" ) );
            queryLoopIteration.addWhereCriterion( PROC_COL_LOOPITER, "=", parentLoopIter );
            queryLoopIteration.addWhereCriterion( PROC_COL_STEPITER, "=", parentStepIter );
            q.addWhereCriterion( PROCRECENT_COL_IID, "=", queryLoopIteration );
        }
        Debug.logDebugPlus( 4, 43, 119, "ProcessAcess.getWsInstanceListCount: " + q.toString() );

        PreparedStatement ps = null;

        try
        {
            // Values are bound strictly in the order their placeholders were added above: dates,
            // model ids, step id, three per keyword, model name, statuses, instance id, parent id,
            // custom id, custom fields, user, role. Adding, moving or dropping a PSParameter above
            // means changing this sequence to match.
            int paramCount = 1;
            ps = new ISPreparedStatement( _ds, q.toString() );
            ps.clearParameters();

            if( fromDate > 0 )
            {
                // The Calendar makes the timestamps count as GMT for the driver, whatever the
                // server's default zone.
                ps.setTimestamp( paramCount++, new Timestamp( fromDate.longValue() ), gmtCalendar );
            }
            if( toDate > 0 )
            {
                ps.setTimestamp( paramCount++, new Timestamp( toDate.longValue() ), gmtCalendar );
            }

            if ( modelId != null && modelId.length > 0 )
            {
                for( int j=0; j<modelId.length; j++ )
                    ps.setString( paramCount++, modelId[j] );
            }
            if( stepId != null && !stepId.equals("") )
            {
                ps.setString( paramCount++, stepId );
            }

            if( keywordList != null && !keywordList.isEmpty() )
            {
                for( String keywd: keywordList )
                {
                    ps.setString( paramCount++, keywd.toUpperCase() );
                    ps.setString( paramCount++, keywd.toUpperCase() );
                    ps.setString( paramCount++, keywd.toUpperCase() );
                }
            }
            
            if( modelName != null && !modelName.equals("") )
            {
                ps.setString( paramCount++, modelName );
            }

            if( status != null && status.length > 0 )
            {
                for( int j=0; j<status.length; j++ )
                    ps.setInt( paramCount++, status[j] );
            }

            if( instanceId != null && !instanceId.equals("") )
            {
                ps.setString( paramCount++, instanceId );
            }

            if( parentInstanceId != null && !parentInstanceId.equals("") )
            {
                ps.setString( paramCount++, parentInstanceId );
            }

            if( customId != null && !customId.equals("") )
            {
                ps.setString( paramCount++, customId );
            }

            // Entries whose type is neither "string" nor "number" bind nothing. Such entries would
            // shift every later placeholder.
            for( ParameterInfo p : customFields){
                String s = p.getType();
                if( s.equalsIgnoreCase("string") )
                    ps.setString( paramCount++, (String)p.getValue() );
                else if( s.equalsIgnoreCase("number") )
                    ps.setDouble( paramCount++, ((Double)p.getValue()).doubleValue() );
            }

            if( user != null && !user.equals("") )
            {
                ps.setString( paramCount++, user );
            }
            if( role != null && !role.equals("") )
            {
                ps.setString( paramCount++, role );
            }

            int totalItems = getCount(ps);
            return totalItems;
        }
        catch(SQLException e)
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



    private static String _sGetRunningInstanceList = null;
    private static ListInfo _liGetRunningInstanceList = null;
    /**
     * Returns the running instances of a process model whose model version differs from the given one.
     * @param modelId
     * @param modelVersion
     */
    public BasicList getRunningProcessInstances(String modelId, String modelVersion) throws SQLException
    {
        // The SQL text is built once and cached in the static field. Each call then binds only the
        // model id and the version to exclude.
        if (_sGetRunningInstanceList == null ) {
            InList stateInList = new InList();
            stateInList.addField(new Integer(1));
            stateInList.addField(new Integer(16));
            stateInList.addField(new Integer(12288));
            stateInList.addField(new Integer(8));
            stateInList.addField(new Integer(2048));
            stateInList.addField(new Integer(101));
            stateInList.addField(new Integer(105));
            stateInList.addField(new Integer(106));

            Query q = new Query();
            q.addSelectColumn( PROCRECENT_COL_IID);
            q.addWhereCriterion(PROCRECENT_COL_PROCKEY, "=", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_MODELVERSION, "<>", new PSParameter());
            q.addWhereCriterion(PROCRECENT_COL_STATUS, "IN", stateInList);
            Debug.logDebugPlus( 4, 304, 120, q.toString() );
            _sGetRunningInstanceList = q.toString();
        }

        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement( _ds, _sGetRunningInstanceList );
            ps.clearParameters();

            ps.setString( 1, modelId );
            ps.setString( 2, modelVersion );

            // The ListInfo from the first result is cached and passed to later getList calls for
            // this query.
            BasicList bl  = getList(ps, _liGetRunningInstanceList);
            if (_liGetRunningInstanceList == null) {
                _liGetRunningInstanceList = bl.getListInfo();
            }
            return bl;
        }
        catch(SQLException e)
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

    private static String _sPipeline = null;
    private static ListInfo _liPipeline = null;
    /**
     * Get step pipelines for either a step or an instance.
     * @param instanceId
     * @param instanceIteration
     * @param stepId
     * @param stepIteration
     */
    public BasicList getPipeline(String instanceId, int instanceIteration, String stepId, int stepIteration) throws SQLException
    {
        // The SQL is built once. Its four placeholders must be bound in the order instance id,
        // instance iteration, step id, step iteration.
        if (_sPipeline == null) {
            Query q = new Query();
            q.addSelectColumn(PROCSTEP_COL_SVRID);
            q.addSelectColumn(PROCSTEP_COL_PIPE);
            q.addSelectColumn(PROCSTEP_COL_STATUS);
            q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
            q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
            _sPipeline = q.toString();
        }

        PreparedStatement ps = null;
        try
        {
            ps = new ISPreparedStatement(_ds, _sPipeline);
            ps.clearParameters();

            ps.setString(1, instanceId);
            ps.setInt(2, instanceIteration);
            ps.setString(3, stepId);
            ps.setInt(4, stepIteration);

            BasicList bl = null;
            bl = getList(ps, _liPipeline); 

            if( _liPipeline == null ) _liPipeline = bl.getListInfo();

            return bl;
        }
        catch(SQLException e)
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

    private static String _sPipelineIsNull = null;
    private static ListInfo _liPipelineIsNull = null;

    /**
     * Looks up the step rows matching the four keys. Only index 0 of the result is ever set: it
     * becomes 1 if some row has PIPELINEFLAG 1, and otherwise both slots stay null.
     */
    public Integer[] pipelineIsNull(String instanceId, int instanceIteration, String stepId, int stepIteration)
            throws SQLException
    {
        if (_sPipelineIsNull == null) {
            Query q = new Query();
            q.addSelectColumn(PROCSTEP_COL_PIPEFLAG);
            q.addSelectColumn(PROCSTEP_COL_STATUS);
            q.addWhereCriterion(PROCSTEP_COL_IID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_IITER, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPID, "=", new PSParameter());
            q.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", new PSParameter());
            q.addOrderByColumn(PROCSTEP_COL_STATUS, 0);
            _sPipelineIsNull = q.toString();
        }

        PreparedStatement ps = null;
        Integer[] flags = new Integer[2];
        try {
            ps = new ISPreparedStatement(_ds, _sPipelineIsNull);
            ps.clearParameters();

            ps.setString(1, instanceId);
            ps.setInt(2, instanceIteration);
            ps.setString(3, stepId);
            ps.setInt(4, stepIteration);

            BasicList bl = null;
            bl = getList(ps, _liPipelineIsNull); 

            if( _liPipelineIsNull == null ) _liPipelineIsNull = bl.getListInfo();

            while (bl.next()) {
                Object[] row = bl.getRow();
                // PIPELINEFLAG must come back as an Integer; a null or other type fails here.
                Integer pipe = (Integer)row[bl.getIndex("PIPELINEFLAG")];
                if (pipe.intValue() == 1) {
                    flags[0] = pipe;
                    break;
                }
            }

            return flags;
        }
        catch(SQLException e)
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

    private static String _sRecentStatus = null;
    private static ListInfo _liRecentStatus = null;
    /**
     * get recent process instances by instance status.
     * @param statusCode
     * @param locale
     */
    public BasicList getRecentStatusInstances(Integer statusCode, Locale locale) throws SQLException
    {
        // statusCode must be non-null, since it is unboxed before delegating.
        return getRecentStatusInstances(statusCode.intValue(), locale);
    }

    private static boolean isComparisonOperator( String op )
    {
        // The accepted set is the seven SQL comparison operators. op must be non-null, which the
        // callers ensure by defaulting it to an empty string.
        return op.equals("=") || op.equals("!=") || op.equals("<>")
            || op.equals("<") || op.equals(">")
            || op.equals("<=") || op.equals(">=");
    }

}
