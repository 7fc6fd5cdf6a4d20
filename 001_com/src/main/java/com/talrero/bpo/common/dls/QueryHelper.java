/*
 * Builds, edits and reads trees of IQuery nodes, where "and" and "or" nodes hold children and
 * "atomic" nodes are leaves. queryFactory makes single nodes. queryAdd, queryRemove, queryReplace
 * and queryGet edit or look up children by name through findQueryByName and findQueryParentByName.
 * filterQuery and viewToQuery build new trees recursively, one by pruning an existing query by
 * dimension and the other from a QueryObjectView tree. The name-collecting helpers walk a finished
 * tree. Two static blocks build EMPTY_QUERY and ALL_PERMISSIONS_QUERY once at class load, and
 * every caller shares those instances.
 */
package com.talrero.bpo.common.dls;

import com.talrero.bpo.common.service.dls.QueryObjectView;
import com.talrero.bpo.common.service.dls.QueryObjectViewArray;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.bpo.common.service.search.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class QueryHelper {

    /**
     * An "atomic" node with every string field null and both flags false, so queryAdd refuses to
     * give it children.
     */
    public static final IQuery EMPTY_QUERY;
    /**
     * Set by the second static block and handed out as the same instance by getAllPermissionsDLS.
     */
    public static final IQuery ALL_PERMISSIONS_QUERY;
    
    public static final String XTYPES_FOLDER            = "folder.xtypes.folder";
    public static final String DLS_QUERY_OBJECT         = "DLSQueryObject";
    
    /**
     * Query name that createAdminQueryObjectView sets and isAdminQueryObjectView tests for;
     * getListFromDLSQueryHelper matches the same text as a literal.
     */
    public static final String ALL_PERMISSIONS          = "All Permissions";
    /**
     * Names of the "and" leaves that sit under each resource group in ALL_PERMISSIONS_QUERY.
     */
    public static final String ALL_PROCESSES            = "All Processes";
    public static final String ALL_SERVICES             = "All Services";
    public static final String ALL_DOCUMENTS            = "All Documents";
    public static final String ALL_KPIS                 = "All KPIs";
    
    /**
     * Group names; the Business Processes, Document Types, Services and KPIs groups name the four
     * groups built in the second static block.
     */
    public static final String DLS_BUSINESS_PROCESSES   = "BusinessProcesses";
    public static final String DLS_DOCUMENT_TYPES       = "DocumentTypes";
    public static final String DLS_SERVICES             = "Services";
    public static final String DLS_SYSTEM_COMPONENTS    = "SystemComponents";
    public static final String DLS_KPIS                 = "KPIs";
    public static final String DLS_KPI_ALLMONITORS      = "KPI_AllMonitors";
    public static final String DLS_KPI_MONITORS         = "KPI_Monitors";
    public static final String DLS_DIMENSIONS           = "BP_Dimensions";
    
  /**
   * Initialize EMPTY_QUERY.
   */
	static {
		
	  EMPTY_QUERY 
	    = queryFactory( null, "atomic", null, null, null, null, 
        false, false );
	}
  
    static {
    	IQuery allQuery = null;
    	
    	try {
	    // Builds this tree: ALL_PERMISSIONS (or), then ALL_PERMISSIONS_ROLE (or), then four "or"
	    // groups, each holding one "and" leaf such as All Processes.
	    allQuery = QueryHelper.queryFactory(  null,
	      "or",
	      "ALL_PERMISSIONS",
	      null, null, null, false, false );

	    IQuery role = QueryHelper.queryFactory( null,
	      "or",
	      "ALL_PERMISSIONS_ROLE",
	      null, null, null, false, false );
	      
	    // Every parent passed to queryAdd in this block is "or", so the QueryTypeException catch
	    // is not reached with these arguments.
	    QueryHelper.queryAdd( allQuery, role );
	    
	    IQuery resourceQuery = QueryHelper.queryFactory( null,
	      "or",
	      QueryHelper.DLS_BUSINESS_PROCESSES,
	      null, null, null, false, false );
	    IQuery query = QueryHelper.queryFactory( null,
	      "and", 
	      QueryHelper.ALL_PROCESSES,
	      null, null, null, false, false );
	    QueryHelper.queryAdd( resourceQuery, query );
	    // resourceQuery and query are reassigned for the next group, so each group must be
	    // attached to role before the variables move on.
	    QueryHelper.queryAdd( role, resourceQuery );
	    
	    resourceQuery = QueryHelper.queryFactory( null,
	      "or",
	      QueryHelper.DLS_SERVICES,
	      null, null, null, false, false );
	    query = QueryHelper.queryFactory( null, "and",
	      QueryHelper.ALL_SERVICES,
	      null, null, null, false, false );
	    QueryHelper.queryAdd( resourceQuery, query );
	    QueryHelper.queryAdd( role, resourceQuery );
	    
	    resourceQuery = QueryHelper.queryFactory( null,
	      "or",
	      QueryHelper.DLS_DOCUMENT_TYPES,
	      null, null, null, false, false );
	    query = QueryHelper.queryFactory( null,
	      "and", 
	      QueryHelper.ALL_DOCUMENTS,
	      null, null, null, false, false );
	    QueryHelper.queryAdd( resourceQuery, query );
	    QueryHelper.queryAdd( role, resourceQuery );
	    
	    resourceQuery = QueryHelper.queryFactory( null,
	      "or",
	      QueryHelper.DLS_KPIS,
	      null, null, null, false, false );
	    query = QueryHelper.queryFactory( null,
	      "and",
	      QueryHelper.ALL_KPIS,
	      null, null, null, false, false );
	    QueryHelper.queryAdd( resourceQuery, query );
	    QueryHelper.queryAdd( role, resourceQuery );
    	}
    	catch( QueryTypeException qte ) {
    	    qte.printStackTrace();
    	}
	    
	    // The assignment sits outside the try so the final field is set on every path; it would be
	    // null if the try had failed before the first assignment.
	    ALL_PERMISSIONS_QUERY = allQuery;
    }
    
  /**
   * Create a simple query.
   * @param dimension
   * @param type
   * @param name
   * @param op
   * @param value
   * @param valueType
   * @return Query
   */
	public static final IQuery queryFactory( String dimension, String type,
	  String name, String op, String value, String valueType,
	  boolean isCaseSensitive, boolean isNegated ) {
		// Copies all eight arguments onto a new Query without checking them, so any type string is
		// accepted; only "and" and "or" nodes can later take children through queryAdd.
		Query result = new Query();
		result.setDimension( dimension );
		result.setExpressionType( type );
		result.setName( name );
		result.setOp( op );
		result.setValue( value );
		result.setValueType( valueType );
		result.setCaseSensitive( isCaseSensitive );
		result.setNegated( isNegated );
		return result;
	}
	
	public static final QueryObjectView createAdminQueryObjectView( ) {
	  // Only the query name is set, because isAdminQueryObjectView recognises an admin view by
	  // that name alone.
	  QueryObjectView result = new QueryObjectView( );
	  result.setQueryName(QueryHelper.ALL_PERMISSIONS);
	  return result;
	}
	
	public static final boolean isAdminQueryObjectView(
	  QueryObjectView queryObjectView ) {
	  if( queryObjectView == null ) {
	    return false;
	  }
	  // Calling equals on the constant keeps a view with a null name from throwing.
	  return QueryHelper.ALL_PERMISSIONS.equals(
	    queryObjectView.getQueryName( ) );
	}
	
  /**
   * Add a Query to a compound Query.
   * @param parent
   * @param query
   * @throws QueryTypeException
   */
	public static final void queryAdd( IQuery parent, IQuery query ) 
	  throws QueryTypeException {
		// Only the parent's type is checked, not the child's. For example, a parent of type
		// "atomic" throws, while an "or" parent accepts any child.
		if( !"and".equals( parent.getExpressionType() ) &&
        !"or".equals( parent.getExpressionType() ) ) { 
		    throw new QueryTypeException();
		}
		// A parent that implements IQuery but is not a Query passes the type check and is left
		// unchanged without an error.
		if( parent instanceof Query ) {
		    ((Query)parent).addSubquery(query);
		}
	}
	
  /**
   * Remove a sub Query from a compound Query.
   * @param parent
   * @param query
   * @throws QueryTypeException
   * @throws QueryNameMissingException
   */
	public static final void queryRemove( IQuery parent, IQuery query )
	  throws QueryTypeException, QueryNameMissingException {
		// Only the given root's type is checked; the node actually edited is the parent found by
		// name anywhere below it.
		if( !"and".equals( parent.getExpressionType() ) &&
        !"or".equals( parent.getExpressionType() ) ) { 
		    throw new QueryTypeException();
		}
		// Finds the first compound node, in depth-first order, that has a direct child with the
		// query's name; a null name throws NullPointerException inside the search.
		IQuery parentQuery = findQueryParentByName( parent, query.getName() );
		if( parentQuery == null ) {
		    throw new QueryNameMissingException();
		}
		// The instanceof test is on parent while the cast is on parentQuery; the removal is given
		// the query object itself in a one-element list, not its name.
		if( parent instanceof Query ) {
		    ((Query)parentQuery).removeSubqueries( 
		      new ArrayList<IQuery>( Arrays.asList( new IQuery[] { query } ) ) );
		}
	}
	
  /**
   * Add or replace a sub Query.
   * @param parent
   * @param query
   * @throws QueryTypeException
   */
	public static final void queryReplace( IQuery parent, IQuery query ) 
	  throws QueryTypeException {
		// No type check here. When no node has a child with this name, queryAdd on the root does
		// the check and adds the query as a new direct child.
		IQuery parentQuery = findQueryParentByName( parent, query.getName() );
		if( parentQuery == null ) {
		    queryAdd( parent, query );
		    return;
		}
		if( parent instanceof Query ) {
		    Query queryParent = (Query)parentQuery;
		    // Removes every direct child with the name; several children may share it.
		    for( IQuery oldQuery : queryParent.getSubqueries() ) {
		        if( query.getName().equals( oldQuery.getName() ) ) {
		            queryParent.removeSubquery( oldQuery );
		        }
		    }
		    // The new query goes under the node that held the old ones, which may be deep below
		    // the root passed in, so its place in the tree is kept.
		    queryAdd( parentQuery, query );
		}
	}
	
  /**
   * Get a sub Query.
   * @param parent
   * @param queryName
   * @return
   * @throws QueryTypeException
   */
	public static final IQuery queryGet( IQuery parent, String queryName )
	  throws QueryTypeException {		
		if( !"and".equals( parent.getExpressionType() ) &&
        !"or".equals( parent.getExpressionType() ) ) { 
		    throw new QueryTypeException();
		}
		// Returns the root itself when its name matches, or null when no node in the tree has the
		// name.
		return findQueryByName( parent, queryName );
	}
	
  /**
   * Create a sub query that includes only specified dimensions.
   * @param parent
   * @param dimensions
   * @return
   */
	public static final IQuery filterQuery( IQuery parent, String[] dimensions,
	  Boolean inclusive )
	  throws QueryTypeException, DuplicateQueryNameException {
		// An atomic leaf is kept as is when its dimension is one of those listed, or, when
		// inclusive is false, when it is not. Otherwise it is
		// replaced by an empty Query that carries only the name.
		if( "atomic".equals( parent.getExpressionType() ) ) {
		    boolean listed = false;
		    for( int i = 0; i < dimensions.length; i++ ) {
		        if( parent.getDimension() != null
		          && parent.getDimension().equals( dimensions[i] ) ) {
		            listed = true;
		        }
		    }
		    // A null inclusive counts as true. For example, with dimensions {"A"} and a leaf of
		    // dimension "A": listed is true, and inclusive true returns the leaf, while inclusive
		    // false does not. A leaf with a null dimension is never listed.
		    if( listed == ( inclusive == null || inclusive.booleanValue() ) ) {
		        return parent;
		    }
		    // The replacement gets only the name; its expression type and other fields keep
		    // whatever a new Query holds.
		    Query result = new Query();
		    result.setName( parent.getName() );
		    return result;
		} else {
		    // Compound nodes are copied field by field with their children filtered recursively,
		    // so the input tree is not changed; kept atomic leaves are shared by reference.
		    Query result = new Query();
		    result.setDimension( parent.getDimension() );
	    	result.setExpressionType( parent.getExpressionType() );
	    	result.setName( parent.getName() );
	    	result.setOp( parent.getOp() );
	    	result.setValue( parent.getValue() );
	    	result.setValueType( parent.getValueType() );
	    	result.setCaseSensitive( parent.isCaseSensitive() );
	    	result.setNegated( parent.isNegated() );
		    IQuery[] subqueries = parent.getSubqueries();
		    // Gathered in a HashSet, so the order of the children is not kept and children that
		    // are equal under equals are merged into one.
		    HashSet<IQuery> newQueries = new HashSet<IQuery>();
		    for( int i = 0; i < subqueries.length; i++ ) {
		        IQuery temp = 
		          filterQuery( subqueries[i], dimensions, inclusive );
		        newQueries.add( temp );
		    }
		    result.addSubqueries( newQueries );
		    return result;
		}
	}
	
  /**
   * Convert a SecurityService QueryObjectView to a DSIC QueryLanguage IQuery.
   * @param view the view to convert
   * @return the IQuery corresponding to the passed in view
   */
	public static IQuery viewToQuery( QueryObjectView view ) {
		// The fields map one to one, except that the view's operator becomes op and its queryName
		// becomes name.
		Query result = new Query();
		
		result.setDimension( view.getDimension() );
		result.setExpressionType( view.getExpressionType() );
		result.setOp( view.getOperator() );
		result.setName( view.getQueryName() );
		result.setValue( view.getValue() );
		result.setValueType( view.getValueType() );
		result.setCaseSensitive( view.isCaseSensitive() );
		result.setNegated( view.isNegated() );
		QueryObjectViewArray jqova = view.getChildren();
		// A view whose children wrapper is null becomes a node with no subqueries.
		if( jqova != null ) {
    		QueryObjectView[] children = view.getChildren().getChildren();
    		
    		ArrayList<IQuery> queries = new ArrayList<IQuery>( children.length );
    		
    		for( int i = 0; i < children.length; i++ ) {
    			IQuery child = viewToQuery( children[i] );
    			queries.add( child );
    		}
    		// Children are added directly, without queryAdd, so no type check applies; a converted
    		// view of any expression type may carry children.
    		result.addSubqueries( queries );
		}
		return result;
	}
		
	protected static IQuery findQueryByName( IQuery parent, String queryName ) {
		// Checks the node before its children, so the root itself can match. A node with a null
		// name throws here.
		if( parent.getName().equals( queryName ) ) {
		    return parent;
		}
		// Only "and" and "or" nodes are searched further; the first match in child order wins.
		if( !"and".equals( parent.getExpressionType() ) &&
        	!"or".equals( parent.getExpressionType() ) ) { 
	    	return null;
		}
		IQuery[] subqueries = parent.getSubqueries();
		for( int i = 0; i < subqueries.length; i++ ) {
		    IQuery result = findQueryByName( subqueries[i], queryName );
		    if( result != null ) {
		        return result;
		    }
		}
		return null;
	}
	
	protected static IQuery findQueryParentByName( IQuery parent,
	  String queryName ) {
		// Never returns the root for a match on its own name; it looks only at direct children of
		// compound nodes, depth first.
		if( !"and".equals( parent.getExpressionType() ) &&
        	!"or".equals( parent.getExpressionType() ) ) {
	    	return null;
		}
		IQuery[] subqueries = parent.getSubqueries();
		for( int i = 0; i < subqueries.length; i++ ) {
		    // Calling equals on queryName means a child with a null name is skipped, while a null
		    // queryName throws.
		    if( queryName.equals( subqueries[i].getName() ) ) {
		        return parent;
		    }
		    IQuery result =
		      findQueryParentByName( subqueries[i], queryName );
		    if( result != null ) {
		        return result;
		    }
		}
		return null;
	}

	/**
	 * Recursion collects matches from deeper levels first, then adds this node's matching direct
	 * children. The root's own name is never tested, and a matching child is also searched below.
	 */
	public static List<IQuery> getFromDLSQueryHelper(IQuery dlsQuery, String subQueryName) {
		
		HashMap<IQuery, IQuery>			retMap		= new HashMap<IQuery, IQuery>();
		ArrayList<IQuery>				retList		= new ArrayList<IQuery>();
		
		if (dlsQuery == null) {
			return new ArrayList<IQuery>();
		}

    	IQuery[] childDlsQuery = dlsQuery.getSubqueries();
    
    	for (int i=0; i< childDlsQuery.length; i++) {
    		retList.addAll(getFromDLSQueryHelper(childDlsQuery[i], subQueryName));

   			if (childDlsQuery[i].getName().equals(subQueryName)) {
   	   			// The map removes duplicates only among one node's direct children, and its keySet
   	   			// order is not defined.
   	   			retMap.put(childDlsQuery[i], childDlsQuery[i]);
   			}
    	}
    	 
     	retList.addAll(retMap.keySet());   	
    	return retList;
    }

    /**
     * 
     * always DLSQueryObject -> All Permissions
     * @param DLSQuery
     * @param subQueryName
     * @return
     */
    public static List<String> getListFromDLSQueryHelper(IQuery DLSQuery, String subQueryName) {

      // Walks exactly three levels: roles under the root, groups under each role, then the names
      // of each matching group's children. For example, ALL_PERMISSIONS_QUERY with
      // "BusinessProcesses" yields ["All Processes"].
      HashMap<String, String>  temp = new HashMap<String, String>();

      if (DLSQuery == null)
        return new ArrayList<String>();
      //level -2- SecurityManagerProxy
      IQuery[] roleDLS       = DLSQuery.getSubqueries();

      for ( int i=0; i<roleDLS.length; i++) {
        //level -3- all permissions, folders, business processes, documents, services, etc.
        IQuery[] children = roleDLS[i].getSubqueries();
        // A childless role named "All Permissions" adds that name as a result of its own.
        if (children.length == 0 && roleDLS[i].getName().equals("All Permissions") ) {
          temp.put("All Permissions", "All Permissions");
        }

        for ( int j=0; j< children.length; j++) {
          if (children[j].getName().equals(subQueryName)) {
            //level -4- those BP under Business processes 
            IQuery[] BPList = children[j].getSubqueries();

            for ( int k=0; k<BPList.length; k++) {
              //level 5- id=1 , id=2
              if (!temp.containsKey(BPList[k].getName())) {
                temp.put(BPList[k].getName(), BPList[k].getName());
              }
            }
          }
        }
      }
      // Built from a map's keys, so the names come out in no defined order and without duplicates.
      ArrayList<String> result = new ArrayList<String>( temp.keySet());
      return result;
    }

    
    
    public static void dumpDlsQuery(IQuery query, String sep) {

	    // Prints depth first, one name per line, for example "root", then "->child", then
	    // "->->grandchild" when sep starts empty.
	    System.out.println(sep + query.getName());
	    
	    IQuery[] children = query.getSubqueries();
	    
	    // Reassigning the local sep leaves the caller's prefix unchanged for its remaining
	    // siblings.
	    sep = sep + "->";
	    for (int i=0; i< children.length; i++) {
	    	dumpDlsQuery(children[i], sep);
	    }	    
	}
	
	public static boolean hasQueryName(IQuery query, String subQueryName) {

		// Null is handled only for the top node; a descendant with a null name throws at the
		// equals call below.
		if (query == null) return false;
		
	    IQuery[] children = query.getSubqueries();
	    boolean retval = false;

	    // Unlike getFromDLSQueryHelper, the starting node's own name counts as a match.
	    if (query.getName().equals(subQueryName)) {
	    	return true;
	    }
	    
	    
	    for (int i=0; i< children.length; i++) {
	    	if (hasQueryName(children[i], subQueryName)) {
	    		retval = true;
	    		break;
	    	}
	    }
	    return retval;
	}
    
    /**
     * SecurityManagerProxy (ROLE)<br>
     *  - all permissions<br>
     *  - Folders (DIMENSION)<br>
     *  - other folders .. etc<br>
     *  - Business Processes (DIMENSION: only 'All Processes' or selected BP)<br>
     *  - DocumentTypes (DIMENSION: names of document type or 'All Documents')<br>
     *  - Services  (DIMENSION: names of Services  or 'All Services')<br>
     *  - KPIs (DIMENSION: names of KPIs or 'All KPIs')<br>   
     * <br>
     * @param dlsQuery
     * @param subQueryName
     * @return
     */
    public static List<String> getDLSQueryNameList(IQuery dlsQuery, String subQueryName) {
        // Names can repeat, because matches found at different depths are not merged.
        return convertQueryList2StringList(getFromDLSQueryHelper(dlsQuery, subQueryName));
    }

    public static List<String> convertQueryList2StringList(List<IQuery> queryList) {
    	// Keeps the input order; a null list throws at the size call.
    	List<String>	outList			= new ArrayList<String>(queryList.size());
		Iterator<IQuery> iter = queryList.iterator();
		while (iter.hasNext()) {
			outList.add(iter.next().getName());
		}
		return outList;
    }
    
    public static IQuery getAllPermissionsDLS() {
    	// Returns the shared instance rather than a copy, so a change made by one caller is seen
    	// by every later caller.
    	return ALL_PERMISSIONS_QUERY;
    }
	
}
