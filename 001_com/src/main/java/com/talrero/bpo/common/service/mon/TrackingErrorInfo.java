/*
 * Bundles one TrackingError with its step models, a process model name and two collections of
 * string arrays, as a plain holder with no logic. Each setter stores the reference it is given and
 * each getter returns that same reference, so the lists and arrays are shared with callers rather
 * than copied. All five fields start null.
 */
package com.talrero.bpo.common.service.mon;

import java.util.Collection;
import java.util.List;

public class TrackingErrorInfo {
    private TrackingError trackingError;
    private List<StepModel> steps;
    private String processModelName;
    /**
     * Each element is a String array. This class fixes neither its length nor its layout.
     */
    private Collection<String[]> dimensions;
    private Collection<String[]> deadlineDates;

    public TrackingError getTrackingError() {
        return trackingError;
    }

    public void setTrackingError(TrackingError trackingError) {
        this.trackingError = trackingError;
    }

    public List<StepModel> getSteps() {
        return steps;
    }

    public void setSteps(List<StepModel> steps) {
        this.steps = steps;
    }

    public String getProcessModelName() {
        return processModelName;
    }

    public void setProcessModelName(String processModelName) {
        this.processModelName = processModelName;
    }

    public Collection<String[]> getDeadlineDates() {
        return deadlineDates;
    }

    public void setDeadlineDates(Collection<String[]> deadlineDates) {
        this.deadlineDates = deadlineDates;
    }

    public Collection<String[]> getDimensions() {
        return dimensions;
    }

    public void setDimensions(Collection<String[]> dimensions) {
        this.dimensions = dimensions;
    }
}
