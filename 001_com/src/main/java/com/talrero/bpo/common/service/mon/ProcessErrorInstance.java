/*
 * Holds one process or step error for transfer and display: ids and iteration numbers kept as
 * strings, server and service names, the error text, type, condition and stack trace, and a time.
 * getTimeString is the only method with logic. It returns a preset display string or, failing
 * that, formats the numeric time through the portal context's long date-time format.
 */
package com.talrero.bpo.common.service.mon;

import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.impl.ContextFactory;

import java.io.Serializable;
import java.text.DateFormat;

public class ProcessErrorInstance implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after the class is recompiled, as long as its
     * fields stay compatible.
     */
    private static final long serialVersionUID = -7120700875693211799L;

    String stepName;
    String instanceId;
    String instanceIteration;
    String stepId;
    String stepIteration;
    String contextId;
    String serverId;
    String serviceName;
    String errorMessage;
    String errorType;
    String errorCondition;
    String errorStackTrace;
    /**
     * Passed to DateFormat.format as a Number, which reads it as milliseconds since the epoch, so
     * 0 formats as the epoch instant.
     */
    long time;
    String timeString;

    public String getServiceName() {
        return this.serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getTimeString() {
        try {
            // A non-null timeString takes precedence and time is ignored. Otherwise the value is
            // formatted anew on each call and never stored, so a later setTime is reflected.
            if (timeString == null)
                return ContextFactory.acquireContext(true).getiContext().
                                           getDateFormatDateTimeInstance(DateFormat.LONG).
                                           format(new Long(getTime()));
            else
                return timeString;
        } catch (PortalException x) {
            // PortalException is checked, so it is wrapped to keep this getter free of a throws
            // clause. Callers see a RuntimeException whose cause is the PortalException.
            throw new RuntimeException(x);
        }
    }

    /**
     * Setting null here brings back the formatted-time path.
     */
    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceIteration() {
        return instanceIteration;
    }

    public void setInstanceIteration(String instanceIteration) {
        this.instanceIteration = instanceIteration;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getStepIteration() {
        return stepIteration;
    }

    public void setStepIteration(String stepIteration) {
        this.stepIteration = stepIteration;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorCondition() {
        return errorCondition;
    }

    public void setErrorCondition(String errorCondition) {
        this.errorCondition = errorCondition;
    }

    public String getErrorStackTrace() {
        return errorStackTrace;
    }

    public void setErrorStackTrace(String errorStackTrace) {
        this.errorStackTrace = errorStackTrace;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
