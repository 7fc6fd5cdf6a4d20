/*
 * Describes one node of a process graph: its identity, start and stop flags, inbound and outbound
 * transitions, business-data items, a view and a type, with optional inline or referenced links.
 * MonProcess reads isStartStep, getInboundStepTransitions and getInlineStepId to choose entry
 * steps. It follows getNextExecutableSteps to put the steps in order.
 */
package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.model.view.IProcessStepView;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

public interface IMonProcessStep extends Serializable
{
	 public void setProcess(IProcess process); 
	 public IProcess getProcess(); 
	 public void setReferencedProcessId(String referencedProcessId);
	 public String getReferencedProcessId();
	 public String getId();
	 public void setId(String id);
	 public String getName();
	 public void setName(String name);
	 public String getDescription();
	 public void setDescription(String description);
	 /**
	  * MonProcess.getEntrySteps counts a step as an entry when this is true, even if the step has
	  * inbound transitions. Otherwise only a step with no inbound transitions and a null inline
	  * step id qualifies.
	  */
	 public boolean isStartStep();
	 public void setStartStep(boolean startStep);
	 public boolean isStopStep();
	 public void setStopStep(boolean stopStep);
	 public Collection<IProcessStepTransition> getOutboundStepTransitions();
	 public void addOutboundStepTransition(IProcessStepTransition processTransitionModel) throws IllegalArgumentException;
	 public Collection<IProcessStepTransition> getInboundStepTransitions();
	 public void addInboundStepTransition(IProcessStepTransition processTransitionModel) throws IllegalArgumentException;
	 
	 /**
	  * Remove ProcessStepTransitionModel
	  * @param processStepTransitionModel
	  */
	 public void removeProcessStepTransitionModel(IProcessStepTransition processStepTransitionModel);
	 
	 /**
	  * Return Process Step Business Data
	  * @return
	  */
	 public HashSet getProcessStepBusinessData();
	 
	 /**
	  * Add ProcessStepData
	  * @param processStepData
	  */
	 public void addProcessStepBusinessData(IProcessStepBusinessData processStepData);
	 public IProcessStepView getProcessStepView();
	 public void setProcessStepView(IProcessStepView view);
	 public ProcessStepType getType();
	 public void setType(ProcessStepType type);
	 public String getInlineStepId();
	 public void setInlineStepId(String id);
	 public String getReferencedStepId();
	 public void setReferencedStepId(String id);
	 
	 /**
	  * MonProcess looks up the returned steps in its ordered list with indexOf, so they are
	  * matched by equals against steps already collected.
	  */
	 public IProcessStep[] getNextExecutableSteps();
	 public IProcessStep[] getPreviousExecutableSteps();
	 public boolean isExcecutable();
}
