package com.talrero.bpo.common.process.model;

/**
 * This is the class of the step that models the process execution as a referenced process.
 */
public class ReferencedProcessStep extends ProcessStep implements IReferencedProcessStep {

  /**
   * Name and id of the referenced process are set independently. Setting one neither updates nor
   * checks the other, and both start null.
   */
  private String _referencedProcessName;

  private String _referencedProcessId;

  /**
   * Get the Name of the Referenced Process.
   * 
   * @return String Referenced Process Name.
   */
  public String getReferencedProcessName() {
    return _referencedProcessName;
  }

  /**
   * Sets the name of the referenced process name.
   * 
   * @param referencedProcessName Reference Process Name.
   */
  public void setReferencedProcessName(String referencedProcessName) {
    _referencedProcessName = referencedProcessName;
  }

  /**
   * Get the Referenced Process ID.
   * 
   * @return String Reference Process ID.
   */
  public String getReferencedProcessId() {
    return _referencedProcessId;
  }

  /**
   * Sets the ID of the referenced process.
   * 
   * @param referencedProcessId Referenced Process ID.
   */
  public void setReferencedProcessId(String referencedProcessId) {
    _referencedProcessId = referencedProcessId;
  }
}
