/*
 * Pairs a rule name with its id; both are mutable and start as null and -1.
 */
package com.talrero.bpo.service.monitor;

public class RuleInfo {
    // Name of rule.
    private String ruleName = null;

    // Id of rule.
    private long ruleId = -1;

    public RuleInfo() {
    }
    
    public void setRuleName(String pRuleName) {
        this.ruleName = pRuleName;
    }

    public String getRuleName() {
        return ruleName;
    }

    /**
     * ReadingPlotXY keys rule infos by this id, so entries sharing an id, the unset -1 included,
     * overwrite one another there.
     */
    public void setRuleId(long pRuleId) {
        this.ruleId = pRuleId;
    }

    public long getRuleId() {
        return ruleId;
    }

    public String toString() {
        return "Rule name=" + ruleName + ", rule Id=" + ruleId;
    }
}
