package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.model.view.IProcessStepTransitionView;

/**
 * Directed edge from a source step to a target step. Both ends, the condition, the view and the
 * label start null. Level change and type start at 0. The setters store what they are given and do
 * not check it, so source and target may be the same step or null.
 */
public class ProcessStepTransition implements IProcessStepTransition {

  private IProcessStep _sourceStep;

  private IProcessStep _targetStep;

  private String _transitionCondition;
  
  private IProcessStepTransitionView _processStepTransitionView;
  
  private String _label;
  
  private int _levelChange;
  
  private int _type;
  
  /**
   * @return the source step object.
   */
  public IProcessStep getSourceStep() {
    return _sourceStep;
  }

  /**
   * @param sourceStep the source step to set.
   * @see com.talrero.bpo.common.process.model.IProcessStepTransition#setSourceStep(com.talrero.bpo.common.process.model.IProcessStep).
   */
  public void setSourceStep(IProcessStep sourceStep) {
    _sourceStep = sourceStep;
  }

  /**
   * @return the target step object.
   */
  public IProcessStep getTargetStep() {
    return _targetStep;
  }

  /**
   * @param targetStep the target step to set.
   * @see com.talrero.bpo.common.process.model.IProcessStepTransition#setTargetStep(com.talrero.bpo.common.process.model.IProcessStep).
   */
  public void setTargetStep(IProcessStep targetStep) {
    _targetStep = targetStep;
  }

  /**
   * @return the transition condition object.
   */
  public String getTransitionCondition() {
    return _transitionCondition;
  }

  /**
   * Set the transition condition.
   * 
   * @param transitionCondition transition condition.
   */
  public void setTransitionCondition(String transitionCondition) {
    _transitionCondition = transitionCondition;
  }

  /**
   * @return the processStepTransitionView
   */
  public IProcessStepTransitionView getProcessStepTransitionView() {
    return _processStepTransitionView;
  }

  /**
   * @param processStepTransitionView the processStepTransitionView to set
   */
  public void setProcessStepTransitionView(IProcessStepTransitionView processStepTransitionView) {
    this._processStepTransitionView = processStepTransitionView;
  }

  /**
   * getLabel.
   * 
   * @return _label.
   */
  public String getLabel() {
    return _label;
  }

  /**
   * setLabel.
   * 
   * @param label as parameter.
   */
  public void setLabel(String label) {
    _label = label;
  }

  /**
   * getLevelChange.
   * 
   * @return int. _levelChange.
   */
  public int getLevelChange() {
    return _levelChange;
  }

  /**
   * setLevelChange.
   * 
   * @param levelChange as parameter.
   */
  public void setLevelChange(int levelChange) {
    // Any int is accepted, including zero and negative values.
    _levelChange = levelChange;
  }

  /**
   * getType.
   * 
   * @return int.
   */
  public int getType() {
    return _type;
  }

  /**
   * setType.
   * 
   * @param type as parameter.
   */
  public void setType(int type) {
    _type = type;
  }
  
  /**
   * @return the string value of this object.
   */
  public String toString() {
    // Shows only the two end steps, each through its own toString, and prints [null] for a missing
    // end. Condition, label and type are left out, so two transitions between the same steps print
    // the same.
    StringBuilder buf = new StringBuilder();
    buf.append("Src Step: [").append(_sourceStep).append("], ");
    buf.append("Target Step: [").append(_targetStep).append("]");
    return buf.toString();
  }
}
