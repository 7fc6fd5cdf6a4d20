package com.talrero.bpo.common.process.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Process structural step
 */
public class ProcessStructuralStep extends ProcessStep implements IProcessStructuralStep {

  // map of IProcessStep objects keyed by their id
  private HashMap _processSteps = new HashMap();

  /**
   * Get the Process Steps hash map.
   * 
   * @return HashMap of Children Process Steps.
   */
  public HashMap getProcessSteps() {
    // Returns the live map, so changes a caller makes alter this step's children directly.
    return _processSteps;
  }

  /**
   * Add a process step.
   * 
   * @param processStep IProcessStep to be added.
   */
  public void addProcessStep(IProcessStep processStep) {
    // Keyed by getId(). A second step with the same id replaces the first, and a null step throws
    // NullPointerException.
    _processSteps.put(processStep.getId(), processStep);
  }

  /**
   * Remove a process step.
   * 
   * @param processStep IProcessStep to be removed.
   */
  public void removeProcessStep(IProcessStep processStep) {
    // Null is ignored here, unlike in addProcessStep.
    if (processStep != null) {
      _processSteps.remove(processStep.getId());
    }
  }

  /**
   * Sometimes a process step may have multiple steps that must
   * start in order for execution to begin in that step.
   * This method is used to return an array of those entry steps
   * in this structural step.
   * 
   * @return IProcessStep[] Entry Steps.
   */
  public IProcessStep[] getEntrySteps() {
    // A child counts as an entry step if it is flagged as a start step or has no inbound
    // transitions. The order follows the HashMap and is unspecified. With no children, the result
    // is an empty array.
    final Collection steps = new LinkedList();
    for (Iterator i = getProcessSteps().values().iterator(); i.hasNext();) {
      IProcessStep step = (IProcessStep) i.next();
      if (step.isStartStep() || step.getInboundStepTransitions().isEmpty()) {
        steps.add(step);
      }
    }
    return (IProcessStep[]) steps.toArray(new IProcessStep[0]);
  }

  /**
   * Get the Process Step for a given id.
   * 
   * @param id String ID to reference the Process Step Object.
   * @return IProcessStep Process Step for the given id.
   */
  public IProcessStep getProcessStepById(String id) {
    return (IProcessStep) _processSteps.get(id);
  }

  /**
   * Checks for containment of a given Process Step id in the Process Steps.
   * 
   * @param id String ID.
   * @return boolean.
   */
  public boolean contains(String id) {
    return _processSteps.containsKey(id);
  }

  /**
   * Remove a Process Step.
   * 
   * @param id String Depicting the id of Process Step to be removed.
   */
  public void removeProcessStep(String id) {
    _processSteps.remove(id);
  }
}
