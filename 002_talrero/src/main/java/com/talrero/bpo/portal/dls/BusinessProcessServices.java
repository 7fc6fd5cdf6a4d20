package com.talrero.bpo.portal.dls;

import com.talrero.bpo.common.dls.QueryException;
import com.talrero.bpo.common.dls.QueryHelper;
import com.talrero.bpo.common.dls.QueryNameMissingException;
import com.talrero.bpo.common.dls.QueryTypeException;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.bpo.service.data.access.model.IEventService;
import com.talrero.bpo.service.dls.Attribute;
import com.talrero.bpo.service.dls.BusinessProcess;
import com.talrero.bpo.service.dls.Dimension;
import com.talrero.bpo.service.dls.DimensionStore;
import com.talrero.bpo.service.dls.InvalidBusinessDataTypeException;
import com.talrero.caf.wsclient.AuthCredentials;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.caf.wsclient.proxy.IWSProxyFactory;
import com.talrero.optimize.event.common.DimensionDefinition;
import com.talrero.portal.PortalException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that read and write a user's DLS query tree for business processes.
 * setAccessiableDimensions builds and getAccessiableDimensions reads the same shape. Under the
 * user query there is one node per process key. That node holds a BusinessProcessAccessModel flag
 * and a BP_Dimensions node. BP_Dimensions holds dimension nodes, which hold attribute nodes, which
 * hold "equalTo" value leaves.
 */
public final class BusinessProcessServices {

	//Query constants
	public final static String DLS_BP_DIMENSIONS = "BP_Dimensions";
    /**
     * Name of the atomic child of a process node that holds the access model flag as the string
     * "true" or "false".
     */
    public final static String DLS_BP_MODEL = "BusinessProcessAccessModel";
	public final static String DLS_BP_ATTRIBUTES = "BP_Attributes";
	
	/**
	 * Provide a list of all business processes
	 * @return	Return list of all business processes
	 */
	public final static List getAllBusinessProcesses(){
		// Builds a fixed list of 150 generated entries, the same on every call. For i = 7 the key
		// is "key7", the code "BP7DECODE" and the number 7.
		ArrayList fixedbpList = new ArrayList();
		for (int i=0;i<150;i++){
			fixedbpList.add(new BusinessProcess("key"+i,"BP"+i+"DECODE","Business Process "+i+" Description", Integer.valueOf(i)));
		}
		return fixedbpList;
	}

	/**
	 * Provide a list of all accessiable business processes for a user
	 * @param user	User who wants the list of accessiable business processes
	 * @return	Return list of accessiables business processes for the user
	 * @throws PortalException 
	 * @throws QueryException 
     * @throws InvalidBusinessDataTypeException 
	 */
	public final static List<String> getAccessiableBusinessProcesses(String user) throws QueryException, PortalException, InvalidBusinessDataTypeException{
		// "BusinessProcesses" is the resource type shared by the get, set, update and delete
		// methods, so all of them must use the same literal.
		List<String> bpList = ResourceServices.getAccessiableResources(user, "BusinessProcesses");
        return bpList;
	}
    
    /**
     * Provide a list of all accessiable business processes and their accessiable dimensions for a user
     * @param user	User who wants the list of accessiable business processes
     * @return	Return a map of accessiables business processes and their accessiable dimensions for the user
     * @throws PortalException 
     * @throws QueryException 
     * @throws InvalidBusinessDataTypeException 
     */
    public final static Map<String, DimensionStore> getAccessiableBusinessProcessAndDimension(String user) throws PortalException, InvalidBusinessDataTypeException, QueryException {
        // The user query is loaded once and reused for every process, instead of one load per
        // process through the String overload.
        IQuery userQuery = QueryHelperPortal.loadQuery( user );
        List<String> processIdList = ResourceServices.getAccessiableResources(userQuery, "BusinessProcesses");
        Map<String, DimensionStore> processes = new HashMap<String, DimensionStore>();
        // Every accessible process gets an entry. One with no process node or dimensions node maps
        // to a store whose dimensions are null.
        for(String processID : processIdList) {
            processes.put(processID, getAccessiableDimensions(userQuery, processID));
        }
        return processes;
    }
	
	/**
	 * Save the list of accessiable business processes for a user
	 * @param user	User whose list of accessibile business processes will be updated
	 * @param bpList	New list
	 * @throws QueryTypeException
     * @throws PortalException 
     * @throws InvalidBusinessDataTypeException 
	 */
	public final static void setAccessiableBusinessProcesses(String user, ArrayList bpList) throws QueryTypeException, PortalException, InvalidBusinessDataTypeException{
	    ResourceServices.setAccessiableResources(user, bpList, "BusinessProcesses");
	}

    /**
     * Update the list of accessiable business processes for a user. Existing business processes will not be removed. Only new business processes will be added
     * @param user  User whose list of accessibile business processes will be updated
     * @param bpList    List of new business processes that will be added to the existing list
     * @throws QueryTypeException
     * @throws PortalException 
     * @throws InvalidBusinessDataTypeException 
     */
    public final static void updateAccessiableBusinessProcesses(String user, ArrayList bpList) throws QueryTypeException, PortalException, InvalidBusinessDataTypeException{
        ResourceServices.updateAccessiableResources(user, bpList, "BusinessProcesses");
    }

    
	/**
     * Save the list of accessiable attributes for a business process
     * @param user	User whose list of accessible attributes will be updated
     * @param bpKey The business process whose dimensions will be saved
     * @param dimensionStore User's new list of dimensions
     * @throws QueryTypeException
	 * @throws PortalException
	 */
	public final static void setAccessiableDimensions(String user, String bpKey, DimensionStore dimensionStore) throws QueryTypeException, PortalException {
		// dimensionStore and its access model flag must both be non-null. A null flag throws
		// NullPointerException at the toString call below.
		List dimensions = dimensionStore.getDimensions();
        Boolean accessiableBPModel = dimensionStore.getAccessiableBPModel();
        
        //Create dimensions query
		IQuery dimensionsQuery = QueryHelper.queryFactory( null, "and", DLS_BP_DIMENSIONS, null, null, null, false, false);
        
        //Create BP Model query
        //  Note: Value is written as a string. When the DLS query gets deserilized the value will be interpreted as string. 
        //              As a result, value needs to be converted string back to boolean.
        IQuery accessiableBPModelQuery = QueryHelper.queryFactory( null, "atomic", DLS_BP_MODEL, "equalTo", accessiableBPModel.toString(), "boolean", false, false );
        
        //Load DLS query for the user
		IQuery userQuery = QueryHelperPortal.loadQuery(user);
        
        //Retrieve query for business process in question
		IQuery bpQuery = QueryHelper.queryGet( userQuery, bpKey );
		// A process with no node yet gets a new "or" node. It reaches the user query only through
		// the queryReplace at the end.
		if ( bpQuery == null ) {
			bpQuery = QueryHelper.queryFactory( null, "or", bpKey, null, null, null, false, false );
		}
        // bpQuery must receive both the model flag and the dimensions node before it is placed
        // into the user query.
        QueryHelper.queryReplace(bpQuery, accessiableBPModelQuery);
        
		// Builds dimension, attribute and value nodes. An attribute with no values still yields an
		// empty attribute node, and an empty dimension list yields an empty BP_Dimensions node.
		IQuery[] dimQueries = new IQuery[dimensions.size()];
		for( int i = 0; i < dimensions.size(); i++ ) {
			Dimension dimension = (Dimension) dimensions.get(i);
			dimQueries[i] = QueryHelper.queryFactory( null, "and", dimension.getName(), null, null, null, false, false );
            
			List attributes = dimension.getAttributes();
            
            IQuery[] attQueries = new IQuery[attributes.size()];
			for( int j = 0; j < attributes.size(); j++ ) {
				Attribute attribute = (Attribute) attributes.get(j);
                attQueries[j] = QueryHelper.queryFactory( null, "and", attribute.getName(), null, null, null, false, false );

				List attValues = attribute.getAttributeValues();                
                
                IQuery[] attValueQueries = new IQuery[attValues.size()];
				for( int k = 0; k < attValues.size(); k++ ) {
					// Attribute values must be Strings; any other type throws ClassCastException
					// here.
					String value = (String) attValues.get(k);
                    
                    // Each leaf is named after its attribute. For attribute "region" with values
                    // "east" and "west" there are two leaves, region equalTo east and region
                    // equalTo west, under the region node.
                    attValueQueries[k] = QueryHelper.queryFactory( null, "atomic", attribute.getName(), "equalTo", value, "string", false, false );
                    QueryHelper.queryAdd(attQueries[j], attValueQueries[k]);
				}
                
                QueryHelper.queryAdd(dimQueries[i], attQueries[j]);
			}
            
            QueryHelper.queryAdd(dimensionsQuery, dimQueries[i]);
		}

        // The process node goes into the user query only after it holds both children, and
        // saveQuery is the last step, so the tree is written once it is complete.
        QueryHelper.queryReplace(bpQuery, dimensionsQuery);
		QueryHelper.queryReplace(userQuery, bpQuery);

		QueryHelperPortal.saveQuery(userQuery, user);
	}

	/**
	 * Return accessible dimensions for a user on a particular business process
	 * @param user
	 * @param processID
	 * @return
	 * @throws QueryException
     * @throws PortalException 
	 */
	public final static DimensionStore getAccessiableDimensions(String user, String processID) throws QueryException, PortalException {
        IQuery userQuery = QueryHelperPortal.loadQuery( user );
		return getAccessiableDimensions(userQuery, processID);
	}
    
    /*
     * Return accessiable dimensions from a user query
     * @param userQuery The user query
     * @param processID The business process whose dimensions are requested
     * @return DimensionStore Store of accessible dimensions and flag telling whether the accessible dimensions are B/W "inlucsion" or "exclusion" 
     * @throws QueryException
     * @throws PortalException
     */
    public final static DimensionStore getAccessiableDimensions(IQuery userQuery, String processID) throws QueryException, PortalException {
        // A missing user query, process node or dimensions node gives a store with null
        // dimensions. The model flag stays false unless the process node holds one.
        Boolean accessBPModel = Boolean.FALSE;
        if(userQuery == null) {
            return new DimensionStore(null, accessBPModel);
        }
        
        IQuery bpQuery = QueryHelper.queryGet( userQuery, processID );
        if(bpQuery == null) {
            return new DimensionStore(null, accessBPModel);
        }
        
        IQuery accessModelQuery = QueryHelper.queryGet( bpQuery, DLS_BP_MODEL );
        if(accessModelQuery != null) {
            // The flag is stored as a string and parsed back. Boolean.valueOf yields true only for
            // "true" in any letter case; anything else, null included, yields false.
            accessBPModel = Boolean.valueOf(accessModelQuery.getValue());
        }
        
        IQuery dimensionsQuery = QueryHelper.queryGet( bpQuery, DLS_BP_DIMENSIONS );
        
        if ( dimensionsQuery == null ) {
            System.out.println( "BusinessProcessServices.getAccessiableDimensions() : Query has no dimensions for process: "+processID );
            return new DimensionStore(null, accessBPModel);
        }
        
        ArrayList dimensions = new ArrayList();
        // Reads back the three levels that setAccessiableDimensions writes. Node names become
        // dimension and attribute names, and leaf values become attribute values.
        IQuery[] dimensionQueries = dimensionsQuery.getSubqueries();
        for (int i=0;i<dimensionQueries.length;i++){		
            String dimName = dimensionQueries[i].getName();
            
            IQuery[] attributeQueries = dimensionQueries[i].getSubqueries();
            ArrayList attributes = new ArrayList();
            for (int j=0;j<attributeQueries.length;j++){			
                String attName = attributeQueries[j].getName();
                
                IQuery[] valueQueries = attributeQueries[j].getSubqueries();
                ArrayList values = new ArrayList();
                for (int k=0;k<valueQueries.length;k++){		
                    values.add( valueQueries[k].getValue() );
                }
                attributes.add(new Attribute(attName, values)); 
            }
            dimensions.add(new Dimension(dimName, attributes));
        }
        return new DimensionStore(dimensions, accessBPModel);
    }
	
	/**
	 * Generates 10 dimensions of 10 attributes of 10 values each, 1000 values in all, named from
	 * bpKey. For bpKey "P" the first value is "P:dimension1:attribute1value1". The print runs once
	 * per dimension, ten lines per call.
	 */
	public final static List getAllDimensions(String bpKey){
		ArrayList dimensions = new ArrayList();
		for (int i=0;i<10;i++){
			String dimName = bpKey+":dimension"+(i+1);
			ArrayList attributes = new ArrayList();
			for (int j=0;j<10;j++){			
				String attName = dimName+":attribute"+(j+1);
				ArrayList values = new ArrayList();
				for (int k=0;k<10;k++){		
					values.add(attName+"value"+(k+1));
				}
				Attribute attribute = new Attribute(attName, values);
				attributes.add(attribute);
			}
			Dimension dimension = new Dimension(dimName, attributes);
			dimensions.add(dimension);
			System.out.println("getAllDimensions for BPKey "+bpKey); 
		}
		return dimensions;
    }

    /**
     * Get all Dimensions and attributes for a process using the wsdlUrl of the event namespace
     * @param bpKey Business process whose dimensions information will be retrieved
     * @param wsdlUrl EventSourceNamespace's WSDL URL 
     * @return List of Dimension objects
     */
    public final static List getAllDimensions(String bpKey, String wsdlUrl, String endpointAddress) {
        ArrayList dimensions = new ArrayList();

        // The event service is reached as a web service proxy built from wsdlUrl and
        // endpointAddress with SAML credentials.
        IWSProxyFactory factory = WSClient.getFactory(IEventService.class);
        IEventService eventService = (IEventService) factory.getProxy(
                IEventService.class, wsdlUrl, endpointAddress, true, true, AuthCredentials.SAML_AUTH);

        Collection returnObj = eventService.getDimensionDefinitionsByBusinessProcess(bpKey);

        Iterator iterator = returnObj.iterator();
        DimensionDefinition dimensionDefinition;

        //It's a flat structure. 
        //  First build a map using all the dimensionDefinitions. 
        //  Then using the map to walk over all of the actual dimensions and grab their attributes and their values.
        HashMap dimensionMap = new HashMap();
        HashMap attributeMaps = new HashMap();
        // Definitions sharing a name are merged into one Dimension. The dimensions list keeps
        // first-seen order; the map is only for lookup.
        while (iterator.hasNext()) {
            dimensionDefinition = (DimensionDefinition) iterator.next();

            String dimensionName = dimensionDefinition.getName();
            List attributes = null;

            Dimension dimension = (Dimension) dimensionMap.get(dimensionName);

            if (dimension == null) {
                dimension = new Dimension(dimensionName, new ArrayList());
                dimensions.add(dimension);
                dimensionMap.put(dimensionName, dimension);
            }
            attributes = dimension.getAttributes();

            //Now get all of the possible values
            Collection optDimensions = eventService.getDimensionsForType(dimensionName, dimensionDefinition.getRevision());
            Iterator optDimIterator = optDimensions.iterator();

            //  Map used for the attribute values. attributeMap puts the string value of the name of the attribute to the list of strings of values (Strings)
            HashMap attributeMap = (HashMap) attributeMaps.get(dimensionName);
            if (attributeMap == null) {
                attributeMap = new HashMap();
                attributeMaps.put(dimensionName, attributeMap);
            }

            while (optDimIterator.hasNext()) {
                com.talrero.optimize.event.common.Dimension curDimension = (com.talrero.optimize.event.common.Dimension) optDimIterator.next();
                Iterator idenIter = curDimension.getAttributes().entrySet().iterator();
                while (idenIter.hasNext()) {
                    Map.Entry entry = (Map.Entry) idenIter.next();
                    String attrName = (String) entry.getKey();

                    //go through the attributeMap to get the attribute names and update the values (using the values (strings) of the attribute names.
                    List valueList = (List) attributeMap.get(attrName);
                    if (valueList == null) {
                        //no value list, so lets lazy load it.
                        valueList = new ArrayList();

                        //create an Attribute data model object using the valueList (create by the attrName) and
                        //put it in the Dimension's attributes (which are created in the parent Dimension)
                        Attribute attribute = new Attribute(attrName, valueList);
                        attributes.add(attribute);

                        attributeMap.put(attrName, valueList);
                    }
                    // Values are appended as returned, so a value repeated across dimension
                    // instances appears more than once.
                    valueList.add(entry.getValue());
                }
            }
        }
        return dimensions;
    }
    
    /**
     * Delete business processes from a user's DLS query
     * @param user
     * @param bpList
     * @throws QueryNameMissingException
     * @throws QueryTypeException
     * @throws PortalException
     */
    public final static void deleteBusinessProcesses(String user, List bpList) throws QueryNameMissingException, QueryTypeException, PortalException, InvalidBusinessDataTypeException {
        // Uses the same "BusinessProcesses" resource type as the get and set methods.
        ResourceServices.deleteResources(user, bpList, "BusinessProcesses");
    }
}
