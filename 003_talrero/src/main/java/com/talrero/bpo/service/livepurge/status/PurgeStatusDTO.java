/*
 * Flat snapshot of an IPurgeStatus that copies every figure once at construction, so later reads
 * do not call back into the live status.
 */
package com.talrero.bpo.service.livepurge.status;

public class PurgeStatusDTO {
    private static final String PRE_HTML_TAG_BEGIN = "<PRE>";
    private static final String PRE_HTML_TAG_END = "</PRE>";

    private String state;

    private long estimatedInstancesForPurge;

    private long estimatedRowsForPurge;

    private long purgedRows;

    private long runTime;

    private long remainingTime;

    private double speed;

    private double progress;

    private String failureMessage;

    /**
     * Leaves every field at its default: zero for the numbers and null for state and failure
     * message.
     */
    public PurgeStatusDTO() {
    }

    public PurgeStatusDTO(IPurgeStatus status) {
        populateMetrics(status);
    }

    /**
     * The calculate methods are evaluated at copy time, so speed, progress and remaining time
     * reflect the moment the snapshot was taken.
     */
    private void populateMetrics(IPurgeStatus status) {
        estimatedInstancesForPurge = status.getEstimatedInstancesForPurge();
        estimatedRowsForPurge = status.getEstimatedRowsForPurge();
        purgedRows = status.getPurgedRows();
        runTime = status.getRunTime();
        remainingTime = status.calculateRemainingTime();
        speed = status.calculateSpeed();
        // Stores the enum's toString text; a null state from the status throws
        // NullPointerException here.
        state = status.getState().toString();
        progress = status.calculateProgress();
        // Wraps the message in PRE tags for preformatted HTML display; a null message becomes the
        // text "<PRE>null</PRE>" through string concatenation.
        failureMessage = PRE_HTML_TAG_BEGIN + status.getFailureMessage() + PRE_HTML_TAG_END;
    }

    public long getEstimatedInstancesForPurge() {
        return estimatedInstancesForPurge;
    }

    public long getEstimatedRowsForPurge() {
        return estimatedRowsForPurge;
    }

    public long getPurgedRows() {
        return purgedRows;
    }

    public long getRunTime() {
        return runTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public double getSpeed() {
        return speed;
    }

    public double getProgress() {
        return progress;
    }

    public String getState() {
        return state;
    }

    public String getFailureMessage() {
        return failureMessage;
    }
}
