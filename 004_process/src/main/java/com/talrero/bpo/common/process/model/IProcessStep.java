package com.talrero.bpo.common.process.model;

import com.talrero.bpo.common.process.processtracker.ErrorMetadata;
import com.talrero.bpo.common.process.processtracker.ErrorMetadataCondition;

import java.util.List;

/**
 * Step that can list its own error definitions. IProcess has matching lookups that take the step
 * as an argument.
 */
public interface IProcessStep extends IMonProcessStep
{
	/**
	 * Returns a collection of all ErrorDefinitions for this process step and any
	 * inherited process defined Error Definitions.
	 * 
	 * @return Collection of Errors or an empty list if there are no Error Definitions
	 */
    public List<ErrorMetadata> getErrorDefinitions();

    /**
     * Returns a subset list of all the ErrorDefinitions for this process step
     * defined by the ErrorMetadataCondition.
     * 
     * @param aErrorDefinitionCondition
     * @return List of Errors or an empty list if no ErrorDefinitions for the ErrorMetadataCondition
     */
    public List<ErrorMetadata> getErrorDefinitions(ErrorMetadataCondition aErrorDefinitionCondition);

    /**
     * Returns a subset list of all the ErrorDefinitions which have dimensions
     * 
     * @param aErrorDefinitionCondition
     * @return List of Errors or an empty list if no Error Definitions with Dimensions
     */
    public List<ErrorMetadata> getErrorDefinitionsWithDimensions(ErrorMetadataCondition aErrorDefinitionCondition);
}
