/*
 * Declares one operation that resubmits several documents by id and returns its outcome as a
 * single string.
 */
package com.talrero.bpo.common.service.mon;

public interface IDocumentResubmitService
{
  public String multiResubmit(String[] documentIds);
}
