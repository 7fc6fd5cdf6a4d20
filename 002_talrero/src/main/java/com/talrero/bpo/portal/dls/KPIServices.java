package com.talrero.bpo.portal.dls;

import com.talrero.bpo.common.dls.QueryException;
import com.talrero.bpo.common.dls.QueryHelper;
import com.talrero.bpo.common.dls.QueryNameMissingException;
import com.talrero.bpo.common.dls.QueryTypeException;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.bpo.service.data.access.model.IKPIService;
import com.talrero.bpo.service.dls.DLSBaseValueObject;
import com.talrero.bpo.service.dls.InvalidBusinessDataTypeException;
import com.talrero.bpo.service.dls.KPIMonitorValueObject;
import com.talrero.bpo.service.monitor.IMonitorService;
import com.talrero.bpo.service.monitor.Monitor;
import com.talrero.caf.wsclient.AuthCredentials;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.caf.wsclient.proxy.IWSProxyFactory;
import com.talrero.optimize.event.common.KPI;
import com.talrero.optimize.event.common.VersionedObject;
import com.talrero.portal.PortalException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Class to handle the access points to the DLS defined KPI entries. 
 */
public class KPIServices {
	// Constants
	public static final String DLS_KPI_MONITORS = "KPI_Monitors";
	/**
	 * This is the flag sub-query name under a KPI entry, and its value is read as a boolean
	 * string.
	 */
	public static final String DLS_KPI_ALLMONITORS = "KPI_AllMonitors";
	/**
	 * This constant is not referenced by the methods in this class.
	 */
	public static final String DLS_KPI_KPI = "KPI_KPI";
	
	
	
	// Data Members
	private static int logLevel = 1;



    /**
     * Get a list of all entries that have been specified as being accessible to this
     * user.
     * 
     * @param user - The user/row label to get the accessible entries for.
     * @return List of <code>String</code> objects that are KPI names.
     * @throws InvalidBusinessDataTypeException
     * @throws PortalException
     * @throws QueryException
     */
    public final static List getAccessibleKPIs( String user )
    	throws InvalidBusinessDataTypeException, PortalException, QueryException
    {
        // "KPIs" is the sub-query name that updateAccessableResources writes under the user's
        // query.
        List KPIList = ResourceServices.getAccessiableResources( user, "KPIs" );
        return KPIList;
    }
    
    /**
     * Set the list of all entries that are accessible to this user. The previous
     * list of entries are deleted and this list is put in its place.
     * 
     * @param user - The user/row label to get the accessible entries for.
     * @param kpiList - A list of <code>String</code> that represent the KPI names
     * that the specified user should have access rights to.
     * @throws InvalidBusinessDataTypeException - Will never throw this exception.
     * @throws PortalException
     * @throws QueryTypeException
     */
    public final static void setAccessibleKPIs( String user, List kpiList )
	    throws InvalidBusinessDataTypeException, PortalException, QueryTypeException
    {
        // Replace mode: KPIs absent from kpiList are removed and a null or empty list clears the
        // user's KPIs.
        updateAccessableResources( user, kpiList, true );
    }


    /**
     * Update the list of all entries that are accessible to this
     * user. Only add in the new ones. This method will NOT remove existing entries.
     * 
     * @param user - The user/row label to get the accessible entries for.
     * @param kpiList - A list of <code>String</code> that represent the KPI names
     * that the specified user should have access rights to.
     * @throws InvalidBusinessDataTypeException
     * @throws PortalException
     * @throws QueryTypeException
     */
    public final static void updateAccessibleKPIs( String user, List kpiList )
	    throws InvalidBusinessDataTypeException, PortalException, QueryTypeException
    {
        // Add mode: existing KPIs stay, and a null list throws NullPointerException.
        updateAccessableResources( user, kpiList, false );
    }
    
    /**
     * This method will update a user row with the list of accessible 
     * resources that have been specified in kpiList. Only the values in
     * kpiList should be included.
     * 
     * @param user - The user/row label to get the accessible entries for.
     * @param kpiList - The new list of accessible KPI resources for this user.
     * @param replace - Indicates to replace the resources if it is true or add them if false
     * @throws PortalException
     * @throws QueryTypeException
     */
    private final static void updateAccessableResources( String user, List<String> kpiList, boolean replace )
    	throws PortalException, QueryTypeException
    {
        // Load the query for the currently logged in user
        IQuery userQuery = QueryHelperPortal.loadQuery( user );

        // Is there a query
        if ( userQuery == null ) {
            // Create a base query with the user name
            userQuery = QueryHelper.queryFactory( null, "or", user, null, null, null, false, false );
        }
        
        // Get the KPIs sub-query
        IQuery origKPIsQuery = QueryHelper.queryGet( userQuery, "KPIs" );
        
        // Create the upper-level value queries we will need
        IQuery newKPIsQuery = QueryHelper.queryFactory( null, "or", "KPIs", null, null, null, false, false );
        // The flag is stored as the string "true" with type "boolean"; getAccessibleMonitorsForKPI
        // reads it back with Boolean.valueOf.
        IQuery isAllMonitorsQuery = QueryHelper.queryFactory( null, "atomic", KPIServices.DLS_KPI_ALLMONITORS, "equalTo", Boolean.TRUE.toString(), "boolean", false, false );
        
        // Clearing happens only in replace mode with a null or empty list, and the empty KPIs
        // query built above then becomes the user's whole KPI list. In update mode a null list
        // fails fast on the next line, and an empty list leaves the stored entries as they are.
        boolean clearList = ( ( kpiList == null ) || ( kpiList.size() == 0 ) ) && replace;
        if ( !clearList ) {
        	Objects.requireNonNull( kpiList, "The list of KPI names is null" );
        	
        	// Look through the current list of entries, if we find them in the list
        	// keep them, if they are not in the list then delete them
        	if ( (origKPIsQuery != null) && (origKPIsQuery.getSubqueries() != null) ){
	        	// Kept entries are the stored subquery objects themselves, so their monitor
	        	// settings (KPI_Monitors or KPI_AllMonitors) carry over unchanged.
	        	for ( IQuery kpiQuery : origKPIsQuery.getSubqueries() ) {
	                // Does the current entry exist in the list that came in?
	                if ( kpiList.contains( kpiQuery.getName() ) ) {
	                    // Yes, keep this entry, just add it to the new list of queries
	                	QueryHelper.queryAdd( newKPIsQuery, kpiQuery );
	                }
	                else if ( replace ) {
	                    // This entry is not copied into newKPIsQuery, so it is dropped once
	                    // newKPIsQuery replaces the stored KPIs query.
	                    QueryHelper.queryReplace( origKPIsQuery, kpiQuery );
	                }
	                else {
	                	// Update mode keeps every stored KPI, including ones missing from the
	                	// incoming list.
	                	QueryHelper.queryAdd( newKPIsQuery, kpiQuery );
	                }
	            } 
        	}
        	
        	// Now go through the incoming list and add in new entries
            Iterator kpiIt = kpiList.iterator();
            while ( kpiIt.hasNext() ) {
                String kpiName = (String)kpiIt.next();
                
                // Is this entry already there
                if ( !QueryHelper.hasQueryName( origKPIsQuery, kpiName ) ) {
                    // This is not there, add it in
                    IQuery kpiQuery = QueryHelper.queryFactory( null, "or", kpiName, null, null, null, false, false );
                    // A newly added KPI starts with the all-monitors flag set to "true", so the
                    // user sees every monitor of it until setAccessibleMonitorsForKPI narrows the
                    // list.
                    QueryHelper.queryAdd( kpiQuery, isAllMonitorsQuery );
                    QueryHelper.queryAdd( newKPIsQuery, kpiQuery );
                }
            }
        }
        
        // Replace the KPI queries in the user query
        QueryHelper.queryReplace( userQuery, newKPIsQuery );
        
        // Save the query
        QueryHelperPortal.saveQuery( userQuery, user );
    }
    
    
    /**
     * Get the accessible monitors of the specified KPI for the specified user.
     * If nothing is stored for the user or the KPI, all monitors are allowed.
     * 
     * @param user - The user/row label to get the accessible entries for.
     * @param kpiName - The KPI to get the accessible monitors for.
     * @return The KPI with its accessible monitor names and whether all monitors are allowed.
     * @throws PortalException
     * @throws QueryTypeException
     */
    public final static KPIMonitorValueObject getAccessibleMonitorsForKPI( String user, String kpiName )
		throws PortalException, QueryTypeException
    {
        // Load the query for the currently logged in user
        IQuery userQuery = QueryHelperPortal.loadQuery( user );
        
        // Do we have a query for the user - if not then start by getting all monitors
        if ( userQuery == null ) {
        	// With nothing stored for the user, all monitors are allowed and the monitor list is
        	// empty.
        	KPIMonitorValueObject result = new KPIMonitorValueObject( kpiName,new ArrayList<String>(), Boolean.TRUE);
            return result;
        }
        
        // Get the KPIs query
        IQuery KPISQuery = QueryHelper.queryGet( userQuery, "KPIs" );
        if ( KPISQuery == null ) {
        	KPIMonitorValueObject result = new KPIMonitorValueObject( kpiName,new ArrayList<String>(), Boolean.TRUE);
            return result;
        }       
        
        // Look through the enabled KPIs to find the specified one
        IQuery kpiQuery = QueryHelper.queryGet( KPISQuery, kpiName );
        // A stored user without this KPI also gets all monitors. This matches the all-monitors
        // flag that updateAccessableResources gives to new KPIs.
        if ( kpiQuery == null ) {
            // No query for this KPI, so put in an empty entry
        	KPIMonitorValueObject result = new KPIMonitorValueObject( kpiName, new ArrayList<String>(), Boolean.TRUE);
            return result;
        }
        
        ArrayList<String> monitors = new ArrayList<String>();
        IQuery[] kpiSubquery = kpiQuery.getSubqueries();
        Boolean isAllMonitorsAllowed = Boolean.TRUE;
        // Subqueries are read in stored order and a later KPI_AllMonitors entry overrides what a
        // KPI_Monitors entry set. If both were present with a non-empty list and a "true" flag,
        // the flag would win.
        for(int i=0;i<kpiSubquery.length;i++){
        	String name = kpiSubquery[i].getName();
        	if(name.equals(KPIServices.DLS_KPI_MONITORS)){
        		
        		// They are explicity defined, so use those
                IQuery[] monitorQueries = kpiSubquery[i].getSubqueries();
                // isAllMonitorsAllowed turns false only when at least one monitor is listed. An
                // empty KPI_Monitors query leaves the default of TRUE.
                for ( int j = 0; j < monitorQueries.length; j++ ) {
                	String monitorName = monitorQueries[j].getName();
                	monitors.add(monitorName);
                	//Since there are some monitors, we are not all monitors.
                	isAllMonitorsAllowed = Boolean.FALSE;
                }
        	}
        	else if(name.equals(KPIServices.DLS_KPI_ALLMONITORS)){
        		String val = kpiSubquery[i].getValue();
        		// Any value other than "true" (ignoring case), including null, gives FALSE.
        		isAllMonitorsAllowed = Boolean.valueOf(val);
        	}
        }
    	KPIMonitorValueObject result = new KPIMonitorValueObject( kpiName, monitors, isAllMonitorsAllowed);
        return result;
    }
    
    /**
     * Set the accessible monitors for the specified KPI for this user.
     * 
     * @param user - The user/row label to get the accessible entries for.
     * @param kpiName - The KPI to access the monitors on.
     * @param kpiMonitorVO - The monitor names that are accessible for this KPI, or whether all are.
     * @throws PortalException
     * @throws QueryTypeException
     */
    public final static void setAccessibleMonitorsForKPI( String user, String kpiName, KPIMonitorValueObject kpiMonitorVO )
	    throws PortalException, QueryTypeException, Exception
    {
        // Load the query for the currently logged in user
        IQuery userQuery = QueryHelperPortal.loadQuery( user );
        // Each level (user, KPIs, this KPI) is created when missing. They are reattached bottom-up
        // below before saving, because a newly created level is not yet linked to its parent.
        if ( userQuery == null ) {
        	
            // Create a base query with the user name
            userQuery = QueryHelper.queryFactory( null, "or", user, null, null, null, false, false );        
        }
        
        // Get the KPIs query
        IQuery KPISQuery = QueryHelper.queryGet( userQuery, "KPIs" );
        // The container name "KPIs" must match the resource type passed to ResourceServices, or
        // the two access paths would look at different entries.
        if ( KPISQuery == null ) {
        	KPISQuery = QueryHelper.queryFactory(null, "or", "KPIs", null, null, null, false, false );
        }
        
        // Look through the enabled KPIs to find the specified one
        IQuery kpiQuery = QueryHelper.queryGet( KPISQuery, kpiName );
        if ( kpiQuery == null ) {
            // Create the entry for this KPI
            kpiQuery = QueryHelper.queryFactory( null, "or", kpiName, null, null, null, false, false );
        }
        
        // The flag is unboxed here, so it must not be null.
        if(kpiMonitorVO.getIsAllMonitorsAllowed()){
            IQuery isAllMonitorsQuery = QueryHelper.queryFactory( null, "atomic", KPIServices.DLS_KPI_ALLMONITORS, "equalTo", kpiMonitorVO.getIsAllMonitorsAllowed().toString(), "boolean", false, false );
	        // Setting the flag and removing KPI_Monitors keep only one of the two settings under
	        // the KPI, so the getter cannot see both.
	        QueryHelper.queryReplace( kpiQuery, isAllMonitorsQuery );

	        // And then we need to remove the DLS_KPI_MONITORS query
	        IQuery monitorsQuery = QueryHelper.queryGet( kpiQuery, KPIServices.DLS_KPI_MONITORS );
	        if ( monitorsQuery != null ) {
	            // OK delete it since we now allow all monitors
	        	QueryHelper.queryRemove(kpiQuery, monitorsQuery);
	        }
        }
        else {
        	// Now go through the incoming list and add in new entries
            List<String> monitorList = kpiMonitorVO.getMonitors();
            // Build a fresh monitors query that replaces the existing one
            IQuery monitorQueries = QueryHelper.queryFactory( null, "or", KPIServices.DLS_KPI_MONITORS, null, null, null, false, false );
            // The monitor list must be non-null when not all monitors are allowed. An empty list
            // stores an empty KPI_Monitors query, which the getter reads as all monitors allowed.
            Iterator monitorIt = monitorList.iterator();
            while ( monitorIt.hasNext() ) {
                String monitorId = (String)monitorIt.next();
                // The monitor id is both the name and the compared value. The getter returns only
                // the names.
                IQuery monitorQuery = QueryHelper.queryFactory( null, "atomic", monitorId, "equalTo", monitorId, "string", false, false );
                QueryHelper.queryAdd( monitorQueries, monitorQuery );
            }
            // The whole KPI_Monitors query is replaced, so monitors absent from the new list are
            // dropped.
            QueryHelper.queryReplace( kpiQuery, monitorQueries );
        	
            // The flag is removed so that a stale "true" read after KPI_Monitors cannot override
            // the explicit list.
            IQuery allMonitorsQuery = QueryHelper.queryGet( kpiQuery, KPIServices.DLS_KPI_ALLMONITORS );
            if ( allMonitorsQuery != null ) {
                // OK delete it since only the listed monitors are allowed now
            	QueryHelper.queryRemove(kpiQuery, allMonitorsQuery);
            }
        }
            

        // Replace the query in the KPI queries
        QueryHelper.queryReplace( KPISQuery, kpiQuery );
        
        // Replace the KPI queries in the user query
        QueryHelper.queryReplace( userQuery, KPISQuery );
        
        // Save the query
        QueryHelperPortal.saveQuery( userQuery, user );
    }

    
    /**
     * Delete the specified KPIs from this user.
     * 
     * @param user - The user to delete the entries for.
     * @param kpiList - A list of <code>String</code> objects that represent
     * the KPI names to remove.
     * @throws InvalidBusinessDataTypeException
     * @throws QueryNameMissingException
     * @throws PortalException
     * @throws QueryTypeException
     */
    public final static void deleteKPI( String user, List kpiList )
	    throws InvalidBusinessDataTypeException, QueryNameMissingException,
	    PortalException, QueryTypeException
    {
        // This uses the same "KPIs" resource type as the getters and setters above.
        ResourceServices.deleteResources( user, kpiList, "KPIs" );
    }
    

    
    /**
     * Get a list of all KPIs in the currently deployed system.
     * 
     * @return List of <code>DLSBaseValueObject</code> objects describing the KPIs.
     */
    public final static List getAllKPIs(String wsdlUrl, String endpointAddress)
    {
        	ArrayList kpiList = new ArrayList();
        	
			IWSProxyFactory factory = WSClient.getFactory(IKPIService.class);
			// A new proxy is built on every call from the given WSDL URL and endpoint, using SAML
			// credentials.
			IKPIService kpiService = (IKPIService)factory.getProxy(IKPIService.class,wsdlUrl,endpointAddress,false,false,AuthCredentials.SAML_AUTH);

	        Iterator iterator;
	        VersionedObject kpi;
	        String key;
	        String label;
	        String description;
	        
	    
			// Each returned element is cast to VersionedObject, and any other type throws
			// ClassCastException.
			Collection returnObj = kpiService.getDeployedKPIs();
			iterator = returnObj.iterator();
			while(iterator.hasNext()){
				kpi = (VersionedObject)iterator.next();
				key = kpi.getName();
				label = kpi.getDisplayName();
				description = kpi.getDescription();
				kpiList.add(new DLSBaseValueObject(key, label, description));
			}
        return kpiList;
    }


    /**
     * Get a list of all business KPIs in the currently deployed system.
     * 
     * @param queryObject - The query that will filter the returned entries.
     * @return List of <code>DLSBaseValueObject</code> objects describing the KPIs.
     */
    public final static List getAllKPIs( IQuery queryObject, String wsdlUrl, String endpointAddress)
    {
    	
        	ArrayList kpiList = new ArrayList();
        	
			IWSProxyFactory factory = WSClient.getFactory(IKPIService.class);
			IKPIService kpiService = (IKPIService)factory.getProxy(IKPIService.class,wsdlUrl,endpointAddress,false,false,AuthCredentials.SAML_AUTH);

	        Iterator iterator;
	        KPI kpi;
	        String key;
	        String label;
	        String description;
	        
	    
			Collection returnObj = kpiService.getDeployedKPIs(queryObject);
			iterator = returnObj.iterator();
			while(iterator.hasNext()){
				VersionedObject kpi2 = (VersionedObject) iterator.next();
				// Elements of the filtered result must be KPI instances, because isBusiness is
				// read from them.
				kpi = (KPI)kpi2;
				// Only business KPIs are returned, so this list can be shorter than the unfiltered
				// getAllKPIs result.
				if(kpi.isBusiness()){
					// Add the item to the list
					label = kpi.getDisplayName();
					key = kpi.getName();
					description = kpi.getDescription();
					kpiList.add( new DLSBaseValueObject( key, label, description ) );
				}
			}		
        return kpiList;
    }
    
    
    /**
     * This method will get a list of all monitors for the specified KPI.
     * 
     * @param kpiName is the KPI to get the monitors for.
     * @return List of <code>DLSBaseValueObject</code> objects describing the monitors of the KPI.
     */
    public final static List getMonitorForKPI( String kpiName, String wsdlUrl, String endpointAddress)
    {
    	
    	ArrayList monitorList = new ArrayList();
    	
		IWSProxyFactory factory = WSClient.getFactory(IMonitorService.class);
		IMonitorService monitorService = (IMonitorService)factory.getProxy(IMonitorService.class,wsdlUrl,endpointAddress,false,false,AuthCredentials.SAML_AUTH);

        Iterator iterator;
        Monitor monitor;
        String key;
        String label;
        
    
		Collection returnObj = monitorService.getMonitorsForKPI(kpiName);
		iterator = returnObj.iterator();
		while(iterator.hasNext()){
			monitor = (Monitor)iterator.next();
			// Add the item to the list
			key = Long.toString( monitor.getMonitorId() );
			label = monitor.getDisplayName();
			monitorList.add( new DLSBaseValueObject( key, label, "" ) );
		}		
        
        return monitorList;
    }

    /**
     * This method will display log messages.
     * 
     * @param message is the message to display in the log.
     */
    private void myLog( String message )
    {
        // logLevel is 1 and nothing in this class changes it, so every message is printed.
        if ( logLevel >= 0 ) {
            System.out.println("==========================================");
            System.out.println( "KPIService:: " + message );
            System.out.println("==========================================");
        }
    }
}
