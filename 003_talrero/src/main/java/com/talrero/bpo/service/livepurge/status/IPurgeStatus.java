/*
 * Read-only view of a purge run: estimated workload, rows purged, timing, speed, progress, state
 * and failure text, which PurgeStatusDTO copies into a snapshot.
 */
package com.talrero.bpo.service.livepurge.status;

public interface IPurgeStatus {
    public static final int NOT_INITIALIZED = -1;

    public long getEstimatedInstancesForPurge();

    public long getEstimatedRowsForPurge();

    public double calculateProgress();

    public long getPurgedRows();

    public long calculateRemainingTime();

    public long getRunTime();

    public double calculateSpeed();

    public String getFailureMessage();

    public PurgeState getState();
}
