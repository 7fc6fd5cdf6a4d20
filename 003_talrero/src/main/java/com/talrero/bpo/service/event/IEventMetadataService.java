package com.talrero.bpo.service.event;

import com.talrero.optimize.event.common.EventMetadata;

/**
 * <p>
 * Event metadata (EDA) web service interface.
 * </p>
 * 
 *
 */
public interface IEventMetadataService {
    /** The name used to retrieve the service instance from the container */
    public static final String SERVICE_NAME = "eventMetadata";

    /**
     * Adds an EventMetadata entity to DB
     * 
     * @param eventMetadata
     *            the EventMetadata entity to add
     */
    void addEventMetadata(EventMetadata eventMetadata);

}
