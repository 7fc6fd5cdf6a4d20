/*
 * Holds the criteria of a model search as plain fields with default values. Unlike the input-data
 * classes, its getters never check or throw, so an unset string reads as null.
 */
package com.talrero.bpo.common.service.mon;

public class ModelSearchCriteria {

    /**
     * These constants are final instance fields, not static, so each object carries its own copy
     * and they are reached through an instance. The two *_ALL values are both -1 and serve as the
     * defaults below.
     */
    public final int EXEC_ENABLED_ALL = -1;

    public final int EXEC_DISABLED = 0;

    public final int EXEC_ENABLED = 1;

    public final int ANAL_ENABLED_ALL = -1;

    public final int ANAL_DISABLED = 0;

    public final int ANAL_ENABLED = 1;

    String modelNameInput = null;

    String modelId = null;

    String description = null;

    /**
     * Starts at -1, as InstanceInputData.modelType does.
     */
    int type = -1;

    int executionEnabled = EXEC_ENABLED_ALL;

    int trackingEnabled = ANAL_ENABLED_ALL;

    /**
     * This is the literal 200, kept separate from ProcessConstants.DEF_MAXROWS.
     */
    int maxRows = 200;

    public ModelSearchCriteria() {
    }

    public String getModelNameInput() {
        return modelNameInput;
    }

    public void setModelNameInput(String modelNameInput) {
        this.modelNameInput = modelNameInput;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public int getExecutionEnabled() {
        return executionEnabled;
    }

    public void setExecutionEnabled(int executionEnabled) {
        this.executionEnabled = executionEnabled;
    }

    public int getTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(int trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }
}
