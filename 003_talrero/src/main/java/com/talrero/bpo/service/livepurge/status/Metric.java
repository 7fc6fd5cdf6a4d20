/*
 * Names each purge status figure with a display description and its unit of measure; both are
 * fixed per constant and read through getters.
 */
package com.talrero.bpo.service.livepurge.status;

public enum Metric {
    ESTIMATED_INSTANCES("Process Instances Scheduled for Purge", UnitOfMeasure.RECORDS),
    ESTIMATED_RECORDS("Total Amount of DB Records to Purge", UnitOfMeasure.RECORDS),
    PURGED_RECORDS("Purged DB Records", UnitOfMeasure.RECORDS),
    /**
     * PURGE_TIME and REMAINING_TIME are labeled in seconds, so whatever fills them must supply
     * seconds for the label to hold.
     */
    PURGE_TIME("Purge Time", UnitOfMeasure.SECONDS),
    REMAINING_TIME("Remaining Time", UnitOfMeasure.SECONDS),
    SPEED("Speed", UnitOfMeasure.RECORDS_PER_SECOND),
    PROGRESS("Progress", UnitOfMeasure.PERCENTAGE);
    
    private final String description;
    private final UnitOfMeasure unitOfMeasure;
    
    Metric(String description, UnitOfMeasure unitOfMeasure) {
        this.description = description;
        this.unitOfMeasure = unitOfMeasure;
    }
    
    public String getDescription() {
        return description;
    }
    
    public UnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }
}
