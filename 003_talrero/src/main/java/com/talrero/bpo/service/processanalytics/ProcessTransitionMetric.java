/*
 * Describes a directed transition from one step id to another, weighted by a swarm factor; unlike
 * the neighbouring classes it carries no XML root element annotation.
 */
package com.talrero.bpo.service.processanalytics;

public class ProcessTransitionMetric {
    public ProcessTransitionMetric() {
    }

    public ProcessTransitionMetric(String sourceStepId, String targetStepId, double swarmFactor) {
        this.sourceStepId = sourceStepId;
        this.targetStepId = targetStepId;
        this.swarmFactor = swarmFactor;
    }

    public String getSourceStepId() {
        return sourceStepId;
    }

    public void setSourceStepId(String sourceStepId) {
        this.sourceStepId = sourceStepId;
    }

    public String getTargetStepId() {
        return targetStepId;
    }

    public void setTargetStepId(String targetStepId) {
        this.targetStepId = targetStepId;
    }

    public double getSwarmFactor() {
        return swarmFactor;
    }

    public void setSwarmFactor(double swarmFactor) {
        this.swarmFactor = swarmFactor;
    }

    /**
     * The printed text starts with the label VisualTransitionMetric rather than the class name, so
     * log searches must use that label. A null id prints as 'null' inside the quotes.
     */
    public String toString() {
        return "VisualTransitionMetric{" +
                "sourceStepId='" + sourceStepId + '\'' +
                ", targetStepId='" + targetStepId + '\'' +
                ", swarmFactor=" + swarmFactor +
                '}';
    }

    private String sourceStepId;
    private String targetStepId;
    private double swarmFactor;
}
