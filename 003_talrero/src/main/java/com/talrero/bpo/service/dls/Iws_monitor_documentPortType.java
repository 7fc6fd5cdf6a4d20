package com.talrero.bpo.service.dls;

/**
 * This interface defines a service that retrieves the list of document names.
 *
 */
public interface Iws_monitor_documentPortType
{
	/**
	 * Returns names only, one String per document.
	 */
	public java.lang.String[] getDocumentNames()
    ;
}
