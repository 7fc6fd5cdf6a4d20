package com.talrero.bpo.common.process.model.container;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * DataSourceManager.
 */
public class DataSourceManager implements IDataSourceManager {

  private Map dataSources;

  /**
   * Constructor.
   * Creates the data sources as a synchronizedMap, which is a HashMap wrapped by
   * Collections.synchronizedMap().
   */
  public DataSourceManager() {
    dataSources =
      Collections.synchronizedMap(new HashMap());
  }

  /**
   * Add a Data Source.
   * 
   * @param dsId data source id.
   * @param ds Data Source.
   * @return Object.
   */
  public Object addDataSource(String dsId, Object ds) {
    // Returns the data source previously stored under dsId, or null if there was none. A repeated
    // id replaces the old entry.
    return dataSources.put(dsId, ds);
  }

  /**
   * Get Data Source for a specific id.
   * 
   * @param id String id.
   * @return Object Data Source.
   */
  public Object getDataSource(String id) {
    // Returns null for an unknown id.
    return dataSources.get(id);
  }

}
