package com.talrero.bpo.common.dls;

import com.softwareag.net.IPAddressUtil;
import com.talrero.bpo.common.service.dls.Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType;
import com.talrero.bpo.common.service.dls.QueryObjectView;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.caf.wsclient.AuthCredentials;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.caf.wsclient.WSClientConfig;
import com.talrero.caf.wsclient.proxy.IWSProxyFactory;

import electric.xml.dom.DomUtils;
import electric.xml.io.Mappings;

import java.util.Date;
import java.util.HashMap;

import org.w3c.dom.Document;

/**
 * Process-wide client that fetches each user's DLS query from the security manager web service and
 * caches it per user string.
 */
public class SecurityManagerProxy {

  private static final String DLS_ENABLE_PROPERTY = "dlsEnabled";
  private static final String DLS_CACHE_PROPERTY = "dlsCacheEnabled";
  
	public static String DLS_SECURITY_MGR_PROXY = "DLS_SecurityManagerProxy";
	protected static String DLS_ROOT = "maps/";
	
	/**
	 * The key is the user string exactly as passed, so case matters.
	 */
	protected HashMap<String, IQuery> dlsCache = new HashMap<String, IQuery>( );
	
	protected boolean disableDLS = false;

	protected boolean noCache = false;	
	
	protected String wsdlUrl = null;
	protected String serviceEndpointUrl = null;
	
	protected static volatile SecurityManagerProxy singleton = null;
	
	// Special users for whom DLS is disabled: the DLS super user and the
	//  directory root dn.  The super user is provided at construction time.
	protected String specialRootUser;
	protected String specialRootDN;
	protected AuthCredentials credential;
	
	/**
	 * Default directory server root dn for a root user.
	 */
  protected static final String DEFAULT_SPECIAL_ROOT_DN = 
    "uid=Administrator,ou=People,o=webmethods";

	protected static final IQuery DLS_ALL_PERMISSIONS = QueryHelper.getAllPermissionsDLS();
  
    /**
     * This will allow for using a specific RootUser and RootDN.
     * If the root user or the root dn is used, DLS will be disabled.
     * @param host
     * @param port
     * @param connectionType
     * @param dlsEnabled
     * @param dlsSuperUser
     * @return
     */   
    public static SecurityManagerProxy getSecurityManagerProxy(
		 String host, int port, String connectionType, boolean dlsEnabled,
		 String dlsSuperUser) {
    	// These overloads pass null for the path and/or the credential.
    	return getSecurityManagerProxy(host, port, null, connectionType, dlsEnabled, dlsSuperUser, null);
    }

    
    public static SecurityManagerProxy getSecurityManagerProxy(
    		String host, int port, String connectionType, boolean dlsEnabled,
    		String dlsSuperUser, AuthCredentials credential
    		) {
        	return getSecurityManagerProxy(host, port, null, connectionType, dlsEnabled, dlsSuperUser, credential);
        }
    
    public static SecurityManagerProxy getSecurityManagerProxy(
        String host, int port, String path, String connectionType, boolean dlsEnabled,
        String dlsSuperUser ) {
      return getSecurityManagerProxy(host, port, path, connectionType, dlsEnabled, dlsSuperUser, null);
    }
    /**
     * Return the singleton SecurityManagerProxy object for this instance.  If
     * one is not created, then it is instantiated with the parameters passed
     * in.  If one is already created, then the parameters are ignored.
     * @param host
     * @param port
     * @param path
     * @param connectionType
     * @param dlsEnabled
     * @param dlsSuperUser
     * @param credential
     * @return
     */
    public static SecurityManagerProxy getSecurityManagerProxy(
		 String host, int port, String path, String connectionType, boolean dlsEnabled,
		 String dlsSuperUser, AuthCredentials credential) {
    	
		// Only the arguments from the first successful call take effect; later calls return the
		// same instance and ignore their arguments.
		if( singleton == null ) {
		    synchronized( SecurityManagerProxy.class ) {
		        if( singleton == null ) {
		            SecurityManagerProxy proxy = new SecurityManagerProxy( );
		            
		    		String concatHostAndPort = IPAddressUtil.concatHostAndPortString( host, port );

		    		String mwsPath = "";
					// Examples: null, blank or "/" give ""; "/mws" and " mws " both give "/mws".
					if (path != null && path.trim().length() > 0) {
						String trimmedPath = path.trim();
						if (trimmedPath.startsWith("/")) {
							if (trimmedPath.length() > 1) {
								mwsPath = trimmedPath;
							}
						}
						else {
							mwsPath = "/" + trimmedPath;
						}
					}
		            proxy.wsdlUrl = connectionType + "://" + 
		            	concatHostAndPort + mwsPath + "/services/command/getqueryobjectviewsforprincipal_wm_bpo_queryobject?wsdl"; 
		            proxy.serviceEndpointUrl = connectionType + "://" + concatHostAndPort + mwsPath
		            	+ "/services/command/getqueryobjectviewsforprincipal_wm_bpo_queryobject";
		        
		            // DLS is off when the dlsEnabled property is exactly "false" or the argument
		            // is false; any other property value leaves it on. noCache follows the same
		            // exact-"false" rule.
		            boolean disableProperty = System.getProperty(
		              DLS_ENABLE_PROPERTY, "true").equals("false");
		            proxy.disableDLS = disableProperty || !dlsEnabled;
		            proxy.noCache = System.getProperty(DLS_CACHE_PROPERTY, "true").equals( "false" );
                proxy.specialRootUser = dlsSuperUser;
                proxy.specialRootDN = DEFAULT_SPECIAL_ROOT_DN;
                proxy.credential = credential;
                
		            // now set up the Map
		            Mappings mapping = Mappings.getDefault();
		            try {
		              Document doc = DomUtils.parse( proxy.getClass().
		                getResourceAsStream( DLS_ROOT+
		                "GetQueryObjectViewsForPrincipal.map" ) );
		              mapping.readMapping( doc );
		            }
		            catch( Exception e ) {
		              throw new RuntimeException(
		                "Exception reading map file GetQueryObjectViewsForPrincipal.map. "
		                +"Error is: " +e );
		            }
		            singleton = proxy;
		        }
		    }
		}
		return singleton;
    }
    
    /**
     * Return the SecurityManagerProxy object that is the singleton for this
     * instance.
     * @return the singleton object
     */
    public static SecurityManagerProxy getSecurityManagerProxy( ) {
    	// Returns null until one of the overloads that take parameters has run.
    	return singleton;
    }

	
    
    /**
     * This is a convenience method for getting the DLS for each user.
     * @param user
     * @return
     * @throws QueryTypeException
     */
    public synchronized IQuery getDLSForUser( String user )
    	throws QueryTypeException{
		
	    // The order is: disabled, super user, root DN compared without case, then the cache. The
	    // bypasses store all-permissions again on every call. This overload ignores noCache. Both
	    // user and the super user given at construction must be non-null.
	    IQuery dlsQuery = dlsCache.get( user );
	    
	    // If DLS is disabled, then we want to simply return the all-
	    //  permissive DLS; otherwise, we want to actually access the
	    //  security manager to get DLS
	    // This is also important if the user is the default installation
	    //  user (most likely root) so they can view any object in the system
	    // Disabling DLS completely can be achieved with the command line parameter:
	    //  -DdlsEnabled=false
	    if( disableDLS ) {
	        dlsQuery = QueryHelper.getAllPermissionsDLS(); 
	        dlsCache.put( user, dlsQuery );
	    }
	    else if( specialRootUser.equals( user ) ) {
        	// In the case of an admin user, we want this to be all permissions
	        dlsQuery = QueryHelper.getAllPermissionsDLS(); 
	        dlsCache.put( user, dlsQuery );
	    }
	    else if( specialRootDN.toLowerCase().equals( user.toLowerCase() ) ) {
	        // In the case of a user that has the directory administrator dn,
	        // this will be all the permissions
	        dlsQuery = QueryHelper.getAllPermissionsDLS(); 
	        dlsCache.put( user, dlsQuery );
	    }
	    else if( dlsQuery == null ) { // if not in cache, get from the security manager

	        // This overload never initialises WSClient; it only checks that it has been.
	        if( !WSClient.isInit() ) {
	          throw new QueryTypeException( "WSClient is not initialized" );
	        }

	        try {
	          		        
		        // Get a proxy reference to the WS
                // The WSClient must be initialized to be able to get the proxy
                IWSProxyFactory factory = WSClient.getFactory( 
                  Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType.class );
                
                Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType securityMgr = null;
                if (credential == null) {
                     securityMgr = (Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType) 
                  factory.getProxy( Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType.class,
                    wsdlUrl, serviceEndpointUrl, false, false );
                } else {
                    securityMgr = (Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType) 
                      factory.getProxy( Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType.class,
                        wsdlUrl, serviceEndpointUrl, false, false, credential );
                }
		        // use the common web service getqueryobjectviewsforprincipal_wm_bpo_queryobject
		        QueryObjectView[] queryObjectViews = (QueryObjectView[]) securityMgr.getqueryobjectviewsforprincipal_wm_bpo_queryobject(
		        	user);
		            
		        // When the first view is the admin view, the result is all-permissions and every
		        // other view is ignored.
		        if ((queryObjectViews != null) && (queryObjectViews.length > 0) && QueryHelper.isAdminQueryObjectView(queryObjectViews[0])){
		        	dlsQuery = QueryHelper.getAllPermissionsDLS();
		        }
		        else {
			        // Otherwise each view becomes a child of an "or" root named
			        // DLS_SecurityManagerProxy.
			        dlsQuery = QueryHelper.queryFactory(null, "or",
				            DLS_SECURITY_MGR_PROXY, null, null, null,
				            false, false);
				
				        for (int i=0; queryObjectViews != null && i<queryObjectViews.length; i++) {
				           IQuery query = QueryHelper.viewToQuery(queryObjectViews[i]);
	                        QueryHelper.queryAdd(dlsQuery, query);
		        	    }
		        }
		        
	            dlsCache.put(user, dlsQuery);
	            
	        } catch ( Exception e ) { //there are different exceptions can be thrown if security manager is not running.
	            e.printStackTrace();
	            QueryTypeException qte = new QueryTypeException(e.getMessage( ) );
	            throw qte;
			}
	    }

	    return dlsQuery;
	}
	
	/**
	 * Get the DLS for a user from the security manager, using the given
	 * system credentials.
	 * @param user
	 * @param systemCred
	 * @return
	 * @throws QueryTypeException
	 */
    public synchronized IQuery getDLSForUser( String user, AuthCredentials systemCred )
        throws QueryTypeException {
            
        // Same bypasses as the one-argument overload, but this one honours noCache. systemCred is
        // used when no credential was stored, and it must not be null because the reset paths read
        // it.
        IQuery dlsQuery = dlsCache.get( user );

        // If DLS is disabled, then we want to simply return the all-
        //  permissive DLS; otherwise, we want to actually access the
        //  security manager to get DLS
        // This is also important if the user is the default installation
        //  user (most likely root) so they can view any object in the system
        // Disabling DLS completely can be achieved with the command line parameter:
        //  -DdlsEnabled=false
        if( disableDLS ) {
            dlsQuery = QueryHelper.getAllPermissionsDLS(); 
            dlsCache.put( user, dlsQuery );
        }
        else if( specialRootUser.equals( user ) ) {
            // In the case of an admin user, we want this to be all permissions
            dlsQuery = QueryHelper.getAllPermissionsDLS(); 
            dlsCache.put( user, dlsQuery );
        }
        else if( specialRootDN.toLowerCase().equals( user.toLowerCase() ) ) {
            // In the case of a user that has the directory administrator dn,
            // this will be all the permissions
            dlsQuery = QueryHelper.getAllPermissionsDLS(); 
            dlsCache.put( user, dlsQuery );
        }
        else if( noCache || ( dlsQuery == null ) ) { // if no cache or not in cache, get from the security manager

            if( !WSClient.isInit() ) {
              throw new QueryTypeException( "WSClient is not initialized" );
            }

            // On the first call, or after invalidateCache(), the WSClient caches are flushed and
            // the client is reinitialised with systemCred. The isInit check above still requires a
            // prior init.
            if( dlsCache.size() == 0 ) {
              // Flush the WSDL cache and reinitialize the client while the
              //  DLS cache is empty.
                WSClientConfig clientConfig = new WSClientConfig( systemCred );
                WSClient.flushAllCache();
                WSClient.init( clientConfig );
            }		                

            try {
                            
                // Get a proxy reference to the WS
                // The WSClient must be initialized to be able to get the proxy
                IWSProxyFactory factory = WSClient.getFactory( 
                  Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType.class );
                Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType securityMgr = null;
                if (credential == null) {
                     securityMgr = (Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType) 
                	   factory.getProxy( Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType.class,
                	      wsdlUrl, serviceEndpointUrl, false, false, systemCred );
                } else {
                    securityMgr = (Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType) 
                      factory.getProxy( Igetqueryobjectviewsforprincipal_wm_bpo_queryobjectPortType.class,
                        wsdlUrl, serviceEndpointUrl, false, false, credential );                	
                }
                
                // use the common web service getqueryobjectviewsforprincipal_wm_bpo_queryobject
                QueryObjectView[] queryObjectViews = (QueryObjectView[]) securityMgr.getqueryobjectviewsforprincipal_wm_bpo_queryobject(
                    user);
                    
                // No admin-view shortcut here; an admin view is converted like any other.
                dlsQuery = QueryHelper.queryFactory(null, "or",
                    DLS_SECURITY_MGR_PROXY, null, null, null,
                    false, false);
                
                for (int i=0; queryObjectViews != null && i<queryObjectViews.length; i++) {
                   IQuery query = QueryHelper.viewToQuery(queryObjectViews[i]);
                   QueryHelper.queryAdd(dlsQuery, query);
                }
                dlsCache.put(user, dlsQuery);

            } catch ( Exception e ) { //there are different exceptions can be thrown if security manager is not running.
                e.printStackTrace();
                System.err.println( new Date() + " Resetting WSClient due to error"
                  +", portalUsername:" +systemCred.getUserName() );
                QueryTypeException qte = new QueryTypeException(e.getMessage( ) );
                // Reset the web service client after an error.
                WSClientConfig clientConfig = new WSClientConfig( systemCred );
                // The reset runs before the throw, so the next call starts with a fresh client.
                WSClient.flushAllCache();
                WSClient.init( clientConfig );
                throw qte;
            }
        }

        return dlsQuery;
    }

	public IQuery mergeQueryWithDLS( String user, IQuery userQuery )
	  throws QueryTypeException,
	  DuplicateQueryNameException {
		// An "and" root holding the DLS first and then the user query. It uses the one-argument
		// lookup, so noCache is ignored. For bypassed users the shared all-permissions tree is
		// added as is.
		IQuery result = QueryHelper.queryFactory( null, "and",
		  DLS_SECURITY_MGR_PROXY, null, null, null, false, false );
		IQuery dlsQuery = this.getDLSForUser( user );
		QueryHelper.queryAdd( result, dlsQuery );
		QueryHelper.queryAdd( result, userQuery );
		return result;
	}
	
	
	public synchronized void invalidateCache( ) {
		// After a full clear, the next two-argument lookup also resets WSClient.
		dlsCache.clear( );
	}
	
	public synchronized void invalidateCache( String user ) {
		if( dlsCache.containsKey( user ) ) {
		    dlsCache.remove( user );
		}
	}
    
}
