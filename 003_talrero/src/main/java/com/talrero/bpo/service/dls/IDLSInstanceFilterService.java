/*
 * Web service contract published under SERVICE_NAME; it takes and returns ProcessInstance arrays
 * and accepts user names to remove from a cache.
 */
package com.talrero.bpo.service.dls;

import com.talrero.bpo.common.service.IBaseWebService;
import com.talrero.bpo.common.service.mon.ProcessInstance;

public interface IDLSInstanceFilterService
        extends IBaseWebService
{
  String SERVICE_NAME = "DLSInstanceFilterService";
  
  ProcessInstance[] filterInstance(ProcessInstance[] list);
  
  void removeDLSUserFromCache(String [] userNames);
  
}
