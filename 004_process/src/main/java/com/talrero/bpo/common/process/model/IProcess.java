/*
 * Extends the process description with error definitions and with registered dimensions, event
 * maps and metric facts. Error definitions are added singly or in bulk, removed and fetched by
 * name, and queried by ErrorMetadataCondition. A query can be narrowed to a step, a stage, a
 * key-value pair, or the definitions that carry dimensions. Each add method for dimensions, event
 * maps and metric facts has a matching contains check.
 */
package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.processtracker.ErrorMetadata;
import com.talrero.bpo.common.process.processtracker.ErrorMetadataCondition;

import java.util.Collection;
import java.util.List;

public interface IProcess extends IMonProcess
{
	public void addErrorDefinition(ErrorMetadata aErrorDefinition);
	
	public void addErrorDefinitions(Collection<ErrorMetadata> aErrorDefinition);
	
	/**
	 * Both this and getErrorDefinition take the error name, so the name is the key for a single
	 * definition.
	 */
	public void deleteErrorDefinition(String errorName);
	
	public ErrorMetadata getErrorDefinition(String errorName);
	
	public Collection<ErrorMetadata> getErrorDefinitions();
	
	public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition aErrorCondition);
	
	public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition aErrorCondition, String aKey, String aValue);
	
	public List<ErrorMetadata> getErrorDefinitionsWithDimensions(ErrorMetadataCondition aErrorCondition);
	
	public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition aErrorCondition, IProcessStep aStep);
	
	public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition aErrorCondition, IProcessStage aStage);
	
	public List<ErrorMetadata> getErrorDefinitionsWithDimensions(ErrorMetadataCondition aErrorCondition, IProcessStep aStep);
	
	public List<ErrorMetadata> getErrorDefinitionsWithDimensions(ErrorMetadataCondition aErrorCondition, IProcessStage aStage);
	
	public List<ErrorMetadata> getErrorDefinitions(IProcessStep aStep);
	
	public List<ErrorMetadata> getErrorDefinitions(IProcessStage aStage);
	
	public void addProcessDimension(String key, String process);
	
	public void addProcessEventMap(String eventMapName);
	
    public void addProcessMetricFact(String factName, String metricName);
	
	public boolean containsProcessDimension(String key, String value);
	
	public boolean containsEventMap(String eventMapName);
	
	public boolean containsProcessMetricFact(String factName, String metricName);
	
	/**
	 * Only event maps can be read back as a whole here; dimensions and metric facts are reachable
	 * only through their contains checks.
	 */
	public Collection<String> getProcessEventMaps();
}
