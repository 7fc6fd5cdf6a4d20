package com.talrero.bpo.portal.dls;

import com.talrero.bpo.common.dls.QueryHelper;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.bpo.common.service.search.Query;
import com.talrero.bpo.service.dls.IDLSInstanceFilterService;
import com.talrero.caf.wsclient.AuthCredentials;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.bizPolicy.biz.IBizPolicyManager;
import com.talrero.portal.bizPolicy.biz.access.IAccessPolicy;
import com.talrero.portal.bizPolicy.biz.dir.IDirSystemBizPolicy;
import com.talrero.portal.bizPolicy.biz.dir.IPrincipalBizPolicy;
import com.talrero.portal.bizPolicy.biz.meta.IContainerPolicy;
import com.talrero.portal.bizPolicy.impl.ContextFactory;
import com.talrero.portal.framework.portlet.beans.JspPortletBean;
import com.talrero.portal.mech.IMechanics;
import com.talrero.portal.mech.IMechanicsManager;
import com.talrero.portal.mech.storage.IContainerMechanics;
import com.talrero.portal.service.dir.IDirPrincipal;
import com.talrero.portal.service.dir.IDirPrincipalList;
import com.talrero.portal.service.meta2.IThingService;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.service.meta2.view.IThingView;
import com.talrero.portal.service.meta2.view.impl.ThingView;
import com.talrero.portal.service.portlet.IPortletProvider;
import com.talrero.portal.service.view.IListView;
import com.talrero.portal.service.view.impl.BasePagingCookie;
import com.talrero.portal.system.IURI;
import com.talrero.portal.system.PortalSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * QueryHelperPortal is a class that is intended to provide Portal specific
 * implementations for the QueryHelper.
 * 
 * It acquires the URI ("webm.apps.data.security.data") using the acquireMethod
 * and persists the queries as a tree under this URI
 * 
 * 
 */
public class QueryHelperPortal
{
  /**
   * Every saved filter is stored as a child of the node acquired under this alias, with one child
   * per role, named after the role.
   */
  public static final String DLS_URI = "webm.apps.data.security.data";

  private static final String wsConfigPortletAlias = "/portlet/wm_bam_ws_config";  //NOI18N
  private static final String PROPERTY_DLSINSTANCEFILTER_WSDL = "dlsInstanceFilterServiceWsdlUrl";  //NOI18N
  private static final String PROPERTY_DLSINSTANCEFILTER_ENDPOINT = "dlsInstanceFilterServiceEndpointUrl";  //NOI18N

  /**
   * Saves the filter (associated with the given role name) to the Data Security
   * Service URI
   * 
   * Concept:
   * 
   * DLS +--- Role +--- Role Node
   */
  public static final void saveQuery(IQuery query, String roleName) throws PortalException
  {
    // Saving replaces rather than merges: the role's existing node is deleted first (removeQuery
    // waits for the delete to show), then the whole tree is written again under the DLS node. A
    // role with no prior node simply gets a new one.
    debug("info", "QueryHelperPortal.saveQuery(" + roleName + ") ============================================");

    // Get the service uri ( webm.apps.data.security.data )
    IThingID thingID = (IThingID) PortalSystem.getPortalSystem().acquireURI(DLS_URI);

    // Get IContainerPolicy class for creating / editing child containers for
    // the parent thing id
    IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem.getBizPolicyProvider();
    IContainerPolicy containerPolicy = (IContainerPolicy) bizPolicyManager.getBizPolicy(thingID);

    //
    // Get the context
    // (the current user's context)
    //
    IContext context = ContextFactory.acquireContext(true);

    //
    // Remove query for Role
    //
    removeQuery(roleName);

    //
    // Save the query as a tree under the parent thing id.
    // The top level ( role name node ) is marked by the topLevelQO flag set
    // to true
    //
    saveQueryHelper(roleName, query, thingID, containerPolicy, context, true);

    //
    // Flush Remote Caches
    //
    if (thingID != null)
    {
      // Remote caches are flushed only after the old tree is removed and the new one is written.
      IThingService thingService = thingID.getMetaContext().getThingService();
      thingService.flushRemoteCaches(thingID);
    }
  }

  /**
   * Saves the filter tree recursively
   * 
   */
  private static void saveQueryHelper(String roleName, IQuery query, IThingID parentID,
      IContainerPolicy containerPolicy, IContext context, boolean topLevelQO) throws PortalException
  {
    IThingID childID;
    // Each query becomes one child thing holding these properties. loadQueryHelper reads the same
    // keys back, so a key renamed here must be renamed there too. "name" is the thing name, while
    // "queryName" keeps the query's own name.
    Map<String, Object> props = new HashMap<String, Object>();
    props.put("xtype", "wm_bpo_queryobject");
    props.put("expressionType", query.getExpressionType());
    props.put("dimension", query.getDimension());
    props.put("queryName", query.getName());
    props.put("operator", query.getOp());
    props.put("value", query.getValue());
    props.put("valueType", query.getValueType());
    props.put("isCaseSensitive", query.isCaseSensitive());
    props.put("isNegated", query.isNegated());

    // The name of the child is the query name ( obtained via query.getName() );
    // if the query has no name, the role name is used instead.
    //
    // Note: - queryName property that we stored in the IThingService is the
    // actual query name that we get from query.getName() method

    String name = null;

    // A null query name falls back to the role name. For the top node this makes the thing name
    // equal to the role, which is how loadQuery and removeQuery find it. Because queryName keeps
    // the raw null, loading gives back a nameless top query.
    if(query.getName() == null)
    {
      name = roleName;
    }
    else
    {
      name = query.getName();
    }

    props.put("name", name);

    debug("info", "QueryHelperPortal.saveQueryHelper() : RoleName = " + roleName + "   Query Name =  " + name);

    // Create a child under the parent (new query object) using the given query
    // parameters
    try
    {
      // The tree is created depth first. A parent must exist before its subqueries, because they
      // are created with childID as their parent.
      childID = containerPolicy.createChild(context, parentID, props);
    }
    catch (PortalException e)
    {
      debug("fatal", "ERROR: QueryHelperPortal.saveQueryHelper() : createChild() failed : Query Name = " + name
          + "  Parent = " + parentID.getThing().getName());
      throw e;
    }

    //
    // Set Access Rights for the name (top level node only)
    //
    if (topLevelQO)// Only for roles
    {
      debug("info", "QueryHelperPortal.saveQueryHelper() : Setting access rights");

      IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem.getBizPolicyProvider();
      IDirSystemBizPolicy bizPolicy = (IDirSystemBizPolicy) bizPolicyManager.getComponent("directorysystem");

      IDirPrincipal dirPrincipal = null;
      // principal type 2: role
      dirPrincipal = bizPolicy.lookupPrincipalByID(context, roleName, 2);

      IThingID principalID = dirPrincipal.getDirectoryPrincipalID();

      //
      // Set the access rights for the role id (on the newly created threadid).
      // Set
      // of Rights includes only those required to consume the service
      //
      IAccessPolicy accessPolicy = (IAccessPolicy) bizPolicyManager.getComponent("access");

      List<IThingID> principalIds = new ArrayList<IThingID>();
      principalIds.add(principalID);

      boolean sendNotification = true;
      boolean canRead = true;
      boolean canWrite = false;
      boolean canAdmin = false;

      // Grants the role read only. canRead gives 1, and canWrite and canAdmin are both false, so
      // the third rights argument is 0.
      accessPolicy.setAces(context, childID, principalIds, sendNotification, canRead ? 1 : 0, 0,
          canAdmin ? 1 : (canWrite ? 1 : 0), 0, 0);

      //
      // Set the Everyone Group read rights to false.
      //
      IThingID everyoneGroupID = childID.getMetaContext().getUserService().getEveryoneGroupID();
      List<IThingID> thingIDList = new ArrayList<IThingID>();
      thingIDList.add(everyoneGroupID);

      boolean everyonecan = false;
      // The Everyone group is set to 0 for read on the same node, so among these two principals
      // only the role is granted read.
      accessPolicy.setAces(context, childID, thingIDList, sendNotification, everyonecan ? 1 : 0, 0, 0, 0, 0);

    }

    //
    // Process subqueries
    //
    IQuery[] subqueries = query.getSubqueries();
    int i = 0;

    // The recursive calls pass false, so access rights and the cache clear apply only to the role
    // node. Subquery nodes get no rights of their own here.
    for (i = 0; i < subqueries.length; ++i)
    {
      saveQueryHelper(roleName, subqueries[i], childID, containerPolicy, context, false);
    }

    // Runs after the whole subtree is saved, so role members are dropped from the engine cache
    // only once the new filter is complete.
    if (topLevelQO)
    {
      IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem.getBizPolicyProvider();
      IDirSystemBizPolicy dirSystemBizPolicy = (IDirSystemBizPolicy) bizPolicyManager.getComponent("directorysystem");
      IDirPrincipal rolePrincipal = dirSystemBizPolicy.lookupPrincipalByID(context, roleName, 2);
      IURI roleURI = rolePrincipal.getURI();

      clearAnalyticEngineCache(roleURI);
    }
  }

  /**
   * Loads the filter for the given role name from the data security service
   * URI.
   * 
   */
  public static final IQuery loadQuery(String roleName) throws PortalException
  {
    IQuery result = null;

    debug("info", "QueryHelperPortal.loadQuery(" + roleName + ")");

    // Get the service uri
    IThingID thingID = (IThingID) PortalSystem.getPortalSystem().acquireURI(DLS_URI);

    // Get IContainerPolicy class for accessing the parent thing id
    IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem.getBizPolicyProvider();
    IContainerPolicy containerPolicy = (IContainerPolicy) bizPolicyManager.getBizPolicy(thingID);

    //
    // Get the context
    // (the current user's context)
    //
    IContext context = ContextFactory.acquireContext(true);

    //
    // Get the mechanics for the thing view
    //
    IMechanicsManager mechanicsManager = (IMechanicsManager) PortalSystem.getMechanicsProvider();
    IMechanics mechanics = mechanicsManager.getMechanics(thingID);

    //
    // implement IContainerMechanics specific abilities
    //
    if (mechanics instanceof IContainerMechanics)
    {
      IListView list = getFolderList(thingID, context, mechanics);

      //
      // Start the Saved Filter recursion look for the filter of the
      // corresponding role.
      //
      if (list != null)
      {
        Iterator<?> it = list.iterator();

        while (it.hasNext())
        {
          IThingView childrenView = (IThingView) it.next();

          IThingID childID = childrenView.getThingID();

          // The match is exact and case-sensitive on the thing name, and the first match wins.
          // With no match, or when the DLS node is not a container, the result is null.
          if (roleName.equals(childID.getThing().getName()))
          {
            result = loadQueryHelper(childID, containerPolicy, context);
            break;
          }
        }
      }
    }

    return result;
  }

  /**
   * Returns the filter tree corresponding to the given threadid.
   * 
   * Queries in the roleName node are obtained recursively.
   * 
   */
  private static IQuery loadQueryHelper(IThingID thingID, IContainerPolicy containerPolicy, IContext context)
      throws PortalException
  {
    // The casts below require the stored values to be Strings and Booleans, the same keys
    // saveQueryHelper wrote.
    debug("info", "QueryHelperPortal.loadQueryHelper(" + thingID.getThing().getName() + ")");

    //
    // Get the thing view for the given threadid.
    // This will provide the getProperty method which allow access to data on
    // the persisted thread node ( rather than the directory principal ).
    //
    IThingView iView = new ThingView(thingID);

    //
    // Get the properties for the current query object (or thread node) and
    // construct the query
    //
    String dimension = (String) iView.getProperty("dimension");
    String expressionType = (String) iView.getProperty("expressionType");
    String name = (String) iView.getProperty("queryName");
    String operator = (String) iView.getProperty("operator");
    String value = (String) iView.getProperty("value");
    String valueType = (String) iView.getProperty("valueType");
    Boolean isCaseSensitive = (Boolean) iView.getProperty("isCaseSensitive");
    Boolean isNegated = (Boolean) iView.getProperty("isNegated");

    //
    // Create a Query from the various query parameter obtained
    //
    Query result = (Query) QueryHelper.queryFactory(dimension, expressionType, name, operator, value, valueType,
        isCaseSensitive, isNegated);

    //
    // Process all the subqueries: each child node of this query object is
    // loaded recursively.
    //
    ArrayList<IQuery> subQueries = new ArrayList<IQuery>();

    //
    // Get the mechanics for the thing view
    //
    IMechanicsManager mechanicsManager = (IMechanicsManager) PortalSystem.getMechanicsProvider();
    // Subqueries come back in the name-ascending order returned by getFolderList. Sibling order
    // after a load therefore follows the node names, not the order in which they were saved.
    IMechanics mechanics = mechanicsManager.getMechanics(thingID);

    //
    // implement IContainerMechanics specific abilities
    //
    if (mechanics instanceof IContainerMechanics)
    {
      // Get the list of children inside this container queryobject
      IListView list = getFolderList(thingID, context, mechanics);

      if (list != null)
      {
        Iterator<?> it = list.iterator();

        while (it.hasNext())
        {
          IThingView childrenView = (IThingView) it.next();

          IThingID childID = childrenView.getThingID();

          // Subquery for the current child
          IQuery subquery = loadQueryHelper(childID, containerPolicy, context);

          subQueries.add(subquery);
        }
      }
    }

    //
    // Set the processed subqueries for the current query object and return
    // the current query object
    //
    result.addSubqueries(subQueries);

    return result;
  }

  /**
   * Removes the filter (associated with the given role name) to the Data
   * Security Service URI
   * 
   */
  public static final void removeQuery(String roleName) throws PortalException
  {
    debug("info", "QueryHelperPortal.removeQuery(" + roleName + ")");

    // Get the service uri
    IThingID dlsThingID = (IThingID) PortalSystem.getPortalSystem().acquireURI(DLS_URI);

    // Get IContainerPolicy class for deleting the child container (role )
    // under the data security service parent thing id
    IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem.getBizPolicyProvider();
    IContainerPolicy containerPolicy = (IContainerPolicy) bizPolicyManager.getBizPolicy(dlsThingID);

    //
    // Get the context
    // (the current user's context)
    //
    IContext context = ContextFactory.acquireContext(true);

    //
    // Get the role as a child of the data security service's uri.
    //
    IMechanicsManager mechanicsManager = (IMechanicsManager) PortalSystem.getMechanicsProvider();
    // Requires the DLS node's mechanics to be a container; this cast has no instanceof check,
    // unlike loadQuery.
    IContainerMechanics mechanics = (IContainerMechanics) mechanicsManager.getMechanics(dlsThingID);
    // Looks up the role node by name directly under the DLS node; null means there is nothing to
    // remove.
    IThingID roleThingID = mechanics.getPrimaryChild(dlsThingID, roleName);

    if (roleThingID != null)
    {
      //
      // Delete the child
      //
      containerPolicy.delete(context, roleThingID);

      //
      // Verify that the child has actually been deleted.
      // (wait up to 1 minute in half-second increments)
      //
      int count = 0;
      try
      {
        // Deletion may not be visible at once, so this polls up to 120 times with 500 ms sleeps,
        // which is at most 60 seconds. If the node is still there after that, or the sleep throws,
        // the method returns normally and saveQuery goes on to create the new node.
        for (count = 0; count < 120; ++count)
        {
          if (!mechanics.hasPrimaryChild(dlsThingID, roleName))
          {
            debug("info", "QueryHelperPortal.removeQuery() : deletion of '" + roleName + "' confirmed");
            return;
          }

          // count * 0.5 is the number of seconds waited so far; for example, the third pass (count
          // 2) logs 1.0.
          debug("info", "QueryHelperPortal.removeQuery() : waiting " + (count * 0.5) + " seconds for deletion of '"
              + roleName + "'");

          Thread.sleep(500);
        }
      }
      catch (Exception e)
      {
      }

    }
    else
    {
      debug("info", "QueryHelperPortal.removeQuery() : role '" + roleName + "' not found");
    }
  }

  /**
   * Returns the list of children contained within the given folder.
   * Alternatively, this method essentially returns the folder list.
   * 
   */
  private static IListView getFolderList(IThingID thingID, IContext context, IMechanics mechanics)
      throws PortalException
  {
    //
    // implement IContainerMechanics specific abilities
    //
    IContainerMechanics containerMechanics = (IContainerMechanics) mechanics;

    //
    // get the folder list
    //
    BasePagingCookie cookie = new BasePagingCookie();
    // One page covering positions 1 to 10000, sorted by name ascending. Children beyond 10000 are
    // not returned.
    cookie.setStart(1);
    cookie.setEnd(10000);
    cookie.setSort("name");
    cookie.setPageSize(10000);
    cookie.setOrder("ascending");

    IListView list = containerMechanics.listChildren(thingID, context.getUserID(), cookie, 3, 1);

    return list;
  }

  private static void clearAnalyticEngineCache(IURI roleURI)
  {
    debug("debug", "QueryHelperPortal.clearAnalyticEngineCache() : role URI : " + roleURI);

    ArrayList<String> userList = new ArrayList<String>();
    IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem.getBizPolicyProvider();
    IPrincipalBizPolicy principalBizPolicy = (IPrincipalBizPolicy) bizPolicyManager.getComponent("principal");
    // Only PortalException is caught and logged, so a failure to read the config or list members
    // does not fail the save.
    try
    {
      String aeWsdlUrl = getDLSInstanceFilterUrl(PROPERTY_DLSINSTANCEFILTER_WSDL);  //NOI18N
      String aeEndPtUrl = getDLSInstanceFilterUrl(PROPERTY_DLSINSTANCEFILTER_ENDPOINT);  //NOI18N
      // Clearing happens only when a WSDL URL is configured. The endpoint URL may still be null
      // and is passed on as is.
      if (aeWsdlUrl != null)
      {
        IContext context = ContextFactory.acquireContext(true);
        IDirPrincipalList principalList = principalBizPolicy.getMembers(context, roleURI);
        Iterator<?> iter = principalList.iterator();
        while (iter.hasNext())
        {
          IDirPrincipal principal = (IDirPrincipal) iter.next();
          // principal type 0: user
          if (principal.getType() == 0)
          {
            String user = principal.getName();
            userList.add(user);
            String userDN = principal.getDN();
            userList.add(userDN);
          }

        }
        if (!(userList.isEmpty()))
        {
          String[] users = userList.toArray(new String[0]);
          IDLSInstanceFilterService dlsIFS = (IDLSInstanceFilterService)WSClient.getFactory(IDLSInstanceFilterService.class).getProxy(
            IDLSInstanceFilterService.class, aeWsdlUrl, aeEndPtUrl, false, false, AuthCredentials.SAML_AUTH);
          dlsIFS.removeDLSUserFromCache(users);
        }
        else
        {
          debug("debug", "QueryHelperPortal.clearAnalyticEngineCache() : No users in Role.  " + "Optimize cache not reset.");
        }
      }
      else
      {
        debug("debug", "QueryHelperPortal.clearAnalyticEngineCache() : Optimize Analytics Engine not configured.  "
          + "Optimize cache not reset.");
      }
    }
    catch (PortalException e)
    {
      debug("warn", "QueryHelperPortal.clearAnalyticEngineCache() : Exception");
    }
  }

  private static String getDLSInstanceFilterUrl(String propertyName) throws PortalException
  {
    IURI portletUri = PortalSystem.getPortalSystem().acquireURI(wsConfigPortletAlias);
    IPortletProvider portletProvider = (IPortletProvider) PortalSystem.getPortletProvider();
    JspPortletBean bean = (JspPortletBean)portletProvider.getPortletBean(portletUri, null);
    String strValue = bean.getPropertyAsString(propertyName, null);
    // A blank or whitespace-only property counts as not configured.
    if ((strValue == null) || (strValue.trim().length() == 0))
    {
      return null;
    }
    return strValue;
  }

  //
  // DEVELOPER DEBUG
  //
  private static void debug(String level, String message)
  {
  }
}
