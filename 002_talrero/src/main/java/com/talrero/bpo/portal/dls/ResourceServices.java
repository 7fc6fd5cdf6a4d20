package com.talrero.bpo.portal.dls;

import com.talrero.bpo.common.dls.QueryHelper;
import com.talrero.bpo.common.dls.QueryNameMissingException;
import com.talrero.bpo.common.dls.QueryTypeException;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.bpo.service.dls.InvalidBusinessDataTypeException;
import com.talrero.portal.PortalException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The ResourceServices class allow the Data Level Security portlet to associate
 * resources with roles.
 * 
 * The filters are represented as filter objects and the names of the filter
 * objects are the names of the corresponding roles
 * 
 */
public class ResourceServices
{
  /**
   * Returns a list of the names of the resources of the given type associated
   * with the given role
   * 
   */
  public static final List<String> getAccessiableResources(String user, String resourceType) throws PortalException,
      QueryTypeException, InvalidBusinessDataTypeException
  {
    // Find the stored filter for the user, resourcetype
    IQuery userQuery = QueryHelperPortal.loadQuery(user);

    // A name with no stored filter yields an empty list, not null.
    return getAccessiableResources(userQuery, resourceType);
  }

  /**
   * Returns a list of resources from the given filter for a particular resource
   * type
   * 
   */
  public static final List<String> getAccessiableResources(IQuery userQuery, String resourceType)
      throws InvalidBusinessDataTypeException, QueryTypeException
  {

    // Make sure that the resource type is valid
    if (!("BusinessProcesses".equals(resourceType) || "DocumentTypes".equals(resourceType)
        || "Services".equals(resourceType) || "KPIs".equals(resourceType)))
    {
      // Only these four type names are accepted; each is also the name of the child query that
      // holds that type's resources.
      throw new InvalidBusinessDataTypeException();
    }

    List<String> resourceList = new ArrayList<String>();

    // Find out the resource type
    IQuery resourceQuery = (userQuery != null ? QueryHelper.queryGet(userQuery, resourceType) : null);

    // Populate the resource array with the subquery names
    if (resourceQuery != null)
    {
      // Each subquery's name is one resource name.
      IQuery subqueries[] = resourceQuery.getSubqueries();

      for (IQuery subQuery : subqueries)
      {
        resourceList.add(subQuery.getName());
      }
    }

    return resourceList;
  }

  /**
   * Replaces the whole list of resources of this type, so names missing from resourceList are
   * dropped. Existing subqueries are reused and keep their stored fields; new ones are bare "and"
   * queries named after the resource. The tree is user ("or"), then resourceType ("or"), then one
   * query per resource.
   */
  public static final void setAccessiableResources(String user, ArrayList resourceList, String resourceType)
      throws QueryTypeException, PortalException, InvalidBusinessDataTypeException
  {
    if (!("BusinessProcesses".equals(resourceType) || "DocumentTypes".equals(resourceType)
        || "Services".equals(resourceType) || "KPIs".equals(resourceType)))
    {
      throw new InvalidBusinessDataTypeException();
    }

    // Get the query for the given user from the persistable store
    IQuery userQuery = QueryHelperPortal.loadQuery(user);
    IQuery origResourceQuery = null;

    //
    // Obtain the query for the corresponding user.
    // If the query exists then obtain the orginal resources that have already
    // been set. Otherwise, if no query for the current user exists, then
    // create a new query for that user. The query is named using the user
    // that it belongs to.
    //
    if (userQuery != null)
    {
      origResourceQuery = QueryHelper.queryGet(userQuery, resourceType);
    }

    // Construct a new query with the resource Type
    IQuery resourceQuery = QueryHelper.queryFactory(null, "or", resourceType, null, null, null, false, false);

    //
    // For every resource given by the caller, either obtain the orginal
    // resource if it has been found previously , else construct a new query
    // *using the resource name as the query name*, add all the obtained
    // resources to the new resourceQuery
    //
    for (int i = 0; i < resourceList.size(); ++i)
    {
      String resourceName = (String) resourceList.get(i);
      IQuery query = null;

      if (origResourceQuery != null)
      {
        query = QueryHelper.queryGet(origResourceQuery, resourceName);
      }

      if (query == null)
      {
        query = QueryHelper.queryFactory(null, "and", (String) resourceList.get(i), null, null, null, false, false);
      }

      // Add the query object in this iteration to the resourceQuery
      QueryHelper.queryAdd(resourceQuery, query);
    }

    //
    // Replace the previous child ( with the old list of resources)
    // with the new resourceQuery consisting of all the resources
    //
    if (userQuery != null)
    {
      QueryHelper.queryReplace(userQuery, resourceQuery);
    }
    else
    {
      // A new top query is named after the user, which saveQuery also uses as the role node's
      // name.
      userQuery = QueryHelper.queryFactory(null, "or", user, null, null, null, false, false);
      QueryHelper.queryAdd(userQuery, resourceQuery);
    }

    QueryHelperPortal.saveQuery(userQuery, user);
  }

  //
  // Updates the Accessiable Resources.
  //
  public static final void updateAccessiableResources(String user, ArrayList resourceList, String resourceType)
      throws QueryTypeException, PortalException, InvalidBusinessDataTypeException
  {
    if (!("BusinessProcesses".equals(resourceType) || "DocumentTypes".equals(resourceType)
        || "Services".equals(resourceType) || "KPIs".equals(resourceType)))
    {
      throw new InvalidBusinessDataTypeException();
    }

    // Get the query for the given user from the persistable store
    IQuery userQuery = QueryHelperPortal.loadQuery(user);
    IQuery resourceQuery = null;

    if (userQuery != null)
    {
      resourceQuery = QueryHelper.queryGet(userQuery, resourceType);
    }
    else
    {
      userQuery = QueryHelper.queryFactory(null, "or", user, null, null, null, false, false);
    }

    //
    // Get a map of the old resources
    //
    HashMap oldResources = new HashMap();

    // Old children are indexed by name; if two share a name, the later one wins.
    if (resourceQuery != null)
    {
      IQuery[] children = resourceQuery.getSubqueries();

      for (int i = 0; ((children != null) && (i < children.length)); ++i)
      {
        oldResources.put(children[i].getName(), children[i]);
      }
    }

    // Construct a new query with the resource Type
    IQuery newResourceQuery = QueryHelper.queryFactory(null, "or", resourceType, null, null, null, false, false);

    //
    // For every resource given by the caller, either obtain the orginal
    // resource if it has been found previously , else construct a new query
    // *using the resource name as the query name*, add all the obtained
    // resources to the new resourceQuery
    //
    for (int i = 0; i < resourceList.size(); ++i)
    {
      String resourceName = (String) resourceList.get(i);
      IQuery query = (IQuery) oldResources.get(resourceName);

      if (query == null)
      {
        query = QueryHelper.queryFactory(null, "and", (String) resourceList.get(i), null, null, null, false, false);
      }

      // Add the query object in this iteration to the resourceQuery
      QueryHelper.queryAdd(newResourceQuery, query);
    }

    // The stored resources stay (a query already added is not added twice)
    for (Object oldQuery : oldResources.values())
    {
      QueryHelper.queryAdd(newResourceQuery, (IQuery) oldQuery);
    }

    //
    // Replace (or add) this new resource query for the supplied user
    //
    QueryHelper.queryReplace(userQuery, newResourceQuery);
    QueryHelperPortal.saveQuery(userQuery, user);
  }

  public static final void deleteResources(String user, List resources, String resourceType)
      throws QueryNameMissingException, QueryTypeException, PortalException, InvalidBusinessDataTypeException
  {
    if (!("BusinessProcesses".equals(resourceType) || "DocumentTypes".equals(resourceType)
        || "Services".equals(resourceType) || "KPIs".equals(resourceType)))
    {
      throw new InvalidBusinessDataTypeException();
    }

    IQuery userQuery = QueryHelperPortal.loadQuery(user);

    //
    // Find out the query of the corresponding resource type
    //
    IQuery queryType = QueryHelper.queryGet(userQuery, resourceType);

    // When nothing is stored for this type, nothing is removed and nothing is saved.
    if (queryType == null)
    {
      return;
    }

    //
    // For every resource specified by the user, remove the subquery (which is
    // the resource) using the query name
    //
    Iterator iterator = resources.iterator();

    while (iterator.hasNext())
    {
      IQuery resourceQuery = QueryHelper.queryGet(queryType, (String) iterator.next());
      QueryHelper.queryRemove(queryType, resourceQuery);
    }

    QueryHelper.queryReplace(userQuery, queryType);

    // saveQuery rewrites the whole role tree, deleting and recreating the role node and its access
    // rights.
    QueryHelperPortal.saveQuery(userQuery, user);
  }
}
