package com.talrero.bpo.common.process.model.container;

import com.talrero.bpo.common.process.model.IMonProcess;
import com.talrero.bpo.common.process.model.IProcess;
import com.talrero.bpo.common.process.processtracker.IErrorMetadataManager;

import java.util.Collection;
import java.util.HashMap;

/**
 * Interface to load high level information about process definitions. The information that needs to be loaded is at the process definition level and
 * not for the individual steps that define the process.
 * 
 */
public interface IProcessLoader {

  /**
   * setErrorMetadataManager
   * 
   * @param errorMetadataManager object
   */
  public void setErrorMetadataManager(IErrorMetadataManager errorMetadataManager);

  /**
   * Load process metadata.
   * 
   * @return a collection of <code>IMonProcess</code> objects
   */
  public Collection<IProcess> load();

  /**
   * This method used for loading the process of an specific ID and version from database.
   * 
   * @param processId process ID
   * @param version the version
   * @return Process object
   */
  public IProcess loadProcess(String processId, int version);

  /**
   * This method used for deleting the process metadata from database.
   * 
   * @param process Target process
   */
  public void deleteProcess(IProcess process);

  /**
   * The caller passes a user id. The returned map is typed only as Object to Object.
   */
  public HashMap<Object, Object> update(String userId);
  
  /**
   * This method used for saving process metadata in database.
   * 
   * @param process process object
   */
  public void saveProcess(IMonProcess process);

  /**
   * load timeout definitions for process.
   * 
   * @param process for which timeouts have to be loaded
   */
  public void loadErrorDefinitions(IProcess process);

  /**
   * load timeout definitions for all processes.
   * 
   * @param processes versions container of container which is holding all versions. This reference of container would be saved with its derived
   *          process layout.
   */
  public void loadErrorDefinitions(IProcessVersionContainer processes);

}
