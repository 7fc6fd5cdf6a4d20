package com.talrero.bpo.portal.dls;

import com.talrero.bpo.common.dls.QueryException;
import com.talrero.bpo.common.dls.QueryNameMissingException;
import com.talrero.bpo.common.dls.QueryTypeException;
import com.talrero.bpo.common.service.mon.Document;
import com.talrero.bpo.service.dls.InvalidBusinessDataTypeException;
import com.talrero.caf.wsclient.AuthCredentials;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.caf.wsclient.proxy.IWSProxyFactory;
import com.talrero.portal.PortalException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers for document types. Access lists are kept under the resource type
 * "DocumentTypes".
 */
public class DocumentTypeServices {
	
	public final static List getAllDocumentTypes(){
		// Returns a fixed list of 150 names, "Document Type 0" to "Document Type 149", rebuilt on
		// each call.
		ArrayList fixedbpList = new ArrayList();
		for (int i=0;i<150;i++){
			fixedbpList.add("Document Type "+i);
		}
		return fixedbpList;
	}
	
	public final static List getAllDocumentTypes(String user, String password, String wsdlUrl, String endpointAddress){
		IWSProxyFactory factory = (IWSProxyFactory) WSClient.getFactory( Document.class);
		Document mywebservice = (Document) factory.getProxy( Document.class, wsdlUrl, endpointAddress, false, true, new AuthCredentials( user, password));
		String[] serviceNames = mywebservice.getDocumentNames();
		// Arrays.asList returns a fixed-size list backed by the service's array. Calling add or
		// remove on it throws UnsupportedOperationException.
		return Arrays.asList(serviceNames);
	}
    
    /**
     * Provide a list of all accessiable document types for a user
     * @param user	User who wants the list of accessiable document types
     * @return	Return list of accessiables document types for the user
     * @throws PortalException 
     * @throws QueryException 
     * @throws InvalidBusinessDataTypeException 
     */
    public final static List getAccessiableDocumentTypes(String user) throws QueryException, PortalException, InvalidBusinessDataTypeException {
    	return ResourceServices.getAccessiableResources(user, "DocumentTypes");	
    }

    /**
     * Save the list of accessiable document types for a user
     * @param user	User whose list of accessibile document types will be updated
     * @param docTypeList	New list
     * @throws QueryTypeException
     * @throws PortalException 
     * @throws InvalidBusinessDataTypeException 
     */
    public final static void setAccessiableDocumentTypes(String user, ArrayList docTypeList) throws QueryTypeException, PortalException, InvalidBusinessDataTypeException {
        ResourceServices.setAccessiableResources(user, docTypeList, "DocumentTypes");
    }

    /**
     * Delete document types from a user's DLS query
     * @param user
     * @param bpList
     * @throws QueryNameMissingException
     * @throws QueryTypeException
     * @throws PortalException
     * @throws InvalidBusinessDataTypeException
     */
    public final static void deleteDocumentTypes(String user, List bpList) throws QueryNameMissingException, QueryTypeException, PortalException, InvalidBusinessDataTypeException {
        // bpList holds document type names here, deleted under the "DocumentTypes" resource type.
        ResourceServices.deleteResources(user, bpList, "DocumentTypes");
    }
}
