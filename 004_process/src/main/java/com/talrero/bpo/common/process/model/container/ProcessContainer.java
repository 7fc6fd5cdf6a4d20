package com.talrero.bpo.common.process.model.container;

import com.talrero.bpo.common.process.model.IMonProcess;
import com.talrero.bpo.common.process.model.IProcess;
import com.talrero.bpo.common.process.processtracker.IErrorMetadataManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * See {@link IProcessContainer}
 */
public class ProcessContainer extends Observable implements IProcessContainer {

  /**
   * The name index and the id index both map to version containers. loadProcess builds replacement
   * maps on the side and then assigns them to these fields, so the fields are not final.
   */
  private volatile Map<String, IProcessVersionContainer> modelsByName;

  private volatile Map<String, IProcessVersionContainer> modelsById;

  private final IProcessLoader processLoader;

  /**
   * One manager per container, handed to the loader in the constructor. Sources added through
   * getDataSourceManager are therefore the ones the loader holds.
   */
  private final IDataSourceManager dataSources = new DataSourceManager();

  /**
   * Creates an empty container backed by a process loader over this container's data sources.
   */
  public ProcessContainer() {
    this.modelsByName = new ConcurrentHashMap<String, IProcessVersionContainer>();
    this.modelsById = new ConcurrentHashMap<String, IProcessVersionContainer>();
    this.processLoader = new ProcessLoader(dataSources);
  }

  /**
   * @see com.talrero.bpo.common.process.model.container.IProcessContainer#setErrorMetadataManager(com.talrero.bpo.common.process.processtracker.IErrorMetadataManager)
   */
  public void setErrorMetadataManager(IErrorMetadataManager errorMetadataManager) {
    processLoader.setErrorMetadataManager(errorMetadataManager);
  }
  
  /**
   * Only the database side is touched here. The id and name indexes keep the process until
   * removeProcessesFromCache is called.
   */
  @Override
  public synchronized void deleteProcess(IProcess process) {
    processLoader.deleteProcess(process);

  }

  /**
   * This method loads the process definitions into this component. The current behavior of this method is to only add <strong>new</strong> process
   * definitions to the component, it does not allow for an existing process definition to be updated once loaded. If this method is invoked after
   * inserting a new process in the database, then this new process is added to this container. If this method is invoked when the process name
   * already exists in this container with a different id, this will be treated as an error the exception will be logged.
   * 
   */
  public Map<IProcess, String> loadProcess() {
    // Works on copies, so the live indexes stay as they were until the swap at the end. Because
    // the copies start from the current maps, a reload only adds or removes entries and never
    // starts empty.
    final Map<String, IProcessVersionContainer> tempModelsById =
        new HashMap<String, IProcessVersionContainer>(modelsById);
    final Map<String, IProcessVersionContainer> tempModelsByName =
        new HashMap<String, IProcessVersionContainer>(modelsByName);

    final Collection<IProcess> processes = processLoader.load();

    final Map<IProcess, String> notLoadedProcesses = new HashMap<IProcess, String>();

    for (IProcess process : processes) {
      try {
        // allow dups if processId does NOT change.
        if (!this.isModelNameConflict(process, tempModelsByName)) {

          // Same name with the same id means another version of a known model, so it joins that
          // model's version container.
          this.addProcessToIndex(tempModelsById, process.getId(), process);
          this.addProcessToIndex(tempModelsByName, process.getName(), process);
          // Observers are notified before the new maps are assigned at the end of this method. A
          // lookup made from an observer still sees the old indexes.
          setChanged();
          notifyObservers(process);
        } else {
          String processName = process.getName();
          // The name is known to be indexed here, because a conflict requires it. The latest
          // version stands for the whole existing model.
          IProcess duplicateProcess = tempModelsByName.get(processName).getLatestVersion();
          IProcess processToKeep = null;
          IProcess processToDisable = null;
          // The model deployed earlier wins. Example: indexed at t=1 and incoming at t=2 disables
          // the incoming one. Equal times disable the indexed one.
          if (duplicateProcess.getDeploymentTime().before(process.getDeploymentTime())) {
            processToDisable = process;
            processToKeep = duplicateProcess;

          } else {
            processToDisable = duplicateProcess;
            processToKeep = process;
          }
          System.err.println("ProcessContainer.loadProcess(), Model with id: " + process.getId() +
              " and Name: " + processName +
              " conflicts with existing model, id: " + duplicateProcess.getId() +
              ". Excluding from load, and disabling tracking on model: " + processToDisable.getId());

          // Tracking is switched off and saved before the indexes change. If saveProcess throws,
          // the catch below logs it and the indexes are left unchanged for this process.
          processToDisable.setTrackingEnabled(false);
          processLoader.saveProcess(processToDisable);
          notLoadedProcesses.put(processToDisable, "Duplicate process name [{0}] detected during loading of process models from process audit database.");
          tempModelsById.remove(processToDisable.getId());
          if (processToDisable == duplicateProcess) {
            tempModelsByName.remove(processToDisable.getName());
          }
          this.addProcessToIndex(tempModelsById, processToKeep.getId(), processToKeep);
          this.addProcessToIndex(tempModelsByName, processToKeep.getName(), processToKeep);
        }
      } catch (Exception ex) {
        System.err.println("ProcessContainer.loadProcess()failed for Model with id: "
            + process.getId() + "and Name: " + process.getName() + "  error: "
            + ex.getMessage());
        notLoadedProcesses.put(process,
            "Unable to load process [{0}], due to " + ex.toString());
      }
    }
    // Error definitions are loaded per id only after every process is indexed. The explicit
    // iterator allows a failing model to be removed during the walk. Its name entry, found through
    // its latest version, is dropped too, and the model is reported as not loaded.
    Iterator<String> i = tempModelsById.keySet().iterator();
    while (i.hasNext()) {
      String id = i.next();
      IProcessVersionContainer container = tempModelsById.get(id);
      try {
        processLoader.loadErrorDefinitions(container);
      } catch (Exception ex) {
        System.err.println("Unable to load extensions. Model with Id: " + id
            + " is not completely loaded, missing timeout definitions due to " + ex.toString());
        i.remove();
        tempModelsByName.remove(container.getLatestVersion().getName());

        notLoadedProcesses.put(container.getLatestVersion(),
            "Unable to load timeout definitions for process [{0}], due to " + ex.toString());
      }
    }

    // Both new maps are assigned only now, one after the other.
    modelsById = new ConcurrentHashMap<String, IProcessVersionContainer>(tempModelsById);
    modelsByName = new ConcurrentHashMap<String, IProcessVersionContainer>(tempModelsByName);
    // Keys are the processes left out or disabled. Values are message texts with a {0}
    // placeholder.
    return notLoadedProcesses;
  }

  /**
   * This method used for loading the process of an specific ID and version from database.
   * @param processId process ID
   * @param deploymentVersion version
   * @return Process object
   */
  public IProcess loadProcess(String processId, int deploymentVersion) {
    return processLoader.loadProcess(processId, deploymentVersion);

  }

  /**
   * A process model is in conflict if there is an existing model with the same name and does not have the same id as the process model to be deployed
   * 
   * @param model object
   * @return true, if there's a conflict
   */
  public boolean isModelNameConflict(IProcess model) {
    return this.isModelNameConflict(model, modelsByName);
  }

  private boolean isModelNameConflict(IProcess model,
                                      Map<String, IProcessVersionContainer> modelMap) {
    // A conflict exists only when the name is indexed and the latest version under it has a
    // different id. An unknown name, or the same id, is no conflict. Older versions under that
    // name are not compared.
    IProcessVersionContainer versions = modelMap.get(model.getName());
    if (versions != null) {
      IProcess latest = versions.getLatestVersion();
      if (!latest.getId().equals(model.getId())) {
        return true; // model name already exists with different id, disallow duplicates
      }
    }
    return false;
  }

  private void addProcessToIndex(Map<String, IProcessVersionContainer> models, String key,
                                 IProcess model) {
    // A new key gets a container even when the model is then skipped for being null or having a
    // version of 0 or less. That key is left mapped to a container with no versions.
    IProcessVersionContainer versions = models.get(key);
    boolean addNew = false;
    if (versions == null) {
      versions = new ProcessVersionContainer();
      addNew = true;
    }
    if (model != null && model.getVersion() > 0) {
      versions.addProcess(model);
    }

    if (addNew) {
      // The map is written only for a new container. An existing one was updated in place.
      models.put(key, versions);
    }
  }

  /**
   * This method used for saving process metadata in database.
   * @param process process object
   **/
  public void saveProcess(IMonProcess process) {
    processLoader.saveProcess(process);

  }

  /**
   * getProcessIds.
   *
   * @return collection of process IDs
   */
  public Collection<String> getProcessIds() {
    // This is the key view of the id map current at the time of the call. After loadProcess
    // assigns a new map, an earlier view keeps showing the old one.
    return modelsById.keySet();
  }

  /**
   * Access the process container.
   * @param processId model with ID
   * @param version for the process
   * @return Process object
   */
  public IProcess getProcessById(String processId, int version) {
    // The cast relies on addProcessToIndex, which is the only place this class creates containers,
    // and it always builds a ProcessVersionContainer.
    ProcessVersionContainer versions = null;
    versions = (ProcessVersionContainer) modelsById.get(processId);
    IProcess proc = null;

    if (versions != null) {
      proc = versions.getVersion(version);
      // A version missing from memory is fetched from the loader and added to the cached
      // container, and then error definitions are loaded for the whole container. If the loader
      // finds nothing, nothing is cached, so the next call asks the loader again.
      if (proc == null) {
        proc = this.loadProcess(processId, version);
        if (proc != null) {
          versions.addProcess(proc);
          processLoader.loadErrorDefinitions(versions);
        }
      }
    } else {
      //cannot find required version of process
      System.err.println("WARN: ProcessContainer.getProcessById version container was not found for id: "
          + processId + ", version: " + version);
    }
    return proc;
  }

  /**
   * Access the process container.
   * @param processId process with ID
   * @return Process object
   */
  public IProcessVersionContainer getProcessById(String processId) {
    IProcessVersionContainer versions = (IProcessVersionContainer) modelsById.get(processId);
    return versions;
  }

  /**
   * Access the process container.
   * @param processId process with ID
   * @param modelVersion package version
   * @return Process object
   */
  public Collection<IProcess> getProcessByIdAndModelVersion(String processId, String modelVersion) {
    // An unknown processId throws NullPointerException on the next line, whereas
    // getProcessById(String) returns null.
    IProcessVersionContainer con = (IProcessVersionContainer) modelsById.get(processId);
    Collection<IProcess> procs = con.getProcessByModelVersion(modelVersion);
    return procs;
  }

  /**
   * getProcessNames.
   *
   * @return collection of process names
   */
  public Collection<String> getProcessNames() {
    return modelsByName.keySet();
  }

  /**
   * Access the process container.
   * @param name name
   * @param version for the process
   * @return name object
   */
  public IProcess getProcessByName(String name, int version) {
    // An unknown name throws NullPointerException. A version not in memory is not fetched from the
    // loader, unlike in getProcessById with a version.
    ProcessVersionContainer versions = (ProcessVersionContainer) modelsByName.get(name);
    return (IProcess) versions.getVersion(version);
  }

  /**
   * Access the process container.
   * @param name process name
   * @return Process object
   */
  public IProcessVersionContainer getProcessByName(String name) {
    return (IProcessVersionContainer) modelsByName.get(name);
  }

  /**
   * getDataSourceManager
   * 
   * @return IDataSourceManager object
   */
  public IDataSourceManager getDataSourceManager() {
    return dataSources;
  }

  /**
   * Return a string representation of process ids and names for debugging.
   * 
   * @return String
   */
  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    for (Iterator<String> it = modelsById.keySet().iterator(); it.hasNext();) {
      String modelId = it.next();
      IProcessVersionContainer pvc = modelsById.get(modelId);
      for (Iterator itt = pvc.allVersions().iterator(); itt.hasNext();) {
        Object version = itt.next();
        buf.append("[Id: ").append(modelId);
        // Each element of allVersions is cast to Integer to look up that version's name.
        buf.append(", Name: ").append(pvc.getVersion((Integer) version).getName());
        buf.append(", Version: ").append(version).append("] ");
      }
    }
    return buf.toString();
  }

  /**
   * Removes whole entries by the process's id and by its name, from memory only. A name entry is
   * dropped even when it belongs to another version of the same model.
   */
  public void removeProcessesFromCache(List<IProcess> processes) {
    for (IProcess process : processes) {
      modelsById.remove(process.getId());
      modelsByName.remove(process.getName());
    }
  }
}
