package com.talrero.bpo.service.database;

import com.talrero.bpo.common.service.IBaseWebService;

/**
 * This interface defines a service that provides access to the parameters 
 * of database connection pools managed by webMethods Business Process Optimizer.
 *
 */
public interface IConnectionPoolService extends IBaseWebService
{
    /**
     * Get the connection parameters for the specified connection pool.
     * @param poolName the connection pool name.
     * @return the connection pool parameters.
     */
    ConnectionParameters getConnectionPoolParameters(String poolName);
}
