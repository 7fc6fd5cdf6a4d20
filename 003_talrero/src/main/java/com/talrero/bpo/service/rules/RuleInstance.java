/*
 * Serializable bean describing one rule instance: its own id and name, the id and name of its base
 * rule, enabled and compliance state with the time compliance was lost, an array of
 * MonitorDimension values, an SLA flag and a customer. No field is validated or defaulted, so a
 * new object has zero ids, false flags and null references until set. toString renders every
 * field, turning the dimensions array into a list so its elements print.
 */
package com.talrero.bpo.service.rules;

import com.talrero.optimize.event.common.MonitorDimension;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class RuleInstance implements Serializable {

    /**
     * Instance id, separate from baseRuleId, which links it to a base rule.
     */
    private long id;
    private long baseRuleId;
    private String instanceName;
    private boolean enabled;
    private boolean outOfCompliance;
    /**
     * Set independently of outOfCompliance; nothing here clears it when that flag returns to
     * false.
     */
    private Date outOfComplianceSince;
    /**
     * The array reference is stored and returned as is, so the caller and this object share it;
     * null is allowed.
     */
    private MonitorDimension[] dimensions;
    private String baseRuleName;
    private boolean isSLA;
    private String customer;

    public String getBaseRuleName() {
        return baseRuleName;
    }

    public void setBaseRuleName(String baseRuleName) {
        this.baseRuleName = baseRuleName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBaseRuleId() {
        return baseRuleId;
    }

    public void setBaseRuleId(long baseRuleId) {
        this.baseRuleId = baseRuleId;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public boolean isSLA() {
        return isSLA;
    }

    /**
     * Paired with isSLA() so bean introspection sees one boolean property named SLA backed by the
     * isSLA field.
     */
    public void setSLA(boolean SLA) {
        isSLA = SLA;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isOutOfCompliance() {
        return outOfCompliance;
    }

    public void setOutOfCompliance(boolean outOfCompliance) {
        this.outOfCompliance = outOfCompliance;
    }

    public MonitorDimension[] getDimensions() {
        return dimensions;
    }

    public void setDimensions(MonitorDimension[] dimensions) {
        this.dimensions = dimensions;
    }

    public Date getOutOfComplianceSince() {
        return outOfComplianceSince;
    }

    public void setOutOfComplianceSince(Date outOfComplianceSince) {
        this.outOfComplianceSince = outOfComplianceSince;
    }

    @Override
    public String toString() {
        // Arrays.asList makes the dimensions print element by element instead of as an array
        // identity hash; a null array prints as "null".
        return "RuleInstance{" +
                "id=" + id +
                ", baseRuleId=" + baseRuleId +
                ", instanceName='" + instanceName + '\'' +
                ", enabled=" + enabled +
                ", outOfCompliance=" + outOfCompliance +
                ", outOfComplianceSince=" + outOfComplianceSince +
                ", dimensions=" + (dimensions == null ? null : Arrays.asList(dimensions)) +
                ", baseRuleName='" + baseRuleName + '\'' +
                ", isSLA=" + isSLA +
                ", customer='" + customer + '\'' +
                '}';
    }

    /**
     * Explicit serialVersionUID, so the stream id does not come from the default computed from the
     * class shape.
     */
    private static final long serialVersionUID = -2176649760096452493L;
}
