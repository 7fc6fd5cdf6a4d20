/*
 * Holds a process definition in memory: plain fields for its metadata and logging settings, plus a
 * step map and a stage map, each keyed by the id an element reports when added. getEntrySteps
 * picks the starting steps from the step map. getStepsInTransitionOrder walks outward from those
 * steps through getNextExecutableSteps, using getNextStepsInTransition to append each newly
 * reached step and to count repeat visits so that cycles end. Equality and hashing use only the id
 * and version. The getters return the live maps, so edits made through them change the process.
 */
package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.model.view.IProcessView;

import java.sql.Date;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MonProcess implements IMonProcess
{

	/**
	 * Together with _version, this is the only state used by equals and hashCode. It must be set
	 * before either is called, because both call methods on it directly.
	 */
	private String _id;
	private ProcessModelType _modelType;

	private String _name;

	/**
	 * Starts as an empty string, so getDescription returns "" rather than null until null is set
	 * explicitly.
	 */
	private String _description = "";

	private String _createdBy;

	private String _processPath;

	/**
	 * Stored as given. Neither this flag nor _stopStepCount is derived from or checked against the
	 * step map here.
	 */
	private boolean _isSingleStopStep;

	private int _stopStepCount;

	/**
	 * Unlike _version, this plays no part in equality.
	 */
	private int _modification;

	private int _version;

	private String _modelVersion;

	/**
	 * Its keys are the ids the steps report when added. Its size is the target that ends the
	 * transition-order walk.
	 */
	private HashMap<String, IProcessStep> _processSteps;

	/**
	 * Keyed the same way as _processSteps, but it counts toward neither contains nor the walk.
	 */
	private Map<String, IProcessStage> _processStages;

	private IProcessView _processView;

	private Date _deploymentTime;

	private boolean _isEnabled;

	private boolean _isInstanceLogging;

	private boolean _trackingEnabled = false;

	private String _processKeyDecode;

	private String _loggingLevel;

	private String _eventLoggingLevel;

	private String _logTransitions;

	private String _stepQOS;

	/**
	 * Boxed so that null can mean no threshold. The getter returns it as is, so callers must check
	 * for null before unboxing.
	 */
	private Integer _thresholdCount;

	/**
	 * Both maps exist from construction, so the container methods never meet a null map.
	 */
	public MonProcess()
	{
		_processSteps = new HashMap<String, IProcessStep>();
		_processStages = new HashMap<String, IProcessStage>();
	}

	public String getId()
	{
		return _id;
	}

	public void setId(String id)
	{
		_id = id;
	}

	// -----------------------
	// - Name
	// -----------------------
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getName()
	 */
	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	// -----------------------
	// - Description
	// -----------------------
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getDescription()
	 */
	public String getDescription()
	{
		return _description;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#setDescription(java.lang
	 * .String)
	 */
	public void setDescription(String description)
	{
		_description = description;
	}

	// -----------------------
	// - CreatedBy
	// -----------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getCreatedBy()
	 */
	public String getCreatedBy()
	{
		return _createdBy;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#setCreatedBy(java.lang
	 * .String)
	 */
	public void setCreatedBy(String createdBy)
	{
		_createdBy = createdBy;
	}

	// -----------------------
	// - ProcessPath
	// -----------------------
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getProcessPath()
	 */
	public String getProcessPath()
	{
		return _processPath;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#setProcessPath(java.lang
	 * .String)
	 */
	public void setProcessPath(String processPath)
	{
		_processPath = processPath;
	}

	// -----------------------
	// - IsSingleStopStep
	// -----------------------
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getIsSingleStopStep()
	 */
	public boolean getIsSingleStopStep()
	{
		return _isSingleStopStep;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#setIsSingleStopStep(boolean)
	 */
	public void setIsSingleStopStep(boolean isSingleStopStep)
	{
		_isSingleStopStep = isSingleStopStep;
	}

	// -----------------------
	// - StopStepCount
	// -----------------------
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getStopStepCount()
	 */
	public int getStopStepCount()
	{
		return _stopStepCount;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#setStopStepCount(int)
	 */
	public void setStopStepCount(int stopStepCount)
	{
		_stopStepCount = stopStepCount;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getDeploymentTime()
	 */
	public Date getDeploymentTime()
	{
		return _deploymentTime;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#setDeploymentTime(java
	 * .sql.Date)
	 */
	public void setDeploymentTime(Date deploymentTime)
	{
		_deploymentTime = deploymentTime;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getIsEnabled()
	 */
	public boolean getIsEnabled()
	{
		return _isEnabled;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#setIsEnabled(boolean)
	 */
	public void setIsEnabled(boolean isEnabled)
	{
		_isEnabled = isEnabled;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getIsInstanceLogging()
	 */
	public boolean getIsInstanceLogging()
	{
		return _isInstanceLogging;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#setIsInstanceLogging(boolean)
	 */
	public void setIsInstanceLogging(boolean isEnabled)
	{
		_isInstanceLogging = isEnabled;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talrero.bpo.common.process.model.IProcess#getVersion()
	 */
	public int getVersion()
	{
		return _version;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#setVersion(int)
	 */
	public void setVersion(int version)
	{
		_version = version;
	}
	
	

	/* (non-Javadoc)
	 * @see com.talrero.bpo.common.process.model.IProcess#getModification()
	 */
	public int getModification() {
		return _modification;
	}

	/* (non-Javadoc)
	 * @see com.talrero.bpo.common.process.model.IProcess#setModification(int)
	 */
	public void setModification(int modification) {
		_modification = modification;
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IProcess#getProcessSteps()
	 */
	public HashMap<String, IProcessStep> getProcessSteps()
	{
		// Returns the field itself, so entries added or removed through the returned map change
		// this process and what getEntrySteps sees.
		return _processSteps;
	}

	public IProcessStep getProcessStepById(String id)
	{
		return (IProcessStep) _processSteps.get(id);
	}

	public void addProcessStep(IProcessStep processStep)
	{
		// The step is keyed by its id at this moment. A later id change does not rekey the entry,
		// and a second step with the same id replaces the first.
		_processSteps.put(processStep.getId(), processStep);
	}

	public void removeProcessStep(String id)
	{
		 // Removing an id that is not present leaves the map unchanged.
		 _processSteps.remove(id);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talrero.bpo.common.process.model.IMonProcess#getProcessView()
	 */
	public IProcessView getProcessView()
	{
		return _processView;
	}

	public void setProcessView(IProcessView processView)
	{
		_processView = processView;
	}

	/**
	 * Only objects of exactly this class can be equal, so a subclass instance never equals a
	 * MonProcess. Beyond that, id and version decide, and name, steps and stages are ignored.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		MonProcess process = (MonProcess) o;

		if (_version != process._version)
			return false;
		if (!_id.equals(process._id))
			return false;

		return true;
	}

	/**
	 * Uses the same two fields as equals, so equal processes hash alike; for an id hash h and
	 * version 3 the result is 31*h + 3. Changing either field while the object sits in a hash
	 * collection hides it from lookup.
	 */
	public int hashCode()
	{
		int result;
		result = _id.hashCode();
		result = 31 * result + _version;
		return result;
	}

	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		// Produces text such as process: [Name: Claims, Version: 2].
		buf.append("process: [Name: ").append(_name).append(", Version: ").append(_version).append(
				']');
		return buf.toString();

	}

	public void setModelType(ProcessModelType modelType)
	{
		this._modelType = modelType;
	}

	public ProcessModelType getModelType()
	{
		return _modelType;
	}

	public boolean getTrackingEnabled()
	{
		return _trackingEnabled;
	}

	public void setTrackingEnabled(boolean trackingEnabled)
	{
		_trackingEnabled = trackingEnabled;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talrero.bpo.common.process.model.IMonProcess#setProcessKeyDecode(java.lang.String)
	 */
	public void setProcessKeyDecode(String keydecode)
	{
		this._processKeyDecode = keydecode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talrero.bpo.common.process.model.IMonProcess#getProcessKeyDecode()
	 */
	public String getProcessKeyDecode()
	{
		return this._processKeyDecode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talrero.bpo.common.process.model.IProcess#getEntrySteps()
	 */
	public IProcessStep[] getEntrySteps()
	{
		// The steps are collected in a list first because the number of entry steps is known only
		// after every step is checked.
		Collection<IProcessStep> steps = new LinkedList<IProcessStep>();
		for (Iterator<IProcessStep> iter = getProcessSteps().values().iterator(); iter.hasNext();)
		{
			IProcessStep step = (IProcessStep) iter.next();
			// && binds tighter than ||, so a step qualifies if it is a start step, or if it has no
			// inbound transitions and no inline step id. Example: start step S, step A reached
			// from S, and step X with no inbound transitions but an inline step id give just S.
			// The order follows HashMap iteration, not insertion.
			if (step.isStartStep() || step.getInboundStepTransitions().isEmpty() && step.getInlineStepId()==null)
			{
				steps.add(step);
			}
		}
		// An empty process yields an empty array, and each call builds a new array.
		return (IProcessStep[]) steps.toArray(new IProcessStep[steps.size()]);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talrero.bpo.common.process.model.IProcess#getProcessStages()
	 */
	public Map<String,IProcessStage> getProcessStages()
	{
		return _processStages;
	}

	public IProcessStage getProcessStageById(String id)
	{
		return (IProcessStage) _processStages.get(id);
	}

	public void addProcessStage(IProcessStage processStage)
	{
		// Follows the same keying as addProcessStep: the id is read once, and a duplicate id
		// replaces the earlier stage.
		_processStages.put(processStage.getId(),processStage);
	}

	public void removeProcessStage(String id)
	{
		_processStages.remove(id);
	}
	
	public boolean contains(String id)
	{
		// Checks only the step map, so a stage id gives false unless some step has the same id.
		return _processSteps.containsKey(id);
	}	
	
	/* (non-Javadoc)
	 * @see com.talrero.bpo.common.process.model.IMonProcess#setModelVersion(java.lang.String)
	 */
	public void setModelVersion(String _modelVersion)
	{
		this._modelVersion = _modelVersion;
	}

	/* (non-Javadoc)
	 * @see com.talrero.bpo.common.process.model.IMonProcess#getModelVersion()
	 */
	public String getModelVersion()
	{
		return _modelVersion;
	}
	
	public String getLoggingLevel(){
		return this._loggingLevel;
	}
	
	public void setEventLoggingLevel(String eloggingLevel){
		this._eventLoggingLevel = eloggingLevel;
	}
	
	public String getEventLoggingLevel(){
		return this._eventLoggingLevel;
	}
	
	
	public void setLoggingLevel(String loggingLevel){
		this._loggingLevel = loggingLevel;
	}
	
	public String getLogTransitions(){
		return this._logTransitions;
	}
	
	public void setLogTransitions(String logTransitions){
		this._logTransitions = logTransitions;
	}	
	
	public String getStepQOS(){
		return this._stepQOS;
	}
	
	public void setStepQOS(String stepQOS){
		this._stepQOS = stepQOS;
	}		
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talrero.bpo.common.process.model.IMonProcess#getStepsInTransitionOrder()
	 */
	public List<IProcessStep> getStepsInTransitionOrder()
	{
		// steps and stepOccurrences are parallel lists. Every add to one is paired with an add to
		// the other, so an index found in steps reads that step's visit count.
		List<IProcessStep> steps = new LinkedList<IProcessStep>();
		List<Integer> stepOccurrences = new LinkedList<Integer>();
		IProcessStep[] entrySteps = getEntrySteps();
		boolean done = false;

		// initialize process step occurrence list for start and inline steps
		for (int i=0; i<entrySteps.length; i++)
		{
			steps.add(entrySteps[i]);
			stepOccurrences.add(Integer.valueOf(1)); 
		}
		
		// collect steps in transition order
		for (int i=0; i<entrySteps.length && !done; i++)
		{
			// Entry steps were appended first and in order, so index i still refers to
			// entrySteps[i]. An entry already reached twice by earlier walks is skipped.
			if (stepOccurrences.get(i).intValue() < 2)
			{
				done = getNextStepsInTransition(steps, stepOccurrences, entrySteps[i]);
			}				
		}
	
		// Example: S→A, S→B, A→C and B→C, with S the only entry and four steps in the map. Walking
		// S appends A and B with count 1. Walking A appends C, the list reaches four steps and
		// done becomes true. B is then never walked, and the result is S, A, B, C.
		return steps;
	}

	/*
	 * Appends the steps reachable from currentStep to steps, counting how often
	 * each one is reached; returns true once all process steps have been collected.
	 */
	private boolean getNextStepsInTransition(List<IProcessStep> steps, List<Integer> stepOccurrences, IProcessStep currentStep)
	{		
		// An inline-process step is cast to IProcessStructuralStep, so such steps must implement
		// that type and have at least one entry step. Its first entry step is appended and walked
		// before this step's own successors. The done value from that walk is discarded, and
		// completion is checked again below.
		if (currentStep.getType().equals(ProcessStepType.INLINE_PROCESS))
		{
			IProcessStructuralStep inlineStep = (IProcessStructuralStep)currentStep;
			// add the inline step id
			steps.add(inlineStep.getEntrySteps()[0]);
			stepOccurrences.add(Integer.valueOf(1));
			// now collect the inline process step ids
			getNextStepsInTransition(steps, stepOccurrences, inlineStep.getEntrySteps()[0]);
		}

		// The order of this array sets the order in which new steps are appended and walked.
		IProcessStep[] nextSteps = currentStep.getNextExecutableSteps();
		boolean done = false;

		// increment occurrences of each next step
		for (int i=0; i<nextSteps.length; i++)
		{
			// Steps are matched by equals. A step not yet seen is appended with count 1; otherwise
			// its count rises by one, which feeds the revisit test below.
			int index = steps.indexOf(nextSteps[i]);
			if (index == -1)
			{
				// add to end of list
				steps.add(nextSteps[i]);
				stepOccurrences.add(Integer.valueOf(1));
			}
			else
			{
				// increment occurrence for the step
				Integer occurrence = (Integer)stepOccurrences.get(index);
				occurrence =  occurrence.intValue() + 1;
				stepOccurrences.set(index, occurrence);
			}				
		}

		// Stop searching if we've found all the steps
		if (_processSteps.size() == steps.size())
		{
			// Once the list holds as many entries as the step map, no branch is walked. True then
			// passes back to the calling walk, which stops its loop, and so ends the outer loop in
			// getStepsInTransitionOrder.
			done = true;
		}
		
		for (int i=0; i<nextSteps.length && !done; i++)
		{
			// recursively process
			int stepOffset = steps.indexOf(nextSteps[i]);
			// The first next step is walked only while it has been reached fewer than twice, which
			// ends walks around a loop. Later branches (i > 0) are walked while reached no more
			// times than there are process steps, which ends loops entered through them. In A→B→A,
			// for example, A's count becomes 2, so B's walk does not re-enter A.
			if (stepOccurrences.get(stepOffset).intValue() < 2
					|| i > 0 && stepOccurrences.get(stepOffset).intValue() <= _processSteps.size())
			{
				done = getNextStepsInTransition(steps, stepOccurrences, nextSteps[i]);
			}				
		}

		// False means this branch ended without collecting every step, so the caller goes on to
		// its next branch.
		return done;
	}
	
	public Integer getThresholdCount(){
		return _thresholdCount;
	}
	
	public void setThresholdCount(Integer count){
		_thresholdCount = count;
	}
	
}
