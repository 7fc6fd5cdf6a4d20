package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The structure contains detailed error event information for a process instance. Errors can be associated with either
 * a process-level error event ("step" id is 0) OR a specific step instances (step id > 0).
 */
@XmlRootElement(name = "ProcessErrorDetailData")
public class ProcessErrorDetailData {

    /**
     * Only the model is identified here. No process instance id is held, so the owning instance
     * must come from the containing structure.
     */
    private String processModelId;

    //step id for all step level errors, 0 for process level errors
    private long stepInstId;

    private String stepExtId;

    private String stepName;
    private long errorInstId;
    private String errorMessage;
    private String errorDetail;

    /**
     * The time when the alarm/error occurred, in epoch milliseconds
     */
    private long errorDate;

    /**
     * String denoting the class of exception that triggered the error alarm
     */
    private String errorType;

    /**
     * The category of the error
     */
    private String errorCategory;

    /**
     * whether or not a process level error cancels the tracking of the instance 
     */
    private boolean cancelsTracking;

    /**
     * if a timeout alarm, this denotes the timeout value in milliseconds, else denotes a stabilization limit
     */
    private long conditionValue;

    /**
     * String information for the criteria that triggered the time-out alarm
     */
    private String conditionCriteria;

    public String getProcessModelId() {
        return processModelId;
    }

    public void setProcessModelId(String processModelId) {
        this.processModelId = processModelId;
    }

    /**
     * 0 marks a process-level error and a positive value a step instance. Nothing here keeps
     * stepExtId or stepName in line with it.
     */
    public long getStepInstId() {
        return stepInstId;
    }

    public void setStepInstId(long stepInstId) {
        this.stepInstId = stepInstId;
    }

    public String getStepExtId() {
        return stepExtId;
    }

    public void setStepExtId(String stepExtId) {
        this.stepExtId = stepExtId;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public long getErrorInstId() {
        return errorInstId;
    }

    public void setErrorInstId(long errorInstId) {
        this.errorInstId = errorInstId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    /**
     * @return the time the error/alarm occurred, as epoch milliseconds
     */
    public long getErrorDate() {
        return errorDate;
    }

    /**
     * Sets the time the error/alarm occurred, as epoch milliseconds
     * @param errorDate
     */
    public void setErrorDate(long errorDate) {
        // Stored as given. 0 is both the default when unset and the epoch start, so the two cannot
        // be told apart.
        this.errorDate = errorDate;
    }
    public String getErrorType() {
        return errorType;
    }
    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
    public String getErrorCategory() {
        return errorCategory;
    }
    public void setErrorCategory(String errorCategory) {
        this.errorCategory = errorCategory;
    }

    /**
     * whether or not a process level error cancels the tracking of the instance 
     * @return
     */
    public boolean isCancelsTracking() {
        return cancelsTracking;
    }
    /**
     * Defaults to false. The class does not stop it being set on a step-level entry.
     */
    public void setCancelsTracking(boolean cancelsTracking) {
        this.cancelsTracking = cancelsTracking;
    }
    public long getConditionValue() {
        return conditionValue;
    }
    /**
     * The unit depends on the alarm kind, and this setter stores the value without checking which
     * kind applies.
     */
    public void setConditionValue(long conditionValue) {
        this.conditionValue = conditionValue;
    }
    public String getConditionCriteria() {
        return conditionCriteria;
    }
    public void setConditionCriteria(String conditionCriteria) {
        this.conditionCriteria = conditionCriteria;
    }

}
