package com.talrero.bpo.portal.dls;

import com.talrero.bpo.common.dls.QueryException;
import com.talrero.bpo.common.dls.QueryNameMissingException;
import com.talrero.bpo.common.dls.QueryTypeException;
import com.talrero.bpo.common.service.mon.Service;
import com.talrero.bpo.service.dls.InvalidBusinessDataTypeException;
import com.talrero.caf.wsclient.AuthCredentials;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.caf.wsclient.proxy.IWSProxyFactory;
import com.talrero.portal.PortalException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ServiceServices is a class that performs the following tasks:
 * 
 * 1)Obtain all the services in the system and populate the list of all services
 * 2)For a particular role, find all the services that it can access
 * 
 */
public class ServiceServices
{
  /**
   * Returns a fixed list of placeholder service names
   * 
   */
  public static final List getAllServices()
  {
    // Returns "Service 0" through "Service 149", which is 150 generated names.
    ArrayList fixedList= new ArrayList();
    int i;

    // Create a fixed list
    for(i = 0; i < 150; i++)
    {
      fixedList.add("Service " + i);
    }
    return fixedList;
  }

  public static final List getAllServices(String user, String password, String wsdlUrl, String endpointAddress)
  {
    IWSProxyFactory factory = WSClient.getFactory(Service.class);
 
    Service mywebservice = (Service)factory.getProxy(Service.class, wsdlUrl, endpointAddress, false, true, new AuthCredentials(user, password) );
    
    // Do service Call
    String[] serviceNames = mywebservice.getServiceNames();
    // Arrays.asList returns a fixed-size list backed by the array, so add and remove on it throw
    // UnsupportedOperationException.
    return Arrays.asList(serviceNames);
  }

  /**
   * Returns the names of the services the given user can access.
   * 
   */
  public static final List getAccessiableServices(String user) throws QueryException, PortalException,
      InvalidBusinessDataTypeException
  {
    return ResourceServices.getAccessiableResources(user, "Services");
  }

  /**
   * Sets the Allowable Service accesses for the given user.
   * 
   */
  public static final void setAccessiableServices(String user, ArrayList docTypeList) throws QueryTypeException,
      PortalException, InvalidBusinessDataTypeException
  {
    // As with setAccessiableResources, this list replaces all stored service names for the role.
    ResourceServices.setAccessiableResources(user, docTypeList, "Services");
  }

  /**
   * Delete the services listed in the List for the given user. If the user
   * has no stored services, no processing is performed. Otherwise the user
   * will no longer have access to those services whose names are listed in
   * the list which is passed to this method
   * 
   */
  public static final void deleteServices(String user, List bpList) throws QueryNameMissingException,
      QueryTypeException, PortalException, InvalidBusinessDataTypeException
  {
    // Only the services named in bpList are removed; any others stay.
    ResourceServices.deleteResources(user, bpList, "Services");
  }
}
