package com.talrero.bpo.service.processanalytics;

/**
 * Named only as a type (field, parameter or result) by the classes of this part.
 */
public class ProcessErrorData {
}
