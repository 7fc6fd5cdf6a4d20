package com.talrero.bpo.service.dls;

/**
 * This interface defines a service that retrieves the list of services instances monitored by WSM.
 *
 */
public interface Iws_monitor_servicePortType
{
	/**
	 * Returns names only, one String per monitored service instance.
	 */
	public java.lang.String[] getServiceNames()
    ;
}
