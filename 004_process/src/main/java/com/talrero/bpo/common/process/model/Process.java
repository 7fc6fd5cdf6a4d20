/*
 * Extends the base process model with a set of error definitions and three sets of string keys for
 * dimensions, event maps and metric facts. Error definitions live in one HashSet guarded by
 * synchronizing on the set itself. Adding a definition replaces an equal one. The
 * getErrorDefinitions variants scan the whole set and return a fresh list filtered by condition,
 * by whether a step or stage id is attached, and by dimension fields. Step and stage lookups both
 * compare against getStepModelExternalId, which is how ProcessStep reaches its definitions through
 * this class.
 */
package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.processtracker.ErrorMetadata;
import com.talrero.bpo.common.process.processtracker.ErrorMetadataCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A representation of a Process together with its error definitions.
 * 
 */
public class Process extends MonProcess implements IProcess {
	
	/**
	 * Every read and write of this set happens inside synchronized(_errorDefinitionMap); new code
	 * touching it must take the same lock to stay consistent with concurrent adds, deletes and
	 * scans.
	 */
	private final transient Set<ErrorMetadata> _errorDefinitionMap;
	/**
	 * Dimensions and metric facts hold "eventType+name" keys built by createUniqueAttribute, while
	 * event maps hold bare event types.
	 */
	private final transient Collection<String> processDimensions = Collections.synchronizedSet(new HashSet<String>());
	private final transient Collection<String> processEventMaps = Collections.synchronizedSet(new HashSet<String>());
	private final transient Collection<String> processMetricFacts = Collections.synchronizedSet(new HashSet<String>());
	
	public Process() {
		_errorDefinitionMap = new HashSet<ErrorMetadata>();
	}
	
	@Override
	public void addErrorDefinition(ErrorMetadata definition) {
		// A null definition is ignored without error.
		if (definition != null) {
			synchronized (_errorDefinitionMap) {
				// replace an equal definition that is already present
				if(!_errorDefinitionMap.add(definition)) {
					_errorDefinitionMap.remove(definition);
					_errorDefinitionMap.add(definition);
				}
			}
		}
	}
	
	@Override
	public void addErrorDefinitions(Collection<ErrorMetadata> definitions) {
		if(definitions != null) {
			synchronized (_errorDefinitionMap) {
				// Definitions are handled in iteration order, so when two in the batch are equal
				// the later one ends up stored.
				for(ErrorMetadata metadata : definitions) {
                    // populate the stepName for error metadata that has a
                    // step id but no step name
                    if (metadata.getStepModelExternalId() != null
                            && !"".equals(metadata.getStepModelExternalId().trim())
                            && metadata.getStepName() == null) {

                        // The step name is filled only when the id is non-blank, no name is set
                        // yet, and the step is found and has a name; otherwise the metadata is
                        // stored unchanged.
                        IProcessStep step = getProcessStepById(metadata.getStepModelExternalId());
                        if (step != null) {
                            if (step.getName() != null) {
                                String stepName = step.getName();
                                metadata.setStepName(stepName);
                            }
                        }

                    }
					// Uses the same replace rule as addErrorDefinition, applied after the step
					// name was filled so that the stored instance carries it.
					if (!_errorDefinitionMap.add(metadata)) {
						_errorDefinitionMap.remove(metadata);
						_errorDefinitionMap.add(metadata);
					}
				}
			}
		}
	}
	
	@Override
	public void deleteErrorDefinition(String errorType) {
		boolean deleted = false;
		synchronized (_errorDefinitionMap) {
			Iterator<ErrorMetadata> iter = _errorDefinitionMap.iterator();
			ErrorMetadata meta;
			// Stops at the first definition of that type; because HashSet order is unspecified,
			// which one is removed when several share a type is not fixed, and an unknown type
			// changes nothing.
			while(iter.hasNext() && !deleted) {
				meta = iter.next();
				if(meta.getType().equals(errorType)) {
					iter.remove();
					deleted = true;
				}
			}
		}
	}
	
	@Override
	public ErrorMetadata getErrorDefinition(String errorType) {
		// Null or "" throws, but a whitespace-only type passes and matches only a definition with
		// exactly that type.
		if (errorType != null && !errorType.equals(""))
		{
			ErrorMetadata foundMeta = null;
			synchronized (_errorDefinitionMap) {
				Iterator<ErrorMetadata> iter = _errorDefinitionMap.iterator();
				ErrorMetadata meta;
				// Returns the first match in set order, or null when no definition has that type.
				while(iter.hasNext() && foundMeta == null) {
					meta = iter.next();
					if(meta.getType().equals(errorType)) {
						foundMeta = meta;
					}
				}
			}
			return foundMeta;
		}
		else
		{
			throw new IllegalArgumentException("Error type can not be empty or null");
		}
	}
	
	@Override
	public Collection<ErrorMetadata> getErrorDefinitions() {
		synchronized (_errorDefinitionMap) {
			// A copy made under the lock, so callers can iterate it without holding the lock or
			// seeing later changes.
			return new ArrayList<ErrorMetadata>(_errorDefinitionMap);
		}
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition conditionFilter) {
		List<ErrorMetadata> matchingDefs = new ArrayList<ErrorMetadata>();
		synchronized (_errorDefinitionMap) {
			for(ErrorMetadata def : _errorDefinitionMap) {
				// Skip to the next ErrorMetadata if this one isn't a process definition,
				// it is a step definition, or it is a dimension definition. 
				if(def.getCondition().equals(conditionFilter)
						&& def.getStepModelExternalId() == null 
						&& def.getDimensionName() == null) {
					matchingDefs.add(def);
				}
			}
		}
		return matchingDefs;
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition conditionFilter, String dimEventName, String dimName) {
		List<ErrorMetadata> matchingDefs = new ArrayList<ErrorMetadata>();
		synchronized (_errorDefinitionMap) {
			for(ErrorMetadata def : _errorDefinitionMap) {
				// Process-level definitions for the given dimension
				if(def.getDimensionEventMapName() != null
						&& def.getDimensionEventMapName().equals(dimEventName) 
						&& def.getDimensionName() != null
						&& def.getDimensionName().equals(dimName)
						&& def.getCondition().equals(conditionFilter)
						&& def.getStepModelExternalId() == null) {
					matchingDefs.add(def);
				}
			}
		}
		return matchingDefs;
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitionsWithDimensions(ErrorMetadataCondition conditionFilter) {
		List<ErrorMetadata> matchingDefs = new ArrayList<ErrorMetadata>();
		synchronized (_errorDefinitionMap) {
			for(ErrorMetadata def : _errorDefinitionMap) {
				// Process-level definitions that have a dimension
				if(def.getCondition().equals(conditionFilter)
						&& def.getStepModelExternalId() == null
						&& def.getDimensionEventMapName() != null) {
					matchingDefs.add(def);
				}
			}
		}
		return matchingDefs;
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition conditionFilter, IProcessStep step) {
		List<ErrorMetadata> matchingDefs = new ArrayList<ErrorMetadata>();
		// The step id must be non-null because equals is called on it; definitions without a step
		// id never match.
		String stepId = step.getId();
		synchronized (_errorDefinitionMap) {
			for(ErrorMetadata def : _errorDefinitionMap) {
				// Check for a step mapped to definition
				if(def.getCondition().equals(conditionFilter) 
						&& stepId.equals(def.getStepModelExternalId())
						&& def.getDimensionName() == null) {
					matchingDefs.add(def);
				}
			}
		}
		return matchingDefs;
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition conditionFilter, IProcessStage stage) {
		List<ErrorMetadata> matchingDefs = new ArrayList<ErrorMetadata>();
		// Stage ids are compared with the same external id field as step ids, so a stage and a
		// step sharing an id see each other's definitions.
		String stageId = stage.getId();
		synchronized (_errorDefinitionMap) {
			for(ErrorMetadata def : _errorDefinitionMap) {
				// Check for a stage mapped to definition
				if(def.getCondition().equals(conditionFilter) 
						&& stageId.equals(def.getStepModelExternalId())
						&& def.getDimensionName() == null) {
					matchingDefs.add(def);
				}
			}
		}
		return matchingDefs;
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitionsWithDimensions(ErrorMetadataCondition conditionFilter, IProcessStep step) {
		List<ErrorMetadata> matchingDefs = new ArrayList<ErrorMetadata>();
		String stepId = step.getId();
		synchronized (_errorDefinitionMap) {
			for(ErrorMetadata def : _errorDefinitionMap) {
				// Check for a step mapped to definition
				if(def.getCondition().equals(conditionFilter) 
						&& stepId.equals(def.getStepModelExternalId())
						&& def.getDimensionEventMapName() != null) {
					matchingDefs.add(def);
				}
			}
		}
		return matchingDefs;
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitionsWithDimensions(ErrorMetadataCondition conditionFilter, IProcessStage stage) {
		List<ErrorMetadata> matchingDefs = new ArrayList<ErrorMetadata>();
		String stageId = stage.getId();
		synchronized (_errorDefinitionMap) {
			for(ErrorMetadata def : _errorDefinitionMap) {
				// Check for a stage mapped to definition
				if(def.getCondition().equals(conditionFilter) 
						&& stageId.equals(def.getStepModelExternalId())
						&& def.getDimensionEventMapName() != null) {
					matchingDefs.add(def);
				}
			}
		}
		return matchingDefs;
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitions(IProcessStep step) {
		List<ErrorMetadata> matchingDefs = new ArrayList<ErrorMetadata>();
		String stepId = step.getId();
		synchronized (_errorDefinitionMap) {
			// Returns every definition for the step, whatever its condition or dimension fields.
			for(ErrorMetadata def : _errorDefinitionMap) {
				// Check for a step mapped to definition
				if(stepId.equals(def.getStepModelExternalId())) {
					matchingDefs.add(def);
				}
			}
		}
		return matchingDefs;
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitions(IProcessStage stage) {
		List<ErrorMetadata> matchingDefs = new ArrayList<ErrorMetadata>();
		String stageId = stage.getId();
		synchronized (_errorDefinitionMap) {
			for(ErrorMetadata def : _errorDefinitionMap) {
				// Check for a stage mapped to definition
				if(stageId.equals(def.getStepModelExternalId())) {
					matchingDefs.add(def);
				}
			}
		}
		return matchingDefs;
	}
	
	@Override
	public void addProcessDimension(String eventType, String dimensionName) {
		// For example ("order", "region") is stored as "order+region"; containsProcessDimension
		// rebuilds the same key, so lookups must pass the same pair.
		this.processDimensions.add(createUniqueAttribute(eventType, dimensionName));
	}
	
	@Override
	public void addProcessEventMap(String eventType) {
		this.processEventMaps.add(eventType);
	}
	
	@Override
	public void addProcessMetricFact(String eventType, String factName) {
		this.processMetricFacts.add(createUniqueAttribute(eventType, factName));
	}
	
	@Override
	public boolean containsProcessDimension(String eventType, String dimensionName) {
		return this.processDimensions.contains(createUniqueAttribute(eventType, dimensionName));
	}
	
	/* (non-Javadoc)
	 * @see com.talrero.bpo.common.process.model.IProcess#containsEventMap(java.lang.String)
	 */
	@Override
	public boolean containsEventMap(String eventType) {
		return this.processEventMaps.contains(eventType);
	}
	
	@Override
	public boolean containsProcessMetricFact(String eventType, String factName) {
		return this.processMetricFacts.contains(createUniqueAttribute(eventType, factName));
	}
	
	/* (non-Javadoc)
	 * @see com.talrero.bpo.common.process.model.IProcess#getProcessEventMaps()
	 */
	@Override
	public Collection<String> getProcessEventMaps() {
		// A copy, so callers cannot change the underlying synchronized set.
		return new ArrayList<String>(this.processEventMaps);
	}


	private String createUniqueAttribute(String eventType, String attributeName) {
		// A null eventType makes the StringBuilder constructor throw, and a null attributeName is
		// appended as "null"; the plus sign is not escaped, so ("a+b","c") and ("a","b+c") give
		// the same key.
		StringBuilder stringBuilder = new StringBuilder(eventType);
		stringBuilder.append('+');
		stringBuilder.append(attributeName);
		
		return stringBuilder.toString();
	}	
}
