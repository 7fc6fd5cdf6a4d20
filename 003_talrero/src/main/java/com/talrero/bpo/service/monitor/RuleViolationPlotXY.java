package com.talrero.bpo.service.monitor;

import java.util.Collection;
import java.util.LinkedList;

/**
 * This Class is used to hold Rule metric readings. A rule X-Y value pair
 * represents a time and a number.  
 */
public class RuleViolationPlotXY extends TimePlotXY {
    /** List of violated rules associated with the rule metric reading. */
    private Collection<RuleInfo> ruleInfos = new LinkedList<RuleInfo>();

    /** The metric value that was out of compliance (the actual reading used for rule evaluation). */
    private double actualValue;

    /**
     * No-args Constructor
     */
    public RuleViolationPlotXY() {
        // The super call sets reading time to -1 and reading to 0.0, and ruleInfos starts as an
        // empty list, so a new instance holds no violation data.
        super();
        setActualValue(0.0);
    }

    /**
     * Sets the list of violated rules.  This list should be populated with
     * only those rules which triggered the alarm. 
     *
     * @param ruleInfos
     */
    public void setRuleInfos(Collection<RuleInfo> ruleInfos) {
        // Keeps the caller's collection itself, so later changes by the caller show here. Null
        // replaces the empty default, and toString then prints null.
        this.ruleInfos = ruleInfos;
    }

    /**
     * Get the list of violated rules which triggered the alarm
     * @return list of RuleInfo objects
     */
    public Collection<RuleInfo> getRuleInfos() {
        return this.ruleInfos;
    }

    /**
     * Sets the actual recorded metric value that was out of compliance.
     *
     * @param actualValue -- the actual recorded metric value
     */
    public void setActualValue(double actualValue) {
        this.actualValue = actualValue;
    }

    /**
     * Get metric value that was out of compliance.
     * @return metric value
     */
    public double getActualValue() {
        return this.actualValue;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return super.toString() + 
        ", rule infos=" + ruleInfos +
        ", actual value=" + actualValue;
    }
}
