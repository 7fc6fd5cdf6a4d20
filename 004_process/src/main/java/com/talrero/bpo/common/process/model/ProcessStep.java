/*
 * Adds error definition lookups to a step by delegating to its owning process and passing itself,
 * so the process matches definitions on this step's id. setProcess must have been called first.
 */
package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.processtracker.ErrorMetadata;
import com.talrero.bpo.common.process.processtracker.ErrorMetadataCondition;

import java.util.List;

public class ProcessStep extends MonProcessStep implements IProcessStep {
				
	@Override
	public List<ErrorMetadata> getErrorDefinitions() {
		return getProcess().getErrorDefinitions(this);
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition condition) {
		return getProcess().getErrorDefinitions(condition, this);
	}
	
	@Override
	public List<ErrorMetadata> getErrorDefinitionsWithDimensions(ErrorMetadataCondition condition) {
		// Returns only step definitions that name a dimension event map.
		return getProcess().getErrorDefinitionsWithDimensions(condition, this);
	}
}
