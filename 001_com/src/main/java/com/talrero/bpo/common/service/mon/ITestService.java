/*
 * Declares a web service derived from IBaseWebService whose one operation returns a test string.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.bpo.common.service.IBaseWebService;

public interface ITestService extends IBaseWebService
{
  public String getTestString();
}
