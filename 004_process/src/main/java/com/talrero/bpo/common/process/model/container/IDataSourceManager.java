/*
 * Contract for registering and fetching data source objects by string id.
 */
package com.talrero.bpo.common.process.model.container;

/**
 * DataSourceManager Interface.
 */
public interface IDataSourceManager {

  public Object addDataSource(String dsId, Object ds);

  public Object getDataSource(String id);

}
