/*
 * Describes an edge between two steps, named by source and target step ids, with a double swarm
 * factor attached. An object is built either empty and filled through setters, or complete in one
 * constructor call; toString prints all three fields.
 */
package com.talrero.bpo.service.rules;

public class VisualTransitionMetric {
    private String sourceStepId;
    private String targetStepId;
    private double swarmFactor;

    /**
     * Leaves both ids null and swarmFactor 0.0 until the setters run.
     */
    public VisualTransitionMetric() {
    }

    /**
     * Stores the arguments without checks, so either id may be null and any double, including a
     * negative value or NaN, is kept as given.
     */
    public VisualTransitionMetric(String sourceStepId,String targetStepId,double swarmFactor) {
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

    @Override
    public String toString() {
        // Ids are wrapped in single quotes, so a null id prints as 'null' and an empty one as ''.
        return "VisualTransitionMetric{" +
                "sourceStepId='" + sourceStepId + '\'' +
                ", targetStepId='" + targetStepId + '\'' +
                ", swarmFactor=" + swarmFactor +
                '}';
    }
}
