/*
 * Per-step figures for a visual process model, keyed by a step model id: volume, velocity and
 * error counts plus a problem level. The two constants name the problem levels, and the field
 * defaults to 0, PROBLEM_LEVEL_CHILL, but the setter accepts any int.
 */
package com.talrero.bpo.service.rules;

public class VisualStepMetric {
    public static final int PROBLEM_LEVEL_CHILL = 0;
    public static final int PROBLEM_LEVEL_HOT = 1;

    private String stepModelId;
    private int volume;
    private int velocity;
    private int errors;
    /**
     * The int default 0 equals PROBLEM_LEVEL_CHILL, so a new metric reads as no problem until set.
     */
    private int problemLevel; // Default - No Problem


    public String getStepModelId() {
        return stepModelId;
    }

    public void setStepModelId(String stepModelId) {
        this.stepModelId = stepModelId;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVelocity() {
        return velocity;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    public int getErrors() {
        return errors;
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    public int getProblemLevel() {
        return problemLevel;
    }

    public void setProblemLevel(int problemLevel) {
        this.problemLevel = problemLevel;
    }
}
