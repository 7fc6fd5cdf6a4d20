package com.talrero.bpo.service.livepurge.status;

/**
 * The units the purge metrics are shown in.
 */
public enum UnitOfMeasure {
    RECORDS,
    SECONDS,
    RECORDS_PER_SECOND,
    PERCENTAGE
}
