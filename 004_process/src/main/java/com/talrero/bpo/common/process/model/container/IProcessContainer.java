package com.talrero.bpo.common.process.model.container;

import com.talrero.bpo.common.process.model.IMonProcess;
import com.talrero.bpo.common.process.model.IProcess;
import com.talrero.bpo.common.process.processtracker.IErrorMetadataManager;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * The Interface IProcessContainer handles the processes managed in Monitor (and optimize) components. This class interacts with IProcessLoader interface to load processes.
 * 
 */
public interface IProcessContainer {

  /**
   * setErrorMetadataManager.
   *
   * @param errorMetadataManager object
   */
  public abstract void setErrorMetadataManager(IErrorMetadataManager errorMetadataManager);

  /**
   * This method loads the process definitions into this component. The current behavior of this method is to only add <strong>new</strong> process
   * definitions to the component, it does not allow for an existing process definition to be updated once loaded.
   * 
   * If this method is invoked after inserting a new process in the database, then this new process is added to this container. If this method is
   * invoked when the process name already exists in this container with a different id, this will be treated as an error the exception will be
   * updated to {@link System.err}.
   * 
   */
  public abstract Map<IProcess, String> loadProcess();

  /**
   * This method used for loading the process of an specific ID and version from database.
   * @param processId process ID
   * @param version the version
   * @return return
   */
  public abstract IProcess loadProcess(String processId, int version);

  /**
   * This method used for deleting the process metadata from database.
   * @param process Target process
   */
  public abstract void deleteProcess(IProcess process);

  /**
   * getProcessIds.
   *
   * @return collection of process IDs
   */
  public abstract Collection<String> getProcessIds();

  /**
   * Access the process container.
   * @param processId the process ID.
   * @param version the version
   * @return the process steps
   */
  public abstract IProcess getProcessById(String processId, int version);

  /**
   * Access the process container.
   * @param processId Process ID.
   * @return Process object
   */
  public abstract IProcessVersionContainer getProcessById(String processId);

  /**
   * Access the process container by processid and modelverison
   * @param processId tProcess ID.
   * @param modelVersion model version
   * @return Process container
   */
  public abstract Collection<IProcess> getProcessByIdAndModelVersion(String processId,
                                                                     String modelVersion);

  /**
   * getProcessNames.
   *
   * @return collection of process names
   */
  public abstract Collection<String> getProcessNames();

  /**
   * Access the process container.
   * @param name Process Name.
   * @param version Version
   * @return Steps
   */
  public abstract IProcess getProcessByName(String name, int version);

  /**
   * In ProcessContainer this drops the whole id entry and the whole name entry, so every cached
   * version of each process goes, not only the version passed in. It changes memory only.
   * deleteProcess, in turn, changes only the database and leaves these cached entries in place.
   */
  public void removeProcessesFromCache(List<IProcess> processes);

  /**
   * Access the process container.
   * @param name Process Name.
   * @return Steps
   */
  public abstract IProcessVersionContainer getProcessByName(String name);

  /**
   * Get the Data Source Manager.
   * 
   * @return IDataSourceManager
   */
  public abstract IDataSourceManager getDataSourceManager();

  /**
   * This method used for saving process metadata in database.
   * @param process process object
   */
  public abstract void saveProcess(IMonProcess process);

  /**
   * Add an observer.
   * 
   * @param obs Observer.
   */
  public abstract void addObserver(Observer obs);

  /**
   * Remove an observer.
   * 
   * @param obs Observer.
   */
  public abstract void deleteObserver(Observer obs);

  /**
   * Method to check if new process name is conflicting with existing process name in the container
   * @param process process to be deployed
   * @return true, if process name already exists with same name and differenet id, false otherwise.
   */
  public abstract boolean isModelNameConflict(IProcess process);

}
