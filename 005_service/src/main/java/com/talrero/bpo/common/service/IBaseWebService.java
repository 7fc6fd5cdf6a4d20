package com.talrero.bpo.common.service;

/**
 * This is the base interface for services.  
 *
 */
public interface IBaseWebService {
	
	/**
	 * Ensures that the service has been started.
	 */
	public boolean pingService();
}
