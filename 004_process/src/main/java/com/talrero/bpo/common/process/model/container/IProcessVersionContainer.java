package com.talrero.bpo.common.process.model.container;

import com.talrero.bpo.common.process.model.IProcess;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Container to track the process versions.
 * 
 */
public interface IProcessVersionContainer extends Serializable {

  /**
   * Add process.
   * 
   * @param process object
   */
  public void addProcess(IProcess process);

  /**
   * Get pvc.
   * 
   * @param version process version
   * @return Process object
   */
  public IProcess getVersion(Integer version);

  /**
   * Get the latest process version.
   * 
   * @return IProcess that represents the latest version
   */
  public IProcess getLatestVersion();

  /**
   * getAllLatestProcesses.
   * 
   * @return collection of process objects
   */
  public Map<String, IProcess> getAllLatestModelVersions();

  /**
   * Retrieve processes by modelVersion.
   * 
   * @param modelVersion model version
   * @return a collection of <code>IProcess<code> objects that have modelVersion
   */
  public Collection<IProcess> getProcessByModelVersion(String modelVersion);

  /**
   * Get all versions.
   * 
   * @return Collection<Integer>
   */
  public Collection allVersions();

  /**
   * ProcessContainer.toString treats each element of allVersions as an Integer key for getVersion.
   */
  public Collection<IProcess> getAllProcesses();
}
