/*
 * Declares lookup, save and delete operations for a business process's ErrorMetadata and
 * TrackingErrorDefinition records, plus clear.
 */
package com.talrero.bpo.common.process.processtracker;

import com.talrero.bpo.common.process.model.IProcess;
import com.talrero.bpo.common.process.model.tracking.TrackingErrorDefinition;

import java.util.Collection;
import java.util.List;

public interface IErrorMetadataManager
{
    void clear();

    ErrorMetadata getMetadata(IProcess businessProcess, ErrorMetadataCondition type, String typeValue);

    /**
     * Adds a createIfNotFound flag to the three-argument lookup; the interface does not say which
     * flag value the shorter form implies.
     */
    ErrorMetadata getMetadata(IProcess businessProcess, ErrorMetadataCondition type, String typeValue,
        boolean createIfNotFound);

    ErrorMetadata getMetadata(Long metadataPk);

    TrackingErrorDefinition[] getErrorDefinitions(IProcess businessProcess);

    TrackingErrorDefinition getErrorDefinition(IProcess businessProcess, String definitionExtId);

    Collection<ErrorMetadata> getErrorMetadata(IProcess businessProcess);

    ErrorMetadata saveMetadata(ErrorMetadata metadata);

    void deleteTrackingErrors(List<Long> pksToDelete);
}
