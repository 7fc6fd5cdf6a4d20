package com.talrero.bpo.service.data.access.extract;

import com.talrero.bpo.service.data.access.Result;
import com.talrero.bpo.service.data.access.localization.LocalizedRuntimeException;

/**
 * Represents a data extractor which is responsible for extracting the various types of data.
 * 
 */
public interface IDataExtractor {

    /**
     * Extracts data from BPO run-time data into the representation format required by the data extractor.
     * 
     * @param userId The ID of the user where in which context data is to be exposed.
     * 
     * @return result an object containing the extracted data in the corresponding representation format
     * 
     * @throws LocalizedRuntimeException if data cannot be extracted from the run-time
     */
    Result extract(int userId) throws LocalizedRuntimeException;
}
