/*
 * Declares one operation that resubmits several instances by id, taking the server ids as one
 * string rather than an array.
 */
package com.talrero.bpo.common.service.mon;

public interface IServiceResubmitService
{
  public String multiResubmit(String[] instanceIds, String serverIds);
}
