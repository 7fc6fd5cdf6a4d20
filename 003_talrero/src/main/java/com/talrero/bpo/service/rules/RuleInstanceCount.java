/*
 * Holds three tallies about rule instances (total, out of compliance and enabled) as plain ints
 * that start at zero. The setters check no relation between them, such as either subset staying
 * within the total.
 */
package com.talrero.bpo.service.rules;

public class RuleInstanceCount {
    private int instanceCount;
    private int outOfComplianceCount;
    private int enabledCount;

    public int getInstanceCount() {
        return instanceCount;
    }

    public void setInstanceCount(int instanceCount) {
        this.instanceCount = instanceCount;
    }

    public int getOutOfComplianceCount() {
        return outOfComplianceCount;
    }

    public void setOutOfComplianceCount(int outOfComplianceCount) {
        this.outOfComplianceCount = outOfComplianceCount;
    }

    public int getEnabledCount() {
        return enabledCount;
    }

    public void setEnabledCount(int enabledCount) {
        this.enabledCount = enabledCount;
    }
}
