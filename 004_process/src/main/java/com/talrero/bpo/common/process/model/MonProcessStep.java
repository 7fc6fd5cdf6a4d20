/*
 * Holds one step of a process graph: its identity, start and stop flags, type, references to
 * inline or referenced steps and processes, and the inbound and outbound transitions that link it
 * to other steps. Transitions are added one at a time, and each is checked against this step by
 * comparing hash codes. getNextExecutableSteps and getPreviousExecutableSteps walk those lists to
 * reach neighbouring steps. The hash code and string form both come from the owning process's
 * string and the step id. So setProcess must be called before toString, hashCode or either add
 * method, and setting the id or process later changes the hash.
 */
package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.model.view.IProcessStepView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class MonProcessStep implements IMonProcessStep {

	private String _id;
	private String _name;
	private String _description;
	private String _inlineStepId;
	private String _referencedProcessId;
    private String _referencedStepId;
	private boolean _isStopStep;
	private boolean _isStartStep;
	private IProcess _process;
	/**
	 * The transition lists keep insertion order and allow duplicates; they and the business data
	 * and view are transient, so Java serialization skips them.
	 */
	private transient Collection<IProcessStepTransition> _inboundStepTransitions = new LinkedList<IProcessStepTransition>();
	private transient Collection<IProcessStepTransition> _outboundStepTransitions = new LinkedList<IProcessStepTransition>();
	private transient IProcessStepView _processStepView;
	/**
	 * Duplicate business data entries are dropped according to the equals and hashCode of
	 * IProcessStepBusinessData.
	 */
	private transient HashSet<IProcessStepBusinessData> _processStepBusinessData = new HashSet<IProcessStepBusinessData>();
	private ProcessStepType _type;


	@Override
	public void setProcess(IProcess process) {
		_process = process;
	}
	
	@Override
	public IProcess getProcess() {
		return _process;
	}


	@Override
	public String getReferencedProcessId() {
		return _referencedProcessId;
	}

	@Override
	public void setReferencedProcessId(String id) {
		this._referencedProcessId = id;
	}

	@Override
	public String getId() {
		return _id;
	}

    @Override
    public void setId(String id){
        this._id = id;
    }

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public void setName(String name) {
		this._name = name;
	}

	@Override
	public String getDescription() {
		return _description;
	}

	@Override
	public void setDescription(String description) {
		this._description = description;
	}

	@Override
	public boolean isStartStep() {
		return _isStartStep;
	}
	
	@Override
	public void setStartStep(boolean isStartStep) {
		_isStartStep = isStartStep;
	}

	@Override
	public boolean isStopStep() {
		return _isStopStep;
	}
	
	@Override
	public void setStopStep(boolean isStopStep) {
		_isStopStep = isStopStep;
	}
	
	@Override
	public Collection<IProcessStepTransition> getOutboundStepTransitions() {
		return _outboundStepTransitions;
	}

	/**
	 * If the current step is not the source step inside the transition that is added
	 * using this method you will get an IllegalArgumentException
	 *
	 * @param processTransition - A transition that has the current step as its source.
	 * @throws IllegalArgumentException - If the current step is not the source step inside the transition that is added
	 * using this method
	 */
	@Override
	public void addOutboundStepTransition(IProcessStepTransition processTransition) {
		// Compares hash codes, which come from the process string plus the step id, so a source
		// step whose process and id give this step's hash passes; on a mismatch the exception is
		// thrown and the list is left unchanged.
		if (processTransition.getSourceStep().hashCode() != hashCode()) {
			throw new IllegalArgumentException("Transition [" + processTransition.getSourceStep().getId() + " -> " + processTransition.getTargetStep().getId() + "] does not contain step [" + getId() + "] as its source");
		}

		_outboundStepTransitions.add(processTransition);
	}
	
	@Override
	public Collection<IProcessStepTransition> getInboundStepTransitions() {
		return _inboundStepTransitions;
	}

	/**
	 * If the current step is not the target step inside the transition that is added
	 * using this method you will get an IllegalArgumentException
	 *
	 * @param processTransition - A transition that has the current step as its target.
	 * @throws IllegalArgumentException - If the current step is not the target step inside the transition that is added
	 * using this method
	 */
	@Override
	public void addInboundStepTransition(IProcessStepTransition processTransition) {
		// Same hash-based check as for outbound transitions, applied to the target step.
		if (processTransition.getTargetStep().hashCode() != hashCode()) {
			throw new IllegalArgumentException("Transition [" + processTransition.getSourceStep().getId() + " -> " + processTransition.getTargetStep().getId() + "] does not contain step [" + getId() + "] as its target");
		}
		
		_inboundStepTransitions.add(processTransition);
	}
	
	@Override
	public void removeProcessStepTransitionModel(IProcessStepTransition processTransition) {
		// Removing from both lists lets callers detach a transition without knowing its direction;
		// LinkedList.remove drops only the first equal entry in each list.
		_inboundStepTransitions.remove(processTransition);
		_outboundStepTransitions.remove(processTransition);
	}
	
	@Override
	public HashSet getProcessStepBusinessData() {
		return _processStepBusinessData;
	}
	
	@Override
	public void addProcessStepBusinessData(IProcessStepBusinessData processStepBusinessData) {
		_processStepBusinessData.add(processStepBusinessData);
	}

	@Override
	public IProcessStepView getProcessStepView() {
		return _processStepView;
	}

	@Override
	public void setProcessStepView(IProcessStepView processStepView) {
		this._processStepView = processStepView;
	}
	
	@Override
	public ProcessStepType getType() {
		return _type;
	}
	
	@Override
	public void setType(ProcessStepType type) {
		this._type = type;
	}
	
	@Override
	public String getInlineStepId() {
		return _inlineStepId;
	}

	@Override
	public void setInlineStepId(String _inlineStepId) {
		this._inlineStepId = _inlineStepId;
	}

	@Override
	public String getReferencedStepId() {
		return _referencedStepId;
	}
	
	@Override
	public void setReferencedStepId(String stepId) {
		this._referencedStepId = stepId;
	}

	@Override
	public String toString() {
		// Throws a NullPointerException if no process is set; for a process printing as "P1" and
		// id "s7" the result is "P1 Step: [s7]".
		return _process.toString() + " Step: [" + _id + "]";
	}

	@Override
	public int hashCode() {
		// Two steps with the same process string and id get the same hash, which is what the
		// transition checks above rely on.
		return toString().hashCode();
	}

	@Override
	public IProcessStep[] getNextExecutableSteps() {
		// Collects every outbound target in the order the transitions were added, without
		// filtering by type; with no transitions the result is an empty array.
		Collection<IProcessStep> next = new LinkedList<IProcessStep>();
		
		Iterator i = getOutboundStepTransitions().iterator();
		while(i.hasNext()) {
			IProcessStepTransition transition = (IProcessStepTransition) i.next();
			IProcessStep target = transition.getTargetStep();
			next.add(target);
		}
		return (IProcessStep[]) next.toArray(new IProcessStep[0]);
	}

	@Override
	public IProcessStep[] getPreviousExecutableSteps() {
		// Same walk as getNextExecutableSteps, but collecting the source step of each inbound
		// transition.
		Collection<IProcessStep> previous = new LinkedList<IProcessStep>();
		
		Iterator i = getInboundStepTransitions().iterator();
		while(i.hasNext()) {
			IProcessStepTransition transition = (IProcessStepTransition) i.next();
			IProcessStep origin = transition.getSourceStep();
			previous.add(origin);
		}
		return (IProcessStep[]) previous.toArray(new IProcessStep[0]);
	}

	@Override
	public boolean isExcecutable() {
		// The type must be set or getType().equals throws; exactly these fourteen types return
		// true and any other type returns false.
		return getType().equals(ProcessStepType.REFERENCED_PROCESS)   || getType().equals(ProcessStepType.TASK)
				|| getType().equals(ProcessStepType.CALL_ACTIVITY)    || getType().equals(ProcessStepType.STEP_TYPE_SERVICE)
				|| getType().equals(ProcessStepType.STEP_TYPE_USER)   || getType().equals(ProcessStepType.STEP_TYPE_MANUAL)
				|| getType().equals(ProcessStepType.STEP_TYPE_RULE)   || getType().equals(ProcessStepType.STEP_TYPE_SEND)
				|| getType().equals(ProcessStepType.STEP_TYPE_RECEIVE) || getType().equals(ProcessStepType.STEP_TYPE_GATEWAY)
				|| getType().equals(ProcessStepType.STEP_TYPE_START_EVENT) || getType().equals(ProcessStepType.STEP_TYPE_INT_EVENT) 
				|| getType().equals(ProcessStepType.STEP_TYPE_END_EVENT)   || getType().equals(ProcessStepType.INLINE_PROCESS);
	}

}
