/*
 * Declares one method that returns the names of documents as a string array.
 */
package com.talrero.bpo.common.service.mon;

public interface Document
{
  public String[] getDocumentNames();
}
