/*
 * Holds the details of one rule instance's violation: its id and name, a diagnosis count, start
 * and end times, compliance, six sigma, sticky, enabled and SLA flags, a rule type, a severity, an
 * SLA customer and the rule evaluation text. Each field has a plain getter and setter, and none of
 * them validates or derives anything.
 */
package com.talrero.bpo.service.processanalytics;

public class RuleViolationDetailData {


    /**
     * Leaves ruleInstanceId and ruleType at -1 from their initializers, with every other field at
     * zero, false or null.
     */
    public RuleViolationDetailData()
    {
    };

    public long getRuleInstanceId() {
        return ruleInstanceId;
    }

    public void setRuleInstanceId(long ruleInstanceId) {
        this.ruleInstanceId = ruleInstanceId;
    }

    public String getRuleInstanceName() {
        return ruleInstanceName;
    }

    public void setRuleInstanceName(String ruleInstanceName) {
        this.ruleInstanceName = ruleInstanceName;
    }

    public int getDiagnosisCount() {
        return diagnosisCount;
    }

    public void setDiagnosisCount(int diagnosisCount) {
        this.diagnosisCount = diagnosisCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isOutOfCompliance() {
        return outOfCompliance;
    }

    public void setOutOfCompliance(boolean outOfCompliance) {
        this.outOfCompliance = outOfCompliance;
    }

    public boolean isSixSigmaOn() {
        return sixSigmaOn;
    }

    public void setSixSigmaOn(boolean sixSigmaOn) {
        this.sixSigmaOn = sixSigmaOn;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isRuleInstanceEnabled() {
        return ruleInstanceEnabled;
    }

    public void setRuleInstanceEnabled(boolean ruleInstanceEnabled) {
        this.ruleInstanceEnabled = ruleInstanceEnabled;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public boolean isSlaOn() {
        return slaOn;
    }

    public void setSlaOn(boolean slaOn) {
        this.slaOn = slaOn;
    }

    public String getSlaCustomer() {
        return slaCustomer;
    }

    public void setSlaCustomer(String slaCustomer) {
        this.slaCustomer = slaCustomer;
    }

    public String getRuleEvaluation() {
        return ruleEvaluation;
    }

    public void setRuleEvaluation(String ruleEvaluation) {
        this.ruleEvaluation = ruleEvaluation;
    }

    // Fields

    long ruleInstanceId=-1;
    /**
     * These fields have package access, so any class in this package can write them directly
     * without going through the setters.
     */
    String ruleInstanceName;
    int diagnosisCount;
    long startTime;
    long endTime;
    boolean outOfCompliance;
    boolean sixSigmaOn;
    boolean sticky;
    boolean ruleInstanceEnabled;
    /**
     * Starts at -1 like ruleInstanceId, so a default object reports -1 for both while its other
     * numbers read 0. Code that tests whether the id or type was set should compare against -1,
     * not 0.
     */
    int ruleType=-1;
    String severity;
    boolean slaOn;
    String slaCustomer;
    String ruleEvaluation;
}
