package com.talrero.bpo.service.livepurge.configuration;

import java.io.Serializable;

/**
 * This configuration class models the available configuration settings for the
 * process tracker database.
 *
 */
public class  ProcessTrackerPurgeConfiguration implements Serializable {
    /**
     * Fixed serialVersionUID, so serialized forms stay compatible while this value is unchanged.
     */
    private static final long serialVersionUID = 0L;

    /**
     * If true, only completed instances are deleted.
     */
    private boolean deleteOnlyCompleted;

    /**
     * deleteOnlyCompleted defaults to false, so an instance built this way does not limit deletion
     * to completed instances.
     */
    public ProcessTrackerPurgeConfiguration() {
    }

    public ProcessTrackerPurgeConfiguration(boolean deleteOnlyCompleted) {
        this.deleteOnlyCompleted = deleteOnlyCompleted;
    }

    public boolean isDeleteOnlyCompleted() {
        return deleteOnlyCompleted;
    }

    public void setDeleteOnlyCompleted(boolean deleteOnlyCompleted) {
        this.deleteOnlyCompleted = deleteOnlyCompleted;
    }
}
